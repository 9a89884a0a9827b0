/*
 * Connects a host app to a separately installed payment client, found by a fixed package name,
 * through broadcasts and implicit activity intents. init checks that the client is installed,
 * registers a static shared broadcast receiver for an action built from the host package name, and
 * starts the client's init screen with two asset files, or reports code 15 when the client is
 * missing. startPay needs init to have run first, because only init sets payFinishAction. If the
 * client is installed, startPay registers the same receiver for the pay-finish action and launches
 * the payment screen; otherwise it stores the payment arguments and starts InstallApkTask on a new
 * thread. The static getters and setters take a Pay argument and read or write its private fields.
 */
package com.velnevia.pay_plug_in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Pay {
	public static final int REQUESTCODE_PAY = 321379;
	/**
	 * These values equal Activity.RESULT_OK and Activity.RESULT_CANCELED.
	 */
	public static final int RESULT_OK = -1;
	public static final int RESULT_CANCELED = 0;
	public static final int RESULT_UPDATE = 2;
	/**
	 * init passes this code to the listener when the client package is not found.
	 */
	public static final int RETCODE_PLUGIN_NOT_UNINSTALL = 15;// 未安装移动支付服务
	public static final String PAY_RET_CODE = "retCode";
	public static final String PAY_CHARGE = "charge";// 支付金额
	public static final String PAY_EXT_ID = "extId";// 透传参数
	public static final String INIT_RESULT_CODE = "INIT_retCode";// 初始化结果码
	private final String TAG = "Pay";
	/**
	 * Built by init from the upper-cased host package name, so payFinishAction stays null until
	 * init has run.
	 */
	String initAction;
	String payFinishAction;
	OnInitListener initListener;// 用于接收初始化结果回调
	private OnVelneViaListener payListener;// 用于接收支付结果回调
	/**
	 * Static, so every Pay instance shares one receiver; init and startPay create it only when it
	 * is null.
	 */
	private static InstallBroadCastReceiver receiver;
	/**
	 * Saved by init and used by exit to unregister the receiver.
	 */
	private Context context;
	/**
	 * charge, extId, imsi and doubleSim are stored only when startPay finds the client missing.
	 */
	private int charge;
	private String extId;
	private String imsi;
	private boolean doubleSim;
	private int color;
	private ProgressDialog progressDialog;
	private Thread workerThread;
	private File installFile;
	private boolean checking;
	boolean installFinished;

	/**
	 * Creates the shared instance lazily on the first call; the public constructor can still make
	 * separate instances, which share only the static receiver.
	 */
	public static Pay getInstance() {
		if (sInstance == null) {
			sInstance = new Pay();
		}
		return sInstance;
	}

	/*******************
	 /*********** 显示进度对话框 *************
	 *
	 * ********************/
	public void showProgressDialog(String msg, Context context) {
		// The cast requires an Activity; no dialog is shown while that Activity is finishing.
		if (((Activity) context).isFinishing())
			return;

		// The dialog is created once with the first context and then reused, even if a later call
		// passes a different context.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		WindowManager.LayoutParams lp = progressDialog.getWindow()
				.getAttributes();
		lp.alpha = 0.7f; // 透明度
		progressDialog.getWindow().setAttributes(lp);
		// The dialog cannot be cancelled by the user, so only closeProgressDialog removes it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/*******************
	 /**************** 关闭进度对话框 *****************
	 *
	 * *******************/
	public void closeProgressDialog() {
		// A dialog that exists but is not showing is kept rather than cleared.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * SDK退出接口，注销广播接收器
	 */
	public void exit() {
		// Any exception is ignored, for example a null context when init never ran; the receiver
		// then stays set.
		try {
			if (receiver != null) {
				context.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
		}
	}

	
	
	/**************
	 /************* 
	 * 支付初始化接口，必须在调用startPay前使用
	 * 
	 * @param context
	 * @param listener
	 *            初始化情况回调接口
	*************/
	public void init(Context context, OnInitListener listener) {
		// When the client is missing, the listener gets code 15 and no receiver is registered.
		if (isInstalledApk(context)) {
			initListener = listener;
			if (receiver == null)
				receiver = new InstallBroadCastReceiver(this);
			// For package "com.example.game" this gives "COM.EXAMPLE.GAMEINIT" and
			// "COM.EXAMPLE.GAMEPAY_FINISH", with no separator.
			initAction = context.getPackageName().toUpperCase() + "INIT";
			payFinishAction = context.getPackageName().toUpperCase()
					+ "PAY_FINISH";
			// 注册广播
			IntentFilter filter = new IntentFilter();
			// Only the init action is registered here; startPay registers the pay-finish action.
			filter.addAction(initAction);
			context.registerReceiver(receiver, filter);
			this.context = context;
			Log.d(TAG, "registerReceiver==" + initAction);
			
			byte[] defraybill = null;
			byte[] config = null;
			try 
			{
				// If the first asset fails to open, the second is not read, and both arrays go out
				// as null extras.
				defraybill = readStream(context.getAssets().open("defaultbill.jpg"));
				config = readStream(context.getAssets().open( "pluginconfig.jpg"));
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			} 
			
			// 启动初始化界面，传递颜色、包名、图片等
			Intent intent = new Intent();
			intent.putExtra("default_defray_file", defraybill);
			intent.putExtra("default_defray_config", config);				
			intent.putExtra("color", color);
			intent.putExtra("action_name", "action_init");
			intent.putExtra("appVerName", getVersionName(context));
			intent.putExtra("appPackageName", context.getPackageName());//包名传递
			// The implicit action is resolved by the installed client, and FLAG_ACTIVITY_NEW_TASK
			// is required because the context may not be an Activity.
			intent.setAction("android.intent.INIT_ACTIVITY");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} else {
			listener.onInitFinished(RETCODE_PLUGIN_NOT_UNINSTALL);
		}
		
	}

	/*******
	 /************* 
	 * 启动支付 
	 * 
	 * @param context
	 * @param charge
	 *            支付金额
	 * @param extId
	 *            透传参数
	 * @param imsi
	 * @param doubleSim
	 * @param listener
	 *            支付结果回调接口
	 *************/
	public void startPay(Context context, int charge, String extId,
			String imsi, boolean doubleSim, OnVelneViaListener listener) {
		// The dialog is shown before the install check, so the context must be an Activity.
		showProgressDialog("检测安全支付服务···", context);
		// The Handler binds to the calling thread's Looper, so startPay must run on a thread that
		// has one, such as the main thread.
		Handler handler = new Handler();
		Log.d(TAG, "showProgressDialog(检测安全支付服务···===");
		// The listener is stored before branching, so it is set in both the installed and the
		// not-installed paths.
		this.payListener = listener;

		if (isInstalledApk(context)) {

			if (receiver == null) {
				receiver = new InstallBroadCastReceiver(this);
			}

			// 注册广播
			IntentFilter filter = new IntentFilter();
			// Relies on payFinishAction having been set by an earlier init call.
			filter.addAction(payFinishAction);
			context.registerReceiver(receiver, filter);

			Intent intent = new Intent();

			intent.putExtra("appVerName", getVersionName(context));
			intent.putExtra("appPackageName", context.getPackageName());//包名传递

			intent.putExtra("charge", charge);
			intent.putExtra("extId", extId);
			intent.putExtra("IMSI", imsi);
			intent.putExtra("doubleSIM", doubleSim);
			intent.putExtra("action_name", "action_defray");

			intent.setAction("android.intent.DEFRAY_ACTIVITY");

			((Activity) context).startActivity(intent);
			// The dialog closes here only in the installed path; in the other path it stays open
			// for the install task.
			closeProgressDialog();

		} else {
			// The arguments are kept so the static getters can return them to the install flow.
			this.charge = charge;
			this.extId = extId;
			this.imsi = imsi;
			this.doubleSim = doubleSim;
			new Thread(new InstallApkTask(this, context, handler)).start();

		}

	}

	/*********************
	 /************** 启后台线程等待apk安装完成 *************
	 * 
	 * @param pay
	 * @param handler
	 * 
	 *********************/
	public static void startWorker(final Pay pay, final Handler handler) {

		// The flag is reset before the wait thread starts, so that thread does not see a result
		// from an earlier install.
		pay.installFinished = false;
		InstallWaitTask workerTask = new InstallWaitTask(pay, handler);
		pay.workerThread = new Thread(workerTask);
		pay.workerThread.start();

	}

	// 通过 handler 执行安装流程
	public void installApk(Context context, Handler handler) {
		// The prompt task is posted, so it runs on the handler's thread rather than the caller's.
		handler.post(new InstallPromptTask(this, context, handler));
	}

	// 检查指定包名的应用是否已安装
	public boolean isInstalledApk(Context context, String packageName) {
		boolean result = false;
		// A null context or a null or empty package name returns false without querying the
		// PackageManager.
		if (null != context && null != packageName
				&& packageName.length() != 0) {

			try {
				// getApplicationInfo throws when the package is unknown, which leaves the result
				// false. GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept
				// their data.
				context.getPackageManager().getApplicationInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				result = true;
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return result;
	}

	// 检查是否已安装支付客户端
	public boolean isInstalledApk(Context context) {
		boolean result = false;
		if (null != context) {

			try {
				// The fixed package name of the payment client.
				context.getPackageManager().getApplicationInfo(
						"com.zywx.velnevia.app",
						PackageManager.GET_UNINSTALLED_PACKAGES);
				result = true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	private static Pay sInstance;

	public Pay() {
	}

	/**
	 * Returns null if the host's own package lookup fails, or if the package has no versionName.
	 */
	private static String getVersionName(Context context) {
		String version = null;
		try {

			PackageManager packageManager = context.getApplicationContext()
					.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);

			version = packInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	private static byte[] readStream(InputStream inputStream) throws IOException {  
	        byte[] buffer = new byte[1024];  
	        int len = -1;  
	        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();  
	        // Copies 1024-byte chunks until read returns -1; a 2500-byte asset is read as 1024,
	        // 1024 and 452 bytes.
	        while ((len = inputStream.read(buffer)) != -1) { 
	            byteArrayOutputStream.write(buffer, 0, len);  
	        }  
	        byte[] data = byteArrayOutputStream.toByteArray(); 
	        return data; 
	 }  

	/*********************
	 /********* get ************
	 ********************/
	public static OnVelneViaListener getPayListener(Pay pay) {
		return pay.payListener;
	}

	/*********************
	 /********* get ************
	 ********************/
	public static Thread getWorkerThread(Pay pay) {
		return pay.workerThread;
	}

	/*********************
	 /********* is ************
	 ********************/
	public static boolean isChecking(Pay pay) {
		return pay.checking;
	}

	/*********************
	 /********* get ************
	 ********************/
	public static int getCharge(Pay pay) {
		return pay.charge;
	}

	/*********************
	 /********* get ************
	 ********************/
	public static String getExtId(Pay pay) {
		return pay.extId;
	}

	/*********************
	 /********* get ************
	 ********************/
	public static String getImsi(Pay pay) {
		return pay.imsi;
	}

	/*********************
	 /********* is ************
	 ********************/
	public static boolean isDoubleSim(Pay pay) {
		return pay.doubleSim;
	}

	/*********************
	 /********* get ************
	 ********************/
	public static File getInstallFile(Pay pay) {
		return pay.installFile;
	}

	/*********************
	 /********* is ************
	 ********************/
	public static boolean isInstallFinished(Pay pay) {
		return pay.installFinished;
	}

	/*********************
	 /********* get ************
	 ********************/
	public static InstallBroadCastReceiver getReceiver() {
		return receiver;
	}

	/*********************
	 /********* set ************
	 ********************/
	public static void setReceiver(InstallBroadCastReceiver receiver) {
		// Replaces the receiver for all instances, and exit unregisters only the receiver stored
		// here.
		Pay.receiver = receiver;
	}

	/*********************
	 /********* set ************
	 ********************/
	public static void setInstallFile(Pay pay, File file) {
		pay.installFile = file;
	}

	/*********************
	 /********* set ************
	 ********************/
	public static void setChecking(Pay pay, boolean check) {
		pay.checking = check;
	}

}
