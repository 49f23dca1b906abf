// Stand-in for the ads SDK: the interstitial ad. It keeps its ad unit and listener; it is never
// loaded and reaches no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	final Context context;
	String adUnitId;
	AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
