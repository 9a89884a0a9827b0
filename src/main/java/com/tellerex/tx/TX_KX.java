/*
 * Moves a sprite 120 pixels per step along the fixed heading in roat. Once y reaches 150 above the
 * lower map bound, it asks the manager to create effect 14 at its position and sets deadState.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.BG;
import com.mm.collstg.FullVar;

public class TX_KX extends TX {
	static int[][] fsData = { new int[1] };

	public TX_KX(Bitmap[] im, int x, int y) {
		super(x, y, im, fsData);// 加载图片数据
		
		roat = -30;

	}

	public boolean isHit(int x, int y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {
		
		// At roat = -30, sin is about -0.5, so x grows by 60, and cos is about 0.866, so y grows
		// by 103 after truncation.
		x-= (int) (Math.sin(roat*3.1415/180.0)*120.0);
		y+= (int) (Math.cos(roat*3.1415/180.0)*120.0);
		
		// The Map_game_Up terms cancel, so the test is y >= Map_game_Down - 150.
		if(y>=BG.Map_game_Down-BG.Map_game_Up + BG.Map_game_Up -150){
			//摔倒地面
			FullVar.fullVar.tm.create(14,x ,y,20);
			
			deadState = true;
		}
	}
}
