/*
 * Shows the level-map screen for three game modes. The constructor loads the images into im_shop,
 * and init places one icon per mode from GameData.LEVEL. onDraw and upData, called each frame,
 * slide the map down from above and pulse a selection marker under each icon. Pent handles a tap
 * on an icon: it starts the mode through FullVar, or, for a locked mode 1 or 2 past level 4, opens
 * a paid unlock dialog.
 */
package com.mm.collstg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 关卡地图选择界面
 * 
 * @说明 本类做 关卡地图选择界面
 */
public class MapMenu {

	public static int[] SHOP_WEP = new int[30];
	public final int MAP_BG = 10;
	protected int GAME_BITMAP = 0;
	public final int ImageMax = 40;
	public Bitmap[] im_shop = new Bitmap[ImageMax]; // 图片容器
	public int shop_bg_y;
	public final int SHOPMAX = 20;
	public int[] shop_x = new int[SHOPMAX];
	public int[] shop_y = new int[SHOPMAX];
	public int[] MAX_LEVEL = new int[3];
	/**
	 * Each mode i has two map points, in rows 2i and 2i+1. init reads only the first two numbers
	 * of each row, as an x and a baseline y.
	 */
	public int[][] mapData = { { 204, 248, 32, 29 }, { 214, 319, 35, 27 },
			{ 392, 346, 24, 28 }, { 492, 286, 53, 44 }, { 319, 175, 34, 25 },
			{ 502, 156, 24, 16 } };
	protected double down_sx; // 图标放大缩小

	// =================================================

	public MapMenu() {
		im_shop[0] = Tools.createBitmapByStream("mapmenu", "jpg");
		im_shop[1] = Tools.createBitmapByStream("mo_0");
		im_shop[2] = Tools.createBitmapByStream("mo_1");
		im_shop[3] = Tools.createBitmapByStream("mo_2");
		im_shop[4] = Tools.createBitmapByStream("map_down");
		im_shop[5] = Tools.createBitmapByStream("map_num");
		im_shop[6] = Tools.createBitmapByStream("map_gan");
		init();
	}

	// ==========init========================================
	public void init() {
		for (int i = 0; i < MAX_LEVEL.length; i++) {
			// Integer division rounds progress up to the next multiple of 15: level 0 or 7 gives
			// 15, level 15 gives 30 and level 29 gives 30.
			MAX_LEVEL[i] = (GameData.LEVEL[i] / 15 + 1) * 15;
		}
		// The map starts one full image height above the screen, and upData moves it back down to
		// 0.
		shop_bg_y = -im_shop[0].getHeight();
		// Below level 15 a mode's icon sits on its first point, and from level 15 on it sits on
		// its second. The icon's x is centred on the point and its bottom rests on it; for
		// example, a 60 px wide icon at (204, 248) gets x = 174.
		if (GameData.LEVEL[0] < 15) {
			shop_x[0] = mapData[0][0] - im_shop[1].getWidth() / 2;
			shop_y[0] = mapData[0][1] - im_shop[1].getHeight();
		} else {
			shop_x[0] = mapData[1][0] - im_shop[1].getWidth() / 2;
			shop_y[0] = mapData[1][1] - im_shop[1].getHeight();
		}
		if (GameData.LEVEL[1] < 15) {
			shop_x[1] = mapData[2][0] - im_shop[1].getWidth() / 2;
			shop_y[1] = mapData[2][1] - im_shop[1].getHeight();
		} else {
			shop_x[1] = mapData[3][0] - im_shop[1].getWidth() / 2;
			shop_y[1] = mapData[3][1] - im_shop[1].getHeight();
		}
		if (GameData.LEVEL[2] < 15) {
			shop_x[2] = mapData[4][0] - im_shop[1].getWidth() / 2;
			shop_y[2] = mapData[4][1] - im_shop[1].getHeight();
		} else {
			shop_x[2] = mapData[5][0] - im_shop[1].getWidth() / 2;
			shop_y[2] = mapData[5][1] - im_shop[1].getHeight();
		}
	}

	// =========================释放所有图片容器=================================
	public void closeBitmap() {
		for (int i = 0; i < im_shop.length; i++) {
			Tools.closeimage(im_shop[i]);
		}
	}

