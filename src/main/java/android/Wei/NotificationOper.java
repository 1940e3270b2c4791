/*
 * Posts a status-bar notification and can clear all of this app's notifications. A tap on the
 * notification reopens a given activity with five string extras. addNotification builds the launch
 * intent and wraps it in a PendingIntent. It then builds the notification and posts it through the
 * shared getManager lookup, parsing the string ID with StringOper.ToInt.
 */
package android.Wei;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationOper {

	/**
	 * 添加通知，点击后打开cls并传递NotificationValue1..NotificationValue5
	 * 
	 * @param context
	 * @param icon
	 *            图标如 R.drawable.ic_launcher
	 * @param TickerText
	 *            状态栏滚动的文字
	 * @param Ongoing
	 *            是否常驻（不能被清除）
	 * @param NotificationID
	 *            通知ID如 "0"
	 * @param Title
	 *            标题
	 * @param Text
	 *            内容
	 * @param cls
	 *            点击后打开的页面如 MainActivity.class
	 * @param Value1
	 *            传递的参数NotificationValue1，Value2..Value5同理
	 * @param Sound
	 *            是否响铃
	 */
	public static void addNotification(Context context, int icon,
			String TickerText, boolean Ongoing, String NotificationID,
			String Title, String Text, Class<?> cls, String Value1,
			String Value2, String Value3, String Value4, String Value5,
			boolean Sound) {
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("NotificationValue1", Value1);
		intent.putExtra("NotificationValue2", Value2);
		intent.putExtra("NotificationValue3", Value3);
		intent.putExtra("NotificationValue4", Value4);
		intent.putExtra("NotificationValue5", Value5);
		// Request code 0 with FLAG_UPDATE_CURRENT means every call for the same cls shares one
		// PendingIntent and overwrites its extras, so earlier notifications to that screen open
		// with the newest values.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(icon).setTicker(TickerText)
				.setContentTitle(Title).setContentText(Text)
				.setContentIntent(pendingIntent).setOngoing(Ongoing)
				.setAutoCancel(!Ongoing);
		if (Sound) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}
		// Null or non-numeric IDs parse to 0, so they share and replace the notification posted
		// under ID 0.
		getManager(context).notify(StringOper.ToInt(NotificationID),
				builder.build());
	}

	/**
	 * 取消本程序的通知
	 */
	public static void CancelNotification(Context context) {
		getManager(context).cancelAll();
	}

	private static NotificationManager getManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
