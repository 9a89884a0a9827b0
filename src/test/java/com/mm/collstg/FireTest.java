package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.tellerex.tx.TX;
import com.tellerex.tx.TXManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FireTest extends GameHarness {
	/** Bullets in flight. */
	int bullets() {
		int n = 0;
		for (TX t : game.tm.tx) {
			n += t != null && t.ID == TXManager.TX_ROLE_ZD ? 1 : 0;
		}
		return n;
	}

	/** Steps frames, each after a short pause, until the role's action is over (animations run on the clock). */
	void untilIdle(Role role, int action) throws InterruptedException {
		for (int i = 0; i < 100 && role.actionID == action; i++) {
			Thread.sleep(20);
			frames(1);
		}
		assertTrue(role.actionID != action);
	}

	@Test
	public void pistolFiresOncePerPressAndTheOtherSlotSwapsToAShotgunOfThreePellets() throws InterruptedException {
		GameData.LEVEL[0] = 1;
		toStage(0, 4, 9);
		Role.Role_ZD[0] = 16;
		Role.Role_ZD[1] = 7;
		// a pistol shot needs more than 3 frames since the last one
		frames(5);

		// held over ten frames, the pistol fires once; a second press fires again
		for (int shot = 1; shot <= 2; shot++) {
			touch(MotionEvent.ACTION_DOWN, 620, 415);
			frames(1);
			assertEquals(1, bullets());
			frames(9);
			assertEquals(16 - shot, Role.Role_ZD[0]);
			touch(MotionEvent.ACTION_UP, 620, 415);
			frames(10);
		}

		// the other slot's button hands over to role 1 and the shotgun, whose press fires 3 pellets
		tap(730, 415);
		assertEquals(1, Role.Role_People);
		assertEquals(9, Role.Role_ID);
		assertEquals(0, bullets());
		touch(MotionEvent.ACTION_DOWN, 730, 415);
		frames(1);
		assertEquals(3, bullets());
		assertEquals(6, Role.Role_ZD[1]);
		assertEquals(14, Role.Role_ZD[0]);
	}

	@Test
	public void sniperBulletPiercesWithSkill4BonusAndDualPistolsFireTwoBulletsWhileHeld() throws InterruptedException {
		GameData.LEVEL[0] = 1;
		FullVar.PACK_JN[0] = 4;
		toStage(0, 17, 13);
		Role.Role_ZD[0] = 5;
		Role.Role_ZD[1] = 40;
		NPC near = zombie(100, 1000), far = zombie(300, 1000);

		// one bullet hits both; each hit takes 58 + 58 * 20 / 100
		touch(MotionEvent.ACTION_DOWN, 620, 415);
		frames(1);
		touch(MotionEvent.ACTION_UP, 620, 415);
		assertEquals(1, bullets());
		assertEquals(4, Role.Role_ZD[0]);
		frames(10);
		assertEquals(69, 1000 - near.NPC_HP);
		assertTrue(1000 - far.NPC_HP > 0);
		assertEquals(0, (1000 - far.NPC_HP) % 69);

		// dual pistols: two bullets a shot, shots going on while the button is held
		tap(730, 415);
		touch(MotionEvent.ACTION_DOWN, 730, 415);
		frames(1);
		assertEquals(2, bullets());
		assertEquals(39, Role.Role_ZD[1]);
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			frames(1);
		}
		int held = Role.Role_ZD[1];
		assertTrue(held < 38);
		touch(MotionEvent.ACTION_UP, 730, 415);
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			frames(1);
		}
		assertEquals(held, Role.Role_ZD[1]);
	}

	@Test
	public void reloadButtonLoadsSpareAmmoAndAnEmptiedGunBuysAMagazineOnTheFrameThread() throws Throwable {
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 4);
		Role rifle = game.roleM.role0;
		Role.Role_ZD[0] = 1;
		GameData.ZD_SUM[1] = 2;
		tap(735, 320);
		assertEquals(rifle.Role_Frame_Loaded, rifle.actionID);
		untilIdle(rifle, rifle.Role_Frame_Loaded);
		assertEquals(3, Role.Role_ZD[0]);
		assertEquals(0, GameData.ZD_SUM[1]);

		// held fire empties the magazine on the frame thread; with no spare ammo a magazine is bought
		GameData.GAME_MONEY = 1000;
		touch(MotionEvent.ACTION_DOWN, 620, 415);
		Throwable[] thrown = new Throwable[1];
		Thread frameThread = new Thread(() -> {
			try {
				for (int i = 0; i < 100 && GameData.GAME_MONEY == 1000; i++) {
					Thread.sleep(20);
					game.FullVar_upData();
				}
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		frameThread.start();
		frameThread.join();
		if (thrown[0] != null) {
			throw thrown[0];
		}
		idle();
		assertEquals(1000 - Role.imageData[11][8], GameData.GAME_MONEY);
		assertEquals("弹药不足,自动购买弹药,金币  -100", ShadowToast.getTextOfLatestToast());
		assertEquals(rifle.Role_Frame_Loaded, rifle.actionID);
		touch(MotionEvent.ACTION_UP, 620, 415);
		untilIdle(rifle, rifle.Role_Frame_Loaded);
		assertEquals(30, Role.Role_ZD[0]);
	}
}
