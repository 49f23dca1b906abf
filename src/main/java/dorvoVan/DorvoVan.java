/*
 * Holds one word-search puzzle: its title, name, collection, solution text, a properties table,
 * the letter grid, the list of words to find, and a flag telling whether its seal matched.
 * chargerFichier fills the grid and the word list from a text file. The rechercherMot…Puis methods
 * scan the grid in one direction with the selected letters, and only on a hit do they rescan the
 * other directions. calculerScore and verifierSceau derive a checksum from the title, grid and
 * list and compare it with a supplied seal. Most other methods delegate to mGrille or
 * mListeDeMots, so setGrille and setListeMots change what those methods act on.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;

/*
 * 
 * Objet de gestion d'un mot caché.
 *
 */
public class DorvoVan implements Parcelable, Serializable {
	private static final long serialVersionUID = 2L;
	private String mCollectionMotCaché;
	private String mNomMotCaché;
	private String mTitreMotCaché;
	private String mSolutionMotCaché;
	/**
	 * Null after either constructor until setProprietes is called. getEtat, getPronomVerbe,
	 * hasConjugaison and the getConjugaisonVerbe methods dereference it and throw
	 * NullPointerException before then.
	 */
	private Properties mPropriétésMotCaché;	
	private GrilleLettres mGrille;
	private ListeMotsARechercher mListeDeMots;
	/**
	 * Set by verifierSceau or restored from a Parcel; false after the default constructor.
	 */
	private boolean mSceauValideMotCaché;
	
	public float getMoyenne() {
		return mListeDeMots.getScaleFactorPortrait();
	}
	
	// Retourne le texte lu dans la propriété PronomVerbe.1.
	public String getPronomVerbe() {
		return mPropriétésMotCaché.getProperty("PronomVerbe.1");
	}

	public boolean isSceauValide() {
		return mSceauValideMotCaché;
	}

	public String getSolution() {
		return mSolutionMotCaché;
	}

	public String getEtat() {
		// Falls back to "0" when the properties have no État key.
		String Etat = mPropriétésMotCaché.getProperty("État", "0");
		
		return Etat;
	}

	public String getTexteGrille() {
		return mGrille.getMotMystere();
	}

	public boolean isListeComplete() {
		return mListeDeMots.isAllFound();
	}

	/** Rechercher le mot de la grille à l'aide de ces caractères. */
	public boolean rechercherMotVertPuis(Mot lienMot, Lettre[] aLettres, int aOffsetScore) {
		// Scans every column with the given letters. Only a hit there triggers the row and
		// diagonal scans, which pass null letters instead.
		boolean lResultat = false;
		
		for (int i = 0; i < mGrille.getNbColonnes(); i++) {			
			int lValeurTrouvé = mGrille.rechercherMotVertical(lienMot, aLettres, i, aOffsetScore); 
			if (lValeurTrouvé > 0) {
				// aOffsetScore is this method's own copy, so the caller's value never changes.
				// Each positive result raises it, and later scan calls receive the running total.
				// Example: with an offset of 10 and column hits worth 3 and 4, the calls receive
				// 10 and then 13, and the row scans start from 17.
				aOffsetScore += lValeurTrouvé;
				System.out.print("Mot trouvé vertic. = ");
				System.out.print(lienMot.getRawValue());
				// The printed column is 1-based, one more than the loop index.
				System.out.printf(" sur la colonne %d\n", i+1);
				lResultat = true;
			}
		}
		
		// Vérifier ensuite le mot sur les lignes
		if (lResultat) {
			for (int i = 0; i < mGrille.getNbLignes(); i++) {			
				int lValeurTrouvé = mGrille.rechercherMotHorizontal(lienMot, null, i, aOffsetScore); 
				if (lValeurTrouvé > 0) {
					aOffsetScore += lValeurTrouvé;
					System.out.print("Mot trouvé horiz. = ");
					System.out.print(lienMot.getRawValue());
					System.out.printf(" sur la ligne %d\n", i+1);
				}
			}
						
			// Vérifier ensuite le mot sur les diagonales
			for (int i = 0; i < mGrille.getNbLignes(); i++) {			
				for (int j = 0; j < mGrille.getNbColonnes(); j++) {			
					int lValeurTrouvé = mGrille.rechercherMotDiagonal(lienMot, null, i, j, aOffsetScore); 
					if (lValeurTrouvé > 0) {
						aOffsetScore += lValeurTrouvé;
						System.out.print("Mot trouvé diagon. = ");
						System.out.print(lienMot.getRawValue());
						System.out.printf(" sur la ligne %d, colonne %d\n", i+1, j+1);
					}
				}
			}
		} 
		// True only when a column scan found the word; hits found afterwards in rows or diagonals
		// never change the result.
		return lResultat;
	}

