package com.belralix;

public class SpxFrame {
	int flagBits;
	SpxRect rect;
	SpxRect[] collides;
	SpxPatchInterface[] patches;
}
