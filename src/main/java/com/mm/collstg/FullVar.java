/*
 * Central screen controller: the single instance registers itself in the static fullVar, resets
 * global game state to new-game defaults, reads saved data and starts the loading screen.
 * MC.canvasIndex picks the current screen, and the draw, update, touch and back handlers each
 * switch on it to reach that screen's objects. creatIndex builds a whole screen at once, while
 * creatEQUT and creatGAME build one in numbered stages. Every handler assumes the objects for the
 * current index already exist; the GAME branch, for example, dereferences pent, bg, zBuf, nm and
 * tm.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tellerex.tx.TXManager;

import talravo.smsPack.JniTestHelper;

public class FullVar {

	/**
	 * Screen ids compared against MC.canvasIndex in every dispatcher; they must stay distinct or
	 * switch cases would clash.
	 */
	public static final int Index_EQUT = 21;
	public static final int Index_GAME = 20;
	public static final int Index_HELP = 70;
	public static final int Index_LOAD = 60;
	public static final int Index_MENU = 5;
	public static final int Index_OVER = 40;
	public static final int Index_PAUSE = 22;
	public static final int Index_SLEEP = 25;
	public static final int Index_TALK = 55;

	/**
	 * Points at the most recently constructed instance; onBack goes through it rather than this.
	 */
	public static FullVar fullVar;

	public static boolean BUG_20130117 = false;

	public static int pause_canvas = 0;

	/**
	 * init sets both slots of these two arrays to -1.
	 */
	public static int[] PACK_WOOF = new int[2];
	public static int[] PACK_JN = new int[2];

	public static int First_Open = 0;

	Pent pent;

	BG bg;

	NPCManager nm;

	RoleManager roleM;

	ZBuf zBuf;

	public TXManager tm;

	public Loading loading;

	PauseMenu pauseMenu;

	OverMenu overMenu;
	/**
	 * 是否恢复	BGM
	 */
	public static boolean REST_MUSIC = false;
	/**
	 * True from penDown until the next penUp.
	 */
	public static boolean PENDOWN = false;

	/**
	 * fullVar is assigned before anything else so code reached from here can use it; init writes
	 * its defaults before Gdata.readData runs, so whatever readData stores is not overwritten
	 * afterwards.
	 */
	public FullVar() {
		fullVar = this;
		init();
		Gdata.readData();
		loading = new Loading();
		loading.creatLoad(Loading.CG_TO_MENU);

	}

	/**
	 * Puts money, experience, shop, pack, weapon and level progress back to new-game values.
	 */
	public void init() {
		BUG_20130117 = false;
		REST_MUSIC = false;
		HELP_T = 0;
		
		im_toast = Tools.createBitmapByStream("torde_bg");

		GameData.MOUNT_ZHENDONG = true;
		GameData.MOUNT_JUCHI = true;
		GameData.MOUNT_SOUND = false;
		GameData.MOUNT_XUEYE = false;
		GameData.MOUNT_TX = false;
		MountMenu.MOUNT_OPEN[1] = 1;
		MountMenu.MOUNT_OPEN[2] = 1;
		GameData.INIT_GAME = 0;
		PACK_WOOF[1] = -1;
		PACK_WOOF[0] = -1;
		PACK_JN[1] = -1;
		PACK_JN[0] = -1;
		SimMenu.OPEN_INIT[0] = 1;
		GameData.GAME_MONEY = 1500;
		GameData.HP_NUMBER = 0;
		GameData.ROLE_EXP = 0;
		GameData.ROLE_LEVEL = 0;
		// Experience cap grows by 4000 per level; at level 0 it is 1500, at level 1 it would be
		// 5500.
		GameData.ROLE_EXPMAX = 1500 + GameData.ROLE_LEVEL * 4000;
		for (int i = 0; i < GameData.ZD_SUM.length; i++) {
			GameData.ZD_SUM[i] = 0;
		}
		for (int i = 0; i < ShopMenu.SHOP_WEP.length; i++) {
			ShopMenu.SHOP_WEP[i] = 0;
		}
		for (int i = 0; i < ShopMenu.bugJnData.length; i++) {
			ShopMenu.bugJnData[i] = 0;
		}
		for (int i = 0; i < EqutMenu.packData.length; i++) {
			// Row length is taken from row 0, so every row is assumed as long as the first;
			// pack_fz is indexed by the same i and must be at least as long as packData.
			for (int j = 0; j < EqutMenu.packData[0].length; j++) {
				EqutMenu.packData[i][j] = 0;
			}
			EqutMenu.pack_fz[i] = 0;
		}
		for (int i = 0; i < EqutMenu.wepData.length; i++) {
			for (int j = 0; j < EqutMenu.wepData[0].length; j++) {
				EqutMenu.wepData[i][j] = 0;
			}
		}
		EqutMenu.wepSum = 0;
		EqutMenu.jnSum = 0;
		for (int i = 0; i < GameData.LEVEL.length; i++) {
			GameData.LEVEL[i] = 0;
		}

		for (int i = 0; i < SimMenu.SHOP_SIM.length; i++) {
			SimMenu.SHOP_SIM[i] = 0;

		}
		SimMenu.SIM_DOUBLE_HP = 0;
		SimMenu.SIM_DOUBLE_MONEY = 0;
		SimMenu.SIM_DOUBLE_EXP = 0;
		for (int i = 0; i < SimMenu.OPEN_INIT.length; i++) {
			SimMenu.OPEN_INIT[i] = 0;
		}
	}

	/**
	 * Builds the objects a screen needs, then sets MC.canvasIndex to index in every case, even for
	 * LOAD, SLEEP or an unknown value, where nothing is created.
	 */
	public void creatIndex(int index) {
		switch (index) {
		case Index_MENU:

			gMenu = new GameMenu();
			// The menu and equipment screens get a one-slot effect manager, the game and talk
			// screens TXManager.TXMAX.
			tm = new TXManager(1);
			Gdata.Sound_init(index);
			break;
		case Index_GAME:
			MC.CY = 0;
			MC.CX = 0;

			pent = new Pent();
			bg = new BG();
			roleM = new RoleManager();
			nm = new NPCManager();
			tm = new TXManager(TXManager.TXMAX);
			zBuf = new ZBuf();
			bg.CreatTx();
			Gdata.Sound_init(index);
			if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
				Gdata.open_Music(1);
			}

			break;
		case Index_TALK:
			talk = new Talk();
			MC.CY = 0;
			MC.CX = 0;

			pent = new Pent();
			bg = new BG();
			roleM = new RoleManager();
			nm = new NPCManager();
			tm = new TXManager(TXManager.TXMAX);
			zBuf = new ZBuf();
			bg.CreatTx();
			Gdata.Sound_init(index);
			if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
				Gdata.open_Music(1);
			}

			break;

		// Only resets the pause selection; pauseMenu itself is built by creatGAME(3) and must
		// exist before this screen is drawn.
		case Index_PAUSE:
			PauseMenu.Index = 0;
			break;
		case Index_OVER:
			overMenu = new OverMenu();
			break;
		case Index_HELP:
			helpMenu = new HelpMenu();
			// fall through: the help screen is drawn over the equipment menu
		case Index_EQUT:
			GameData.Role_HP = 70;

			equtMenu = new EqutMenu();
			tm = new TXManager(1);
			Gdata.Sound_init(index);
			if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
				Gdata.open_Music(0);
			}
			break;
		}
		MC.canvasIndex = index;
	}

	/**
	 * Staged equipment-screen setup: 0 builds the base menu, 1 the shop, 2 the mount, map and sim
	 * menus plus sounds, 3 starts music 0, and -1 the help overlay; other values do nothing.
	 */
	public void creatEQUT(int index) {
		switch (index) {
		case 0:
			GameData.Role_HP = 70;

			equtMenu = new EqutMenu();
			tm = new TXManager(1);
			break;
		case 1:
			sMenu = new ShopMenu();
			break;
		case 2:
			mountMenu = new MountMenu();
			mapMenu = new MapMenu();
			simMenu = new SimMenu();
			Gdata.Sound_init(Index_EQUT);
			break;
		case 3:
			if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
				Gdata.open_Music(0);
			}
			break;
		case -1:
			helpMenu = new HelpMenu();
			break;
		}
	}

	/**
	 * Staged game setup; stage 2 calls bg.CreatTx, so stage 0 must have run first or bg is null,
	 * and stage 3 creates the pauseMenu that Index_PAUSE depends on.
	 */
	public void creatGAME(int index) {
		switch (index) {
		case 0:
			MC.CY = 0;
			MC.CX = 0;

			pent = new Pent();
			bg = new BG();
			break;

		case 1:
			roleM = new RoleManager();
			nm = new NPCManager();
			break;
		case 2:
			tm = new TXManager(TXManager.TXMAX);
			zBuf = new ZBuf();
			bg.CreatTx();
			break;
		case 3:
			pauseMenu = new PauseMenu();
			Gdata.Sound_init(Index_GAME);
			if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
				Gdata.open_Music(1);
			}
			break;
		case -1:
			talk = new Talk();
			break;
		}
	}

	Bitmap im_toast;

	/**
	 * Clears to opaque black, draws the current screen, then lays any active toast over
	 * everything. GAME, TALK, OVER and PAUSE share the bg and zBuf world layer and differ only in
	 * what sits on top.
	 */
	public void FullVar_Draw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 255, paint);
		switch (MC.canvasIndex) {
		case Index_MENU:
			gMenu.onDraw(g, paint);
			tm.onDraw(g, paint);
			break;

		case Index_GAME:
		case Index_TALK:
		case Index_OVER:
		case Index_PAUSE:

			bg.onDraw(g, paint);
			zBuf.onDraw(g, this,  paint);
			if (MC.canvasIndex == Index_TALK) {
				talk.onDraw(g, paint);
			} else if (MC.canvasIndex == Index_PAUSE) {

				
				// Index 1 is the tutorial pause opened from FullVar_upData; it keeps the game UI
				// and touch layer visible under the pause menu.
				if (PauseMenu.Index == 1) {
					bg.UIonDraw(g, paint);
					pent.onDraw(g, paint);
				}
				pauseMenu.onDraw(g, paint);
			} else if (MC.canvasIndex == Index_OVER) {
				overMenu.onDraw(g, bg, paint);
			} else {
				bg.UIonDraw(g, paint);

				nm.onDrawX(g, paint);
				tm.onDraw(g, paint);
				pent.onDraw(g, paint);

			}
			break;
		case Index_HELP:
		case Index_EQUT:
			equtMenu.onDwaw(g, paint);
			tm.onDraw(g, paint);
			equtMenu.onDrawXZ(g, paint);
			if (MC.canvasIndex == Index_HELP) {
				helpMenu.onDraw(g, paint);
			}
			break;
		case Index_LOAD:

			loading.onDraw(g, paint);

			break;
		case Index_SLEEP:
			Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 255, paint);
			Tools.drawStringME(g, 0, 240, 25, "点击屏幕继续", 0xffffffff,1,paint);
			break;

		}
		// With GetBitmap false the toast background is centred: on an 800-wide screen with a
		// 400-wide image it starts at x = 200.
		if (Tools.ToastTime > 0) {
			if (!Tools.GetBitmap) {

				Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 160, paint);

				Tools.drawImageME(g, im_toast, (MC.SCREEN_W - im_toast.getWidth()) / 2,
						(MC.SCREEN_H - im_toast.getHeight()) / 2, paint);
				Tools.drawStringME(g, 0, 240, 26, Tools.ToastString,
						0xffffffff,1,paint);
			} else {
				Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 160, paint);
				Tools.drawStringME(g, 0, 340, 26, Tools.ToastString,
						0xffffffff,1,paint);

			}
		}

	}
	GameMenu gMenu;
	ShopMenu sMenu;
	int HELP_T = 0;
	/**
	 * ToastTime falls by one each tick and is clamped at 0, which also clears GetBitmap so the
	 * next toast starts in image mode.
	 */
	public void FullVar_upData() {
		Tools.ToastTime--;
		if (Tools.ToastTime <= 0) {
			Tools.ToastTime = 0;
			Tools.GetBitmap = false;
		}
		
		switch (MC.canvasIndex) {
		case Index_MENU:
			gMenu.upData();
			tm.upData();
			break;

		case Index_GAME:
			pent.upData();
			zBuf.upData(this);
			bg.upData();
			// While the current level's LEVEL entry is below 1, ticks are counted; on tick 2 the
			// tutorial pause opens. The cap at 50 stops the counter from growing, and since it
			// never returns to 2 the pause opens once until init resets HELP_T.
			if (GameData.LEVEL[GameData.Game_Index] < 1) {
				HELP_T++;
				if (HELP_T == 2) {
					creatIndex(Index_PAUSE);
					PauseMenu.Index = 1;
				}
				if (HELP_T > 50) {
					HELP_T = 50;
				}
			}
			break;
		case Index_PAUSE:
			pauseMenu.upData();
			break;
		case Index_OVER:			
			overMenu.upData();
			break;

		case Index_EQUT:
			equtMenu.upData();
			tm.upData();
			break;
		case Index_HELP:
			helpMenu.upData();
			equtMenu.upData();
			tm.upData();
			break;
		case Index_LOAD:
			loading.upData();
			break;
		}
		
		// Set by getRestart; reopens the last music_id on the next tick and clears itself so it
		// fires only once.
		if (REST_MUSIC) {
			if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
				Gdata.open_Music(Gdata.music_id);
			}
			REST_MUSIC = false;
		}
	}

	/**
	 * Any touch clears MC.isPause; on the sleep screen it also schedules music to resume.
	 */
	public void penDown() {
		PENDOWN = true;
		MC.isPause = false;
		switch (MC.canvasIndex) {

		case Index_MENU:
			gMenu.penDown();
			break;
		case Index_GAME:
			pent.penDonw();
			bg.penDown();
			roleM.penDown(pent);

			break;

		case Index_HELP:
			helpMenu.penDown();
			if (helpMenu.getPenDonw()) {
				equtMenu.Pent(0);
			}
			break;
		case Index_PAUSE:
			pauseMenu.penDown();
			break;
		case Index_OVER:
			overMenu.penDown();
			break;
		case Index_EQUT:
			equtMenu.Pent(0);
			break;
		case Index_SLEEP:
			getRestart();
			break;
		case Index_TALK:
			talk.penDown();
			break;
		}
	}

	/**
	 * After the equipment menu handles the release, both touch points in MC.tx and MC.ty are
	 * zeroed.
	 */
	public void penUp() {
		PENDOWN = false;
		switch (MC.canvasIndex) {

		case Index_MENU:
			gMenu.penUp();
			break;
		case Index_GAME:
			pent.penUp();
			roleM.penUp(pent);

			break;
		case Index_HELP:
			if (helpMenu.getPenDonw()) {
				equtMenu.Pent(1);
				MC.tx[0] = MC.ty[0] = 0;
				MC.tx[1] = MC.ty[1] = 0;
			}
			break;
		case Index_PAUSE:
			pauseMenu.penUp();
			break;
		case Index_EQUT:
			
			equtMenu.Pent(1);
			MC.tx[0] = MC.ty[0] = 0;
			MC.tx[1] = MC.ty[1] = 0;
			break;
		}
	}

	public void penMove() {
		switch (MC.canvasIndex) {
		case Index_GAME:
			pent.penMove();
			roleM.penMove(pent);
			break;

		case Index_EQUT:
			equtMenu.Pent(2);
			break;
		case Index_HELP:
			equtMenu.Pent(2);
			break;
		}
	}

	/**
	 * Back exits from the menu, opens pause from the game, and returns to the game from pause or
	 * talk by setting canvasIndex directly; HELP and LOAD ignore it.
	 */
	public void onBack() {
		switch (MC.canvasIndex) {
		case Index_MENU:
			Tools.ExitGame();
			break;
		case Index_GAME:
			fullVar.creatIndex(Index_PAUSE);

			break;
		case Index_PAUSE:
			MC.canvasIndex = Index_GAME;
			break;
		case Index_EQUT:
			
			fullVar.loading.creatLoad(Loading.EQUT_TO_MENU);

			break;
		case Index_SLEEP:
			getRestart();
			break;
		case Index_OVER:
			overMenu.penDown();
			break;
		case Index_TALK:
			MC.canvasIndex = Index_GAME;
			talk.closeBitmap();
			break;
		}
	}

	/**
	 * Closes music only if it is switched on; getRestart reverses this through REST_MUSIC on the
	 * next update.
	 */
	public void getPause() {
		if (Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN) {
			Gdata.close_Music();
		}
		MC.isPause = true;
	}

	public void getRestart() {
		
		MC.isPause = false;
		REST_MUSIC = true;
	}

	public EqutMenu equtMenu;
	HelpMenu helpMenu;
	MountMenu mountMenu;
	SimMenu simMenu;
	MapMenu mapMenu;
	Talk talk;

	/**
	 * Stores the chosen id in SimMenu.SIM_ID, then passes that same value to JniTestHelper.setSMS.
	 */
	public void creatSIM(int index) {
		SimMenu.SIM_ID = index;
		JniTestHelper.setSMS(SimMenu.SIM_ID);


	}

}
