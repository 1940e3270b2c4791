/*
 * Stand-in for the Baidu analytics SDK's StatService (the analytics service can't be had here,
 * and is not rebuilt). The screens report their resume and pause; nothing is recorded or sent.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