	/** Rechercher le mot de la grille à l'aide de ces caractères. */
	public boolean rechercherMotHorizPuis(Mot lienMot, Lettre[] aLettres, int aOffsetScore) {
		// Same scheme as rechercherMotVertPuis in another order: rows with the given letters
		// first, then, only after a hit, columns and diagonals with null letters.
		boolean lResultat = false;
		
		for (int i = 0; i < mGrille.getNbLignes(); i++) {			
			int lValeurTrouvé = mGrille.rechercherMotHorizontal(lienMot, aLettres, i, aOffsetScore); 
			if (lValeurTrouvé > 0) {
				aOffsetScore += lValeurTrouvé;
				System.out.print("Mot trouvé horiz. = ");
				System.out.print(lienMot.getRawValue());
				System.out.printf(" sur la ligne %d\n", i+1);
				lResultat = true;
			}
		}
		
		// Vérifier ensuite le mot sur les colonnes
		if (lResultat) {
			for (int i = 0; i < mGrille.getNbColonnes(); i++) {			
				int lValeurTrouvé = mGrille.rechercherMotVertical(lienMot, null, i, aOffsetScore); 
				if (lValeurTrouvé > 0) {
					aOffsetScore += lValeurTrouvé;
					System.out.print("Mot trouvé vertic. = ");
					System.out.print(lienMot.getRawValue());
					System.out.printf(" sur la colonne %d\n", i+1);
				}
			}
						
			// Vérifier ensuite le mot sur les diagonales
			for (int i = 0; i < mGrille.getNbLignes(); i++) {			
				for (int j = 0; j < mGrille.getNbColonnes(); j++) {			
					int lValeurTrouvé = mGrille.rechercherMotDiagonal(lienMot, null, i, j, aOffsetScore); 
					if (lValeurTrouvé > 0) {
						aOffsetScore += lValeurTrouvé;
						System.out.print("Mot trouvé diagon. = ");
						System.out.print(lienMot.getRawValue());
						System.out.printf(" sur la ligne %d, colonne %d\n", i+1, j+1);
					}
				}
			}
		} 
		return lResultat;
	}

	/** Rechercher le mot de la grille à l'aide de ces caractères. */
	public boolean rechercherMotDiagPuis(Mot leMot, Lettre[] aLettres, int aOffsetScore) {
		// Same scheme again, first trying every row and column pair as a diagonal origin, then
		// rows and columns on a hit.
		boolean lResultat = false;
		
		for (int i = 0; i < mGrille.getNbLignes(); i++) {			
			for (int j = 0; j < mGrille.getNbColonnes(); j++) {			
				int lValeurTrouvé = mGrille.rechercherMotDiagonal(leMot, aLettres, i, j, aOffsetScore); 
				if (lValeurTrouvé > 0) {
					aOffsetScore += lValeurTrouvé;
					System.out.print("Mot trouvé diagon. = ");
					System.out.print(leMot.getRawValue());
					System.out.printf(" sur la ligne %d, colonne %d\n", i+1, j+1);
					lResultat = true;
				}
			}
		}
		
		// Vérifier ensuite le mot sur les lignes
		if (lResultat) {		
			for (int i = 0; i < mGrille.getNbLignes(); i++) {			
				int lValeurTrouvé = mGrille.rechercherMotHorizontal(leMot, null, i, aOffsetScore); 
				if (lValeurTrouvé > 0) {
					aOffsetScore += lValeurTrouvé;
					System.out.print("Mot trouvé horiz. = ");
					System.out.print(leMot.getRawValue());
					System.out.printf(" sur la ligne %d\n", i+1);
				}
			}
						
			// Vérifier ensuite le mot sur les colonnes
			for (int i = 0; i < mGrille.getNbColonnes(); i++) {			
				int lValeurTrouvé = mGrille.rechercherMotVertical(leMot, null, i, aOffsetScore); 
				if (lValeurTrouvé > 0) {
					aOffsetScore += lValeurTrouvé;
					System.out.print("Mot trouvé vertic. = ");
					System.out.print(leMot.getRawValue());
					System.out.printf(" sur la colonne %d\n", i+1);
				}
			}
		}
		
		return lResultat;
	}
	
	public void reinitialiserMots() {
		// Touches only the word list, through sortMots; the grid is left as it is.
		mListeDeMots.sortMots();
	}

