/*
 * Role drawn only when Role_People is 0, with its delay set to 80.
 */
package com.mm.collstg;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Role0 extends Role{

	public Role0(int id,int _x, int _y) {
		super(id, _x, _y);
		SetDelay(80);
	}

	
	@Override
	public void Role_onDraw(Canvas g, Paint paint) {
		if(Role_People==0)
		onDraw(g, paint);
	}

}
