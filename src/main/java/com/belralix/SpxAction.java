package com.belralix;

/**
 * Step fi shows frames[frameSequences[fi]]. With mode 1 each step adds frameDelays[fi] to the
 * sprite's delay. collide is one box for the whole action.
 */
public class SpxAction {
	int[] frameSequences;
	int mode;
	int[] frameDelays;
	SpxRect collide;
}
