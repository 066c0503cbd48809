// Stand-in for Umeng's analytics service (not to be had here): logs what it is given under the tag
// "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/**
	 * Only logs here; Umeng's real agent records the session for its analytics reports.
	 */
	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, int count) {
		Log.i(TAG, "onEvent " + eventId + " x" + count);
	}

	public static void onEventBegin(Context context, String eventId) {
		Log.i(TAG, "onEventBegin " + eventId);
	}

	public static void onEventEnd(Context context, String eventId) {
		Log.i(TAG, "onEventEnd " + eventId);
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "onPageEnd " + page);
	}
}
