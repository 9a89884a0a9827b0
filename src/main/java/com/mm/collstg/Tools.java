/*
 * Static helpers for an Android canvas game. They load bitmaps from raw resources or the Image
 * asset folder and keep loadedImageCount in step with recycling. They draw images, shapes, text
 * and digit strips through Canvas and Matrix, and test touch points from MC.tx[0] and MC.ty[0].
 * They reach sensors, vibration, toasts and dialogs through the activity MID.mid. All state is
 * static and shared: several draw helpers leave changes on the caller's Paint, and dialogs and
 * text layout work through static fields rather than return values.
 */
package com.mm.collstg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Tools {

	/**
	 * Set false by creatToast and true by creatToastStr.
	 */
	public static boolean GetBitmap = false;
	/**
	 * Parallel slots for up to spxImageMax named bitmaps; closeAllImage recycles every filled
	 * bitmap slot, nulls every name and puts SpxMaxIndex back to -1, meaning no slot is in use.
	 */
	public static String[] Spxstring = new String[200];
	public static Bitmap[] Spxbitmap = new Bitmap[200];
	public static final int spxImageMax = 200;
	public static int SpxMaxIndex = -1;
	public static Sensor sensor;

	// 已加载的图片数量
	public static int loadedImageCount = 0;
	/**
	 * Kept by VibratorOpen so VibratorClose can cancel it; closing before any open does nothing.
	 */
	private static Vibrator vibrator = null;

	/**
	 * Latest accelerometer axis values, written by the listener that SenMan_XYZ registers.
	 */
	public static float SenMan_X = 0;
	public static float SenMan_Y = 0;
	public static float SenMan_Z = 0;

	public static SensorManager sm;

	public static SensorEventListener mySensorListener;

	/**
	 * Text layout written by getTxtWidth: talk holds the chunks, and talkLine and charLine pick
	 * which chunk is drawn first.
	 */
	public static String[][] talk;

	public static String ToastString;
	public static int ToastTime;

	public static int charLine, talkLine;

	/**
	 * Read by the systemMenu confirm button only when it is clicked, so a later systemMenu call
	 * replaces the action of a dialog still open.
	 */
	public static int systemMenu_id = 0;

	public static int charsPerLine = 0;

	/**
	 * Decodes as RGB_565, which has no alpha channel, so transparency is lost; unlike the asset
	 * loaders this leaves loadedImageCount unchanged.
	 */
	public static Bitmap createBitmap(int ID) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = MID.mid.getResources().openRawResource(ID);
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * Draws the source through a zero-saturation ColorMatrix onto a new RGB_565 bitmap of the same
	 * size; the source is not changed and alpha is dropped.
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		int height = bmpOriginal.getHeight();
		int width = bmpOriginal.getWidth();
		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(filter);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * Opens the asset Image/<fileName>.png; the count rises as soon as the stream opens, before
	 * decoding. An IOException is logged and null is returned.
	 */
	public static Bitmap createBitmapByStream(String fileName) {
		InputStream bis = null;
		Bitmap bmp = null;
		String imPath = "Image/" + fileName + ".png";
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			bis = MID.mid.getAssets().open(imPath);
			loadedImageCount++;
			bmp = BitmapFactory.decodeStream(bis, null, opt);
			bis.close();
		} catch (IOException e) {
			Log.v("Image<" + fileName + ">creat Wrong", "Image Creat Wrong YYB");
			if (bmp != null) {
				bmp = null;
			}
		}
		return bmp;
	}

	/**
	 * Same as the one-argument loader but with the extension given, e.g. ("bg", "jpg") opens
	 * Image/bg.jpg.
	 */
	public static Bitmap createBitmapByStream(String fileName,
			String extension) {
		InputStream bis = null;
		Bitmap bmp = null;
		String imPath = "Image/" + fileName + "." + extension;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			bis = MID.mid.getAssets().open(imPath);
			loadedImageCount++;
			bmp = BitmapFactory.decodeStream(bis, null, opt);
			bis.close();
		} catch (IOException e) {
			Log.v("Image<" + fileName + ">creat Wrong", "Image Creat Wrong YYB");
			if (bmp != null) {
				bmp = null;
			}
		}
		return bmp;
	}

	public static void closeAllImage() {
		for (int i = 0; i < spxImageMax; i++) {
			if (Spxbitmap[i] != null)
				closeimage(Spxbitmap[i]);
			Spxstring[i] = null;
		}
		SpxMaxIndex = -1;
	}

	/**
	 * Only a non-null bitmap not yet recycled lowers the count, so calling this twice on one
	 * bitmap counts it once.
	 */
	public static void closeimage(Bitmap im) {
		if (im != null && !im.isRecycled()) {
			loadedImageCount--;
			im.recycle();
		}
	}

	/**
	 * The cast binds before the mask, so the long is cut to its low 32 bits and the sign bit
	 * cleared, giving 0 to 2147483647, which wraps instead of growing.
	 */
	public static int GetTimeMillis() {
		return (int) System.currentTimeMillis() & 0x7fffffff;
	}

	/**
	 * True when (x, y) lies strictly inside the rectangle from MC.CX, MC.CY spanning MC.SCREEN_W
	 * by MC.SCREEN_H, widened by w/2 and h/2 on each side, so an object of that size centred at
	 * (x, y) counts while partly overlapping.
	 */
	public static boolean inScreen(int x, int y, int w, int h) {

		return x > MC.CX - w / 2 && y > MC.CY - h / 2
				&& x < MC.CX + MC.SCREEN_W + w / 2 && y < MC.CY + MC.SCREEN_H + h / 2;

	}

	/**
	 * Euclidean distance truncated toward zero, e.g. (0,0) to (3,4) gives 5 and (0,0) to (1,1)
	 * gives 1.
	 */
	public static int getLength(float x1, float y1, float x2, float y2) {
		int _L;
		_L = (int) (Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
		return _L;
	}

	/**
	 * Whole degrees from atan2(x1 - x2, y2 - y1): a second point straight below the first (larger
	 * y) gives 0, one straight to its left gives 90, one to its right gives -90.
	 */
	public static int getV(int x1, int y1, int x2, int y2) {
		int _a;
		_a = (int) (Math.atan2((x1 - x2), y2 - y1) * 180 / 3.1415);
		return _a;
	}

	/**
	 * Only the hour of local time, 0 to 23.
	 */
	public static int getTime() {
		Time time = new Time();
		time.setToNow();
		return time.hour;
	}

	public static int math_random(Random random, int min, int max)// 获得max~min的随机数
	{

		// The remainder lies in -(max-min) to (max-min) and abs folds it to 0 to (max-min), e.g.
		// min 2, max 5 yields 2 to 5.
		return Math.abs((random.nextInt() % (max - min + 1))) + min;
	}

	/**
	 * Centre-offset overlap test: the x and y offsets must each be strictly under w and h, so w 10
	 * with an x offset of 10 is a miss.
	 */
	public static boolean isHit(int x1, int y1, int x2, int y2, int w, int h) {
		return Math.abs(x1 - x2) < w && Math.abs(y1 - y2) < h;
	}

	/**
	 * State 0 uses x as the left end of the baseline at y; state 1 ignores x and centres the text
	 * across MC.SCREEN_W; other states and a null string draw nothing. The paint keeps the color
	 * and size set here.
	 */
	public static void drawStringME(Canvas g, int x, int y, int _size,
			String _str, int _color, int state, Paint paint) {
		if (_str != null) {
			switch (state) {
			case 0:
				paint.setColor(_color);
				paint.setTextSize(_size);
				g.drawText(_str, x, y, paint);
				break;
			case 1:
				paint.setColor(_color);
				paint.setTextSize(_size);
				g.drawText(_str, (MC.SCREEN_W - paint.measureText(_str)) / 2, y, paint);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Size 0 measures with the paint's current text size; any other size is written into the paint
	 * and stays there.
	 */
	public static int getStrWidth(String str, int size, Paint paint) {
		if (size == 0) {
			return (int) paint.measureText(str);
		} else {
			paint.setTextSize(size);
			return (int) paint.measureText(str);
		}
	}

	public static void drawImageME(Canvas g, Bitmap im, int x, int y,
			Paint paint) {
		if (im != null) {
			g.drawBitmap(im, x, y, paint);
		}
	}

	/**
	 * Flip 1 draws normally; flip -1 mirrors around x, so the image covers x - width to x; any
	 * other value draws nothing.
	 */
	public static void drawImageME(Canvas g, Bitmap im, int x, int y, int flip,
			Paint paint) {
		if (im != null) {
			if (flip == 1) {
				g.drawBitmap(im, x, y, paint);
			} else if (flip == -1) {
				Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
				matrix.postScale(-1, 1); // 镜像翻转
				matrix.postTranslate(x, y);
				g.drawBitmap(im, matrix, paint);
				matrix.reset();
			}
		}
	}

	/**
	 * Each call fetches the default accelerometer and registers a new listener at game rate; the
	 * SenMan fields keep their last values until a sensor event arrives.
	 */
	public static void SenMan_XYZ() {
		sm = (SensorManager) MID.mid
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mySensorListener = new SensorEventListener() { // 设置listener
			public void onSensorChanged(SensorEvent event) { // 重写事件响应函数
				SenMan_X = event.values[0]; // 取得X值
				SenMan_Y = event.values[1]; // 取得Y值
				SenMan_Z = event.values[2]; // 取得Z值
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {} // 重写另外一个函数，这里不管
		};
		sm.registerListener(mySensorListener, sensor,
				// 将上面的变量插入到这里
				SensorManager.SENSOR_DELAY_GAME// 在SensorEventLister注册事件 这里设定好用的更新间隔是游戏更新间隔
				);
	}

	/**
	 * Uses the paint's current style; alpha returns to 255 afterwards but the color stays changed.
	 */
	public static void drawRectFall(Canvas g, int x, int y, int w, int h,
			int color, int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		g.drawRect(x, y, x + w, y + h, paint);
		paint.setAlpha(255);
	}

	public static void drawCir(Canvas g, int x, int y, int r, int color,
			int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		g.drawCircle(x, y, r, paint);
		paint.setAlpha(255);
	}

	/**
	 * Throws NumberFormatException on text that is not a plain integer.
	 */
	public static int getStringToInt(String string) {
		return Integer.parseInt(string);

	}

	/**
	 * paint.reset() at the end clears every setting on the caller's paint, not only the stroke
	 * ones set here.
	 */
	public static void drawRect(Canvas g, int x, int y, int w, int h, int wite,
			int color, int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		paint.setStrokeWidth(wite);
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, paint);
		paint.reset();
	}

	/**
	 * Corner radius is fixed at 10 on both axes; the paint is reset afterwards as in drawRect.
	 */
	public static void drawRoundRect(Canvas g, int x, int y, int w, int h,
			int wite, int color, int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		paint.setStrokeWidth(wite);
		paint.setStyle(Paint.Style.STROKE);
		RectF rect = new RectF();
		rect.set(x, y, x + w, y + h);
		g.drawRoundRect(rect, 10, 10, paint);
		paint.reset();
	}

	/**
	 * Four solid strips of thickness wite outside the rectangle; top and bottom are widened by
	 * wite on each side to fill the corners, e.g. x 10, w 20, wite 2 gives a top strip from 8 to
	 * 32.
	 */
	public static void drawRectKt(Canvas g, int x, int y, int w, int h,
			int wite, int color, int alph, Paint paint) {
		drawRectFall(g, x - wite, y - wite, w + wite * 2, wite, color, alph,
				paint);
		drawRectFall(g, x - wite, y + h, w + wite * 2, wite, color, alph, paint);
		drawRectFall(g, x - wite, y, wite, h, color, alph, paint);
		drawRectFall(g, x + w, y, wite, h, color, alph, paint);
	}

	/**
	 * Copies the w by h region at (ix, iy) of the sheet unscaled to (x, y).
	 */
	public static void paintImage(Canvas g, Bitmap im, int x, int y, int ix,
			int iy, int w, int h, Paint paint) {
		g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new Rect(x, y, x + w,
				y + h), paint);
	}

	/**
	 * With no rotation or scale it skips the Matrix; otherwise scale and rotation both pivot on
	 * (dx, dy) in image coordinates before the image moves to (x, y).
	 */
	public static void drawRoScImage_S(Canvas g, Bitmap im, int x, int y,
			int angle, double sx, double sy, int dx, int dy, Paint paint) {

		if (angle == 0 && sx == 1.0 && sy == 1.0) {
			g.drawBitmap(im, x, y, paint);
		} else {
			Matrix matrix = new Matrix();
			matrix.postScale((float) sx, (float) sy, dx, dy);// 设置缩放比例 自己使用的话根据情况设置缩放中心点
			matrix.postRotate((angle), dx, dy);
			matrix.postTranslate(x, y);
			g.drawBitmap(im, matrix, paint);
			matrix.reset();
		}
	}

	/**
	 * sx shrinks the button by tenths around its centre, e.g. sx 1 draws at 0.9 scale and sx 0 at
	 * full size.
	 */
	public static void drawButton(Canvas g, Bitmap im, int x, int y, int sx,
			Paint paint) {
		if (im != null) {
			Matrix matrix = new Matrix();
			matrix.postScale(1.0f - sx / 10.0f, 1.0f - sx / 10.0f,
					im.getWidth() / 2, im.getHeight() / 2);// 设置缩放比例 自己使用的话根据情况设置缩放中心点
			matrix.postTranslate(x, y);
			g.drawBitmap(im, matrix, paint);
			matrix.reset();
		}
	}

	public static void gDongupData(int state, int sx) {

		if (state == 1) {
			sx -= 1.5;
			if (sx < -2) {
				sx = 0;
				state = 2;
			}
		}
		if (state == 0) {
			sx += 3;
		}

	}

	/**
	 * Outside the fast path the region is copied into a new bitmap on every call, then rotated and
	 * scaled about that copy's centre and moved to (x, y).
	 */
	public static void drawRoScImage_D(Canvas g, Bitmap im, int x, int y,
			int ix, int iy, int w, int h, // 原图的XY 宽高。
			int angle, double sx, double sy, // 图片角度，缩放倍数。
			Paint paint) {
		if (angle == 0 && sx == 1.0 && sy == 1.0) {
			g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new Rect(x, y, x
					+ w, y + h), paint);
		} else {
			Matrix matrix = new Matrix();
			Bitmap vBitmap = Bitmap.createBitmap(im, ix, iy, w, h);
			matrix.postRotate(angle, vBitmap.getWidth() / 2,
					vBitmap.getHeight() / 2);
			matrix.postScale((float) sx, (float) sy, vBitmap.getWidth() / 2,
					vBitmap.getHeight() / 2);// 设置缩放比例 自己使用的话根据情况设置缩放中心点
			matrix.postTranslate(x, y);
			g.drawBitmap(vBitmap, matrix, paint);
			matrix.reset();
		}
	}

	/**
	 * im holds ten equal-width glyphs for digits 0 to 9 side by side. The digit count is found for
	 * values below 1000000; larger values leave num_l at 0 and nothing is drawn.
	 */
	public static void paintNumImage(Canvas g, Bitmap im, int num, int x,
			int y, double sx, Paint paint) {
		int num_t, num_d, num_p, num_l;
		num_d = num;
		num_l = 0;
		num_p = 0;
		if (num_d < 10)
			num_l = 1;
		else if (num_d < 100)
			num_l = 2;
		else if (num_d < 1000)
			num_l = 3;
		else if (num_d < 10000)
			num_l = 4;
		else if (num_d < 100000)
			num_l = 5;
		else if (num_d < 1000000)
			num_l = 6;
		// Digits are taken from the right: with 10 px glyphs, sx 1 and num 305, 5 goes to x + 20,
		// 0 to x + 10 and 3 to x. Glyph width is integer-divided before scaling.
		for (int i = 0; i < num_l; i++) {
			num_p++;
			num_t = num_d % 10;
			Tools.drawRoScImage_D(g, im, (int) (x + num_l
					* (im.getWidth() / 10 * sx) - num_p
					* (im.getWidth() / 10 * sx)), y,
					im.getWidth() * num_t / 10, 0, im.getWidth() / 10,
					im.getHeight(), 0, sx, sx, paint);
			num_d /= 10;
		}
	}

	/**
	 * Draws exactly m digits with leading zeros, e.g. num 7, m 3 shows 007. Digit i from the right
	 * lands near x + glyphWidth * (m - 1 - i) + i * dx, so a positive dx narrows each gap by dx.
	 */
	public static void renderNUM(Canvas g, Bitmap im, int num, int m, int x,
			int y, int dx, Paint paint) {
		for (int i = 0; i < m; i++) {
			paintQSBitmap(g, im,
					x - im.getWidth() / 10 * (i + 1) + i * dx + im.getWidth()
							* m / 10, y, num % 10 * im.getWidth() / 10, 0, im
							.getWidth() / 10, im.getHeight(), 1, 1, paint);

			num /= 10;
		}
	}

	/**
	 * Vibrates only while GameData.MOUNT_ZHENDONG is false: wait 0 ms, buzz 10, pause 10, buzz 10,
	 * and -1 means no repeat.
	 */
	public static void VibratorOpen() {
		if (!GameData.MOUNT_ZHENDONG) {
			vibrator = (Vibrator) MID.mid
					.getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = { 0, 10, 10, 10 }; // 停止 开启 停止 开启

			vibrator.vibrate(pattern, -1); // 重复没有
		}
	}

	public static void VibratorClose() {
		if (vibrator != null)
			vibrator.cancel();
	}

	/**
	 * Only stores the message and a countdown in shared fields; the two versions differ in
	 * ToastTime (30 against 40) and GetBitmap.
	 */
	public static void creatToast(String str) {
		ToastString = str;
		ToastTime = 30;
		GetBitmap = false;
	}

	public static void creatToastStr(String str) {
		ToastString = str;
		ToastTime = 40;
		GetBitmap = true;
	}

	/**
	 * A non-zero _imageId is a drawable resource shown above the text. This cast relies on the
	 * toast's default view being a LinearLayout.
	 */
	public static void systemToast(final String _string, final int _imageId) {
		// Toasts must be built on the UI thread, so the work is posted there and this may be
		// called from any thread.
		MID.mid.runOnUiThread(() -> showToast(_string, _imageId));
	}

	static void showToast(String _string, int _imageId) {
		if (_imageId != 0) {
			Toast toast = Toast.makeText(MID.mid.getApplicationContext(),
					_string, Toast.LENGTH_SHORT);// 创建toast
			toast.setGravity(Gravity.CENTER, 0, 0);// 设置位置
			LinearLayout toastView = (LinearLayout) toast.getView();
			ImageView imageView = new ImageView(MID.mid
					.getApplicationContext());
			imageView.setImageResource(_imageId);
			toastView.addView(imageView, 0);
			toast.show();
		} else if (_imageId == 0) {
			Toast toast = Toast.makeText(MID.mid, _string, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * Confirm saves through Gdata.SaveData, then finishes the activity; the neutral button starts
	 * MID.mid.intent first, then saves and finishes; cancel only closes the dialog.
	 */
	public static void ExitGame() {
		new AlertDialog.Builder(MID.mid)
				.setTitle(" ")
				.setMessage("是否确定退出游戏")
				// 内容
				.setIcon(R.drawable.gg1)
				// 图标
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 确定键的处理事件
					public void onClick(DialogInterface dialog, int which) {
						Gdata.SaveData();
						MID.mid.finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 取消键的处理事件
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setNeutralButton("下载推荐",
						new DialogInterface.OnClickListener() {
							// 更多键的处理事件
							public void onClick(DialogInterface dialog,
									int which) {
								MID.mid.startActivity(MID.mid.intent);
								Gdata.SaveData();
								MID.mid.finish();
							}
						}).create().show();// 让构建的对话框显示
	}

	/**
	 * Id 0 saves and finishes the activity, id 1 switches FullVar to Index_MENU, and other ids
	 * make confirm do nothing; _str1 is appended to the title.
	 */
	public static void systemMenu(int id, String _str1) {
		systemMenu_id = id;
		new AlertDialog.Builder(MID.mid)
				.setTitle("是否确认" + _str1)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						switch (systemMenu_id) {
						case 0:
							Gdata.SaveData();
							MID.mid.finish();
							break;
						case 1:
							FullVar.fullVar.creatIndex(FullVar.Index_MENU);
							break;
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}

	/**
	 * Strict bounds exclude the edges, e.g. x 10, w 20 accepts tx 11 to 29 only.
	 */
	public static boolean getPenDownRect(int tx, int ty, int x, int y, int w,
			int h) {
		return tx > x && ty > y && tx < x + w && ty < y + h;
	}

	/**
	 * Same test against the first touch point MC.tx[0], MC.ty[0].
	 */
	public static boolean getPenDownRect(int x, int y, int w, int h) {
		return MC.tx[0] > x && MC.ty[0] > y
				&& MC.tx[0] < x + w && MC.ty[0] < y + h;
	}

	/**
	 * The box is the bitmap's size at (x, y); each hit also plays sound 17 while FullVar.PENDOWN
	 * is set.
	 */
	public static boolean getPenDownRect(Bitmap im, int x, int y) {
		if (MC.tx[0] > x && MC.ty[0] > y
				&& MC.tx[0] < im.getWidth() + x
				&& MC.ty[0] < im.getHeight() + y) {
			if (FullVar.PENDOWN) {
				Gdata.sound_creat(17);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shifting by the width after mirroring keeps the flipped image within x to x + width, unlike
	 * flip -1 in drawImageME.
	 */
	public static void paintMirrorImage(Canvas g, Bitmap im, float x, float y,
			Paint paint) {
		Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
		matrix.postScale(-1, 1); // 镜像翻转
		matrix.postTranslate(im.getWidth() + x, y);
		g.drawBitmap(im, matrix, paint);
		matrix.reset();
	}

	/**
	 * Alpha returns to 255 afterwards; the paint's color is untouched.
	 */
	public static void paintAlphImage(Canvas g, Bitmap im, int x, int y,
			int alph, Paint paint) {
		paint.setAlpha(alph);
		g.drawBitmap(im, x, y, paint);
		paint.setAlpha(255);
	}

	/**
	 * Rotation pivots on (dx, dy) in image coordinates, then the image origin is moved to (x, y).
	 */
	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y,
			float angle, float dx, float dy, Paint paint) {
		Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
		matrix.postRotate((angle), dx, dy);
		matrix.postTranslate(x, y);
		g.drawBitmap(im, matrix, paint);
		matrix.reset();
	}

	public static void getTxtWidth(Canvas g, int x, int y, int _SW, int size,
			String text, int _color, Paint paint) {
		if (text != null) {
			// size must be non-zero and _SW at least size, or this or the substring loop divides
			// by zero. If the length is an exact multiple of charsPerLine, the last chunk is an
			// empty string.
			charsPerLine = _SW / size; // 每行的字符数

			talk = new String[text.length()][];
			talkLine = 0; // 对话行
			charLine = 0; // 字符行

			// Every row of talk gets the same split of the whole text, and only row talkLine (0)
			// is drawn. E.g. _SW 100, size 20 gives 5 chars per chunk, so a 12-char text splits
			// into 0-4, 5-9 and 10-11.
			for (int line = 0; line < text.length(); line++) {
				talk[line] = new String[text.length() / charsPerLine + 1];
				for (int i = 0; i < talk[line].length; i++) {
					if (i < talk[line].length - 1) {
						talk[line][i] = text.substring(charsPerLine * i,
								(i + 1) * charsPerLine);
					} else
						talk[line][i] = text.substring(charsPerLine * i,
								text.length());
				}
			}
			drawStringME(g, x, y, size, talk[talkLine][charLine], _color, 0,
					paint);
			// The first chunk sits at y, later chunk i at y + size + (size + 5) * i, so with size
			// 20 chunks 1 and 2 land at y + 20 and y + 45.
			if (charLine + 1 < talk[talkLine].length)
				for (int i = 0; i < talk[talkLine].length - 1; i++) {
					drawStringME(g, x, y + size + (size + 5) * i, size,
							talk[talkLine][charLine + 1 + i], _color, 0, paint);
				}

		}
	}

	/**
	 * With flip set the whole sheet is mirrored and shifted so column ix lands at x + w and row iy
	 * at y. The clip limits drawing to the w by h destination, and save and restore undo the clip.
	 * Without flip it is a plain region copy.
	 */
	public static void paintMirrorImage(Canvas g, Bitmap im, int x, int y,
			int ix, int iy, int w, int h, boolean flip, Paint paint) {
		if (flip) {
			Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
			matrix.postScale(-1, 1); // 镜像翻转
			matrix.postTranslate(x + ix + w, y - iy);

			g.save();
			g.clipRect(x, y, x + w, y + h);
			g.drawBitmap(im, matrix, paint);
			
			g.restore();
		} else {
			g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new Rect(x, y, x
					+ w, y + h), paint);
		}
	}

	/**
	 * Builds a new filtered, rotated and scaled bitmap from the region on each call and draws it
	 * with its top-left at (x, y).
	 */
	public static void paintRegion(Canvas g, Bitmap im, int x, int y, int ix,
			int iy, int w, int h, double sx, double sy, float dx, float dy,
			int angle, Paint paint) {

		Matrix matrix = new Matrix();
		matrix.postRotate((angle), dx, dy);
		matrix.postScale((float) sx, (float) sy, dx, dy);

		matrix.postTranslate(x, y);

		Bitmap tempimg = Bitmap.createBitmap(im, ix, iy, w, h, matrix, true);
		g.drawBitmap(tempimg, x, y, paint);

	}

	/**
	 * The region is stretched from (x, y) by sx and sy, e.g. w 10 with sx 1.5 fills 15 px.
	 */
	public static void paintQSBitmap(Canvas g, Bitmap im, int x, int y, int ix,
			int iy, int w, int h, double sx, double sy, Paint p) {
		Rect src = new Rect(ix, iy, ix + w, iy + h);
		RectF dst = new RectF(x, y, (float) (x + w * sx), (float) (y + h * sy));
		g.drawBitmap(im, src, dst, p);

	}

	public static void paintQSBitmap_1(Canvas g, Bitmap im, int x, int y,
			int ix, int iy, int w, int h, double sx, double sy, int angle,
			Paint p) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// When sx is 0.05 or less, both axes become 0.05 and sy is not used.
		if (sx > 0.05) {
			matrix.postScale((float) sx, (float) sy);
		} else {
			matrix.postScale(0.05f, 0.05f);
		}
		Bitmap vimBitmap = Bitmap.createBitmap(im, ix, iy, w, h, matrix, true);
		g.drawBitmap(vimBitmap, x, y, p);
	}

	/**
	 * With flip set the image is mirrored and shifted back by its width so it still spans 0 to
	 * width, and the pivot becomes width - dx so rotation turns about the same visual point.
	 */
	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y,
			float angle, float dx, float dy, boolean flip, Paint paint) {
		Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
		if (!flip) {
			matrix.postRotate((angle), dx, dy);
			matrix.postTranslate(x, y);
			g.drawBitmap(im, matrix, paint);
		} else {
			matrix.postScale(-1, 1); // 镜像翻转
			matrix.postTranslate(im.getWidth(), 0);
			matrix.postRotate((angle), im.getWidth() - dx, dy);
			matrix.postTranslate(x, y);
			g.drawBitmap(im, matrix, paint);
		}

	}
}
