/*
 * Dialog click listener with an empty onClick; the fragment passed in is stored and left unused.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;

    NoOpClickListener(DorvoVanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
    }
}
