/*
 * Dialog click listener that, whichever button is pressed, stops the given ringtone if the
 * activity has sound enabled and the ringtone is not null.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;
import android.media.Ringtone;

class StopRingtoneDialogListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;
	private final Ringtone ringtone;

	StopRingtoneDialogListener(MainActivity activity, Ringtone ringtone) {
		super();
		this.activity = activity;
		this.ringtone = ringtone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isSoundEnabled()) {
			if (ringtone != null)
				ringtone.stop();
		}
	}
}
