/*
 * Drives the main menu: the about button puts an info card among the effects, and a held tap
 * clears it; Back opens an exit dialog where Cancel keeps the activity and OK saves and finishes
 * it.
 */
package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.tellerex.tx.TX;
import com.tellerex.tx.TX_SM;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameHarness {
	/** The info card the effects manager holds, or null. */
	TX_SM card() {
		// The effect slots can be null, and instanceof is false on null, so empty slots are
		// skipped.
		for (TX t : game.tm.tx) {
			if (t instanceof TX_SM) {
				return (TX_SM) t;
			}
		}
		return null;
	}

	@Test
	public void aboutShowsItsCardUntilATap() {
		toMenu();
		tap(80, 445);
		frames(8);
		assertNotNull(card());
		// RUST_ID is 11 while the card is shown and 0 once it has closed.
		assertEquals(11, EqutMenu.RUST_ID);
		// a finger held over a frame, as a real tap is
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		frames(1);
		touch(MotionEvent.ACTION_UP, 400, 240);
		frames(5);
		assertNull(card());
		assertEquals(0, EqutMenu.RUST_ID);
	}

	@Test
	public void exitAsksThenOkSavesAndFinishes() {
		toMenu();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(mid.isFinishing());

		// The money is set just before exiting, so the reload below proves that OK saved it.
		GameData.GAME_MONEY = 4321;
		tap(720, 445);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(mid.isFinishing());
		// It is zeroed so that only readData can bring 4321 back.
		GameData.GAME_MONEY = 0;
		Gdata.readData();
		assertEquals(4321, GameData.GAME_MONEY);
	}
}
