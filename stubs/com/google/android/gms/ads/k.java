// Stand-in for the ads SDK: an ad load error. c() gives its message.
package com.google.android.gms.ads;

public class k {
	private final String message;

	public k(String message) {
		this.message = message;
	}

	// The error message.
	public String c() {
		return message;
	}
}
