/*
 * Draws and tracks an on-screen joystick and three buttons from the touch arrays in MC. Slot 0 is
 * the base, slot 1 the knob, slots 2 to 4 the buttons, each with a centre, a half-size hit box and
 * a key_index flag that picks its bitmap frame. Touch handlers set those flags and the knob
 * position, upData turns the joystick finger into the angle key_a, and onDraw paints each slot
 * centred on its point.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Pent {

	public final int PenMax = 5;

	protected int[] key_x;//定义key的position
	protected int[] key_y;

	protected int[] key_width;
	public int[] key_index;//记录按键的状态

	protected Bitmap im_Evd[][];//定义图片
	//在0方向一定范围内，变为在1方向上的控制
	public int pointTu;
	public boolean isPenDown;
	/**
	 * Joystick angle in degrees, clockwise from straight up; static, so every Pent shares it.
	 */
	public static int key_a;

	public double setV;//转角

	protected int GAME_BITMAP = 0;
	
	protected int deltaX[] = new int[2];
	protected int deltaY[] = new int[2];
	public static int[][] keyDate ={
		{100,380},{100,380},
		{620,415},
		{730,415},
		{735,320}
	};
	public Pent(){
		im_Evd = new Bitmap[PenMax][2];
		key_x = new int[PenMax];
		key_y = new int[PenMax];
		key_width = new int[PenMax];
		key_index = new int[PenMax];
		// Must run before the loop below, which reads bitmap widths.
		BitmapInit();//加载图片
		for(int i=0;i<PenMax;i++){
			key_x[i] = keyDate[i][0];key_y[i] = keyDate[i][1];
			// The base's hit box is widened by 80 so a touch slightly off the pad still grabs it.
			if(i==0){key_width[i] = im_Evd[i][0].getWidth()/2+80;}
			else{key_width[i] = im_Evd[i][0].getWidth()/2;}
			key_index[i] = 0;
		}
		key_a = 0;
	}
	
	public void BitmapInit(){
		im_Evd[0][0] = Tools.createBitmapByStream("t_d");
		im_Evd[1][0] = Tools.createBitmapByStream("t_u_0");
		im_Evd[1][1] = Tools.createBitmapByStream("t_u");
		im_Evd[2][0] = Tools.createBitmapByStream("button_0_0");
		im_Evd[2][1] = Tools.createBitmapByStream("button_0_1");
		im_Evd[3][0] = Tools.createBitmapByStream("button_1_0");
		im_Evd[3][1] = Tools.createBitmapByStream("button_1_1");
		im_Evd[4][0] = Tools.createBitmapByStream("button_2_0");
		im_Evd[4][1] = Tools.createBitmapByStream("button_2_1");
	}
	
	public void closeBitmap(){
		for(int i=0;i<im_Evd.length;i++){
			for(int j=0;j<im_Evd[0].length;j++){
				Tools.closeimage(im_Evd[i][j]);
			}
		}
	}
	
	public void onDraw(Canvas g ,Paint paint){
		for(int i=0;i<PenMax;i++){
			if(i<1){
				Tools.drawImageME(g, im_Evd[i][0],
						key_x[i]-im_Evd[i][0].getWidth()/2,	 key_y[i]-im_Evd[i][0].getHeight()/2,paint);
			}else{
				Tools.drawImageME(g, im_Evd[i][key_index[i]], 
						key_x[i]-im_Evd[i][key_index[i]].getWidth()/2, key_y[i]-im_Evd[i][key_index[i]].getHeight()/2,paint);
			}
		}
	}
	
	public void upData(){
		if(isPenDown){
			// Adding 180 makes up give 360 (atan2(0,-d) is pi) and right give 90 (atan2(-d,0) is
			// -pi/2); evenMove turns it back with sin for x and minus cos for y.
			key_a = (int) (Math.atan2(key_x[0]-MC.tx[pointTu],MC.ty[pointTu]-key_y[0])*180/3.14159)+180;
		}
	}
	
	public void penDonw(){
		for(int i=0;i<MC.touched.length;i++){
			 if(MC.touched[i]==true){
				 for(int j=0;j<PenMax;j++){
					 if(Tools.isHit(MC.tx[i], MC.ty[i],key_x[j], key_y[j], key_width[j],key_width[j])){
						 if(j==0){
							 pointTu = i;//获取到是多点触控中的第几个
							 isPenDown = true;
							 key_index[1] = 1;
							 // evenMove reads key_a, which upData has not yet refreshed for this
							 // touch.
							 evenMove(MC.tx[pointTu], MC.ty[pointTu]);
						 }
						 key_index[j] = 1;
					 }
				 }
			 }
		}
	}
	
	public void penUp(){
		for(int i=0;i<MC.touched.length;i++){
			if(MC.touched[i]==false){
				// Releasing the joystick finger snaps the knob back onto the base centre.
				if(i==pointTu){
					key_index[1] = 0;//还原摇杆
					isPenDown = false;
					key_x[1]= key_x[0];key_y[1]= key_y[0];
				}
				for(int j=0;j<PenMax;j++){
					if(Tools.isHit(MC.tx[i], MC.ty[i],key_x[j], key_y[j],
							im_Evd[j][0].getWidth()/2,im_Evd[j][0].getHeight()/2)){
						key_index[j] = 0;
					}
				}
				// Moves the released pointer off-screen so later hit tests against it miss.
				MC.ty[i] = -1;MC.tx[i] = -1;
			}
		}
	}
	
	public void penMove(){
		evenMove(MC.tx[pointTu], MC.ty[pointTu]);
		for(int i=2;i<PenMax;i++){
			// Only pointers 0 and 1 are tested, so a button stays pressed while either of the
			// first two fingers rests on it.
			if(Tools.isHit(MC.tx[0],MC.ty[0],
					key_x[i],key_y[i],im_Evd[i][0].getWidth()/2,im_Evd[i][0].getHeight()/2)||
					Tools.isHit(MC.tx[1],MC.ty[1],
					key_x[i],key_y[i],im_Evd[i][0].getWidth()/2,im_Evd[i][0].getHeight()/2)){
				key_index[i] = 1;
			}else{
				key_index[i] = 0;
			}
		}
	}
	
	/**
	 * 移动控制杆
	 */
	public void evenMove(int x,int y){
		if(isPenDown){
			// Inside this box the knob follows the finger; outside it sits on a circle of radius
			// half of base width minus knob width plus 10, e.g. 200 and 80 give 65.
			if(Tools.isHit(x, y, key_x[0], key_y[0],
					(im_Evd[0][0].getWidth()-im_Evd[1][1].getWidth()+20)/2, 
					(im_Evd[0][0].getHeight()-im_Evd[1][1].getHeight()+20)/2)){
					key_x[1] = MC.tx[pointTu];key_y[1] = MC.ty[pointTu];
			}else{
				setV = key_a*3.14159f/180;
				key_x[1] = (int) (key_x[0]+(im_Evd[0][0].getWidth()-im_Evd[1][1].getWidth()+10)/2*Math.sin(setV));
				key_y[1] = (int) (key_y[0]-(im_Evd[0][0].getWidth()-im_Evd[1][1].getWidth()+10)/2*Math.cos(setV));
			}
		}
	}
}
