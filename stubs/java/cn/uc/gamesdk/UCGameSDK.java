// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt). It keeps a session and the
// float button's state, answers as the service would and logs each call under the tag "UCGameSDK".
// Pay and uPointCharge always answer unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	/** The answer of a payment or charge that was not made. */
	public static final int UNPAID = -500;
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();
	private UCCallbackListener<String> logoutListener;
	private String sid;
	private boolean floatCreated, floatShown;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static <L> L check(L listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
		return listener;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = check(listener);
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
		Log.i(TAG, "setLoginUISwitch " + faceType);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "initSDK " + info);
		listener.callback(0, "init ok");
	}

	/**
	 * Succeeds at once with a new random sid and shows no sign-in screen, unlike UC's SDK, where
	 * the player signs in through its interface.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid=" + sid);
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	/** Closes the session; the logout listener hears 0, or -11 with no session, after this returns. */
	public void logout() throws UCCallbackListenerNullException {
		final UCCallbackListener<String> listener = check(logoutListener);
		final int code = sid == null ? -11 : 0;
		sid = null;
		Log.i(TAG, "logout " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.callback(code, null);
			}
		});
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info);
		listener.callback(UNPAID, null);
	}

	public void uPointCharge(Context context, int serverId, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "uPointCharge serverId=" + serverId);
		listener.callback(UNPAID, null);
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "enterUserCenter sid=" + sid);
	}

	/** Asks the player: exit answers -702, stay answers -703. */
	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.callback(which == DialogInterface.BUTTON_POSITIVE ? -702 : -703, null);
			}
		};
		new AlertDialog.Builder(activity).setMessage("退出游戏？").setPositiveButton("退出", answer)
				.setNegativeButton("继续游戏", answer).show();
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null)
			throw new UCFloatButtonCreateException();
		floatCreated = true;
		Log.i(TAG, "createFloatButton");
		listener.callback(0, "created");
	}

	/**
	 * x and y are ignored here, while UC's SDK positions the float button by them.
	 */
	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		floatShown = floatCreated && visible;
		Log.i(TAG, "showFloatButton shown=" + floatShown);
	}

	public void destoryFloatButton(Activity activity) {
		floatCreated = floatShown = false;
		Log.i(TAG, "destoryFloatButton");
	}
}
