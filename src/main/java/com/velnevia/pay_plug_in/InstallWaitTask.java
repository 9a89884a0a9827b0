/*
 * On the worker thread, waits in one-second slices, for up to WAIT_SLICES of them, until the
 * receiver marks the install finished. It then clears the checking flag and, if the app is still
 * not installed, reports RETCODE_PLUGIN_NOT_UNINSTALL on the handler's thread.
 */
package com.velnevia.pay_plug_in;

import android.os.Handler;

/**************
 * 后台线程：等待apk安装完成，最多等3分钟
 **************/
public class InstallWaitTask implements Runnable {
	static final int WAIT_SLICES = 180;// 每次等1秒
	final Pay pay;
	final Handler handler;

	public InstallWaitTask(Pay pay, Handler handler) {
		this.pay = pay;
		this.handler = handler;
	}

	@Override
	public void run() {
		Thread worker = Pay.getWorkerThread(pay);
		// 广播接收器安装完成后notify
		synchronized (worker) {
			// An interrupt ends the wait early and counts as not installed.
			for (int i = 0; i < WAIT_SLICES && !Pay.isInstallFinished(pay); i++) {
				try {
					worker.wait(1000);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		Pay.setChecking(pay, false);

		if (!Pay.isInstallFinished(pay)) {
			// 超时未安装
			handler.post(new Runnable() {
				@Override
				public void run() {
					InstallApkTask.payFinished(pay, Pay.RETCODE_PLUGIN_NOT_UNINSTALL);
				}
			});
		}
	}
}
