/*
 * Decides, for each drag event on a word view, whether that view keeps receiving the drag, based
 * on the static ListeMotsARechercher.zoomEnCours flag read at every call.
 */
package com.fenbedex.android.motscaches;

import android.view.DragEvent;
import android.view.View;

import dorvoVan.ListeMotsARechercher;

/**
 * Watches drags through the shared ListeMotsARechercher flags and sets zoomTermine when a drag in
 * progress drops, exits or ends.
 */
class WordDragListener implements View.OnDragListener {


        final CustomCheckedTextViewMot mot;

        WordDragListener(CustomCheckedTextViewMot mot) {

                this.mot = mot;

                }

        @Override
        public boolean onDrag(View v, DragEvent event) {

                int action = event.getAction();

                // When no zoom is in progress, every action returns true, so the view accepts the
                // drag and keeps getting its events.
                if (!ListeMotsARechercher.zoomEnCours) {

                        switch (action) {

                                default :

                                        return true;
                			}
                		}
                else if (ListeMotsARechercher.zoomEnCours) {

                        switch (action) {

                                // Refusing the start while a zoom is on means this view gets no
                                // further events for that drag until it ends.
                                case DragEvent.ACTION_DRAG_STARTED :

                                        return false;

                                // DROP, EXITED and ENDED share one branch: for example, if the
                                // drag leaves the view during a zoom, EXITED sets zoomTermine to
                                // true.
                                case DragEvent.ACTION_DROP :

                                case DragEvent.ACTION_DRAG_EXITED :

                                case DragEvent.ACTION_DRAG_ENDED :

                                    ListeMotsARechercher.zoomTermine = true;

                                    return true;

                                default :

                                    return true;
                        		}
                		}

                return true;

            }
	}
