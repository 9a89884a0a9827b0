/*
 * Shows the end-of-level screen in one of five modes chosen by the static Index: results panel,
 * death screen, or an offer to continue. The constructor loads the death image set when the
 * player's HP is 0 or less and the results set otherwise, and it turns the run's start time into
 * elapsed seconds. upData steps creatNum to reveal results row by row and calls JS, which pays out
 * rewards and saves once per instance. penDown either accepts or declines the continue offer, or
 * exits through the loading screen once the reveal is done. getSuccessSim restores HP and returns
 * to the game.
 */
package com.mm.collstg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.telephony.TelephonyManager;

public class OverMenu {
	/*
	 * 成功状态
	 */
	public static final int RW_SUCCESS			=	0;
	public static final int RW_GAMESUCCESS		=	1;
	public static final int RW_FULL				=	2;
	public static final int RW_DEAD				=	3;
	public static final int RW_LIFE				=	4;
	/*
	 * 储存状态
	 */
	public static int Index		=	0;
	public static int ABCDS		=	0;
	/*
	 * 按键ID
	 */
	public static final int BUTTON_LQ		=	11;
	public static final int BUTTON_FQ		=	12;
	/*
	 * 背景
	 */
	public final int ImageMax				=	40;
	public final int OVERBG				=	0;

	/**
	 * Slots used: 0 background, 1 to 3 titles or death frames, 4 to 8 grade images, 10 back image,
	 * 11 and 12 buttons, 13 message image.
	 */
	public Bitmap[] im_over				=	new Bitmap[ImageMax];
	protected int[] over_x				=	new int[30];
	protected int[] over_y				=	new int[30];
	protected int sleepTime				=	0;
	/**
	 * In the results panel, row k appears once creatNum is greater than k.
	 */
	public int creatNum					=	0;
	/*
	 * s用来储存积分
	 */
	protected int ABCDS_SCORE				=	0;
	/**
	 * Grade animation: alpha grows 60 per frame, 60, 120, 180, 240, then 255; the offset grows 9
	 * per frame, -30, -21, -12, -3, then 0.
	 */
	public int abcds_alph					=	0;
	public int abcds_sx						=	-30;
	/*
	 * 延迟时间退出
	 */
	protected int over_time				=	250;
	protected boolean jsData			=	false;

