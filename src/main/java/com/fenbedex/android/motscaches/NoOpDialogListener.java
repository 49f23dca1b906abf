/*
 * Dialog click listener that ignores every click; it holds the given fragment without using it.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;

    NoOpDialogListener(DorvoVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
    }
}
