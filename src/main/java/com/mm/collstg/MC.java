/*
 * Runs the game screen on a SurfaceView whose constructor starts an endless loop thread. Each pass
 * updates the shared FullVar state unless isPause is set. It then draws through FullVar onto a
 * canvas scaled from the fixed 800x480 layout to the device size, and sleeps to hold each pass
 * near 45 ms while counting frames per second. Touches are converted back into 800x480 coordinates
 * in the static tx, ty and touched arrays, indexed by pointer id, and then forwarded to FullVar's
 * pen methods.
 */
package com.mm.collstg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 显示游戏界面视图
 * 
 * @说明 本视图为游戏主界面，负责刷新线程、绘制与触屏分发
 */
public class MC extends SurfaceView implements Runnable {

	// =========================屏幕触摸参数======================================
	public static boolean isPause = false;
	public static final boolean BITMAP_CONST = false; // 抗锯齿
	public static final int SCREEN_W = 800; // 屏幕宽度
	public static final int SCREEN_H = 480; // 屏幕高度
	public static MC mc;

	public Paint paint;
	Resources res;
	public static int[] tx = new int[9]; // 触屏坐标X
	public static int[] ty = new int[9]; // 触屏坐标Y
	public static boolean touched[] = new boolean[9]; // 触屏标志
	public static int Pen_point = 0; // 触屏点数

	// 移植时候做屏幕查正的时候用到的变量
	public static int CX, CY; // 移植是做屏幕拉伸
	public static int canvasIndex; // 移植时候做屏幕拉伸
	public static int pointerID; // 移植是做屏幕拉伸
	protected float scale_sx, scale_sy; // 缩放比例
	SurfaceHolder surfaceHolder;

	// ==============================================================================
	static int fps = 0; // 刷新频率
	public final int WITE_TIME = 45; // 线程休眠时间
	boolean isMint = false; // 计时开关
	float counNum = 0, counTime = 0; // 计时变量
	FullVar fullVar;

	// ====================================视图加载======================================
	public MC(Context context) {
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		mc = this;
		surfaceHolder = this.getHolder();
		res = context.getResources();
		paint = new Paint();
		// MID.SW and MID.SH must already hold the display size. For a 1280x720 screen this gives
		// 1.6 and 1.5, which run() applies to every frame.
		scale_sx = (float) MID.SW / SCREEN_W;
		scale_sy = (float) MID.SH / SCREEN_H;
		CX = CY = 0;
		isPause = false;
		// fullVar is built before the thread starts because run() uses it on its first pass.
		fullVar = new FullVar();
		new Thread(this).start();
	}

	// ====================================绘制=========================================
	public void paint(Canvas g, Paint paint) {
		fullVar.FullVar_Draw(g, paint);
	}

	@Override
	public void run() {
		// The anti-alias flag on paint is set only once, here, while the draw filter below is
		// rechecked every frame, so a later change to MOUNT_JUCHI only reaches the bitmap filter.
		if (!GameData.MOUNT_JUCHI) {
			paint.setAntiAlias(true);
		}
		while (true) {
			try {
				long st = System.currentTimeMillis();
				if (!isPause) {
					fullVar.FullVar_upData();
				}
				synchronized (surfaceHolder) { // 同步锁
					// lockCanvas returns null while the surface is not ready; that frame is
					// skipped, but the update above has still run.
					Canvas canvas = surfaceHolder.lockCanvas(null); // 锁定画布
					if (canvas != null) {
						if (!GameData.MOUNT_JUCHI) {
							canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
									Paint.ANTI_ALIAS_FLAG
											| Paint.FILTER_BITMAP_FLAG));// 图片抗锯齿
						}
						canvas.scale(scale_sx, scale_sy);
						paint(canvas, paint);
						surfaceHolder.unlockCanvasAndPost(canvas); // 释放画布
					}
				}

				long et = System.currentTimeMillis();
				counNum++;
				// For pacing, a 15 ms pass sleeps 30 ms and counts as 45, while a 60 ms pass
				// counts its real time. After 23 paced passes counTime is 1035, so fps =
				// 23*1000/1035 = 22 and both counters reset.
				if ((et - st) < WITE_TIME) {
					Thread.sleep(WITE_TIME - (et - st));
					counTime += WITE_TIME;
				} else {
					counTime += et - st;

				}
				isMint = false;
				if (counTime >= 1000) {
					fps = (int) (counNum * 1000 / counTime);
					isMint = true;
					counNum = 0;
					counTime = 0;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ======================按下，移动，和抬起操作===============================
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int id = event.getPointerId(0);
		if (event.getPointerCount() > 1) {
			// With several pointers, bits 8-15 of the action hold the index of the pointer that
			// changed.
			id = event.getPointerId((action & 0xff00) >> 8);
		}
		// After masking, ACTION_POINTER_DOWN (5) and ACTION_POINTER_UP (6) become ACTION_DOWN (0)
		// and ACTION_UP (1) by subtracting 5, so extra fingers go through the single-finger
		// branches.
		action = action & MotionEvent.ACTION_MASK;
		// 多点按下/抬起映射为普通按下/抬起
		if (action < 7 && action > 4) {
			action -= 5;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			// Every active pointer is rescaled, not only the one that changed. At 1280 px wide, x
			// = 640 becomes 640*800/1280 = 400; the int cast comes before the multiply, so
			// fractions are dropped first.
			for (int i = 0; i < event.getPointerCount(); i++) {
				float x = event.getX(i);
				float y = event.getY(i);
				tx[event.getPointerId(i)] = (int) x;
				ty[event.getPointerId(i)] = (int) y;
				tx[event.getPointerId(i)] = tx[event.getPointerId(i)]
						* SCREEN_W / MID.SW;
				ty[event.getPointerId(i)] = ty[event.getPointerId(i)]
						* SCREEN_H / MID.SH;

			}
			touched[id] = true;
			fullVar.penDown();
		}
		if (action == MotionEvent.ACTION_MOVE) {
			for (int k = 0; k < event.getPointerCount(); k++) {
				float x1 = event.getX(k);
				float y1 = event.getY(k);
				tx[event.getPointerId(k)] = (int) x1;
				ty[event.getPointerId(k)] = (int) y1;
				tx[event.getPointerId(k)] = tx[event.getPointerId(k)]
						* SCREEN_W / MID.SW;
				ty[event.getPointerId(k)] = ty[event.getPointerId(k)]
						* SCREEN_H / MID.SH;
			}
			fullVar.penMove();
		}
		if (action == MotionEvent.ACTION_UP) {
			touched[id] = false;
			// When this was the last finger, all nine flags are cleared; tx.length matches
			// touched.length.
			if (event.getPointerCount() == 1) {
				for (int m = 0; m < tx.length; m++) {
					touched[m] = false;
				}
			}

			fullVar.penUp();
		}
		// Cancel clears flags the same way as an up but does not call penUp.
		if (action == MotionEvent.ACTION_CANCEL) {
			touched[id] = false;
			if (event.getPointerCount() == 1) {
				for (int m = 0; m < tx.length; m++) {
					touched[m] = false;
				}
			}
			return true;
		}
		return true;

	}

}
