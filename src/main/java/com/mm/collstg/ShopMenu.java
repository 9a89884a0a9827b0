/*
 * Runs an in-game shop drawn on an Android Canvas with two modes that share one animated purchase
 * dialog: a weapon shop of eight 800-pixel pages, and a skill shop of 24 icons laid out nine to a
 * page. Index selects the mode and the dialog text: 0 and 1 are the weapon and skill shops, and 2
 * to 4 swap the message. upData returns Index to 0 or 1 once the dialog has closed again. Touches
 * reach Pent: _id 0 records the drag origin, 2 turns movement into delta_Width, and 1 finishes the
 * gesture by opening the dialog or settling a purchase; penUp does the finishing step for the
 * skill shop. Each frame, upData advances the slide-in, dialog and page-snap animations, and
 * onDraw paints the result. Purchases set the static SHOP_WEP and bugJnData flags and update
 * GameData, EqutMenu, SimMenu and HelpMenu.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ShopMenu {
	/**
	 * Current weapon page, from 0 to SHOPMAX - 1. Page 7 holds the consumables, which follow
	 * different buying rules.
	 */
	public int paze_shop;
	/**
	 * init sets this to -480, and upData adds 50 per frame until it clamps at 0, so both shops
	 * slide down in about ten frames.
	 */
	public int shop_bg_y;// 商店界面y
	public final int BUY_YEX = 0;
	public final int BUY_NO = 1;
	/**
	 * Index 3 of the button arrays, so slot 2 of button_x, button_y and button_sx is not used by
	 * these constants.
	 */
	public final int BUY_BG = 3;
	/**
	 * Dialog state: 1 means upData is opening it, 2 means it is fully open and its text is drawn,
	 * and 0 means it is closing or idle.
	 */
	public int buyData;
	/**
	 * For weapons, the item position within wepData[paze_shop]; for skills, the absolute index
	 * into jnName and bugJnData.
	 */
	public int buyID;
	// 拖动起点X和拖动偏移
	int deltaX, delta_Width;
	/**
	 * Set only once a weapon-page drag has moved more than 10 pixels; while set, upData does not
	 * snap pages and releases cannot pick items.
	 */
	boolean deltaData;
	/**
	 * Horizontal scroll of the skill grid; snapping leaves it at 0, minus the background width, or
	 * minus twice that width.
	 */
	int lev_lay;
	// 技能页左右滑动标记
	boolean lev_right, lev_left;
	/** 游戏图片逻辑计数器 */
	protected int GAME_BITMAP_WEP = 0; // 游戏图片逻辑计数器 0
	protected int GAME_BITMAP_JN = 0; // 技能商店图片
	protected int GAME_BITMAP_ALL = 0; // 通用图片

	/** 商店武器购买情况 */
	public static int[] SHOP_WEP = new int[30];
	/** 技能背包 */
	public static int[] bugJnData = new int[24];
	final public int ImageMax = 40; // 图片最大数量

	final public int SHOPMAX = 8;// 商店最大页数
	public Bitmap[] im_shop = new Bitmap[ImageMax];// 商店面板
	/** im_button[a][b]：b图片序号，a光圈 */
	Bitmap[][] im_button = new Bitmap[2][SHOPMAX];// 按钮
	public int[] bwep_x = new int[SHOPMAX];// 商店武器界面按钮功能坐标
	public int[] bwep_y = new int[SHOPMAX];// 商店武器界面按钮功能坐标
	public int[] shop_x = new int[SHOPMAX];
	public int[] shop_y = new int[SHOPMAX];
	public int[] button_x = new int[20];
	public int[] button_y = new int[20];

	/**
	 * The BUY_BG slot holds the dialog's animation value, passed to drawButton: 10 is the rest
	 * value at which shop taps are accepted, and 0 is the value at which Yes and No respond. The
	 * BUY_YEX and BUY_NO slots are 1 while that button is pressed.
	 */
	public int[] button_sx = new int[20];

	public int Index;
	/**
	 * Per page and per item: {x, y, width, height, weapon number, 50}. The first four are the tap
	 * rectangle on the 800-wide page, and the weapon number indexes wepName and SHOP_WEP.
	 */
	int[][][] wepData;

	public final int JNMAX = 24;
	Bitmap[] im_level = new Bitmap[ImageMax];
	int[] lev_x = new int[JNMAX];
	int[] lev_y = new int[JNMAX];
	boolean BUY_SIM;
	/**
	 * Each row is {name, price}, with the price stored as text and parsed by Tools.getStringToInt
	 * whenever it is shown or charged.
	 */
	static String[][] wepName = { { "板斧", "8000" }, { "锰钢刀", "20000" },
			{ "棒球棍", "500" }, { "斩魂太刀", "200000" }, { "P99", "800" },
			{ "鲁格P08", "10000" }, { "USP", "6000" }, { "Desert Eagle", "20000" },
			{ "战术M9改", "50000" }, { "M3", "15000" }, { "战术M870改", "60000" },
			{ "MP7", "10000" }, { "战术UMP45", "50000" }, { "GLOCK 17双持", "300000" },
			{ "AK 47S", "35000" }, { "汤姆森M1改", "60000" }, { "战术M4A1改", "150000" },
			{ "AWP", "100000" }, { "巴雷特M82", "500000" }, { "M249", "800000" },
			{ "M2手雷5颗", "500" }, { "闪光弹5颗", "400" }, { "高爆手雷5颗", "1000" },
			{ "M24手榴弹5颗", "2000" }, { "手枪弹药24发", "48" }, { "冲锋枪弹药50发", "100" },
			{ "步枪弹药60发", "120" }, { "散弹枪弹药10发", "50" }, { "狙击枪弹药8发", "120" },
			{ "弹药箱", "300" } };
	/**
	 * Skill rows of {name, price}, indexed by the same buyID as bugJnData.
	 */
	String[][] jnName = { { "试炼LV1", "60000" }, { "试炼LV2", "158000" },
			{ "恢复", "9000" }, { "穿甲LV1", "30000" }, { "穿甲LV2", "100000" },
			{ "身手LV2", "90000" }, { "身手LV1", "20000" }, { "速爆", "28000" },
			{ "致命", "100000" }, { "精准", "55000" }, { "冲突LV1", "2500" },
			{ "冲突LV2", "50000" }, { "冲突LV3", "120000" }, { "武装LV1", "2500" },
			{ "武装LV2", "3800" }, { "武装LV3", "120000" }, { "毁灭LV1", "5000" },
			{ "毁灭LV2", "50000" }, { "毁灭LV3", "120000" }, { "改良LV1", "500" },
			{ "改良LV2", "12000" }, { "改良LV3", "90000" }, { "天怒LV1", "50000" },
			{ "天怒LV2", "150000" } };
	// 每页武器数量
	int[] wepNum = { 4, 5, 2, 3, 3, 2, 1, 10 };

	/**
	 * The image loads must come before the layout steps, because centring the dialog reads
	 * im_shop[21] and init reads im_button and im_level sizes. Since init(1) runs last, Index is 1
	 * when construction ends.
	 */
	public ShopMenu() {
		// 商店武器信息组
		// wepData={第一页数据:{第1个武器数据:{x,y,宽,高,武器序号,50},第N个武器:{...}},第N页数据：{},……}
		wepData = new int[][][] {
				{ { 124, 109, 146, 122, 0, 50 },
						{ 420, 95, 283, 112, 1, 50 }, { 68, 280, 317, 106, 2, 50 },
						{ 438, 265, 316, 133, 3, 50 } },
				{ { 172, 73, 142, 104, 4, 50 }, { 390, 118, 249, 119, 5, 50 },
						{ 143, 185, 158, 106, 6, 50 }, { 135, 299, 190, 112, 7, 50 },
						{ 431, 251, 196, 142, 8, 50 } },
				{ { 211, 83, 360, 97, 9, 50 }, { 153, 235, 534, 122, 10, 50 } },
				{ { 73, 81, 259, 169, 11, 50 }, { 400, 61, 354, 186, 12, 50 },
						{ 195, 255, 354, 154, 13, 50 } },
				{ { 52, 65, 327, 153, 14, 50 }, { 408, 59, 361, 163, 15, 50 },
						{ 154, 248, 492, 156, 16, 50 } },
				{ { 129, 104, 568, 120, 17, 50 }, { 68, 246, 685, 143, 18, 50 } },
				{ { 86, 132, 600, 188, 19, 50 } },
				{ { 17, 87, 137, 104, 20, 50 }, { 178, 89, 149, 102, 21, 50 },
						{ 369, 89, 146, 102, 22, 50 }, { 536, 89, 248, 102, 23, 50 },
						{ 104, 219, 132, 79, 24, 50 }, { 270, 219, 174, 79, 25, 50 },
						{ 456, 219, 241, 79, 26, 50 }, { 48, 324, 206, 101, 27, 50 },
						{ 292, 324, 182, 101, 28, 50 }, { 530, 324, 254, 101, 29, 50 } } };

		// Slots 21 to 23 hold the dialog background and its Yes and No images; slot 24 and the
		// page slots 0 to 7 are filled further down.
		im_shop[21] = Tools.createBitmapByStream("buy_bg");
		im_shop[22] = Tools.createBitmapByStream("buy_0");
		im_shop[23] = Tools.createBitmapByStream("buy_1");
		for (int i = 0; i < im_button.length; i++) {
			for (int j = 0; j < im_button[0].length; j++) {
				im_button[i][j] = Tools.createBitmapByStream("shop_a_" + i + "_"
						+ j);
			}
		}
		// 购买弹框居中
		button_x[BUY_BG] = (MC.SCREEN_W - im_shop[21]
				.getWidth()) / 2;

		// The dialog is centred on the screen; for example, an 800-wide screen and a 480-wide
		// background give an x of 160.
		button_y[BUY_BG] = (MC.SCREEN_H - im_shop[21]
				.getHeight()) / 2;
		// Starts at the rest value of 10, so no dialog is open after construction.
		button_sx[BUY_BG] = 10;

		// 按钮的位置
		button_x[BUY_YEX] = button_x[BUY_BG] + 81;
		// Yes and No are placed at fixed offsets inside the dialog background, so moving the
		// dialog moves them as well.
		button_y[BUY_YEX] = button_y[BUY_BG] + 188;
		button_x[BUY_NO] = button_x[BUY_BG] + 288;
		button_y[BUY_NO] = button_y[BUY_BG] + 188;

		// Page images fill im_shop[0..7], matching the page indexes used by shop_x and paze_shop.
		for (int i = 0; i < SHOPMAX; i++) {
			im_shop[i] = Tools.createBitmapByStream(
					"shop_wep_" + i, "jpg");
		}
		this.im_shop[24] = Tools.createBitmapByStream("shop_ym");
		// im_level[0] is the skill background and im_level[1..24] are the skill icons, so icon i
		// sits at slot i + 1.
		this.im_level[0] = Tools.createBitmapByStream("jn_bg");
		for (int i = 0; i < JNMAX; i++) {
			this.im_level[i + 1] = Tools.createBitmapByStream("jn_shop_"
					+ i);
		}
		// Slot 30 is the owned marker drawn over bought skills.
		this.im_level[30] = Tools
				.createBitmapByStream("shop_jn_ym");

		init(0);
		init(1);
	}

	/**
	 * Resets layout for one mode and sets Index. The skill case falls through to default, which
	 * only breaks.
	 */
	public void init(int _index) {
		Index = _index;
		// Restarts the slide-in, so every call animates the panel down from above the screen.
		shop_bg_y = -480;
		// When the equipment canvas is active, the weapon shop opens on page 7, the consumables
		// page.
		if (MC.canvasIndex == FullVar.Index_EQUT) {
			paze_shop = 7;
		}
		switch (_index) {
		case 0:
			for (int i = 0; i < SHOPMAX; i++) {
				// Pages sit side by side at 800-pixel steps, with the current page at x 0; for
				// example, with paze_shop 2, page 3 is at 800 and page 0 at -1600.
				shop_x[i] = i * 800 - paze_shop * 800;
				shop_y[i] = 0;
				// Tab x steps by the tab width plus 5, starting at 140; a 70-wide tab gives 140,
				// 215, 290 and so on.
				bwep_x[i] = (im_button[0][0].getWidth() + 5) * i + 140;
				bwep_y[i] = 10;
			}
			break;
		case 1:
			lev_lay = 0;
			lev_left = lev_right = false;
			for (int i = 0; i < JNMAX; i++) {
				// i % 9 is the slot on a page, % 3 gives its column, and i / 9 shifts it by one
				// background width per page. For example, skill 10 lands on page 1 in column 1,
				// row 0.
				lev_x[i] = (MC.SCREEN_W - im_level[0].getWidth()) / 2 + 40
						+ (im_level[2].getWidth() + 7) * ((i % 9) % 3)
						+ i / 9 * im_level[0].getWidth();
				lev_y[i] = (im_level[2].getHeight() + 10) * ((i % 9) / 3)
						+ 20;
			}
		default:
			break;
		}
	}

	/** 关闭位图 */
	public void closeBitmap() {
		// Releases every slot of each image array through Tools.closeimage, including slots the
		// constructor never filled.
		for (int i = 0; i < im_level.length; i++) {
			Tools.closeimage(im_level[i]);
		}
		for (int i = 0; i < this.im_shop.length; i++) {
			Tools.closeimage(this.im_shop[i]);
		}
		for (int i = 0; i < this.im_button.length; i++) {
			for (int j = 0; j < im_button[0].length; j++) {
				Tools.closeimage(this.im_button[i][j]);
			}
		}
	}

	/**
	 * Draws the active shop, then the dialog layer on top of it, then the dialog text only when
	 * buyData is 2.
	 */
	public void onDraw(Canvas canvas, Paint paint) {
		switch (Index) {
		case 0:
		case 2:
		case 3:
			for (int i = 0; i < SHOPMAX; i++) {
				// Each page is offset by the live drag delta_Width and the slide-in shop_bg_y.
				Tools.drawImageME(canvas, this.im_shop[i], shop_x[i] + delta_Width,
						shop_y[i] + shop_bg_y, paint);
			}
			// 标记已购买的武器
			for (int i = 0; i < wepNum.length - 1; i++) {
				// The outer loop stops before the last page, so consumables never show the owned
				// marker.
				for (int j = 0; j < wepNum[i]; j++) {
					if (SHOP_WEP[wepData[i][j][4]] == 1) {
						// The marker is centred horizontally on the item's rectangle and shifted
						// by the page's offset from the current page; for example, item 0 on page
						// 0 gives 124 + 73 minus half the marker width.
						Tools.drawImageME(canvas, this.im_shop[24],
								wepData[i][j][0] + wepData[i][j][2] / 2
										- this.im_shop[24].getWidth() / 2 + i * 800
										+ delta_Width - paze_shop * 800, wepData[i][j][1]
										+ shop_bg_y, paint);
					}
				}
			}
			// 分页按钮
			for (int i = 0; i < SHOPMAX; i++) {
				// The current page's tab uses the second image row, and all the others use the
				// first.
				if (paze_shop == i) {
					Tools.drawButton(canvas, this.im_button[1][i], bwep_x[i], shop_bg_y
							+ bwep_y[i], 0, paint);
				} else {
					Tools.drawButton(canvas, this.im_button[0][i], bwep_x[i], shop_bg_y
							+ bwep_y[i], 0, paint);
				}
			}
			break;
		case 1:
		case 4:
			// Darkens the area above the panel's lower edge with black at alpha 180, and this area
			// grows as shop_bg_y reaches 0.
			Tools.drawRectFall(canvas, 0, 0, MC.SCREEN_W, shop_bg_y + 440, Color.BLACK, 180,
					paint);
			Tools.drawImageME(canvas, this.im_level[0],
					(MC.SCREEN_W - im_level[0].getWidth()) / 2, shop_bg_y, paint);
			canvas.save();
			// Clipping to the background's inner width (40 from the left, 35 from the right) hides
			// the icons of neighbouring pages while they scroll.
			canvas.clipRect((MC.SCREEN_W - im_level[0].getWidth()) / 2 + 40, 0,
					(MC.SCREEN_W - im_level[0].getWidth()) / 2 + im_level[0].getWidth() - 35,
					im_level[0].getHeight());
			for (int i = 0; i < JNMAX; i++) {
				// Icon positions add the page scroll lev_lay and the live drag, so one set of
				// lev_x values serves all three pages.
				Tools.drawButton(canvas, this.im_level[i + 1], lev_x[i] + lev_lay
						+ delta_Width, lev_y[i] + shop_bg_y, 0, paint);
				if (bugJnData[i] == 1) {
					// The marker is centred on the icon by half the absolute size difference.
					Tools.drawImageME(canvas, im_level[30],
							lev_x[i]
									+ Math.abs(im_level[30].getWidth()
											- im_level[i + 1].getWidth()) / 2 + lev_lay
									+ delta_Width,
							lev_y[i]
									+ Math.abs(im_level[30].getHeight()
											- im_level[i + 1].getHeight()) / 2 + shop_bg_y,
							paint);
				}
			}
			canvas.restore();
			break;
		default:
			break;
		}
		// The dialog is drawn on every frame; its look depends on the button_sx[BUY_BG] value
		// passed to drawButton.
		Tools.drawButton(canvas, this.im_shop[21],
				button_x[BUY_BG], button_y[BUY_BG],
				button_sx[BUY_BG], paint);
		// Pressed images of Yes and No appear only while Pent has flagged them during a touch.
		if (button_sx[BUY_YEX] == 1) {
			Tools.drawButton(canvas, this.im_shop[22], button_x[BUY_YEX],
					button_y[BUY_YEX], 0, paint);
		}
		if (button_sx[BUY_NO] == 1) {
			Tools.drawButton(canvas, this.im_shop[23], button_x[BUY_NO],
					button_y[BUY_NO], 0, paint);
		}
		// Text waits for buyData 2, which upData sets only after the opening animation ends.
		if (buyData == 2) {
			Tools.drawStringME(canvas,
					button_x[BUY_BG] + 290,
					button_y[BUY_BG] + 56, 20, GameData.GAME_MONEY + "", -1,
					0, paint);
			// Index 0 and 1 ask to confirm a price, while 2 to 4 show the not-enough-gold prompts
			// that lead to the SimMenu.
			switch (Index) {
			case 0:
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 110, 24, "是否愿意花费   "
								+ Tools.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1])
								+ "  金币购买", 0xffedd760, 1, paint);
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 150, 26,
						wepName[wepData[paze_shop][buyID][4]][0], -1, 1, paint);
				break;
			case 1:
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 110, 24, "是否愿意花费   "
								+ Tools.getStringToInt(jnName[buyID][1]) + "  金币购买",
						0xffedd760, 1, paint);
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 150, 26, jnName[buyID][0], -1, 1,
						paint);
				break;
			case 2:
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 110, 24, "金币不足,短信购买更实惠",
						0xffedd760, 1, paint);
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 150, 26,
						wepName[wepData[paze_shop][buyID][4]][0], -1, 1, paint);
				break;
			case 3:
			case 4:
				Tools.drawStringME(canvas, button_x[BUY_BG] + 80,
						button_y[BUY_BG] + 120, 24, "金币不足,是否短信购买",
						0xffedd760, 1, paint);
				break;
			}
		}
	}

	/**
	 * Advances one frame of animation. The dialog runs first so that an Index change made there
	 * takes effect in the same call.
	 */
	public void upData() {
		if (buyData == 1) {
			// The int compound assignment truncates toward zero, so from 10 the value steps 8, 6,
			// 4, 2, 0, -1, -2, -3. Reaching -3 snaps it to 0, opens the text, and sets RUST_ID to
			// 8.
			button_sx[BUY_BG] -= 1.5;
			if (button_sx[BUY_BG] < -2) {
				button_sx[BUY_BG] = 0;
				buyData = 2;
				EqutMenu.RUST_ID = 8;
			}
		} else if (buyData == 0) {
			// Closing starts at -2 and steps -2, 1, 4, 7, 10. At rest the value reaches 13, is
			// clamped back to 10, and Index is reset again on every idle frame, so Index 2 to 4
			// last only while a dialog is active.
			button_sx[BUY_BG] += 3;
			if (button_sx[BUY_BG] >= 10) {
				EqutMenu.RUST_ID = 0;
				// The skill prompt (4) returns to the skill shop, and every other value returns to
				// the weapon shop.
				if (Index == 1 || Index == 4) {
					Index = 1;
				} else {
					Index = 0;
				}
				button_sx[BUY_BG] = 10;
			}
		}

		// Slides the panel 50 pixels per frame until it reaches 0.
		shop_bg_y += 50;
		if (shop_bg_y >= 0) {
			shop_bg_y = 0;
		}
		switch (Index) {
		case 0:
			if (!deltaData) {
				// A drag of up to one fifth of the page width, or any rightward drag on the first
				// page, springs back 30 pixels per frame. The shop_x update inside adds 0, so the
				// page does not change.
				if ((delta_Width > 0 && delta_Width <= this.im_shop[0].getWidth() / 5)
						|| ((paze_shop <= 0) && delta_Width > 0)) {
					delta_Width -= 30;
					if (delta_Width <= 0) {
						delta_Width = 0;
						for (int i = 0; i < shop_x.length; i++) {
							shop_x[i] += delta_Width;
						}
						delta_Width = 0;
					}
				} else if (delta_Width > this.im_shop[0].getWidth() / 5) {
					// A longer rightward drag runs on at 70 per frame until it covers a full page,
					// then moves all pages right and decrements paze_shop. For example, with an
					// 800-wide page a drag of 200 finishes after nine frames.
					delta_Width += 70;
					if (delta_Width >= this.im_shop[0].getWidth()) {
						delta_Width = this.im_shop[0].getWidth();
						for (int i = 0; i < shop_x.length; i++) {
							shop_x[i] += delta_Width;
						}
						delta_Width = 0;
						paze_shop--;
					}
				}
				// This is the mirror case for leftward drags: a short drag or one on the last page
				// springs back, while a longer one advances to the next page.
				if ((delta_Width < 0 && delta_Width >= -this.im_shop[0].getWidth() / 5)
						|| ((paze_shop >= shop_x.length - 1) && delta_Width < 0)) {
					delta_Width += 30;
					if (delta_Width >= 0) {
						delta_Width = 0;
						for (int i = 0; i < shop_x.length; i++) {
							shop_x[i] += delta_Width;
						}
						delta_Width = 0;
					}
				} else if (delta_Width < -this.im_shop[0].getWidth() / 5) {
					// Completing a move to the next page also shifts shop_x by a full page and
					// increments paze_shop.
					delta_Width -= 70;
					if (delta_Width <= -this.im_shop[0].getWidth()) {
						delta_Width = -this.im_shop[0].getWidth();
						for (int i = 0; i < shop_x.length; i++) {
							shop_x[i] += delta_Width;
						}
						delta_Width = 0;
						paze_shop++;
						// Reaching page 1 at HelpMenu step 3, or page 7 at step 14, advances the
						// help step and calls closeBitmap on FullVar.fullVar.tm. The tab handler
						// in Pent does the same.
						if (HelpMenu.Index == 3 && paze_shop == 1) {
							HelpMenu.Index++;
							FullVar.fullVar.tm.closeBitmap();
						}
						if (HelpMenu.Index == 14 && paze_shop == 7) {
							HelpMenu.Index++;
							FullVar.fullVar.tm.closeBitmap();
						}
					}
				}
			}
			break;
		case 1:
			// lev_right moves the scroll down to the nearest stop at or below it (0, -W or -2W,
			// where W is the background width), at W/15 per frame.
			if (lev_right) {
				if (lev_lay >= 0) {
					// A positive lev_lay left by a rightward drag on page 0 returns to 0 here.
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= 0) {
						lev_lay = 0;
						lev_right = false;
					}
				} else if (lev_lay >= -im_level[0].getWidth()) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -im_level[0].getWidth()) {
						lev_lay = -im_level[0].getWidth();
						lev_right = false;
					}
				} else {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -im_level[0].getWidth() * 2) {
						lev_lay = -im_level[0].getWidth() * 2;
						lev_right = false;
					}
				}
			} else if (lev_left) {
				// lev_left moves the scroll up to the nearest stop at or above it. For example,
				// with W 600 a lev_lay of -100 climbs by 40 per frame to 0.
				if (lev_lay <= -im_level[0].getWidth() * 2) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -im_level[0].getWidth() * 2) {
						lev_lay = -im_level[0].getWidth() * 2;
						lev_left = false;
					}
				} else if (lev_lay <= -im_level[0].getWidth()) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -im_level[0].getWidth()) {
						lev_lay = -im_level[0].getWidth();
						lev_left = false;
					}
				} else {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= 0) {
						lev_lay = 0;
						lev_left = false;
					}
				}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * _id 0 starts a gesture, 2 updates the drag, and 1 finishes it with a tap or purchase and
	 * then clears all press state.
	 */
	public void Pent(int _id) {
		switch (_id) {
		case 0:
			// The stored origin x is what later movement is measured against; 0 means no origin,
			// so a drag that starts at x 0 is ignored.
			deltaX = MC.tx[0];
			// Yes and No are only live when the dialog is fully open, and pressing them just sets
			// their highlight flag.
			if (button_sx[BUY_BG] == 0) {

				if (Tools.getPenDownRect(im_shop[22],
						button_x[BUY_YEX], button_y[BUY_YEX])) {

					button_sx[BUY_YEX] = 1;
				}
				if (Tools.getPenDownRect(im_shop[22],
						button_x[BUY_NO], button_y[BUY_NO])) {
					button_sx[BUY_NO] = 1;
				}
			}
			// Tabs only respond when no dialog is showing. Every tab is hit-tested with the size
			// of the first tab image.
			if (button_sx[BUY_BG] == 10) {
				for (int i = 0; i < SHOPMAX; i++) {

					if (Tools.getPenDownRect(im_button[0][0], bwep_x[i], bwep_y[i])) {
						paze_shop = i;
						for (int k = 0; k < shop_x.length; k++) {
							shop_x[k] = k * 800 - paze_shop * 800;
						}
						if (HelpMenu.Index == 3 && paze_shop == 1) {
							HelpMenu.Index++;
							FullVar.fullVar.tm.closeBitmap();
						}
						if (HelpMenu.Index == 14 && paze_shop == 7) {
							HelpMenu.Index++;
							FullVar.fullVar.tm.closeBitmap();
						}
					}
				}
			}
			break;
		case 2:
			switch (Index) {
			case 0:
			case 2:
			case 3:
				// The weapon shop follows the full movement once it passes 10 pixels, but only
				// while the dialog is idle.
				if ((Math.abs(MC.tx[0] - deltaX) > 10) && buyData == 0
						&& deltaX != 0) {
					deltaData = true;
					delta_Width = MC.tx[0] - deltaX;
				}
				break;
			case 1:
			case 4:
				// The skill shop scrolls at half the finger movement and does not set deltaData,
				// so its taps depend on delta_Width being 0 in penUp.
				if ((Math.abs((MC.tx[0] - deltaX) / 2) > 10) && buyData == 0
						&& deltaX != 0) {
					delta_Width = (MC.tx[0] - deltaX) / 2;
				}
				break;
			}

			break;
		case 1:
			switch (Index) {
			case 0:
			case 2:
			case 3:
				// Item taps need a closed dialog, no active drag, and no rightward offset left
				// over.
				if (button_sx[BUY_BG] == 10 && !deltaData
						&& delta_Width <= 0 && paze_shop >= 0) {
					for (int i = 0; i < wepNum[paze_shop]; i++) {
						if (Tools.getPenDownRect(wepData[paze_shop][i][0],
								wepData[paze_shop][i][1], wepData[paze_shop][i][2],
								wepData[paze_shop][i][3])) {
							// On the consumables page every item can be rebought. Item 1 only
							// shows a toast, and item 4 also advances the help step.
							if (paze_shop >= 7) {
								buyID = i;
								if (buyID == 1) {// 没有闪光弹
									Tools.creatToast("闪光弹暂未开放");
								} else {
									buyData = 1;
								}
								if (buyID == 4) {
									HelpMenu.Index++;
								}
							} else if (SHOP_WEP[wepData[paze_shop][i][4]] == 0
									&& paze_shop < 7) {
								// Weapons on pages 0 to 6 open the dialog only if not yet owned;
								// two specific items also advance the help step.
								buyID = i;
								buyData = 1;
								if (buyID == 2 && paze_shop == 0) {
									HelpMenu.Index++;
								}
								if (buyID == 0 && paze_shop == 1) {
									HelpMenu.Index++;
								}
							}
						}
					}
				}
				// With the dialog fully open, Yes settles according to Index and No closes the
				// dialog.
				if (button_sx[BUY_BG] == 0) {
					if (Tools.getPenDownRect(im_shop[22],
							button_x[BUY_YEX], button_y[BUY_YEX])) {
						switch (Index) {
						case 0:
							// A regular weapon is charged once: it is flagged owned, appended to
							// EqutMenu.wepData[0] at wepSum, and its price is subtracted from
							// GAME_MONEY.
							if (paze_shop < 7) {
								if (GameData.GAME_MONEY >= Tools
										.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1])) {
									SHOP_WEP[wepData[paze_shop][buyID][4]] = 1;
									EqutMenu.wepData[0][EqutMenu.wepSum] = wepData[paze_shop][buyID][4];
									EqutMenu.wepSum++;
									GameData.GAME_MONEY -= Tools
											.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1]);
									HelpMenu.Index++;
									// When GameData.WEP_ZD_ID for the weapon is 4 or less, addDJ
									// is called with that value plus 1.
									if (GameData.WEP_ZD_ID(wepData[paze_shop][buyID][4]) <= 4) {
										FullVar.fullVar.equtMenu.addDJ(GameData
												.WEP_ZD_ID(wepData[paze_shop][buyID][4]) + 1);
									}
									// Four specific weapons also set a flag in SimMenu.SHOP_SIM.
									switch (wepData[paze_shop][buyID][4]) {
									case 3: // 斩魂太刀
										SimMenu.SHOP_SIM[1] = 1;
										break;
									case 13: // GLOCK 17双持
										SimMenu.SHOP_SIM[2] = 1;
										break;
									case 18: // 巴雷特M82
										SimMenu.SHOP_SIM[4] = 1;
										break;
									case 19:// M249
										SimMenu.SHOP_SIM[5] = 1;
										break;
									default:
										break;
									}
									buyData = 0;
									// Setting -2 with buyData 0 starts the four-frame closing run
									// in upData.
									button_sx[BUY_BG] = -2;
								} else {
									// With too little gold, the dialog restarts its opening from
									// 10 with Index 3, so it reopens showing the not-enough-gold
									// prompt.
									button_sx[BUY_BG] = 10;
									buyData = 1;
									Index = 3;
								}
							} else {
								switch (wepData[paze_shop][buyID][4]) {
								case 20: // M2手雷
								case 21: // 闪光弹
								case 22: // 高爆手雷
								case 23: // M24手榴弹
									// The first grenade purchase also flags the item and adds it
									// to the equipment list, while later purchases only add to the
									// count.
									if (SHOP_WEP[wepData[paze_shop][buyID][4]] == 0) {
										if (GameData.GAME_MONEY >= Tools
												.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1])) {
											// Grenade numbers 20 to 23 map to ZD_SUM slots 5 to 8,
											// and each purchase adds 5.
											GameData.ZD_SUM[(wepData[paze_shop][buyID][4] - 20) + 5] += 5;
											SHOP_WEP[wepData[paze_shop][buyID][4]] = 1;
											EqutMenu.wepData[0][EqutMenu.wepSum] = wepData[paze_shop][buyID][4];
											EqutMenu.wepSum++;
											GameData.GAME_MONEY -= Tools
													.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1]);
											buyData = 0;
											button_sx[BUY_BG] = -2;
										} else {
											button_sx[BUY_BG] = 10;
											buyData = 1;
											Index = 3;
										}
									} else {
										if (GameData.GAME_MONEY >= Tools
												.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1])) {
											GameData.ZD_SUM[(wepData[paze_shop][buyID][4] - 20) + 5] += 5;
											GameData.GAME_MONEY -= Tools
													.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1]);
											buyData = 0;
											button_sx[BUY_BG] = -2;
										} else {
											button_sx[BUY_BG] = 10;
											buyData = 1;
											Index = 3;
										}
									}
									break;
								case 24:
								case 25:
								case 26:
								case 27:
								case 28:
								case 29:
									// Ammunition is stored in the item bag instead of being
									// flagged as owned.
									if (GameData.GAME_MONEY >= Tools
											.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1])) {
										// Numbers 24 to 29 are stored as 1 to 6 in the next free
										// bag slot, and gold is charged only if a slot is free.
										if (EqutMenu.pack_fz[0] < EqutMenu.DJMAX) {
											EqutMenu.packData[0][EqutMenu.pack_fz[0]] = wepData[paze_shop][buyID][4] - 23;
											EqutMenu.pack_fz[0]++;
											GameData.GAME_MONEY -= Tools
													.getStringToInt(wepName[wepData[paze_shop][buyID][4]][1]);
											HelpMenu.Index++;
											buyData = 0;
											button_sx[BUY_BG] = -2;
										} else {
											// When the bag is full, the dialog closes without
											// charging.
											Tools.creatToast("道具栏已满");
											buyData = 0;
											button_sx[BUY_BG] = -2;
										}
									} else {
										button_sx[BUY_BG] = 10;
										buyData = 1;
										Index = 3;
									}
									break;
								}
							}
							break;
						case 2:
							// From a not-enough-gold prompt, Yes opens the SimMenu screen, except
							// on the help canvas where a toast is shown instead.
							if (MC.canvasIndex == FullVar.Index_HELP) {
								Tools.creatToast("请先完成新手任务");
							} else {
								if (Index != 7) {
										button_sx[BUY_BG] = 10;
										buyData = 0;
										FullVar.fullVar.equtMenu.buttom_sx[FullVar.fullVar.equtMenu.B_SIM] = 1;
										FullVar.fullVar.simMenu.init();
										EqutMenu.Index = EqutMenu.EQUL_SIM;
								}
							}
							break;
						case 3:
							if (MC.canvasIndex == FullVar.Index_HELP) {
								Tools.creatToast("请先完成新手任务");
							} else {
								if (Index != 7) {
										button_sx[BUY_BG] = 10;
										buyData = 0;
										FullVar.fullVar.equtMenu.buttom_sx[FullVar.fullVar.equtMenu.B_SIM] = 1;
										FullVar.fullVar.simMenu.init();
										EqutMenu.Index = EqutMenu.EQUL_SIM;
								}
							}
							break;
						}
					}
					// No uses the Yes image for its hit size and closes the dialog without any
					// state change.
					if (Tools.getPenDownRect(im_shop[22],
							button_x[BUY_NO], button_y[BUY_NO])) {
						buyData = 0;
						button_sx[BUY_BG] = -2;
					}
				}
				break;
			case 1:
			case 4:
				penUp();
				break;
			}
			// 按钮进行初始化
			for (int i = 0; i < button_sx.length; i++) {
				// This clears the pressed flags of Yes and No but keeps the dialog's animation
				// value.
				if (i != BUY_BG) {
					button_sx[i] = 0;
				}
			}
			deltaData = false;
			// This clears the origin, so a new gesture must start with _id 0 before a drag counts.
			deltaX = 0;
			break;
		}
	}

	/**
	 * Finishes a skill-shop gesture: it picks a skill on a clean tap, settles Yes or No, then sets
	 * a snap direction and folds the drag into lev_lay.
	 */
	public void penUp() {
		// Icons are hit-tested at page-0 positions, since lev_x and lev_y do not include lev_lay.
		if (delta_Width == 0 && button_sx[BUY_BG] == 10) {
			for (int i = 0; i < JNMAX; i++) {
				// The page number is |lev_lay| / W and the id is page × 9 + slot; with lev_lay at
				// -2W, slot 7 gives 25, which the check rejects because only 24 skills exist.
				if (Tools.getPenDownRect(im_level[1], lev_x[i], lev_y[i])
						&& (Math.abs(lev_lay) / im_level[0].getWidth()) * 9 + i < JNMAX) {
					buyID = (Math.abs(lev_lay) / im_level[0].getWidth()) * 9 + i;
					if (bugJnData[buyID] == 0) {
						buyData = 1;
					}
				}
			}
		}

		if (button_sx[BUY_BG] == 0) {
			if (Tools.getPenDownRect(im_shop[22], button_x[BUY_YEX],
					button_y[BUY_YEX])) {
				// Index 4 is the not-enough-gold prompt, whose Yes opens the SimMenu screen.
				if (Index == 4) {
					if (Index != 7) {
							button_sx[BUY_BG] = 10;
							buyData = 0;
							FullVar.fullVar.equtMenu.buttom_sx[FullVar.fullVar.equtMenu.B_SIM] = 1;
							FullVar.fullVar.simMenu.init();
							EqutMenu.Index = EqutMenu.EQUL_SIM;
					}
				} else {
					// If gold suffices, the skill is flagged, added to EqutMenu.wepData[1] at
					// jnSum, and charged; otherwise the dialog reopens with Index 4.
					if (GameData.GAME_MONEY >= Tools
							.getStringToInt(jnName[buyID][1])) {
						bugJnData[buyID] = 1;// 购买成功
						EqutMenu.wepData[1][EqutMenu.jnSum] = buyID;
						EqutMenu.jnSum++;
						buyData = 0;
						button_sx[BUY_BG] = -2;
						GameData.GAME_MONEY -= Tools.getStringToInt(jnName[buyID][1]);
					} else {
						button_sx[BUY_BG] = 10;
						buyData = 1;
						Index = 4;
					}
				}
			}
			if (Tools.getPenDownRect(im_shop[22], button_x[BUY_NO],
					button_y[BUY_NO])) {
				buyData = 0;
				button_sx[BUY_BG] = -2;
			}
		}
		// Short drags snap back and long drags move one page: with W 600, a drag of -100 sets
		// lev_left and returns to the current page, while -200 sets lev_right and moves on.
		if (delta_Width < 0 && delta_Width > -im_level[0].getWidth() / 4) {
			lev_left = true;
		} else if (delta_Width < -im_level[0].getWidth() / 4) {
			lev_right = true;
		} else if (delta_Width > 0 && delta_Width < im_level[0].getWidth() / 4) {
			lev_right = true;
		} else if (delta_Width > im_level[0].getWidth() / 4) {
			lev_left = true;
		}
		// The drag is folded into the scroll here so the snap animation in upData starts from
		// where the finger left the grid.
		lev_lay += delta_Width;
		delta_Width = 0;
	}

}
