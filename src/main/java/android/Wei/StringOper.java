/*
 * Parses numbers leniently, compares strings null-safely, and reads string extras from the intent
 * that started an activity, falling back to defaults. The int overloads reuse the string lookup
 * and ToInt, and the ListActivity variants simply delegate.
 */
package android.Wei;

import android.app.Activity;
import android.app.ListActivity;

public class StringOper {

	/**
	 * 字符串转整数
	 * 
	 * @param str
	 *            如 "12"
	 * @return 整数，为空或不是数字时返回0
	 */
	public static int ToInt(String str) {
		try {
			// Trims first, so " 12" gives 12; null raises NullPointerException inside the try and,
			// like "十二", yields 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 字符串转小数
	 * 
	 * @param str
	 *            如 "1.5"
	 * @return 小数，为空或不是数字时返回0
	 */
	public static double ToDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 判断两个字符串是否相等（均为null时也相等）
	 */
	public static boolean equals(String str1, String str2) {
		if (str1 == null) {
			return str2 == null;
		}
		return str1.equals(str2);
	}

	/**
	 * 获取跳转到本页面时传递的字符串参数
	 * 
	 * @param activity
	 * @param key
	 *            参数名
	 * @param DefaultValue
	 *            没有该参数时的默认值
	 * @return 参数值
	 */
	public static String getActivityString(Activity activity, String key,
			String DefaultValue) {
		// A missing extra or any exception here falls through to DefaultValue.
		try {
			String value = activity.getIntent().getStringExtra(key);
			if (value != null) {
				return value;
			}
		} catch (Exception e) {
		}
		return DefaultValue;
	}

	/**
	 * 获取跳转到本页面时传递的字符串参数，并转成整数
	 * 
	 * @return 参数值，没有该参数时为DefaultValue，不是数字时为0
	 */
	public static int getActivityString(Activity activity, String key,
			int DefaultValue) {
		// Passing null as the default separates a missing extra from a present but non-numeric
		// one: missing gives DefaultValue, "abc" gives 0.
		String value = getActivityString(activity, key, null);
		if (value == null) {
			return DefaultValue;
		}
		return ToInt(value);
	}

	/**
	 * 同getActivityString，用于ListActivity
	 */
	public static String getListActivityString(ListActivity activity,
			String key, String DefaultValue) {
		return getActivityString(activity, key, DefaultValue);
	}

	/**
	 * 同getActivityString，用于ListActivity
	 */
	public static int getListActivityString(ListActivity activity, String key,
			int DefaultValue) {
		return getActivityString(activity, key, DefaultValue);
	}
}
