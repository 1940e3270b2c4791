/*
 * Stand-in for the Baidu ad SDK's AppActivity: only the action bar colour setting that the
 * screens call. There is no ad landing page to colour,
 * so it does nothing.
 */
package com.baidu.mobads;

public class AppActivity {
	public enum ActionBarColorTheme {
		ACTION_BAR_RED_THEME
	}

	public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
	}
}
