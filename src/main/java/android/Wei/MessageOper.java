package android.Wei;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessageOper {

	/**
	 * 在指定位置显示提示信息
	 * 
	 * @param context
	 * @param text
	 *            提示内容
	 * @param x
	 *            离屏幕中心的横向偏移
	 * @param y
	 *            离屏幕中心的纵向偏移
	 * @param duration
	 *            0为短时间显示，1为长时间显示
	 */
	public static void LocatableMessage(Context context, String text, int x,
			int y, int duration) {
		// duration is passed straight to Toast, so only 0 (LENGTH_SHORT) and 1 (LENGTH_LONG) are
		// meaningful.
		Toast toast = Toast.makeText(context, text, duration);
		// x and y are offsets from the screen centre, not absolute positions.
		toast.setGravity(Gravity.CENTER, x, y);
		toast.show();
	}
}
