/*
 * Drives a settings panel with six options, whose on/off states are kept in the static MOUNT_OPEN
 * and each paired with a GameData flag, plus a default button and an OK button. penDown flips a
 * tapped option and its flag through MountDate and marks a pressed button. penUp applies the
 * defaults, or sets EqutMenu.Index to 0 for OK. onDraw shows the buttons only while pressed, and
 * upData slides the panel down from above.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 基本设置界面
 * 
 * @说明 本类为 基本设置界面
 */
public class MountMenu {

	protected final int UI_BG = 0;
	protected int GAME_BITMAP = 0;
	public final int BUTTON_BG = 7;
	public final int BUTTON_MOREN = 8;
	public final int BUTTON_OK = 9;
	public final int ImageMax = 40;
	public Bitmap[] im_mount = new Bitmap[ImageMax]; // 图片容器
	protected int mount_bg_y;
	protected int[] mount_x = new int[20];
	protected int[] mount_y = new int[20];
	protected int[] mount_sx = new int[20];
	public static int[] MOUNT_OPEN = new int[6];

	// ==============================================
	public MountMenu() {
		BitmapInit();
		init();
	}

	public void init() {
		// The panel is centred on the 800x480 layout, and every control is an offset from its
		// corner. Options sit in two columns (x+227, x+526) of three rows (y+111, y+175, y+243),
		// and the buttons sit at y+306. For a 600x400 panel the corner is (100, 40) and mount_bg_y
		// starts at -440, so nine upData calls bring it to 0.
		mount_x[BUTTON_BG] = (MC.SCREEN_W - im_mount[0].getWidth()) / 2;
		mount_y[BUTTON_BG] = (MC.SCREEN_H - im_mount[0].getHeight()) / 2;
		mount_bg_y = -(mount_y[BUTTON_BG] + im_mount[0].getHeight());
		mount_x[BUTTON_MOREN] = mount_x[BUTTON_BG] + 215;
		mount_y[BUTTON_MOREN] = mount_y[BUTTON_BG] + 306;
		mount_x[BUTTON_OK] = mount_x[BUTTON_BG] + 419;
		mount_y[BUTTON_OK] = mount_y[BUTTON_BG] + 306;
		mount_x[0] = mount_x[BUTTON_BG] + 227;
		mount_y[0] = mount_y[BUTTON_BG] + 111;
		mount_x[1] = mount_x[BUTTON_BG] + 227;
		mount_y[1] = mount_y[BUTTON_BG] + 175;
		mount_x[2] = mount_x[BUTTON_BG] + 227;
		mount_y[2] = mount_y[BUTTON_BG] + 243;
		mount_x[3] = mount_x[BUTTON_BG] + 526;
		mount_y[3] = mount_y[BUTTON_BG] + 111;
		mount_x[4] = mount_x[BUTTON_BG] + 526;
		mount_y[4] = mount_y[BUTTON_BG] + 175;
		mount_x[5] = mount_x[BUTTON_BG] + 526;
		mount_y[5] = mount_y[BUTTON_BG] + 243;
	}

	// ================================================
	public void BitmapInit() {

		im_mount[0] = Tools.createBitmapByStream("mount_bg");
		im_mount[1] = Tools.createBitmapByStream("mount_0");
		im_mount[2] = Tools.createBitmapByStream("mount_1");
		im_mount[3] = Tools.createBitmapByStream("mount_2");
	}

	// =========================释放所有图片容器=================================
	public void closeBitmap() {
		for (int i = 0; i < im_mount.length; i++) {
			Tools.closeimage(im_mount[i]);
		}
	}

	// ================================================
	public void onDraw(Canvas g, Paint paint) {
		// Only the background and the option images add mount_bg_y; the two buttons are drawn at
		// their final place.
		Tools.drawImageME(g, im_mount[0], mount_x[BUTTON_BG], mount_y[BUTTON_BG]
				+ mount_bg_y, paint);
		if (mount_sx[BUTTON_MOREN] == 1) {
			Tools.drawButton(g, im_mount[1], mount_x[BUTTON_MOREN],
					mount_y[BUTTON_MOREN], 0, paint);
		}
		if (mount_sx[BUTTON_OK] == 1) {
			Tools.drawButton(g, im_mount[2], mount_x[BUTTON_OK],
					mount_y[BUTTON_OK], 0, paint);
		}
		for (int i = 0; i < MOUNT_OPEN.length; i++) {
			// im_mount[3] is drawn over each option whose flag is 0.
			if (MOUNT_OPEN[i] == 0)
				Tools.drawImageME(g, im_mount[3], mount_x[i], mount_y[i]
						+ mount_bg_y, paint);
		}
	}

