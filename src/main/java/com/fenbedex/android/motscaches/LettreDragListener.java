/*
 * Receives drag events on one letter cell and passes them to the current game activity, which it
 * gets from the application. While a zoom is flagged as running on the grid, the drag is swallowed
 * and the zoom is only marked finished. Otherwise the grid's current letter is set on enter and
 * drop, and the event is forwarded. Returning false when no activity is current tells the platform
 * this view wants no more events for the drag.
 */
package com.fenbedex.android.motscaches;

import android.app.Activity;
import android.view.DragEvent;
import android.view.View;

import dorvoVan.GrilleLettres;

class LettreDragListener implements View.OnDragListener {
    final CustomTextViewLettre lettre;

    LettreDragListener(CustomTextViewLettre customTextViewLettre) {
        this.lettre = customTextViewLettre;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        int action = event.getAction();
        Activity activity = ((AppMotsCaches) lettre.getContext().getApplicationContext()).getCurrentActivity();
        // A non-null current activity must be an AfficherDorvoVan, or this cast throws
        // ClassCastException; null passes the cast and is handled below.
        AfficherDorvoVan dorvoVanActivity = (AfficherDorvoVan) activity;

        if (activity != null) {

            // while dragging is blocked, only record that a drag stopped
            if (GrilleLettres.zoomEnCours) {
                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Refusing the start means this view receives no further events from that
                        // drag.
                        return false;
                    case DragEvent.ACTION_DROP:
                    case DragEvent.ACTION_DRAG_EXITED:
                    case DragEvent.ACTION_DRAG_ENDED: {
                        GrilleLettres.zoomTermine = true;
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }

            switch (action) {
                // The start is accepted by returning true without forwarding it, so the view keeps
                // getting the drag's later events.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DROP: {
                    // Records the letter under the finger before forwarding, so the activity's
                    // handler sees this cell on enter and drop.
                    GrilleLettres.lettreCourante = lettre.getDonnées();
                    dorvoVanActivity.onDrag(v, event);
                    break;
                }
                case DragEvent.ACTION_DRAG_LOCATION:
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_ENDED: {
                    dorvoVanActivity.onDrag(v, event);
                    break;
                }
                default:
                    break;
            }
            return true;
        }

        return false;

    }
}
