package com.vector.guru99;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the repeating alarm that LessonsListAcivity sets: reminds the user to go on with the
 * lessons. Tapping the notification opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, BaseActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder_text))
				.setContentIntent(open)
				.setAutoCancel(true)
				.getNotification();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(1, notification);
	}
}
