package com.belralix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SpriteX {
	SpxAction[] actions;
	SpxFrame[] frames;
	SpxTileSet[] tileSets;
	Bitmap[] images;
	int[] imageIDTable;
	int[] actionIDTable;

	public int GetBitmapIndex(int id) {
		return -1;
	}

	public void DrawFrame(SpxSprite sprite, Canvas g, Bitmap[] images, int x,
			int y, int action, int fi, Paint paint) {
	}

	public static SpriteX LoadSpriteX(String name) {
		return new SpriteX();
	}
}
