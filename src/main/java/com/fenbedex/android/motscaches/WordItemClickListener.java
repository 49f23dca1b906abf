package com.fenbedex.android.motscaches;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Opens a grid when it is tapped in the list. Taps are ignored while the activity's delete
 * selection mode is on.
 */
class WordItemClickListener implements AdapterView.OnItemClickListener {


        final MainActivity activity;

        WordItemClickListener(MainActivity activity) {

                this.activity = activity;

                }


        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // A non-null actionMode means the delete selection mode is on, so the tap is dropped
                // without selecting anything.
                if (activity.actionMode == null) {

                        // Record and highlight the tapped row before branching, because every
                        // branch below clears that same selectedItem.
                        activity.selectedItem = position;
                        activity.puzzleAdapter.setChecked(position, true);

                        Properties p = (Properties) activity.collectionPuzzles[activity.selectedCollection].get(position);

                        if (activity.hasValidSeal(p)) {
                                // With État set to "1", an interstitial is shown or skipped
                                // instead of opening the grid. A missing État counts as "0".
                                if (p.getProperty("État", "0").equalsIgnoreCase("1")) {

                                        if (activity.rewardedAd.isLoaded()) {

                                                InterstitialCallback fullScreenContentCallback = new InterstitialCallback(this);

                                                activity.rewardedAd.show(activity, fullScreenContentCallback);
                                                }
                                        else {
                                                activity.showUnlockErrorDialog();
                                                activity.requestAd();
                                        		}

                                        // The selection is cleared at once. show() only starts the
                                        // ad, so this does not wait for it to close.
                                        activity.puzzleAdapter.clearChecked(activity.selectedItem);
                                		}
                                else {

                                        Intent intent = new Intent(activity.getApplicationContext(), AfficherDorvoVan.class);


                                        // Copy every property as an extra named with the package
                                        // prefix, e.g. Nom becomes
                                        // "com.fenbedex.android.motscaches.Nom".
                                        for (Enumeration<?> e = p.propertyNames(); e.hasMoreElements();) {
                                                String key = (String) e.nextElement();

                                                // État et Niveau sont ajoutés ensuite avec une valeur par défaut
                                                if (!(key.equalsIgnoreCase("État")) && !(key.equalsIgnoreCase("Niveau"))) {

                                                        intent.putExtra("com.fenbedex.android.motscaches." + key, p.getProperty(key));
                                                        }
                                                }

                                        intent.putExtra("com.fenbedex.android.motscaches.État", p.getProperty("État", "0"));

                                        intent.putExtra("com.fenbedex.android.motscaches.Niveau", p.getProperty("Niveau", "0"));

                                        // Exécuter l'activité
                                        activity.startActivityForResult(intent, position);

                                		}
                        		}
                        else {
                                activity.showInvalidSealDialog();
                                activity.puzzleAdapter.clearChecked(activity.selectedItem);
                        		}
                		}
        		}
	}
