/*
 * Stand-in for the Baidu ad SDK's AdView (the ad service can't be had here, and is not rebuilt).
 * It is an empty view that the screens add to their ad area; it requests and shows no ads.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String adPlaceId) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// no ad to show, so it takes no height in the ad area
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	/**
	 * The listener is dropped here, unlike in the SDK's AdView.
	 */
	public void setListener(AdViewListener listener) {
	}

	public void destroy() {
	}
}
