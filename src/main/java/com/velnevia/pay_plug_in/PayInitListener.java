/*
 * After the payment app is installed and initialised, restarts the payment saved on Pay with its
 * charge, ext id, IMSI, dual-SIM flag and listener, or reports the failing init code as the pay
 * result.
 */
package com.velnevia.pay_plug_in;

import android.content.Context;

/**************
 * 安装后初始化结果：成功则继续之前的支付
 **************/
public class PayInitListener implements OnInitListener {
	final InstallBroadCastReceiver receiver;
	final Context context;

	public PayInitListener(InstallBroadCastReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void onInitFinished(int retCode) {
		Pay pay = InstallBroadCastReceiver.getPay(receiver);
		if (retCode == Pay.RESULT_OK) {
			pay.startPay(context, Pay.getCharge(pay), Pay.getExtId(pay),
					Pay.getImsi(pay), Pay.isDoubleSim(pay), Pay.getPayListener(pay));
		} else {
			InstallApkTask.payFinished(pay, retCode);
		}
	}
}
