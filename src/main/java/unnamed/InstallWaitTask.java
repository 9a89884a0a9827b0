package unnamed;

import android.os.Handler;

import com.velnevia.pay_plug_in.Pay;

public class InstallWaitTask implements Runnable {
	public InstallWaitTask(Pay pay, Handler handler) {
	}

	@Override
	public void run() {
	}
}
