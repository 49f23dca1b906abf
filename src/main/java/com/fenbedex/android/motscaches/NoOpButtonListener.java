/*
 * Dialog click listener whose onClick does nothing; it keeps the owning fragment but never reads
 * it.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

class NoOpButtonListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;

    NoOpButtonListener(DorvoVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
    }
}
