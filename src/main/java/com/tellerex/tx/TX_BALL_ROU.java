/*
 * Thrown fragment effect. It launches upward at a random speed, follows a gravity arc until y
 * reaches its own ground line mapY, then rests and is marked dead once its alph reaches 255.
 * Frames 0-3 are used while rising, 4-7 while falling and 8-11 after landing, and upData moves
 * actionID between these groups.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.Tools;

import java.util.Random;

public class TX_BALL_ROU extends TX {
	 static  int[][] fsData = {
		 {0},
		 {1,},
		 {2,},
		 {3,},
		 {4,},
		 {5,},	
		 {6,},	
		 {7,},			 
		 {8,},				 
		 {9,},	
		 {10,},	
		 {11,},	
			};
    protected int vx,r,vy;
    protected int dead_t;
	public Random random=new Random();	
	/**构造函数初始化*/
	public TX_BALL_ROU(Bitmap[] im, int x, int y,int _mapY,int index,int state) {
		super(x, y, im, fsData);	
		actionID=index;
		// state 1 or -1 fixes the direction with vx from math_random(3,8), and 0 picks a random
		// direction with vx from math_random(1,8). Any other state leaves mirro and vx unset by
		// this constructor.
		switch (state) {
		case 1:
		         mirro=1;		
		         vx=Tools.math_random(random, 3, 8);
			break;
		case -1:
			mirro=-1;		
			vx=Tools.math_random(random, 3, 8);
		break;
		case 0:
			if(Tools.math_random(random, 0, 1)==0)
	         mirro=1;
			else
				mirro=-1;
			vx=Tools.math_random(random, 1, 8);
			break;
		default:
			break;
		}
		vy=-Tools.math_random(random, 15, 30);
		// The ground line is jittered around _mapY, so fragments from one burst land at slightly
		// different heights.
		mapY=_mapY+Tools.math_random(random, -10, 10);
	}
	 public void upData()
	{
		if (y>=mapY)
		{
			roat=0;
			switch (actionID) {
			case 4:
				actionID=8;
				break;
			case 5:
				actionID=9;
				break;
			case 6:
				actionID=10;
				break;
			case 7:
				actionID=11;
				break;
			}	
			
			// After 25 frames on the ground, alph grows by 40 per frame until it reaches 255.
			dead_t++;	
			if(dead_t>25)
			{
				alph+=40;
				if(alph>=255)
					deadState=true;
			}
		}
		else
		{
			if(vy>0)
			{
				switch (actionID) {
				case 0:
					actionID=4;
					break;
				case 1:
					actionID=5;
					break;
				case 2:
					actionID=6;
					break;
				case 3:
					actionID=7;
					break;
				}
				
				x+=vx*mirro;
			}
			else
				x+=vx*2*mirro;
			y+=vy;
			// Gravity adds 4 per frame: starting from vy -20, vy turns positive on the sixth
			// update.
			vy+=4;
		}
	}
	
	public boolean isHit(int _x,int _y)
	{
		return false;
	}
	@Override
	public void onDrawX(Canvas g, Paint paint) {
		
	}	 
}
