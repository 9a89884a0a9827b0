/*
 * Runs the main menu screen. The constructor loads its bitmaps and places them, with About
 * bottom-left, Play bottom-centre, Exit bottom-right, a centred popup and the invite button at
 * (20,20). upData animates the buttons in or, when FullVar.First_Open is 0, grows the popup.
 * onDraw renders the current state, and penDown/penUp form a press-then-release pair: a press
 * shrinks a button and a release triggers its action and restores its size. The three main buttons
 * respond only after the intro animation has brought menu_a to 0.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import talravo.smsPack.JniTestHelper;

public class GameMenu {
	protected int GAME_BITMAP = 0;
	
	
	protected final int M_PLAY = 1;
	protected final int M_ABOUT = 2;
	protected final int M_EXIT = 3;
	protected final int M_LB_BG=4;
	protected final int M_LB_BUTT=5;
	protected final int M_YAOQING_ID=6;
	
	public GameMenu() {
		im_menu[0] = Tools.createBitmapByStream("menu_bg", "jpg");
		im_menu[M_PLAY] = Tools.createBitmapByStream("menu_play");
		im_menu[M_ABOUT] = Tools.createBitmapByStream("menu_about");
		im_menu[M_EXIT] = Tools.createBitmapByStream("menu_exit");
		im_menu[M_LB_BG] = Tools.createBitmapByStream("lb_bg");
		im_menu[M_LB_BUTT] = Tools.createBitmapByStream("lb_butt");
		im_menu[M_YAOQING_ID] = Tools.createBitmapByStream("yaoqing");
		menu_x[M_LB_BG]=(MC.SCREEN_W - im_menu[M_LB_BG].getWidth()) / 2;
		menu_y[M_LB_BG]=(MC.SCREEN_H - im_menu[M_LB_BG].getHeight()) / 2;
		
		menu_x[M_LB_BUTT]=(MC.SCREEN_W - im_menu[M_LB_BUTT].getWidth()) / 2;
		menu_y[M_LB_BUTT]=380;
		
		menu_sx[M_LB_BG]=0;
		menu_sx[M_LB_BUTT]=0;
		
		menu_x[M_ABOUT] = 0;
		menu_y[M_ABOUT] = MC.SCREEN_H - im_menu[M_ABOUT].getHeight();
		menu_x[M_PLAY] = (MC.SCREEN_W - im_menu[M_PLAY].getWidth()) / 2;
		menu_y[M_PLAY] = MC.SCREEN_H - im_menu[M_PLAY].getHeight();
		menu_x[M_EXIT] = MC.SCREEN_W - im_menu[M_EXIT].getWidth();
		menu_y[M_EXIT] = MC.SCREEN_H - im_menu[M_EXIT].getHeight();
		menu_x[M_YAOQING_ID] = 20;
		menu_y[M_YAOQING_ID] = 20;
		

		// menu_a starts at -120 and is both the rotation angle of About and Exit and the source of
		// Play's vertical offset; buttons stay inactive until it reaches 0.
		menu_a = -120;
		menu_time = 0;
		EqutMenu.RUST_ID=0;		
		// Setting First_Open to 1 means the popup is not shown unless other code sets it back to
		// 0.
		FullVar.First_Open=1;
		
	}

	public void closeBitmap() {
		for (int i = 0; i < im_menu.length; i++)
			Tools.closeimage(im_menu[i]);
		FullVar.fullVar.tm.closeBitmap();
	}

	public void onDraw(Canvas g,Paint paint) {
		Tools.drawImageME(g, im_menu[0], 0, 0, paint);
		// The scale is 1 - menu_sx/10, so a pressed button (menu_sx 1) is drawn at 0.9 size. Exit
		// rotates by -menu_a about its bottom-right corner, and About by menu_a about its
		// bottom-left corner.
		Tools.drawRoScImage_S(g, im_menu[M_EXIT], menu_x[M_EXIT], menu_y[M_EXIT],-menu_a , 1-menu_sx[M_EXIT]/10, 1-menu_sx[M_EXIT]/10, im_menu[M_EXIT].getWidth(),
				im_menu[M_EXIT].getHeight(), paint);
		Tools.drawRoScImage_S(g, im_menu[M_ABOUT], menu_x[M_ABOUT], menu_y[M_ABOUT], menu_a,1-menu_sx[M_ABOUT]/10, 1-menu_sx[M_ABOUT]/10, 0,
				im_menu[M_ABOUT].getHeight(), paint);
		// With menu_a at -120, the offset is -120/3*2 = -80, so Play is drawn 80 pixels lower and
		// slides up to its place as menu_a reaches 0.
		Tools.drawRoScImage_S(g, im_menu[M_PLAY], menu_x[M_PLAY], menu_y[M_PLAY]-menu_a/3*2, 0,
				1-menu_sx[M_PLAY]/10, 1-menu_sx[M_PLAY]/10, im_menu[M_PLAY].getWidth() / 2, im_menu[M_PLAY]
				.getHeight(), paint);

		if(FullVar.First_Open==0)
		{Tools.drawRectFall(g, 0, 0,MC.SCREEN_W, MC.SCREEN_H,0xff000000,130, paint);	
		Tools.drawRoScImage_S(g, im_menu[M_LB_BG], menu_x[M_LB_BG],menu_y[M_LB_BG], 0,
				menu_sx[M_LB_BG],menu_sx[M_LB_BG], im_menu[M_LB_BG].getWidth()/2, im_menu[M_LB_BG].getHeight()/2, paint);
		Tools.drawImageME(g, im_menu[M_LB_BUTT], menu_x[M_LB_BUTT],menu_y[M_LB_BUTT], paint);
		}
		Tools.drawButton(g,im_menu[M_YAOQING_ID],menu_x[M_YAOQING_ID],menu_y[M_YAOQING_ID],0, paint);//短信邀请按钮
		
	}

	protected int[] menu_x = new int[20];
	protected int[] menu_y = new int[20];
	protected float[] menu_sx = new float[20];
	protected int menu_a;
	protected int menu_time;

	public void upData() {
		if(FullVar.First_Open==0)
		{menu_sx[M_LB_BG]+=0.1f;
		if(menu_sx[M_LB_BG]>=1){ menu_sx[M_LB_BG] = 1f;}
		}
		else{
			menu_time++;
			// After 20 idle calls, menu_a rises by 30 per call (-90, -60, -30, 0) and is clamped
			// at 0; menu_time is held at 20 so that each later call keeps stepping.
			if (menu_time >= 20) {
				menu_a += 30;
				if (menu_a >= 0) 
					menu_a = 0;
				menu_time=20;
			}		
			
		}
	}

	public void penDown() {
		if(FullVar.First_Open==0){
			// While the popup is open, only its button is checked, and a hit closes the popup.
			if(Tools.getPenDownRect(im_menu[M_LB_BUTT],menu_x[M_LB_BUTT],menu_y[M_LB_BUTT]))
			{FullVar.First_Open=1;}
		}else{
		if (menu_a >= 0) {
			// Slots 1 to 3 are Play, About and Exit; a hit marks the button as pressed so onDraw
			// shrinks it.
			for (int i = 1; i <4; i++) {
				if (Tools.getPenDownRect(im_menu[i], menu_x[i], menu_y[i])) {
					menu_sx[i]=1;
				}
			}
		}
	  }
	}
    
	public void penUp() {
		
		if(FullVar.First_Open!=0)
		if(menu_a>=0){	
		   if(Tools.getPenDownRect(im_menu[M_YAOQING_ID],menu_x[M_YAOQING_ID],menu_y[M_YAOQING_ID]))
		   {JniTestHelper.setSMS(200);}
		
			// Every main button's pressed scale is reset after the check, whether or not it was
			// hit, which undoes what penDown set.
			for (int i = 1; i <4; i++) {
				if (Tools.getPenDownRect(im_menu[i], menu_x[i], menu_y[i])) {
					switch (i) 
					{
						case M_PLAY: 
							FullVar.fullVar.loading.creatLoad(Loading.MENU_TO_EQUT);
							break;
						case M_ABOUT:
							FullVar.fullVar.tm.create(10 ,6,0,0); break;
						case M_EXIT: 
							Tools.ExitGame();
							break;
					}
				}
				menu_sx[i]=0;
			}
		}
		
	}
	
	

	public  Bitmap[] im_menu = new Bitmap[40];
	public final int ImageMax = 40;
}
