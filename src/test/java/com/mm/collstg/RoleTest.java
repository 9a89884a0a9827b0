package com.mm.collstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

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

	/** One frame after the role's step delay. */
	void walk() throws InterruptedException {
		Thread.sleep(60);
		frames(1);
	}
}
