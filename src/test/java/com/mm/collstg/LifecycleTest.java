/*
 * Checks how the activity's lifecycle drives the game: stopping after a pause releases the music
 * player and a later frame starts it again, the pause flag holds until a restart or a touch, and
 * progress saved on pause is loaded when a fresh activity starts.
 */
package com.mm.collstg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LifecycleTest extends GameHarness {
	@Test
	public void pauseStopsTheMusicAndHoldsTheLoopUntilRestartOrATouch() {
		toEquipment();
		assertTrue(Gdata.mp[0].isPlaying());
		// Stopping after the pause leaves the first music slot null.
		controller.pause().stop();
		assertNull(Gdata.mp[0]);
		assertTrue(MC.isPause);
		controller.restart().resume();
		assertFalse(MC.isPause);
		// Resume alone does not replay; the first frame after it has to run before the music plays
		// again.
		frames(1);
		assertTrue(Gdata.mp[0].isPlaying());

		controller.pause();
		assertTrue(MC.isPause);
		// No restart here: a touch by itself clears the pause.
		touch(MotionEvent.ACTION_DOWN, 600, 465);
		assertFalse(MC.isPause);
	}

	@Test
	public void progressSavedOnPauseIsReadBackAtTheNextStart() throws InterruptedException {
		GameData.GAME_MONEY = 4321;
		GameData.ROLE_LEVEL = 2;
		GameData.LEVEL[1] = 6;
		ShopMenu.SHOP_WEP[4] = 1;
		EqutMenu.wepData[0][0] = 4;
		EqutMenu.wepSum = 1;
		FullVar.PACK_WOOF[0] = 4;
		ShopMenu.bugJnData[2] = 1;
		EqutMenu.wepData[1][0] = 2;
		EqutMenu.jnSum = 1;
		FullVar.PACK_JN[1] = 2;
		EqutMenu.packData[0][0] = 7;
		EqutMenu.pack_fz[0] = 1;
		// The pause is the save point, so every value set above must be written here.
		controller.pause();

		// A second activity starts over the same static fields and reads the saved values at
		// setup.
		Robolectric.buildActivity(MID.class).setup();
		stopFrameThreads();
		assertEquals(4321, GameData.GAME_MONEY);
		assertEquals(2, GameData.ROLE_LEVEL);
		assertArrayEquals(new int[] {0, 6, 0}, GameData.LEVEL);
		assertEquals(1, ShopMenu.SHOP_WEP[4]);
		assertEquals(4, EqutMenu.wepData[0][0]);
		assertEquals(1, EqutMenu.wepSum);
		// Slot 1 was never set, so it reads back as -1.
		assertArrayEquals(new int[] {4, -1}, FullVar.PACK_WOOF);
		assertEquals(1, ShopMenu.bugJnData[2]);
		assertEquals(2, EqutMenu.wepData[1][0]);
		assertEquals(1, EqutMenu.jnSum);
		assertArrayEquals(new int[] {-1, 2}, FullVar.PACK_JN);
		assertEquals(7, EqutMenu.packData[0][0]);
		assertEquals(1, EqutMenu.pack_fz[0]);
	}
}
