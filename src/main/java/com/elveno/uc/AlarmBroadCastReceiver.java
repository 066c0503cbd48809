package com.elveno.uc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarms that RescueGirl sets and shows the text of extra "info" as a
 * notification with id "id"; tapping it opens the game and clears it.
 */
public class AlarmBroadCastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, RescueGirl.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(intent.getStringExtra("info"))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(intent.getIntExtra("id", 1), notification);
	}
}
