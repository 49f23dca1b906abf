/*
 * Click listener that holds an AfficherDorvoVan but whose onClick body is empty, so it adds no
 * action of its own.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {


        final AfficherDorvoVan cache;

        DismissClickListener(AfficherDorvoVan cache) {

                this.cache = cache;
                }

        @Override
        public void onClick(DialogInterface dialog, int which) {

                }

        }
