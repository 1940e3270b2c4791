/*
 * Stand-in for the Baidu ad SDK's AdViewListener: the callbacks the screens implement.
 * The stand-in AdView never calls them, since it shows no ads.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();

	void onAdShow(JSONObject info);

	void onAdReady(AdView adView);

	void onAdFailed(String reason);

	void onAdClick(JSONObject info);

	void onAdClose(JSONObject info);
}
