package android.Wei;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesOper {

	/**
	 * 读取本程序的字符串配置
	 * 
	 * @param context
	 * @param key
	 *            配置名
	 * @param DefaultValue
	 *            没有该配置时的默认值
	 * @return 配置值
	 */
	public static String GetPreferences(Context context, String key,
			String DefaultValue) {
		return getSharedPreferences(context).getString(key, DefaultValue);
	}

	/**
	 * 保存本程序的字符串配置
	 * 
	 * @param context
	 * @param key
	 *            配置名
	 * @param value
	 *            配置值
	 */
	public static void SetPreferences(Context context, String key, String value) {
		// commit writes synchronously on the calling thread. Its success result is ignored.
		getSharedPreferences(context).edit().putString(key, value).commit();
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		// The file is named after the package, so every key in the app shares one private file.
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
	}
}
