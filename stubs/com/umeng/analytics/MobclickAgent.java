package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK, which can't be had here: it keeps the events it is given
 * and sends nothing.
 */
public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();
	public static boolean resumed;

	public static void onPause(Context context) {
		resumed = false;
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onEvent(Context context, String event) {
		events.add(event);
	}
}
