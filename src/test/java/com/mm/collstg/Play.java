package com.mm.collstg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs MID in Robolectric with the game's own frame thread, sends the taps of
 * -Dtaps="x,y x,y ..." (800x480 design space, each held for a few frames) and writes each new screen to target/play/<n>.png.
 * Run it with `mvn test -Dtest=Play`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	File dir = new File("target/play");
	int shots, lastIndex = -1;

	@Test
	public void play() throws Exception {
		dir.mkdirs();
		Robolectric.buildActivity(MID.class).setup();
		run(6000);
		String taps = System.getProperty("taps", "").trim();
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			int x = Integer.parseInt(xy[0]), y = Integer.parseInt(xy[1]);
			GameHarness.touch(MotionEvent.ACTION_DOWN, x, y);
			run(150);
			GameHarness.touch(MotionEvent.ACTION_UP, x, y);
			run(2500);
			System.out.println("tap " + tap + " -> screen " + MC.canvasIndex + ", toast: "
					+ ShadowToast.getTextOfLatestToast() + ", dialog: " + dialogText());
		}
		shot();
		System.out.println("pictures in " + dir.getAbsolutePath());
	}

	/** Lets the frame thread run, serving the main looper, and takes a picture of each new screen. */
	void run(long ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			if (MC.canvasIndex != lastIndex) {
				Thread.sleep(300);
				shot();
			}
		}
	}

	void shot() throws Exception {
		lastIndex = MC.canvasIndex;
		Bitmap b = Bitmap.createBitmap(MC.SCREEN_W, MC.SCREEN_H, Bitmap.Config.ARGB_8888);
		try {
			MC.mc.paint(new Canvas(b), MC.mc.paint);
		} catch (RuntimeException e) {
			System.out.println("frame " + shots + " drawn in part: " + e);
		}
		try (FileOutputStream out = new FileOutputStream(new File(dir, shots++ + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) {
			return null;
		}
		TextView message = d.findViewById(android.R.id.message);
		return message != null ? String.valueOf(message.getText()) : shadowOf(d).getTitle().toString();
	}
}
