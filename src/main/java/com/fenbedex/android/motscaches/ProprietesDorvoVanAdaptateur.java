/*
 * Shows each puzzle, stored as a Properties record, as a list row. Each row has a progress icon
 * picked from the found-word percentage and the lock state, a number label, a title, a status line
 * and, for school collections, a year and a coloured difficulty. The constructor sorts the list in
 * place. A map of checked positions, changed by setChecked, clearChecked and clearSelection, tells
 * getView which rows to highlight.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbedex.android.motscaches.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

public class ProprietesDorvoVanAdaptateur extends ArrayAdapter<Properties> {
	private final Context context;
	/**
	 * getView reads rows from this list by position, so it relies on it being the same list given
	 * to the parent adapter, which the constructor sorts in place.
	 */
	private ArrayList<Properties> items;
	/**
	 * Keys are the positions of checked rows; getView only tests whether a key exists, so the
	 * Boolean value is not read.
	 */
	private HashMap<Integer, Boolean> checkedItems;
	public final static int COLOR_RED = Color.rgb(255, 32, 0);
	public final static int COLOR_GREEN = Color.rgb(107, 247, 67);
	
/**
 * Matches the "État" property codes 0, 1 and 2; getView treats any other code as FREE.
 */
public  enum EtatDorvoVan {FREE,LOCKED,UNLOCKED};
public  enum NiveauDorvoVan {DIFFICILE,FACILE};

	public ProprietesDorvoVanAdaptateur(Context context,
			 ArrayList<Properties> items) {
		super(context, R.layout.rowlayout, items);
		this.context = context;
		this.items = items;
		// The caller's list is reordered here, before any row is drawn.
		sortItems();
		checkedItems = new HashMap<Integer, Boolean>();
	}
	
	// Methodes de tri
	public void sortItems(){
		Collections.sort(items,new PropertiesNomComparator());
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String corpsChaine;
		View rowView = convertView;
		// Recycled rows are reused, which is why every view below, including visibility and
		// background, is set again on each call.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater
					.inflate(R.layout.rowlayout, parent, false);
		}
		// Mise a jour du pictogramme en forme de planche
		ImageView imageView = rowView.findViewById(R.id.icon);
		TextView annee = rowView.findViewById(R.id.text_annee);
		TextView cote = rowView.findViewById(R.id.text_nom);
		TextView details = rowView.findViewById(R.id.text_titre);
		TextView niveau = rowView.findViewById(R.id.text_niveau);
		TextView statut = rowView.findViewById(R.id.text_statut);
		TextView message = rowView.findViewById(R.id.text_message);
		// These names use a letter followed by a combining acute accent, so contains only matches
		// collection names written in that same decomposed form, not with a precomposed É or é.
		String collEcole = new String("E\u0301cole primaire (Que\u0301bec)");
		String collEcole_2 = new String("Petites grilles pour les \u00e9coles (Que\u0301bec)");
		
		String cotePlanche = items.get(position).getProperty("Nom");
		// Recuperation collection pour affiner l'icone
		String collection = items.get(position).getProperty("Collection");
		
		// Libelle cote (et année scolaire si collection scolaire)
		cote.setText(getNumberLabel(cotePlanche));
		// Throws NullPointerException if the record has no "Collection" property. Rows outside
		// school collections hide the year with GONE, so it takes no space.
		if (collection.contains(collEcole) || collection.contains(collEcole_2)){
			annee.setVisibility(View.VISIBLE);
			String annees = getYearLabel(cotePlanche);
			annee.setText(annees);
			SpannableString spanString = new SpannableString(annees);
			spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0); 
			annee.setText(spanString);
		}else
			annee.setVisibility(View.GONE);
		// Premiere ligne (details)
		String titrePlanche = items.get(position).getProperty("Titre");
		// The title is cut before its first dash and loses the character just before it, so
		// "Animaux - 3" gives "Animaux"; a title with no dash, or one that starts with a dash, is
		// kept whole.
		int tiret = titrePlanche.indexOf('-');
		if (tiret > 0)
			corpsChaine = titrePlanche.substring(0, tiret-1);
		else
			corpsChaine = titrePlanche.substring(0, titrePlanche.length());
		details.setText(corpsChaine);
		
		// Deuxième ligne (niveau)
		int codeNiveau = Integer.valueOf(items.get(position).getProperty(
				"Niveau","0"));
		NiveauDorvoVan niveauPlanche = NiveauDorvoVan.DIFFICILE; // Niveau difficile par défaut
		// A missing "Niveau" defaults to "0". Any code other than 1 leaves the puzzle hard, and a
		// non-numeric value makes Integer.valueOf throw NumberFormatException.
		switch (codeNiveau) {
		case 0:
			niveauPlanche = NiveauDorvoVan.DIFFICILE;
			break;
		case 1:
			niveauPlanche = NiveauDorvoVan.FACILE;
			;
		}
		corpsChaine =  new String(context.getResources()
				.getString(R.string.text_niveau));
		String niveauDiff =  new String(context.getResources()
				.getString(R.string.text_niveauDifficile));
		String niveauFacil =  new String(context.getResources()
				.getString(R.string.text_niveauFacile));
		String chaineNiveau = "";
		niveau.setText(chaineNiveau);
		// Icon side, counted in title line heights: 4 normally, 6 when the difficulty row is
		// shown, so a 40 px line height gives 160 or 240 px.
		int hauteurLignesTexte=4; //Correspond au nombre de lignes a faire tenir dans l'icone
		if (collection.contains(collEcole) || collection.contains(collEcole_2)){ 
			niveau.setVisibility(View.VISIBLE);
			// Colouring starts at the length of the text_niveau label, so only the part of the
			// difficulty string after that prefix is highlighted. A 9-character label colours from
			// index 9 to the end. Both difficulty strings must be at least that long, or setSpan
			// throws.
			int debutCouleur = corpsChaine.length();
			switch (niveauPlanche) {
			case DIFFICILE:
			    SpannableString spanString = new SpannableString(niveauDiff);
				spanString.setSpan(new BackgroundColorSpan(COLOR_RED), debutCouleur, spanString.length(), 0);
				spanString.setSpan(new ForegroundColorSpan(Color.BLACK), debutCouleur, spanString.length(), 0);
			    niveau.setText(spanString);
			break;
			case FACILE:
				spanString = new SpannableString(niveauFacil);
				spanString.setSpan(new BackgroundColorSpan(COLOR_GREEN),  debutCouleur, spanString.length(), 0);
				spanString.setSpan(new ForegroundColorSpan(Color.BLACK),  debutCouleur, spanString.length(), 0);
				niveau.setText(spanString);
				break;
			}
			hauteurLignesTexte=6;
		}else
			niveau.setVisibility(View.GONE);
		
		String statutPlanche = context.getResources().getString(
				R.string.text_statut);
		String libelleMots = context.getResources().getString(
				R.string.text_mots);
		String nb_trouves = items.get(position).getProperty("NbMotsTrouv\u00e9s");
		String nb_a_rechercher = items.get(position).getProperty("NbMots\u00e0Rechercher");
		// A missing "État" defaults to 0, and codes outside 0 to 2 keep the FREE state and its
		// message.
		int typeEtat = Integer.valueOf(items.get(position).getProperty("\u00c9tat","0"));
		EtatDorvoVan etat=EtatDorvoVan.FREE; 
		switch(typeEtat) {
			case 0:etat = EtatDorvoVan.FREE;
			break;
			case 1:
				etat = EtatDorvoVan.LOCKED;
				break;
			case 2:
				etat = EtatDorvoVan.UNLOCKED;
			break;
		}

		String libelleUnlock = context.getResources().getString(
				R.string.text_unlock);
		String libelUnlocked= context.getResources().getString(
				R.string.text_unlocked);
		String libelFree = context.getResources().getString(
				R.string.text_free);
		
		message.setText(libelFree);
		if (etat == EtatDorvoVan.LOCKED){
			message.setText(libelleUnlock);
		}else{
			if (etat == EtatDorvoVan.UNLOCKED){
				message.setText(libelUnlocked);
			}
		}
				
		
		// Found words over words to find, computed in float and truncated: 7 of 9 gives 77.7,
		// shown as 77. With zero words to find, 0/0 is NaN and becomes 0, while 5/0 is infinity
		// and becomes Integer.MAX_VALUE, which picks the 100 icon. A missing count makes
		// Integer.valueOf throw NumberFormatException.
		int pourcMotsTrouves = (int) (((float) Integer.valueOf(nb_trouves))
				/ (Integer.valueOf(nb_a_rechercher)) * 100.0);

		
		updateIcon(imageView, pourcMotsTrouves,etat,hauteurLignesTexte * details.getLineHeight());
		
		// Builds text such as "<status label> 77 % ( 7 / 9 <words label> )".
		corpsChaine = statutPlanche+" "+pourcMotsTrouves+" % ";
		corpsChaine = corpsChaine+"( " + nb_trouves;
		chaineNiveau = " / " + nb_a_rechercher;
		corpsChaine = corpsChaine+chaineNiveau;
		corpsChaine = corpsChaine+" "+libelleMots+" )";
		statut.setText(corpsChaine);
		
		
		// Any entry for this position paints the row light blue; otherwise the background is reset
		// to transparent, so a recycled row does not keep an old highlight.
		if (checkedItems.get(position) != null)
			rowView.setBackgroundColor(rowView.getResources().getColor(android.R.color.holo_blue_light));
		else
			rowView.setBackgroundColor(Color.TRANSPARENT);
		
		return rowView;
	}

	/**
	 * Returns the map's live key set, so later setChecked and clearChecked calls show through it,
	 * while clearSelection swaps in a new map and leaves a set returned earlier unchanged.
	 */
	public Set<Integer> getCheckedPositions() {
		return checkedItems.keySet();
	}
	
    /**
     * Rounds the percentage down to a bucket of 0, 25, 50, 75 or 100, so 77 becomes 75 and
     * anything below 25, negatives included, becomes 0. It then picks the image for that bucket
     * and state, and sizes the view to intervalleIcone.
     */
    public void updateIcon(ImageView image,int pourcMotsTrouves,EtatDorvoVan etat,int intervalleIcone){
    	// Determination de l'image correspondant au pourcentage	
		int pourcTemp = 0 ;
		if (pourcMotsTrouves >= 100)
			pourcTemp = 100;
		if (pourcMotsTrouves >= 75 && pourcMotsTrouves <100 )
			pourcTemp = 75;
		if (pourcMotsTrouves >= 50 && pourcMotsTrouves <75 )
			pourcTemp = 50;
		if (pourcMotsTrouves >= 25 && pourcMotsTrouves <50 )
			pourcTemp = 25;
		
    	if (etat == EtatDorvoVan.FREE){
        // Icones à 100,75,50,25 ou 0 p100
		switch (pourcTemp){
		case 0:
			image.setImageResource(R.drawable.planche_0);
			break;
		case 25:
			image.setImageResource(R.drawable.planche_25);
			break;
		case 50:
			image.setImageResource(R.drawable.planche_50);
			break;
		case 75:
			image.setImageResource(R.drawable.planche_75);
			break;
		case 100:
			image.setImageResource(R.drawable.planche_100);
			}
    	}
    	if (etat == EtatDorvoVan.LOCKED){
    		switch (pourcTemp){
    		case 0:
    			image.setImageResource(R.drawable.planche_lock_0);
    			break;
    		case 25:
    			image.setImageResource(R.drawable.planche_lock_25);
    			break;
    		case 50:
    			image.setImageResource(R.drawable.planche_lock_50);
    			break;
    		case 75:
    			image.setImageResource(R.drawable.planche_lock_75);
    			break;
    		case 100:
    			image.setImageResource(R.drawable.planche_lock_100);
    			}

    	}
    	if (etat == EtatDorvoVan.UNLOCKED){
    		switch (pourcTemp){
    		case 0:
    			image.setImageResource(R.drawable.planche_unlock_0);
    			break;
    		case 25:
    			image.setImageResource(R.drawable.planche_unlock_25);
    			break;
    		case 50:
    			image.setImageResource(R.drawable.planche_unlock_50);
    			break;
    		case 75:
    			image.setImageResource(R.drawable.planche_unlock_75);
    			break;
    		case 100:
    			image.setImageResource(R.drawable.planche_unlock_100);
    			}
    		
    	}
    	image.setMinimumHeight(intervalleIcone);
    	image.setMaxHeight(intervalleIcone);
    	
		// L'image est de forme carrée. Donc largeur = hauteur
       ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)image.getLayoutParams();
   	   // lp comes from a cast that needs the icon's parent layout to use margin layout params, or
   	   // it throws ClassCastException; equal width and height keep the icon square.
   	   lp.width = intervalleIcone;
   	   lp.height =intervalleIcone;

     
    }
    
