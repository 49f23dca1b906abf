/*
 * Checked text view that draws one word of the word list from its attached Mot. Before letting
 * super.draw render text and checkbox, draw decorates the view in one of two ways. A double
 * personal pronoun becomes a single "first/second" spannable whose background and strike-through
 * spans are swapped to show which half is selected and found. A plain word gets a colored
 * rectangle painted behind it and the strike-through paint flag toggled. onTouchEvent ignores
 * touches in portrait; in landscape it uses a touch mode shared by every instance to turn a lifted
 * finger into a click unless a zoom or multi-finger gesture is under way. setData must precede the
 * first draw, and loadDrawable must precede setDrawableSize and releaseDrawable.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.ListeMotsARechercher;
import dorvoVan.Mot;

public class CustomCheckedTextViewMot extends androidx.appcompat.widget.AppCompatCheckedTextView {


    /**
     * Touch phases; onTouchEvent blocks the click on ACTION_UP when the shared mode is SCALE_MODE
     * or SCROLL_MODE.
     */
    enum ModeToucher
    {
        SANS_MODE,
        CLICK_MODE,
        DRAG_AND_DROP_MODE,
        SCALE_MODE,
        SCROLL_MODE
    }

    /**
     * Static, so a mode set while touching one word is still in effect when another word gets
     * ACTION_UP, until the next ACTION_DOWN or ACTION_CANCEL resets it.
     */
    static private CustomCheckedTextViewMot.ModeToucher touchMode = CustomCheckedTextViewMot.ModeToucher.SANS_MODE;


    /**
     * Word shown by this view; draw dereferences it with no null check.
     */
    private Mot data = null;
    private Drawable drawable = null;
    /**
     * Grid position stored and returned only through the accessors; this class does not read it
     * itself.
     */
    private int ligne = 0;
    private int colonne = 0;
    /**
     * Size of the checkbox drawable: draw uses drawableWidth as the left offset of the highlight
     * rectangle, while drawableHeight is only stored.
     */
    private int drawableWidth = 0;
    private int drawableHeight = 0;
    /**
     * Built from the pronoun text on the first draw and reused after that; it is not rebuilt if
     * the pronoun texts later change.
     */
    @Nullable    private SpannableString spannableText = null;
    /**
     * Strike-through spans kept across draws: left covers the first pronoun, right the second, and
     * both the whole text; draw keeps at most one of them attached.
     */
    @Nullable    private StrikethroughSpan spannableLeftFound = null;
    @Nullable    private StrikethroughSpan spannableRightFound = null;
    @Nullable    private StrikethroughSpan spannableBothFound = null;


    public CustomCheckedTextViewMot(Context context) {
        super(context);
    }

    /**
     * Loads the checkbox image and sets it as the left compound drawable. Its bounds come from the
     * minimum size, while the recorded width and height come from the intrinsic size, until
     * setDrawableSize overrides both.
     */
    public void loadDrawable(Context context, int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
        this.setCompoundDrawables( drawable, null,null,null);
    }

    /**
     * All decoration is redone on every draw; in the pronoun branch setText is called from inside
     * draw, each time with the same spannable object.
     */
    @Override
    public void draw(Canvas canvas) {
        int flags = getPaintFlags();

        Context context = getContext();
        // The casts assume the application is AppMotsCaches and that the activity it holds is an
        // AfficherDorvoVan; any other activity type there throws ClassCastException.
        AppMotsCaches app = (AppMotsCaches) context.getApplicationContext();
        AfficherDorvoVan activity = (AfficherDorvoVan) app.getCurrentActivity();

        Mot currentMot = getData();
        int orientation = getResources().getConfiguration().orientation;

        // A double pronoun shows both pronouns joined by a slash; for "il/elle" the first pronoun
        // spans 0..2, the slash sits at index 2 and the second pronoun spans 3..7.
        if (currentMot.étatEstDoublePronomPerso) {

            Mot pronomPerso1 = currentMot.pronomPerso1;
            Mot pronomPerso2 = currentMot.pronomPerso2;
            String pronom1Text = pronomPerso1.getDisplayText();
            String pronom2Text = pronomPerso2.getDisplayText();
            String pronomDisplayText = pronom1Text + "/" + pronom2Text;

            getPaint().measureText( pronomDisplayText );


            if (spannableText == null) {
                spannableText = new SpannableString( pronomDisplayText );
            }


            // The selected half gets the green span and the other half the translucent white one,
            // leaving the slash at index pronom1Text.length() outside both. Spans from the other
            // two branches are removed first, so only one background layout stays attached.
            if (pronomPerso1.isSelected()) {
                //La string est affichee avec un fond de couleur

                if (primaryBgSpan == null)
                    primaryBgSpan = new BackgroundColorSpan(Mot.colorGreen);
                if (secondaryBgSpan == null)
                    secondaryBgSpan = new BackgroundColorSpan(Mot.colorWhiteTranslucent);
                if (swappedPrimaryBgSpan != null)
                    spannableText.removeSpan(swappedPrimaryBgSpan);
                if (swappedSecondaryBgSpan != null)
                    spannableText.removeSpan(swappedSecondaryBgSpan);
                if (singleBgSpan != null)
                    spannableText.removeSpan(singleBgSpan);

                spannableText.setSpan(primaryBgSpan, 0, pronom1Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(secondaryBgSpan, pronom1Text.length() + 1, pronomDisplayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                setText(spannableText);

            }
            else if (pronomPerso2.isSelected())
            {
                // Mirror of the branch above with its own span objects: green now covers the
                // second pronoun and translucent white the first.
                if (swappedPrimaryBgSpan == null)
                    swappedPrimaryBgSpan = new BackgroundColorSpan(Mot.colorGreen);
                if (swappedSecondaryBgSpan == null)
                    swappedSecondaryBgSpan = new BackgroundColorSpan(Mot.colorWhiteTranslucent);
                if (primaryBgSpan != null)
                    spannableText.removeSpan(primaryBgSpan);
                if (secondaryBgSpan != null)
                    spannableText.removeSpan(secondaryBgSpan);
                if (singleBgSpan != null)
                    spannableText.removeSpan(singleBgSpan);


                spannableText.setSpan(swappedSecondaryBgSpan, 0, pronom1Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(swappedPrimaryBgSpan, pronom1Text.length() + 1, pronomDisplayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableText);


            }
            else {
                // Neither pronoun is selected: one translucent span covers the whole text, slash
                // included.
                if (singleBgSpan == null)
                    singleBgSpan = new BackgroundColorSpan(Mot.colorWhiteTranslucent);
                if (primaryBgSpan != null)
                    spannableText.removeSpan(primaryBgSpan);
                if (secondaryBgSpan != null)
                    spannableText.removeSpan(secondaryBgSpan);
                if (swappedPrimaryBgSpan != null)
                    spannableText.removeSpan(swappedPrimaryBgSpan);
                if (swappedSecondaryBgSpan != null)
                    spannableText.removeSpan(swappedSecondaryBgSpan);

                spannableText.setSpan(singleBgSpan, 0, pronomDisplayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableText);


            }

            // Strike-through follows the same pattern: the whole text when both pronouns are
            // found, only the matching half when one is, none when neither is. The other strike
            // spans are removed first because attaching a new one would leave an earlier strike in
            // place.
            if (pronomPerso1.isFound() && pronomPerso2.isFound()) {
                if (spannableBothFound == null)
                    spannableBothFound = new StrikethroughSpan();
                if (spannableLeftFound != null)
                    spannableText.removeSpan(spannableLeftFound);
                if (spannableRightFound != null)
                    spannableText.removeSpan(spannableRightFound);
                // select the spannable region that needs to be added the strike through span
                spannableText.setSpan(spannableBothFound, 0, pronomDisplayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableText);
            }
            else if (pronomPerso1.isFound()) {
                if (spannableLeftFound == null)
                    spannableLeftFound = new StrikethroughSpan();
                if (spannableBothFound != null)
                    spannableText.removeSpan(spannableBothFound);
                if (spannableRightFound != null)
                    spannableText.removeSpan(spannableRightFound);
                // select the spannable region that needs to be added the strike through span
                spannableText.setSpan(spannableLeftFound, 0, pronom1Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableText);
            }
            else if (pronomPerso2.isFound()) {
                if (spannableRightFound == null)
                    spannableRightFound = new StrikethroughSpan();
                if (spannableBothFound != null)
                    spannableText.removeSpan(spannableBothFound);
                if (spannableLeftFound != null)
                    spannableText.removeSpan(spannableLeftFound);
                // select the spannable region that needs to be added the strike through span
                spannableText.setSpan(spannableRightFound, pronom1Text.length() + 1, pronomDisplayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableText);
            }
            else  {
                // Neither pronoun is found, so every strike span is detached, but the objects are
                // kept for reuse.
                if (spannableBothFound != null)
                    spannableText.removeSpan(spannableBothFound);
                if (spannableLeftFound != null)
                    spannableText.removeSpan(spannableLeftFound);
                if (spannableRightFound != null)
                    spannableText.removeSpan(spannableRightFound);
                setText(spannableText);
            }

        }
        else {

            // Plain word: a filled rectangle is drawn straight onto the canvas before super.draw,
            // so the text and checkbox land on top of it.
            String motText = currentMot.getDisplayText();
            Paint paint = getPaint();
            int widthDrawText = (int) paint.measureText(motText);
            //widthDrawText est la largeur du texte


            paint.setStyle(Paint.Style.FILL);
            // Green when selected, translucent white otherwise. This sets the view's own text
            // paint, and the setTextColor call further down runs before super.draw draws the text.
            if (currentMot.isSelected()) {
                paint.setColor(Mot.colorGreen);
            }
            else {
                paint.setColor(Mot.colorWhiteTranslucent);
            }

            // Strike-through is a paint flag here. The else branch clears it explicitly because
            // the flags were read back from the view and may still hold it from an earlier found
            // state.
            if (currentMot.isFound()) {
                setPaintFlags(flags | Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                flags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
                setPaintFlags(flags | Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            }

            // The rectangle starts after the checkbox plus half the padding and is as wide as the
            // text plus one padding; with a 40 px drawable, 16 px padding and 100 px text on a
            // rect starting at 0, left is 48 and right is 164.
            int tailleDessinCheckBox = drawableWidth;
            int marginDessinMotInfo = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding) * 1.0f);
            int marginDessinMotBottom = (int) (getResources().getDimensionPixelSize(R.dimen.list_vertical_margin) * 1.0f);
            int textPadding = (int) (getResources().getDimensionPixelSize(R.dimen.list_vertical_padding) * 1.0f);
            int paddingDessinCheckBox = marginDessinMotInfo;

            Rect rectContour = new Rect();
            getDrawingRect(rectContour);
            rectContour.left += tailleDessinCheckBox + paddingDessinCheckBox / 2;
            rectContour.right = rectContour.left + widthDrawText + marginDessinMotInfo;
            // Top and bottom are pulled in by the vertical margin plus padding, so the band hugs
            // the text rather than filling the row height.
            rectContour.top += marginDessinMotBottom + textPadding /*textPadding as an offset so the baseline correctly match the bottom of the text*/;
            rectContour.bottom -= marginDessinMotBottom + textPadding /*textPadding as an offset so the baseline correctly match the bottom of the text*/;

            canvas.drawRect(rectContour, paint);
        }

        if (activity != null && activity.getDorvoVan() != null && activity.getDorvoVan().getListeMots() != null)
        {
            ListeMotsARechercher mots = activity.getDorvoVan().getListeMots();
            if (orientation == Configuration.ORIENTATION_PORTRAIT )
            {
                mots.getScaleFactorPortrait();
            }
            else {
                mots.getScaleFactorLandscape();
            }
        }

        getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding);
        getResources().getDimensionPixelSize(R.dimen.list_vertical_margin);
        getResources().getDimensionPixelSize(R.dimen.list_vertical_padding);

        // Both branches set black text: Mot.colorBlack for a selected word in landscape,
        // Color.BLACK in every other case.
        if((orientation == Configuration.ORIENTATION_LANDSCAPE) && currentMot.isSelected()) {
            setTextColor(Mot.colorBlack);
        }
        else {
            setTextColor(Color.BLACK);
        }


        // Runs last so the text and compound drawable are drawn over the highlight.
        super.draw(canvas);


    }


    public int getColonne() {
        return colonne;
    }

    public Mot getData() {
        return data;
    }

    public int getLigne() {
        return ligne;
    }
    /**
     * Returns true to keep getting the rest of the gesture. It returns false in portrait from the
     * start, after performClick on ACTION_UP, and for actions not listed below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int orientation = getResources().getConfiguration().orientation;
        // Cleared only after a click or for an unlisted action; every other handled action keeps
        // the gesture for this view.
        boolean maPropreTraiteInputEvent = true;

        // en portrait, le toucher n'est pas traité par la vue
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                touchMode = CustomCheckedTextViewMot.ModeToucher.SANS_MODE;
                break;
            // A lift becomes a click only when no list zoom is in progress and the shared mode is
            // neither SCALE nor SCROLL; otherwise the event is swallowed and true is returned.
            case MotionEvent.ACTION_UP:
                // pas de clic pendant un zoom ou un défilement
                if (ListeMotsARechercher.zoomEnCours || touchMode == CustomCheckedTextViewMot.ModeToucher.SCALE_MODE || touchMode == CustomCheckedTextViewMot.ModeToucher.SCROLL_MODE) {
                    break;
                }
                performClick();
                maPropreTraiteInputEvent = false;
                break;
            case MotionEvent.ACTION_DOWN:   //first finger down only
                int index = event.getActionIndex();
                int id = event.getPointerId(index);

                // Pointer id 0 starts a possible click; any other id is treated as part of a scale
                // gesture.
                if(id == 0)
                    touchMode = CustomCheckedTextViewMot.ModeToucher.CLICK_MODE;
                else
                    touchMode = CustomCheckedTextViewMot.ModeToucher.SCALE_MODE;
                break;

            // An extra finger going down or, just below, coming up sets SCALE_MODE, which then
            // blocks the click when the last finger lifts.
            case MotionEvent.ACTION_POINTER_DOWN:   //second and subsequent finger down
                touchMode = CustomCheckedTextViewMot.ModeToucher.SCALE_MODE;
                break;

            case MotionEvent.ACTION_POINTER_UP:   //second+ finger up, still one or more fingers down
                touchMode = CustomCheckedTextViewMot.ModeToucher.SCALE_MODE;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                maPropreTraiteInputEvent = false;
                break;
        }
        return maPropreTraiteInputEvent;
    }




    public void setColonne(int colonne) {
        this.colonne = colonne;
    }

    public void setData(Mot data) {
        this.data = data;
    }

    public void setLigne(int ligne) {
        this.ligne = ligne;
    }

    /**
     * Replaces the drawable bounds and the recorded size; the list layout uses it to make the
     * checkbox match the text size.
     */
    public void setDrawableSize(int width, int height) {
        drawableWidth = width;
        drawableHeight = height;
        drawable.setBounds(0, 0, width, height);
        setCompoundDrawables( drawable, null, null, null );
    }

    /**
     * Clears the drawable's callback so it stops referring back to this view.
     */
    public void releaseDrawable() {
        drawable.setCallback(null);
    }

    /**
     * Pronoun background spans: primary and secondary when the first pronoun is selected, the
     * swapped pair when the second is, single when neither is; draw creates each one the first
     * time it is needed and keeps it for later draws.
     */
    @Nullable
    private BackgroundColorSpan primaryBgSpan = null;

    @Nullable
    private BackgroundColorSpan secondaryBgSpan = null;

    @Nullable
    private BackgroundColorSpan swappedPrimaryBgSpan = null;

    @Nullable
    private BackgroundColorSpan swappedSecondaryBgSpan = null;

    @Nullable
    private BackgroundColorSpan singleBgSpan = null;


    //the drag listener used with drag item
    final View.OnDragListener dragListener = new WordDragListener( this );
}
