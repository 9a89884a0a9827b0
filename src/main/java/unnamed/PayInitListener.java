package unnamed;

import android.content.Context;

import com.velnevia.pay_plug_in.OnInitListener;
import com.velnevia.pay_plug_in.Pay$InstallBroadCastReceiver;

public class PayInitListener implements OnInitListener {
	public PayInitListener(Pay$InstallBroadCastReceiver receiver, Context context) {
	}

	@Override
	public void onInitFinished(int retCode) {
	}
}
