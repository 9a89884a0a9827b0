package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.tellerex.tx.TX_SM;

import org.junit.Test;

public class ScreensTest extends GameHarness {
	@Test
	public void introShowsForEightyFramesThenTheMenu() {
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		draw();
		// the frame thread may have run a few frames before the harness stopped it
		int n = game.loading.Load_t;
		while (MC.canvasIndex == FullVar.Index_LOAD && n < 100) {
			frames(1);
			n++;
		}
		assertEquals(80, n);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		draw();
	}

	@Test
	public void mapModeNeedsBothWeaponsThenItsCardLoadsTheFirstStageTalkWhichSixTapsEnd() {
		toEquipment();
		FullVar.PACK_WOOF[0] = 2;
		tap(390, 460);
		tap(MODE_ICON[0][0], MODE_ICON[0][1]);
		assertEquals("武器背包必须装备武器", Tools.ToastString);
		assertEquals(EqutMenu.EQUL_ZBEI, EqutMenu.Index);

		FullVar.PACK_WOOF[1] = 4;
		tap(390, 460);
		tap(MODE_ICON[0][0], MODE_ICON[0][1]);
		frames(8);
		assertTrue(game.tm.tx[0] instanceof TX_SM);
		draw();
		touch(MotionEvent.ACTION_DOWN, 400, 50);
		frames(1);
		touch(MotionEvent.ACTION_UP, 400, 50);
		untilScreen(FullVar.Index_LOAD, 10);
		draw();
		untilScreen(FullVar.Index_TALK, 60);
		draw();

		// the talk's six lines: five taps keep it, the sixth leads to the stage
		for (int i = 0; i < 5; i++) {
			tap(400, 240);
		}
		assertEquals(FullVar.Index_TALK, MC.canvasIndex);
		tap(400, 240);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		draw();
	}

	@Test
	public void backOpensThePauseMenuWhoseButtonsContinueShowHelpOrLeave() {
		// Back also ends the talk of a mode's first stage
		toStage(2, 11, 4);
		back();
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		// a mode's first stage opens the help page on its second frame; a tap goes to the buttons
		frames(2);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(1, PauseMenu.Index);
		draw();
		tap(400, 240);
		assertEquals(0, PauseMenu.Index);
		draw();
		back();
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);

		// the buttons: continue, help, back to equipment (returning the magazines to the spare ammo)
		back();
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		tap(400, 206);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		tap(750, 50);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		tap(400, 267);
		assertEquals(1, PauseMenu.Index);
		tap(400, 240);
		Role.Role_ZD[0] = 12;
		int spare = GameData.ZD_SUM[1];
		tap(400, 333);
		assertEquals(spare + 12, GameData.ZD_SUM[1]);
		untilScreen(FullVar.Index_LOAD, 1);
		untilScreen(FullVar.Index_EQUT, 60);
	}
}
