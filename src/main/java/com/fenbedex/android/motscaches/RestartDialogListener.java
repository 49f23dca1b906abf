package com.fenbedex.android.motscaches;

import android.content.DialogInterface;

class RestartDialogListener implements DialogInterface.OnClickListener {


        final AfficherDorvoVan cache;

        RestartDialogListener(AfficherDorvoVan cache) {

                this.cache = cache;

                }

        @Override
        public void onClick(DialogInterface dialog, int which) {

                cache.gridFragment.resetGame();

                // The title is refreshed only when the word-list fragment exists and getView() is
                // non-null. Otherwise only the grid is reset.
                if (cache.wordListFragment != null && cache.wordListFragment.getView() != null) {

                        cache.wordListFragment.updateTitle();
                        }

                }
	}
