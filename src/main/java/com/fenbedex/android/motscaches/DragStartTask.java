/*
 * Starts a drag from a letter cell. It switches the letter views into drag-and-drop mode, picks a
 * pointer shadow by swipe direction and passes itself as local state to the platform drag call.
 */
package com.fenbedex.android.motscaches;

import android.os.Build;
import android.view.View;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.GrilleLettres;

class DragStartTask implements java.lang.Runnable {
    final CustomTextViewLettre lettre;

    DragStartTask(CustomTextViewLettre customTextViewLettre) {
        this.lettre = customTextViewLettre;
    }

    @Override
    public void run() {
        // touchMode is static, so this mode is shared by every letter view, and it is set before
        // the drag begins.
        CustomTextViewLettre.touchMode = CustomTextViewLettre.ModeToucher.DRAG_AND_DROP_MODE;
        View.DragShadowBuilder shadowBuilder;
        // Only DROITE gets the right-pointing pointer; every other direction, vertical and
        // diagonal included, uses the left one. The shadow is twice the cell size, so a 40x40 cell
        // gives an 80x80 shadow.
        if (lettre.swipeDirection == GrilleLettres.DirectionDrag.DROITE) {
            shadowBuilder = DrawableDragShadowBuilder.create(lettre.getContext(), R.drawable.pointeur_droite, lettre.getWidth() * 2, lettre.getHeight() * 2);
        } else {
            shadowBuilder = DrawableDragShadowBuilder.create(lettre.getContext(), R.drawable.pointeur_gauche, lettre.getWidth() * 2, lettre.getHeight() * 2);
        }

        // Below API 24 (N) the older startDrag is used, and from N on startDragAndDrop; both get
        // no clip data and flags 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            lettre.startDrag(null, shadowBuilder, this, 0);
        } else {
            lettre.startDragAndDrop(null, shadowBuilder, this, 0);
        }
    }
}
