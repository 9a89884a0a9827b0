package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as the host does (MID on an 800x480 landscape screen), stops the frame thread
 * that MC starts, and lets a test step the frames, touch the view and draw, all on one thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {
	protected ActivityController<MID> controller;
	protected MID mid;
	protected FullVar game;

	@Before
	public void startGame() throws InterruptedException {
		// Lets MediaPlayer.create load the music as on a device (Robolectric knows no media by
		// itself), so the game's music players exist.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		game = MC.mc.fullVar;
		stopFrameThreads();
	}

	/** Holds the frame loop, then ends each thread that runs MC.run, so no frame runs behind the test. */
	@SuppressWarnings("removal")
	static void stopFrameThreads() throws InterruptedException {
		MC.isPause = true;
		Thread.sleep(100);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals(MC.class.getName()) && e.getMethodName().equals("run")) {
					t.stop();
					t.join(1000);
					break;
				}
			}
		}
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.FullVar_upData();
			idle();
		}
	}

	/** Steps until the screen is up; fails when it does not come within max frames. */
	protected void untilScreen(int index, int max) {
		for (int i = 0; i < max && MC.canvasIndex != index; i++) {
			frames(1);
		}
		assertEquals(index, MC.canvasIndex);
	}

	/** The intro, then the main menu until its buttons have come in and take touches. */
	protected void toMenu() {
		untilScreen(FullVar.Index_MENU, 100);
		frames(25);
	}

	/** Menu, Play, then the equipment screen of a returning player. */
	protected void toEquipment() {
		toMenu();
		GameData.INIT_GAME = 1;
		tap(400, 440);
		untilScreen(FullVar.Index_EQUT, 60);
	}

	/** Centres of the three mode icons on the map (mo_0's size, at MapMenu.mapData below level 15). */
	static final int[][] MODE_ICON = {{204, 208}, {392, 306}, {319, 135}};

	/**
	 * Packs weapons a and b, the first in hand, picks the mode on the map and taps its intro card:
	 * Loading 2 then leads to the talk (55) on a mode's first stage, else to the stage (20). The
	 * barrels, which lie at random, are cleared so that no stray shot hits one.
	 */
	protected void toStage(int mode, int a, int b) {
		FullVar.PACK_WOOF[0] = a;
		FullVar.PACK_WOOF[1] = b;
		Role.Role_People = 0;
		toEquipment();
		tap(390, 460);
		tap(MODE_ICON[mode][0], MODE_ICON[mode][1]);
		frames(8);
		touch(MotionEvent.ACTION_DOWN, 400, 50);
		frames(1);
		touch(MotionEvent.ACTION_UP, 400, 50);
		untilScreen(FullVar.Index_LOAD, 10);
		untilScreen(GameData.LEVEL[mode] < 1 ? FullVar.Index_TALK : FullVar.Index_GAME, 60);
		Arrays.fill(game.nm.npc, null);
	}

	/** Places a zombie of kind 1 dx before the role, on its line, with hp HP. */
	protected NPC zombie(int dx, int hp) {
		int i = Arrays.asList(game.nm.npc).indexOf(null);
		game.nm.create(1, RoleManager.x + dx, RoleManager.y);
		game.nm.npc[i].NPC_HP = hp;
		return game.nm.npc[i];
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch down then up at a point of the 800x480 design space. */
	protected static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		MC.mc.onTouchEvent(e);
		e.recycle();
		idle();
	}

	protected void back() {
		mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Draws the current screen as the frame thread would. */
	protected static Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(MC.SCREEN_W, MC.SCREEN_H, Bitmap.Config.ARGB_8888);
		MC.mc.paint(new Canvas(b), MC.mc.paint);
		return b;
	}
}
