/*
 * Offers a new version of the game for download and installs it once fetched. checkUpdateInfo
 * shows a dialog whose download button calls download, which shows a progress dialog and copies
 * the address's response into update.apk on a background thread. Each progress step and the final
 * outcome are posted back to the main thread through mHandler. A whole file goes to install; a
 * failure shows a toast; a cancel from the dialog's button ends silently. mCancelled is the only
 * state the two threads share.
 */
package com.elveno.uc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers the new version at an address; on "download" fetches the package there off the main
 * thread, with a progress dialog whose cancel button stops it, and hands it to the installer.
 */
public class UpdateManager {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ProgressDialog mProgress;
	/**
	 * Written by the cancel button on the main thread and read by the download thread before each
	 * read, so it must be volatile to be seen there.
	 */
	private volatile boolean mCancelled;

	public UpdateManager(Context context) {
		mContext = context;
	}

	public void checkUpdateInfo(final String address) {
		new AlertDialog.Builder(mContext).setTitle("版本更新").setMessage("发现新版本，是否下载更新？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(address);
					}
				})
				.setNegativeButton("以后再说", null).show();
	}

	private void download(final String address) {
		// Reset so that a download started after an earlier cancel is not stopped at once.
		mCancelled = false;
		mProgress = new ProgressDialog(mContext);
		mProgress.setTitle("正在下载");
		mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The back key cannot dismiss the dialog, so the cancel button is the only way to stop a
		// download.
		mProgress.setCancelable(false);
		mProgress.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mCancelled = true;
			}
		});
		mProgress.show();
		final File apk = new File(mContext.getExternalFilesDir(null), "update.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					// This is -1 when the server sends no length, and then the bar stays at 0.
					final int length = conn.getContentLength();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
						byte[] buf = new byte[8192];
						int count = 0;
						// The flag is checked before each read, so a cancel stops the copy after
						// at most one more buffer. The loop ends when read returns -1 at the end
						// of the stream.
						for (int n; !mCancelled && (n = in.read(buf)) > 0; ) {
							out.write(buf, 0, n);
							count += n;
							// 100L keeps count * 100 in long range for files over about 21 MB; for
							// example, 8192 of 50000 bytes gives 819200 / 50000 = 16 percent.
							final int percent = length > 0 ? (int) (count * 100L / length) : 0;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mProgress.setProgress(percent);
								}
							});
						}
					}
					// A cancel that comes after the last read still counts as unfinished, so
					// nothing is installed.
					done = !mCancelled;
				} catch (Exception e) {
					Log.e("cocos2d-x", "update download failed: " + address, e);
				}
				final boolean whole = done;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mProgress.dismiss();
						if (whole) {
							install(apk);
						} else if (!mCancelled) {
							Toast.makeText(mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
