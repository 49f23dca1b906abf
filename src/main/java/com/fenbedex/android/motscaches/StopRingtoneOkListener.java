/*
 * Dialog click listener that stops the Ringtone given at construction and takes no other action.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;
import android.media.Ringtone;

class StopRingtoneOkListener implements DialogInterface.OnClickListener {


        final AfficherDorvoVan cache;
        final Ringtone ringtone;

        StopRingtoneOkListener(AfficherDorvoVan cache, Ringtone ringtone) {

                this.cache = cache;
                this.ringtone = ringtone;

                }

        @Override
        public void onClick(DialogInterface dialog, int which) {

                // Stops only when the activity reports sound on and a ringtone was passed; a null
                // ringtone is skipped.
                if (cache.isSoundOn()) {

                        if (ringtone != null) {

                                ringtone.stop();
                        		}
                		}

        		}

        }
