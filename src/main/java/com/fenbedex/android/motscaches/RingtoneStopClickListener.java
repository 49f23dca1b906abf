/*
 * Dialog click listener that stops the given ringtone when clicked. It does so only if the
 * activity reports sound on and a ringtone was passed in; the fragment is stored but unused.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;
import android.media.Ringtone;

class RingtoneStopClickListener implements DialogInterface.OnClickListener {
    final DorvoVanFragment owner;
    final AfficherDorvoVan cache;
    final Ringtone ringtone;

    RingtoneStopClickListener(DorvoVanFragment fragment, AfficherDorvoVan cacheRef, Ringtone tone) {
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
