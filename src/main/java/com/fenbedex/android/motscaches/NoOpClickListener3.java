package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

/**
 * Click handler with no effect of its own.
 */
class NoOpClickListener3 implements DialogInterface.OnClickListener {


        final AfficherDorvoVan cache;

        NoOpClickListener3(AfficherDorvoVan cache) {

                this.cache = cache;
                }

        @Override
        public void onClick(DialogInterface dialog, int which) {

                }

        }
