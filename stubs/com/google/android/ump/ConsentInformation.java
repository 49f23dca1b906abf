// Stand-in for the consent SDK: the consent information. Its update reaches no server and always
// succeeds: it calls the success listener at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

	// Requests an update of the consent information; reports success.
	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		// Calls the success listener at once, with no network request, and never calls onFailure,
		// unlike the real SDK.
		onSuccess.onConsentInfoUpdateSuccess();
	}

	// Listener told the update succeeded.
	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	// Listener told the update failed.
	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}
}
