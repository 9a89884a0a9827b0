package talravo.smsPack;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Stand-in for China Unicom's billing, whose SDK the code never names and which can't be had
 * here: it answers every purchase unpaid.
 */
public class WoDemo extends Activity {
	public static WoDemo demo;

	public WoDemo() {
		super();
		demo = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hHandler.sendEmptyMessage(0);
	}

	public Handler hHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				JniTestHelper.GeFailure(JniTestHelper.SIM_ID);
				Toast.makeText(JniTestHelper.instance, "支付失败，请重试", 100).show();
				WoDemo.demo.finish();
				break;
			case 1:
				JniTestHelper.GetBuy(JniTestHelper.SIM_ID);
				JniTestHelper.UMeng(JniTestHelper.SIM_ID + 200);
				WoDemo.demo.finish();
				break;
			default:
				break;
			}
		}

	};
}
