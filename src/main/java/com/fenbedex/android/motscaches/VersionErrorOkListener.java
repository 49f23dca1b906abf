/*
 * A DialogInterface.OnClickListener with an empty onClick; construction only stores the given
 * AfficherDorvoVan in the package-visible final field cache.
 */
package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

/**
 * Click handler with no effect of its own.
 */
class VersionErrorOkListener implements DialogInterface.OnClickListener {


        final AfficherDorvoVan cache;

        VersionErrorOkListener(AfficherDorvoVan cache) {

                this.cache = cache;
                }

        @Override
        public void onClick(DialogInterface dialog, int which) {

                }

        }
