/*
 * On the UI thread, closes the progress dialog and asks whether to install the payment service.
 * Install starts the worker that waits for the install, registers a shared
 * InstallBroadCastReceiver for package-added broadcasts, and opens the system installer on the apk
 * copied by InstallApkTask. Cancel clears the checking flag and reports RESULT_CANCELED to the pay
 * listener.
 */
package com.velnevia.pay_plug_in;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;

/**************
 * UI线程：询问是否安装支付服务
 **************/
public class InstallPromptTask implements Runnable {
	final Pay pay;
	final Context context;
	final Handler handler;

	public InstallPromptTask(Pay pay, Context context, Handler handler) {
		this.pay = pay;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		pay.closeProgressDialog();
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("尚未安装安全支付服务，是否安装？")
				.setCancelable(false)
				.setPositiveButton("安装", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 后台等待安装完成
						Pay.startWorker(pay, handler);

						// 注册广播，监听apk安装
						InstallBroadCastReceiver receiver = Pay.getReceiver();
						// An existing receiver is reused as it is, keeping the Pay it was created
						// with.
						if (receiver == null) {
							receiver = new InstallBroadCastReceiver(pay);
							Pay.setReceiver(receiver);
						}
						IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
						// Package-added intents carry a package: data URI, and a filter that
						// declares no scheme does not match intents with data.
						filter.addDataScheme("package");
						context.registerReceiver(receiver, filter);

						// 启动安装程序
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The file lies in the external cache directory, so the installer can read
						// it.
						intent.setDataAndType(Uri.fromFile(Pay.getInstallFile(pay)),
								"application/vnd.android.package-archive");
						context.startActivity(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Pay.setChecking(pay, false);
						InstallApkTask.payFinished(pay, Pay.RESULT_CANCELED);
					}
				}).show();
	}
}
