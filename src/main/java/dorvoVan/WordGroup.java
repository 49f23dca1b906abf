/*
 * Groups words under a display label, counts how many of them are found, and can redraw an
 * attached MotTextView. Words are added with ajouterMot. The two views are attached through
 * setters and stay null until then.
 */
package dorvoVan;

import android.graphics.Color;

import com.fenbedex.android.motscaches.CheckBoxView;
import com.fenbedex.android.motscaches.MotTextView;

import java.util.ArrayList;

public class WordGroup {
	static final int COULEUR_TROUVE = Color.rgb(248, 199, 81);
	static final int COULEUR_SECONDAIRE = Color.rgb(159, 124, 35);

	private String label;
	private boolean spaced;
	private ArrayList<Mot> mots;
	private DorvoVan dorvoVan;
	
	private MotTextView vueGroupe;
	private CheckBoxView vueLabel;

	public WordGroup(String aLabel, boolean anSpaced, DorvoVan aDorvoVan) {
		label = aLabel;
		mots = new ArrayList<Mot>();
		vueGroupe = null;
		vueLabel = null;
		spaced = anSpaced;
		dorvoVan = aDorvoVan;
	}

	public String getAffichage() {
		// With spaced set there is one space on each side, otherwise two: the label "ab" gives "
		// ab " or "  ab  ".
		if (spaced)
			return " " + label + " ";

		return "  " + label + "  ";
	}

	public boolean isVide() {
		return label.isEmpty();
	}

	public boolean isAucunTrouve() {
		return getNbTrouves() == 0;
	}

	public boolean isTousTrouves() {
		// An empty group counts as both none found and all found, since 0 >= 0.
		return getNbTrouves() >= getNbMots();
	}

	public int getNbTrouves() {
		int nb = 0;
		
		for (int i = 0; i < mots.size(); i++)
			if (mots.get(i).isFound())
				nb++;
		
		return nb;
	}

	public int getNbMots() {
		return mots.size();
	}
	
	public void rafraichir() {
		// Does nothing until a view is attached; requestLayout makes the view remeasure as well as
		// redraw.
		if (vueGroupe != null) {
			vueGroupe.invalidate();
			vueGroupe.requestLayout();
		}	
	}
	
	public void ajouterMot(Mot aMot) {
		mots.add(aMot);
	}

	public void setVueGroupe(MotTextView aVueGroupe) {
		vueGroupe = aVueGroupe;
	}

	public void setVueLabel(CheckBoxView aVueLabel) {
		vueLabel = aVueLabel;
	}
}
