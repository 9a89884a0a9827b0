/*
 * Weapon drop that create kind 22 builds. The constructor converts the weapon id into DJ_ID
 * according to the drop type mapY, and upData times the drop out. TXManager.upData reads ID, mapY
 * and DJ_ID when RoleManager's position hits it.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.GameData;
import com.mm.collstg.Tools;

import java.util.Random;

public class TX_DJ extends TX {
	static int[][] fsData={{0}	};
	Random random=new Random();
	int lod_t;
	public TX_DJ(Bitmap[] im, int x, int y,int _mapY,int wep_id) {		
		super(x, y, im, fsData);	
		ID=TXManager.TX_BG_DJ;
		mapY=_mapY;
		// Type 0 keeps the weapon id and counts toward Random_ZD. Type 2 keeps the ZD id on a
		// winning roll for ids below ZD_SHOULEI_0 and otherwise rolls 7 or 8. Any other type rolls
		// from 1 to 24.
		if(mapY==0)
		{
			DJ_ID=wep_id;	
			TXManager.Random_ZD++;
		}
		else
		if(mapY==2)
		{
				if(GameData.WEP_ZD_ID(wep_id)< GameData.ZD_SHOULEI_0)
				{
					if(Tools.math_random(random, 0, 5)>2)
					DJ_ID=GameData.WEP_ZD_ID(wep_id);
					else
					DJ_ID=Tools.math_random(random, 7, 8);
				}
				else
				{
					DJ_ID=Tools.math_random(random, 7, 8);
				}
		}
		else
		{
			DJ_ID=Tools.math_random(random, 1, 24);
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		
	}

	@Override
  public boolean isHit(int _x, int _y) {
	// The hit box is half the first frame's width and height around x,y.
	return Tools.isHit(x, y, _x, _y, im[0].getWidth()/2, im[0].getHeight()/2)  ;

	}
	
	public void upData()
	{
		lod_t++;
		// After 200 frames alph toggles between 0 and 255 every 5 frames. At frame 301 the drop
		// expires, and a type-0 drop decrements Random_ZD once.
		if(lod_t>200)
			if(lod_t/5%2==0)
				alph=0;
			else
				alph=255;
		if(lod_t>300)
		{
			if(mapY==0)
				if(!deadState)
					TXManager.Random_ZD--;
			deadState=true;
		}

	}

}
