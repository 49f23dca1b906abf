/*
 * FrameLayout whose three constructors all run initView, which sets the cached references to null,
 * zeroes the touch, pointer, scale and scroll fields, and inflates the vertical grid scroll
 * layout. The two getters return the grid and word list fields, which this class only ever sets to
 * null.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.GrilleLettres;
import dorvoVan.ListeMotsARechercher;

public class CustomDorvoVanScrollView  extends FrameLayout {

    /**
     * Package-visible gesture fields; this class only resets them to zero.
     */
    float touchX, touchY;
    int activePointerId;
    float scaleFactor;
    int scrollX, scrollY;

    private AfficherDorvoVan dataCache;
    private GrilleLettres dataGrille;
    private ListeMotsARechercher dataListeMots;

    public GrilleLettres getDataGrille() {
        return dataGrille;
    }

    public ListeMotsARechercher getDataListeMots() {
        return dataListeMots;
    }

    public CustomDorvoVanScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        dataCache = null;
        dataGrille = null;
        dataListeMots = null;

        touchX = 0.0f;
        touchY = 0.0f;
        activePointerId = 0;
        scaleFactor = 0.0f;
        scrollX = 0;
        scrollY = 0;
        ScrollView.inflate(context, R.layout.vertical_grille_scrollview, null);
    }


    public CustomDorvoVanScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomDorvoVanScrollView(Context context) {
        super(context);
        initView(context);
    }
}
