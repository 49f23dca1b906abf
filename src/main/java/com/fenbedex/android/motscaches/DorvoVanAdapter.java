/*
 * Spinner adapter that shows each Mot as a single-line CheckedTextView, checked when the word is
 * found. Both the closed view and the dropdown rows go through buildView. The font, padding and
 * text size of a row depend on the activity's dyslexia and lock states and on the grid's scale
 * factor for the current orientation. The two custom typefaces are read from assets once, in the
 * constructor, and shared by every row.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.fenbedex.android.motscaches.free.R;

import java.util.ArrayList;
import java.util.HashMap;

import dorvoVan.GrilleLettres;
import dorvoVan.Mot;

public class DorvoVanAdapter extends ArrayAdapter<Mot> {


        private final Context context;
        private ArrayList<Mot> words;
        private HashMap<Integer, Boolean> checkedStates;
        /**
         * Loaded once in the constructor and reused by every row, so buildView never reads assets.
         */
        private Typeface dyslexicFont = null, lexendFont = null;

        private GrilleLettres grid;

        public DorvoVanAdapter(Context context, ArrayList<Mot> values, GrilleLettres grid) {

                // The context must be an AfficherDorvoVan, since it is cast to that type here and
                // in buildView.
                super(context, R.layout.spinner_rowlayout, R.id.text_motàCocher, values);

                this.context = context;
                // buildView reads this list by position, so each position it is given must be a
                // valid index here.
                this.words = values;
                this.checkedStates = new HashMap<Integer, Boolean>();

                this.grid = grid;

                AssetManager assets = ((AfficherDorvoVan)context).getAssets();

                // Paths are relative to the assets folder; if a file is missing, createFromAsset
                // throws and the adapter is never built.
                dyslexicFont = Typeface.createFromAsset(assets, "fonts/OpenDyslexic-Bold.otf");
                lexendFont = Typeface.createFromAsset(assets, "fonts/Lexend-SemiBold.ttf");

                }

        /**
         * Reuses convertView when one is passed, else inflates a row, then sets every property
         * that varies by state or position (typeface, padding, text, size, checked). A recycled
         * row therefore shows nothing left over from the word it last displayed.
         */
        public View buildView(int position, View convertView, ViewGroup parent) {

                float imageScaleFactor = 1.0f;

                // Both horizontal sides use one dimen and both vertical sides another, converted
                // to whole pixels.
                int leftPadding =
                        context.getResources().getDimensionPixelSize(R.dimen.grid_checkbox_horizontal_padding);				// En pixel

                int rightPadding =
                        context.getResources().getDimensionPixelSize(R.dimen.grid_checkbox_horizontal_padding);				// En pixel

                int topPadding =
                        context.getResources().getDimensionPixelSize(R.dimen.grid_checkbox_vertical_padding);				// En pixel
                int bottomPadding =
                        context.getResources().getDimensionPixelSize(R.dimen.grid_checkbox_vertical_padding);				// En pixel

                if (convertView == null) {

                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        // attachToRoot is false because the spinner or list adds the row to parent
                        // itself.
                        convertView = inflater.inflate(R.layout.spinner_rowlayout, parent, false);
                		}

                AfficherDorvoVan cache = ((AfficherDorvoVan)context);

                // Example: a text dimen of 40 px and a portrait factor of 0.8 give 32 px in
                // setTextSize below.
                imageScaleFactor = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? grid.getScaleFactorPortrait() : grid.getScaleFactorLandscape();

                float textSize = context.getResources().getDimensionPixelSize(R.dimen.textSize);

                CheckedTextView motàCocher = convertView.findViewById(R.id.text_motàCocher);
                motàCocher.setBackgroundColor(Color.TRANSPARENT);

                motàCocher.setSingleLine(true);

                // The dyslexia font takes precedence over the lock state, with its own text size
                // dimen and no top or bottom padding.
                if (cache.isDyslexiaFont()) {

                        motàCocher.setTypeface(dyslexicFont, Typeface.BOLD);
                        motàCocher.setIncludeFontPadding(false);
                        motàCocher.setPadding(leftPadding, 0, rightPadding, 0);

                        textSize = context.getResources().getDimensionPixelSize(R.dimen.textSizeOpenDyslexic);
                		}
                else {

                        // A locked grid uses Lexend and an unlocked grid uses the system sans
                        // serif, both bold.
                        if (cache.isGridLocked()) {

                                motàCocher.setTypeface(lexendFont, Typeface.BOLD);
                        		}
                        else {
                                motàCocher.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        		}

                        // Font padding and vertical padding are restored here because a recycled
                        // row may come from the dyslexia branch, where they were removed.
                        motàCocher.setIncludeFontPadding(true);
                        motàCocher.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

                		}
                motàCocher.setText(words.get(position).getRawValue());

                // A radius of 25 with zero offset draws a white halo centred on the text.
                motàCocher.setShadowLayer(25, 0, 0, Color.WHITE);

                // PX because textSize already holds pixels from getDimensionPixelSize; scaling as
                // sp would enlarge it a second time.
                motàCocher.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * imageScaleFactor);

                // Set in both directions on every bind, so a recycled row never keeps the
                // checkmark of another word.
                if (words.get(position).isFound()) {

                        motàCocher.setChecked(true);
                		}
                else {

                        motàCocher.setChecked(false);
                		}

                return convertView;
        		}

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

                return buildView(position, convertView, parent);
        		}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

                return buildView(position, convertView, parent);
        		}

        /**
         * Replaces the map with an empty one and redraws the visible rows through buildView, whose
         * checkmarks come from each word's isFound().
         */
        public void clearChecked() {

                checkedStates = new HashMap<Integer, Boolean>();

                notifyDataSetChanged();
        		}
	}
