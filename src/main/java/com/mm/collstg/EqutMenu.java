/*
 * Builds the equipment screen: a bottom tab bar that switches the static Index between a local
 * equipment view and the shop, map, mount and sim menus held in FullVar, which it draws, updates
 * and feeds touches to. In the equipment view it shows two 32-slot item bags, two weapon slots and
 * two skill slots, a list panel that slides in to choose weapons or skills, and a small popup
 * opened by tapping a slot. Touch handling is split into press (0), release (1) and move (2); a
 * drag offset is set during moves, and upData animates it to a page boundary once released. Bag
 * contents, weapon lists and slot choices live in static arrays shared with the rest of the game,
 * and changes are persisted through Gdata.SaveData.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EqutMenu{
	public final int BITMAPMAX = 70;
	public static int Index=0;
	public boolean SB_TS_DATA=false;//武器选择提示
	
	/**
	 * Indices into buttom_x, buttom_y and buttom_sx; they pick a position slot, not an image, so
	 * several of them (20, 22, 29) have no matching picture at that index.
	 */
	protected final int B_ZHU=0;
	protected final int B_FU=1;
	protected final int B_J1=2;
	protected final int B_J2=3;
	protected final int B_MOUNT=4;
	protected final int B_ZBEI=5;
	protected final int B_SHOP=6;
	protected final int B_JNEN=7;
	protected final int B_DAOJ=8;
	protected final int B_LEVEL=9;
	protected final int B_BACK=10;
	protected final int B_ZHUANGTAI=11;
	protected final int B_LEFTBG=12;
	protected final int B_EXIT=13;
	protected final int B_RIGHTBG=14;
	protected final int B_BAOW=15;
	protected final int B_MAP=16;
	protected final int B_DJ_SHIYONG=17;
	protected final int B_DJ_XIANGQIN=18;
	protected final int B_DJ_BACK=19;
	protected final int B_DJ_BG=20;
	protected final int B_WEPBG=21;
	protected final int B_ZZ=22;
	protected final int B_JNBG=23;
	protected final int B_XZ=24;
	protected final int B_JNZZ=29;
	protected final int B_EXP=30;
	protected final int B_SIM=31;
	protected final int B_SB_UP=32;
	protected final int B_SB_DOWN=33;
	
	/**
	 * Values taken by the shared static Index; upData, onDwaw and Pent each switch on it to decide
	 * which view to animate, draw and feed input to.
	 */
	public static final int EQUL_ZBEI=0;
	public static final int EQUL_SHOP=1;
	public static final int EQUL_MAP=2;
	public static final int EQUL_WEP=3;
	public static final int EQUL_JN=4;
	public static final int EQUL_MOUNT=5;
	public static final int EQUL_JNSHOP=6;
	public static final int EQUL_SIM=7;
	
	/**
	 * Per-button position and state arrays; buttom_sx is mostly a pressed flag (set to 1 on press,
	 * cleared on release), but for B_DJ_BG and B_XZ it is an animated value from 0 to 10 that
	 * release leaves untouched.
	 */
	public int[] buttom_x=new int[BITMAPMAX];
	public int[] buttom_y=new int[BITMAPMAX];
	public int[] buttom_sx=new int[BITMAPMAX];
	protected Bitmap[] im_equt=new Bitmap[BITMAPMAX];
	protected Bitmap[] im_button_shop=new Bitmap[7];
	/**
	 * Frame counter for the sim button's animation: upData cycles it through 0..18 and onDwaw
	 * draws frame button_shop_fi/3, so each of the 7 frames shows for 3 ticks (18/3 = 6 is the
	 * last index).
	 */
	int button_shop_fi;
	/**
	 * Set once a move event drags a list by more than the threshold; while true, taps are not
	 * treated as selections and upData leaves the drag offsets alone. Release clears it.
	 */
	boolean deltaData;
	
	Random random=new Random();
	
	//商店购买
	public static final int DJMAX=32;
	protected Bitmap[][] im_equt_dj=new Bitmap[2][DJMAX];//道具图片
	/**
	 * Two bags of DJMAX item ids each; row 0 holds usable items and row 1 sellable ones. A value
	 * of 0 marks an empty slot, so ids start at 1, and filled slots are kept packed at the front.
	 */
	public static int[][] packData=new int[2][DJMAX];
	public int[][] pack_x=new int[2][DJMAX];//道具位置
	public int[][] pack_y=new int[2][DJMAX];
	public int[] pack_paze=new int[2];//页面计数
	public static int[] pack_fz=new int[2];//背包放置数量
	/**
	 * Finger y recorded on press for each draggable list (0 bag, 1 weapon list, 2 skill list); a
	 * stored 0 means no drag is being tracked for that list.
	 */
	int[] deltaY=new int[3];
	public int button_dj_state;
	public static final int WEP_MAX=24;
	/**
	 * Current scroll offset of each list in pixels, with the same indexing as deltaY; pages change
	 * only when this is folded into the stored item y positions.
	 */
	int[] delta_Hight=new int[3];
	/**
	 * Item id of the bag slot last tapped, used by bugDJ for its effect or sale price.
	 */
	public int DJ_ID;
	/**
	 * Bag slot index of the last tapped item, the position bugDJ removes.
	 */
	public int DJ_NO;
	
	public static int RUST_ID=0;//弹出菜单类型 1-2道具 3武器 4技能
	public int WEP_ID;
	public int JN_ID;
	
	protected Bitmap[][] im_equt_wep=new Bitmap[2][WEP_MAX];//武器和技能图片
	/**
	 * Row 0 lists owned weapon ids and row 1 owned skill ids, the first wepSum and jnSum entries
	 * being valid; the lists draw images by these ids.
	 */
	public static int[][] wepData=new int[2][WEP_MAX];
	public static int wepSum;
	public int[][] wep_x=new int[2][WEP_MAX];//背包位置
	public int[][] wep_y=new int[2][WEP_MAX];
	public int[] wep_paze=new int[2];//背包页面计数
	public static int jnSum;
	
	public Bitmap[] im_xz=new Bitmap[16];//按等级显示的图标
	/**
	 * Sale price per item id, read as DJ_MONEY[id-1] because id 0 means an empty slot; for example
	 * selling id 3 pays 15.
	 */
	int[] DJ_MONEY={10,500,15,400,1000,500,5,100,100,20,400,10,60,50,10,300,100,20,80,50,30,5,5,80,20};
	/**
	 * Toast texts for the random prize of item 8; addDJ picks entries by fixed index, and for the
	 * item prizes the rolled number is both the text index and the item id added.
	 */
	String[] JinDanData={"得到100金币","得到手枪子弹一盒","得到冲锋枪子弹一盒","得到步枪子弹一盒","得到散弹枪子弹一盒",
			"得到狙击枪子弹一盒","得到500金币","得到一个急救包","得到两个急救包","得到一个复活币","得到200金币"};
	/**
	 * 0 grows the level icon scale up to 10, 1 shrinks it and then sets 2, and 2 leaves it
	 * unchanged.
	 */
	public int xzData;//动画状态
	
	/**
	 * Lays out every button and list slot; it reads bitmap sizes, so the images must already be
	 * loaded, which is why the constructor calls it last.
	 */
	public void init(){
		for(int i=0;i<buttom_sx.length;i++){
			buttom_sx[i]=0;
		}
		// Bag slots form a 4-column grid relative to the left panel's x at the moment of the call;
		// slot 5 lands in column 1, row 1, that is left+45+w, top+230+h. The panel origin is set
		// to 0 only after this loop.
		for(int i=0;i<packData[0].length;i++){
			pack_x[0][i]=buttom_x[B_LEFTBG]+45+i%4*im_equt_dj[0][0].getWidth();
			pack_y[0][i]=buttom_y[B_LEFTBG]+230+i/4*im_equt_dj[0][0].getHeight();
			pack_x[1][i]=buttom_x[B_LEFTBG]+45+i%4*im_equt_dj[0][0].getWidth();
			pack_y[1][i]=buttom_y[B_LEFTBG]+230+i/4*im_equt_dj[0][0].getHeight();
		}
		buttom_x[B_LEFTBG]=0;
		buttom_y[B_LEFTBG]=0;
		buttom_x[B_EXP]=buttom_x[B_LEFTBG]+188;
		buttom_y[B_EXP]=buttom_y[B_LEFTBG]+204;
		buttom_x[B_DAOJ]=buttom_x[B_LEFTBG]+21;
		buttom_y[B_DAOJ]=buttom_y[B_LEFTBG]+238;
		buttom_x[B_BAOW]=buttom_x[B_LEFTBG]+21;
		buttom_y[B_BAOW]=buttom_y[B_LEFTBG]+322;
		buttom_x[B_MOUNT]=685;
		buttom_y[B_MOUNT]=0;
		buttom_x[B_EXIT]=740;
		buttom_y[B_EXIT]=0;
		buttom_x[B_ZBEI]=8;
		buttom_y[B_ZBEI]=438;
		buttom_x[B_SHOP]=119;
		buttom_y[B_SHOP]=438;
		buttom_x[B_BACK]=230;
		buttom_y[B_BACK]=438;
		buttom_x[B_MAP]=341;
		buttom_y[B_MAP]=438;
		buttom_x[B_SIM]=-10;
		buttom_y[B_SIM]=-5;
		buttom_x[B_LEVEL]=193;
		buttom_y[B_LEVEL]=160;
		// Starting the popup scale at 10 matches the value upData keeps it at while no popup is
		// open.
		buttom_sx[B_DJ_BG]=10;
		// The right panel is right-aligned, so the subtraction in the next slot positions cancels
		// out: B_ZHU ends at x 440, B_FU at 440, the skill slots at 490 and 610.
		buttom_x[B_RIGHTBG]=MC.SCREEN_W-im_equt[4].getWidth();
		buttom_y[B_RIGHTBG]=0;
		buttom_x[B_ZHU]=buttom_x[B_RIGHTBG]-(MC.SCREEN_W-im_equt[4].getWidth())+440;
		buttom_y[B_ZHU]=buttom_y[B_RIGHTBG]+65;
		buttom_x[B_FU]=buttom_x[B_RIGHTBG]-(MC.SCREEN_W-im_equt[4].getWidth())+440;
		buttom_y[B_FU]=buttom_y[B_RIGHTBG]+205;
		buttom_x[B_J1]=buttom_x[B_RIGHTBG]-(MC.SCREEN_W-im_equt[4].getWidth())+490;
		buttom_y[B_J1]=buttom_y[B_RIGHTBG]+353;
		buttom_x[B_J2]=buttom_x[B_RIGHTBG]-(MC.SCREEN_W-im_equt[4].getWidth())+610;
		buttom_y[B_J2]=buttom_y[B_RIGHTBG]+353;
		buttom_x[B_XZ]=29;
		buttom_y[B_XZ]=33;
		buttom_sx[B_XZ]=10;
		
		// Both list panels start off screen, the weapon panel to the left and the skill panel
		// below, and upData slides them in or out according to Index.
		buttom_x[B_WEPBG]=-im_equt[32].getWidth();
		buttom_y[B_WEPBG]=0;
		buttom_x[B_JNBG]=338;
		buttom_y[B_JNBG]=MC.SCREEN_H;
		
		// Weapon entries form one column of stacked images starting at y 95; skill entries start
		// at 0 and are shifted by the skill panel's y when drawn.
		for(int i=0;i<wep_x[0].length;i++){
			wep_x[0][i]=36;
			wep_y[0][i]=95+i*im_equt[39].getHeight();
			wep_x[1][i]=buttom_x[B_JNBG]+30;
			wep_y[1][i]=im_equt[40].getHeight()*i;
		}
	}
	
	/**
	 * Frees this screen's bitmaps and those of the sub-menus it hosts, then saves game data.
	 */
	public void closeBitmap() {
		for(int i=0;i<im_button_shop.length;i++){
			Tools.closeimage(im_button_shop[i]);
		}
		for(int i=0;i<im_equt.length;i++){
			Tools.closeimage(im_equt[i]);
		}
		for(int i=0;i<im_equt_dj.length;i++){
			for(int j=0;j<im_equt_dj[0].length;j++){
				Tools.closeimage(im_equt_dj[i][j]);
			}
		}
		for(int i=0;i<im_equt_wep.length;i++){
			for(int j=0;j<im_equt_wep[0].length;j++){
				Tools.closeimage(im_equt_wep[i][j]);
			}
		}
		for(int i=0;i<im_xz.length;i++){
			Tools.closeimage(im_xz[i]);
		}
		FullVar.fullVar.tm.closeBitmap();
		FullVar.fullVar.mountMenu.closeBitmap();
		FullVar.fullVar.sMenu.closeBitmap();
		FullVar.fullVar.mapMenu.closeBitmap();
		FullVar.fullVar.simMenu.closeBitmap();
		Gdata.SaveData();
	}
	
	/**
	 * Loads every picture the screen uses; index 38 of im_equt is not loaded.
	 */
	public EqutMenu(){
		for(int i=0;i<im_button_shop.length;i++){
			im_button_shop[i]=Tools.createBitmapByStream("button_shop_"+i);
		}
		for(int i=0;i<im_equt_wep.length;i++){
			for(int j=0;j<im_equt_wep[0].length;j++){
				im_equt_wep[i][j]=null;
			}
		}
		im_equt[0]=Tools.createBitmapByStream("eq_0","jpg");
		im_equt[1]=Tools.createBitmapByStream("eq_1");
		im_equt[2]=Tools.createBitmapByStream("eq_2");
		im_equt[3]=Tools.createBitmapByStream("eq_3");
		im_equt[4]=Tools.createBitmapByStream("eq_4");
		im_equt[5]=Tools.createBitmapByStream("eq_5");
		im_equt[6]=Tools.createBitmapByStream("eq_6");
		im_equt[7]=Tools.createBitmapByStream("eq_7");
		im_equt[8]=Tools.createBitmapByStream("eq_8");
		im_equt[9]=Tools.createBitmapByStream("eq_9");
		im_equt[10]=Tools.createBitmapByStream("eq_10");
		im_equt[11]=Tools.createBitmapByStream("eq_11");
		im_equt[12]=Tools.createBitmapByStream("eq_12");
		im_equt[13]=Tools.createBitmapByStream("eq_13");
		im_equt[14]=Tools.createBitmapByStream("eq_14");
		im_equt[15]=Tools.createBitmapByStream("eq_15");
		im_equt[16]=Tools.createBitmapByStream("eq_16");
		im_equt[17]=Tools.createBitmapByStream("eq_17");
		im_equt[18]=Tools.createBitmapByStream("equl_hp");
		im_equt[19]=Tools.createBitmapByStream("eq_19");
		im_equt[20]=Tools.createBitmapByStream("eq_20");
		// Level icons are loaded only up to the current role level and never past 15, the last
		// index of im_xz.
		for(int i=0;i<GameData.ROLE_LEVEL+1;i++){
			if(i<=15){
				im_xz[i]=Tools.createBitmapByStream("xz_"+i);
			}
		}
		im_equt[23]=Tools.createBitmapByStream("rute_0");
		im_equt[24]=Tools.createBitmapByStream("rute_1");
		im_equt[25]=Tools.createBitmapByStream("rute_2");
		im_equt[26]=Tools.createBitmapByStream("rute_3");
		im_equt[27]=Tools.createBitmapByStream("rute_4");
		im_equt[28]=Tools.createBitmapByStream("rute_5");
		im_equt[29]=Tools.createBitmapByStream("rute_6");
		im_equt[30]=Tools.createBitmapByStream("rute_7");
		
		im_equt[31]=Tools.createBitmapByStream("eq_21");
		im_equt[32]=Tools.createBitmapByStream("eq_22");
		im_equt[33]=Tools.createBitmapByStream("eq_23");
		im_equt[34]=Tools.createBitmapByStream("eq_24");
		im_equt[35]=Tools.createBitmapByStream("eq_25");
		im_equt[36]=Tools.createBitmapByStream("eq_26");
		im_equt[37]=Tools.createBitmapByStream("eq_27");
		im_equt[39]=Tools.createBitmapByStream("wep_-1");
		
		im_equt[40]=Tools.createBitmapByStream("jn_null");
		im_equt[41]=Tools.createBitmapByStream("ui_hp");
		im_equt[42]=Tools.createBitmapByStream("eq_42");
		im_equt[43]=Tools.createBitmapByStream("sb_up");
		im_equt[44]=Tools.createBitmapByStream("sb_down");
		
		for(int i=0;i<9;i++){
			im_equt_dj[0][i]=Tools.createBitmapByStream("eq_dj_"+i);
		}
		// Bag 1 uses its own 26 icons while bag 0 has 9; both rows are later indexed by the item
		// id stored in packData.
		for(int i=0;i<26;i++){
			im_equt_dj[1][i]=Tools.createBitmapByStream("eq_bw_"+i);
		}
		for(int i=0;i<WEP_MAX;i++){
			im_equt_wep[0][i]=Tools.createBitmapByStream("wep_"+i);
		}
		for(int i=0;i<wepData[0].length;i++){
			im_equt_wep[1][i]=Tools.createBitmapByStream("jn_"+i);
		}
		// Index is static and shared, so building the screen also resets any previously selected
		// view to the equipment view.
		init();
		Index=0;
	}
	
	/**
	 * Draws the background and tab bar, then the content for the current Index; the tab for the
	 * active view is redrawn with its highlighted image 3 px higher.
	 */
	public void onDwaw(Canvas g,Paint paint){
		Tools.drawImageME(g, im_equt[0],0,0, paint);
		Tools.drawButton(g, im_equt[2], buttom_x[B_MOUNT], buttom_y[B_MOUNT],buttom_sx[B_MOUNT], paint);
		Tools.drawButton(g, im_equt[3], buttom_x[B_EXIT], buttom_y[B_EXIT], buttom_sx[B_EXIT],paint);
		Tools.drawButton(g, im_equt[20], buttom_x[B_ZBEI], buttom_y[B_ZBEI],buttom_sx[B_ZBEI], paint);
		Tools.drawButton(g, im_equt[17], buttom_x[B_SHOP], buttom_y[B_SHOP], buttom_sx[B_SHOP],paint);
		Tools.drawButton(g, im_equt[14], buttom_x[B_MAP], buttom_y[B_MAP], buttom_sx[B_MAP],paint);
		Tools.drawButton(g, im_equt[12], buttom_x[B_BACK], buttom_y[B_BACK], buttom_sx[B_BACK],paint);
		switch (Index) {
		case EQUL_MAP:
			FullVar.fullVar.mapMenu.onDraw(g, paint);
			Tools.drawButton(g, im_equt[13], buttom_x[B_MAP], buttom_y[B_MAP]-3, buttom_sx[B_MAP],paint);
			break;
		case EQUL_SHOP:
			FullVar.fullVar.sMenu.onDraw(g, paint);
			Tools.drawButton(g, im_equt[16], buttom_x[B_SHOP], buttom_y[B_SHOP]-3, buttom_sx[B_SHOP],paint);
			break;
		case EQUL_JNSHOP:
			FullVar.fullVar.sMenu.onDraw(g, paint);
			Tools.drawButton(g, im_equt[15], buttom_x[B_BACK], buttom_y[B_BACK], buttom_sx[B_BACK],paint);
			break;
		case EQUL_ZBEI:
		case EQUL_WEP:
		case EQUL_JN:
			Tools.drawImageME(g,im_equt[1], buttom_x[B_LEFTBG], buttom_y[B_LEFTBG], paint);
			Tools.drawImageME(g,im_equt[4],buttom_x[B_RIGHTBG],buttom_y[B_RIGHTBG], paint);
			if(button_dj_state==0){
				Tools.drawButton(g, im_equt[6], buttom_x[B_DAOJ], buttom_y[B_DAOJ], buttom_sx[B_DAOJ],paint);
				Tools.drawButton(g, im_equt[7], buttom_x[B_BAOW], buttom_y[B_BAOW], buttom_sx[B_BAOW],paint);
			}else{
				Tools.drawButton(g, im_equt[5], buttom_x[B_DAOJ], buttom_y[B_DAOJ], buttom_sx[B_DAOJ],paint);
				Tools.drawButton(g, im_equt[8], buttom_x[B_BAOW], buttom_y[B_BAOW], buttom_sx[B_BAOW], paint);
			}
			// Cycles the animated sim button frame chosen from button_shop_fi.
			Tools.drawButton(g, im_button_shop[button_shop_fi/3], buttom_x[B_SIM], buttom_y[B_SIM], buttom_sx[B_SIM],paint);
			Tools.drawStringME(g, buttom_x[B_LEFTBG]+114-(int)paint.measureText("侏罗")/2, buttom_y[B_LEFTBG]+64, 15,"侏罗", -1, 0, paint);
			
			if(GameData.ROLE_LEVEL<=15){
				Tools.drawButton(g, im_xz[GameData.ROLE_LEVEL], buttom_x[B_LEFTBG]+buttom_x[B_LEVEL], buttom_y[B_LEFTBG]+buttom_y[B_LEVEL], 0, paint);
			}
			// The experience bar is cropped to the filled fraction; with 30 of 120 exp and a 200
			// px image it shows 50 px.
			Tools.paintImage(g, im_equt[10], buttom_x[B_EXP], buttom_y[B_EXP], 0, 0, (int)((float)GameData.ROLE_EXP/GameData.ROLE_EXPMAX*im_equt[10].getWidth()),im_equt[10].getHeight(), paint);
			g.save();
			// Two strips are tiled across the clip area with different scroll offsets from upData;
			// drawing SCREEN_W/width+2 copies keeps the area covered while the offset runs from
			// minus one width to 0.
			g.clipRect(buttom_x[B_LEFTBG]+194, buttom_y[B_LEFTBG]+73, buttom_x[B_LEFTBG]+194+im_equt[9].getWidth(),buttom_y[B_LEFTBG]+73+im_equt[9].getHeight());
			for(int i=0;i<MC.SCREEN_W/im_equt[9].getWidth()+2;i++){
				Tools.drawImageME(g, im_equt[9], buttom_x[B_LEFTBG]+194+i*im_equt[9].getWidth()+role_hp_x, buttom_y[B_LEFTBG]+73, paint);
				Tools.drawImageME(g, im_equt[11], buttom_x[B_LEFTBG]+194+i*im_equt[9].getWidth()+role_g_x, buttom_y[B_LEFTBG]+73, paint);
			}
			g.restore();
			Tools.drawImageME(g, im_equt[18], buttom_x[B_LEFTBG]+194, buttom_y[B_LEFTBG]+73, paint);
			Tools.drawStringME(g, buttom_x[B_LEFTBG]+194+35, buttom_y[B_LEFTBG]+73+70, 18, ""+GameData.HP_NUMBER, -1, 0, paint);
			// One pip per 10 HP, so 75 HP draws 7 pips.
			for(int i=0;i<GameData.Role_HP/10;i++){
				Tools.drawImageME(g, im_equt[41], buttom_x[B_LEFTBG]+194+26+(im_equt[41].getWidth()-2)*i, buttom_y[B_LEFTBG]+73+4, paint);
			}
			Tools.drawButton(g, im_equt[36], buttom_x[B_LEFTBG]+294, buttom_y[B_LEFTBG]+129, 0, paint);
			Tools.drawStringME(g, buttom_x[B_LEFTBG]+220, buttom_y[B_LEFTBG]+66, 20, ""+GameData.GAME_MONEY, -1, 0, paint);
			
			Tools.drawButton(g, im_equt[19], buttom_x[B_ZBEI], buttom_y[B_ZBEI]-3, buttom_sx[B_ZBEI],paint);
			
			g.save();
			// The clip shows 4 columns by 2 rows of the bag grid, so one page holds 8 slots and
			// delta_Hight[0] scrolls the whole grid under it.
			g.clipRect(buttom_x[B_LEFTBG]+45, buttom_y[B_LEFTBG]+230, buttom_x[B_LEFTBG]+45+im_equt_dj[0][0].getWidth()*4,buttom_y[B_LEFTBG]+230+im_equt_dj[0][0].getHeight()*2);
			for(int i=0;i<packData[0].length;i++){
				Tools.drawButton(g,im_equt_dj[button_dj_state][packData[button_dj_state][i]],pack_x[button_dj_state][i],pack_y[button_dj_state][i]+delta_Hight[0],0,paint);
			}
			g.restore();
			// Passes the bag fill ratio, for example 8 of 32 slots gives 0.25.
			Tools.drawRoScImage_S(g, im_equt[31], buttom_x[B_LEFTBG]+94, buttom_x[B_LEFTBG]+406, 0, (float)pack_fz[button_dj_state]/(float)DJMAX, 1.0, 0, 0, paint);
			//换装备
			if(FullVar.PACK_WOOF[0]<0){
				Tools.drawButton(g,im_equt[39], buttom_x[B_ZHU], buttom_y[B_ZHU],0, paint);
			}else{
				Tools.drawButton(g,im_equt_wep[0][FullVar.PACK_WOOF[0]], buttom_x[B_ZHU], buttom_y[B_ZHU],0, paint);
				if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[0])!=GameData.ZD_NULL){
					Tools.drawStringME(g, buttom_x[B_ZHU]+20, buttom_y[B_ZHU]+im_equt[39].getHeight()-20, 15, ""+GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[0])], 0xff6abbff, 0, paint);
				}
			}
			
			if(FullVar.PACK_WOOF[1]<0){
				Tools.drawButton(g,im_equt[39], buttom_x[B_FU], buttom_y[B_FU],0, paint);
			}else{
				Tools.drawButton(g, im_equt_wep[0][FullVar.PACK_WOOF[1]], buttom_x[B_FU], buttom_y[B_FU],0,paint);
				if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[1])!=GameData.ZD_NULL){
					Tools.drawStringME(g, buttom_x[B_FU]+20, buttom_y[B_FU]+im_equt[39].getHeight()-20, 15, ""+GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[1])], 0xff6abbff, 0, paint);
				}
			}
			// The marker sits at B_ZZ, which getRute places exactly on the tapped weapon slot.
			if(RUST_ID==3||Index==EQUL_WEP){
				Tools.drawImageME(g, im_equt[34], buttom_x[B_ZZ], buttom_y[B_ZZ], paint);
			}
				
			//换技能
			if(FullVar.PACK_JN[0]<0){
				Tools.drawButton(g,im_equt[40], buttom_x[B_J1], buttom_y[B_J1], 0,paint);
			}else{
				Tools.drawButton(g, im_equt_wep[1][FullVar.PACK_JN[0]], buttom_x[B_J1], buttom_y[B_J1],0, paint);
			}
			if(FullVar.PACK_JN[1]<0){
				Tools.drawButton(g,im_equt[40], buttom_x[B_J2], buttom_y[B_J2],0, paint);
			}else{
				Tools.drawButton(g, im_equt_wep[1][FullVar.PACK_JN[1]], buttom_x[B_J2], buttom_y[B_J2], 0,paint);
			}
			if(RUST_ID==4||Index==EQUL_JN){
				Tools.drawImageME(g, im_equt[42], buttom_x[B_JNZZ], buttom_y[B_JNZZ], paint);
			}
			
			//武器列表
			g.save();
			// The weapon list is clipped to a 338 by 313 window that moves with the sliding panel.
			g.clipRect(buttom_x[B_WEPBG]+37, buttom_y[B_WEPBG]+78, buttom_x[B_WEPBG]+37+338, buttom_y[B_WEPBG]+78+313);
			if(wepSum>0){
				for(int i=0;i<wepSum;i++){
					Tools.drawButton(g, im_equt_wep[0][wepData[0][i]],buttom_x[B_WEPBG]+wep_x[0][i], buttom_y[B_WEPBG]+wep_y[0][i]+delta_Hight[1], 0,paint);
					// Weapons that are already in either equipped slot get an extra mark.
					if(wepData[0][i]==FullVar.PACK_WOOF[0]||wepData[0][i]==FullVar.PACK_WOOF[1])
						Tools.drawImageME(g, im_equt[33], wep_x[0][i]+buttom_x[B_WEPBG]+20, buttom_y[B_WEPBG]+wep_y[0][i]+delta_Hight[1]+90, paint);
				}
			}
			g.restore();
			Tools.drawImageME(g, im_equt[32], buttom_x[B_WEPBG],buttom_y[B_WEPBG], paint);
			// The down arrow shows once there are more than two weapons, since each list page
			// holds two; the up arrow shows past the first page.
			if(wepSum>2)
				Tools.drawButton(g, im_equt[44], buttom_x[B_WEPBG]+173, buttom_y[B_WEPBG]+394, 0,paint);
			if(wep_paze[0]>0)
				Tools.drawButton(g, im_equt[43], buttom_x[B_WEPBG]+173, buttom_y[B_WEPBG]+41, 0,paint);
			
			//技能列表
			g.save();
			g.clipRect(buttom_x[B_JNBG], buttom_y[B_JNBG]+38, buttom_x[B_JNBG]+im_equt[35].getWidth(), buttom_y[B_JNBG]+306);
			for(int i=0;i<jnSum;i++){
				Tools.drawButton(g, im_equt_wep[1][wepData[1][i]],wep_x[1][i],buttom_y[B_JNBG]+wep_y[1][i]+delta_Hight[2], 0,paint);
			}
			g.restore();
			Tools.drawImageME(g, im_equt[35],buttom_x[B_JNBG], buttom_y[B_JNBG], paint);
			
			// Any open popup dims the whole screen and draws the popup picture for its type; types
			// 1 to 3 map to images 23 to 25 and every higher type reuses 25.
			if(RUST_ID!=0){
				Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 80, paint);
				if(RUST_ID<=3){
					Tools.drawButton(g, im_equt[22+RUST_ID], buttom_x[B_DJ_BG], buttom_y[B_DJ_BG], buttom_sx[B_DJ_BG], paint);
				}else{
					Tools.drawButton(g, im_equt[25], buttom_x[B_DJ_BG], buttom_y[B_DJ_BG], buttom_sx[B_DJ_BG], paint);
				}
				
			}else{
				// With no popup the first popup image is still drawn at the animated scale that
				// upData counts up to 10.
				Tools.drawButton(g, im_equt[23], buttom_x[B_DJ_BG], buttom_y[B_DJ_BG], buttom_sx[B_DJ_BG], paint);
			}
			
			// The popup buttons are drawn only while pressed, as a highlight over the popup image.
			if(buttom_sx[B_DJ_SHIYONG]!=0){
				if(RUST_ID<=3){
					Tools.drawButton(g, im_equt[25+RUST_ID], buttom_x[B_DJ_SHIYONG], buttom_y[B_DJ_SHIYONG], 0, paint);
				}else{
					Tools.drawButton(g, im_equt[28], buttom_x[B_DJ_SHIYONG], buttom_y[B_DJ_SHIYONG], 0, paint);
				}
				
			}
			if(buttom_sx[B_DJ_XIANGQIN]!=0){
				Tools.drawButton(g, im_equt[29], buttom_x[B_DJ_XIANGQIN], buttom_y[B_DJ_XIANGQIN], 0, paint);
			}
			if(buttom_sx[B_DJ_BACK]!=0){
				Tools.drawButton(g, im_equt[30], buttom_x[B_DJ_BACK], buttom_y[B_DJ_BACK], 0, paint);
			}
			break;
		case EQUL_MOUNT:
			FullVar.fullVar.mountMenu.onDraw(g, paint);
			break;
		case EQUL_SIM:
			FullVar.fullVar.simMenu.onDraw(g, paint);
			break;
		}
	}
	
	/**
	 * Shows the grid of earned level icons when the popup type is 10; icon i goes to column i%4
	 * and row i/4 with 6 px between rows.
	 */
	public void onDrawXZ(Canvas g,Paint paint){
		if(RUST_ID==10){
			for(int i=0;i<GameData.ROLE_LEVEL+1;i++){
				if(i<=15){
					Tools.drawImageME(g, im_xz[i],buttom_x[B_XZ]+52+i%4*im_xz[i].getWidth(),buttom_y[B_XZ]+93+i/4*(im_xz[i].getHeight()+6), paint);
				}
			}
		}
	}
	
	/**
	 * Advances all per-tick animations; it expects one call per frame and moves each value by a
	 * fixed step per call.
	 */
	public void upData(){
		button_shop_fi++;
		if(button_shop_fi>18){
			button_shop_fi=0;
		}
		
		if(xzData==1){
			// Compound assignment truncates the result to int, so from 10 the scale goes 10, 8, 6,
			// 4, 2, 0, -1, -2, -3, and only at -3 does it reset to 0 and stop.
			buttom_sx[B_XZ]-=1.5;
			if(buttom_sx[B_XZ]<-2){
				buttom_sx[B_XZ]=0;
				xzData=2;
			}
		}
		if(xzData==0){
			buttom_sx[B_XZ]+=3;
			if(buttom_sx[B_XZ]>=10)
				buttom_sx[B_XZ]=10;
		}
		
		// Popup types 1 to 4 count the popup scale down to 0, which also unlocks its buttons in
		// Pent; any other type counts it back up to 10.
		if(RUST_ID==0||RUST_ID>4){
			buttom_sx[B_DJ_BG]+=3;
			if(buttom_sx[B_DJ_BG]>=10)
				buttom_sx[B_DJ_BG]=10;
		}else{
			buttom_sx[B_DJ_BG]-=3;
			if(buttom_sx[B_DJ_BG]<=0)
				buttom_sx[B_DJ_BG]=0;
		}
		
		// Each strip offset climbs from minus one image width to 0 and wraps, giving the endless
		// scroll drawn in onDwaw.
		role_hp_x+=3;
		if(role_hp_x>0)
			role_hp_x=-im_equt[9].getWidth();
		role_g_x+=2;
		if(role_g_x>0)
			role_g_x=-im_equt[9].getWidth();
		
		switch (Index) {
		case EQUL_ZBEI:
			// The weapon panel slides out first, and only once it is fully hidden does the left
			// panel slide back in, 50 px per tick.
			buttom_x[B_WEPBG]-=50;
			if(buttom_x[B_WEPBG]<=-im_equt[32].getWidth()){
				buttom_x[B_WEPBG]=-im_equt[32].getWidth();
				buttom_x[B_LEFTBG]+=50;
				if(buttom_x[B_LEFTBG]>=0){
					buttom_x[B_LEFTBG]=0;
				}
			}
			buttom_y[B_JNBG]+=50;
			if(buttom_y[B_JNBG]>=MC.SCREEN_H){
				buttom_y[B_JNBG]=MC.SCREEN_H;
			}
			
			// After a drag is released, a negative offset keeps moving up 15 px per tick until it
			// reaches two rows; that distance is then added to every slot y, the offset cleared
			// and the page count raised. A positive offset does the same downward and lowers the
			// page count.
			if(!deltaData){
				if(delta_Hight[0]<=0&&pack_paze[button_dj_state]<packData[button_dj_state].length/8){
					if(delta_Hight[0]<0||pack_paze[button_dj_state]<=-1){
						delta_Hight[0]-=15;
						if(delta_Hight[0]<=-im_equt_dj[0][0].getHeight()*2){
							delta_Hight[0]=-im_equt_dj[0][0].getHeight()*2;
							for(int i=0;i<packData[0].length;i++){
								pack_y[button_dj_state][i]=pack_y[button_dj_state][i]+delta_Hight[0];
							}
							delta_Hight[0]=0;
							pack_paze[button_dj_state]++;
						}
					}
				}else{
					delta_Hight[0]+=15;
					if(delta_Hight[0]>=im_equt_dj[0][0].getHeight()*2){
						delta_Hight[0]=im_equt_dj[0][0].getHeight()*2;
						for(int i=0;i<packData[0].length;i++){
							pack_y[button_dj_state][i]=pack_y[button_dj_state][i]+delta_Hight[0];
						}
						delta_Hight[0]=0;
						pack_paze[button_dj_state]--;
					}
				}
			}
			
			break;
		case EQUL_WEP:
			buttom_x[B_LEFTBG]-=50;
			if(buttom_x[B_LEFTBG]<=-im_equt[1].getWidth()){
				buttom_x[B_LEFTBG]=-im_equt[1].getWidth();
				buttom_x[B_WEPBG]+=50;
				if(buttom_x[B_WEPBG]>=0){
					buttom_x[B_WEPBG]=0;
				}
			}
			if(!deltaData){
				// After release a downward offset snaps back by 20 px per tick if it is at most
				// half an item tall or the list is on page 0; a larger one runs on to two items,
				// is folded into the entry positions and moves back a page.
				if(delta_Hight[1]>0&&delta_Hight[1]<=im_equt[39].getHeight()*2/4||wep_paze[0]<=0&&delta_Hight[1]>0){
					delta_Hight[1]-=20;
					if(delta_Hight[1]<=0){
						delta_Hight[1]=0;
						for(int i=0;i<wep_y[0].length;i++){
							wep_y[0][i]=wep_y[0][i]+delta_Hight[1];
						}
						delta_Hight[1]=0;
					}
				}else if(delta_Hight[1]>im_equt[39].getHeight()*2/4){
					delta_Hight[1]+=20;
					if(delta_Hight[1]>=im_equt[39].getHeight()*2){
						delta_Hight[1]=im_equt[39].getHeight()*2;
						for(int i=0;i<wep_y[0].length;i++){
							wep_y[0][i]=wep_y[0][i]+delta_Hight[1];
						}
						delta_Hight[1]=0;
						wep_paze[0]--;
					}
				}
				
				// Upward offsets mirror this, with (wepSum+1)/2-1 as the last page; with 5 weapons
				// that is page 2, so three pages of two.
				if(delta_Hight[1]<0&&delta_Hight[1]>=-im_equt[39].getHeight()*2/4||wep_paze[0]>=(wepSum+1)/2-1&&delta_Hight[1]<0){
					delta_Hight[1]+=20;
					if(delta_Hight[1]>=0){
						delta_Hight[1]=0;
						for(int i=0;i<wep_y[0].length;i++){
							wep_y[0][i]=wep_y[0][i]+delta_Hight[1];
						}
						delta_Hight[1]=0;
					}
				}else if(delta_Hight[1]<-im_equt[39].getHeight()*2/4){
					delta_Hight[1]-=20;
					if(delta_Hight[1]<=-im_equt[39].getHeight()*2){
						delta_Hight[1]=-im_equt[39].getHeight()*2;
						for(int i=0;i<wep_y[0].length;i++){
							wep_y[0][i]=wep_y[0][i]+delta_Hight[1];
						}
						delta_Hight[1]=0;
						wep_paze[0]++;
					}
				}
			}
			break;
		case EQUL_JN:
			buttom_y[B_JNBG]-=50;
			// The skill panel rises 50 px per tick until its bottom edge meets the screen bottom.
			if(buttom_y[B_JNBG]<=MC.SCREEN_H-im_equt[35].getHeight()){
				buttom_y[B_JNBG]=MC.SCREEN_H-im_equt[35].getHeight();
			}
			break;
		case EQUL_JNSHOP:
		case EQUL_SHOP:
			FullVar.fullVar.sMenu.upData();
			break;
		case EQUL_MAP:
			FullVar.fullVar.mapMenu.upData();
			break;
		case EQUL_MOUNT:
			FullVar.fullVar.mountMenu.upData();
			break;
		case EQUL_SIM:
			FullVar.fullVar.simMenu.upData();
			break;
		}
	}	
	
	public int role_hp_x;
	public int role_g_x;
	
	/**
	 * Opens a popup of the given type at (x, y), but only when no list is mid-scroll. Its buttons
	 * stack below it at offsets 10, 45 and 82, and the markers go 60 px right and 60 px up or
	 * down; weapon slots pass (slot x-60, slot y+60), so the weapon marker lands exactly on the
	 * slot.
	 */
	public void getRute(int id,int x,int y){
		if(delta_Hight[0]==0&&delta_Hight[1]==0&&delta_Hight[2]==0){
			HelpMenu.Index++;
			RUST_ID=id;
			buttom_x[B_ZZ]=x+60;
			buttom_y[B_ZZ]=y-60;
			buttom_x[B_JNZZ]=x+60;
			buttom_y[B_JNZZ]=y+60;
			buttom_x[B_DJ_BG]=x;
			buttom_y[B_DJ_BG]=y;
			buttom_x[B_DJ_SHIYONG]=buttom_x[B_DJ_BG]+3;
			buttom_y[B_DJ_SHIYONG]=buttom_y[B_DJ_BG]+10;
			buttom_x[B_DJ_XIANGQIN]=buttom_x[B_DJ_BG]+3;
			buttom_y[B_DJ_XIANGQIN]=buttom_y[B_DJ_BG]+45;
			buttom_x[B_DJ_BACK]=buttom_x[B_DJ_BG]+3;
			buttom_y[B_DJ_BACK]=buttom_y[B_DJ_BG]+82;
		}
	}
	
	/**
	 * Closing only clears the type; the popup image shrinks away through upData.
	 */
	public void getRuteClose(){
		RUST_ID=0;
		Gdata.sound_creat(20);
	}
	
	/**
	 * Removes the chosen item from the current bag by shifting later slots one place left and
	 * clearing the last, then either applies the item (bag 0) or sells it (bag 1). Removing slot 2
	 * of [4,7,3,5] leaves [4,7,5,0].
	 */
	public void bugDJ(){
		packData[button_dj_state][DJ_NO]=0;
		pack_fz[button_dj_state]--;
		if(pack_fz[button_dj_state]<=0)
			pack_fz[button_dj_state]=0;
		for(int i=DJ_NO;i<packData[0].length;i++){
			if(i<packData[0].length-1){
				packData[button_dj_state][i]=packData[button_dj_state][i+1];
			}else{
				packData[button_dj_state][i]=0;
			}
		}
		if(button_dj_state==0){//使用道具
			addDJ(DJ_ID);
		}else{//卖出
			GameData.GAME_MONEY+=DJ_MONEY[DJ_ID-1];
			Tools.creatToast("收入金币+"+DJ_MONEY[DJ_ID-1]);
		}
	}
	
	/**
	 * Applies an item's effect: ammo ids add fixed amounts to ammo counts, id 6 adds all of them,
	 * id 7 adds a medkit, and id 8 rolls a random prize. Data is saved after every call, even for
	 * ids with no effect.
	 */
	public void addDJ(int _DJ_ID){
		switch (_DJ_ID) {
		case 1:
			GameData.ZD_SUM[GameData.ZD_SHOUQIANG]+=24;
			break;
		case 2:
			GameData.ZD_SUM[GameData.ZD_CHONGFENG]+=50;
			break;
		case 3:
			GameData.ZD_SUM[GameData.ZD_BUQIANG]+=60;
			break;
		case 4:
			GameData.ZD_SUM[GameData.ZD_PEN]+=10;
			break;
		case 5:
			GameData.ZD_SUM[GameData.ZD_JUJI]+=8;
			break;
		case 6:
			GameData.ZD_SUM[GameData.ZD_SHOUQIANG]+=24;
			GameData.ZD_SUM[GameData.ZD_CHONGFENG]+=50;
			GameData.ZD_SUM[GameData.ZD_BUQIANG]+=60;
			GameData.ZD_SUM[GameData.ZD_PEN]+=10;
			GameData.ZD_SUM[GameData.ZD_JUJI]+=8;
			break;
		case 7:
			GameData.HP_NUMBER++;
			break;
		case 8:
			// Rolls of 3 or 4 add a random item to bag 0, 5 or 6 give 500 coins, 1 gives two
			// medkits (the second only if a slot is left), 2 gives one, 7 or 8 give 200 coins, and
			// any other roll 100 coins.
			switch (Tools.math_random(random, 0, 15)) {
			case 3:
			case 4:
				int rand_int=Tools.math_random(random, 1, 5);
				Tools.creatToast(JinDanData[rand_int]);
				packData[0][pack_fz[0]]=rand_int;
				pack_fz[0]++;
				break;
			case 5:
			case 6:
				Tools.creatToast(JinDanData[6]);
				GameData.GAME_MONEY+=500;
				break;
			case 1:
				Tools.creatToast(JinDanData[8]);
				packData[0][pack_fz[0]]=7;
				pack_fz[0]++;
				if(pack_fz[0]<DJMAX){
					packData[0][pack_fz[0]]=7;
					pack_fz[0]++;
				}
				break;
			case 2:
				Tools.creatToast(JinDanData[7]);
				packData[0][pack_fz[0]]=7;
				pack_fz[0]++;
				break;
			case 7:
			case 8:
				Tools.creatToast(JinDanData[10]);
				GameData.GAME_MONEY+=200;
				break;
			default:
				Tools.creatToast(JinDanData[0]);
				GameData.GAME_MONEY+=100;
				break;
			}
			break;
		}
		Gdata.SaveData();
	}
	
	/**
	 * Handles touch input for the screen and the active sub-menu; id 0 is press, 1 release and 2
	 * move, and MC.ty[0] supplies the finger y.
	 */
	public void Pent(int id) {
		switch (id) {
		case 0://PenDown
			// Tab buttons react only while no popup is open; each switches Index, clears the tm
			// tip and initialises its sub-menu only when that view is not already shown.
			if(RUST_ID==0){
				if(Tools.getPenDownRect(im_equt[12], buttom_x[B_ZBEI], buttom_y[B_ZBEI])){
					if(Index!=EQUL_ZBEI){
						FullVar.fullVar.tm.TX_NULL();
						buttom_sx[B_ZBEI]=1;
						Index=EQUL_ZBEI;
						HelpMenu.Index++;
					}
					SB_TS_DATA=false;
				}
				// The equipment tab has two hit areas, its image rectangle and a slightly taller
				// one; either switches to the equipment view.
				if(Tools.getPenDownRect(buttom_x[B_ZBEI]-5, buttom_y[B_ZBEI],im_equt[12].getWidth(), im_equt[12].getHeight()+10)){
					if(Index!=EQUL_ZBEI){
						FullVar.fullVar.tm.TX_NULL();
						buttom_sx[B_ZBEI]=1;
						Index=EQUL_ZBEI;
						HelpMenu.Index++;
					}
					SB_TS_DATA=false;
				}
					
				if(Tools.getPenDownRect(buttom_x[B_SHOP], buttom_y[B_SHOP]-5, im_equt[12].getWidth(), im_equt[12].getHeight()+10)){
					if(Index!=EQUL_SHOP){
						FullVar.fullVar.tm.TX_NULL();
						FullVar.fullVar.sMenu.init(0);
						buttom_sx[B_SHOP]=1;
						Index=EQUL_SHOP;
						HelpMenu.Index++;
					}
					SB_TS_DATA=false;
				}
				if(Tools.getPenDownRect(buttom_x[B_MAP], buttom_y[B_MAP]-5, im_equt[12].getWidth(), im_equt[12].getHeight()+10)){
					// The map tab is ignored while the skill list is open.
					if(Index!=EQUL_JN){
						if(Index!=EQUL_MAP){
							FullVar.fullVar.tm.TX_NULL();
							FullVar.fullVar.mapMenu.init();
							buttom_sx[B_MAP]=1;
							Index=EQUL_MAP;
							HelpMenu.Index++;
						}
						SB_TS_DATA=false;
					}
				}
				if(Tools.getPenDownRect(buttom_x[B_BACK], buttom_y[B_BACK]-5, im_equt[12].getWidth(), im_equt[12].getHeight()+10)){
					if(Index!=EQUL_JNSHOP){
						FullVar.fullVar.tm.TX_NULL();
						FullVar.fullVar.sMenu.init(1);
						buttom_sx[B_BACK]=1;
						Index=EQUL_JNSHOP;
					}
					
				}
				
				// The sim button works only from the equipment view.
				if(Tools.getPenDownRect(im_button_shop[0], buttom_x[B_SIM], buttom_y[B_SIM])){
					if(Index==EQUL_ZBEI){
						if(Index!=EQUL_SIM){
							FullVar.fullVar.tm.TX_NULL();
							FullVar.fullVar.simMenu.init();
							buttom_sx[B_SIM]=1;
							Index=EQUL_SIM;
						}
					}
				}
			}
			switch (Index) {
			case EQUL_ZBEI:
				if(RUST_ID==0){
					if(Tools.getPenDownRect(im_equt[2], buttom_x[B_MOUNT], buttom_y[B_MOUNT])){
						if(Index!=EQUL_MOUNT){
							buttom_sx[B_MOUNT]=1;
							FullVar.fullVar.mountMenu.init();
							Index=EQUL_MOUNT;
						}
					}
					if(Tools.getPenDownRect(im_equt[3], buttom_x[B_EXIT], buttom_y[B_EXIT])){
						FullVar.fullVar.loading.creatLoad(Loading.EQUT_TO_MENU);
						buttom_sx[B_EXIT]=1;
					}
					if(Tools.getPenDownRect(im_equt[5], buttom_x[B_DAOJ], buttom_y[B_DAOJ])){
						buttom_sx[B_DAOJ]=1;
						button_dj_state=0;
					}
					if(Tools.getPenDownRect(im_equt[7], buttom_x[B_BAOW], buttom_y[B_BAOW])){
						buttom_sx[B_BAOW]=1;
						button_dj_state=1;
					}
					// Pressing inside the bag window records the finger y so a following move can
					// scroll it.
					if(Tools.getPenDownRect(buttom_x[B_LEFTBG]+45, buttom_y[B_LEFTBG]+230, im_equt_dj[0][0].getWidth()*4,im_equt_dj[0][0].getHeight()*2)){
						deltaY[0]=MC.ty[0];
					}
					if(Tools.getPenDownRect(im_equt[39], buttom_x[B_ZHU], buttom_y[B_ZHU])){//武器1按键
						WEP_ID=0;
						getRute(3,buttom_x[B_ZHU]-60,buttom_y[B_ZHU]+60);
					}
					if(Tools.getPenDownRect(im_equt[39], buttom_x[B_FU], buttom_y[B_FU])){//武器2按键
						WEP_ID=1;
						getRute(3,buttom_x[B_FU]-60,buttom_y[B_FU]+60);
					}
					// Skill slots pass (slot x-60, slot y-60), so getRute's +60 puts the skill
					// marker on the slot.
					if(Tools.getPenDownRect(im_equt_wep[1][0], buttom_x[B_J1], buttom_y[B_J1])){//技能1按键
						JN_ID=0;
						getRute(4,buttom_x[B_J1]-60,buttom_y[B_J1]-60);
					}
					if(Tools.getPenDownRect(im_equt_wep[1][0], buttom_x[B_J2], buttom_y[B_J2])){//技能2按键
						JN_ID=1;
						getRute(4,buttom_x[B_J2]-60,buttom_y[B_J2]-60);
					}
					
					if(Tools.getPenDownRect(im_xz[0], buttom_x[B_LEVEL], buttom_y[B_LEVEL])){//等级图标按键
						FullVar.fullVar.tm.create(10, 1, 0, 1);
					}
				}
				// Popup buttons can be pressed only once the popup scale has reached 0; the press
				// flag set here is required on release, so a tap must start and end on the same
				// button.
				if(buttom_sx[B_DJ_BG]==0){
					if(Tools.getPenDownRect(im_equt[30], buttom_x[B_DJ_SHIYONG], buttom_y[B_DJ_SHIYONG])){//使用按键
						buttom_sx[B_DJ_SHIYONG]=1;
					}
					if(Tools.getPenDownRect(im_equt[30], buttom_x[B_DJ_XIANGQIN], buttom_y[B_DJ_XIANGQIN])){//详情按键
						buttom_sx[B_DJ_XIANGQIN]=1;
					}
					if(Tools.getPenDownRect(im_equt[30], buttom_x[B_DJ_BACK], buttom_y[B_DJ_BACK])){//关闭按键
						buttom_sx[B_DJ_BACK]=1;
					}
				}
				break;
			case EQUL_SHOP:
			case EQUL_JNSHOP:
				FullVar.fullVar.sMenu.Pent(0);
				break;
			case EQUL_MAP:
				FullVar.fullVar.mapMenu.Pent(0);
				break;
			case EQUL_MOUNT:
				FullVar.fullVar.mountMenu.penDown();
				break;
			case EQUL_WEP:
				if(Tools.getPenDownRect(buttom_x[B_WEPBG]+37, buttom_y[B_WEPBG]+78, 338, 313)){
					deltaY[1]=MC.ty[0];
				}
				break;
			case EQUL_JN:
				if(Tools.getPenDownRect(buttom_x[B_JNBG], buttom_y[B_JNBG]+38,im_equt[35].getWidth(), 306)){
					deltaY[2]=MC.ty[0];
				}
				break;
			case EQUL_SIM:
				FullVar.fullVar.simMenu.Pent(0);
				break;
			}
			break;
		case 1://PenUp
			switch (Index) {
			case EQUL_ZBEI:
				// A tap with no drag and no popup opens the popup for the touched non-empty bag
				// slot, centred on the slot, with type 1 for bag 0 and 2 for bag 1.
				if(!deltaData&&RUST_ID==0){
					if(Tools.getPenDownRect(buttom_x[B_LEFTBG]+45, buttom_y[B_LEFTBG]+230, im_equt_dj[0][0].getWidth()*4,im_equt_dj[0][0].getHeight()*2)){
						for(int i=0;i<pack_x[0].length;i++){
							if(Tools.getPenDownRect(im_equt_dj[0][0], pack_x[button_dj_state][i], pack_y[button_dj_state][i])&&packData[button_dj_state][i]>0){
								getRute(button_dj_state+1,pack_x[button_dj_state][i]+im_equt_dj[0][0].getWidth()/2, pack_y[button_dj_state][i]+im_equt_dj[0][0].getHeight()/2);
								DJ_ID=packData[button_dj_state][i];
								DJ_NO=i;
							}
						}
					}
				}
				
				if(buttom_sx[B_DJ_BG]==0){
					if(Tools.getPenDownRect(im_equt[30], buttom_x[B_DJ_SHIYONG], buttom_y[B_DJ_SHIYONG])&&buttom_sx[B_DJ_SHIYONG]==1){//使用按键
						// Use consumes or sells a bag item, or for weapon and skill slots opens
						// the matching list when anything is owned; the popup is closed in every
						// case.
						switch (RUST_ID) {
						case 1:
							bugDJ();
							HelpMenu.Index++;
							break;
						case 2:
							bugDJ();
							break;
						case 3:
							if(wepSum>0){
								Index=EQUL_WEP;
								HelpMenu.Index++;
								FullVar.fullVar.tm.create(34, 130, 380, 1);
								SB_TS_DATA=true;
								break;
							}else{
								Tools.creatToast("没有可装备的武器");
							}
							break;
						case 4:
							if(jnSum>0){
								Index=EQUL_JN;
							}else{
								Tools.creatToast("没有可装备的技能");
							}
							break;
						}
						getRuteClose();
					}
						
					if(Tools.getPenDownRect(im_equt[30], buttom_x[B_DJ_XIANGQIN], buttom_y[B_DJ_XIANGQIN])&&buttom_sx[B_DJ_XIANGQIN]==1){//详情按键
						switch (RUST_ID) {
						case 1:
							FullVar.fullVar.tm.create(10, 2, DJ_ID, 0);
							break;
						case 2:
							FullVar.fullVar.tm.create(10, 3, DJ_ID, 0);
							break;
						case 3:
							if(FullVar.PACK_WOOF[WEP_ID]>=0)
								FullVar.fullVar.tm.create(10, 0, FullVar.PACK_WOOF[WEP_ID], 0);
							break;
						case 4:
							if(FullVar.PACK_JN[JN_ID]>=0)
								FullVar.fullVar.tm.create(10, 4, FullVar.PACK_JN[JN_ID], 0);
							break;
						}
						getRuteClose();
					}
					if(Tools.getPenDownRect(im_equt[30], buttom_x[B_DJ_BACK], buttom_y[B_DJ_BACK])&&buttom_sx[B_DJ_BACK]==1){//关闭按键
						getRuteClose();
					}
				}
				break;
			case EQUL_SHOP:
			case EQUL_JNSHOP:
				FullVar.fullVar.sMenu.Pent(1);
				break;
			case EQUL_MAP:
				FullVar.fullVar.mapMenu.Pent(1);
				break;
			case EQUL_MOUNT:
				FullVar.fullVar.mountMenu.penUp();
				break;
			case EQUL_WEP:
				SB_TS_DATA=false;
				if(!deltaData){
					// Selection happens only when the list is at rest; the hit test uses the
					// list's own coordinates, which match the drawn ones once the panel has slid
					// in to x 0.
					if(Tools.getPenDownRect(buttom_x[B_WEPBG]+37, buttom_y[B_WEPBG]+78, 338, 313)&&delta_Hight[1]==0){
						for(int i=0;i<wepSum;i++){
							if(Tools.getPenDownRect(im_equt[39], wep_x[0][i], wep_y[0][i])){
								// Math.abs(WEP_ID-1) is the other slot (0 becomes 1, 1 becomes 0);
								// if the chosen weapon is already there, the two slots swap. With
								// slots [3,5], editing slot 0 and choosing 5 gives [5,3].
								if(wepData[0][i]==FullVar.PACK_WOOF[Math.abs(WEP_ID-1)]){
									FullVar.PACK_WOOF[Math.abs(WEP_ID-1)]=FullVar.PACK_WOOF[WEP_ID];
								}
								FullVar.PACK_WOOF[WEP_ID]=wepData[0][i];
								Index=EQUL_ZBEI;
								Gdata.sound_creat(19);
								HelpMenu.Index++;
								FullVar.fullVar.tm.TX_NULL();
								Gdata.SaveData();
							}
						}
					}
				}
				break;
			case EQUL_JN:
				// Skill list scrolling is committed at once on release, with no paging animation.
				for(int i=0;i<wep_y[1].length;i++){
					wep_y[1][i]=wep_y[1][i]+delta_Hight[2];
				}
				delta_Hight[2]=0;
				if(!deltaData){
					if(Tools.getPenDownRect(buttom_x[B_JNBG], buttom_y[B_JNBG],im_equt[35].getWidth(), im_equt[35].getHeight())){
						for(int i=0;i<jnSum;i++){
							if(Tools.getPenDownRect(im_equt[40], wep_x[1][i], buttom_y[B_JNBG]+wep_y[1][i])){
								// Skills follow the same swap rule as weapons between the two
								// skill slots.
								if(wepData[1][i]==FullVar.PACK_JN[Math.abs(JN_ID-1)]){
									FullVar.PACK_JN[Math.abs(JN_ID-1)]=FullVar.PACK_JN[JN_ID];
								}
								FullVar.PACK_JN[JN_ID]=wepData[1][i];
								Index=EQUL_ZBEI;
								Gdata.sound_creat(19);
							}
						}
					}
				}
				break;
			case EQUL_SIM:
				FullVar.fullVar.simMenu.Pent(1);
				break;
			}
			// Release clears every press flag except the two animated scales, plus the drag state
			// and all recorded press positions.
			for(int i=0;i<buttom_sx.length;i++){
				if(i!=B_DJ_BG&&i!=B_XZ){
					buttom_sx[i]=0;
				}
			}
			deltaData=false;
			for(int i=0;i<deltaY.length;i++){
				deltaY[i]=0;
			}
			break;
		case 2://PenMove
			for(int i=0;i<deltaY.length;i++){
				// A list scrolls only after the half finger travel exceeds 5 px; pressing at y 300
				// and moving to 260 gives an offset of -20, and no drag is made while a popup is
				// open.
				if(Math.abs(MC.ty[0]-deltaY[i])/2>5&&RUST_ID==0&&deltaY[i]!=0){
					deltaData=true;
					delta_Hight[i]=(MC.ty[0]-deltaY[i])/2;
				}
			}
			
			if(Index==EQUL_SHOP){
				FullVar.fullVar.sMenu.Pent(2);
			}
			if(Index==EQUL_JNSHOP){
				FullVar.fullVar.sMenu.Pent(2);
			}
			if(Index==EQUL_SIM){
				FullVar.fullVar.simMenu.Pent(2);
			}
			break;
		}
	}

}
