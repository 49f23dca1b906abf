// Stand-in for the ads SDK: the interstitial ad. It keeps its ad unit and listener; it is never
// loaded and reaches no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	final Context context;
	String adUnitId;
	b_2 listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// Sets the ad listener.
	public void a(b_2 listener) {
		this.listener = listener;
	}
}
