/*
 * Dialog click listener that finishes the main activity whichever button was pressed, since it
 * ignores the which argument.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	FinishActivityClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
