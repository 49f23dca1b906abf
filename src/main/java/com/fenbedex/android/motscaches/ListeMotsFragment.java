/*
 * Builds the word-list panel of a word-search game as a TableLayout of word and header cells and
 * tears it down again. onActivityCreated takes the DorvoVan from the activity and loads two
 * typefaces. It then calls fillConjugationGrid when the puzzle has a conjugation, or fillWordGrid
 * otherwise; each assigns tableLayout and adds rows cell by cell in column-major order. After
 * that, updateTitle and updateCreativeCommons run. The fields cellWidth, textSize and the checkbox
 * sizes are shared state: sizeText fills them from the first header cell and every later cell
 * reads them. The fill methods also report the grid size back to dorvoVan through setLongueurMin
 * and setLongueurMax, and link each Mot or WordGroup to its view; onDestroyView undoes those
 * links.
 */
package com.fenbedex.android.motscaches;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import com.fenbedex.android.motscaches.free.R;

import dorvoVan.ListeMotsARechercher;
import dorvoVan.Mot;
import dorvoVan.DorvoVan;
import dorvoVan.WordGroup;

/**
 * Builds and tears down the table of words to find, as a letter-grouped list or as a pronoun/verb
 * conjugation table, sized from dorvoVan's scale factors.
 */
public class ListeMotsFragment extends Fragment
{
	/**
	 * Found in onStart and scrolled by scrollToSelectedWord; onDestroyView empties it and sets it
	 * back to null.
	 */
	ScrollView verticalScrollView = null;
	HorizontalScrollView horizontalScrollView;
	/**
	 * Optional view found in onStart; every use is null-checked, because the inflated layout may
	 * not contain it.
	 */
	private CustomViewListeMots listeMotsView = null;
	/**
	 * Assigned by fillWordGrid or fillConjugationGrid, which must run before scrollToSelectedWord
	 * or onDestroyView can use it.
	 */
	private TableLayout tableLayout = null;
    /**
     * Pixel width given to every word cell so the columns line up; only sizeText computes it, and
     * it stays 0 until that runs.
     */
    int cellWidth = 0;
    /**
     * Pixel font size used for all cells and for the square checkbox drawable; only sizeText
     * computes it.
     */
    int textSize = 0;
    int imageCheckboxWidth = 0;
    int imageCheckboxHeight = 0;
	
	/**
	 * Set by the fill methods; updateCreativeCommons hides the licence text when only one column
	 * is shown.
	 */
	int columnCount = 0;
	int rowCount = 0;

	/**
	 * Holds the six conjugated forms in person order, so get(i) for i from 0 to 5 is the form for
	 * person i. fillConjugationGrid appends to it and indexOfSecondMatch reads it.
	 */
	ArrayList<String> conjugations = new ArrayList<String>();
	
	private Typeface lexendTypeface;

	private Typeface dyslexicTypeface;

    private DorvoVan dorvoVan = null;

