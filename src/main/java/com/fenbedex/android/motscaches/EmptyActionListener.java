/*
 * Receives the success callback of a consent information update and takes no action on it; it only
 * holds the activity it was built with.
 */
package com.fenbedex.android.motscaches;

import com.google.android.ump.ConsentInformation;

class EmptyActionListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
	private final MainActivity activity;

	EmptyActionListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
	}
	
}
