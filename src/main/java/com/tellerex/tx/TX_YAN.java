/*
 * Drifts a half-scale sprite upward by a random vy and sideways by a random vx on each step. Each
 * step it also raises roat by 5, alph by 8 and sx by 0.1, and it sets deadState once alph reaches
 * 255.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.Tools;

import java.util.Random;

public class TX_YAN extends TX {
	static int[][] fsData = { new int[1] };

	Random random = new Random();
	
	int vx,vy;
	
	public TX_YAN(Bitmap[] im, int x, int y) {
		super(x, y, im, fsData);// 加载图片数据

		sx = 0.5;
		center_id = 1;
		vy = Tools.math_random(random, 1, 6);
		vx = Tools.math_random(random, -2, 2);
	}

	public boolean isHit(int _x, int _y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {
		
		x+=vx;
		// y is subtracted, so a positive vy moves the sprite up the screen.
		y-=vy;
		
		roat += 5;
		alph += 8;
		sx += 0.1;
		if (alph >= 255) {
			deadState = true;
		}

	}
}
