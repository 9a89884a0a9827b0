/*
 * Runs a two-page, swipeable purchase screen and applies the results of completed purchases to the
 * shared game state. The constructor loads the images and calls init, which places the pages and
 * starts the screen above the view. Pent turns touch events into a drag offset or an item tap.
 * upData animates the slide-in and, after release, the snap-back or page turn, while onDraw
 * renders it all at the current offsets. The static GetBuy applies a purchase by id and then
 * saves.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SimMenu {
	

	/** 开放标记*/
	public static int[] OPEN_INIT=new int [3];
	public static int SIM_ID;
	/**购买数据类型*/
	public int buyData;
	/** 购买物品ID*/
	public int buyID;
	boolean BUY_SIM;
	//加大几倍
	public static int SIM_DOUBLE_HP;
	public static int SIM_DOUBLE_MONEY;
	public static int SIM_DOUBLE_EXP;
	public final int ImageMax=15;
	public Bitmap im_shop[]=new Bitmap[ImageMax];
	public int button_x[] =new int[20];
	public int button_y[] =new int[20];
	public int button_sx[] =new int[20];
	public int shop_bg_y;
	public int paze_shop;
	public final int SHOPMAX=2;
	public int shop_x[]=new int[SHOPMAX];
	public int shop_y[]=new int[SHOPMAX];
	boolean deltaData;
	int deltaX;
	int delta_Width;
	
	/**
	 * 激活购买的武器ID
	 */
	public static int SHOP_SIM[]=new int[10];
	/**
	 * 购买的武器坐标
	 */
	public int bwep_x[]  =new int[8];
	public int bwep_y[]  =new int[8];

	/**
	 * Holds the number of item rectangles on each page. Only the first SHOPMAX entries are read,
	 * because onDraw and Pent index it by page.
	 */
	int wepNum[]=new int[]{6,1,6,1,3};
	/**
	 * Each item is {x, y, width, height, SHOP_SIM index checked for ownership, id passed to
	 * creatSIM}. For example, item 1 on page 0 covers x 284 to 504 and y 85 to 222.
	 */
	int wepData[][][]=new int[][][]{{{55,85,221,137,0,0},{284,85,220,137,1,1},{512,85,220,137,2,2},
	{54,231,222,136,3,3},{284,231,219,136,4,4},{513,231,222,136,5,5},},
	
	{{137,92,504,274,6,6}},};
	
	/**
	 * Loads the page backgrounds into slots 0 and 1, the title into slot 5 and the owned mark into
	 * slot 6.
	 */
	public SimMenu(){
		for(int i=0;i<SHOPMAX;i++){
			im_shop[i]=Tools.createBitmapByStream("sim_"+i,"jpg");
		}
		im_shop[5]=Tools.createBitmapByStream("sim_str");
		im_shop[6]=Tools.createBitmapByStream("shop_jn_ym");
		init();
	}
	
	public void init(){
		EqutMenu.RUST_ID=0;
		paze_shop=0;
		// Starts 480 px above the view, so upData's 50 px steps bring the screen to rest at 0
		// after 10 ticks.
		shop_bg_y=-480;
		for(int i=0;i<SHOPMAX;i++){
			// Page i sits i page widths to the right of the current page, at x = i*800 -
			// paze_shop*800.
			shop_x[i]=i*800-paze_shop*800;
			shop_y[i]=0;
		}
		if(MC.canvasIndex!=FullVar.Index_LOAD){
			FullVar.fullVar.tm.create(34, 650, 440,0);
		}
	}
	
	public void closeBitmap(){
		for(int i=0;i<im_shop.length;i++){
			Tools.closeimage(im_shop[i]);
		}
	}
	
	public void onDraw(Canvas g,Paint paint){
		for(int i=0;i<SHOPMAX;i++){
			// The live drag offset shifts every page together, so both pages move under the
			// finger.
			Tools.drawImageME(g, im_shop[i], shop_x[i]+delta_Width, shop_y[i]+shop_bg_y, paint);
		}
		for(int i=0;i<SHOPMAX;i++){
			for(int j=0;j<wepNum[i];j++){
				// An owned item gets the mark centred in its rectangle. For item 0 on page 0 the
				// centre x is 55 + 221/2 = 165, and half the mark width is subtracted from that.
				if(SHOP_SIM[wepData[i][j][4]]==1){
					Tools.drawImageME(g,im_shop[6],
							wepData[i][j][0]+wepData[i][j][2]/2-im_shop[6].getWidth()/2+i*800+delta_Width-paze_shop*800,
							wepData[i][j][1]+wepData[i][j][3]/2-im_shop[6].getHeight()/2+shop_bg_y,paint);
				}
			}
		}
		// Draws the page dots at x 365 and 400. The current page's dot is drawn at alpha 255 and
		// the other at 120.
		for(int i=0;i<SHOPMAX;i++){
			if(paze_shop==i){
				Tools.drawCir(g, 365+i*35, 400+shop_bg_y, 10,-1, 255,paint);
			}else{
				Tools.drawCir(g, 365+i*35, 400+shop_bg_y, 10,-1, 120,paint);
			}
		}
		Tools.drawImageME(g, im_shop[5], (MC.SCREEN_W-im_shop[5].getWidth())/2, 7+shop_bg_y, paint);
	}
	
	public void upData(){
		// Slides the screen down 50 px per tick and clamps it at 0.
		shop_bg_y+=50;
		if(shop_bg_y>=0){
			shop_bg_y=0;
		}
		//松手后回弹或翻页
		if(!deltaData){
			// On release, a drag of at most a fifth of the page width (160 px for an 800 px page),
			// or any rightward drag on the first page, springs back 30 px per tick.
			if(delta_Width>0&&delta_Width<=im_shop[0].getWidth()/5||paze_shop<=0&&delta_Width>0){
				delta_Width-=30;
				if(delta_Width<=0){
					delta_Width=0;
					for(int i=0;i<shop_x.length;i++){
						shop_x[i]+=delta_Width;
					}
					delta_Width=0;
				}
			}else if(delta_Width>im_shop[0].getWidth()/5){
				// A rightward drag longer than a fifth of the width slides 70 px per tick. Once it
				// reaches a full page width, the previous page becomes current.
				delta_Width+=70;
				if(delta_Width>=im_shop[0].getWidth()){
					delta_Width=im_shop[0].getWidth();
					for(int i=0;i<shop_x.length;i++){
						shop_x[i]+=delta_Width;
					}
					delta_Width=0;
					paze_shop--;
				}
			}
			// This mirrors the rightward case. A short leftward drag, or any leftward drag on the
			// last page, springs back; a longer one slides 70 px per tick and moves forward one
			// page.
			if(delta_Width<0&&delta_Width>=-im_shop[0].getWidth()/5||paze_shop>=shop_x.length-1&&delta_Width<0){
				delta_Width+=30;
				if(delta_Width>=0){
					delta_Width=0;
					for(int i=0;i<shop_x.length;i++){
						shop_x[i]+=delta_Width;
					}
					delta_Width=0;
				}
			}else if(delta_Width<-im_shop[0].getWidth()/5){
				delta_Width-=70;
				if(delta_Width<=-im_shop[0].getWidth()){
					delta_Width=-im_shop[0].getWidth();
					for(int i=0;i<shop_x.length;i++){
						shop_x[i]+=delta_Width;
					}
					delta_Width=0;
					paze_shop++;
					if(paze_shop>=1){
						FullVar.fullVar.tm.TX_NULL();
					}
				}
			}
		}
	}
	
	/**
	 * The data value selects the touch phase: 0 for a press, 1 for a release, 2 for a move.
	 */
	public void Pent(int data){
		switch (data) {
		case 0:
			deltaX=MC.tx[0];
			// The 50×40 area at (750, 440) sets EqutMenu.Index to 0 whenever it is not already 0.
			if(Tools.getPenDownRect(750,440, 50, 40)){
				if(EqutMenu.Index!=0){
					FullVar.fullVar.tm.TX_NULL();
					FullVar.fullVar.equtMenu.buttom_sx[5]=1;
					EqutMenu.Index=0;
				}
			}
			break;
		case 1:
			// A release counts as a tap only when no drag happened and the pages are not offset to
			// the right.
			if(!deltaData&&delta_Width<=0&&paze_shop>=0){
				for(int i=0;i<wepNum[paze_shop];i++){
					if(Tools.getPenDownRect(wepData[paze_shop][i][0],wepData[paze_shop][i][1], wepData[paze_shop][i][2], wepData[paze_shop][i][3])
							&&SHOP_SIM[wepData[paze_shop][i][4]]==0){
						// Only items not yet marked in SHOP_SIM start a purchase.
						FullVar.fullVar.creatSIM(wepData[paze_shop][i][5]);
					}
				}
			}
			for (int i = 0; i < button_sx.length; i++) {
				button_sx[i]=0;
			}
			deltaData=false;
			deltaX=0;
			break;
		case 2:
			// A drag begins only after 10 px of horizontal movement, and only while buyData is 0.
			// For a press at 400 and a move to 300, delta_Width becomes -100.
			if(Math.abs(MC.tx[0]-deltaX)>10&&buyData==0&&deltaX!=0){
				deltaData=true;
				delta_Width=MC.tx[0]-deltaX;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 购买成功
	 */
	public static void GetBuy(int buyID){
		MC.isPause=false;
		// Weapon ids unlock the weapon in ShopMenu, append it to EqutMenu.wepData[0] at wepSum,
		// and then mark SHOP_SIM. Ids 0 and 3 only add money and never set SHOP_SIM, so they can
		// be bought again.
		switch (buyID) {
		case 0:
			GameData.GAME_MONEY+=150000;
			break;
		case 1:
			ShopMenu.SHOP_WEP[3]=1;
			EqutMenu.wepData[0][EqutMenu.wepSum]=3;
			EqutMenu.wepSum++;
			SHOP_SIM[1]=1;
			break;
		case 2:
			ShopMenu.SHOP_WEP[13]=1;
			EqutMenu.wepData[0][EqutMenu.wepSum]=13;
			EqutMenu.wepSum++;
			SHOP_SIM[2]=1;
			break;
		case 3:
			GameData.GAME_MONEY+=450000;
			break;
		case 4:
			ShopMenu.SHOP_WEP[18]=1;
			EqutMenu.wepData[0][EqutMenu.wepSum]=18;
			EqutMenu.wepSum++;
			SHOP_SIM[4]=1;
			break;
		case 5:
			ShopMenu.SHOP_WEP[19]=1;
			EqutMenu.wepData[0][EqutMenu.wepSum]=19;
			EqutMenu.wepSum++;
			SHOP_SIM[5]=1;
			break;
		case 6:
			SIM_DOUBLE_HP=1;
			SIM_DOUBLE_MONEY=1;
			SIM_DOUBLE_EXP=1;
			SHOP_SIM[6]=1;
			break;
		case 7:
			FullVar.fullVar.overMenu.getSuccessSim();
			break;
		case 8:
			OPEN_INIT[1]=1;
			break;
		case 9:
			OPEN_INIT[2]=1;
			break;
		default:
			break;
		}
		// Saves after every id, including ids that match no case.
		Gdata.SaveData();
	}


}
