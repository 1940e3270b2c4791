/*
 * Keeps a static, app-wide list of activities; DelSingle takes one out and finishes it.
 */
package android.Wei;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity堆栈管理
 */
public class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * 将Activity放入堆栈
	 */
	public static void Add(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 将Activity移出堆栈并关闭
	 */
	public static void DelSingle(Activity activity) {
		activities.remove(activity);
		// Finishes it even if it was never added.
		activity.finish();
	}
}