	// =============================绘制图形=====================================
	public void onDraw(Canvas g, Paint paint) {
		// 背景图层
		Tools.drawImageME(g, im_shop[0], shop_x[MAP_BG], shop_y[MAP_BG]
				+ shop_bg_y, paint);

		// 关卡图标与等级图层
		for (int i = 0; i < 3; i++) {
			// Each icon and its label add shop_bg_y, so they slide with the map. The label, 80 px
			// below the icon's top, shows the current level, then im_shop[6], then MAX_LEVEL.
			Tools.drawButton(g, im_shop[1 + i], shop_x[i],
					shop_bg_y + shop_y[i], 0, paint);
			Tools.renderNUM(g, im_shop[5], GameData.LEVEL[i], 2, shop_x[i] + 5,
					shop_y[i] + shop_bg_y + 80, 2, paint);
			Tools.drawImageME(g, im_shop[6], shop_x[i] + 45, shop_y[i]
					+ shop_bg_y + 80, paint);
			Tools.renderNUM(g, im_shop[5], MAX_LEVEL[i], 2, shop_x[i] + 65,
					shop_y[i] + shop_bg_y + 80, 2, paint);
		}
		// 选择关卡图层
		paint.setAlpha(255 - (int) (down_sx * 125));
		// Alpha falls as the marker grows: down_sx 0 gives 255, 1 gives 130, and near 2 about 12.
		// Each marker is centred on its icon's bottom edge and scaled about its own centre, and
		// alpha is reset to 255 afterwards.
		for (int i = 0; i < 3; i++) {
			Tools.drawRoScImage_S(g, im_shop[4], shop_x[i]
					+ im_shop[1].getWidth() / 2 - im_shop[4].getWidth() / 2,
					shop_y[i] + im_shop[1].getHeight() - im_shop[4].getHeight()
							/ 2 + shop_bg_y, 0, down_sx, down_sx,
					im_shop[4].getWidth() / 2, im_shop[4].getHeight() / 2,
					paint);
		}
		paint.setAlpha(255);
	}

	// ===================更新===========================
	public void upData() {
		// The map moves down 50 per frame and is clamped at 0. down_sx climbs by 0.05 and wraps to
		// 0 at 2, which makes about 40 frames per pulse.
		shop_bg_y += 50;
		if (shop_bg_y >= 0)
			shop_bg_y = 0;

		down_sx += 0.05;
		if (down_sx >= 2)
			down_sx = 0;
	}

	// ========================点击关卡========================
	public void Pent(int i) {
		switch (i) {
		case 0:
			for (int j = 0; j < 3; j++) {
				if (Tools.getPenDownRect(im_shop[1], shop_x[j], shop_y[j])) {
					// A tap during the help screen finishes the tutorial first: the flag is saved
					// and the screen index switches to the equipment index before the mode checks
					// below run.
					if (MC.canvasIndex == FullVar.Index_HELP) {
						Tools.creatToastStr("恭喜士兵完成新手任务");
						GameData.INIT_GAME = 1;
						Gdata.SaveData();
						MC.canvasIndex = FullVar.Index_EQUT;
					}
					// While RUST_ID is non-zero, taps on icons start nothing.
					if (EqutMenu.RUST_ID != 0)
						continue;
					// 未开通的模式超过第4关后需要开通
					if (SimMenu.OPEN_INIT[j] != 0 || GameData.LEVEL[j] <= 4) {
						GameData.Game_Index = j;
						// A mode only starts when both pack slots hold something other than -1.
						// Otherwise the equipment menu index is reset and a toast asks for a
						// weapon.
						if (FullVar.PACK_WOOF[0] != -1
								&& FullVar.PACK_WOOF[1] != -1) {
							FullVar.fullVar.tm.create(10, 5,
									GameData.Game_Index, 100);
						} else {
							EqutMenu.Index = 0;
							Tools.creatToast("武器背包必须装备武器");
						}
						continue;
					}
					// This is reached only for a locked mode past level 4: mode 0 still starts as
					// normal, while modes 1 and 2 open the unlock dialog priced at 2.
					switch (j) {
					case 0:
						GameData.Game_Index = j;
						if (FullVar.PACK_WOOF[0] != -1
								&& FullVar.PACK_WOOF[1] != -1) {
							FullVar.fullVar.tm.create(10, 5,
									GameData.Game_Index, 100);
						} else {
							EqutMenu.Index = 0;
							Tools.creatToast("武器背包必须装备武器");
						}
						break;
					case 1:
						systemSim(1, 2, "幸存者");
						break;
					case 2:
						systemSim(2, 2, "杀无赦");

					}

				}
			}
			break;
		case 1:
			for (int k = 0; k < 3; k++) {
				if (Tools.getPenDownRect(im_shop[1], shop_x[k], shop_y[k])) {
					switch (MC.canvasIndex) {

					}
				}
			}
			break;

		}
	}

	/**
	 * price is shown in the message. Confirming passes mode + 7 to creatSIM, so mode 1
	 * gives 8 and mode 2 gives 9.
	 */
	public void systemSim(final int mode, int price, String modeName) {
		// The dialog is built on MID.mid. mode is final so the listener can capture it, and
		// cancelling just closes the dialog.
		new AlertDialog.Builder(MID.mid)
				.setTitle("开通" + modeName + "模式剩余关卡")
				.setMessage("仅需 " + price + " 元获得更好游戏体验!")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FullVar.fullVar.creatSIM(mode + 7);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
}