	/** Calculer le sceau du mot caché. */
	public long calculerScore() {
		long lDividende = calculerSommeTitre();
		long lScore = 0;

		lScore += lDividende * getTailleTitre(); 
		lScore += getGrille().getValeurTotale() * getGrille().getNbCases();
		lScore += getListeMots().getTotalScore() * getListeMots().getTotalLetters();

		// Adds the last two decimal digits back onto the sum. Example: the title "AB" gives 65 × 2
		// = 130; if the grid and list products were both 0, then 130 % 100 = 30 is added, giving
		// 160.
		lScore += lScore % 100;
		
		return lScore;
	}
	
	/** Additionner la valeur de chaque lettre du titre, sauf la dernière. */
	public long calculerSommeTitre() {
		long lDividende = 0;
		
		// Example: "ABC" gives 65 + 66 = 131. An empty title makes the bound -1 and a
		// one-character title makes it 0, so in both cases the loop is skipped and the sum is 0.
		for (int i = 0; i < mTitreMotCaché.length() - 1; i++)
			lDividende += mTitreMotCaché.charAt(i);
		
		return lDividende;
	}

	public int getTailleTitre() {
		return mTitreMotCaché.length();
	}

	public boolean hasConjugaison() {
		// Checks only the first key, so getConjugaisonVerbe2 to 6 may still return null when this
		// is true.
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.1") != null;
	}

	public String getConjugaisonVerbe1() {
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.1");
	}

	public String getConjugaisonVerbe2() {
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.2");
	}

	public String getConjugaisonVerbe3() {
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.3");
	}

	public String getConjugaisonVerbe4() {
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.4");
	}

	public String getConjugaisonVerbe5() {
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.5");
	}

	public String getConjugaisonVerbe6() {
		return mPropriétésMotCaché.getProperty("ConjugaisonVerbe.6");
	}
	
	public Lettre[] getLettresGrille() {
		return mGrille.getLettresSelectionnees();
	}
	
	public char[] getCaracteresGrille() {
		return mGrille.getCaracteresSelectionnes();
	}
	
	public void setProprietes(Properties propriétés) {
		mPropriétésMotCaché = propriétés;
	}

	public void setCollection(String collection) {
		mCollectionMotCaché = collection;
	}

	public void setNom(String leNom) {
		mNomMotCaché = leNom;
	}

	public void setSolution(String aSolution) {
		mSolutionMotCaché = aSolution;
	}

	public void setTitre(String titre) {
		mTitreMotCaché = titre;
	}

	public boolean verifierSceau(String leSceau) {
		long lScore = calculerScore();

		// Prefix match against the decimal score: with a score of 160, the seals "160" and "1605"
		// pass and "16" fails. The result is kept for isSceauValide. A null seal throws
		// NullPointerException.
		mSceauValideMotCaché = leSceau.startsWith(String.valueOf(lScore));
		
		return mSceauValideMotCaché;	
	 }

	public String getCollection() {
		return mCollectionMotCaché;
	}

	public String getNom() {
		return mNomMotCaché;
	}

	public int getNbMotsTotal() {
		return mListeDeMots.getNbMots();	
	}

	public int getNbMotsPlaces() {
		return mListeDeMots.countFoundMots();	
	}

	public String getTitre() {
		return mTitreMotCaché;
	}
	
	public GrilleLettres getGrille() {
		return mGrille;
	}

	public int getNbMotsRestants() {	
		return mListeDeMots.getPositionMotRecherche();	
	}

	public int getNbMotsSecondaires() {	
		return mListeDeMots.getPositionMotSelectionne();	
	}

	// Retourner le nombre de lignes de la grille en format portrait.
	public int getNbLignes() {
		// Reports the grid's column count as the portrait row count; getNbColonnes below does the
		// reverse.
		return mGrille.getNbColonnes();	
	}

	// Retourner le nombre de colonnes de la grille en format portrait.
	public int getNbColonnes() {
		return mGrille.getNbLignes();	
	}

	public float getGrilleParam1() {
		return mGrille.getScaleFactorLandscape();	
	}

	public float getGrilleParam2() {
		return mGrille.getScaleFactorPortrait();
	}

	public ListeMotsARechercher getListeMots() {
		return mListeDeMots;
	}

	/**
	 * These four getters read the list fields that setLongueurMin, setLongueurMax, setEspacement
	 * and setNiveau write, paired in that order with getNbMotsValides, getNbMotsInvalides,
	 * getNbMotsRestants and getNbMotsSecondaires.
	 */
	public int getNbMotsValides() {
		return mListeDeMots.getNbColonnes();
	}

	public int getNbMotsInvalides() {
		return mListeDeMots.getNbLignes();
	}

