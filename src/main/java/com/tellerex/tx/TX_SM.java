/*
 * Shows a centred panel over a dimmed full screen, with a two-stage scale animation. While
 * tx_sm_close is true, sx grows in steps of 0.2 until it passes 1.2, then snaps to 1 and sets
 * EqutMenu.RUST_ID from mapY. Once tx_sm_close is false, sx shrinks by 0.3 per step to zero,
 * RUST_ID resets to 0 and deadState is set. mapY serves as a mode value here: 100 adds star icons
 * and a loading transition at close.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.EqutMenu;
import com.mm.collstg.FullVar;
import com.mm.collstg.GameData;
import com.mm.collstg.Loading;
import com.mm.collstg.MC;
import com.mm.collstg.Tools;

public class TX_SM extends TX {
	static int[][] fsData = { new int[1] };
	Bitmap im_xing;
	int phase;

	public TX_SM(Bitmap[] im, int map_y) {
		super((MC.SCREEN_W - im[0].getWidth()) / 2, (MC.SCREEN_H - im[0].getHeight()) / 2,
				im, fsData);// 加载图片数据

		ID = TXManager.TX_EQUL_SM;

		center_id = 0;
		sx = 0;

		tx_sm_close = true;

		actionID = 0;

		phase = 1;

		mapY = map_y;

		if (mapY == 100) {

			im_xing = Tools.createBitmapByStream("xing");

		}

	}

	public boolean isHit(int _x, int _y) {
		// Any press anywhere counts as a hit, because the pen-down rectangle covers the whole
		// screen.
		return Tools.getPenDownRect(0, 0, MC.SCREEN_W, MC.SCREEN_H);
	}

	public void onDrawX(Canvas g, Paint paint) {

		Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 80, paint);// 画背景

		paint(g, paint, 0, 0);

		// Stars appear only after the grow stage has snapped sx to exactly 1, and so not during
		// scaling.
		if (mapY == 100 && sx == 1) {
			// 星星

			for (int i = 0; i < GameData.LEVEL[GameData.Game_Index] / 10 + 1; i++) {
				// The star count is LEVEL/10 + 1, so level 25 draws 3 stars, placed side by side
				// from 313 pixels past the panel's left edge.
				Tools.drawImageME(g, im_xing, (MC.SCREEN_W - im[0].getWidth()) / 2
						+ 313 + i * im_xing.getWidth(), (MC.SCREEN_H - im[0]
						.getHeight()) / 2 + 100, paint);
			}
		}

	}

	public void upData() {

		Fire_id++;

		if (tx_sm_close) {
			if (phase == 1) {
				sx += 0.2;
				if (sx > 1.2) {
					sx = 1;
					phase = 2;
					if (mapY == 1) {
						EqutMenu.RUST_ID = 10;
					} else {
						EqutMenu.RUST_ID = 11;
					}
				}
			}
		} else {
			// From sx = 1 the shrink takes four steps: 0.7, 0.4, 0.1, then it clamps at 0.
			sx -= 0.3;
			if (sx <= 0) {
				sx = 0;
				EqutMenu.RUST_ID = 0;
				deadState = true;

				if (mapY == 100) {
					FullVar.fullVar.loading.creatLoad(Loading.EQUT_TO_TALK);
					// The star bitmap is released only in mode 100, the only mode that loaded it.
					Tools.closeimage(im_xing);
				}
			}
		}
	}
}
