/*
 * Dispatches Pay's broadcasts by action. The init action passes the result code to the init
 * listener, or -1 when the extra is absent. The pay-finish action rebuilds the result as JSON for
 * the pay listener. A package-added broadcast for the payment app wakes the worker waiting in
 * InstallWaitTask, starts Pay.init with a PayInitListener and deletes the copied apk.
 */
package com.velnevia.pay_plug_in;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**************
/************** 广播监听已安装apk,和初始化结果
**************/
public class InstallBroadCastReceiver extends BroadcastReceiver {
	final Pay pay;

	public InstallBroadCastReceiver(Pay pay) {
		this.pay = pay;
	}

	public static Pay getPay(InstallBroadCastReceiver receiver) {
		return receiver.pay;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("Pay", "@@@@###Intent.getAction==" + intent.getAction());

		if (intent.getAction().equalsIgnoreCase(pay.initAction)
				&& pay.initListener != null) {
			int retCode = intent.getIntExtra(Pay.INIT_RESULT_CODE, -1);
			pay.initListener.onInitFinished(retCode);
		}


		// 支付结果回调
		if (intent.getAction().equalsIgnoreCase(pay.payFinishAction) &&
				Pay.getPayListener(pay) != null) {
			try {
				JSONObject obj = new JSONObject();
				obj.put(Pay.PAY_RET_CODE,
						intent.getIntExtra(Pay.PAY_RET_CODE, Pay.RESULT_CANCELED));
				obj.put(Pay.PAY_CHARGE, intent.getIntExtra(Pay.PAY_CHARGE, 0));
				obj.put(Pay.PAY_EXT_ID, intent.getStringExtra(Pay.PAY_EXT_ID));
				Pay.getPayListener(pay).onPayFinished(obj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}


		// 监听是否有apk成功安装
		if (intent.getAction().equalsIgnoreCase(
				"android.intent.action.PACKAGE_ADDED")) {
			// getDataString has the form package:<name>; installs of any other package are only
			// logged.
			if (intent.getDataString().equalsIgnoreCase(
					"package:com.zywx.velnevia.app")) {
				// 通知后台线程已经安装好
				synchronized (Pay.getWorkerThread(pay)) {
					// The flag is set under the worker's lock before notify, so the wait loop sees
					// it whether it is waiting or about to test the flag.
					pay.installFinished = true;
					Pay.getWorkerThread(pay).notify();
				}

				// PayInitListener resumes the saved payment if this init succeeds.
				pay.init(context, new PayInitListener(
						this, context));

				if (Pay.getInstallFile(pay) != null) {
					Pay.getInstallFile(pay).delete();
				}
			}
			Log.d("Pay", intent.getDataString());
		}

	}

}
