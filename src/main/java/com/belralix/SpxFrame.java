package com.belralix;

/**
 * rect bounds the frame; collides are the boxes the game asks for by index; patches draw in order.
 */
public class SpxFrame {
	int flagBits;
	SpxRect rect;
	SpxRect[] collides;
	SpxPatchInterface[] patches;
}
