package com.fenbedex.android.motscaches;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Opens a grid when it is tapped in the list. Taps are ignored while the activity has a task
 * running.
 */
class WordItemClickListener implements AdapterView.OnItemClickListener {


        final MainActivity activity;

        WordItemClickListener(MainActivity activity) {

                this.activity = activity;

                }


        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // A non-null currentTask means a task is still running, so the tap is dropped
                // without selecting anything.
                if (activity.currentTask == null) {

                        // Record and highlight the tapped row before branching, because every
                        // branch below clears that same selectedPosition.
                        activity.selectedPosition = position;
                        activity.gridListAdapter.setSelected(position, true);

                        Properties p = (Properties) activity.gridLists[activity.collectionIndex].get(position);

                        if (activity.isGridAvailable(p)) {
                                // With État set to "1", an interstitial is shown or skipped
                                // instead of opening the grid. A missing État counts as "0".
                                if (p.getProperty("État", "0").equalsIgnoreCase("1")) {

                                        if (activity.interstitialHelper.isLoaded()) {

                                                InterstitialCallback fullScreenContentCallback = new InterstitialCallback(this);

                                                activity.interstitialHelper.show(activity, fullScreenContentCallback);
                                                }
                                        else {
                                                activity.onInterstitialSkipped();
                                                activity.resumeAfterInterstitial();
                                        		}

                                        // The selection is cleared at once. show() only starts the
                                        // ad, so this does not wait for it to close.
                                        activity.gridListAdapter.clearSelection(activity.selectedPosition);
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
                                activity.showGridUnavailable();
                                activity.gridListAdapter.clearSelection(activity.selectedPosition);
                        		}
                		}
        		}
	}
