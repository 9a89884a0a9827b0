package com.belralix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.mm.collstg.MID;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Shared sprite data: actions, frames, tile sets and their images.
 */
public class SpriteX {
	SpxAction[] actions;
	SpxFrame[] frames;
	SpxTileSet[] tileSets;
	Bitmap[] images;
	int[] imageIDTable;
	int[] actionIDTable;

	public int GetBitmapIndex(int id) {
		for (int i = 0; i < imageIDTable.length; i++) {
			if (imageIDTable[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Draws the patches of the frame at step fi of the action, in their order.
	 */
	public void DrawFrame(SpxSprite sprite, Canvas g, Bitmap[] images, int x,
			int y, int action, int fi, Paint paint) {
		SpxFrame frame = frames[actions[action].frameSequences[fi]];
		for (int i = 0; i < frame.patches.length; i++) {
			frame.patches[i].DrawPatch(this, sprite, g, images, x, y, paint);
		}
	}

	/**
	 * Reads assets/Spx/<name>.txt: integers split by any white space, with one line per tile set,
	 * frame and action. In order: the image count, then that many image ids; the tile set count,
	 * then per set its image index, tile count and x1 y1 x2 y2 of each tile; the frame count, then
	 * per frame flagBits, rect x1 y1 x2 y2, patch count, tile set, tile, x, y, transform of each
	 * patch, collide count and x1 y1 x2 y2 of each collide; the action count, then per action its
	 * id, mode, collide x1 y1 x2 y2, step count and frame, delay of each step. Coordinates are
	 * relative to the sprite's x, y.
	 */
	public static SpriteX LoadSpriteX(String name) {
		SpriteX spx = new SpriteX();
		try {
			InputStream is = MID.mid.getAssets().open("Spx/" + name + ".txt");
			Scanner in = new Scanner(is);
			spx.imageIDTable = new int[in.nextInt()];
			for (int i = 0; i < spx.imageIDTable.length; i++) {
				spx.imageIDTable[i] = in.nextInt();
			}
			spx.tileSets = new SpxTileSet[in.nextInt()];
			for (int i = 0; i < spx.tileSets.length; i++) {
				SpxTileSet ts = new SpxTileSet();
				ts.imageIndex = in.nextInt();
				ts.tiles = new SpxRect[in.nextInt()];
				for (int j = 0; j < ts.tiles.length; j++) {
					ts.tiles[j] = readRect(in);
				}
				spx.tileSets[i] = ts;
			}
			spx.frames = new SpxFrame[in.nextInt()];
			for (int i = 0; i < spx.frames.length; i++) {
				SpxFrame f = new SpxFrame();
				f.flagBits = in.nextInt();
				f.rect = readRect(in);
				f.patches = new SpxPatchInterface[in.nextInt()];
				for (int j = 0; j < f.patches.length; j++) {
					SpxTilePatch p = new SpxTilePatch();
					p.tileSetIndex = (short) in.nextInt();
					p.tileIndex = (short) in.nextInt();
					p.x = (short) in.nextInt();
					p.y = (short) in.nextInt();
					p.transform = (byte) in.nextInt();
					f.patches[j] = p;
				}
				f.collides = new SpxRect[in.nextInt()];
				for (int j = 0; j < f.collides.length; j++) {
					f.collides[j] = readRect(in);
				}
				spx.frames[i] = f;
			}
			spx.actions = new SpxAction[in.nextInt()];
			spx.actionIDTable = new int[spx.actions.length];
			for (int i = 0; i < spx.actions.length; i++) {
				SpxAction a = new SpxAction();
				spx.actionIDTable[i] = in.nextInt();
				a.mode = in.nextInt();
				a.collide = readRect(in);
				a.frameSequences = new int[in.nextInt()];
				a.frameDelays = new int[a.frameSequences.length];
				for (int j = 0; j < a.frameSequences.length; j++) {
					a.frameSequences[j] = in.nextInt();
					a.frameDelays[j] = in.nextInt();
				}
				spx.actions[i] = a;
			}
			in.close();
		} catch (IOException e) {
			Log.v("SpriteX<" + name + ">creat Wrong", "SpriteX Creat Wrong");
		}
		return spx;
	}

	static SpxRect readRect(Scanner in) {
		SpxRect r = new SpxRect();
		r.SetRect(in.nextInt(), in.nextInt(), in.nextInt(), in.nextInt());
		return r;
	}
}
