/*
 * An Activity that runs one telecom-store payment and reports the outcome to the game. On creation
 * it immediately starts CTEStoreSDKActivity with the name, price and app code from the simStr row
 * selected by JniTestHelper.SIM_ID. The returned result code becomes a message for hHandler.
 * hHandler notifies the game, logs analytics events through JniTestHelper.UMeng and finishes the
 * activity via the static demo field.
 */
package talravo.smsPack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.estore.ui.CTEStoreSDKActivity;

import java.util.UUID;

public class DianXinTianYiKongJian extends Activity {
	public static DianXinTianYiKongJian demo;
	/**
	 * Each row is {charge name, price, app code}. Rows are indexed by JniTestHelper.SIM_ID, so
	 * valid ids are 0..9.
	 */
	String[][] simStr = {{"购买150000金币", "2", "YOUR_APPCODE_01" },
			{"购买近战神器斩魂太刀", "2", "YOUR_APPCODE_02" },
			{"购买GLOCK17双持微冲", "3", "YOUR_APPCODE_03" },

			{"购买450000金币", "5", "YOUR_APPCODE_04" },
			{"购买巴雷特M82", "5", "YOUR_APPCODE_05" },
			{"购买终极武器M249", "8", "YOUR_APPCODE_06" },

			{"开启人物血量金钱经验双倍", "3", "YOUR_APPCODE_07" },
			{"购买复活", "0.1", "YOUR_APPCODE_08" },
			{"开启幸存者模式剩余关卡", "2", "YOUR_APPCODE_09" },
			{"开启杀无赦模式剩余关卡", "2", "YOUR_APPCODE_10" }
	};

	/**
	 * Publishes the instance so hHandler can finish it through the static field.
	 */
	public DianXinTianYiKongJian() {
		super();
		demo = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		creatSim();
	}

	public void creatSim() {
		Intent intent = new Intent();
		intent.setClass(this, CTEStoreSDKActivity.class);
		Bundle bundle = new Bundle();
		// 修改为在E来网能查询到的AppCode
		bundle.putString("appcode", simStr[JniTestHelper.SIM_ID][2]);
		// 修改为计费点的名称
		bundle.putString("chargeName", simStr[JniTestHelper.SIM_ID][0]);
		bundle.putString("channelId", "U313");
		bundle.putBoolean("ScreenHorizontal", true);// 设置充值界面为横屏
		bundle.putInt("priceType", 0);
		bundle.putString("price", simStr[JniTestHelper.SIM_ID][1]);
		// A fresh random UUID with its hyphens removed gives a 32-character hex id for each
		// request.
		bundle.putString("requestId", UUID.randomUUID().toString()
				.replaceAll("-", ""));
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	public static Dialog dialog;

	/**
	 * Does the same grant and first analytics event as hHandler's success branch, but without the
	 * second event.
	 */
	public void buySuccess() {
		JniTestHelper.GetBuy(JniTestHelper.SIM_ID);
		JniTestHelper.UMeng(JniTestHelper.SIM_ID + 300);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Leaving the store with back returns no result, which counts as a failed payment.
		int backCode = data == null || data.getExtras() == null ? -1 : data.getExtras().getInt("resultCode");
		// Result codes 0 and 1 both count as success. Any other value, including the -1 used for a
		// missing result, goes to the failure path.
		if (backCode == 0 || 1 == backCode) {
			hHandler.sendEmptyMessage(1);
			Toast.makeText(JniTestHelper.instance, "支付成功，请稍候", 100)
					.show();
		} else {
			hHandler.sendEmptyMessage(0);
			if (data != null)
				data.getStringExtra("errorstr");
			Toast.makeText(JniTestHelper.instance, "支付失败，请重试",
					100).show();
		}

	}

	public Handler hHandler = new Handler() {

		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// On failure, GetBuy(400) and GeFailure notify the game. UMeng(SIM_ID + 121) stays
			// below 200, so for SIM_ID 3 the event is m_suc_24.
			case 0:
				JniTestHelper.GetBuy(400);
				JniTestHelper.GeFailure(JniTestHelper.SIM_ID);
				JniTestHelper.UMeng(JniTestHelper.SIM_ID + 100 + 21);
				DianXinTianYiKongJian.demo.finish();
				break;
			// On success, the item for SIM_ID is granted and two events are logged; for SIM_ID 3
			// they are d_suc_3 and d_suc_14.
			case 1:
				JniTestHelper.GetBuy(JniTestHelper.SIM_ID);
				JniTestHelper.UMeng(JniTestHelper.SIM_ID + 300);
				JniTestHelper.UMeng(JniTestHelper.SIM_ID + 300 + 11);
				DianXinTianYiKongJian.demo.finish();
				break;
			default:
				break;
			}
		}

	};
}
