/*
 * Plays an eight-frame animation once and sets deadState when actOver reads true. _state chooses
 * only center_id: 0 gives 2, 1 gives 1, and 2 or 3 give 3; any other value leaves the value from
 * the superclass constructor.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_XUE extends TX {
	static int[][] fsData = { { 0, 1, 2, 3, 4, 5, 6, 7 } };

	public TX_XUE(Bitmap[] im, int x, int y, int _state, int _mirro) {
		super(x, y, im, fsData);// 加载图片数据

		switch (_state) {
		case 0:
			center_id = 2;
			break;
		case 1:
			center_id = 1;
			break;
		case 2:
		case 3:
			center_id = 3;
			break;
		}

		mirro = _mirro;
	}

	public boolean isHit(int x, int y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		nextFream();
		if (actOver) {
			deadState = true;
		}

	}
}
