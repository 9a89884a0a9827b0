/*
 * Draws one tile of a sprite frame. DrawPatch looks up the tile's source rectangle in its tile
 * set, picks the sprite's override image or the SpriteX image, and combines the sprite's transform
 * with the patch's own. It then places the tile rectangle relative to the sprite origin.
 * drawRegion turns the combined transform into a horizontal sign for drawRoScImage_D, which copies
 * the region to the canvas either straight or flipped.
 */
package com.belralix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class SpxTilePatch implements SpxPatchInterface {
	/**
	 * Tile offset from the sprite origin, before the sprite's transform is applied.
	 */
	short x, y;
	short tileSetIndex;
	short tileIndex;
	byte transform;

	/**
	 * Transform codes held in the patch and sprite transform fields and matched by drawRegion.
	 */
	final static int SPX_NONE = 0;
	final static int SPX_MIRROR = 2;
	final static int SPX_ROT180 = 3;
	final static int SPX_MIRROR_ROT180 = 1;
	final static int SPX_ROT90 = 5;
	final static int SPX_MIRROR_ROT90 = 7;
	final static int SPX_ROT270 = 6;
	final static int SPX_MIRROR_ROT270 = 4;

	@Override
	public void DrawPatch(SpriteX spx, SpxSprite sprite, Canvas g,
			Bitmap[] images, int x, int y, Paint paint) {
		Bitmap im;
		SpxTileSet tileSet = spx.tileSets[this.tileSetIndex];
		SpxRect r = tileSet.tiles[this.tileIndex];

		// A non-null slot in the sprite's override images wins over the SpriteX image at the same
		// index.
		if (images != null && images[tileSet.imageIndex] != null) {
			im = images[tileSet.imageIndex];
		} else {
			im = spx.images[tileSet.imageIndex];
		}

		// Combined code for sprite and patch transforms, looked up in SPX3.SPX_TRANSFORM_TABLE.
		int tt = SPX3.SPX_TRANSFORM_TABLE[sprite.transform][this.transform];

		// unscaled and unrotated sprite
		if (sprite.GetScaleX() == 10000
				&& sprite.GetScaleY() == 10000
				&& (sprite.GetAngle() == 0 || sprite.GetAngle() == 360)) {
			SpxRect ret = new SpxRect();
			ret.SetRect(this.x, this.y,
					this.x + r.GetWidth(),
					this.y + r.GetHeight());
			ret.Transform(sprite.transform);
			ret.Translate(x, y);
			if (im == null) {
				Log.v("No Image", "yyyyyyyyyyyyyyyyyyyyyyyyyyy");
				return;
			} else if (sprite.sx != 1.0f) {
				Matrix m = new Matrix();
				m.postScale(sprite.sx, sprite.sx);
				Bitmap imMax = Bitmap.createBitmap(im, 0, 0, im.getWidth(),
						im.getHeight(), m, true);
				// With sx 2, a tile at source x 16 is read at 32 from the enlarged bitmap, and a
				// destination x of 100 lands at 200, so the position is zoomed as well.
				ret.Normalize();
				drawRegion(g, sprite, imMax, (int) (r.x1 * sprite.sx),
						(int) (r.y1 * sprite.sx),
						(int) (r.GetWidth() * sprite.sx),
						(int) (r.GetHeight() * sprite.sx), tt,
						(int) (ret.x1 * sprite.sx), (int) (ret.y1 * sprite.sx),
						sprite.angle, paint);
			} else {
				ret.Normalize();
				drawRegion(g, sprite, im, r.x1, r.y1, r.GetWidth(),
						r.GetHeight(), tt, ret.x1, ret.y1, sprite.angle, paint);
			}

			return;
		}

		if (im == null) {
			return;
		}

		// On this path scale only moves the tile: ret is scaled, but drawRegion still receives the
		// tile's unscaled width and height.
		SpxRect ret = new SpxRect();
		ret.SetRect(this.x, this.y,
				this.x + r.GetWidth(),
				this.y + r.GetHeight());
		ret.Transform(sprite.transform);
		ret.Scale(sprite.scaleX, sprite.scaleY);
		ret.Translate(x, y);
		ret.Normalize();

		drawRegion(g, sprite, im, r.x1, r.y1, r.GetWidth(), r.GetHeight(), tt,
				ret.x1, ret.y1, sprite.angle, paint);
	}

	/**
	 * Mirrored codes pass -1 as horizontal scale, which drawRoScImage_D uses to choose its flipped
	 * path; a code outside the eight constants draws nothing.
	 */
	public void drawRegion(Canvas g, SpxSprite sprite, Bitmap src, int x_src,
			int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor, Paint paint) {
		float sx = 1.0f;
		switch (transform) {
		case SPX_NONE:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, 0 + sprite.roat, sx, sx, paint);
			break;
		case SPX_MIRROR_ROT180:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, (180 - sprite.roat), -sx, sx, paint);
			break;
		case SPX_MIRROR:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, 0 - sprite.roat, -sx, sx, paint);
			break;
		case SPX_ROT180:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, sprite.roat + 180, sx, sx, paint);
			break;
		case SPX_MIRROR_ROT270:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, 270 - sprite.roat, -sx, sx, paint);
			break;
		case SPX_ROT90:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, sprite.roat + 90, sx, sx, paint);
			break;
		case SPX_ROT270:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, sprite.roat + 270, sx, sx, paint);
			break;
		case SPX_MIRROR_ROT90:
			drawRoScImage_D(g, sprite, src, x_dest, y_dest, x_src, y_src,
					width, height, 90 - sprite.roat, -sx, sx, paint);
			break;
		}
	}

	public void drawRoScImage_D(Canvas g, SpxSprite sprite, Bitmap im, int x,
			int y, int ix, int iy, int w, int h, int angle, double _sx,
			double _sy, Paint paint) {

		// negative horizontal scale: draw mirrored, clipped to the tile area
		if (_sx == -1) {
			// The flip maps source column p to x + ix + w - p: with ix 16, w 8 and x 100, column
			// 16 lands at 108 and column 24 at 100. The clip keeps only the tile area, and restore
			// removes it again.
			Matrix m = new Matrix();
			m.postScale(-1, 1);
			m.postTranslate(x + ix + w, y - iy);
			g.save();
			g.clipRect(x, y, x + w, y + h);
			g.drawBitmap(im, m, paint);
			g.restore();
			m.reset();
		} else {
			// Unmirrored case: a one-to-one copy of the source rectangle to a destination of the
			// same size.
			g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new Rect(x, y,
					x + w, y + h), paint);
		}
	}
}
