/*
 * Shows one word group in the list. setData stores the group and updates text and color, and draw
 * paints a rounded highlight behind the word before the normal text drawing. Found groups get a
 * brown highlight with dark gray text, and other groups get yellow with black text. Empty groups
 * get neither a text update nor a highlight. A selector drawable is loaded at construction, and
 * its callback can be detached through releaseDrawable.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.WordGroup;

public class MotTextView extends androidx.appcompat.widget.AppCompatCheckedTextView {

    static final int BLUE = Color.rgb(115, 136, 252);
    static final int YELLOW = Color.rgb(248, 199, 81);
    static final int BROWN = Color.rgb(159, 124, 35);

    private WordGroup data = null;
    private Drawable selector = null;

    public MotTextView(Context context) {
        super(context);
        selector = ContextCompat.getDrawable(context, R.drawable.mot_trouve_selecteur);
    }

    /**
     * Needs data set. For an empty group the text update is skipped entirely, so the previous text
     * stays on screen.
     */
    public void refreshText() {
        if (!data.isVide()) {
            this.setText(data.getAffichage());
            if (data.isTousTrouves()) {
                this.setTextColor(Color.DKGRAY);
            } else {
                this.setTextColor(Color.BLACK);
            }
        }
    }

    public void releaseDrawable() {
        selector.setCallback(null);
    }

    @Override
    public void draw(Canvas canvas) {

        // get the current paint flags
        int flags = this.getPaintFlags();

        int checkBoxWidth = getResources().getDimensionPixelSize(R.dimen.imagecheckbox_width);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.list_vertical_margin);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.list_vertical_padding);

        // turning on anti-aliasing and linear text
        flags |= Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG;
        this.setPaintFlags(flags);

        if (!data.isVide()) {

            String displayWord = data.getAffichage();

            // Measuring the word's width,
            // will be used to adjust the size
            // of the background color of the word
            int wordWidth = (int) (this.getPaint().measureText(displayWord));

            // setting the background color of word

            // if the word is found, the background
            // is brown and the text color is dark gray
            if (data.isTousTrouves()) {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(BROWN);
                backgroundPaint.setStyle(Paint.Style.FILL);

                Rect backgroundRect = new Rect();
                getDrawingRect(backgroundRect);
                // The highlight keeps the view's top, bottom and left and sets right to left plus
                // the measured text width. A view at left 0 with a word measuring 120 px gets a
                // 120 px wide rect with 15 px corner radii, which hugs the word instead of filling
                // the row.
                backgroundRect.right = backgroundRect.left + wordWidth;
                RectF backgroundRectF = new RectF(backgroundRect);
                canvas.drawRoundRect(backgroundRectF, 15f, 15f, backgroundPaint);
                // Setting the color here keeps it in step with the found state even if that
                // changed after setData.
                this.setTextColor(Color.DKGRAY);
            }

            // else, the background is yellow
            // and text color is black
            else {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(YELLOW);
                backgroundPaint.setStyle(Paint.Style.FILL);

                Rect backgroundRect = new Rect();
                getDrawingRect(backgroundRect);
                backgroundRect.right = backgroundRect.left + wordWidth;
                RectF backgroundRectF = new RectF(backgroundRect);
                canvas.drawRoundRect(backgroundRectF, 15f, 15f, backgroundPaint);
                this.setTextColor(Color.BLACK);
            }
        }

        // Drawn after the highlight so the text lands on top of it.
        super.draw(canvas);
    }

    public WordGroup getData() {
        return data;
    }

    /**
     * Storing and then refreshing makes the text correct at once, before the next draw.
     */
    public void setData(WordGroup data) {
        this.data = data;
        refreshText();
    }

}
