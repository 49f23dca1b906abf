/*
 * Text view that carries a grid row and column, a Mot, and an ImageView checkbox. Each setCheckBox
 * method passes straight through to that ImageView, setting its image, size limits, or size and
 * margins. The checkbox must already be set before any of these methods is called, since each one
 * dereferences it.
 */
package com.fenbedex.android.motscaches;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.Mot;

public class WordCheckBoxView extends androidx.appcompat.widget.AppCompatTextView {


        // Indices de la grille
        private int ligne;

        private int colonne;

        private Mot mot;

        private ImageView checkBox;

        /**
         * Keeps the image's aspect ratio inside the given box through FIT_CENTER and
         * adjustViewBounds. The existing LayoutParams are edited in place, so they must be
         * MarginLayoutParams; the new size and margins take effect at the next layout pass, since
         * no layout request is made here.
         */
        public void setCheckBoxLayout(int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom) {

                checkBox.setScaleType(ImageView.ScaleType.FIT_CENTER);
                checkBox.setAdjustViewBounds(true);
                checkBox.setBaselineAlignBottom(true);

                ViewGroup.MarginLayoutParams newParams = (ViewGroup.MarginLayoutParams)checkBox.getLayoutParams();

                newParams.width = width;
                newParams.height = height;
                newParams.leftMargin = marginLeft;
                newParams.rightMargin = marginRight;
                newParams.topMargin = marginTop;
                newParams.bottomMargin = marginBottom;

                }

        public ImageView getCheckBox() {
                return checkBox;
                }

        /**
         * Measured width is 0 until the checkbox has gone through its first measure pass.
         */
        public int getCheckBoxImageSize() {

                return checkBox.getMeasuredWidth();

                }

        public int getColonne() {
                return colonne;
                }

        public dorvoVan.Mot getData() {
                return mot;
                }

        public int getLigne() {
                return ligne;
                }

        /**
         * Clearing the callback stops the drawable from holding a reference back to the checkbox.
         * The checkbox must have an image, since getDrawable() is dereferenced.
         */
        public void releaseDrawable() {

                checkBox.getDrawable().setCallback(null);
                }

        /**
         * Chooses between the checked and unchecked drawable, replacing whichever image was shown.
         */
        public void setCheckBoxChecked(boolean isChecked) {

                if (isChecked) {

                        checkBox.setImageResource(R.drawable.checked_spinner_noir);
                		}
                else {

                        checkBox.setImageResource(R.drawable.unchecked_spinner_noir);
                		}
                }

        public void setCheckBoxImageResource(int resId) {
                checkBox.setImageResource(resId);
                }

        /**
         * ImageView applies maxHeight and maxWidth only when adjustViewBounds is true, which
         * setCheckBoxLayout sets.
         */
        public void setCheckBoxMaximumHeight(int maximumHeight) {

                checkBox.setMaxHeight(maximumHeight);
                }

        public void setCheckBoxMaximumWidth(int maximumWidth) {
                checkBox.setMaxWidth(maximumWidth);
                }

        /**
         * These are View minimums, used as lower bounds during measuring.
         */
        public void setCheckBoxMinimumHeight(int minimumHeight) {

                checkBox.setMinimumHeight(minimumHeight);
                }

        public void setCheckBoxMinimumWidth(int minimumWidth) {
                checkBox.setMinimumWidth(minimumWidth);
                }

        public void setColonne(int colonne) {
                this.colonne = colonne;
                }

        public void setData(Mot mot) {
                this.mot = mot;
                }

        public void setLigne(int ligne) {
                this.ligne = ligne;
                }

        protected WordCheckBoxView() {
                super(null);
                }

	}
