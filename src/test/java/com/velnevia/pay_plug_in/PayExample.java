/*
 * Plays the payment client's side against Pay under Robolectric, printing results instead of
 * asserting them. It starts a payment with no client installed and accepts the install prompt
 * raised from a background thread. It then fakes the install by adding the package and handing
 * PACKAGE_ADDED to the registered receivers. Last it broadcasts an init result and a pay-finished
 * result, in that order, each followed by a main-looper idle so Pay's receivers run. The activity
 * started at each step is printed, then the test waits for Pay's worker thread.
 */
package com.velnevia.pay_plug_in;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Example: mvn -B -q test -Dtest=PayExample (plays the payment client's part). */
@RunWith(RobolectricTestRunner.class)
public class PayExample {
	@Test
	public void initAndPay() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Pay pay = Pay.getInstance();

		// 未安装支付客户端
		pay.init(activity, retCode -> System.out.println("onInitFinished: " + retCode));
		pay.startPay(activity, 800, "order-1", "460001234567890", false,
				json -> System.out.println("onPayFinished: " + json));

		// 后台线程拷贝安装包后弹出安装提示，选"安装"
		AlertDialog prompt = null;
		// Polls for up to 500 × 10 ms = 5 s, idling the main looper each time so the dialog posted
		// by the background thread is shown. ProgressDialog is a subclass of AlertDialog, so it is
		// skipped explicitly.
		for (int i = 0; i < 500 && prompt == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && !(d instanceof ProgressDialog))
				prompt = d;
		}
		// If no prompt appeared in time, prompt is still null and this line throws.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("started: " + shadowOf(activity.getApplication()).getNextStartedActivity());

		// 客户端安装完成
		PackageInfo info = new PackageInfo();
		info.packageName = "com.zywx.velnevia.app";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		// Registers the package with the shadow package manager, so later lookups find the client
		// installed.
		shadowOf(activity.getPackageManager()).installPackage(info);
		// Android gives the receiver the Activity that registered it, Robolectric a ContextImpl
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.zywx.velnevia.app"));
		for (BroadcastReceiver r : shadowOf(activity.getApplication()).getReceiversForIntent(added))
			r.onReceive(activity, added);
		System.out.println("started: " + shadowOf(activity.getApplication()).getNextStartedActivity());

		// 客户端初始化成功，继续支付
		activity.sendBroadcast(new Intent("COM.MM.COLLSTGINIT").putExtra(Pay.INIT_RESULT_CODE, Pay.RESULT_OK));
		shadowOf(Looper.getMainLooper()).idle();
		// After the init result, the next started activity should be the payment request, with the
		// charge and extId passed to startPay.
		Intent defray = shadowOf(activity.getApplication()).getNextStartedActivity();
		System.out.println("started: " + defray + " charge=" + defray.getIntExtra("charge", 0)
				+ " extId=" + defray.getStringExtra("extId"));

		// 客户端支付完成
		activity.sendBroadcast(new Intent("COM.MM.COLLSTGPAY_FINISH")
				.putExtra(Pay.PAY_RET_CODE, Pay.RESULT_OK)
				.putExtra(Pay.PAY_CHARGE, 800)
				.putExtra(Pay.PAY_EXT_ID, "order-1"));
		shadowOf(Looper.getMainLooper()).idle();
		// Gives Pay's worker thread up to 5 s to finish, so its output is printed before the test
		// ends.
		Pay.getWorkerThread(pay).join(5000);
	}
}
