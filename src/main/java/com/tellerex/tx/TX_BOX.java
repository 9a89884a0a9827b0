/*
 * Tumbling debris that bounces on a ground line and then disappears. Each contact raises vy_t and
 * relaunches with vy = -20/vy_t, so the bounces shrink as -20, -10, -6, -5, -4. After the fifth
 * contact it stops moving and is marked dead 21 frames later.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.Tools;

import java.util.Random;

public class TX_BOX extends TX {
	 static  int[][] fsData = {
		 {0},
		 {1,},
		 {2,},
		 {3,},
		 {4,},
		 {5,},	
		 {6,},	
		 {7,},			 
			};
    protected int vx,r,vy;
    protected int dead_t;
	public Random random=new Random();	
	public int mapDown;
	/**构造函数初始化*/
	public TX_BOX(Bitmap[] im, int x, int y,int _actionID) {
		super(x, y, im, fsData);	
		mapDown=y;
		actionID=_actionID;
		if(Tools.math_random(random, 0, 1)==0)
	         mirro=1;
		else
			mirro=-1;
		vx=Tools.math_random(random, -10, 10);
		vy=-Tools.math_random(random, 20, 50);
		mapY=mapDown+Tools.math_random(random, -10, 10);
	}
	 public void upData()
	{
		 if(vy_t>4)
		 {
				dead_t++;	
				if(dead_t>20)
				        deadState=true;
		 }
		 else
		 {
		 
			if(vy>0)
			{
				x+=vx*mirro;
			}
			else
				x+=vx*2*mirro;
			roat+=mirro*30;

			y+=vy;
			vy+=4;
			if(y>=mapY)
			{
				vy_t++;
				vy=-20/vy_t;
				// After the first contact vx drops to 1, so later bounces drift slowly in mirro's
				// direction.
				vx=1;
			}
		}
	}
	
	public boolean isHit(int x,int y)
	{
		return false;
	}
	@Override
	public void onDrawX(Canvas g, Paint paint) {
		
	}	 
}
