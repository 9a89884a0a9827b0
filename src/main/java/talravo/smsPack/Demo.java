/*
 * Drives SMS in-app purchases through the SMSPurchase SDK for the mobile channel. Construction
 * configures the SDK, registers an IAPListener wired to an IAPHandler, loads the pay code and
 * shows a progress dialog. Later, setSmS reloads the pay code and posts ITEM0, so the order is
 * placed from mHandler's thread. The pay code comes from the "data" shared preferences, falling
 * back to the smsMessage entry chosen by JniTestHelper.SIM_ID. The static demo field holds the
 * most recently constructed instance.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.mm.collstg.R;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class Demo implements View.OnClickListener {
	/**
	 * Set to the newest instance in the constructor, which then reads its own fields through it.
	 */
	public static Demo demo;
	public final static int ITEM0 = 1;
	public SMSPurchase purchase;
	/**
	 * Pay code sent with each order; set by readPaycode and by the dialog OK listener.
	 */
	private String mPaycode;
	public Activity instance;
	IAPListener mListener;
	private Context context;
	private ProgressDialog mProgressDialog;

	private static final String APPID = "YOUR_APPID"; // appid
	private static final String APPKEY = "YOUR_APPKEY"; // appkey
	private static final String PAYCODE = "Paycode";
	private static final String PRODUCTNUM = "ProductNUM";

	/**
	 * Default pay codes indexed by JniTestHelper.SIM_ID, so that id must lie in 0..9 whenever
	 * readPaycode runs.
	 */
	private static final String smsMessage[] = { "YOUR_PAYCODE_01",
			"YOUR_PAYCODE_02", "YOUR_PAYCODE_03", "YOUR_PAYCODE_04",
			"YOUR_PAYCODE_05", "YOUR_PAYCODE_06", "YOUR_PAYCODE_07",
			"YOUR_PAYCODE_08", "YOUR_PAYCODE_09", "YOUR_PAYCODE_10" };

	private static final int PRODUCT_NUM = 0x1;
	private int mProductNum;

	private EditText mPaycodeView;

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs Demo, and that
	 * thread must have a Looper; order therefore always runs on that thread, whatever thread calls
	 * setSmS.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case ITEM0:
				order(context, mListener);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * The SDK calls run in order: setAppInfo before smsInit. Each is wrapped separately, so if
	 * setAppInfo throws, smsInit is still attempted. The progress dialog is shown last.
	 */
	public Demo(Context _context, Activity instant) {
		instance = instant;
		// 标题
		context = _context;
		demo = this;
		String appName = instance.getResources().getString(R.string.app_name);
		String title = appName + ("(APPID:" + APPID + ")");

		demo.instance.setTitle(title);
		mProgressDialog = new ProgressDialog(demo.instance);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		context = _context;
		// The listener built here is the one given to smsInit and later to every smsOrder call.
		IAPHandler iapHandler = new IAPHandler(instant);
		mPaycode = readPaycode();
		this.mListener = new IAPListener(instant, iapHandler);
		this.purchase = SMSPurchase.getInstance();

		try {

			// 配置应用信息，用于计费和服务器验证
			// 配置Appkey和Appid
			// 1：TEST 2：BILL
			demo.purchase.setAppInfo(APPID, APPKEY, 2);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// 短信购买sdk初始化
			demo.purchase.smsInit(_context, demo.mListener);

		} catch (Exception e) {

			e.printStackTrace();
		}

		showProgressDialog();
	}

	/**
	 * Callers set JniTestHelper.SIM_ID first, so the re-read picks the matching default when no
	 * pay code has been saved.
	 */
	public void setSmS() {
		mPaycode = readPaycode();
		this.purchase = SMSPurchase.getInstance();
		mHandler.sendEmptyMessage(ITEM0);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Orders with the stored pay code and mListener. SDK exceptions are printed and swallowed, so
	 * the caller gets no failure signal.
	 */
	public void order(Context context, OnSMSPurchaseListener listener) {

		try {

			// mPaycode在上面实例化
			// listener在purchase初始化的时候做了传递，
			purchase.smsOrder(context, mPaycode, mListener, "test!!!");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the dialog if it is null and shows it only when it is not already visible, so
	 * repeated calls never stack dialogs.
	 */
	private void showProgressDialog() {

		if (null == mProgressDialog) {
			mProgressDialog = new ProgressDialog(this.instance);

			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");

		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {

			mProgressDialog.dismiss();

		}
	}

	/**
	 * Acts only when mPaycodeView is set; the trimmed text is both persisted and used for the next
	 * order.
	 */
	private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {

			if (null != mPaycodeView) {

				String paycode = mPaycodeView.getText().toString().trim();

				savePaycode(paycode);
				mPaycode = paycode;
			}
		}
	};

	/**
	 * Mode 0 is the private mode; commit writes synchronously and its boolean result is ignored.
	 */
	private void savePaycode(String paycode) {
		SharedPreferences sharedata = instance.getSharedPreferences(
				"data", 0);

		SharedPreferences.Editor sharedataeditor = sharedata.edit();
		sharedataeditor.putString(PAYCODE, paycode);
		sharedataeditor.commit();
	}

	private String readPaycode() {

		SharedPreferences sharedPreferences = instance
				.getSharedPreferences("data", 0);

		// A saved pay code always wins over the SIM_ID default. Once one is stored, changing
		// SIM_ID no longer changes the code read here.
		String paycode = sharedPreferences.getString(PAYCODE,
				smsMessage[JniTestHelper.SIM_ID]);

		return paycode;
	}

	public void showDialog(String Title, String mess) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message is replaced so the dialog never has an empty body.
		if (mess == null) {
			mess = "Undefined error";
		}
		builder.setMessage(mess);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
