/*
 * Long-click listener for list items that returns false for every item, which reports the long
 * click as not consumed, so nothing is done with it here.
 */
package com.fenbedex.android.motscaches;

import android.view.View;
import android.widget.AdapterView;

class IgnoreLongClickListener implements
		AdapterView.OnItemLongClickListener {
	private final MainActivity activity;

	IgnoreLongClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
	           return false;
	}
	}
