/*
 * A DialogInterface.OnClickListener whose onClick body is empty; its constructor only stores the
 * given MainActivity in a final field.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

/**
 * Dialog click handler with no action; any closing is left to the dialog.
 */
class UnlockErrorOkListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	 UnlockErrorOkListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
