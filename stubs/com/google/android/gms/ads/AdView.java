/*
 * Stand-in for the Google Mobile Ads SDK (no ad service is reachable here): an empty view that
 * shows no ad; loadAd asks nothing and calls no listener, and destroy has nothing to free.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
