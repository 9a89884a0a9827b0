/*
 * Picks its frame from GameData.TF_HP on each step: action n shows image 6 - n, so higher values
 * show lower image indexes.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.GameData;

public class TX_TF_ROLE extends TX {

	static int[][] fsData = { { 6 }, { 5 }, { 4 }, { 3 }, { 2 }, { 1 },
			{ 0 } };

	public TX_TF_ROLE(Bitmap[] im, int x, int y) {
		super(x, y, im, fsData);// 加载图片数据

		actionID = 6;
		center_id = 2;

	}

	public boolean isHit(int x, int y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {

	}

	public void upData() {

		nextFream();
		
		if(GameData.TF_HP >= 0){
			// Values from 0 to 69 map to actions 0 to 6, so 45 gives action 4, which shows image
			// 2; negative values show action 0, which is image 6.
			actionID = GameData.TF_HP / 10;
		}else{
			actionID = 0;
		}

	}
}
