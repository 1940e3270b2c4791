/*
 * Decodes Base64 text as UTF-8 and returns an empty string when decoding fails for any reason.
 */
package android.Wei;

import android.util.Base64;

public class Base {

	/**
	 * Base64解码（题库的文字列以UTF-8的Base64保存）
	 * 
	 * @param str
	 *            Base64字符串
	 * @return 原文，出错时为""
	 */
	public static String decode(String str) {
		try {
			return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
