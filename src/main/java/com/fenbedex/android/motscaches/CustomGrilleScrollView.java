/*
 * LinearLayout for the letter grid, built by three constructors that share initView. setData
 * supplies the grid whose portrait and landscape scale factors onDraw reads. onDraw reads the grid
 * with no null check, so setData must run before any draw while a zoom is active.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.GrilleLettres;

/**
 * Grid container that scales the drawing of its children by the grid's scale factor for the
 * current orientation while GrilleLettres.zoomEnCours is set.
 */
public class CustomGrilleScrollView extends LinearLayout {

    float touchX, touchY;

    private GrilleLettres grilleData;
    private AfficherDorvoVan cacheData;

    public CustomGrilleScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        grilleData = null;
        cacheData = null;
        touchX = 0.0f;
        touchY = 0.0f;
        // pour que onDraw soit appelé
        setWillNotDraw(false);
        ScrollView.inflate(context, R.layout.vertical_grille_scrollview, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The factor is chosen by the current orientation; outside a zoom the canvas is left
        // unscaled.
        if(GrilleLettres.zoomEnCours) {
            int orientation = getResources().getConfiguration().orientation;
            float factor;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                factor = grilleData.getScaleFactorPortrait();
            } else {
                factor = grilleData.getScaleFactorLandscape();
            }

            // The scale comes after super.onDraw, so it affects what is drawn afterwards on this
            // canvas, such as the children; at 1.5 they are drawn one and a half times larger from
            // the top-left origin.
            canvas.scale(factor, factor);
        }
    }

    public CustomGrilleScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomGrilleScrollView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Stores the grid read by onDraw; the AfficherDorvoVan reference is kept but not read in this
     * class.
     */
    public void setData(GrilleLettres grille, AfficherDorvoVan cache) {
        grilleData = grille;
        cacheData = cache;
    }

}
