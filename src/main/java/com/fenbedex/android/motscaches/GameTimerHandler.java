/*
 * Handler that, on each message, shows the grid fragment's submit-solution dialog once every word
 * of the puzzle has been placed.
 */
package com.fenbedex.android.motscaches;

import android.os.Handler;
import android.os.Message;

class GameTimerHandler extends Handler {


        final AfficherDorvoVan cache;

        GameTimerHandler(AfficherDorvoVan cache) {

                // The no-argument Handler constructor binds to the Looper of the thread that
                // builds it.
                super();

                this.cache = cache;

                }

        @Override
        public void handleMessage(Message msg) {

                String text = msg.getData().getString("yo");

                // Example: 12 of 12 words placed shows the dialog, while 11 of 12 does nothing;
                // each message checks again.
                if (cache.dorvoVan.getNbMotsPlaces() >= cache.dorvoVan.getNbMotsTotal()) {

                        cache.gridFragment.showSubmitSolutionDialog();
                        }

                }
	}
