package com.belralix;

/**
 * A rectangle from (x1, y1) to (x2, y2). Transform moves both corners, so x1/y1 may end up on the
 * right or bottom until Normalize.
 */
public class SpxRect {
	public int x1, y1, x2, y2;

	public SpxRect() {
	}

	public SpxRect(SpxRect r) {
		SetRect(r.x1, r.y1, r.x2, r.y2);
	}

	public void SetRect(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void Translate(int dx, int dy) {
		x1 += dx;
		y1 += dy;
		x2 += dx;
		y2 += dy;
	}

	/**
	 * 10000 is 1:1.
	 */
	public void Scale(int sx, int sy) {
		x1 = x1 * sx / 10000;
		y1 = y1 * sy / 10000;
		x2 = x2 * sx / 10000;
		y2 = y2 * sy / 10000;
	}

	/**
	 * Turns both corners about the origin, with SpxTilePatch's numbering. Mirror flips x, the
	 * turns are clockwise on screen, and a mirrored turn mirrors first.
	 */
	public void Transform(int t) {
		int ax = x1, ay = y1, bx = x2, by = y2;
		switch (t) {
		case SpxTilePatch.SPX_MIRROR:
			SetRect(-ax, ay, -bx, by);
			break;
		case SpxTilePatch.SPX_ROT180:
			SetRect(-ax, -ay, -bx, -by);
			break;
		case SpxTilePatch.SPX_MIRROR_ROT180:
			SetRect(ax, -ay, bx, -by);
			break;
		case SpxTilePatch.SPX_ROT90:
			SetRect(-ay, ax, -by, bx);
			break;
		case SpxTilePatch.SPX_MIRROR_ROT90:
			SetRect(-ay, -ax, -by, -bx);
			break;
		case SpxTilePatch.SPX_ROT270:
			SetRect(ay, -ax, by, -bx);
			break;
		case SpxTilePatch.SPX_MIRROR_ROT270:
			SetRect(ay, ax, by, bx);
			break;
		}
	}

	/**
	 * Swaps the corners so that x1, y1 is the top left again.
	 */
	public void Normalize() {
		if (x1 > x2) {
			int t = x1;
			x1 = x2;
			x2 = t;
		}
		if (y1 > y2) {
			int t = y1;
			y1 = y2;
			y2 = t;
		}
	}

	public int GetWidth() {
		return x2 - x1;
	}

	public int GetHeight() {
		return y2 - y1;
	}

	public int GetX1() {
		return x1;
	}

	public int GetY1() {
		return y1;
	}

	public int GetX2() {
		return x2;
	}

	public int GetY2() {
		return y2;
	}

	public boolean IntersectTest(SpxRect r) {
		return IntersectTest(r.x1, r.y1, r.x2, r.y2);
	}

	/**
	 * Both rectangles normalized; touching edges do not count.
	 */
	public boolean IntersectTest(int x1, int y1, int x2, int y2) {
		return this.x1 < x2 && x1 < this.x2 && this.y1 < y2 && y1 < this.y2;
	}
}
