/*
 * Moves a sprite 90 pixels per step along the player's mirror direction and sets deadState once x
 * leaves a window from 200 behind to 1000 ahead of MC.CX. isHit tests a point against the sprite's
 * position through Tools.isHit.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.MC;
import com.mm.collstg.Role;
import com.mm.collstg.Tools;

import java.util.Random;

public class TX_ZD extends TX {
	static int[][] fsData = { new int[1] };

	public Random random = new Random();

	protected int vx, vy, r;

	public TX_ZD(Bitmap[] im, int x, int y, int a) {
		super(x, y, im, fsData);// 加载图片数据

		mirro = Role.Role_mirror;
		roat = mirro * a;

		center_id = 1;
		ID = TXManager.TX_ROLE_ZD;
	}

	public boolean isHit(int _x, int _y) {
		return Tools.isHit(x, y, _x, _y, 200, 1);// 判断碰撞
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		x += 90 * mirro;
		// roat already holds mirro * a, so each step adds a * mirro * mirro, which is a when mirro
		// is 1 or -1.
		y += roat * mirro;

		// The window is measured from MC.CX with the same bounds whichever way the sprite faces.
		if (x > MC.CX + 1000 || x < MC.CX - 200) {// 超出范围
			deadState = true;
		}

	}
}
