/*
 * LinearLayout that holds the word list and sizes and styles each word view by the list's scale
 * factor for the current orientation. setData must come first: it stores the word list and the
 * activity and loads two typefaces from assets, and applyTextStyle and layoutChildren depend on
 * all of these. layoutChildren walks the view tree depth first. It runs applyTextStyle once, on
 * the first CheckBoxView or MotTextView it meets, then reuses the resulting cellWidth and textSize
 * fields for every later item. WordCheckBoxView and CustomCheckedTextViewMot never call
 * applyTextStyle and use whatever sizes are already held. onDraw scales the canvas while a list
 * zoom is under way.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.ListeMotsARechercher;

public class CustomViewListeMots extends LinearLayout
{

    private ListeMotsARechercher listeMots;
    private AfficherDorvoVan cache;
    private Typeface dyslexicTypeface;
    private Typeface lexendTypeface;

    public CustomViewListeMots(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context)
    {
        listeMots = null;
        cache = null;
        cellWidth = 0;
        textSize = 0;
        checkboxWidth = 0;
        checkboxHeight = 0;
        // pour que onDraw soit appelé
        setWillNotDraw(false);
        ScrollView.inflate(context, R.layout.vertical_listemots_scrollview, null);
    }
    /**
     * Sizes shared between applyTextStyle and layoutChildren; they stay zero until applyTextStyle
     * first runs.
     */
    int cellWidth;
    int textSize;
    int checkboxWidth;
    int checkboxHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same orientation-based scale as the grid container, driven by the list's own zoom flag.
        if(ListeMotsARechercher.zoomEnCours) {
            int orientation = getResources().getConfiguration().orientation;
            float factor;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                factor = listeMots.getScaleFactorPortrait();
            } else {
                factor = listeMots.getScaleFactorLandscape();
            }

            canvas.scale(factor, factor);
        }
    }

    public CustomViewListeMots(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomViewListeMots(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Loads both typefaces again on every call from the given activity's assets, so change must
     * not be null.
     */
    public void setData(ListeMotsARechercher liste, AfficherDorvoVan change) {
        listeMots = liste;
        cache = change;
        AssetManager assets = cache.getAssets();
        dyslexicTypeface = Typeface.createFromAsset(assets, "fonts/OpenDyslexic-Bold.otf");
        lexendTypeface = Typeface.createFromAsset(assets, "fonts/Lexend-SemiBold.ttf");
    }

    /**
     * Computes the list's cell width and font size for the current scale from one sample text
     * view, stores them in the shared fields, and gives that view its typeface and pixel size.
     */
    public void applyTextStyle(TextView currentTextView)
    {
        float factor;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            factor = listeMots.getScaleFactorPortrait();
        } else {
            factor = listeMots.getScaleFactorLandscape();
        }
        checkboxWidth = (int) (getResources().getDimensionPixelSize(R.dimen.imagecheckbox_width) * factor);
        checkboxHeight = (int) (getResources().getDimensionPixelSize(R.dimen.imagecheckbox_height) * factor);
        getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding);
        getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur);
        // Two passes: the first uses the scaled checkbox image size, then the checkbox is made a
        // square of the font size and both values are recomputed with it. For example, factor 1.5
        // and a 32 px image width give 48 for the first pass; if that yields a font size of 30.7,
        // textSize becomes 30, the checkbox becomes 30 by 30 and the second pass uses 30. Width
        // rounds up and font size rounds down.
        cellWidth = (int) Math.ceil(cache.computeListWidth(checkboxWidth, factor, currentTextView));
        textSize = (int) Math.floor(cache.computeListFontSize(checkboxWidth, factor, currentTextView));
        checkboxWidth = checkboxHeight = textSize;
        cellWidth = (int) Math.ceil(cache.computeListWidth(checkboxWidth, factor, currentTextView));
        textSize = (int) Math.floor(cache.computeListFontSize(checkboxWidth, factor, currentTextView));

        listeMots.getLongestMot(currentTextView);
        // Font order: the dyslexia font first, then Lexend when the grid is locked, otherwise
        // system sans-serif, all bold; each layoutChildren branch repeats this order.
        if(cache.isDyslexiaFont())
            currentTextView.setTypeface(dyslexicTypeface, Typeface.BOLD);
        else {
            if (cache.isGridLocked())
                currentTextView.setTypeface(lexendTypeface, Typeface.BOLD);
            else
                currentTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }

        // Set in raw pixels so the already-scaled size is not scaled again by screen density.
        currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Returns the item count after visiting v and its descendants. A call with 0 at the root makes
     * the first counted item run applyTextStyle; only CheckBoxView and MotTextView increase the
     * count.
     */
    public int layoutChildren(View v, int countItem) {
        float factor;

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            factor = listeMots.getScaleFactorPortrait();
        } else {
            factor = listeMots.getScaleFactorLandscape();
        }
        // Padding and separator margin scale with the factor; an 8 px dimension at 1.5 becomes 12.
        int paddingDessinCheckBox = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding) * factor);
        int leftMarginOfSeparateur = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur) * factor);


        // The checkbox is a square of textSize, and the view width is the cell minus the box and
        // the separator margin; with a 200 px cell, 30 px text and a 12 px margin that gives 158.
        if (v instanceof WordCheckBoxView) {
            WordCheckBoxView actualView = (WordCheckBoxView) v;
            checkboxWidth = checkboxHeight = textSize;
            actualView.setCheckBoxMinimumWidth(checkboxWidth);
            actualView.setCheckBoxMinimumHeight(checkboxHeight);
            actualView.setCheckBoxMaximumWidth(checkboxWidth);
            actualView.setCheckBoxMaximumHeight(checkboxHeight);
            if(cache.isDyslexiaFont()) {
                actualView.setTypeface(dyslexicTypeface, Typeface.BOLD);
                actualView.setIncludeFontPadding(false);
            }
            else
            {
                if(cache.isGridLocked())
                    actualView.setTypeface(lexendTypeface, Typeface.BOLD);
                else
                    actualView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
            actualView.setSingleLine();


            actualView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            actualView.setBackgroundColor(Color.TRANSPARENT);
            actualView.setGravity(Gravity.CENTER_VERTICAL);
            actualView.setCheckBoxLayout(checkboxWidth, checkboxHeight, leftMarginOfSeparateur, 0, 0, 0);
            // The cast requires margin layout params from the parent; any other params type throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) actualView.getLayoutParams();
            viewLp.width = cellWidth - checkboxWidth - leftMarginOfSeparateur;
            viewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewLp.leftMargin = leftMarginOfSeparateur;
            viewLp.rightMargin = 0;
            viewLp.topMargin = 0;
            viewLp.bottomMargin = 0;
        } else if(v instanceof CustomCheckedTextViewMot) {
            CustomCheckedTextViewMot actualView = (CustomCheckedTextViewMot) v;
            checkboxWidth = checkboxHeight = textSize;
            actualView.setDrawableSize(checkboxWidth, checkboxHeight);
            actualView.setCompoundDrawablePadding(paddingDessinCheckBox);
            if(cache.isDyslexiaFont()) {
                actualView.setTypeface(dyslexicTypeface, Typeface.BOLD);
                actualView.setIncludeFontPadding(false);
            }
            else
            {
                if(cache.isGridLocked())
                    actualView.setTypeface(lexendTypeface, Typeface.BOLD);
                else
                    actualView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
            actualView.setSingleLine();


            actualView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            actualView.setBackgroundColor(Color.TRANSPARENT);
            actualView.setGravity(Gravity.CENTER_VERTICAL);
            ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) actualView.getLayoutParams();
            viewLp.width = cellWidth;
            viewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewLp.leftMargin = leftMarginOfSeparateur;
            viewLp.rightMargin = 0;
            viewLp.topMargin = 0;
            viewLp.bottomMargin = 0;
        } else if (v instanceof CheckBoxView) {
            CheckBoxView actualView = (CheckBoxView) v;
            if(cache.isDyslexiaFont()) {
                actualView.setTypeface(dyslexicTypeface, Typeface.BOLD);
                actualView.setIncludeFontPadding(false);
            }
            else
            {
                if(cache.isGridLocked())
                    actualView.setTypeface(lexendTypeface, Typeface.BOLD);
                else
                    actualView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
            actualView.setSingleLine();

            actualView.setGravity(Gravity.CENTER_VERTICAL);
            // tailles calculées une seule fois, sur le premier élément
            if (countItem == 0)
            {
                applyTextStyle(actualView);
            }
            // Items in this branch are forced unchecked and made not focusable, not clickable and
            // not selectable.
            actualView.setCheckBoxChecked(false);
            checkboxWidth = checkboxHeight = textSize;
            actualView.setCheckBoxMinimumWidth(checkboxWidth);
            actualView.setCheckBoxMinimumHeight(checkboxHeight);
            actualView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            actualView.setFocusable(false);
            actualView.setClickable(false);
            actualView.setTextIsSelectable(false);
            actualView.layoutCheckBox(checkboxWidth, checkboxHeight, leftMarginOfSeparateur, 0, 0, 0);
            ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) actualView.getLayoutParams();
            viewLp.width = cellWidth - checkboxWidth - leftMarginOfSeparateur;
            viewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewLp.leftMargin = leftMarginOfSeparateur;
            viewLp.rightMargin = 0;
            viewLp.topMargin = 0;
            viewLp.bottomMargin = 0;
            // The count grows only here and in the MotTextView branch, so sizes are recomputed
            // once per walk that starts at zero.
            countItem++;
        } else if (v instanceof MotTextView) {
            CheckedTextView actualView = (MotTextView) v;
            if(cache.isDyslexiaFont()) {
                actualView.setTypeface(dyslexicTypeface, Typeface.BOLD);
                actualView.setIncludeFontPadding(false);
            }
            else
            {
                if(cache.isGridLocked())
                    actualView.setTypeface(lexendTypeface, Typeface.BOLD);
                else
                    actualView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
            actualView.setSingleLine();

            actualView.setGravity(Gravity.CENTER_VERTICAL);
            actualView.setCompoundDrawablePadding(paddingDessinCheckBox);
            // tailles calculées une seule fois, sur le premier élément
            if (countItem == 0)
            {
                applyTextStyle(actualView);
            }
            actualView.setChecked(false);
            actualView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            actualView.setFocusable(false);
            actualView.setClickable(false);
            actualView.setTextIsSelectable(false);
            ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) actualView.getLayoutParams();
            viewLp.width = cellWidth;
            viewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewLp.leftMargin = leftMarginOfSeparateur;
            viewLp.rightMargin = 0;
            viewLp.topMargin = 0;
            viewLp.bottomMargin = 0;
            countItem++;
        } else if (v instanceof TextView) {
        }


        // The running count is passed down into each child and handed back, so one count is shared
        // across the whole tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                countItem = layoutChildren(child, countItem);
            }
        }
        return countItem;

    }

    public void setScaleDelta(float delta) {}
}
