package com.chinaMobile;

import android.content.Context;

/**
 * Stand-in for China Mobile's analytics SDK, which can't be had here: it keeps what it is given
 * and sends nothing.
 */
public class MobileAgent {
	public static Context context;
	public static String appId, channelId;

	public static void init(Context _context, String _appId, String _channelId) {
		context = _context;
		appId = _appId;
		channelId = _channelId;
	}
}
