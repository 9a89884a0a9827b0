package com.belralix;

public class SPX3 {
	public static final int[][] SPX_ROTATE_TABLE = new int[8][4];
	public static final int[][] SPX_TRANSFORM_TABLE = new int[8][8];

	public static int GetTimeMillis() {
		return 0;
	}

	public static void LoadSpriteXImage(SpriteX spx, String name, int[] ids) {
	}
}
