package com.belralix;

import android.graphics.Bitmap;

import com.mm.collstg.Tools;

public class SPX3 {
	/**
	 * Per transform: turned 90 anticlockwise, 90 clockwise, mirrored horizontally, mirrored
	 * vertically (Rotate90A, Rotate90D, MirrorH, MirrorV).
	 */
	public static final int[][] SPX_ROTATE_TABLE = {
			{6, 5, 2, 1},
			{7, 4, 3, 0},
			{4, 7, 0, 3},
			{5, 6, 1, 2},
			{1, 2, 5, 6},
			{0, 3, 4, 7},
			{3, 0, 7, 4},
			{2, 1, 6, 5},
	};

	/**
	 * [sprite transform][patch transform]: the patch's transform, then the sprite's.
	 */
	public static final int[][] SPX_TRANSFORM_TABLE = {
			{0, 1, 2, 3, 4, 5, 6, 7},
			{1, 0, 3, 2, 6, 7, 4, 5},
			{2, 3, 0, 1, 5, 4, 7, 6},
			{3, 2, 1, 0, 7, 6, 5, 4},
			{4, 5, 6, 7, 0, 1, 2, 3},
			{5, 4, 7, 6, 2, 3, 0, 1},
			{6, 7, 4, 5, 1, 0, 3, 2},
			{7, 6, 5, 4, 3, 2, 1, 0},
	};

	public static int GetTimeMillis() {
		return Tools.GetTimeMillis();
	}

	/**
	 * Fills spx.images with Image/<name><id>.png for the first imageIDTable.length ids. The
	 * bitmaps stay in Tools' cache, so each file is decoded once until Tools.closeAllImage.
	 */
	public static void LoadSpriteXImage(SpriteX spx, String name, int[] ids) {
		spx.images = new Bitmap[spx.imageIDTable.length];
		for (int i = 0; i < spx.images.length; i++) {
			String file = name + ids[i];
			for (int j = 0; j <= Tools.SpxMaxIndex; j++) {
				if (file.equals(Tools.Spxstring[j])) {
					spx.images[i] = Tools.Spxbitmap[j];
				}
			}
			if (spx.images[i] == null) {
				Tools.SpxMaxIndex++;
				Tools.Spxstring[Tools.SpxMaxIndex] = file;
				Tools.Spxbitmap[Tools.SpxMaxIndex] = Tools.createBitmapByStream(file);
				spx.images[i] = Tools.Spxbitmap[Tools.SpxMaxIndex];
			}
		}
	}
}
