/*
 * Effect that takes the role's facing. Each update it rises by a random step from
 * math_random(1,6), raises alph by 15 and grows sx by 0.2, and it is marked dead once sx passes
 * 3.0.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.Role;
import com.mm.collstg.Tools;

import java.util.Random;

public class TX_CTu extends TX {
	static int[][] fsData={{0}
			};
	int vy;
	Random random=new Random();
	public TX_CTu(Bitmap[] im, int x, int y) {
		super(x,y,im, fsData);
		mirro=Role.Role_mirror;
		vy=Tools.math_random(random, 1, 6);
		sx=1.0;
		center_id=1;
	}

	public void upData()
	{
		y-=vy;
		alph+=15;
		sx+=0.2;
		if(sx>3.0)
		{
			deadState=true;
		}
	}
	
	public boolean isHit(int _x,int _y)
	{
		return false;
	}

	@Override
	public void onDrawX(Canvas g, Paint p) {
		
	}

}
