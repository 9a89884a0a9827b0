/*
 * Checks Pay's plugin flow under Robolectric: init without the client package, the install prompt
 * accepted or declined, and the pay-finish broadcast passed to the listener as JSON. Each test
 * starts from a fresh Activity and Pay after setUp clears Pay's static receiver. Helpers run the
 * main looper, register the client package in the package manager and deliver the package-added
 * broadcast by hand. Pay does part of its work on a worker thread that posts to the main thread,
 * so the tests poll or join that thread before asserting.
 */
package com.velnevia.pay_plug_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * The package that installClient registers and that packageAdded names in its URI; while it is
	 * absent, Pay treats the plugin as not installed.
	 */
	static final String CLIENT = "com.zywx.velnevia.app";
	Activity activity;
	Application app;
	Pay pay;
	final List<String> results = new ArrayList<>();
	/**
	 * Each JSON string Pay reports is appended here, and the tests parse it back to check the
	 * return code, charge and ext id.
	 */
	final OnVelneViaListener payListener = json -> results.add(json);

	@Before
	public void setUp() {
		// Clears the receiver that Pay holds statically, so a registration from an earlier test
		// does not carry over into this one.
		Pay.setReceiver(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = activity.getApplication();
		pay = new Pay();
	}

	@Test
	public void initWithoutClientReportsNotInstalled() {
		// A one-element array lets the lambda write the code it is given.
		int[] code = {0};
		pay.init(activity, retCode -> code[0] = retCode);
		assertEquals(Pay.RETCODE_PLUGIN_NOT_UNINSTALL, code[0]);
	}

	@Test
	public void acceptedInstallResumesSavedPayment() throws Exception {
		// With no client installed, startPay shows an install prompt instead of paying and keeps
		// 800, ext-1 and the dual-SIM flag for later.
		pay.startPay(activity, 800, "ext-1", "imsi-1", true, payListener);
		installPrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer intent must point at an APK that really exists on disk.
		assertTrue(new File(installer.getData().getPath()).isFile());

		installClient();
		// Marking the package installed and then sending package-added lets Pay's worker thread
		// stop waiting and finish.
		packageAdded();
		Thread worker = Pay.getWorkerThread(pay);
		// Waits up to 5 seconds so that the liveness and checking-flag asserts do not race the
		// worker.
		worker.join(5000);
		assertFalse(worker.isAlive());
		assertFalse(Pay.isChecking(pay));
		assertEquals("android.intent.INIT_ACTIVITY", shadowOf(app).getNextStartedActivity().getAction());

		// An init result of RESULT_OK makes Pay resume the saved payment and start the defray
		// activity with its charge, ext id and dual-SIM flag.
		app.sendBroadcast(new Intent("COM.MM.COLLSTGINIT").putExtra(Pay.INIT_RESULT_CODE, Pay.RESULT_OK));
		idle();
		Intent defray = shadowOf(app).getNextStartedActivity();
		assertEquals("android.intent.DEFRAY_ACTIVITY", defray.getAction());
		assertEquals(800, defray.getIntExtra("charge", 0));
		assertEquals("ext-1", defray.getStringExtra("extId"));
		assertTrue(defray.getBooleanExtra("doubleSIM", false));
		// Nothing is reported yet, because the payment has only been started.
		assertTrue(results.isEmpty());
	}

	@Test
	public void payFinishBroadcastReachesListener() throws Exception {
		// Installing the client first lets init succeed, so startPay goes straight to payment.
		installClient();
		pay.init(activity, retCode -> { });
		pay.startPay(activity, 600, "ext-2", "imsi-2", false, payListener);
		// Pay packs these three extras into one JSON string for the listener.
		app.sendBroadcast(new Intent("COM.MM.COLLSTGPAY_FINISH")
				.putExtra(Pay.PAY_RET_CODE, Pay.RESULT_OK)
				.putExtra(Pay.PAY_CHARGE, 600)
				.putExtra(Pay.PAY_EXT_ID, "ext-2"));
		idle();
		assertEquals(1, results.size());
		JSONObject json = new JSONObject(results.get(0));
		assertEquals(Pay.RESULT_OK, json.getInt(Pay.PAY_RET_CODE));
		assertEquals(600, json.getInt(Pay.PAY_CHARGE));
		assertEquals("ext-2", json.getString(Pay.PAY_EXT_ID));
	}

	@Test
	public void declinedInstallReportsCanceled() throws Exception {
		pay.startPay(activity, 400, "ext-3", "imsi-3", false, payListener);
		// Declining the install ends the flow at once and reports RESULT_CANCELED with the saved
		// charge and ext id.
		installPrompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, results.size());
		JSONObject json = new JSONObject(results.get(0));
		assertEquals(Pay.RESULT_CANCELED, json.getInt(Pay.PAY_RET_CODE));
		assertEquals(400, json.getInt(Pay.PAY_CHARGE));
		assertEquals("ext-3", json.getString(Pay.PAY_EXT_ID));
		assertFalse(Pay.isChecking(pay));
	}

	// 等后台线程把安装提示post到主线程
	AlertDialog installPrompt() throws InterruptedException {
		// Polls 500 times with a 10 ms sleep, about 5 seconds in all, and skips a progress dialog
		// that may be the latest dialog shown.
		for (int i = 0; i < 500; i++) {
			idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing())
				return dialog;
			Thread.sleep(10);
		}
		throw new AssertionError("no install prompt");
	}

	// Android hands a registered receiver the registering Activity (Pay casts it);
	// Robolectric would hand it a ContextImpl, so deliver to the matching receivers here
	void packageAdded() {
		Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CLIENT));
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
		// Exactly one receiver must be registered for this package's add event.
		assertEquals(1, receivers.size());
		receivers.get(0).onReceive(activity, intent);
	}

	void installClient() {
		PackageInfo info = new PackageInfo();
		info.packageName = CLIENT;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = CLIENT;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	static void idle() {
		// Runs every task queued on the main looper, including those posted from Pay's worker
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
