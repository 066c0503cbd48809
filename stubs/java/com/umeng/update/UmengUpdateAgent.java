// Stand-in for Umeng's update service (not to be had here): logs what it is given under the tag
// "UmengUpdateAgent".
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
	private static boolean updateOnlyWifi = false;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateCheckConfig(boolean check) {
		Log.i(TAG, "setUpdateCheckConfig " + check);
	}

	public static void update(Context context) {
		Log.i(TAG, "update onlyWifi=" + updateOnlyWifi);
	}
}
