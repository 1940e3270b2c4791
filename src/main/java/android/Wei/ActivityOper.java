package android.Wei;

import android.content.Context;
import android.content.Intent;

/**
 * Static helpers that start a component with exactly two string extras. The target reads them back
 * under Key1 and Key2.
 */
public class ActivityOper {
	private ActivityOper() {
		// static helpers only
	}

	/**
	 * 
	 * @param context
	 * @param cls
	 *            跳转到哪个页面的参数（如：Target.class）
	 * @param Key1
	 *            随意命名，但跳转页面获取值时需要用到
	 * @param value1
	 *            跳转到页面的第一个参数
	 * @param Key2
	 *            随意命名，但跳转页面获取值时需要用到
	 * @param value2
	 *            跳转到页面的第二个参数
	 */
	public static void Skip(Context context, Class<?> cls, String Key1,
			String value1, String Key2, String value2) {
		// setClass names the target directly, so no intent filter is matched. If Key1 equals Key2,
		// the second putExtra replaces the first value.
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.putExtra(Key1, value1);
		intent.putExtra(Key2, value2);
		context.startActivity(intent);
	}

	/**
	 * 
	 * @param context
	 * @param cls
	 *            要启动的服务（如：Target.class）
	 * @param Key1
	 *            随意命名，但服务获取值时需要用到
	 * @param value1
	 *            传给服务的第一个参数
	 * @param Key2
	 *            随意命名，但服务获取值时需要用到
	 * @param value2
	 *            传给服务的第二个参数
	 */
    public static void SkipToService(Context context, Class<?> cls, String Key1,String value1, String Key2,
                String value2) {
		 Intent intent = new Intent(); 
		 intent.setClass(context, cls);
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 intent.putExtra(Key1, value1);
		 intent.putExtra(Key2, value2);
		 context.startService(intent); 

	}

}