	// ==========================================================
	public void upData() {
		mount_bg_y += 50;
		if (mount_bg_y >= 0)
			mount_bg_y = 0;
	}

	// ========================================
	public void penDown() {
		// Both buttons are hit-tested with the size of im_mount[1].
		if (Tools.getPenDownRect(im_mount[1], mount_x[BUTTON_MOREN],
				mount_y[BUTTON_MOREN])) {
			mount_sx[BUTTON_MOREN] = 1;
		}
		if (Tools.getPenDownRect(im_mount[1], mount_x[BUTTON_OK],
				mount_y[BUTTON_OK])) {
			mount_sx[BUTTON_OK] = 1;
		}

		for (int i = 0; i < MOUNT_OPEN.length; i++) {
			if (Tools.getPenDownRect(im_mount[3], mount_x[i], mount_y[i])) {
				// MountDate flips the GameData setting first, and then |x - 1| turns 0 into 1 and
				// 1 into 0. The option and its setting therefore stay paired only if they matched
				// before the tap.
				MountDate(i);
				MOUNT_OPEN[i] = Math.abs(MOUNT_OPEN[i] - 1);
			}
		}
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_mount[1], mount_x[BUTTON_MOREN],
				mount_y[BUTTON_MOREN])) {
			// 默认按钮
			for (int i = 0; i < MOUNT_OPEN.length; i++) {
				// Default state: options 1 and 2 are set, matching MOUNT_ZHENDONG and MOUNT_JUCHI =
				// true below, as FullVar.init sets them.
				if (i == 1 || i == 2) {
					MOUNT_OPEN[i] = 1;
				} else {
					MOUNT_OPEN[i] = 0;
				}
			}
			Gdata.open_Music(Gdata.music_id);
			Gdata.MUSIC_MOUNT = 0;
			GameData.MOUNT_ZHENDONG = true;
			GameData.MOUNT_JUCHI = true;
			GameData.MOUNT_SOUND = false;
			GameData.MOUNT_XUEYE = false;
			GameData.MOUNT_TX = false;
			mount_sx[BUTTON_MOREN] = 1;
		}
		if (Tools.getPenDownRect(im_mount[1], mount_x[BUTTON_OK],
				mount_y[BUTTON_OK])) {
			mount_sx[BUTTON_OK] = 1;
			EqutMenu.Index = 0;
		}
		// Clearing every press flag here, including any set just above, means pressed images
		// appear only between down and up.
		for (int i = 0; i < mount_sx.length; i++) {
			mount_sx[i] = 0;
		}
	}

	public void MountDate(int i) {
		// Cases 1 to 5 each invert one GameData flag, case 0 hands music to Gdata.MusicMount, and
		// any other index does nothing.
		switch (i) {
		case 0:
			Gdata.MusicMount();

			break;
		case 1:
			if (GameData.MOUNT_ZHENDONG) {
				GameData.MOUNT_ZHENDONG = false;
			} else {
				GameData.MOUNT_ZHENDONG = true;
			}
			break;
		case 2:
			if (GameData.MOUNT_JUCHI) {
				GameData.MOUNT_JUCHI = false;
			} else {
				GameData.MOUNT_JUCHI = true;
			}
			break;
		case 3:
			if (GameData.MOUNT_SOUND) {
				GameData.MOUNT_SOUND = false;
			} else {
				GameData.MOUNT_SOUND = true;
			}
			break;
		case 4:
			if (GameData.MOUNT_XUEYE) {
				GameData.MOUNT_XUEYE = false;
			} else {
				GameData.MOUNT_XUEYE = true;
			}
			break;
		case 5:
			if (GameData.MOUNT_TX) {
				GameData.MOUNT_TX = false;
			} else {
				GameData.MOUNT_TX = true;
			}
			break;
		}
	}
}
