package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the SMS purchase SDK's listener (the SDK can't be had here): one callback when
 * init is finished, one when an order is finished.
 */
public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap<String, String> extras);
}
