/*
 * Holds a tile set's rectangles and the image index DrawPatch cuts them from.
 */
package com.belralix;

public class SpxTileSet
{
	SpxRect[] tiles;
	int tileWidth;
	int tileHeight;
	int tileRows;
	int tileColumns;
	int tileCount;
	int mode;
	int imageID;
	int imageIndex;
}
