// Stand-in for the ads SDK: an ad error (here: a rewarded ad that could not be shown). c() gives its
// message.
package com.google.android.gms.ads;

public class a_2 {
	private final String message;

	public a_2(String message) {
		this.message = message;
	}

	// The error message.
	public String c() {
		return message;
	}
}
