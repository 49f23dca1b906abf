/*
 * A DialogInterface.OnClickListener built for a DorvoVanFragment, which is kept as the final field
 * owner; its onClick body is empty, so a click runs no code of its own.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

/**
 * Button with no action; the dialog closes on its own when clicked.
 */
class WrongSolutionOkListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;

    WrongSolutionOkListener(DorvoVanFragment dorvoVanFragment) {
        this.owner = dorvoVanFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // do nothing
    }
}
