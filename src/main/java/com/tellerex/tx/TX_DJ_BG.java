/*
 * Banner that create kind 16 builds. It is centered at the screen bottom from its image size and
 * drawn in the Fire_id>0 pass, and after 30 frames alph grows by 30 per frame until reaching 255
 * marks it dead.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.MC;

public class TX_DJ_BG extends TX {
	 static  int[][] fsData = {
										 {0},
										};
	int t;
	public TX_DJ_BG(Bitmap[] im) {
		super((MC.SCREEN_W-im[0].getWidth())/2,MC.SCREEN_H-im[0].getHeight(), im, fsData);	
		 alph=0;
		 Fire_id=1;
	}
	 public void upData()
	{
		t++;
		if(t>30){
			alph+=30;
			if(alph>= 255)
			deadState=true;
		}
	}

	@Override
	public boolean isHit(int x, int y) {
		return false;
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		 paint(g,paint,0,0);
		
	}
}
