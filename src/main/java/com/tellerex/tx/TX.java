/*
 * Abstract base for the effects held in TXManager's slot array. It passes 1 as MySprite's last
 * argument and adds state the manager reads each frame: Fire_id picks the draw pass, ID and DJ_ID
 * drive pickups, and deadState frees the slot.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.MySprite;

public abstract class TX extends MySprite {
	public int vy_t;	
	int mapY;
	boolean tx_sm_close;
	public int Fire_id;
	public int DJ_ID;
	public int ID;
	public int TX_HIT;
	public boolean deadState;//销毁状态
	/**构造函数初始化*/
	public TX(int x, int y, Bitmap[] im, int[][] fs) {
		super(x, y, im, fs, 1);
	}

    /** ---如果需要扩展类的情况，对virtual函数进行合理的重写----*/
	public abstract void onDrawX(Canvas g,Paint p);
  public abstract void upData();
  public abstract boolean isHit(int _x,int _y);
}
