/*
 * Smoothly scrolls the owner's horizontal scroll view to the cell's left and bottom, and its
 * vertical scroll view to the row's left and bottom. Positions are read when run executes, so they
 * reflect the layout at that time.
 */
package com.fenbedex.android.motscaches;

import android.widget.TableRow;

class ScrollToRowRunnable implements Runnable {
	private final ListeMotsFragment owner;
	private final CustomCheckedTextViewMot cell;
	private final TableRow row;

	ScrollToRowRunnable(ListeMotsFragment owner, CustomCheckedTextViewMot cell,
			TableRow row) {
		this.owner = owner;
		this.cell = cell;
		this.row = row;
	}

	@Override
	public void run() {
		owner.horizontalScrollView.smoothScrollTo(cell.getLeft(),
				cell.getBottom());
		owner.verticalScrollView.smoothScrollTo(row.getLeft(), row.getBottom());
	}
}
