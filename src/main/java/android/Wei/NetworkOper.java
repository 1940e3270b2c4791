package android.Wei;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 使用这个请在Manifest.xml界面加入
 * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
 */
public class NetworkOper {

	/**
	 * 检测网络
	 * 
	 * @param context
	 * @return 0为没有网络，1为已连接网络
	 */
	public static int NetworkTest(Context context) {
		// Any failure, such as a missing permission, counts as no network.
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo is null when no network is active.
			if (info != null && info.isConnected()) {
				return 1;
			}
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 没有网络时提示用户连接网络
	 * 
	 * @param context
	 * @param duration
	 *            0为短时间显示，1为长时间显示
	 * @param x
	 *            提示的横向偏移
	 * @param y
	 *            提示的纵向偏移
	 */
	public static void GuideTheUser(Context context, int duration, int x, int y) {
		// When the device is online this does nothing.
		if (NetworkTest(context) == 0) {
			MessageOper.LocatableMessage(context, "当前没有网络，请连接网络后再试。。。", x, y,
					duration);
		}
	}
}
