/*
 * Handles SMS purchase results on the main looper. When BILL_FINISH arrives with ORDER_OK, it
 * grants the purchase for JniTestHelper.SIM_ID and passes SIM_ID + 100 to UMeng. Any other code
 * reports a failure and shows a toast.
 */
package talravo.smsPack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * 处理短信计费结果：成功发放道具，失败恢复游戏
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	private Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BILL_FINISH) {
			if (msg.arg1 == SMSPurchase.ORDER_OK) {
				JniTestHelper.GetBuy(JniTestHelper.SIM_ID);
				JniTestHelper.UMeng(JniTestHelper.SIM_ID + 100);
			} else {
				JniTestHelper.GeFailure(JniTestHelper.SIM_ID);
				Toast.makeText(context, "支付失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs for every message, INIT_FINISH included, so the dialog closes after init as well.
		Demo.demo.dismissProgressDialog();
	}
}
