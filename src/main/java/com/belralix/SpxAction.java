package com.belralix;

public class SpxAction {
	int[] frameSequences;
	int mode;
	int[] frameDelays;
	SpxRect collide;
}
