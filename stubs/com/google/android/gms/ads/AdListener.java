// Stand-in for the ads SDK: the ad listener of banners and interstitials. Every callback is a no-op
// that subclasses may override.
package com.google.android.gms.ads;

public class AdListener {

	// The ad failed to load, with an error code.
	public void onAdFailedToLoad(int errorCode) {
	}

	// The ad loaded.
	public void onAdLoaded() {
	}

	// The ad was closed.
	public void onAdClosed() {
	}
}
