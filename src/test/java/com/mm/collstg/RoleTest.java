package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belralix.SpxRect;
import com.tellerex.tx.TX;
import com.tellerex.tx.TXManager;

import org.junit.Test;

public class RoleTest extends GameHarness {
	@Test
	public void packedRoleWalksFiresAndMirrors() throws InterruptedException {
		// a rifle and the dual pistols packed, with spare rifle ammo, on a stage already played
		GameData.ZD_SUM[GameData.WEP_ZD_ID(11)] = 90;
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 13);
		Role role = game.roleM.role0;

		// stick pushed right: the move action plays its 8 steps and starts over
		int x = role.x;
		touch(MotionEvent.ACTION_DOWN, 180, 380);
		boolean looped = false;
		for (int i = 0; i < 12; i++) {
			int fi = role.fi;
			walk();
			looped |= fi == 7 && role.fi == 0;
			assertEquals(role.Role_Frame_move, role.actionID);
		}
		assertTrue(looped);
		assertTrue(role.x > x);
		assertEquals(Tools.createBitmapByStream("role200").getPixel(0, 0),
				draw().getPixel(role.x - MC.CX, role.y - 70 - MC.CY));
		touch(MotionEvent.ACTION_UP, 180, 380);

		// fire button: a tracer leaves collide point 0 and the magazine drops by one
		int zd = Role.Role_ZD[0];
		touch(MotionEvent.ACTION_DOWN, 620, 415);
		frames(1);
		assertEquals(zd - 1, Role.Role_ZD[0]);
		assertEquals(role.getCollidesX(0), game.roleM.glowX);
		boolean tracer = false;
		for (TX t : game.tm.tx) {
			tracer |= t != null && t.ID == TXManager.TX_ROLE_ZD && t.x == role.x
					&& t.y == role.getCollidesY(0);
		}
		assertTrue(tracer);
		touch(MotionEvent.ACTION_UP, 620, 415);

		// stick pushed left: the role turns and its collide points move behind x
		for (int i = 0; i < 6; i++) {
			assertTrue(role.getCollidesX(i) > role.x);
		}
		touch(MotionEvent.ACTION_DOWN, 20, 380);
		walk();
		assertEquals(2, role.GetTransform());
		for (int i = 0; i < 6; i++) {
			assertTrue(role.getCollidesX(i) < role.x);
		}
	}

	/** An event of the pointers given as id, x, y triples, as a device sends it. */
	static void fingers(int action, int... idXY) {
		int n = idXY.length / 3;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = idXY[i * 3];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = idXY[i * 3 + 1];
			coords[i].y = idXY[i * 3 + 2];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		MC.mc.onTouchEvent(e);
		e.recycle();
		idle();
	}

	@Test
	public void stickLetGoAfterAnotherFingerRecentres() {
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 13);
		int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int third = MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int secondUp = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// two fingers on the field, a third on the stick; the middle one lifts, then the stick's
		fingers(MotionEvent.ACTION_DOWN, 0, 400, 200);
		fingers(second, 0, 400, 200, 1, 500, 200);
		fingers(third, 0, 400, 200, 1, 500, 200, 2, 180, 380);
		assertTrue(game.pent.isPenDown);
		fingers(secondUp, 0, 400, 200, 1, 500, 200, 2, 180, 380);
		assertTrue(game.pent.isPenDown);
		fingers(secondUp, 0, 400, 200, 2, 180, 380);
		assertFalse(game.pent.isPenDown);
		assertFalse(MC.touched[2]);
	}

	@Test
	public void mirroredFrameTurnsAboutTheRoleAndAPausedStepWaitsItsDelay() throws InterruptedException {
		GameData.LEVEL[0] = 1;
		toStage(0, 11, 13);
		Role role = game.roleM.role0;
		assertNull(role.GetBitmapFromIndex(0));

		SpxRect right = role.GetFrameRect();
		role.SetTransform(2);
		SpxRect left = role.GetFrameRect();
		assertEquals(2 * role.x - right.GetX1(), left.GetX1());
		assertEquals(right.GetY1(), left.GetY1());

		// played again, paused longer than the step delay and resumed: the next step is still a
		// delay away
		role.setFrame(role.actionID, true);
		role.SetDelay(50);
		role.Stop();
		role.Play();
		role.Pause();
		Thread.sleep(100);
		role.Pause();
		role.Update();
		assertEquals(0, role.fi);

		// a mirrored part clips inside its own saved state and leaves the caller's
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		canvas.save();
		Tools.paintMirrorImage(canvas, Tools.createBitmapByStream("role200"), 0, 0, 0, 0, 20, 20, true, new Paint());
		assertEquals(2, canvas.getSaveCount());
	}

	/** One frame after the role's step delay. */
	void walk() throws InterruptedException {
		Thread.sleep(60);
		frames(1);
	}
}
