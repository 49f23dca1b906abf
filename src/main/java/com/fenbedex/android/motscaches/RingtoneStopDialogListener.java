/*
 * Dialog click listener that stops the ringtone it was built with. It acts only when the activity
 * reports sound on and the ringtone is not null; the stored fragment is never read.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;
import android.media.Ringtone;

class RingtoneStopDialogListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;
    final AfficherDorvoVan cache;
    final Ringtone ringtone;

    RingtoneStopDialogListener(DorvoVanFragment fragment, AfficherDorvoVan cacheRef, Ringtone tone) {
        owner = fragment;
        cache = cacheRef;
        ringtone = tone;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        if (cache.isSoundOn() && ringtone != null) {
            ringtone.stop();
        }
    }
}
