package unnamed;

import android.content.Context;
import android.os.Handler;

import com.velnevia.pay_plug_in.Pay;

public class InstallApkTask implements Runnable {
	public InstallApkTask(Pay pay, Context context, Handler handler) {
	}

	@Override
	public void run() {
	}
}
