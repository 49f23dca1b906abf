/*
 * When run, builds an AdRequest that gives the AdMob adapter the extras bundle it was built with,
 * then passes that request and activity.adCallback to activity.rewardedAd through its method a.
 */
package com.fenbedex.android.motscaches;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

class AdLoadRunnable implements Runnable {
	private final MainActivity activity;
	private final Bundle extras;

	 AdLoadRunnable(MainActivity activity, Bundle extras) {
		super();
		this.activity = activity;
		this.extras = extras;
	}

	@Override
	public void run() {
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		AdRequest adRequest = builder.build();
		activity.rewardedAd.a(adRequest, activity.adCallback);
	}

}
