/*
 * Forwards the SMS purchase SDK's callbacks to IAPHandler as messages with the code in arg1, so
 * the handling runs on the main looper whatever thread the SDK calls from.
 */
package talravo.smsPack;

import android.app.Activity;
import android.os.Message;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/**
 * 短信计费回调，交给IAPHandler在主线程处理
 */
public class IAPListener implements OnSMSPurchaseListener {
	private IAPHandler iapHandler;

	public IAPListener(Activity context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0);
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap<String, String> extras) {
		// The extras map travels as obj, though IAPHandler reads only arg1.
		Message message = iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0, extras);
		message.sendToTarget();
	}
}
