// Stand-in for the ads SDK: the show callback of a rewarded ad. Every callback is a no-op that
// subclasses may override: a(ads.a_2) failed to show, b() opened, a(g.a_2) reward earned, a() closed.
package com.google.android.gms.ads.g;

public class c_2 {

	// The ad failed to show.
	public void a(com.google.android.gms.ads.a_2 error) {
	}

	// The ad was opened.
	public void b() {
	}

	// The ad was closed.
	public void a() {
	}

	// The user earned the reward.
	public void a(a_2 reward) {
	}
}
