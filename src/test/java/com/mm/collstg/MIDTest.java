/*
 * Checks the activity's start: it is passed as the context to two helper classes, its game view is
 * MC.mc, the game opens on the loading screen, and an options item shows a toast.
 */
package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.MenuItem;

import com.chinaMobile.MobileAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.fakes.RoboMenuItem;

import talravo.smsPack.JniTestHelper;

public class MIDTest extends GameHarness {
	@Test
	public void startsOnTheLoadingScreenWithTheGameView() {
		assertSame(mid, JniTestHelper.context);
		assertSame(mid, MobileAgent.context);
		assertSame(MC.mc, mid.gameView);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
	}

	@Test
	public void optionsItemToastsTheCopyright() {
		MenuItem item = new RoboMenuItem(1);
		mid.onOptionsItemSelected(item);
		// The toast text must match exactly.
		assertEquals("版权所有：示例游戏工作室", ShadowToast.getTextOfLatestToast());
	}
}
