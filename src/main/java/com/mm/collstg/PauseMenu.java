/*
 * Draws the pause overlay as a panel with three buttons, plus a help image page, chosen by the
 * static Index, 0 for menu and 1 for help. penDown marks a pressed button so it is drawn, and
 * penUp tests the buttons again on release, acts on the one under the pointer and clears all
 * marks. upData slides the panel into place.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class PauseMenu {
	public static int Index	=	0;
	/*
	 * 按键数据
	 */
	protected final int PAUSE_MAX	=	15;
	protected final int B_BG		=	0;
	protected final int B_PLAY		=	1;
	protected final int B_HELP		=	2;
	protected final int B_BACK		=	3;
	
	protected Bitmap[] im_pause			=	new Bitmap[PAUSE_MAX];

	protected int[] buttom_x			=	new int[PAUSE_MAX];
	protected int[] buttom_y			=	new int[PAUSE_MAX];
	/**
	 * For the panel this is the slide offset, 10 down by 2 per frame to 0 in five frames; for
	 * buttons 1 to 3 it is a pressed flag.
	 */
	protected int[] buttom_sx			=	new int[PAUSE_MAX];
	/*
	 * 帮助
	 */
	protected int help_alph				=	0;
	protected int help_t				=	0;
	/*
	 * 退出
	 */
	protected int help_time				=	0;
	/*
	 * 画面信息
	 */
	int[][] demoData					=	{{276,69,42,40},{494,69,41,40},{276,134,41,40},{493,134,42,40}
										,{276,201,42,39},{494,201,40,39},{276,263,42,40},{493,263,41,40}
										,{275,321,43,41},{495,321,41,41},{94,403,79,37},{240,403,103,37}
										,{452,403,78,37},{601,403,77,37},};
	
	public PauseMenu(){
		im_pause[B_BG]			=	Tools.createBitmapByStream("game_pause_bg");
		im_pause[B_PLAY]			=	Tools.createBitmapByStream("pause_play");
		im_pause[B_HELP]			=	Tools.createBitmapByStream("pause_help");
		im_pause[B_BACK]			=	Tools.createBitmapByStream("pause_back");
		im_pause[4]			=	Tools.createBitmapByStream("help0");
		
		// The panel is centered; the buttons share its x and sit 78, 139 and 205 pixels below its
		// top.
		buttom_x[B_BG]		=	(MC.SCREEN_W-im_pause[B_BG].getWidth())/2;
		buttom_y[B_BG]		=	(MC.SCREEN_H-im_pause[B_BG].getHeight())/2;
		buttom_sx[B_BG]	=	10;
		buttom_x[B_PLAY]		=	buttom_x[B_BG];
		buttom_y[B_PLAY]		=	buttom_y[B_BG]+78;
		
		buttom_x[B_HELP]		=	buttom_x[B_BG];
		buttom_y[B_HELP]		=	buttom_y[B_BG]+139;
		
		buttom_x[B_BACK]		=	buttom_x[B_BG];
		buttom_y[B_BACK]		=	buttom_y[B_BG]+205;
		// Opening the pause screen always starts on the menu page.
		Index	=	0;
	}
	public void closeBitmap(){
		for(int i=0;i<im_pause.length;i++){
			Tools.closeimage(im_pause[i]);
		}
	}
	public void onDraw(Canvas canvas,Paint paint){
		Tools.drawRectFall(canvas, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 90, paint);
		switch (Index) {
		case 0:
			Tools.drawButton(canvas, im_pause[B_BG], buttom_x[B_BG], buttom_y[B_BG], buttom_sx[B_BG], paint);
			for(int i=1;i<4;i++){
				// Button images are drawn only while pressed; otherwise the panel alone shows.
				if(buttom_sx[i]==1){
					Tools.drawButton(canvas, im_pause[i], buttom_x[i], buttom_y[i], 0, paint);
				}
			}
			break;
		case 1:
			Tools.drawImageME(canvas, im_pause[4], 0, 0, paint);
			break;
		}
	}
	public void upData(){
		buttom_sx[B_BG]-=2;
		if(buttom_sx[B_BG]<=0){
			buttom_sx[B_BG]	=	0;
		}
	}
	public void penDown(){
		switch (Index) {
		case 0:
			for(int i=1;i<4;i++){
				if(Tools.getPenDownRect(im_pause[i], buttom_x[i], buttom_y[i])){
					buttom_sx[i]	=	1;
				}
			}
			break;
		}
		
	}
	public void penUp(){
		switch (Index) {
		case 0:
			for(int i=1;i<4;i++){
				// An action runs only if the release is still over the button; every flag is then
				// cleared whatever the result.
				if(Tools.getPenDownRect(im_pause[i], buttom_x[i], buttom_y[i])){
					switch (i) {
					case B_PLAY:	//继续游戏
						MC.canvasIndex	=	FullVar.Index_GAME;
						break;
					case B_HELP:
						Index	=	1;
						break;
					case B_BACK:
						// Equipment is undone before loading starts the move to the equipment
						// screen.
						GameData.backZD();	//撤销装备
						FullVar.fullVar.loading.creatLoad(Loading.PAUSE_TO_EQUT);
						break;
					}
				}
				buttom_sx[i]	=	0;
			}
			break;
		case 1:
			// Any release on the help page returns to the menu.
			Index	=	0;
			break;
		}
	}
}
