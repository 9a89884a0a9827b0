/*
 * Buys through the shop screen and checks money, ammo and inventory after each purchase. Each buy
 * goes through the same tap, wait, Yes, wait sequence. The cases are a weapon, one weapon too
 * dear, consumables with a full bag, a skill, and a drag past the first page.
 */
package com.mm.collstg;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;

public class ShopTest extends GameHarness {
	/** Taps an item, waits for the buy popup, taps Yes and waits for the popup to close. */
	void buy(int x, int y) {
		tap(x, y);
		frames(10);
		tap(300, 314);
		frames(10);
	}

	@Test
	public void weaponIsBoughtWithItsAmmoOrOffersThePaidShopWhenShort() {
		toEquipment();
		GameData.GAME_MONEY = 1000;
		int pistolAmmo = GameData.ZD_SUM[0];
		tap(170, 460);
		frames(10);
		tap(257, 28);
		buy(243, 125);
		// The weapon costs 800, so 1000 leaves 200, and 24 pistol rounds come with it.
		assertEquals(200, GameData.GAME_MONEY);
		assertEquals(1, EqutMenu.wepSum);
		assertEquals(4, EqutMenu.wepData[0][0]);
		assertEquals(pistolAmmo + 24, GameData.ZD_SUM[0]);

		// This weapon costs more than the 200 left, so Yes offers the paid shop instead; the extra
		// tap opens EQUL_SIM with the money and weapon count unchanged.
		buy(514, 177);
		tap(300, 314);
		assertEquals(EqutMenu.EQUL_SIM, EqutMenu.Index);
		assertEquals(200, GameData.GAME_MONEY);
		assertEquals(1, EqutMenu.wepSum);
	}

	@Test
	public void consumablesAddGrenadesAndFillTheBagButNoFlashGrenade() {
		toEquipment();
		GameData.GAME_MONEY = 2000;
		int grenades = GameData.ZD_SUM[5];
		tap(170, 460);
		frames(10);
		buy(85, 139);
		buy(85, 139);
		// Two buys of the same item add 5 grenades and cost 500 each, 2000 down to 1000, and fill
		// one weapon slot with 20.
		assertEquals(grenades + 10, GameData.ZD_SUM[5]);
		assertEquals(1, EqutMenu.wepSum);
		assertEquals(20, EqutMenu.wepData[0][0]);
		assertEquals(1000, GameData.GAME_MONEY);

		buy(170, 258);
		assertEquals(1, EqutMenu.packData[0][0]);
		assertEquals(1, EqutMenu.pack_fz[0]);
		// The bag item costs 48, so 1000 becomes 952.
		assertEquals(952, GameData.GAME_MONEY);
		// With 32 items the bag counts as full, so the next buy only toasts and charges nothing.
		EqutMenu.pack_fz[0] = 32;
		buy(170, 258);
		assertEquals("道具栏已满", Tools.ToastString);
		assertEquals(952, GameData.GAME_MONEY);

		tap(252, 140);
		assertEquals("闪光弹暂未开放", Tools.ToastString);
		// The flash grenade is refused by a toast and no purchase is selected.
		assertEquals(0, game.sMenu.buyData);
	}

	@Test
	public void skillIsBoughtIntoTheSkillList() {
		toEquipment();
		GameData.GAME_MONEY = 10000;
		tap(280, 460);
		frames(10);
		buy(594, 85);
		// The skill costs 9000 of the 10000.
		assertEquals(1000, GameData.GAME_MONEY);
		assertEquals(1, EqutMenu.jnSum);
		assertEquals(2, EqutMenu.wepData[1][0]);
		assertEquals(1, ShopMenu.bugJnData[2]);
	}

	@Test
	public void firstPageDraggedRightSpringsBack() {
		toEquipment();
		tap(170, 460);
		frames(10);
		tap(150, 28);
		assertEquals(0, game.sMenu.paze_shop);
		touch(MotionEvent.ACTION_DOWN, 30, 400);
		touch(MotionEvent.ACTION_MOVE, 780, 400);
		touch(MotionEvent.ACTION_UP, 780, 400);
		// Thirty frames give the spring-back time to finish.
		frames(30);
		assertEquals(0, game.sMenu.paze_shop);
	}
}
