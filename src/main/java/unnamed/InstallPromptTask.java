package unnamed;

import android.content.Context;
import android.os.Handler;

import com.velnevia.pay_plug_in.Pay;

public class InstallPromptTask implements Runnable {
	public InstallPromptTask(Pay pay, Context context, Handler handler) {
	}

	@Override
	public void run() {
	}
}
