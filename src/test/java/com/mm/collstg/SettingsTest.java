/*
 * Opens the settings from the equipment screen, flips one toggle, restores the defaults and closes
 * with OK.
 */
package com.mm.collstg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsTest extends GameHarness {
	@Test
	public void toggleFlipsItsFlagDefaultRestoresAndOkCloses() {
		toEquipment();
		tap(712, 27);
		// Ten frames let the settings popup open before its controls are tapped.
		frames(10);
		tap(337, 250);
		assertFalse(GameData.MOUNT_ZHENDONG);
		assertEquals(0, MountMenu.MOUNT_OPEN[1]);

		// The default button resets every flag and the MOUNT_OPEN array.
		tap(375, 381);
		assertTrue(GameData.MOUNT_ZHENDONG);
		assertTrue(GameData.MOUNT_JUCHI);
		assertFalse(GameData.MOUNT_SOUND);
		assertEquals(0, Gdata.MUSIC_MOUNT);
		// as at the start: music, sound, blood and effects on; vibration and anti-alias off
		assertArrayEquals(new int[] {0, 1, 1, 0, 0, 0}, MountMenu.MOUNT_OPEN);

		// OK closes the popup and returns to EQUL_ZBEI.
		tap(579, 381);
		assertEquals(EqutMenu.EQUL_ZBEI, EqutMenu.Index);
	}
}
