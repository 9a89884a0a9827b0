/*
 * Hosts the game. onCreate stores the display size in the static SW and SH before building the MC
 * view, because its constructor reads them for scaling, and then makes that view the content.
 * Pause, restart and back-key events are forwarded to the view's FullVar, and game data is saved
 * through Gdata both on pause and on destroy.
 */
package com.mm.collstg;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;

import talravo.smsPack.JniTestHelper;

public class MID extends Activity {

	public static int SW, SH; // 屏幕宽，高
	MC gameView;
	public static MID mid;
	Intent intent;

	public MID() {
		// The static mid is set at construction so that other classes, such as MapMenu for its
		// dialog, can reach this activity.
		mid = this;
	}

	// 创建菜单
	// ======================================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, R.string.menu_delete);
		return true;
	}

	// 响应菜单

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 1 is the only item added in onCreateOptionsMenu.
		switch (item.getItemId()) {
		case 1:
			Toast.makeText(this, "版权所有：示例游戏工作室", Toast.LENGTH_LONG)
					.show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// ======================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 设置不息屏

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC); // 设置音频媒体控制
		// These must be set before new MC(this) below, since the view computes its scale from them
		// in its constructor.
		SW = dm.widthPixels;
		SH = dm.heightPixels;

		JniTestHelper.init(MID.this, this);
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://apk.mmarket.com/rs/publish/prepublish5/23/2014/02/27/a533/172/34172533/tiantianjujiv1.6.0.apk"));

		this.gameView = new MC(this);
		setContentView(this.gameView);

		// MobileAgent
		MobileAgent.init(this, "YOUR_APP_ID", "0000000000");

	}

	// ======================================================

	@Override
	public void onPause() {

		// Saving on every pause, not only on exit, keeps progress if the process is ended while in
		// the background.
		Gdata.SaveData();

		gameView.fullVar.getPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// ===============================方法：onRestart===========================================================
	// 作用：重新允许
	// ===========================================================================================
	@Override
	public void onRestart() {
		super.onRestart();
		// onRestart only follows onStop, so getRestart is not called on a pause that goes straight
		// back to resume.
		gameView.fullVar.getRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	// ===============================方法：onDestroy===========================================================
	// 作用：保存数据并退出
	// ===========================================================================================
	@Override
	public void onDestroy() {

		Gdata.SaveData();
		super.onDestroy();

		// Ending the process drops all static state, such as MC.mc, MID.mid and the touch arrays,
		// so the next launch builds everything anew.
		System.exit(0);
	}

	// =====================按键按下处理====================================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			gameView.fullVar.onBack();

			// Returning true consumes the back key, so the default handler does not finish the
			// activity; what happens next is left to fullVar.onBack.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
