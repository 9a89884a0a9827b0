/*
 * Repeats a 40-frame cycle chosen by index. In its first frames the sprite slides left (index 0)
 * or up (1 and 2) while alph ramps up to a cap of 255. When t reaches zero the position jumps back
 * by the total distance moved, alph resets to 0 and the cycle restarts. Unlike most of its
 * siblings, it draws itself through onDraw.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_HAND extends TX {
	static int[][] fsData = { new int[1] };
	int t;// 停止时间
	int index;

	public TX_HAND(Bitmap[] im, int x, int y, int _index) {
		super(x, y, im, fsData);// 加载图片数据
		actionID = 0;

		t = 40;

		Fire_id = 6;

		// _index picks the motion pattern in upData.
		index = _index;
	}

	public boolean isHit(int x, int y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {
		onDraw(g, paint);// 画图片
	}

	public void upData() {
		nextFream();
		t--;
		switch (index) {

		case 0:
			if (t < 40 && t >= 25) {
				// t has already been decremented, so this runs for t from 39 down to 25: 15 frames
				// of 35 pixels, or 525, which the reset undoes.
				x -= 35;
			}
			if (t <= 0) {
				x += 525;
				t = 40;
				alph = 0;
			}else{
				alph += 15;
				if (alph >= 255) {
					alph = 255;
				}
			}

			break;

		case 1:
			if (t < 40 && t >= 30) {
				// Ten frames (t from 39 to 30) of 20 pixels make 200, matching the reset; case 2
				// uses the same pattern with 15 × 10 = 150.
				y -= 20;
			}
			if (t <= 0) {
				y += 200;
				t = 40;
				alph = 0;
			}else{
				alph += 10;
				if (alph >= 255) {
					alph = 255;
				}
			}

			break;

		case 2:
			if (t < 40 && t >= 30) {
				y -= 15;
			}
			if (t <= 0) {
				y += 150;
				t = 40;
				alph = 0;
			}else{
				alph += 10;
				if (alph >= 255) {
					alph = 255;
				}
			}

			break;
		}
	}
}
