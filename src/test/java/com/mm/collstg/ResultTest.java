package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;

public class ResultTest extends GameHarness {
	@After
	public void unpaid() {
		PaidPurchase.install(false);
	}

	/** Steps frames at about the frame thread's pace (zombies' attacks run on the clock) until the screen is up. */
	void untilScreenPaced(int index) throws InterruptedException {
		for (int i = 0; i < 300 && MC.canvasIndex != index; i++) {
			Thread.sleep(15);
			frames(1);
		}
		assertEquals(index, MC.canvasIndex);
	}

	/** The tally, a line each 10 frames, takes a tap only once it is all out; the tap leads back to equipment. */
	void tapBackToEquipment(int tallyFrames) {
		tap(400, 240);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		frames(tallyFrames);
		tap(400, 240);
		untilScreen(FullVar.Index_LOAD, 1);
		untilScreen(FullVar.Index_EQUT, 60);
	}

	@Test
	public void timedModeShowsItsFirstWaveAtOnceAndIsLostWhenTheTimeRunsOut() {
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 4);
		// after the countdown, wave 1 of level 1: 3 zombies at once and 10 s more
		frames(100);
		int zombies = 0;
		for (NPC n : game.nm.npc) {
			zombies += n instanceof NPC1 ? 1 : 0;
		}
		assertEquals(GameData.MoHitNum[0][1][1], zombies);
		assertEquals(zombies, GameData.Game_NpcNum);
		assertEquals(GameData.MoHitNum[0][1][2] * 100 - 4, GameData.Mo_time);

		// 4 hundredths a frame; at 0 the mode is lost and the rewards are halved
		GameData.Mo_time = 40;
		Role.L_MONEY = 300;
		int money = GameData.GAME_MONEY;
		frames(9);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		frames(1);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		assertEquals(OverMenu.RW_FULL, OverMenu.Index);
		frames(1);
		assertEquals(money + 150, GameData.GAME_MONEY);
		draw();
	}

	@Test
	public void escortModeSpawnsAtTheEdgesOneAtATimeAndIsLostWhenTheSurvivorDies() throws InterruptedException {
		GameData.LEVEL[1] = 1;
		toStage(1, 11, 4);
		frames(100);
		int alive = GameData.Game_NpcNum;
		for (int i = 0; i < 30; i++) {
			frames(1);
			if (GameData.Game_NpcNum != alive) {
				assertEquals(++alive, GameData.Game_NpcNum);
				boolean atEdge = false;
				for (NPC n : game.nm.npc) {
					atEdge |= n != null && n.x % GameData.MapLong == 0;
				}
				assertTrue(atEdge);
			}
		}
		assertTrue(alive >= 2);

		// a zombie at the survivor bites it, 3 a bite
		game.nm.create(1, 1200, 440);
		GameData.TF_HP = 6;
		untilScreenPaced(FullVar.Index_OVER);
		assertTrue(GameData.TF_HP <= 0);
		assertEquals(OverMenu.RW_FULL, OverMenu.Index);
	}

	@Test
	public void clearingTheLastWaveWinsTheModeAndItsResultAddsTheRewards() {
		GameData.LEVEL[2] = 1;
		toStage(2, 17, 4);
		Role.Role_ZD[0] = 5;
		// the last wave of level 1 under way, its last zombie before the role
		GameData.Game_LevelNpc = GameData.MoHitNum[2][1][0];
		GameData.Game_NpcSum = 0;
		GameData.Game_NpcNum = 1;
		zombie(150, 25);
		int money = GameData.GAME_MONEY;
		touch(MotionEvent.ACTION_DOWN, 620, 415);
		frames(1);
		touch(MotionEvent.ACTION_UP, 620, 415);
		frames(2);
		assertEquals(0, GameData.Game_NpcNum);
		assertEquals(1, Role.L_KILLNPC);

		untilScreen(FullVar.Index_OVER, 200);
		assertEquals(OverMenu.RW_GAMESUCCESS, OverMenu.Index);
		assertEquals(2, GameData.LEVEL[2]);
		frames(1);
		assertTrue(Role.L_MONEY > 0);
		assertEquals(money + Role.L_MONEY, GameData.GAME_MONEY);
		GameData.GAME_MONEY = 0;
		GameData.LEVEL[2] = 0;
		Gdata.readData();
		assertEquals(money + Role.L_MONEY, GameData.GAME_MONEY);
		assertEquals(2, GameData.LEVEL[2]);
		// the win's own banner: at these two points the task's banner differs from it
		Bitmap banner = Tools.createBitmapByStream("game_success"), screen = draw();
		for (int x : new int[] {30, 125}) {
			assertEquals(banner.getPixel(x, 30), screen.getPixel((800 - banner.getWidth()) / 2 + x,
					game.overMenu.over_y[0] + 30));
		}
		tapBackToEquipment(70);
	}

	/** China Mobile's SMS billing, answering paid. */
	static class PaidPurchase extends SMSPurchase {
		static void install(boolean on) {
			instance = on ? new PaidPurchase() : null;
		}

		@Override
		public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
			listener.onBillingFinish(ORDER_OK, new HashMap<String, String>());
		}
	}

	@Test
	public void zombieBitesTheRoleToDeathThenAPaidReviveOrGivingUpWithCutRewards() throws InterruptedException {
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 4);
		GameData.Role_HP = 8;
		NPC zombie = zombie(150, 1000);
		untilScreenPaced(FullVar.Index_OVER);
		assertTrue(zombie.x < RoleManager.x + 150);
		assertEquals(OverMenu.RW_LIFE, OverMenu.Index);
		draw();

		PaidPurchase.install(true);
		tap(200, 380);
		assertEquals(7, SimMenu.SIM_ID);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(70, GameData.Role_HP);

		GameData.Role_HP = 4;
		untilScreenPaced(FullVar.Index_OVER);
		Role.L_MONEY = 500;
		int money = GameData.GAME_MONEY;
		tap(595, 380);
		assertEquals(OverMenu.RW_DEAD, OverMenu.Index);
		frames(1);
		assertEquals(money + 100, GameData.GAME_MONEY);
		draw();
		tapBackToEquipment(7);
	}
}
