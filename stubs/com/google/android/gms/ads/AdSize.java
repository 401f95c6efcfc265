/*
 * Stand-in for the Google Mobile Ads SDK (no ad service is reachable here): the banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
