// Stand-in for the ads SDK: the ad listener of banners and interstitials. Every callback is a no-op
// that subclasses may override: b(int) the ad failed to load, L() it loaded, I() it was closed.
package com.google.android.gms.ads;

public class b_2 {

	// The ad failed to load, with an error code.
	public void b(int errorCode) {
	}

	// The ad loaded.
	public void L() {
	}

	// The ad was closed.
	public void I() {
	}
}
