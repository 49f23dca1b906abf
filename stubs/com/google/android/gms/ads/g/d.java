// Stand-in for the ads SDK: the load callback of a rewarded ad. Both callbacks are no-ops that
// subclasses may override: a(k) the load failed, a() the ad loaded.
package com.google.android.gms.ads.g;

import com.google.android.gms.ads.k;

public class d {

	// The ad failed to load.
	public void a(k error) {
	}

	// The ad loaded.
	public void a() {
	}
}
