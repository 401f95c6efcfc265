/*
 * Stand-in for the Google Mobile Ads SDK (no ad service is reachable here): the listener the
 * activities override. Nothing in this stand-in ever calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
