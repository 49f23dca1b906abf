// Stand-in for the ads SDK: the SDK entry point. It keeps what it is told (the context it is
// started with, whether ads play muted) and does nothing else; no network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	static Context context;
	static boolean muted;

	public static void initialize(Context context) {
		MobileAds.context = context;
	}

	public static void setAppMuted(boolean muted) {
		MobileAds.muted = muted;
	}
}
