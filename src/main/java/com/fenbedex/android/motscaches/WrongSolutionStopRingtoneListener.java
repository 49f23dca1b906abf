/*
 * Holds a fragment, the game activity and an optional Ringtone, all fixed at construction; each
 * click checks the activity's sound setting before touching the ringtone.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;
import android.media.Ringtone;

/**
 * On a dialog click, stops the ringtone. Does nothing when sound is off or no ringtone was given.
 */
class WrongSolutionStopRingtoneListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;
    final AfficherDorvoVan cache;
    final Ringtone ringtone;

    WrongSolutionStopRingtoneListener(DorvoVanFragment dorvoVanFragment, AfficherDorvoVan afficherDorvoVan, Ringtone ringtone) {
        this.owner = dorvoVanFragment;
        this.cache = afficherDorvoVan;
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Because of the && order, isSoundOn is asked first and the null check runs only when
        // sound is on; a null ringtone then skips stop().
        if (cache.isSoundOn() && this.ringtone != null) {
            this.ringtone.stop();
        }
    }
}
