/*
 * Slides the shared text str_sleep left across the screen. The text is centred by its measured
 * width at size 45 and drawn 60 pixels below y, over the sprite painted at x 0. While v_t is above
 * 15, the text moves 80 pixels per step but is held at 0. After that it keeps moving left and sets
 * deadState once str_x reaches -800.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.MC;
import com.mm.collstg.Tools;

public class TX_Sleep extends TX {
	static int[][] fsData = { new int[1] };
	int v_t;
	int str_x;
	public static String str_sleep;

	public TX_Sleep(Bitmap[] im, int _x, int _y,int t) {
		super(0, _y, im, fsData);// 加载图片数据

		center_id = 0;
		v_t = t;
		str_x = _x;
		Fire_id = 6;
	}

	public boolean isHit(int x, int y) {
		return false;
	}

	public void onDrawX(Canvas g, Paint paint) {
		paint(g, paint, 0, 0);

		// 文字颜色

		Tools.drawStringME(g, str_x + (MC.SCREEN_W-Tools.getStrWidth(str_sleep, 45,paint))/2,
				y + 60, 45, str_sleep,
				-1, 0, paint);
	}

	public void upData() {

		v_t--;

		if (v_t > 15) {
			str_x -= 80;
			if(str_x <= 0){
				str_x = 0;
			}
		}else{
			
			str_x -= 80;
			if(str_x <= -800){
				
				deadState = true;
			}
		}

	}
}
