/*
 * Tests RescueGirl in Robolectric, with ShadowRescueGirl's static fields standing for the values
 * the activity hands to the game and taking back what the game receives. Each test starts a fresh
 * activity in launch. RescueGirl's static entry points are then driven the way the game calls
 * them, and idle runs the work they post to the main looper. Results are checked through dialogs,
 * started intents, scheduled alarms, notifications, the clipboard and the log lines that the stub
 * SDKs write. The update tests run a real local HTTP server and poll with idleUntil while the
 * download thread works.
 */
package com.elveno.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.*;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import cn.uc.gamesdk.UCGameSDK;

@RunWith(RobolectricTestRunner.class)
public class RescueGirlTest {
	/**
	 * The texts expected in the "info" extra of the scheduled reminder alarms.
	 */
	private static final String RECRUIT = "土豪又在招募好朋友，参与就可以获得大量金钱！";
	private static final String FALLBACK = "亲, 无数女神等你解救,家里孩子嗷嗷待哺，快来看看吧！";
	private ActivityController<RescueGirl> controller;
	private RescueGirl activity;
	private ShadowActivity shadow;

	@Before
	public void launch() throws Exception {
		// With these values, pausing is expected to schedule one reminder at 1800 seconds and the
		// six-hour fallback.
		ShadowRescueGirl.openTimes = new int[] {3600, 0, 1800, 0};
		// RescueGirl keeps one PicCut for the process; each test has an activity of its own.
		forgetPicCut();
		controller = Robolectric.buildActivity(RescueGirl.class).setup();
		activity = controller.get();
		shadow = shadowOf(activity);
	}