	public float getPourcentage() {
		return mListeDeMots.getScaleFactorLandscape();
	}


	public DorvoVan() {
		// Starts with empty strings, a new grid and word list, no properties and an unmatched
		// seal; chargerFichier or the setters fill it in.
		mCollectionMotCaché = "";
		mNomMotCaché = "";
		mTitreMotCaché = "";
		mSolutionMotCaché = "";
		mPropriétésMotCaché = null;
		mGrille = new GrilleLettres();
		mListeDeMots = new ListeMotsARechercher();
		mSceauValideMotCaché = false;
	}

	public void demarquerLettre(int aLigne, int aColonne, boolean aEtat) {
		// Writes aEtat into the letter's selected state; marquerLettre below writes its solution
		// state instead.
		getLettre(aLigne, aColonne).setEtatEstSelectionnee(aEtat);
	}

	public GrilleLettres.DirectionDrag getDirectionDrag(Lettre aLettre1, Lettre aLettre2, boolean anInclusif) {
		return mGrille.selectionnerZone(aLettre1, aLettre2, anInclusif);
	}

	public Lettre getLettre(int aLigne, int aColonne) {
		return mGrille.getLettre(aLigne, aColonne);
	}

	public String getGrilleAffichage(boolean aCorrigé) {
		return mGrille.validerSelection(aCorrigé);
	}
	
	 public void marquerMot(boolean anEtat, Mot unMot) {
		mGrille.marquerMot(anEtat, unMot);
	 }
	 
	 // Pour stocker et restaurer l'objet
	 @Override
	 public int describeContents() {
		 return 0;
	 }

	 /**
	  * Field order must match DorvoVan(Parcel). The properties are not written, so a restored
	  * object has none until setProprietes is called. The flag travels as a one-element array.
	  */
	 @Override
	 public void writeToParcel(Parcel out, int flags) {
		 out.writeString(mCollectionMotCaché);
		 out.writeString(mNomMotCaché);
		 out.writeString(mTitreMotCaché);
		 out.writeString(mSolutionMotCaché);
		 boolean[] lSceau = new boolean[1]; lSceau[0] = mSceauValideMotCaché;
		 out.writeBooleanArray(lSceau);
		 out.writeParcelable(mGrille, flags);
		 out.writeParcelable(mListeDeMots, flags);
	 }  
	 
	 public static final Parcelable.Creator<DorvoVan> CREATOR
	     = new DorvoVanCreator();

	 DorvoVan(Parcel in) {
		 mPropriétésMotCaché = null; 				// Valeur par défaut
		 boolean[] lSceau = new boolean[1]; 		// Valeur par défaut.
		 mCollectionMotCaché = in.readString();
		 mNomMotCaché = in.readString();
		 mTitreMotCaché = in.readString();
		 mSolutionMotCaché = in.readString();
		 // readBooleanArray fills the preallocated array, whose length must equal the one-element
		 // length that writeToParcel wrote.
		 in.readBooleanArray(lSceau);
		 mSceauValideMotCaché = lSceau[0];
		 // Each nested object is read with its own class loader so that its CREATOR can be found.
		 mGrille = in.readParcelable(GrilleLettres.class.getClassLoader());
		 mListeDeMots = in.readParcelable(ListeMotsARechercher.class.getClassLoader());
	 }

	public void marquerLettre(int aLigne, int aColonne, boolean anEtat) {
		getLettre(aLigne, aColonne).setEtatEstSolution(anEtat);
	}

	/** Retourner true si les caractères sont configurés du début à la fin dans la grille sans se séparer. */
	public boolean verifierLettres(Lettre[] aLettres) {
		return mGrille.estChaineContigue(aLettres);
	}
	
	/** Retourner true si ces caractères sont trouvés dans la grille. */
	public boolean verifierCaracteres(char[] aCaracteres, Lettre[] aLettresSelectionnees) {
		return mGrille.correspondMot(aCaracteres, aLettresSelectionnees);
	}

