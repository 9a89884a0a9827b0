/*
 * A static bridge between the game and the carrier payment channels. init must run first: it
 * stores the activity and context, detects the SIM operator to pick GameSmS, builds a Demo for the
 * mobile channel and creates the EditLayer. setSMS then routes each purchase request to the
 * channel chosen there. The payment classes report back through GetBuy, GeFailure and UMeng, and
 * all of them read the shared static SIM_ID.
 */
package talravo.smsPack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.mm.collstg.MC;
import com.mm.collstg.SimMenu;
import com.umeng.analytics.MobclickAgent;

public class JniTestHelper {
	public final static int China_Mobile_Market = 99;
	public final static int China_Mobile = 100;
	public final static int China_Unicom = 101;
	public final static int China_LoveGame = 102;
	public final static int China_QQGame = 103;
	public final static int China_Unicom_Online = 104;
	public final static int China_Dianxin_Tianyi = 105;

	/**
	 * The selected payment channel, one of the China_* constants above, set by COOL_GetSIM.
	 */
	public static int GameSmS = 99;// 游戏计费渠道
	public static Context context = null;
	public static int SIM_SUCCESS = 0;
	public static int SIM_TYPE = 0;
	public static final int CMCC = 0;
	public static final int CUCC = 1;
	public static final int CTC = 2;
	public static final int CTNULL = 3;

	static Demo chinaMM;
	static EditLayer editLayer;
	static Intent intent1;
	static Intent intent;
	public native static void exitApp();

	public native static void exitGame();

	static Activity instance;

	public static void init(Activity instant,Context _context) {
		instance = instant;
		
		 context = _context;
		intent1 = new Intent("android.intent.action.VIEW");
		intent1
				.setData(Uri
						.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleSoft&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=00000000&gId=YOUR_GAME_ID&blockId=17317&p=72&lnpsid=YOUR_LNPSID"));
		COOL_GetSIM();
		editLayer = new EditLayer(_context, instance);
	}

	public static int SIM_ID;

	/**
	 * Branches are tested in order, so the network type can decide the channel before later
	 * operator codes are checked. For example, operator 46003 with network type 3 becomes CUCC,
	 * because the second branch matches first. When getSimOperator returns null, nothing changes.
	 * Only the CMCC branch and the fallback branch create the Demo instance.
	 */
	public static void COOL_GetSIM() {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telManager.getSimOperator();
		telManager.getSubscriberId();
		int type = telManager.getNetworkType();
		if (null != IMSI) {
			if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
				SIM_TYPE = CMCC;
				GameSmS = China_Mobile_Market;
				chinaMM = new Demo(context, instance);
			} else if (IMSI.equals("46001") || type == 3 || type == 8) {
				SIM_TYPE = CUCC;
				GameSmS = China_Unicom_Online;
			} else if (IMSI.equals("46003") || type == 5 || type == 6|| type ==12||type==4) {
				SIM_TYPE = CTC;
				GameSmS = China_Dianxin_Tianyi;
			} else {
				GameSmS = China_Mobile_Market;
				chinaMM = new Demo(context, instance);
				SIM_TYPE = CTNULL;
			}
		}
	}

	/**
	 * Resets SIM_SUCCESS before passing the grant to SimMenu.
	 */
	public static void GetBuy(int SIM_ID) {
		SIM_SUCCESS = 0;
		SimMenu.GetBuy(SIM_ID);

	}

	/**
	 * Only clears MC.isPause.
	 */
	public static void GeFailure(int SIM_ID) {

		MC.isPause = false;
	}

	public static void ExitGameActivity() {
	}

	public static void GOHome() {
	}

	/**
	 * 200 is a sentinel that opens the invite-code dialog and leaves SIM_ID untouched. Any other
	 * id is stored first, because Demo and DianXinTianYiKongJian read SIM_ID to pick their pay
	 * code or store row.
	 */
	public static void setSMS(int SIM_ID) {
		if (SIM_ID == 200) {
			editLayer.setEdit();

		} else {
			JniTestHelper.SIM_ID = SIM_ID;
			// A channel with no matching case does nothing.
			switch (GameSmS) {

			case China_Mobile_Market: {
				chinaMM.setSmS();
				break;
			}

			case China_Unicom_Online: {
				Intent intent = new Intent();
				intent.setClass(instance, WoDemo.class);
				instance.startActivity(intent);
				break;
			}
			case China_Dianxin_Tianyi: {
				Intent intent = new Intent();
				intent.setClass(instance, DianXinTianYiKongJian.class);
				instance.startActivity(intent);
				break;
			}

			default:
				break;
			}
		}
	}

	private static void showTipDialog(String title, String text) {
	}

	/**
	 * Created when the class is initialized, so it binds to the Looper of the thread that first
	 * loads the class.
	 */
	public static Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainView.SELECT: {
				break;
			}
			// Grants item 1 only when the channel is China_Unicom; SELECT and all other messages
			// are ignored.
			case MainView.CLICK: {
				if (GameSmS == China_Unicom) {
					GetBuy(1);
				}
				break;
			}

			default:
				break;
			}
		}

	};

	/**
	 * Buckets the id by hundreds into an event name: 100-199 gives m_suc_, 200-299 gives w_suc_
	 * and 300-399 gives d_suc_, each followed by the offset from the bucket start, so 305 becomes
	 * d_suc_5. Ids of 400 or more send nothing. Ids below 100 still use the first prefix, with a
	 * negative suffix.
	 */
	static void UMeng(int id) {
		if (id < 200) {
			String uString = "m_suc_" + (id - 100);
			MobclickAgent.onEvent(instance, uString);
		} else if (id < 300) {
			String uString = "w_suc_" + (id - 200);
			MobclickAgent.onEvent(instance, uString);
		} else if (id < 400) {
			String uString = "d_suc_" + (id - 300);
			MobclickAgent.onEvent(instance, uString);
		}
	}

	static void MoreGames() {

		intent = new Intent("android.intent.action.VIEW");
		// China_Mobile and China_Unicom open nothing. The mobile market case and the default case
		// open the same store page.
		switch (GameSmS) {
		case China_Mobile_Market:
			intent
					.setData(Uri
							.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleSoft&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=00000000&gId=YOUR_GAME_ID&blockId=17317&p=72&lnpsid=YOUR_LNPSID"));
			instance.startActivity(intent);
			break;
		case China_Mobile:
			break;

		case China_Unicom:
			break;

		case China_LoveGame:
			intent.setData(Uri.parse("http://wapgame.189.cn"));
			instance.startActivity(intent);
			break;

		default:
			intent
					.setData(Uri
							.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleSoft&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=00000000&gId=YOUR_GAME_ID&blockId=17317&p=72&lnpsid=YOUR_LNPSID"));
			instance.startActivity(intent);
			break;

		}
	}

	/**
	 * Posts SIM_ID as the message code, which mHandler matches against MainView's constants.
	 * Nothing is posted on the China_Mobile channel.
	 */
	public static void QuitGame(int SIM_ID) {
		if (GameSmS != China_Mobile)
			mHandler.sendEmptyMessage(SIM_ID);
	}

}
