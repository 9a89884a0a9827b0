/*
 * Role drawn only when Role_People is 1; it sets no delay of its own.
 */
package com.mm.collstg;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Role1 extends Role{

	public Role1(int id,int _x, int _y) {
		super(id, _x, _y);
	}
	
	@Override
	public void Role_onDraw(Canvas g, Paint paint) {
		if(Role_People==1)
		onDraw(g, paint);
	}

}