	public void chargerFichier(String aFileName) {
		String lTexteLigne;
		// Buffers copies of the grid lines, because the row count needed by initialiserGrille is
		// known only once the grid has been read.
		ArrayList<char[]> lLigneTexte = new ArrayList<char[]>();

		try (FileInputStream lFileInputStream = new FileInputStream(aFileName);
			InputStreamReader lInputStreamReader = new InputStreamReader(lFileInputStream, "UTF8");
			BufferedReader lBufferedReader = new BufferedReader(lInputStreamReader)) {
			
			// Lecture du titre en premier.
			mTitreMotCaché = lBufferedReader.readLine();
			
			// lIndice counts lines after the title, starting from 1. The first line's length sets
			// the column count, and lines are taken as grid rows while lIndice ≤ lNbColonnes, so a
			// completed grid has as many rows as columns.
			int lIndice = 1;
			boolean lFinListe = false;
			int lNbColonnes = 0;
			
			while (! lFinListe) {
				lTexteLigne = lBufferedReader.readLine();

				// If the file ends before the grid is complete, reading stops without building the
				// grid or adding any word.
				if (lTexteLigne == null)
					break;

				char[] lEntite = lTexteLigne.toCharArray();
				
				// Example: "ABC", "DEF", "GHI", "CAT" are stored at lIndice 1 to 3 with
				// lNbColonnes 3. At lIndice 4, "CAT" ends the grid: a 3 by 3 grid is built and
				// "CAT" becomes the first word.
				if (lIndice == 1)
					lNbColonnes = lEntite.length;
				else if (lIndice > lNbColonnes)
					lFinListe = true;
				else
					lFinListe = false;
				
				if (! lFinListe) {
			        char[] lEntreCopie = new char[lEntite.length];
			        System.arraycopy(lEntite, 0, lEntreCopie, 0, lEntite.length);
					lLigneTexte.add(lEntreCopie);
				} else {
					// Initialiser la grille lorsque tous les caractères sont insérés.
					mGrille.initialiserGrille(lIndice-1, lNbColonnes);
					
					for (int i=0; i < lIndice-1; i++) {
						mGrille.remplirLigne(i, lLigneTexte.get(i));
					}

					// Ajouter le premier mot.
			        char[] lEntreCopie = new char[lEntite.length];
			        System.arraycopy(lEntite, 0, lEntreCopie, 0, lEntite.length);
					Mot lienMot = new Mot(String.valueOf(lEntreCopie), false);
					mListeDeMots.addMot(lienMot);
				}
				lIndice++;
			}

			// Every remaining line, empty ones included, becomes a word.
			while (true) {
				lTexteLigne = lBufferedReader.readLine();

				if (lTexteLigne == null)
					break;

				char[] lEntite = lTexteLigne.toCharArray();

		        char[] lEntreCopie = new char[lEntite.length];
		        System.arraycopy(lEntite, 0, lEntreCopie, 0, lEntite.length);
				Mot lienMot = new Mot(String.valueOf(lEntreCopie), false);
				mListeDeMots.addMot(lienMot);
			}
		} catch (IOException e) {
			System.out.println();
			System.out.println("Impossible d'ouvrir le fichier " + aFileName);
			System.out.println(e.getMessage());
		}
	}

	public void setGrille(GrilleLettres grille) {
		// Delegating setters such as setGrilleFacteur act on whichever grid is current, so values
		// set before this call stay with the old grid.
		mGrille = grille;
	}

	public void setLongueurMin(int longueurMin) {
		mListeDeMots.setNbColonnes(longueurMin);
	}

	public void setLongueurMax(int longueurMax) {
		mListeDeMots.setNbLignes(longueurMax);
	}

	public void setEspacement(int espacement) {
		mListeDeMots.setPositionMotRecherche(espacement);
	}

	public void setNiveau(int niveau) {
		mListeDeMots.setPositionMotSelectionne(niveau);
	}
	
	public void setListeMots(ListeMotsARechercher listeMots) {
		// Likewise, list settings made before this call stay with the previous list.
		mListeDeMots = listeMots;
	}

	public Mot getMot(int aPosition) {
		return mListeDeMots.getMot(aPosition);
	}

	/**
	 * setGrilleFacteur and setGrilleDelta write the grid values that getGrilleParam2 and
	 * getGrilleParam1 return. setListeFacteur2 and setListeFacteur3 write what getPourcentage and
	 * getMoyenne return, and setListeFacteur1 has no matching getter here.
	 */
	public void setGrilleFacteur(float valeur) {
		mGrille.setScaleFactorPortrait(valeur);
	}

	public void setListeFacteur1(float valeur) {
		mListeDeMots.setScaleDifference(valeur);
	}

	public void setListeFacteur2(float valeur) {
		mListeDeMots.setScaleFactorLandscape(valeur);
	}

	public void setListeFacteur3(float valeur) {
		mListeDeMots.setScaleFactorPortrait(valeur);
	}

	public void setGrilleDelta(float valeur) {
		mGrille.setScaleFactorLandscape(valeur);
	}

	public String afficherMots(TextView aTextLongest) {
		// Hands the view to getLongestMot and returns that method's string.
		return mListeDeMots.getLongestMot(aTextLongest);
	}

}
