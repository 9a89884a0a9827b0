/*
 * Shows a sprite at scale 2 that raises alph by 10 on each upData call and sets deadState once
 * alph exceeds 255.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_GUANG extends TX {
	static int[][] fsData = { new int[1] };

	public TX_GUANG(Bitmap[] im, int x, int y) {
		super(x, y, im, fsData);// 加载图片数据
		
		sx = 2;

	}

	public boolean isHit(int x, int y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		alph += 10;
		
		if (alph > 255) {// 结束
			deadState = true;
		} 

	}
}
