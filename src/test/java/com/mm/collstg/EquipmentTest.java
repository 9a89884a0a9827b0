/*
 * Tests the equipment screen under Robolectric through GameHarness, using taps at 800x480 design
 * coordinates, frame steps and idling of the main looper. Static game state is set directly before
 * each action. The tests cover the tabs and the routes back to the menu, using and selling bag
 * items, the golden egg on a full bag, swapping weapons and skills between two slots, the level
 * badge card, the paid shop, and the unlock offers on the map. The helpers wait fixed frame counts
 * so that popups and lists are in place before the next tap.
 */
package com.mm.collstg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.tellerex.tx.TX_SM;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EquipmentTest extends GameHarness {
	@Test
	public void tabsSwitchPanelsAndBackOrTheCornerButtonLeadsToTheMenu() {
		toEquipment();
		draw();
		// Each bottom tab sets EqutMenu.Index; the shop and skill shop tabs also set sMenu.Index
		// to 0 and 1.
		tap(170, 460);
		assertEquals(EqutMenu.EQUL_SHOP, EqutMenu.Index);
		assertEquals(0, game.sMenu.Index);
		tap(280, 460);
		assertEquals(EqutMenu.EQUL_JNSHOP, EqutMenu.Index);
		assertEquals(1, game.sMenu.Index);
		tap(390, 460);
		assertEquals(EqutMenu.EQUL_MAP, EqutMenu.Index);
		tap(60, 460);
		assertEquals(EqutMenu.EQUL_ZBEI, EqutMenu.Index);
		// The top-right button opens the mount panel, and the first tab leads back from it.
		tap(712, 27);
		assertEquals(EqutMenu.EQUL_MOUNT, EqutMenu.Index);
		tap(60, 460);
		assertEquals(EqutMenu.EQUL_ZBEI, EqutMenu.Index);

		// Back returns to the menu and Play comes back here; the corner button at (770,27) is the
		// second way to the menu.
		back();
		toMenu();
		tap(400, 440);
		untilScreen(FullVar.Index_EQUT, 60);
		tap(770, 27);
		toMenu();
	}

	/** Taps the first slot of the open bag page, waits for its popup, then taps the popup's first button. */
	void useFirstBagSlot() {
		tap(87, 271);
		frames(5);
		tap(146, 297);
	}

	@Test
	public void bagUsesAFirstAidKitAndSellsATreasure() {
		toEquipment();
		// packData[page][slot] holds item ids: item 7 goes on page 0 and item 5 on page 1, each
		// with pack_fz 1.
		EqutMenu.packData[0][0] = 7;
		EqutMenu.pack_fz[0] = 1;
		EqutMenu.packData[1][0] = 5;
		EqutMenu.pack_fz[1] = 1;
		int kits = GameData.HP_NUMBER, money = GameData.GAME_MONEY;
		useFirstBagSlot();
		// Using item 7 adds one to HP_NUMBER and empties its slot.
		assertEquals(kits + 1, GameData.HP_NUMBER);
		assertEquals(0, EqutMenu.packData[0][0]);
		assertEquals(0, EqutMenu.pack_fz[0]);

		// This tap turns to the second page, whose item 5 sells for 1000 gold.
		tap(33, 362);
		useFirstBagSlot();
		assertEquals(money + 1000, GameData.GAME_MONEY);
		assertEquals(0, EqutMenu.pack_fz[1]);
		assertEquals("收入金币+1000", Tools.ToastString);
	}

	@Test
	public void goldenEggFromAFullBagGivesTheKitsThatFit() {
		toEquipment();
		// Filling page 0 with item 8 and setting pack_fz[0] to DJMAX makes the bag full.
		Arrays.fill(EqutMenu.packData[0], 8);
		EqutMenu.pack_fz[0] = EqutMenu.DJMAX;
		// this seed rolls the two first-aid kits
		game.equtMenu.random = new Random(5);
		useFirstBagSlot();
		assertEquals("得到两个急救包", Tools.ToastString);
		// With the bag full, the count stays at DJMAX and the last slot ends up holding item 7.
		assertEquals(EqutMenu.DJMAX, EqutMenu.pack_fz[0]);
		assertEquals(7, EqutMenu.packData[0][EqutMenu.DJMAX - 1]);
	}

	/** Opens a weapon slot (0 top, 1 below), taps Change, then a row of the weapon list. */
	void pickWeapon(int slot, int row) {
		// Slot rows start at y 65 and 205, Change sits 86 below the row's top, and list rows lie
		// 124 apart from y 157.
		int y = slot == 0 ? 65 : 205;
		tap(595, y + 62);
		frames(5);
		tap(400, y + 86);
		frames(20);
		tap(190, 157 + row * 124);
		frames(20);
	}

	@Test
	public void weaponListFillsASlotAndSwapsWithTheOther() {
		toEquipment();
		// wepData[0] is the weapon list the picker shows, and wepSum is its length.
		EqutMenu.wepData[0][0] = 4;
		EqutMenu.wepData[0][1] = 9;
		EqutMenu.wepSum = 2;
		pickWeapon(0, 0);
		pickWeapon(1, 1);
		assertArrayEquals(new int[] {4, 9}, FullVar.PACK_WOOF);
		pickWeapon(0, 1);
		// Picking the weapon already in the other slot swaps the two.
		assertArrayEquals(new int[] {9, 4}, FullVar.PACK_WOOF);
	}

	/** Opens a skill slot (0 left, 1 right), taps Change, then a row of the skill list. */
	void pickSkill(int slot, int row) {
		// Skill slots sit at x 490 and 610, and rows of the skill list lie 100 apart from y 210.
		int x = slot == 0 ? 490 : 610;
		tap(x + 50, 403);
		frames(5);
		tap(x - 40, 319);
		frames(10);
		tap(418, 210 + row * 100);
		frames(10);
	}

	@Test
	public void skillListFillsASlotAndSwapsWithTheOther() {
		toEquipment();
		// wepData[1] is the skill list the picker shows, and jnSum is its length.
		EqutMenu.wepData[1][0] = 2;
		EqutMenu.wepData[1][1] = 10;
		EqutMenu.jnSum = 2;
		pickSkill(0, 0);
		pickSkill(1, 1);
		assertArrayEquals(new int[] {2, 10}, FullVar.PACK_JN);
		pickSkill(0, 1);
		assertArrayEquals(new int[] {10, 2}, FullVar.PACK_JN);
	}

	@Test
	public void levelBadgeOpensTheBadgeCard() {
		toEquipment();
		tap(223, 190);
		frames(8);
		// The badge card shows as a TX_SM in the first slot of game.tm.tx, with RUST_ID set to 10.
		assertTrue(game.tm.tx[0] instanceof TX_SM);
		assertEquals(10, EqutMenu.RUST_ID);
	}

	@Test
	public void paidShopClosedByItsCornerLeavesTheBadgeCardFree() {
		toEquipment();
		// This tap opens the paid shop, and (770,460) is its corner close button.
		tap(40, 30);
		frames(12);
		tap(770, 460);
		assertEquals(EqutMenu.EQUL_ZBEI, EqutMenu.Index);
		tap(223, 190);
		frames(8);
		assertTrue(game.tm.tx[0] instanceof TX_SM);
	}

	/**
	 * Checks the title of the latest AlertDialog, confirms it, and expects SimMenu.SIM_ID to be
	 * set to the offer's id.
	 */
	void unlockOffer(int x, int y, String title, int simId) {
		tap(x, y);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(simId, SimMenu.SIM_ID);
	}

	@Test
	public void paidShopDraggedRightOnItsFirstPageSpringsBack() {
		toEquipment();
		tap(40, 30);
		frames(12);
		// Dragging right from x 30 to 780 on page 0 tries to go before the first page; after 30
		// frames paze_shop is back at 0.
		touch(MotionEvent.ACTION_DOWN, 30, 240);
		touch(MotionEvent.ACTION_MOVE, 780, 240);
		touch(MotionEvent.ACTION_UP, 780, 240);
		frames(30);
		assertEquals(0, game.simMenu.paze_shop);
	}

	@Test
	public void modesOneAndTwoPastLevelFourAskToUnlock() {
		toEquipment();
		// Levels past 4 in modes 1 and 2 make those mode icons, at their MODE_ICON centres, ask to
		// unlock.
		GameData.LEVEL[1] = 5;
		GameData.LEVEL[2] = 5;
		tap(390, 460);
		frames(10);
		unlockOffer(392, 306, "开通幸存者模式剩余关卡", 8);
		unlockOffer(319, 135, "开通杀无赦模式剩余关卡", 9);
	}
}
