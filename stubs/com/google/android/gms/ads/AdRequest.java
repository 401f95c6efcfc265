/*
 * Stand-in for the Google Mobile Ads SDK (no ad service is reachable here): a request that asks
 * for nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
