/*
 * Moves a sprite along a bouncing arc. Each upData step drifts x against the mirror direction,
 * adds 3 to vy as gravity, and on reaching mapY reverses vy with a smaller speed for each bounce.
 * After the fifth ground contact the sprite stops moving, counts 61 more calls and then sets
 * deadState; it draws nothing itself and never reports a hit.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.FullVar;
import com.mm.collstg.GameData;
import com.mm.collstg.Gdata;
import com.mm.collstg.Role;
import com.mm.collstg.Tools;

import java.util.Random;

public class TX_DK extends TX {
	static int[][] fsData = { new int[1], { 1 }, { 2 }, { 3 }, { 4 } };

	public Random random = new Random();

	protected int vy = -18;
	protected int r;// 旋转度
	protected int dead_t;

	public TX_DK(Bitmap[] im, int x, int y, int _mapY) {
		super(x, y, im, fsData);// 加载图片数据
		mirro = Role.Role_mirror;
		// r sets both the spin per frame and the sideways step r/10, so r = 35 moves 3 pixels per
		// frame.
		r = Tools.math_random(random, 20, 40);
		roat = mirro * -30;

		mapY = Tools.math_random(random, -10, 5) + _mapY;

		ID = TXManager.TX_ROLE_DK;

		actionID = GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People]);

	}

	public boolean isHit(int _x, int _y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		if (vy_t > 4) {// 暂停
			dead_t++;
			if (dead_t > 60) {// 结束
				deadState = true;
			}
			return;
		}

		x -= (r / 10) * mirro;
		if (vy > 0) {// 向下掉落
			roat -= (r) * mirro;
		}
		y += vy;
		vy += 3;

		if (y >= mapY) {// 碰到地面
			vy_t++;// 次数加1
			// Integer division gives rebound speeds of -22, -11, -7, -5 and -4 for contacts one to
			// five.
			vy = (-22) / vy_t;// 速度变小

			if (vy_t <= 1) {
				// Only the first contact plays the sound, because vy_t is 1 only then.
				Gdata.sound_creat(1);
			}
		}

	}
}
