// Stand-in for the consent SDK: its entry point, which gives the consent information.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {

	// The consent information.
	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation();
	}
}
