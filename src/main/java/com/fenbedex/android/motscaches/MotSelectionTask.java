/*
 * Deferred action that checks the given word through the fragment, then asks the activity to
 * refresh the word list title once that check is done.
 */
package com.fenbedex.android.motscaches;

import dorvoVan.Mot;

class MotSelectionTask implements Runnable {
    final DorvoVanFragment owner;
    final Mot mot;
    final AfficherDorvoVan cache;

    MotSelectionTask(DorvoVanFragment dorvoVanFragment, Mot mot, AfficherDorvoVan afficherDorvoVan) {
        this.owner = dorvoVanFragment;
        this.mot = mot;
        this.cache = afficherDorvoVan;
    }

    @Override
    public void run() {
        owner.checkWord(mot);
        cache.updateWordListTitle();
    }
}
