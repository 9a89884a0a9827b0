/*
 * Plays a twelve-frame animation at scale 1.5 and sets deadState once actOver reads true after
 * nextFream. Only on the game screen does the constructor play a sound and set ID: an _ID of 0
 * gives sound 26 and ID 6, and any other _ID fetches a hit image from Role.imageData and uses
 * TX_LEI_BALL.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.FullVar;
import com.mm.collstg.Gdata;
import com.mm.collstg.MC;
import com.mm.collstg.Role;

public class TX_LEI_BALL extends TX {
	static int[][] fsData = { {0,1,2,3,4,5,6,7,8,9,10,11} };

	public TX_LEI_BALL(Bitmap[] im, int x, int y,int _ID) {
		super(x, y, im, fsData);// 加载图片数据
		sx = 1.5;
		center_id = 2;
		
		if(MC.canvasIndex == FullVar.Index_GAME){
			if(_ID == 0){
				Gdata.sound_creat(26);
				ID = 6;
				
			}else{
				TX_HIT = Role.imageData[_ID][Role.WEP_ZD_HIT];//hit图
				Gdata.sound_creat(25);
				ID = TXManager.TX_LEI_BALL;
				
			}
		}
	}

	public boolean isHit(int _x, int _y) {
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
