/*
 * Draws one patch of a sprite frame; SpriteX.DrawFrame calls each patch in order.
 */
package com.belralix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public interface SpxPatchInterface {
	void DrawPatch(SpriteX spx, SpxSprite sprite, Canvas g, Bitmap[] images,
			int x, int y, Paint paint);
}
