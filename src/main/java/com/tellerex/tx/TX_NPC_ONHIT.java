/*
 * Plays one of three six-frame animations, picked at random, and sets deadState once actOver reads
 * true after nextFream.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.Tools;

import java.util.Random;

public class TX_NPC_ONHIT extends TX {
	static int[][] fsData = { {0,1,2,3,4,5},{6,7,8,9,10,11},{12,13,14,15,16,17} };

	public Random random = new Random();

	public TX_NPC_ONHIT(Bitmap[] im, int x, int y, int mirr) {
		// Shifts the start x back by half the first frame's width along mirr: with width 100, mirr
		// 1 starts 50 pixels left of x, and mirr -1 starts 50 pixels right.
		super(x - im[0].getWidth()/2 * mirr, y, im, fsData);// 加载图片数据

		actionID = Tools.math_random(random, 0, 2);

		mirro = mirr;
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
