// Stand-in for the ads SDK: the rewarded ad. No ad server is reached: a load always reports a
// failure to its callback, so isLoaded() stays false and show(...) grants nothing (it reports a
// failure to show). Only a test may make it loaded, through markLoadedForTest().
package com.google.android.gms.ads.g;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.k;

public class b_2 {
	final Context context;
	final String adUnitId;
	private boolean loaded;

	public b_2(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
	}

	// Loads an ad: there is no ad server, so the callback is told the load failed.
	public void a(AdRequest request, d callback) {
		callback.a(new k("No ad: the ads SDK is a stand-in"));
	}

	public boolean isLoaded() {
		return loaded;
	}

	// Shows the ad. Not loaded: the callback is told it failed to show, nothing is granted.
	// Loaded (only by a test): the ad is used up and the callback is told, in order, that it was
	// opened, that the reward was earned and that it was closed.
	public void show(Activity activity, c_2 callback) {
		if (!loaded) {
			callback.a(new com.google.android.gms.ads.a_2("No ad loaded"));
			return;
		}
		loaded = false;
		callback.b();
		callback.a(new a_2());
		callback.a();
	}

	// TEST ONLY: marks the ad as loaded, so that the next show(...) plays it and grants the reward.
	// The app never calls it.
	public void markLoadedForTest() {
		loaded = true;
	}
}
