/*
 * Failure listener for a consent information update that ignores the FormError it receives; it
 * only holds the activity it was built with.
 */
package com.fenbedex.android.motscaches;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

class NoOpResultListener implements
		ConsentInformation.OnConsentInfoUpdateFailureListener {
	private final MainActivity activity;

	 NoOpResultListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError result) {
	}

}
