/*
 * Moves a sprite along a bouncing arc like a falling piece, but it drifts along the mirror
 * direction, starts with zero vertical speed and spins only after its first ground contact. After
 * the fourth contact it waits 61 calls and then sets deadState.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.Role;
import com.mm.collstg.Tools;

import java.util.Random;

public class TX_DanJia extends TX {
	static int[][] fsData = { new int[1] };

	public Random random = new Random();

	protected int vy = 0;
	protected int r;// 旋转度
	protected int dead_t;

	public TX_DanJia(Bitmap[] im, int x, int y, int _mapY) {
		super(x, y, im, fsData);// 加载图片数据
		mirro = Role.Role_mirror;
		r = Tools.math_random(random, 20, 40);

		mapY = _mapY;

		
	}

	public boolean isHit(int _x, int _y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		// The else branch runs only for contacts one to three, so the sprite rotates only between
		// its first bounce and its stop.
		if (vy_t > 3) {// 暂停
			dead_t++;
			if (dead_t > 60) {// 结束
				deadState = true;
			}
			return;
		}else if(vy_t > 0){
			//旋转
			roat -= r*mirro;
		}
		
		x += (r / 15) * mirro;
		y += vy;
		vy += 3;

		if (y >= mapY) {// 碰到地面
			vy_t++;// 次数加1
			// Rebound speeds are -15, -7, -5 and -3 for contacts one to four.
			vy = (-15) / vy_t;// 速度变小

		}

	}
}
