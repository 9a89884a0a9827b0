package com.mm.collstg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TutorialTest extends GameHarness {
	@Test
	public void firstRunPlaysTheTutorialWhereOnlyTheHighlightedAreaReacts() {
		toMenu();
		tap(400, 440);
		untilScreen(FullVar.Index_HELP, 60);
		assertEquals(0, HelpMenu.Index);
		draw();

		// step 0, the shop tab: the map tab and the settings button do nothing
		tap(390, 460);
		tap(712, 27);
		assertEquals(EqutMenu.EQUL_ZBEI, EqutMenu.Index);
		assertEquals(0, HelpMenu.Index);
		tap(170, 460);
		frames(10);
		assertEquals(EqutMenu.EQUL_SHOP, EqutMenu.Index);
		assertEquals(1, HelpMenu.Index);

		// step 1, the baseball bat: the axe beside it does nothing
		tap(197, 170);
		assertEquals(0, game.sMenu.buyData);
		tap(226, 333);
		frames(10);
		assertEquals(2, HelpMenu.Index);

		// step 2, Yes: No does nothing
		tap(508, 314);
		assertEquals(2, HelpMenu.Index);
		assertEquals(2, game.sMenu.buyData);
		tap(300, 314);
		assertEquals(3, HelpMenu.Index);
		assertEquals(1, ShopMenu.SHOP_WEP[2]);
		assertEquals(1000, GameData.GAME_MONEY);
	}
}
