/*
 * Copies pay_client.apk from assets into the external cache directory on a background thread,
 * saves the file on Pay, then hands over to pay.installApk. Pay's checking flag blocks a second
 * run while one is under way. When the copy throws, a runnable posted to the handler closes the
 * progress dialog, clears the flag and reports RETCODE_PLUGIN_NOT_UNINSTALL through payFinished.
 */
package com.velnevia.pay_plug_in;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**************
 * 后台线程：从assets拷贝支付服务安装包，再提示安装
 **************/
public class InstallApkTask implements Runnable {
	static final String APK_NAME = "pay_client.apk";// 支付服务安装包
	final Pay pay;
	final Context context;
	final Handler handler;

	public InstallApkTask(Pay pay, Context context, Handler handler) {
		this.pay = pay;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The flag is cleared again on the failure path here, by the prompt's cancel button, or by
		// InstallWaitTask.
		if (Pay.isChecking(pay))
			return;
		Pay.setChecking(pay, true);

		try {
			// 拷贝到安装程序可读的位置
			File file = new File(context.getExternalCacheDir(), APK_NAME);
			InputStream in = context.getAssets().open(APK_NAME);
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			// The prompt's install intent and the receiver's delete read this file back through
			// Pay.getInstallFile.
			Pay.setInstallFile(pay, file);
		} catch (Exception e) {
			e.printStackTrace();
			// 拷贝失败，回调未安装
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Runs on the handler's thread, so the dialog and the listener are touched
					// there and not on this worker.
					pay.closeProgressDialog();
					Pay.setChecking(pay, false);
					payFinished(pay, Pay.RETCODE_PLUGIN_NOT_UNINSTALL);
				}
			});
			return;
		}

		// Reached only after a full copy, because the failure path returns first.
		pay.installApk(context, handler);
	}

	// 支付结果回调，JSON同广播PAY_FINISH
	static void payFinished(Pay pay, int retCode) {
		// Sends ret code, charge and ext id as JSON; a JSONException is only printed, and the
		// listener then gets no call.
		try {
			JSONObject obj = new JSONObject();
			obj.put(Pay.PAY_RET_CODE, retCode);
			obj.put(Pay.PAY_CHARGE, Pay.getCharge(pay));
			obj.put(Pay.PAY_EXT_ID, Pay.getExtId(pay));
			Pay.getPayListener(pay).onPayFinished(obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
