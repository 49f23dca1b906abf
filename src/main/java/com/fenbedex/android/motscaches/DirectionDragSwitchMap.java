/*
 * Builds a lookup table that turns each of the eight drag directions into a fixed case number from
 * 1 to 8, indexed by the direction's ordinal. The table is filled once when the class loads. A
 * switch on a direction can then rely on these stable numbers even if the enum's constant order
 * changes.
 */
package com.fenbedex.android.motscaches;

import dorvoVan.GrilleLettres;

/* synthetic */ class DirectionDragSwitchMap {
    static final /* synthetic */ int[] $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag;

    static {
        // Sized from values() at load time, so every constant has a slot, and any constant not
        // assigned below keeps 0.
        $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag = new int[GrilleLettres.DirectionDrag.values().length];
        try {
            // Each assignment sits in its own try. If a constant is absent at run time, the
            // NoSuchFieldError is swallowed, its slot stays 0 and the other directions are still
            // filled. For example, GAUCHE maps to 1 and DIAG_GAUCHE_HAUT to 8.
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.GAUCHE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.DROITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.HAUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.BAS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.DIAG_DROITE_BAS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.DIAG_DROITE_HAUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.DIAG_GAUCHE_BAS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dorvoVan$GrilleLettres$DirectionDrag[GrilleLettres.DirectionDrag.DIAG_GAUCHE_HAUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
