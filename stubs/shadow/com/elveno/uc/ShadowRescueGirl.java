// Stand-in for the native game library "game" (not rebuilt): a Robolectric shadow of RescueGirl's
// native methods. It keeps what the activity hands the game, logging it under the tag "game", and
// answers with what a run sets: -DroleLevel=N and -DopenTimes=t0,t1,t2,t3 (seconds), or the fields.
package com.elveno.uc;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(RescueGirl.class)
public class ShadowRescueGirl extends ShadowActivity {
	public static int roleLevel = Integer.getInteger("roleLevel", 1);
	public static int[] openTimes = new int[4];
	public static boolean initOK;
	public static String loginNick, loginToken, loginUid;
	public static int performanceLevel = -1, netType = -1;

	static {
		String[] times = System.getProperty("openTimes", "0,0,0,0").split(",");
		for (int i = 0; i < times.length && i < openTimes.length; i++)
			openTimes[i] = Integer.parseInt(times[i].trim());
	}

	@Implementation
	protected static void SetUserAcountInitOK() {
		initOK = true;
		Log.i("game", "SetUserAcountInitOK");
	}

	@Implementation
	protected static void OnLoginEnd(String nick, String token, String uid, boolean uc) {
		loginNick = nick;
		loginToken = token;
		loginUid = uid;
		Log.i("game", "OnLoginEnd " + nick + " " + token + " " + uid + " " + uc);
	}

	@Implementation
	protected static int getRoleLevel() {
		return roleLevel;
	}

	@Implementation
	protected static void SetPerformanceLevel(int level) {
		performanceLevel = level;
		Log.i("game", "SetPerformanceLevel " + level);
	}

	@Implementation
	protected static int GetActivityOpenTime(int type) {
		return openTimes[type];
	}

	@Implementation
	protected static void SetNetType(int type) {
		netType = type;
		Log.i("game", "SetNetType " + type);
	}
}