	/** Clears the picture cut that RescueGirl keeps for the process, as a new process has it. */
	private static void forgetPicCut() throws Exception {
		// Fields of type String are set to "" and the other fields to null.
		for (String name : new String[] {"PicCutInstance", "PicCutTempPath"}) {
			java.lang.reflect.Field field = RescueGirl.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, field.getType() == String.class ? "" : null);
		}
	}

	private static void idle() {
		// Runs everything posted to the main looper, which the static RescueGirl calls and the SDK
		// callbacks depend on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private static long count(String tag, String start) {
		// Counts the log lines under the tag whose message begins with the given prefix.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private static void assertAlarm(ScheduledAlarm alarm, int requestCode, long seconds, String text) {
		assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
		// Exact equality holds because Robolectric's clock does not move between the pause and
		// this check.
		assertEquals(ShadowSystem.currentTimeMillis() + seconds * 1000, alarm.triggerAtTime);
		// Every reminder repeats daily, which is 86,400,000 ms.
		assertEquals(24 * 3600 * 1000, alarm.interval);
		assertEquals(text, shadowOf(alarm.operation).getSavedIntent().getStringExtra("info"));
	}

	@Test
	public void launchHandsTheGamePerformanceLevelAndInit() {
		assertTrue(ShadowRescueGirl.initOK);
		assertEquals(1, ShadowRescueGirl.performanceLevel);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// With 100 MB of available memory, a newly created activity is expected to hand the game
		// level 0 instead of the default 1.
		mi.availMem = 100L * 1024 * 1024;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		Robolectric.buildActivity(RescueGirl.class).create();
		assertEquals(0, ShadowRescueGirl.performanceLevel);
	}

	@Test
	public void downloadedUpdateGoesToTheInstaller() throws Exception {
		// A seeded 50000-byte body spans seven reads of the 8192-byte buffer, so progress is
		// posted more than once.
		byte[] apk = new byte[50000];
		new java.util.Random(7).nextBytes(apk);
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
		try {
			RescueGirl.CheckUpdate(address);
			idle();
			// The "later" button only closes the dialog, so no activity may have started.
			click(AlertDialog.BUTTON_NEGATIVE);
			assertNull(shadow.getNextStartedActivity());
			RescueGirl.CheckUpdate(address);
			idle();
			click(AlertDialog.BUTTON_POSITIVE);
			// The download runs on a real thread, so the test polls until the installer intent has
			// been started.
			idleUntil(() -> shadow.peekNextStartedActivity() != null);
		} finally {
			server.stop(0);
		}
		Intent install = shadow.getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer is handed a file Uri, and the file must hold every byte the server sent.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up after 200 rounds of 50 ms, about 10 seconds, without failing; the assertions
		// that follow report the timeout.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	@Test
	public void failedUpdateTellsThePlayerAndInstallsNothing() throws Exception {
		int port;
		// The socket is closed before use, so a connection to this port is refused and the
		// download fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		RescueGirl.CheckUpdate("http://127.0.0.1:" + port + "/game.apk");
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("下载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void shortUpdateAddressAsksUmengForWifiOnly() {
		// An empty address makes RescueGirl use the Umeng update agent, restricted to Wi-Fi.
		RescueGirl.CheckUpdate("");
		idle();
		assertEquals(1, count("UmengUpdateAgent", "update onlyWifi=true"));
	}

	@Test
	public void loginHandsTheGameTheSessionAndShowsTheFloatButton() {
		RescueGirl.LoginUC(false);
		idle();
		assertEquals("UC_NAME", ShadowRescueGirl.loginNick);
		assertEquals(UCGameSDK.defaultSDK().getSid(), ShadowRescueGirl.loginToken);
		assertEquals("UC_UID", ShadowRescueGirl.loginUid);
		assertEquals(1, count("UCGameSDK", "showFloatButton shown=true"));
	}

	@Test
	public void forcedLoginWithALiveSessionLogsOutAndLogsInAgain() {
		RescueGirl.LoginUC(false);
		idle();
		String first = ShadowRescueGirl.loginToken;
		RescueGirl.LoginUC(true);
		idle();
		// With a session open, a forced login first logs out with code 0 and destroys the float
		// button, then logs in again.
		assertEquals(1, count("UCGameSDK", "logout 0"));
		assertEquals(1, count("UCGameSDK", "destoryFloatButton"));
		assertEquals(2, count("UCGameSDK", "showFloatButton shown=true"));
		// The stub gives each login a new random sid, so the token must change.
		assertNotEquals(first, ShadowRescueGirl.loginToken);
		assertEquals(UCGameSDK.defaultSDK().getSid(), ShadowRescueGirl.loginToken);
	}

	@Test
	public void sdkLogoutLogsInAgainWhetherOrNotASessionWasOpen() throws Exception {
		RescueGirl.LoginUC(false);
		idle();
		UCGameSDK.defaultSDK().logout();
		UCGameSDK.defaultSDK().logout();
		idle();
		// The first logout closes the session and answers 0; the second has no session and answers
		// -11.
		assertEquals(1, count("UCGameSDK", "logout -11"));
		// Only the logout that closed a session destroys the float button, yet both logouts lead
		// to a new login, which gives three OnLoginEnd lines counting the first login.
		assertEquals(1, count("UCGameSDK", "destoryFloatButton"));
		assertEquals(3, count("game", "OnLoginEnd"));
	}

	@Test
	public void userCenterIsEntered() {
		RescueGirl.UserCenterUC();
		idle();
		assertEquals(1, count("UCGameSDK", "enterUserCenter"));
	}

	@Test
	public void payHandsTheSdkTheOrderAndUnpaidPrintsNoSuccess() {
		ShadowRescueGirl.roleLevel = 12;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured because the stub answers UNPAID and RescueGirl must print
		// nothing for an unpaid order.
		System.setOut(new PrintStream(printed));
		RescueGirl.PayUC(600, "order-1", "ext", "role-7", "hero");
		idle();
		System.setOut(out);
		// The amount reaches the SDK as a float, and the grade comes from the role level the
		// shadow supplies.
		assertEquals(1, count("UCGameSDK", "pay amount=600.0 roleId=role-7 roleName=hero customInfo=ext grade=12"));
		assertEquals("", printed.toString());
	}

	@Test
	public void copiedTextIsOnTheClipboard() {
		RescueGirl.CopyStringToPasteBoard("invite-42");
		idle();
		ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite-42", cmb.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void albumPictureIsCroppedAndSavedAtThePath() throws Exception {
		File saved = new File(activity.getCacheDir(), "head.png");
		RescueGirl.PicCut(saved.getPath());
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(403, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// This Uri is never resolved; the crop request only has to carry it on.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(405, crop.requestCode);
		assertEquals(picture, crop.intent.getData());
		Bitmap cut = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cut));
		assertTrue(saved.length() > 0);
		// The process is killed while the crop app is in front; its result reaches a new activity.
		saved.delete();
		Bundle state = new Bundle();
		// Simulates process death: the state is saved and the static PicCut is cleared, so the
		// save path must come back from the Bundle for the new activity to write the picture.
		controller.saveInstanceState(state);
		forgetPicCut();
		Robolectric.buildActivity(RescueGirl.class).setup(state).get()
				.onActivityResult(405, Activity.RESULT_OK, new Intent().putExtra("data", cut));
		assertTrue(saved.length() > 0);
	}

	@Test
	public void cameraPhotoIsCroppedOnlyWhenItWasTaken() throws Exception {
		// The device's media scanner, which Android asks for a file Uri handed to the camera; this one
		// answers with the file's own Uri.
		ContentProvider media = new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				// Answers with the file Uri of the path it is given.
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return out;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		media.attachInfo(activity, info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
		RescueGirl.PicCut("unused.png");
		idle();
		click(AlertDialog.BUTTON_NEGATIVE);
		IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(404, capture.requestCode);
		assertEquals(Uri.fromFile(PicCut.temp), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		PicCut.temp.delete();
		// No photo file exists, so no crop may be started.
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertNull(shadow.getNextStartedActivityForResult());
		PicCut.temp.getParentFile().mkdirs();
		assertTrue(PicCut.temp.createNewFile());
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
		// Once the camera's file exists, the crop is started on that file's Uri.
		assertEquals(Uri.fromFile(PicCut.temp), shadow.getNextStartedActivityForResult().intent.getData());
	}

	@Test
	public void networkCheckHandsTheGameWifiMobileOrNone() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, true);
		int[] types = new int[3];
		for (int i = 0; i < 3; i++) {
			// Round 0 has Wi-Fi connected, round 1 has only mobile active, and round 2 has no
			// active network; the game is expected to receive 1, 2 and 0.
			shadowOf(cm).setActiveNetworkInfo(i == 2 ? null : mobile);
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
					i == 0 ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, i == 0, i == 0));
			RescueGirl.CheckNetwork();
			idle();
			types[i] = ShadowRescueGirl.netType;
		}
		assertArrayEquals(new int[] {1, 2, 0}, types);
	}

	@Test
	public void eventsFollowTheTypeUnlessCounted() {
		RescueGirl.UMOnEvent(0, "shop", 1);
		RescueGirl.UMOnEvent(1, "boss", 1);
		RescueGirl.UMOnEvent(2, "boss", 0);
		RescueGirl.UMOnEvent(1, "gem", 5);
		StringBuilder seen = new StringBuilder();
		ShadowLog.getLogsForTag("MobclickAgent").forEach(l -> seen.append(l.msg).append(';'));
		// The first line comes from setup's resume. A count above 1 logs a counted event whatever
		// the type; otherwise type 0 logs a single event, type 1 begins an event and a page, and
		// type 2 ends both.
		assertEquals("onResume RescueGirl;onEvent shop;onEventBegin boss;onPageStart boss;"
				+ "onEventEnd boss;onPageEnd boss;onEvent gem x5;", seen.toString());
	}

	@Test
	public void webPageOpensAsAViewIntent() throws Exception {
		// openWebURL is private and static, so it is called through reflection.
		java.lang.reflect.Method open = RescueGirl.class.getDeclaredMethod("openWebURL", String.class);
		open.setAccessible(true);
		open.invoke(null, "http://localhost/news");
		Intent started = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://localhost/news", started.getDataString());
	}

	@Test
	public void pauseSchedulesRemindersTheyNotifyAndResumeClears() throws Exception {
		controller.pause();
		assertEquals(1, count("MobclickAgent", "onPause RescueGirl"));
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		// The order of the scheduled alarms is not fixed, so they are told apart by trigger time.
		boolean inOrder = alarms.get(0).triggerAtTime < alarms.get(1).triggerAtTime;
		ScheduledAlarm first = alarms.get(inOrder ? 0 : 1);
		assertAlarm(first, 0, 1800, RECRUIT);
		assertAlarm(alarms.get(inOrder ? 1 : 0), 1, 6 * 3600, FALLBACK);
		// Firing the PendingIntent delivers the broadcast, which posts the notification checked
		// below under id 1.
		first.operation.send();
		idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(nm).getNotification(1);
		assertEquals(RECRUIT, shadowOf(shown).getContentText());
		assertEquals(RescueGirl.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		// Resuming must cancel both reminders and report the resume again.
		controller.resume();
		assertEquals(2, count("MobclickAgent", "onResume RescueGirl"));
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void noOpenActivityLeavesTheSixHourFallback() {
		// All zeros leave only the six-hour fallback, which takes request code 0.
		ShadowRescueGirl.openTimes = new int[4];
		controller.pause();
		assertEquals(1, alarms().size());
		assertAlarm(alarms().get(0), 0, 6 * 3600, FALLBACK);
	}

	@Test
	public void backAsksTheSdkStayKeepsTheGameExitEndsIt() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// Back is consumed and opens the SDK's exit dialog; its negative button answers stay.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Exiting schedules both reminders before the activity is ever paused.
		assertEquals(2, alarms().size());
		controller.pause().stop().destroy();
		idle();
		// Destroying a finishing activity must kill the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
	}
}
