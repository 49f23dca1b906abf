/*
 * Dialog click listener that stops the Ringtone given at construction and then restarts the game
 * through the activity's grid fragment, refreshing the word-list title when that fragment has a
 * view.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;
import android.media.Ringtone;

class StopRingtoneRestartListener implements DialogInterface.OnClickListener {


        final AfficherDorvoVan cache;
        final Ringtone ringtone;

        StopRingtoneRestartListener(AfficherDorvoVan cache, Ringtone ringtone) {

                this.cache = cache;
                this.ringtone = ringtone;

                }

        @Override
        public void onClick(DialogInterface dialog, int which) {

                // Stops only when sound is on and a ringtone was passed; the reset below runs in
                // every case.
                if (cache.isSoundOn()) {

                        if (ringtone != null) {

                                ringtone.stop();
                        		}
                		}

                // The grid is reset before the title is refreshed, so the title is built from the
                // reset game.
                cache.gridFragment.resetGame();

                // The title is refreshed only when the word-list fragment exists and getView() is
                // non-null.
                if (cache.wordListFragment != null && cache.wordListFragment.getView() != null) {

                        cache.wordListFragment.updateTitle();
                        }

                }
        }
