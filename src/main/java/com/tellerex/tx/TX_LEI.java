/*
 * Throws a spinning object in an arc along the mirror direction. Each step rotates it by r, moves
 * x by vx (half of vx while falling) and adds 2 to vy. Reaching mapY counts a bounce and slows the
 * object. After the third contact it waits a delay that shrinks with Role.JN_SB, then spawns
 * follow-up effects through the manager, chosen by actionID, and sets deadState.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.FullVar;
import com.mm.collstg.Role;
import com.mm.collstg.Tools;

import java.util.Random;

public class TX_LEI extends TX {
	static int[][] fsData = { new int[1], { 1 }, { 2 }, { 3 } };

	public Random random = new Random();

	protected int vy = -18;
	protected int vx = 8;
	protected int r;// 旋转度
	protected int dead_t;

	public TX_LEI(Bitmap[] im, int x, int y, int _mapY) {
		super(x, y, im, fsData);// 加载图片数据
		// The 20 subtracted here is added back when upData passes actionID + 20 to effect 14.
		actionID = FullVar.PACK_WOOF[Role.Role_People] - 20;

		r = Tools.math_random(random, 20, 40);

		mirro = Role.Role_mirror;
		roat = mirro * -30;

		mapY = Tools.math_random(random, -10, 5) + _mapY;

	}

	public boolean isHit(int _x, int _y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		if (vy_t > 2) {// 暂停
			dead_t++;
			// With JN_SB 0 the object lingers 16 calls; with JN_SB 1 the limit is 3, so it lingers
			// 4 calls.
			if (dead_t > 15 - Role.JN_SB * 12) {// 结束
				if (actionID == 1) {
					FullVar.fullVar.tm.create(18, x ,y,0);
					FullVar.fullVar.tm.create(19, x ,y,0);
					
				}else{
					FullVar.fullVar.tm.create(14, x ,y, actionID + 20);
					// Creates sixteen effect-20 instances, two for each index from 0 to 7.
					for (int i = 0; i < 8; i++) {
						FullVar.fullVar.tm.create(20, x ,y, i);
						FullVar.fullVar.tm.create(20, x ,y, i);
					}
				}
				
				deadState = true;
			}
			return;
		}

		roat += (r) * mirro;
		if (vy > 0) {// 向下掉落
			x += (vx / 2) * mirro;
		} else {
			x += vx * mirro;
		}

		y += vy;
		vy += 2;

		if (y >= mapY) {// 碰到地面

			vy_t++;// 次数加1
			// Rebound speeds are -13, -11 and -9 for contacts one to three, and the sideways speed
			// drops to 3 after the first contact.
			vy = 2 * vy_t - 15;// 速度变小
			vx = 3;

		}

	}
}
