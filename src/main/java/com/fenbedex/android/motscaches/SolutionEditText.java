/*
 * Text field for the final solution. On Enter it refuses while some words are still unplaced.
 * Otherwise it normalises the entry and compares it with the grid text, ignoring case; on a match
 * it records the solution, refreshes the solution views and congratulates. It also declines drag
 * and drop.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;

import dorvoVan.Mot;
import dorvoVan.DorvoVan;

public class SolutionEditText extends androidx.appcompat.widget.AppCompatEditText {

	
	public SolutionEditText(Context context) {
		super(context);
	}

	/**
	 * Both fields must be set before the user presses Enter, because onKeyUp reads them with no
	 * null check.
	 */
	public DorvoVan planche;
	public	DorvoVanFragment motsCachesFragment;

	public SolutionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Verification que tous les mots ont ete trouves
			if (planche.getNbMotsPlaces() < planche.getNbMotsTotal()){
				motsCachesFragment.showNotAllWordsFoundDialog();
				DorvoVanFragment.solutionActive=false;
			}else{
				// Test si la solution est bonne
				String base = this.getText().toString();
				// Trimming only runs when the text ends with a space, and trim then strips leading
				// spaces too: " chat " gives "chat", while "  chat" is kept as it is.
				if (base.endsWith(" ") ) 
					base=base.trim();
				Mot motFinal = new Mot(base,true);
				motFinal.toUpperNormalized();
				String solution = motFinal.getConvertedValue();
				if (solution.equalsIgnoreCase(planche.getTexteGrille())){
					planche.setSolution(motFinal.getRawValue());
					motsCachesFragment.updateSolutionViews();
					motsCachesFragment.showCongratulationsDialog();
				}else
					motsCachesFragment.showWrongSolutionDialog();
			}
		// Enter is always consumed here; other keys get the default handling.
		return true;
		}else{
			return super.onKeyUp(keyCode, event);
		}

	}
	@Override
	public boolean onDragEvent(DragEvent event) {
	    // Returning false declines the drag, so no drop can land in this field.
	    return false;
	}
}
