/*
 * Timer task that stops the given ringtone when it fires, provided sound is on in the activity and
 * a ringtone exists.
 */
package com.fenbedex.android.motscaches;

import android.media.Ringtone;

import java.util.TimerTask;

class StopRingtoneTask extends TimerTask {
    final DorvoVanFragment owner;
    final AfficherDorvoVan cache;
    final Ringtone ringtone;

    StopRingtoneTask(DorvoVanFragment dorvoVanFragment, AfficherDorvoVan afficherDorvoVan, Ringtone ringtone) {
        this.owner = dorvoVanFragment;
        this.cache = afficherDorvoVan;
        this.ringtone = ringtone;
    }

    @Override
    public void run() {
        if (cache.isSoundOn() && this.ringtone != null) {
            this.ringtone.stop();
        }
    }
}
