package com.belralix;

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
	}

	public void Scale(int sx, int sy) {
	}

	public void Transform(int t) {
	}

	public void Normalize() {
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
		return false;
	}

	public boolean IntersectTest(int x1, int y1, int x2, int y2) {
		return false;
	}
}
