/*
 * Wraps an image view that serves as a check box, together with the word group the row shows.
 * Callers set the data, pick checked or unchecked artwork, bound the image size and place it with
 * explicit size and margins. Every check box method acts on the same held image view, so that view
 * must be in place before any of them runs.
 */
package com.fenbedex.android.motscaches;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.WordGroup;

public class CheckBoxView extends androidx.appcompat.widget.AppCompatTextView {

    static final int BLUE = Color.rgb(115, 136, 252);
    static final int YELLOW = Color.rgb(248, 199, 81);
    static final int BROWN = Color.rgb(159, 124, 35);

    private ImageView checkBox;
    private WordGroup data;

    /**
     * Sets fit-center scaling with bounds that follow the image, then writes the size and all four
     * margins into the view's existing layout params object. The cast needs the parent to have
     * supplied margin params; other params throw ClassCastException.
     */
    public void layoutCheckBox(int width, int height, int left, int top, int right, int bottom) {

        checkBox.setScaleType(ImageView.ScaleType.FIT_CENTER);
        checkBox.setAdjustViewBounds(true);
        checkBox.setBaselineAlignBottom(true);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) checkBox.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;

    }

    protected CheckBoxView() {
        super(null);
    }

    public ImageView getCheckBox() {
        return checkBox;
    }

    /**
     * Reads the measured width, which stays 0 until the image view has been through a measure
     * pass.
     */
    public int getCheckBoxImageSize() {
        return checkBox.getMeasuredWidth();
    }

    public WordGroup getData() {
        return data;
    }

    // detach the check box drawable's callback
    public void releaseCheckBoxCallback() {
        // Needs an image already set, because getDrawable returns null when there is none.
        checkBox.getDrawable().setCallback(null);
    }

    /**
     * true shows the checked artwork and false the unchecked one; each call replaces whatever
     * image was set before.
     */
    public void setCheckBoxChecked(boolean boxIsChecked) {
        if (boxIsChecked) {
            checkBox.setImageResource(R.drawable.checked_noir);
        } else {
            checkBox.setImageResource(R.drawable.unchecked);
        }
    }

    public void setCheckBoxImageResource(int resid) {
        checkBox.setImageResource(resid);
    }

    public void setCheckBoxMaximumHeight(int maxHeightImageView) {
        checkBox.setMaxHeight(maxHeightImageView);
    }

    public void setCheckBoxMaximumWidth(int maxWidthImageView) {
        checkBox.setMaxWidth(maxWidthImageView);
    }

    public void setCheckBoxMinimumHeight(int widthAndHeightImageView) {
        checkBox.setMinimumHeight(widthAndHeightImageView);
    }

    public void setCheckBoxMinimumWidth(int widthAndHeightImageView) {
        checkBox.setMinimumWidth(widthAndHeightImageView);
    }

    public void setData(WordGroup data) {
        this.data = data;
    }

}
