package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.tellerex.tx.TX;
import com.tellerex.tx.TX_KX;
import com.tellerex.tx.TX_LEI;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StageTest extends GameHarness {
	/** Holds a button down over n frames. */
	void press(int x, int y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	boolean flying(Class<? extends TX> kind) {
		for (TX t : game.tm.tx) {
			if (kind.isInstance(t)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void meleeHitsTheZombieInFrontAndAGrenadeExplodesAroundWhereItLands() {
		GameData.LEVEL[0] = 1;
		toStage(0, 3, 20);
		Role.Role_ZD[1] = 3;
		NPC bitten = zombie(60, 30);
		press(620, 415, 2);
		assertEquals(0, bitten.NPC_HP);
		frames(10);
		assertFalse(Arrays.asList(game.nm.npc).contains(bitten));

		// thrown on the third frame of the throw, it bounces three times, then the fuse burns
		tap(730, 415);
		NPC ahead = zombie(400, 1000), behind = zombie(-700, 1000);
		press(730, 415, 3);
		assertEquals(2, Role.Role_ZD[1]);
		assertTrue(flying(TX_LEI.class));
		for (int i = 0; i < 100 && flying(TX_LEI.class); i++) {
			frames(1);
		}
		frames(12);
		assertTrue(1000 - ahead.NPC_HP > 0);
		assertEquals(0, (1000 - ahead.NPC_HP) % Role.imageData[20][7]);
		assertEquals(1000, behind.NPC_HP);
	}

	@Test
	public void hudPanelUsesHpPotionsAndTheChargedIconCallsAnAirStrike() {
		GameData.LEVEL[0] = 1;
		FullVar.PACK_JN[1] = 22;
		toStage(0, 11, 4);
		GameData.HP_NUMBER = 2;
		GameData.Role_HP = 50;
		tap(100, 50);
		assertEquals(70, GameData.Role_HP);
		GameData.Role_HP = 20;
		tap(100, 50);
		assertEquals(50, GameData.Role_HP);
		assertEquals(0, GameData.HP_NUMBER);
		tap(100, 50);
		assertEquals(50, GameData.Role_HP);

		// skill 22 gives 30 frames of strike, a bomb every third, once the icon recharges past 1
		tap(580, 30);
		Set<TX> bombs = new HashSet<>();
		for (int i = 0; i < 250; i++) {
			frames(1);
			for (TX t : game.tm.tx) {
				if (t instanceof TX_KX) {
					bombs.add(t);
				}
			}
		}
		assertEquals(9, bombs.size());
		tap(580, 30);
		frames(100);
		assertFalse(flying(TX_KX.class));
	}

	@Test
	public void speedAndShotgunDamageSkillsTakeEffect() {
		GameData.LEVEL[0] = 1;
		FullVar.PACK_JN[0] = 5;
		FullVar.PACK_JN[1] = 15;
		toStage(0, 10, 4);
		Role role = game.roleM.role0;
		Role.Role_ZD[0] = 5;

		// speed 9 + 9 * 18 / 100 = 10; a step right is (int) (10 * sin(90 * 3.1415 / 180)), 8 at speed 9
		assertEquals(10, role.ROLESPEED);
		int x = role.x;
		press(180, 380, 1);
		assertEquals(x + 9, role.x);

		// five pellets, each 48 + 48 * 10 / 100
		NPC zombie = zombie(150, 1000);
		press(620, 415, 1);
		frames(1);
		assertEquals(1000 - 5 * 52, zombie.NPC_HP);
	}

	/** A drop of the given kind for the rifle (11), at the role's feet. */
	TX drop(int kind) {
		int i = Arrays.asList(game.tm.tx).indexOf(null);
		game.tm.create(22, RoleManager.x, RoleManager.y, kind, 11, 0);
		return game.tm.tx[i];
	}

	@Test
	public void shotBarrelExplodesAroundAndDropsGoToAmmoOrTheBag() {
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 4);
		Role.Role_ZD[0] = 30;
		game.nm.create(5, RoleManager.x + 150, RoleManager.y);
		NPC barrel = game.nm.npc[0], zombie = zombie(200, 1000);
		press(620, 415, 1);
		frames(2);
		assertNull(game.nm.npc[0]);
		assertTrue(barrel.NPC_HP <= 0);
		assertTrue(1000 - zombie.NPC_HP > 0);
		assertEquals(0, (1000 - zombie.NPC_HP) % Role.imageData[20][7]);

		// a drop at the role's feet: kind 0 is ammo of the weapon, 1 a treasure, 2 ammo or a bag item
		int ammo = GameData.ZD_SUM[1];
		drop(0);
		frames(1);
		assertEquals(ammo + 50, GameData.ZD_SUM[1]);

		int treasures = EqutMenu.pack_fz[1];
		int treasure = drop(1).DJ_ID;
		frames(1);
		assertEquals(treasures + 1, EqutMenu.pack_fz[1]);
		assertEquals(treasure, EqutMenu.packData[1][treasures]);

		ammo = GameData.ZD_SUM[1];
		int items = EqutMenu.pack_fz[0];
		int item = drop(2).DJ_ID;
		frames(1);
		if (item < 7) {
			assertEquals(ammo + 50, GameData.ZD_SUM[1]);
		} else {
			assertEquals(item, EqutMenu.packData[0][items]);
		}
	}
}
