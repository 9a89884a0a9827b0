/*
 * Shows one of three single-frame images, chosen by the absolute value of _actionID, for a short
 * time. From the seventh step it switches alph between 0 and 255 on each step, and on the
 * thirteenth it sets deadState.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_TOU extends TX {
	static int[][] fsData = { new int[1], { 1 }, { 2 } };

	protected int dead_t;

	public TX_TOU(Bitmap[] im, int x, int y, int _actionID, int _mirror) {
		super(x, y, im, fsData);// 加载图片数据
		center_id = 2;

		cent_vy = 25;

		mirro = _mirror;

		actionID = Math.abs(_actionID);

		roat = 0;
	}

	public boolean isHit(int _x, int _y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		dead_t++;
		if (dead_t > 6) {
			if (dead_t % 2 == 0) {
				alph = 255;
			} else {
				alph = 0;
			}
		}
		if (dead_t > 12) {// 结束
			deadState = true;
		}

	}
}
