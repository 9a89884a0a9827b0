package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for China Telecom's carrier store, a billing service that can't be had here. Started
 * for a result with the charge's Bundle, it answers unpaid: a "resultCode" that is neither 0 nor
 * 1.
 */
public class CTEStoreSDKActivity extends Activity {
	public static final int RESULT_UNPAID = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("resultCode", RESULT_UNPAID);
		result.putExtra("errorstr", "unpaid: " + getIntent().getStringExtra("chargeName"));
		setResult(RESULT_OK, result);
		finish();
	}
}