/**
 * A fresh empty map drops every check at once, and the refresh redraws all rows without highlight.
 */
public void clearSelection(){
	checkedItems = new HashMap<Integer, Boolean>();
	notifyDataSetChanged();
}

    /**
     * Takes the part after the first dash, else after the last space, else nothing: "Mots cachés
     * 3-12" gives "12" and "Grille 7" gives "7", each after the number label.
     */
    public String getNumberLabel(String cotePlanche){
	// Libelle numero planche
		String libelleNumero = context.getResources().getString(R.string.text_numero);
		int tiret = cotePlanche.indexOf("-");
		
		String suffixe;
		if (tiret != -1)
			suffixe = cotePlanche.substring(tiret+1, cotePlanche.length());
		else{
			int dernierEspace = cotePlanche.lastIndexOf(" ");
			if (dernierEspace != -1)
				suffixe = cotePlanche.substring(dernierEspace+1, cotePlanche.length());
			else
				suffixe ="";
		}
		
		return libelleNumero+suffixe;
	}
	
	
	/**
	 * A name starting with "Mots cachés N-", with N from 1 to 6, gives that school year's label,
	 * so "Mots cachés 3-12" gives text_3eme_annee; any other name gives an empty string.
	 */
	public String getYearLabel(String cotePlanche){
	// Libelle niveau (Annee scolaire si recueil de l'Ecole Primaire du Quebec)
		String annee1 = context.getResources()
				.getString(R.string.text_1ere_annee);
		String annee2 = context.getResources()
				.getString(R.string.text_2eme_annee);
		String annee3 = context.getResources()
				.getString(R.string.text_3eme_annee);
		String annee4 = context.getResources()
				.getString(R.string.text_4eme_annee);
		String annee5 = context.getResources()
				.getString(R.string.text_5eme_annee);
		String annee6 = context.getResources()
				.getString(R.string.text_6eme_annee);
		String chaineAnnee = "";
		if (cotePlanche.startsWith("Mots cach\u00e9s 1-")) chaineAnnee = annee1;
			else
				if (cotePlanche.startsWith("Mots cach\u00e9s 2-")) chaineAnnee = annee2;
				else
					if (cotePlanche.startsWith("Mots cach\u00e9s 3-")) chaineAnnee = annee3;
					else
						if (cotePlanche.startsWith("Mots cach\u00e9s 4-")) chaineAnnee = annee4;
						else
							if (cotePlanche.startsWith("Mots cach\u00e9s 5-")) chaineAnnee = annee5;
							else
								if (cotePlanche.startsWith("Mots cach\u00e9s 6-")) chaineAnnee = annee6;

		return chaineAnnee;
	}
	
	/**
	 * getView only looks at whether the key exists, so even a false flag highlights the row;
	 * clearChecked is what removes it.
	 */
	public void setChecked(int position, boolean check){
		
			checkedItems.put(position, check);
			notifyDataSetChanged();
	}
	
	public void clearChecked(int position){
		checkedItems.remove(position);
		notifyDataSetChanged();
	}
	
}