	/**
	 * White at alpha 143 of 255, roughly 56% opacity.
	 */
	public static final int TRANSLUCENT_WHITE = Color.argb(143, 255, 255, 255);
	
	
    /**
     * The Mot and WordGroup objects belong to dorvoVan, which the activity keeps. This method
     * therefore releases each cell's drawable and clears the data-to-view links, so that data does
     * not keep referring to destroyed views. The rows are emptied one by one, and then the table
     * itself.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

		if (tableLayout != null) {
			for (int i=0;i <tableLayout.getChildCount();i++ ) {
				TableRow tableRow = (TableRow) tableLayout.getChildAt(i);
				for (int j=0;j < tableRow.getChildCount();j++ ) {
					View view0 = tableRow.getChildAt(j);
					// Word cells clear the input and output views on their data. Header-style
					// cells (CheckBoxView, MotTextView) clear the group and label views instead.
					if (view0 instanceof WordCheckBoxView) {
						WordCheckBoxView cb0	 = (WordCheckBoxView) view0;
						cb0.releaseDrawable();
						cb0.getData().setInputView(null);
						cb0.getData().setOutputView(null);
					} else if (view0 instanceof CustomCheckedTextViewMot) {
						CustomCheckedTextViewMot cb0	= (CustomCheckedTextViewMot) view0;
						cb0.releaseDrawable();
						cb0.getData().setInputView(null);
						cb0.getData().setOutputView(null);
					} else if (view0 instanceof CheckBoxView) {
						CheckBoxView cb0	= (CheckBoxView) view0;
						cb0.releaseCheckBoxCallback();
						cb0.getData().setVueGroupe(null);
						cb0.getData().setVueLabel(null);
					} else if (view0 instanceof MotTextView) {
						MotTextView cb0	= (MotTextView) view0;
						cb0.releaseDrawable();
						cb0.getData().setVueGroupe(null);
						cb0.getData().setVueLabel(null);
					} else if (view0 instanceof ImageView) {
						Drawable drawable = ((ImageView)view0).getDrawable();
						drawable.setCallback(null);
					}
				}
				tableRow.removeAllViews();
			}
			tableLayout.removeAllViews();
		}

		
		// Detaches the background drawable's callback and empties any child ViewGroup before
		// emptying the scroll view.
		if (verticalScrollView != null) {
			if (verticalScrollView.getBackground() != null)
				verticalScrollView.getBackground().setCallback(null);
			final int nbChild = verticalScrollView.getChildCount();
			for (int i=0 ; i<nbChild ; i++) {
				View view = verticalScrollView.getChildAt(i);
				if (view instanceof ViewGroup)
					((ViewGroup) view).removeAllViews();
			}
			verticalScrollView.removeAllViews();
		}
		// Nulling these makes the next onActivityCreated and onStart cycle fetch dorvoVan and the
		// views again from scratch.
		tableLayout = null;

		verticalScrollView = null;
		
    	dorvoVan = null;
		this.listeMotsView = null;
    }

    @Override
    public void onPause() {

        super.onPause();

    }
    
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Asks for a fresh layout pass of the word table each time the fragment comes back to the
		// foreground.
		getView().findViewById(R.id.listeMots_layout).requestLayout();
		
	}  

	@Override
	public void onStart() {
		
		super.onStart();
		// Views are looked up again on each start, since onDestroyView nulls the fields.
		AfficherDorvoVan activity = (AfficherDorvoVan)getActivity();
		verticalScrollView = 
				(ScrollView)getView().findViewById(R.id.vertical_listemots_scrollview);
		horizontalScrollView = 
				(HorizontalScrollView)getView().findViewById(R.id.horizontal_listemots_scrollview);
		this.listeMotsView = (CustomViewListeMots)getView().findViewById(R.id.view_listemots_dorvovan);
		// dorvoVan has been set in onActivityCreated, which runs before onStart.
		if (this.listeMotsView != null)
			this.listeMotsView.setData(dorvoVan.getListeMots(), activity);
        // The list view stacks its children horizontally in landscape and vertically in any other
        // orientation.
        final Resources res = getResources();
        int orientation = res.getConfiguration().orientation;

    	if (this.listeMotsView != null) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
    		this.listeMotsView.setOrientation(LinearLayout.HORIZONTAL);
        } else {
    		this.listeMotsView.setOrientation(LinearLayout.VERTICAL);
        }
    	}
	}
	

    /**
     * Shows the licence text and icon only for puzzles without a conjugation whose collection name
     * starts with one of the two prefixes tested below. When more than one column is shown, both
     * are visible; with one column only the icon stays. The text is picked by the puzzle-name
     * prefix, so a name starting "Mots cachés 4-" gets the 4e-année string. A name matching none
     * of the four prefixes leaves the text as it was.
     */
    public void updateCreativeCommons ()
    {
    	String creativeCommons_2_annee = getResources().getString(R.string.text_creativeCommons_2e_annee);
    	String creativeCommons_4_annee = getResources().getString(R.string.text_creativeCommons_4e_annee);
    	String creativeCommons_5_annee = getResources().getString(R.string.text_creativeCommons_5e_annee);
    	String creativeCommons_6_annee = getResources().getString(R.string.text_creativeCommons_6e_annee);
    	
    	AfficherDorvoVan activity = (AfficherDorvoVan)getActivity();
    	TextView creativeCommonsText = (TextView) getView().findViewById(R.id.text_creativeCommons);
    	ImageView creativeCommonsIcon = (ImageView) getView().findViewById(R.id.icon_creativeCommons);


		String nomDorvoVan = dorvoVan.getNom();
		String nomcollection = dorvoVan.getCollection();

		// dorvoVan.getNom() and getCollection() must not be null here, since startsWith is called
		// on them directly.
		boolean estDorvoVanAcheter = ( dorvoVan.hasConjugaison() == false
			&& ((nomcollection.startsWith("Orthographe au quotidien") || (nomcollection.startsWith("Ma liste orthographique")) )));

		if (estDorvoVanAcheter) {

			final Resources res = getResources();
			int orientation = res.getConfiguration().orientation;
			
			float fontSize = (float)res.getDimensionPixelSize(R.dimen.textSize_creative_commons);
			int nbLines_creative_commons = res.getInteger(R.integer.nbLines_creative_commons);
			
			// The dimension is already in pixels, so COMPLEX_UNIT_PX applies it without further
			// density scaling.
			creativeCommonsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0F * fontSize);
			creativeCommonsText.setLines(nbLines_creative_commons);
			if (columnCount > 1) {
				creativeCommonsText.setVisibility(View.VISIBLE);
				creativeCommonsIcon.setVisibility(View.VISIBLE);
			} else {
				creativeCommonsText.setVisibility(View.GONE);
				creativeCommonsIcon.setVisibility(View.VISIBLE);
			}
			if (nomDorvoVan.startsWith("Mots cachés 2-")) {
		    	creativeCommonsText.setText(creativeCommons_2_annee);
			} else
			if (nomDorvoVan.startsWith("Mots cachés 4-")) {
		    	creativeCommonsText.setText(creativeCommons_4_annee);
			} else
			if (nomDorvoVan.startsWith("Mots cachés 5-")) {
		    	creativeCommonsText.setText(creativeCommons_5_annee);
			} else
			if (nomDorvoVan.startsWith("Mots cachés 6-")) {
		    	creativeCommonsText.setText(creativeCommons_6_annee);
			}
		} else {
			creativeCommonsText.setVisibility(View.GONE);
			creativeCommonsIcon.setVisibility(View.GONE);
		}
    }
    
	/**
	 * Lays out the words alphabetically by first letter, with a header cell before each letter
	 * group. Entries run down column 0, then column 1, and so on. A header that would land at the
	 * bottom of a column is pushed to the top of the next one, and any entries pushed past the
	 * grid get one extra row each.
	 */
	public void fillWordGrid()
	{
    	columnCount = getResources().getInteger(R.integer.listeMots_nbColonnes);
        int orientation = getResources().getConfiguration().orientation;
        float pourcentageFontSize = 1.0F;
		// Portrait scales sizes by dorvoVan.getMoyenne(), any other orientation by
		// getPourcentage(); the same choice is made in sizeText and fillConjugationGrid.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			pourcentageFontSize = dorvoVan.getMoyenne();
		} else {
			pourcentageFontSize = dorvoVan.getPourcentage();
		}
    	AfficherDorvoVan activity = (AfficherDorvoVan)getActivity();
    	boolean isDyslexiaFont = activity.isDyslexiaFont();
		boolean isSmallerWordGrid = activity.isSmallGrid();
		// The small-grid option removes one column only on large screens and only while more than
		// one column remains, so columnCount never drops below 1 here.
		if (isSmallerWordGrid)
			if (columnCount > 1)
				if (getResources().getBoolean(R.bool.isLarge))
					columnCount--;
		dorvoVan.setLongueurMin(columnCount);
		
    	tableLayout = (TableLayout)getView().findViewById(R.id.listeMots_layout);
    	
		ArrayList <Object> groupedEntries = new ArrayList<Object>();
    	ArrayList <Object> wordList = new ArrayList<Object>();
    	// Starting from a space makes the first word open a group, as long as its first character
    	// is not a space; otherwise lettreGroupe stays null.
    	char currentLettre = ' ';
    	WordGroup lettreGroupe = null;
    	// Word state is reset before the words are walked and regrouped.
    	dorvoVan.reinitialiserMots();
    	// un séparateur par première lettre
    	for (int i=0 ; i<dorvoVan.getNbMotsTotal() ; i++) {
    		Mot mot = dorvoVan.getMot(i);
    		char lettre = mot.getFirstChar();
    		// A new group starts whenever the first character changes from the previous word, so
    		// grouping assumes words with the same first letter are adjacent. For "arbre",
    		// "avion", "bateau" the entries become [a-group, arbre, avion, b-group, bateau].
    		if (lettre!=currentLettre) {
    			lettreGroupe = new WordGroup(String.valueOf(lettre),
    					isDyslexiaFont, dorvoVan);
    			groupedEntries.add(lettreGroupe);
    			currentLettre = lettre;
    		}
			// Each word learns its group, and the group learns its words, so later updates can
			// reach the header from the word.
			mot.setSeparator(lettreGroupe);
    		lettreGroupe.ajouterMot(mot);
			groupedEntries.add(mot);
    	}
		// rowCount is the ceiling of entries / columns, for example 11 entries in 3 columns gives
		// 3 remainder 2, so 4 rows. columnCount must be at least 1 or this divides by zero.
		rowCount = groupedEntries.size()/columnCount;
		int remainder = groupedEntries.size()%columnCount;
		if (remainder > 0)
			rowCount++;
		int nbBlanks = 0;
		
		// un séparateur tombant en bas de colonne est repoussé en haut de la suivante
		for (int i=0;i<groupedEntries.size();i++) {
			Object dataCell = groupedEntries.get(i);
			if (WordGroup.class.isInstance(dataCell)) {
				// A group whose slot (i + nbBlanks, counting blanks inserted so far) would be
				// the last row of a column gets a blank group in front of it, pushing it to the
				// top of the next column. With rowCount 5 and a group at i = 4, (4+1+0) % 5 == 0,
				// so a blank is inserted and the group moves to index 5, row 0 of column 1.
				if ((i+1+nbBlanks) % rowCount == 0) {
					// A header already in the last column gets no blank, because there is no next
					// column to push it to. With rowCount 5 and 2 columns, a header at i = 9 gives
					// (9+0)/5 = 1, not below 1, so it stays at the bottom.
					if ((i+nbBlanks)/rowCount < (columnCount-1)) {
						wordList.add(new WordGroup("",
	    					isDyslexiaFont, dorvoVan));
						nbBlanks += 1;
						wordList.add(dataCell);
					} else {
						wordList.add(dataCell);
					}
				} else {
					wordList.add(dataCell);
				}
			} else {
				wordList.add(dataCell);
			}
		}
		
        // Inserted blanks can push entries past columnCount × rowCount. For example, 10 entries in
        // 2 columns give rowCount 5, one blank makes 11, so overflowCount is 1 and longueurMax
        // becomes 6.
        int overflowCount =  wordList.size()-(columnCount*rowCount);
        if (overflowCount > 0)
    		dorvoVan.setLongueurMax(rowCount + overflowCount);
        else
    		dorvoVan.setLongueurMax(rowCount);
		
		
        // Paddings and margins are the resource dimensions scaled by the same orientation factor
        // as the text.
        int leftPaddingimageCheckbox = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding)*pourcentageFontSize);
        int topPaddingimageCheckbox = (int) (getResources().getDimensionPixelSize(R.dimen.list_vertical_padding)*pourcentageFontSize);
        int leftMarginSeparator = (int)(getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur)*pourcentageFontSize);
        int topMarginSeparator = (int) (getResources().getDimensionPixelSize(R.dimen.list_vertical_margin)*pourcentageFontSize);
		
		// Column-major lookup: the cell at row i, column j holds entry j × rowCount + i. With
		// rowCount 4, row 1 of column 2 is entry 9. Indexes past the end of the list get no view,
		// so the last rows may hold fewer children than columnCount.
		for (int i=0 ; i<rowCount ; i++) {
			TableRow tableRow = new TableRow(getActivity().getApplication());
			tableRow.setOrientation(LinearLayout.HORIZONTAL);
			TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			tableRow.setLayoutParams(params);
			for (int j=0 ; j<columnCount ; j++) {
				int indexWord = j * rowCount + i;
				Object data = null;
				if (indexWord < wordList.size()) {
					data = wordList.get(indexWord);
				}
				if (data != null) {
					if (Mot.class.isInstance(data)) {
						Mot mot = (Mot)data;
						CustomCheckedTextViewMot vue1
								= new CustomCheckedTextViewMot(getActivity().getApplication());
				        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
							vue1.loadDrawable(activity, R.drawable.mot_trouve_selecteur);
					        vue1.setClickable( false );
				        } else {
							vue1.loadDrawable(activity, R.drawable.mot_trouve_selecteur);
					        vue1.setClickable( false );
				        }
				        vue1.setFocusable(false);
				        vue1.setTextIsSelectable(false);
						vue1.setChecked(mot.isFound());
				        // The checkbox is kept square and as tall as the text.
				        imageCheckboxHeight = imageCheckboxWidth = textSize;
				        vue1.setDrawableSize(imageCheckboxHeight, imageCheckboxWidth);
				        vue1.setCompoundDrawablePadding(leftPaddingimageCheckbox);
						if (isDyslexiaFont) {
					        vue1.setTypeface(dyslexicTypeface, Typeface.BOLD);
					        vue1.setIncludeFontPadding(false);
						} else if (activity.isGridLocked()) {
					        vue1.setTypeface(lexendTypeface, Typeface.BOLD);
						} else {
					        vue1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
						}
				        vue1.setSingleLine(true);
				        vue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				        vue1.setBackgroundColor(Color.TRANSPARENT);
				        vue1.setText(mot.getPlainValue());
						vue1.setGravity(Gravity.CENTER_VERTICAL);
				        // The view and the Mot point at each other, and the row and column are
				        // stored on the view; onDestroyView clears the Mot side.
				        vue1.setData(mot);
				        vue1.setLigne(i);
				        vue1.setColonne(j);
						mot.setInputView(vue1);
						tableRow.addView(vue1);
						// The TableRow gives the child its own layout params during addView, and
						// those extend MarginLayoutParams, so this cast is only valid after
						// addView.
						ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)vue1.getLayoutParams();
						params1.width = cellWidth;
						params1.height = TableLayout.LayoutParams.WRAP_CONTENT;
						params1.leftMargin = leftMarginSeparator;
						params1.rightMargin = 0;
						params1.topMargin = topMarginSeparator;
						params1.bottomMargin = 0;
					} else if (WordGroup.class.isInstance(data)) {
						WordGroup group = (WordGroup)data;
						
						
						MotTextView vue1 = new MotTextView(getActivity().getApplication());
				        if (isDyslexiaFont) {
					        vue1.setTypeface(dyslexicTypeface, Typeface.BOLD);
					        vue1.setIncludeFontPadding(false);
				        } else if (activity.isGridLocked()) {
					        vue1.setTypeface(lexendTypeface, Typeface.BOLD);
				        } else {
					        vue1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				        }
						vue1.setSingleLine(true);
						vue1.setGravity(Gravity.CENTER_VERTICAL);
				        vue1.setCompoundDrawablePadding(leftPaddingimageCheckbox);
						// Entry 0 is the first cell created (row 0, column 0), so sizeText fills
						// cellWidth and textSize before any later cell reads them. This relies on
						// entry 0 being a header.
						if (indexWord == 0) {
							sizeText(vue1);
						}

						vue1.setChecked(false);

						vue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				        vue1.setBackgroundColor(Color.TRANSPARENT);
						vue1.setFocusable(false);
						vue1.setClickable(false);
				        vue1.setData(group);
						vue1.setText(group.getAffichage());
						vue1.setTextIsSelectable(false);
						vue1.setGravity(Gravity.CENTER_VERTICAL);
						group.setVueGroupe(vue1);
						tableRow.addView(vue1);
						ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)vue1.getLayoutParams();
						params1.leftMargin = leftMarginSeparator;
						params1.width = TableRow.LayoutParams.WRAP_CONTENT;
						params1.height = TableRow.LayoutParams.WRAP_CONTENT;
						params1.rightMargin = 0;
						// Headers get twice the normal top margin so each letter group stands
						// apart from the previous one.
						params1.topMargin = topMarginSeparator*2;
						params1.bottomMargin = 0;
					}
				}
			}
			
			tableLayout.addView(tableRow);
		}
		
		// éléments en trop : une ligne chacun, dans la dernière colonne
		if (overflowCount > 0) {
			int lastIndex =  (columnCount*rowCount);
			int newRowIndex = rowCount;
			int i;
			for (i=lastIndex;i<wordList.size();i++) {
				TableRow tableRow = new TableRow(getActivity().getApplication());
				tableRow.setOrientation(LinearLayout.HORIZONTAL);
				TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				tableRow.setLayoutParams(params);
				for (int j=0;j<columnCount;j++) {
					Object data = null;
					// Every column before the last gets a new empty header, so the pushed entry
					// sits in the last column of its own row. These blank headers are not in
					// wordList.
					if (j < columnCount-1) {
							data = new WordGroup("",
		    						isDyslexiaFont, dorvoVan);
					} else {
						if (i < wordList.size()) {
							data = wordList.get(i);
						}
					}
					if (data != null) {
						if (Mot.class.isInstance(data)) {
							Mot mot = (Mot)data;
							CustomCheckedTextViewMot vue1
									= new CustomCheckedTextViewMot(getActivity().getApplication());
					        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
								vue1.loadDrawable(getActivity(), R.drawable.mot_trouve_selecteur);
						        vue1.setClickable( false );
					        } else {
								vue1.loadDrawable(getActivity(), R.drawable.mot_trouve_selecteur);
						        vue1.setClickable( false );
					        }
					        vue1.setFocusable(false);
					        vue1.setTextIsSelectable(false);
							vue1.setChecked(mot.isFound());
					        imageCheckboxHeight = imageCheckboxWidth = textSize;
					        vue1.setDrawableSize(imageCheckboxHeight, imageCheckboxWidth);
					        vue1.setCompoundDrawablePadding(leftPaddingimageCheckbox);
							if (isDyslexiaFont) {
						        vue1.setTypeface(dyslexicTypeface, Typeface.BOLD);
						        vue1.setIncludeFontPadding(false);
					        } else if (activity.isGridLocked()) {
						        vue1.setTypeface(lexendTypeface, Typeface.BOLD);
					        } else {
						        vue1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
					        }
					        vue1.setSingleLine(true);
					        vue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					        vue1.setBackgroundColor(Color.TRANSPARENT);
					        vue1.setText(mot.getPlainValue());
							vue1.setGravity(Gravity.CENTER_VERTICAL);
					        vue1.setData(mot);
					        // Extra rows continue numbering from rowCount, matching their position
					        // among the table's children.
					        vue1.setLigne(newRowIndex);
					        vue1.setColonne(j);
							mot.setInputView(vue1);
							tableRow.addView(vue1);
							ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)vue1.getLayoutParams();
							params1.width = cellWidth;
							params1.height = TableLayout.LayoutParams.WRAP_CONTENT;
							params1.leftMargin = leftMarginSeparator;
							params1.rightMargin = 0;
							params1.topMargin = topMarginSeparator;
							params1.bottomMargin = 0;
						} else if (WordGroup.class.isInstance(data)) {
							WordGroup group = (WordGroup)data;
							MotTextView vue1 = new MotTextView(getActivity().getApplication());
							vue1.setChecked(false);
							vue1.setCompoundDrawablePadding(leftPaddingimageCheckbox);
							if (isDyslexiaFont) {
						        vue1.setTypeface(dyslexicTypeface, Typeface.BOLD);
						        vue1.setIncludeFontPadding(false);
							} else if (activity.isGridLocked()) {
						        vue1.setTypeface(lexendTypeface, Typeface.BOLD);
					        } else {
						        vue1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
					        }
							vue1.setSingleLine(true);
							vue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					        vue1.setBackgroundColor(Color.TRANSPARENT);
							vue1.setFocusable(false);
							vue1.setClickable(false);
							vue1.setData(group);
							vue1.setText(group.getAffichage());
							vue1.setTextIsSelectable(false);
							vue1.setGravity(Gravity.CENTER_VERTICAL);
							group.setVueGroupe(vue1);
							tableRow.addView(vue1);

							ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)vue1.getLayoutParams();
							params1.leftMargin = leftMarginSeparator;
							params1.width = TableRow.LayoutParams.WRAP_CONTENT;
							params1.height = TableRow.LayoutParams.WRAP_CONTENT;
							params1.rightMargin = 0;
							params1.topMargin = topMarginSeparator*2;
							params1.bottomMargin = 0;

						}
					}
				}
				tableLayout.addView(tableRow);
				newRowIndex++;
			}
		}

	}
	
	
	
	/**
	 * Fills the title format string with dorvoVan.getNbMotsPlaces() and getNbMotsTotal(), in that
	 * order, and draws it with a white shadow of radius 25, offset 2 pixels right and down.
	 */
	public void updateTitle ()
	{
		int orientation = getResources().getConfiguration().orientation;

        TextView titreText = (TextView) getView().findViewById(R.id.text_titreListeMots);
    	titreText.setTextSize (TypedValue.COMPLEX_UNIT_PX, 1.0F*getResources().getDimensionPixelSize(R.dimen.titre_textSize));
    	// getDimension returns a float pixel size, which is truncated here; the cell code uses
    	// getDimensionPixelSize instead.
    	int leftPadding = (int) (1.0f*getResources().getDimension(R.dimen.list_horizontal_leftmargin_separateur));
    	titreText.setPadding(leftPadding, 0, 0, 0);
        String title = String.format(getResources().getString(R.string.text_mots_trouvés)
        		 , dorvoVan.getNbMotsPlaces(), dorvoVan.getNbMotsTotal());
        titreText.setText(title);
		titreText.setShadowLayer(25,2,2, Color.WHITE);
	}

	
	/**
	 * Builds a two-column conjugation table. wordList holds, in order: the pronoun header, six
	 * pronoun cells, an optional "other" header followed by the words that are neither pronoun nor
	 * conjugated form, then the verb header and the six forms. With rowCount = 7 + nbWords, column
	 * 0 ends just before the verb header. As a result, verb form k sits on the same row as pronoun
	 * k.
	 */
	public void fillConjugationGrid()
	{
    	AfficherDorvoVan activity = (AfficherDorvoVan)getActivity();
    	boolean isDyslexiaFont = activity.isDyslexiaFont();
    	tableLayout = (TableLayout)getView().findViewById(R.id.listeMots_layout);
    	
    	ArrayList <Object> wordList = new ArrayList<Object>();
    	dorvoVan.reinitialiserMots();
    	int indexMot = 0, indexConjugaison=0;
    	int nbWords = 0;
    	ListeMotsARechercher listeMots = dorvoVan.getListeMots();
		Mot motCourant;
		Mot motDupliqué;

		// The first-person pronoun as stored in dorvoVan; a form's indexPronomJe is 0 when this
		// starts with "je" and 1 otherwise.
		String pronomVerbe = this.dorvoVan.getPronomVerbe();

    	conjugations.add(this.dorvoVan.getConjugaisonVerbe1());
    	conjugations.add(this.dorvoVan.getConjugaisonVerbe2());
    	conjugations.add(this.dorvoVan.getConjugaisonVerbe3());
    	conjugations.add(this.dorvoVan.getConjugaisonVerbe4());
    	conjugations.add(this.dorvoVan.getConjugaisonVerbe5());
    	conjugations.add(this.dorvoVan.getConjugaisonVerbe6());
    	
		{
			String label = getResources().getString(R.string.text_pronom);
			WordGroup pronomPersoGroupe = new WordGroup(label,
					isDyslexiaFont, this.dorvoVan);
			wordList.add(pronomPersoGroupe);
			// Each pass handles one grammatical person. Pronouns missing from listeMots are
			// created as new Mot objects with true as second argument, so all six rows always
			// exist, but such objects are not part of listeMots.
			for (int i = 0; i < 6; i++) {
				if (i == 0) {
					indexMot = listeMots.indexOfMot(pronomVerbe);
					if (indexMot < 0) {
						motCourant = new Mot(pronomVerbe, true);
						motCourant.étatEstPronomPersonnel = true;
					} else {
						motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstPronomPersonnel = true;
					}
					wordList.add(motCourant);
					motCourant.setSeparator(pronomPersoGroupe);
					pronomPersoGroupe.ajouterMot(motCourant);
				}
				if (i == 1) {
					indexMot = listeMots.indexOfMot("tu");
					if (indexMot < 0) {
						motCourant = new Mot("tu", true);
						motCourant.étatEstPronomPersonnel = true;
					} else {
						motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstPronomPersonnel = true;
					}
					wordList.add(motCourant);
					motCourant.setSeparator(pronomPersoGroupe);
					pronomPersoGroupe.ajouterMot(motCourant);
				}
				if (i == 2) {
					indexMot = listeMots.indexOfMot("il");
					if (indexMot < 0) {
						motCourant = new Mot("il", true);
						motCourant.étatEstPronomPersonnel = true;
					} else {
						motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstPronomPersonnel = true;
						// For il and elle, and likewise ils and elles, a pronoun joins the header
						// group only when it was found in listeMots, unlike the single pronouns,
						// which are always added.
						pronomPersoGroupe.ajouterMot(motCourant);
					}
					indexMot = listeMots.indexOfMot("elle");
					if (indexMot < 0) {
						motDupliqué = new Mot("elle", true);
						motDupliqué.étatEstPronomPersonnel = true;
					} else {
						motDupliqué = listeMots.getMot(indexMot);
						motDupliqué.étatEstPronomPersonnel = true;
						pronomPersoGroupe.ajouterMot(motDupliqué);
					}
					// "il" et "elle" partagent une même case
					motDupliqué.étatEstDoublePronomPerso = true;
					// Both Mots store il as pronomPerso1 and elle as pronomPerso2, but only il
					// goes into wordList. One cell therefore stands for both, and the grid loop
					// gives both Mots that same view.
					motDupliqué.pronomPerso1 = motCourant;
					motDupliqué.pronomPerso2 = motDupliqué;
					motCourant.étatEstDoublePronomPerso = true;
					motCourant.pronomPerso1 = motCourant;
					motCourant.pronomPerso2 = motDupliqué;
					wordList.add(motCourant);
					motCourant.setSeparator(pronomPersoGroupe);
					motDupliqué.setSeparator(pronomPersoGroupe);
				}
				if (i == 3) {
					indexMot = listeMots.indexOfMot("nous");
					if (indexMot < 0) {
						motCourant = new Mot("nous", true);
						motCourant.étatEstPronomPersonnel = true;
					} else {
						motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstPronomPersonnel = true;
					}
					wordList.add(motCourant);
					motCourant.setSeparator(pronomPersoGroupe);
					pronomPersoGroupe.ajouterMot(motCourant);
				}
				if (i == 4) {
					indexMot = listeMots.indexOfMot("vous");
					if (indexMot < 0) {
						motCourant = new Mot("vous", true);
						motCourant.étatEstPronomPersonnel = true;
					} else {
						motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstPronomPersonnel = true;
					}
					wordList.add(motCourant);
					motCourant.setSeparator(pronomPersoGroupe);
					pronomPersoGroupe.ajouterMot(motCourant);
				}
				if (i == 5) {
					indexMot = listeMots.indexOfMot("ils");
					if (indexMot < 0) {
						motCourant = new Mot("ils", true);
						motCourant.étatEstPronomPersonnel = true;
					} else {
						motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstPronomPersonnel = true;
						pronomPersoGroupe.ajouterMot(motCourant);
					}
					indexMot = listeMots.indexOfMot("elles");
					if (indexMot < 0) {
						motDupliqué = new Mot("elles", true);
						motDupliqué.étatEstPronomPersonnel = true;
					} else {
						motDupliqué = listeMots.getMot(indexMot);
						motDupliqué.étatEstPronomPersonnel = true;
						pronomPersoGroupe.ajouterMot(motDupliqué);
					}
					// "ils" et "elles" partagent une même case
					motDupliqué.étatEstDoublePronomPerso = true;
					motDupliqué.pronomPerso1 = motCourant;
					motDupliqué.pronomPerso2 = motDupliqué;
					motCourant.étatEstDoublePronomPerso = true;
					motCourant.pronomPerso1 = motCourant;
					motCourant.pronomPerso2 = motDupliqué;
					wordList.add(motCourant);
					motCourant.setSeparator(pronomPersoGroupe);
					motDupliqué.setSeparator(pronomPersoGroupe);
				}
			}
			// Conjugated forms present in listeMots are flagged first, so the following loop
			// leaves them out of the "other" group.
			for (int i = 0; i < 6; i++) {
				indexMot = listeMots.indexOfMot(conjugations.get(i));
				if (indexMot >= 0) {
					motCourant = listeMots.getMot(indexMot);
					motCourant.étatEstVerbeConjugué = true;
				}
			}
			WordGroup autreGroup = null;
			// The "other" header is created on the first leftover word, and nbWords counts it as
			// well as the words. With no leftovers there is no header and nbWords stays 0.
			for (int i = 0; i < listeMots.getNbMots(); i++) {
				indexMot = i;
				motCourant = listeMots.getMot(indexMot);
				if ((motCourant.isPronomPersonnel()) || (motCourant.isVerbeConjugue())) {
					continue;
				}
				if (nbWords == 0) {
					String autreLabel = getResources().getString(R.string.text_autre);
					autreGroup = new WordGroup(autreLabel,
							isDyslexiaFont, this.dorvoVan);
					wordList.add(autreGroup);
					nbWords++;
				}
				wordList.add(motCourant);
				motCourant.setSeparator(autreGroup);
				autreGroup.ajouterMot(motCourant);
				nbWords++;
			}
			WordGroup verbeGroup = null;
			{
				label = getResources().getString(R.string.text_verbe);
				verbeGroup = new WordGroup(label,
						isDyslexiaFont, this.dorvoVan);
				wordList.add(verbeGroup);
				for (int i = 0; i < 6; i++) {
					// Any occurrence of a form after its first gets its own copy. For manger,
					// positions 0 and 2 are both "mange": at i = 0 the second match is 2, and 2 <=
					// 0 is false, so the listed word is used; at i = 2, 2 <= 2 is true, so a copy
					// is made.
					indexConjugaison = indexOfSecondMatch(conjugations.get(i));
					// forme conjuguée déjà présente plus haut : on ajoute une copie
					if ((indexConjugaison != -1) && (indexConjugaison <= i)) {
						indexMot = listeMots.indexOfMot(conjugations.get(i));
						motCourant = listeMots.getMot(indexMot);
						// The copy starts with the original's found state, and the original keeps
						// a reference to it in duplicata. The copy itself is not in listeMots.
						motDupliqué = new Mot(conjugations.get(i), motCourant.isFound());
						motCourant.duplicata = motDupliqué;
						motDupliqué.étatEstVerbeConjugué = true;
						motDupliqué.indexConjugaisonVerbe = i;
						if (pronomVerbe.startsWith("je")) {
							motDupliqué.indexPronomJe = 0;
						} else {
							motDupliqué.indexPronomJe = 1;
						}
						wordList.add(motDupliqué);
						motDupliqué.setSeparator(verbeGroup);
						verbeGroup.ajouterMot(motDupliqué);
					} else {
						indexMot = listeMots.indexOfMot(conjugations.get(i));
						if (indexMot < 0)
							motCourant = new Mot(conjugations.get(i), true);
						else
							motCourant = listeMots.getMot(indexMot);
						motCourant.étatEstVerbeConjugué = true;
						motCourant.indexConjugaisonVerbe = i;
						if (pronomVerbe.startsWith("je"))
							motCourant.indexPronomJe = 0;
						else
							motCourant.indexPronomJe = 1;
						wordList.add(motCourant);
						motCourant.setSeparator(verbeGroup);
						verbeGroup.ajouterMot(motCourant);
					}
				}
			}
		}
    	// Two columns and 7 + nbWords rows. With one leftover word, nbWords is 2, so rowCount is
    	// 9: column 0 holds entries 0 to 8 and column 1 holds entries 9 to 15, leaving rows 7 and
    	// 8 of column 1 empty.
    	this.columnCount = 2;
        this.rowCount = 6+1;
        rowCount += nbWords;
		
		dorvoVan.setLongueurMax(rowCount);
		dorvoVan.setLongueurMin(columnCount);
    	
        final Resources res = getResources();
        int orientation = res.getConfiguration().orientation;
        float pourcentageFontSize = 1.0F;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			pourcentageFontSize = dorvoVan.getMoyenne();
		} else {
			pourcentageFontSize = dorvoVan.getPourcentage();
		}
		

        int leftPaddingimageCheckbox = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding)*pourcentageFontSize);
        int topPaddingimageCheckbox = (int) (getResources().getDimensionPixelSize(R.dimen.list_vertical_padding)*pourcentageFontSize);
        
        int leftMarginSeparator = (int)(getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur)*pourcentageFontSize);
        int topMarginSeparator = (int) (getResources().getDimensionPixelSize(R.dimen.list_vertical_margin)*pourcentageFontSize);
		
		// The same column-major fill as fillWordGrid: row i, column j shows entry j × rowCount +
		// i.
		for (int i=0 ; i<rowCount ; i++) {
			TableRow tableRow = new TableRow(getActivity().getApplication());
			tableRow.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			tableRow.setLayoutParams(params);
			for (int j=0 ; j<columnCount ; j++) {
				int indexWord = j * rowCount + i;
				Object data = null;
				if (indexWord < wordList.size()) {
					data = wordList.get(indexWord);
				}
				if (data != null) {
					if (Mot.class.isInstance(data)) {
						Mot mot = (Mot)data;
						CustomCheckedTextViewMot vue1
								= new CustomCheckedTextViewMot(getActivity().getApplication());
				        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
							vue1.loadDrawable(activity, R.drawable.mot_trouve_selecteur);
					        vue1.setClickable( false );
				        } else {
							vue1.loadDrawable(activity, R.drawable.mot_trouve_selecteur);
					        vue1.setClickable( false );
				        }
				        vue1.setFocusable(false);
				        vue1.setTextIsSelectable(false);
				        imageCheckboxHeight = imageCheckboxWidth = textSize;
				        vue1.setDrawableSize(imageCheckboxHeight, imageCheckboxWidth);
				        vue1.setCompoundDrawablePadding(leftPaddingimageCheckbox);
						if (isDyslexiaFont) {
					        vue1.setTypeface(dyslexicTypeface, Typeface.BOLD);
					        vue1.setIncludeFontPadding(false);
						} else if (activity.isGridLocked()) {
					        vue1.setTypeface(lexendTypeface, Typeface.BOLD);
						} else {
					        vue1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
						}
				        vue1.setSingleLine(true);
				        vue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				        vue1.setBackgroundColor(Color.TRANSPARENT);
				        vue1.setText(mot.getPlainValue());
						vue1.setGravity(Gravity.CENTER_VERTICAL);
				        vue1.setData(mot);
				        vue1.setLigne(i);
				        vue1.setColonne(j);
						mot.setInputView(vue1);
						// For a shared il/elle or ils/elles cell, both pronoun Mots get this view
						// as their input view.
						if (mot.étatEstDoublePronomPerso) {
							mot.pronomPerso1.setInputView(vue1);
							mot.pronomPerso2.setInputView(vue1);
						}
						// Instead of calling setChecked as the word grid does, the Mot's own found
						// state is reapplied once its input view is set.
						mot.setFound(mot.isFound());
						tableRow.addView(vue1);
						ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)vue1.getLayoutParams();
						params1.width = cellWidth;
						params1.height = TableLayout.LayoutParams.WRAP_CONTENT;
						params1.leftMargin = leftMarginSeparator;
						params1.rightMargin = 0;
						params1.topMargin = topMarginSeparator;
						params1.bottomMargin = 0;
					} else if (WordGroup.class.isInstance(data)) {
						WordGroup group = (WordGroup)data;
						MotTextView vue1 = new MotTextView(getActivity().getApplication());
						if (isDyslexiaFont) {
					        vue1.setTypeface(dyslexicTypeface, Typeface.BOLD);
					        vue1.setIncludeFontPadding(false);
				        } else if (activity.isGridLocked()) {
					        vue1.setTypeface(lexendTypeface, Typeface.BOLD);
						} else {
					        vue1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
						}
						vue1.setSingleLine(true);
						vue1.setGravity(Gravity.CENTER_VERTICAL);
						vue1.setCompoundDrawablePadding(leftPaddingimageCheckbox);

						if (indexWord == 0) {
							sizeText(vue1);
						}

						vue1.setChecked(false);

						vue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				        vue1.setBackgroundColor(Color.TRANSPARENT);
						vue1.setFocusable(false);
						vue1.setClickable(false);
						vue1.setData(group);
						vue1.setText(group.getAffichage());
						vue1.setTextIsSelectable(false);
						vue1.setGravity(Gravity.CENTER_VERTICAL);
						group.setVueGroupe(vue1);
						tableRow.addView(vue1);
						ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)vue1.getLayoutParams();
						params1.width = TableRow.LayoutParams.WRAP_CONTENT;
						params1.height = TableRow.LayoutParams.WRAP_CONTENT;
						params1.leftMargin = leftMarginSeparator;
						params1.rightMargin = 0;
						params1.topMargin = topMarginSeparator*2;
						params1.bottomMargin = 0;
					}
				}
			}
			
			tableLayout.addView(tableRow);
		}
	}
	
    /**
     * Passes the list view as its own layout root, with 0 as the second argument; this does
     * nothing when the view is absent.
     */
    public void redrawListeMots ()
    {
    	if (this.listeMotsView != null)
    		this.listeMotsView.layoutChildren(this.listeMotsView, 0);
    }

    public void invalidateListeMots ()
    {
    	if (this.listeMotsView != null)
    		this.listeMotsView.invalidate();
    }

	/**
	 * Scrolls both scroll views to the cell of the selected word. mot.getPosition().x is used as
	 * the row index in tableLayout and y as the child index within that row. tableLayout must
	 * already be filled, and the position must point at a CustomCheckedTextViewMot.
	 */
	void scrollToSelectedWord ()
	{
		int selectedIndex = dorvoVan.getNbMotsSecondaires();
		// The target is the word at index getNbMotsSecondaires() in dorvoVan.
		Mot mot = this.dorvoVan.getMot(selectedIndex);
		
		TableRow tableRow = (TableRow) tableLayout.getChildAt(mot.getPosition().x);
		CustomCheckedTextViewMot cell = (CustomCheckedTextViewMot) tableRow.getChildAt(mot.getPosition().y);
	
		// The scroll is posted to the current thread's looper, so the row and cell offsets are
		// read when the posted task runs rather than now.
		new Handler().post(new Runnable() {
		    @Override
		    public void run() {
		        verticalScrollView.scrollTo(0, tableRow.getTop());
		        horizontalScrollView.scrollTo(cell.getLeft(), 0);
		    }
		});
	}

	/**
	 * onActivityCreated replaces this value with activity.getDorvoVan().
	 */
	void setDorvoVan (DorvoVan dorvoVan) {
    	this.dorvoVan = dorvoVan;
    }

	/**
	 * The host activity must be an AfficherDorvoVan and must already hold its DorvoVan; the
	 * activity also receives touch events on the table.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);

		AfficherDorvoVan activity = (AfficherDorvoVan)getActivity();
		dorvoVan = activity.getDorvoVan();
		AssetManager assetManager = activity.getAssets();
		dyslexicTypeface = Typeface.createFromAsset(assetManager, "fonts/OpenDyslexic-Bold.otf");
		lexendTypeface = Typeface.createFromAsset(assetManager, "fonts/Lexend-SemiBold.ttf");
		// Both fill methods read the typefaces and dorvoVan, so these must be set first; they also
		// assign tableLayout, which is used right after.
		if (dorvoVan.hasConjugaison())
			fillConjugationGrid();
		else
			fillWordGrid();
		
		// The frame drawable goes on whichever table the chosen fill method assigned.
		tableLayout.setBackgroundResource(R.drawable.rectangle_cadre);
		
		updateTitle();

		updateCreativeCommons();
		
        ((TableLayout)getView().findViewById(R.id.listeMots_layout)).setOnTouchListener(activity);
	}

	/**
	 * Inflated with attachToRoot false, because the fragment manager adds the returned view to the
	 * container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
        return inflater.inflate(R.layout.fragment_listemots, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
	}
	
	/**
	 * Computes cellWidth and textSize in two passes through the activity's measuring methods. The
	 * first pass uses the checkbox width from resources. The second sets the checkbox to the text
	 * size from the first pass and measures again, so the square checkbox and the text agree. The
	 * width is rounded up and the font size rounded down. The typeface is set first, with the same
	 * choice the cells use, so that measuring sees the real font.
	 */
	public void sizeText (TextView motTextView)
    {
		AfficherDorvoVan activity = (AfficherDorvoVan)getActivity();
        final Resources res = getResources();
        int orientation = res.getConfiguration().orientation;
        float pourcentageFontSize = 1.0F;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
    		pourcentageFontSize = dorvoVan.getMoyenne();
        } else {
    		pourcentageFontSize = dorvoVan.getPourcentage();
 		}
        imageCheckboxWidth = (int) (getResources().getDimensionPixelSize(R.dimen.imagecheckbox_width)*pourcentageFontSize);
        imageCheckboxHeight = (int) (getResources().getDimensionPixelSize(R.dimen.imagecheckbox_height)*pourcentageFontSize);
        
        int leftPaddingimageCheckbox = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding)*pourcentageFontSize);
        
        int leftMarginSeparator = (int) (getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur)*pourcentageFontSize);
        
    	boolean isDyslexiaFont = activity.isDyslexiaFont();
		if (isDyslexiaFont) {
    		motTextView.setTypeface(dyslexicTypeface, Typeface.BOLD);
		} else if (activity.isGridLocked()) {
    		motTextView.setTypeface(lexendTypeface, Typeface.BOLD);
		} else {
    		motTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		}

        cellWidth = (int) Math.ceil(activity.computeListWidth(imageCheckboxWidth, pourcentageFontSize, motTextView));
        textSize = (int) Math.floor(activity.computeListFontSize(imageCheckboxWidth, pourcentageFontSize, motTextView));
        
        // seconde passe avec une case à cocher de la taille du texte
        imageCheckboxHeight = imageCheckboxWidth = textSize;
        cellWidth = (int) Math.ceil(activity.computeListWidth(imageCheckboxWidth, pourcentageFontSize, motTextView));
        textSize = (int) Math.floor(activity.computeListFontSize(imageCheckboxWidth, pourcentageFontSize, motTextView));
        motTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Returns the index of the second case-insensitive match of conjugaison among the stored
	 * forms, or -1 when there are fewer than two. For forms [mange, manges, mange, …], "mange"
	 * gives 2.
	 */
	public int indexOfSecondMatch(String conjugaison) {
		int n = 0;
		int nbMatch = 0;
		while ( n < conjugations.size()) {
			if ( conjugations.get(n).equalsIgnoreCase(conjugaison) ) {
				nbMatch++;
				if (nbMatch>=2)
					return n;
			}
			n++;
		}
		return -1;
	}

}
