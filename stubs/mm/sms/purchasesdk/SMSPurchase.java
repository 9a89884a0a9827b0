package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's SMS purchase SDK, a billing service that can't be had here. Init
 * reports done; every order reports unpaid.
 */
public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 101;
	public static final int ORDER_UNPAID = 102;

	protected static SMSPurchase instance;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener, String userData) {
		HashMap<String, String> extras = new HashMap<String, String>();
		extras.put("Paycode", paycode);
		extras.put("UserData", userData);
		listener.onBillingFinish(ORDER_UNPAID, extras);
	}
}