	public OverMenu(){
		Gdata.pause_Music();
		if(GameData.Role_HP<=0){
			// The loop and switch load each listed index once; indices with no case stay null.
			for(int i=0;i<25;i++){
				switch (i) {
				case 0:
					im_over[OVERBG]	=	Tools.createBitmapByStream("gameover_bg","jpg");
					break;
				case 1:
					im_over[1]	=	Tools.createBitmapByStream("d1");
					break;
				case 2:
					im_over[2]	=	Tools.createBitmapByStream("d2");
					break;
				case 3:
					im_over[3]	=	Tools.createBitmapByStream("d3");
					break;
				case 10:
					im_over[10]	=	Tools.createBitmapByStream("over_back");
					break;
				case 11:
					im_over[11]	=	Tools.createBitmapByStream("over_lq");
					break;
				case 12:
					im_over[12]	=	Tools.createBitmapByStream("over_fq");
					break;
				case 13:
					// The image in slot 13 depends on the SIM operator code and the network type;
					// when getSimOperator returns null, slot 13 stays null.
					TelephonyManager telManager = (TelephonyManager)MID.mid.getSystemService(Context.TELEPHONY_SERVICE); 
					String operator = telManager.getSimOperator(); 
					telManager.getSubscriberId();
					int type = telManager.getNetworkType();

					if (operator != null) {
						if (operator.equals("46000") 
								|| operator.equals("46002")
								|| operator.equals("46007")) {
							im_over[13] = Tools.createBitmapByStream("over_jf");
						} else if (operator.equals("46001") 
								|| type == TelephonyManager.NETWORK_TYPE_UMTS
								|| type == TelephonyManager.NETWORK_TYPE_HSDPA) {
							im_over[13] = Tools.createBitmapByStream("over_jf_1");
						} else if(operator.equals("46003") 
								|| type == TelephonyManager.NETWORK_TYPE_EVDO_0
								|| type == TelephonyManager.NETWORK_TYPE_EVDO_A
								|| type == TelephonyManager.NETWORK_TYPE_EVDO_B
								|| type == TelephonyManager.NETWORK_TYPE_CDMA){
							im_over[13] =   Tools.createBitmapByStream("over_jf");
						} else {
							im_over[13] = Tools.createBitmapByStream("over_jf"); 
						}
					}
					break;
				}
			}
		}else{
			for(int i=0;i<25;i++){
				switch (i) {
				case 0:
					im_over[OVERBG]	=	Tools.createBitmapByStream("over_bg");
					break;
				case 1:
					im_over[1]	=	Tools.createBitmapByStream("game_success");
					break;
				case 2:
					im_over[2]	=	Tools.createBitmapByStream("rw_success");
					break;
				case 3:
					im_over[3]	=	Tools.createBitmapByStream("rw_full");
					break;
				case 4:
					im_over[4]	=	Tools.createBitmapByStream("p0");
					break;
				case 5:
					im_over[5]	=	Tools.createBitmapByStream("p1");
					break;
				case 6:
					im_over[6]	=	Tools.createBitmapByStream("p2");
					break;
				case 7:
					im_over[7]	=	Tools.createBitmapByStream("p3");
					break;
				case 8:
					im_over[8]	=	Tools.createBitmapByStream("p4");
					break;
				case 10:
					im_over[10]	=	Tools.createBitmapByStream("success_back");
					break;
				}
			}
			// Only the results set is centered; the death set leaves background offsets at 0, and
			// its modes draw the background at 0,0.
			over_x[OVERBG]	=	(MC.SCREEN_W-im_over[OVERBG].getWidth())/2;
			over_y[OVERBG]	=	(MC.SCREEN_H-im_over[OVERBG].getHeight())/2;
		}
		sleepTime	=	0;
		creatNum	=	0;
		abcds_sx	=	-30;
		over_time	=	250;
		// Role.L_TIME holds a start time in milliseconds and becomes elapsed seconds, e.g. 95000
		// ms gives 95, drawn as 1 and 35 in onDraw.
		Role.L_TIME=(Tools.GetTimeMillis()-Role.L_TIME)/1000;
		// Experience needed for the next level, e.g. level 2 needs 4000*2+1500 = 9500.
		GameData.ROLE_EXPMAX	=	4000*GameData.ROLE_LEVEL+1500;
		
		// Lets JS pay out rewards once for this instance.
		jsData				=	true;
		over_x[BUTTON_LQ]	=	142;
		over_y[BUTTON_LQ]	=	350;
		over_x[BUTTON_FQ]	=	533;
		over_y[BUTTON_FQ]	=	350;
	}
	/*
	 * 计算公式，
	 */
	public void JS(){
		// Grade thresholds: above 18 gives 4, 16 to 18 gives 3, 14 or 15 gives 2, 10 to 13 gives
		// 1, else 0; onDraw shows image 4 plus the grade.
		if(ABCDS>18){
			ABCDS_SCORE	=	4;
		}else if(ABCDS>15){
			ABCDS_SCORE	=	3;
		}else if(ABCDS>13){
			ABCDS_SCORE	=	2;
		}else if(ABCDS>9){
			ABCDS_SCORE	=	1;
		}else{
			ABCDS_SCORE	=	0;
		}
		// Failed runs keep part of the gains using integer division: RW_FULL keeps half and
		// RW_DEAD a fifth, e.g. money 1003 becomes 501 or 200.
		if(jsData){
			switch (Index) {
			case RW_GAMESUCCESS:
			case RW_SUCCESS:
				GameData.backZD();	//撤销装备
				break;
			case RW_FULL:
				Role.L_MONEY/=2;
				Role.L_EXP/=2;
				GameData.backZD();
				break;
			case RW_DEAD:
				Role.L_MONEY/=5;
				Role.L_EXP/=5;
				GameData.backZD();
				break;
			case RW_LIFE:
				break;
			}
			GameData.GAME_MONEY+=Role.L_MONEY;
			GameData.ROLE_EXP+=Role.L_EXP;
			// At most one level-up per payout, with a bonus based on the new level, e.g. cap 9500
			// and 10000 exp give level 3, 500 exp left and 3000 coins.
			if(GameData.ROLE_EXP>=GameData.ROLE_EXPMAX){
				GameData.ROLE_LEVEL++;
				GameData.ROLE_EXP-=GameData.ROLE_EXPMAX;
				Tools.creatToast("恭喜获得新的徽章!"+"金币+"+(GameData.ROLE_LEVEL*1000));
				GameData.GAME_MONEY+=(GameData.ROLE_LEVEL*1000);
			}
			//保存数据
			Gdata.SaveData();
			jsData	=	false;
		}
	}
	public void closeBitmap(){
		for(int i=0;i<im_over.length;i++){
			Tools.closeimage(im_over[i]);
		}
	}
	public void onDraw(Canvas canvas,BG bg,Paint paint){
		// Only RW_SUCCESS, RW_GAMESUCCESS and RW_FULL draw the results panel.
		if(Index<RW_DEAD){
			Tools.drawRectFall(canvas, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 80, paint);
			Tools.drawImageME(canvas, im_over[OVERBG], over_x[OVERBG], over_y[OVERBG],paint);
			if(creatNum>0){
				Tools.renderNUM(canvas, bg.im_bg[17], Role.L_EXP, 6, over_x[OVERBG]+148, over_y[OVERBG]+75+41,11, paint);
			}
			if(creatNum>1){
				Tools.renderNUM(canvas, bg.im_bg[17], Role.L_KILLNPC, 6, over_x[OVERBG]+148, over_y[OVERBG]+75+82,11, paint);
			}
			if(creatNum>2){
				// Time is drawn as minutes, the left half of bg.im_bg[18] as separator, then the
				// remaining seconds.
				Tools.renderNUM(canvas, bg.im_bg[17], Role.L_TIME/60, 2, over_x[OVERBG]+192, over_y[OVERBG]+75+123,10, paint);
				Tools.paintImage(canvas, bg.im_bg[18], over_x[OVERBG]+164+70, over_y[OVERBG]+75+123, 0, 0, bg.im_bg[18].getWidth()/2, bg.im_bg[18].getHeight(),paint);
				Tools.renderNUM(canvas, bg.im_bg[17], Role.L_TIME%60, 2, over_x[OVERBG]+174+66, over_y[OVERBG]+75+123,10, paint);
			}
			if(creatNum>3){
				Tools.renderNUM(canvas, bg.im_bg[17], Role.L_MONEY, 6, over_x[OVERBG]+148, over_y[OVERBG]+75+164,11, paint);
			}
			if(creatNum>4){
				Tools.renderNUM(canvas, bg.im_bg[17], Role.L_SCORE, 6, over_x[OVERBG]+148, over_y[OVERBG]+75+205,11, paint);
			}
			if(creatNum>5){
				paint.setAlpha(abcds_alph);
				Tools.drawButton(canvas, im_over[4+ABCDS_SCORE], over_x[OVERBG]+390, over_y[OVERBG]+80, abcds_sx, paint);
				paint.setAlpha(255);
			}
			if(creatNum>6){
				Tools.drawImageME(canvas, im_over[10], over_x[OVERBG]+370, over_y[OVERBG]+275, paint);
			}
		}
		switch (Index) {
		case RW_SUCCESS:
			Tools.drawImageME(canvas, im_over[2], (MC.SCREEN_W-im_over[2].getWidth())/2, over_y[OVERBG], paint);
			break;
		case RW_GAMESUCCESS:
			Tools.drawImageME(canvas, im_over[1], (MC.SCREEN_W-im_over[1].getWidth())/2, over_y[OVERBG], paint);
			break;
		case RW_FULL:
			Tools.drawImageME(canvas, im_over[3], (MC.SCREEN_W-im_over[3].getWidth())/2, over_y[OVERBG], paint);
			break;
		case RW_DEAD:
			Tools.drawImageME(canvas, im_over[OVERBG], 0, 0, paint);
			// The death title steps through images 1, 2 and 3 as creatNum goes 0, 1, 2, then stays
			// on 3; centering always uses image 1's width.
			if(creatNum<=2){
				Tools.drawImageME(canvas, im_over[creatNum+1], (MC.SCREEN_W-im_over[1].getWidth())/2, 150, paint);
			}else{
				Tools.drawImageME(canvas, im_over[3], (MC.SCREEN_W-im_over[1].getWidth())/2, 150, paint);
			}
			if(creatNum>2){
				Tools.drawImageME(canvas, im_over[10], (MC.SCREEN_W-im_over[10].getWidth())/2, 350, paint);
			}
			break;
		case RW_LIFE:
			Tools.drawImageME(canvas, im_over[OVERBG], 0, 0, paint);
			Tools.drawImageME(canvas, im_over[13], (MC.SCREEN_W-im_over[13].getWidth())/2, 90, paint);
			Tools.drawButton(canvas, im_over[BUTTON_LQ], over_x[BUTTON_LQ], over_y[BUTTON_LQ], 0, paint);
			Tools.drawButton(canvas, im_over[BUTTON_FQ], over_x[BUTTON_FQ], over_y[BUTTON_FQ], 0, paint);
			break;
		}
	}
	public void upData(){
		switch (Index) {
		case RW_DEAD:
			// In death mode creatNum grows once per frame and stops at 10.
			creatNum++;
			if(creatNum>10){
				creatNum	=	10;
			}
			JS();
			break;
		case RW_LIFE:
			break;
		default:
			JS();
			// In result modes creatNum grows every 10 frames; steps 1 to 5 play sound 35 and step
			// 6 plays sound 36.
			sleepTime++;
			if(sleepTime>9){
				creatNum++;
				if(creatNum<6){
					Gdata.sound_creat(35);
				}
				if(creatNum==6){
					Gdata.sound_creat(36);
				}
				sleepTime	=	0;
			}
			// The grade animation starts only once row 6 is visible.
			if(creatNum>5){
				abcds_alph+=60;
				if(abcds_alph>=255){
					abcds_alph	=	255;
				}
				abcds_sx+=9;
				if(abcds_sx>=0){
					abcds_sx	=	0;
				}
			}
		}
	}
	public void getSuccessSim(){
		//恢复生命
		GameData.Role_HP	=	70;
		MC.canvasIndex	=	FullVar.Index_GAME;
		FullVar.fullVar.tm.create(14, RoleManager.x, RoleManager.y, 20);
		closeBitmap();
	}
	public void penDown(){
		switch (Index) {
		case RW_LIFE:
			// Accepting calls creatSIM(7); declining plays a sound and switches to the death
			// screen. Both checks run on every press.
			if(Tools.getPenDownRect(im_over[BUTTON_LQ], over_x[BUTTON_LQ], over_y[BUTTON_LQ])){
				FullVar.fullVar.creatSIM(7);
			}
			if(Tools.getPenDownRect(im_over[BUTTON_FQ], over_x[BUTTON_FQ], over_y[BUTTON_FQ])){
				Gdata.sound_creat(22);
				Index	=	RW_DEAD;
			}
			break;
		default:
			//点击退出
			if(creatNum>6){
				FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_EQUT);
			}
			break;
		}
	}
}
