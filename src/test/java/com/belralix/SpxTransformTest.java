/*
 * Checks SpxRect.Transform against SPX3's tables by transforming the rectangle (2,3)-(10,7) and
 * comparing its corners. Transform 5 applied four times, and transform 2 applied twice, give back
 * the start. Each rotate-table column equals t followed by 6, 5, 2 or 1. Each transform-table
 * entry [s][t] equals t followed by s.
 */
package com.belralix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpxTransformTest {
	static int[] turned(int... ts) {
		SpxRect r = new SpxRect();
		r.SetRect(2, 3, 10, 7);
		for (int t : ts) {
			r.Transform(t);
		}
		return new int[] {r.x1, r.y1, r.x2, r.y2};
	}

	@Test
	public void transformsAndTablesAgree() {
		int[] start = turned();
		assertArrayEquals(start, turned(5, 5, 5, 5));
		assertArrayEquals(start, turned(2, 2));
		assertArrayEquals(turned(3), turned(2, 1));
		// inverse[t] undoes t: turns 5 and 6 undo each other, and every other transform undoes
		// itself.
		int[] inverse = {0, 1, 2, 3, 4, 6, 5, 7};
		for (int t = 0; t < 8; t++) {
			// the rotate table turns and mirrors after t, the transform table applies p then s
			int[][] rt = SPX3.SPX_ROTATE_TABLE;
			assertArrayEquals(turned(t, 6), turned(rt[t][0]));
			assertArrayEquals(turned(t, 5), turned(rt[t][1]));
			assertArrayEquals(turned(t, 2), turned(rt[t][2]));
			assertArrayEquals(turned(t, 1), turned(rt[t][3]));
			assertEquals(t, rt[rt[rt[rt[t][1]][1]][1]][1]);
			assertEquals(t, rt[rt[t][2]][2]);
			assertEquals(0, SPX3.SPX_TRANSFORM_TABLE[inverse[t]][t]);
			for (int s = 0; s < 8; s++) {
				assertArrayEquals(turned(t, s), turned(SPX3.SPX_TRANSFORM_TABLE[s][t]));
			}
		}
	}

	@Test
	public void normalizeBringsTheTopLeftBack() {
		SpxRect r = new SpxRect();
		r.SetRect(2, 3, 10, 7);
		r.Transform(2);
		assertEquals(-2, r.GetX1());
		r.Normalize();
		// Transform 2 negates x, giving (-2,3)-(-10,7), so Normalize swaps the x values.
		assertArrayEquals(new int[] {-10, 3, -2, 7}, new int[] {r.x1, r.y1, r.x2, r.y2});
		r.SetRect(2, 3, 10, 7);
		r.Transform(5);
		r.Normalize();
		// Transform 5 maps (x,y) to (-y,x): the corners (-3,2) and (-7,10) normalize to
		// (-7,2)-(-3,10).
		assertArrayEquals(new int[] {-7, 2, -3, 10}, new int[] {r.x1, r.y1, r.x2, r.y2});
	}
}
