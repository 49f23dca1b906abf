/*
 * Models one cell of a letter grid: its single-character value, selection and solution flags, a
 * found counter, its grid coordinates, and the list of word occurrences that pass through it.
 * State is saved two ways, Java serialization through readObject and writeObject, and an Android
 * Parcel through writeToParcel and the Parcel constructor. Each writes fields in a fixed order
 * that its reader must match. Neither saves the grid or the view, so after a restore both are null
 * until setGrille and setVue are called, and the state setters need a view attached. The per-word
 * queries index into the occurrence list, so valid indices run from 0 to getNbMotsTrouves() minus
 * one.
 */
package dorvoVan;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbedex.android.motscaches.CustomTextViewLettre;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import dorvoVan.GrilleLettres.DirectionDrag;

public class Lettre implements Parcelable, Serializable
{
	/**
	 * Streams written with a different serialVersionUID fail to load; the separate version int in
	 * writeObject is read back but never checked.
	 */
	private static final long serialVersionUID = 2L;
	
	public static final Parcelable.Creator<Lettre> CREATOR = new LettreCreator();
	
    /**
     * Packed ARGB colors; the two with alpha 127 are about half transparent.
     */
    public static final int COULEUR_JAUNE = Color.argb(255, 255, 216, 0);
    public static final int COULEUR_JAUNE_TRANSPARENT = Color.argb(127, 255, 216, 0);
    public static final int COULEUR_VERT = Color.argb(255, 76, 255, 0);
    public static final int COULEUR_VERT_CLAIR = Color.argb(255, 121, 244, 84);
    public static final int COULEUR_JAUNE_PALE = Color.argb(255, 250, 247, 181);
    public static final int COULEUR_GRIS_CLAIR = Color.argb(255, 240, 240, 240);
    public static final int COULEUR_BLANC_TRANSPARENT =  Color.argb(127, 255, 255, 255);
    public static final int COULEUR_ROSE =  Color.argb(255, 254, 224, 250);

	/**
	 * One-character string set by setValeurChaine; getFirstChar and getDisplayValue read it.
	 */
	private String valeurChaine;
    private boolean étatEstSélectionnée;
    private boolean étatEstSolution;
	/**
	 * Raised and lowered by adjustFoundCount, never below zero, and independent of the size of
	 * motsTrouvés.
	 */
	private int nbFoisTrouvées;
	/**
	 * Never serialized or parceled, so it is null after either restore until setGrille is called.
	 */
	private GrilleLettres grille;
    /**
     * The state setters call invalidate on this view, so it must be set before they run.
     */
    private CustomTextViewLettre vue;

    // Position de la lettre dans la grille
    private Point positionGrille;
    
    // Liste des occurrences des mots qui contiennent une lettre.
    private ArrayList<FoundWord> motsTrouvés;

    /* Gestion de la sérialisation */
    private void readObject(java.io.ObjectInputStream in) 
    		throws IOException, ClassNotFoundException
    {
    	// Reading the object
    	
    	motsTrouvés = new ArrayList<FoundWord>();
    	
    	// Version
    	in.readInt();
    	
    	// Reads fields in exactly the order writeObject writes them, after the version int skipped
    	// above; reordering either side corrupts every field that follows.
    	valeurChaine = in.readUTF();
    	étatEstSélectionnée = in.readBoolean();
    	étatEstSolution = in.readBoolean();
    	nbFoisTrouvées = in.readInt();
    	// A fresh Point is needed because Lettre's own constructor does not run during
    	// deserialization; the occurrence list above is allocated for the same reason.
    	positionGrille = new Point();
    	positionGrille.x = in.readInt();
    	positionGrille.y = in.readInt();

    	// An entry count followed by that many pairs of Mot object and occurrence index. FoundWord
    	// itself is never written as an object, so it need not be Serializable.
    	int cnt = in.readInt();
    	
    	for (int idx = 0; idx < cnt; idx++)
    	{
    		FoundWord f = new FoundWord();
    		
    		f.mot = (Mot) in.readObject();
    		f.position = in.readInt();
    		
    		motsTrouvés.add(f);
    	}
    	
    	// grille also stays null, since it is not in the stream.
    	vue = null;
    }
    
    /**
     * Writes a version int of 2 and then each field by hand, without defaultWriteObject, so only
     * the fields listed here are saved.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
    	// Writing the object
    	
    	out.writeInt(2); // version
    	
    	out.writeUTF(valeurChaine);
    	out.writeBoolean(étatEstSélectionnée);
    	out.writeBoolean(étatEstSolution);
    	out.writeInt(nbFoisTrouvées);
    	out.writeInt(positionGrille.x);
    	out.writeInt(positionGrille.y);    	
    	
    	int cnt = motsTrouvés.size();
    	
    	out.writeInt(cnt);
    	
    	for (int idx = 0; idx < cnt; idx++)
    	{
    		FoundWord f = motsTrouvés.get(idx);
    		
    		Mot m = f.mot;
    		int pos = f.position;
    		
    		// Within one stream, ObjectOutputStream writes a Mot shared by several letters once
    		// and writes back-references for the later uses.
    		out.writeObject(m);
    		out.writeInt(pos);
    	}
    }
    
    /* Gestion de l'état de la lettre et de l'affichage de la vue associée. */
    public void setEtatEstSolution(boolean flag)
    {
    	étatEstSolution = flag;
    	
    	// Needs a view attached through setVue, because the redraw is requested unconditionally.
    	vue.invalidate();
    }
    
    public void setEtatEstSelectionnee(boolean flag)
    {
    	étatEstSélectionnée = flag;
    	
    	vue.invalidate();
    }
    
    public void adjustFoundCount(boolean increase)
    {
    	if (increase)
    		nbFoisTrouvées++;
    	else
    	{
    		// Decrementing stops at zero, so a decrease from a count of 0 leaves 0 and isFound
    		// stays false.
    		if (nbFoisTrouvées > 0)
    			nbFoisTrouvées--;
    	}
    	
    	vue.invalidate();
    }
    
    public boolean getEtatEstSolution()
    {
    	return étatEstSolution;
    }
    
    public boolean getEtatEstSelectionnee()
    {
    	return étatEstSélectionnée;
    }
    
    public boolean isFound()
    {
    	// True once the counter is above zero, for example after one increase; it does not look at
    	// motsTrouvés.
    	return (nbFoisTrouvées > 0);
    }
    
    public GrilleLettres getGrille()
    {
    	return grille;
    }
    
    // Retourne le nombre de mots qui contiennent cette lettre et qui ont été trouvés dans la grille
    public int getNbMotsTrouves()
    {
    	// Counts entries in the occurrence list, which can differ from the nbFoisTrouvées counter.
    	return motsTrouvés.size();
    }
    
    // Retourne la position de la lettre dans la grille
    public Point getPositionGrille()
    {
    	// Returns the stored Point itself, so a caller that changes it moves this letter too.
    	return positionGrille;
    }
    
    public char getFirstChar()
    {
    	// Needs a non-empty value set through setValeurChaine; until then the value is null.
    	return valeurChaine.charAt(0);
    }
    
    public String getDisplayValue()
    {
    	String d;
    	
    	// Case follows the shared static flag on GrilleLettres, and toLowerCase and toUpperCase
    	// use the default locale.
    	if (GrilleLettres.minuscules)
    		d = valeurChaine.toLowerCase();
    	else
    		d = valeurChaine.toUpperCase();
    		
    	return d;
    }
    
    // Supprime tous les mots trouvés par cette lettre.
    public void clearMotsTrouves()
    {
    	// Only empties the occurrence list; the found counter and the flags are left unchanged.
    	motsTrouvés.clear();
    }

    
    @Override
    public void writeToParcel(Parcel out, int flags) 
    {
 
    	// Each flag is written as a one-element boolean array, and the Parcel constructor reads it
    	// back the same way. Unlike writeObject, no version number is written.
    	boolean booleanArray[] = new boolean[1];
    	boolean booleanArray2[] = new boolean[1];
    	
        out.writeString(valeurChaine);
        booleanArray[0] = étatEstSélectionnée;
        booleanArray2[0] = étatEstSolution;
        out.writeBooleanArray(booleanArray);
        out.writeBooleanArray(booleanArray2);
        out.writeInt(nbFoisTrouvées);
        out.writeInt(positionGrille.x);
        out.writeInt(positionGrille.y);
        
        int cnt = motsTrouvés.size();
        
        out.writeInt(cnt);
        
        for (int idx = 0; idx < cnt; idx++)
        {
        	FoundWord f = motsTrouvés.get(idx);
        	
        	Mot m = f.mot;
        	int p = f.position;
        	
        	// Each word is nested as its own Parcelable, so a word shared by several letters is
        	// written once per letter and comes back as separate objects.
        	out.writeParcelable(m, flags);
        	out.writeInt(p);
        }
        
        // GrilleLettres et CustomTextViewLettre ne sont pas sauvées
    }
    
    /**
     * Starts unselected, not a solution, not found, at (0, 0), with an empty occurrence list and
     * no value, grid or view.
     */
    public Lettre()
    {
        étatEstSélectionnée = false;
        étatEstSolution = false;
        nbFoisTrouvées = 0;
        positionGrille = new Point();
        vue = null;
        grille = null;
            
        motsTrouvés = new ArrayList<FoundWord>();
    }
    
    /*
     * Retourne la direction de l'occurrence du idx-ème mot trouvé par la lettre.
     */
    public DirectionDrag getDirectionOfWord(int idx)    	
    {
    	// Récupère l'idx-ème mot trouvé par la lettre.
    	
    	FoundWord f = motsTrouvés.get(idx);
		Mot m = f.mot;
		int p = f.position;

		// Asks the word for the drag direction of the occurrence recorded at p; an idx outside the
		// list makes get throw IndexOutOfBoundsException.
		DirectionDrag dir = m.getOccurrenceDragDirection(p);

		return dir;
    }
    
    public boolean isWordOnGrid(int idx)
    {
    	// Récupère l'idx-ème mot trouvé par la lettre.
    	
    	FoundWord f = motsTrouvés.get(idx);
		Mot m = f.mot;
		int p = f.position;
		
		boolean isOnGrid = false;
		
		// A null word yields false rather than an exception.
		if (m != null)
		{
			isOnGrid = m.isPointInOccurrence(positionGrille, p);
		}

		return isOnGrid;
    }

    public boolean isWordFullyOnGrid(int idx)
    {
    	// Récupère l'idx-ème mot trouvé par la lettre.
    	
    	FoundWord f = motsTrouvés.get(idx);
		Mot m = f.mot;
		int p = f.position;
		
		boolean isOnGrid = false;
		
		if (m != null)
		{
			// Same lookup as isWordOnGrid, but through isPointNearOccurrence.
			isOnGrid = m.isPointNearOccurrence(positionGrille, p);
		}

		return isOnGrid;
    }
    
    public int getWordColor(int idx)
    {
    	// Récupère l'idx-ème mot trouvé par la lettre.
    	
    	FoundWord f = motsTrouvés.get(idx);
		Mot m = f.mot;
		// This occurrence value is the one countWordsByDirection compares against Mot's color
		// constants.
		return m.getOccurrenceValue(f.position);
    }    

    /**
     * Counts found words on the same axis as dir, where a direction and its opposite share an
     * axis. A second pass over the same words can then add up to three more.
     */
    public int countWordsByDirection(DirectionDrag dir)
    {
    	int idx;
    	final int nbMots = motsTrouvés.size();
    	int nbFoundWords = 0;
    	
    	for (idx = 0; idx < nbMots; idx++)
    	{
    		// Récupère l'idx-ème mot trouvé par la lettre.
    		
    		FoundWord f = motsTrouvés.get(idx);
    		
    		Mot m = f.mot;
    		int p = f.position;

    		/*
    		 * La direction du mot doit correspondre.
    		 */
    		
    		boolean goodDir = false;
    		
    		// Matching is by axis: HAUT and BAS both count vertical words, DROITE and GAUCHE count
    		// horizontal ones, and each diagonal pair counts its own diagonal. A direction outside
    		// these eight cases counts nothing.
    		switch (dir)
    		{
	    		case BAS:
	    		case HAUT:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.HAUT ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.BAS)
	    				goodDir = true;
			
	    			break;
		
	    		case DROITE:
	    		case GAUCHE:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.DROITE ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.GAUCHE)
	    				goodDir = true;
			
	    			break;
		
	    		case DIAG_DROITE_BAS:
	    		case DIAG_GAUCHE_HAUT:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_DROITE_BAS ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_GAUCHE_HAUT)
	    				goodDir = true;
			
	    			break;
		
	    		case DIAG_GAUCHE_BAS:
	    		case DIAG_DROITE_HAUT:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_GAUCHE_BAS ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_DROITE_HAUT)
	    				goodDir = true;
			
	    			break;
    		}
    		
    		if (goodDir)
    			nbFoundWords++;
    	}
    	
    	// On ajoute ensuite les mots du même axe dont la couleur correspond au compte courant.
    	
    	for (idx = 0; idx < nbMots; idx++)
    	{
    		// Récupère l'idx-ème mot trouvé par la lettre.
    		
    		FoundWord f = motsTrouvés.get(idx);
    		
    		Mot m = f.mot;
    		int p = f.position;

    		/*
    		 * La direction du mot doit correspondre.
    		 */
    		
    		boolean goodDir = false;
    		
    		switch (dir)
    		{
	    		case BAS:
	    		case HAUT:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.HAUT ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.BAS)
	    				goodDir = true;
			
	    			break;
		
	    		case DROITE:
	    		case GAUCHE:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.DROITE ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.GAUCHE)
	    				goodDir = true;
			
	    			break;
		
	    		case DIAG_DROITE_BAS:
	    		case DIAG_GAUCHE_HAUT:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_DROITE_BAS ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_GAUCHE_HAUT)
	    				goodDir = true;
			
	    			break;
		
	    		case DIAG_GAUCHE_BAS:
	    		case DIAG_DROITE_HAUT:
			
	    			if (m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_GAUCHE_BAS ||
	    				m.getOccurrenceDragDirection(p) == DirectionDrag.DIAG_DROITE_HAUT)
	    				goodDir = true;
			
	    			break;
    		}
    		
    		// The count rises one step at a time, in the order magenta, dark green, dark red, and
    		// each step needs the current count to be exactly 1, 2 or 3. Because the list is
    		// walked once, order matters. Two vertical words, dark green then dark red, give 2,
    		// then 3 after the green one, then 4 after the red one. Listing the red one first
    		// gives only 3.
    		if (goodDir && nbFoundWords == 1 &&
    			m.getOccurrenceValue(p) == Mot.colorMagenta)
    			nbFoundWords++;
    		else
    		if (goodDir && nbFoundWords == 2 &&
        			m.getOccurrenceValue(p) == Mot.colorDarkGreen)
        			nbFoundWords++;
    		else
        	if (goodDir && nbFoundWords == 3 &&
            		m.getOccurrenceValue(p) == Mot.colorDarkRed)
            		nbFoundWords++;    			
    	}
    	
    	return nbFoundWords;
    }
    
    /**
     * Pairs a found word with the index of its occurrence; as an inner class, each instance holds
     * a reference to its Lettre.
     */
    class FoundWord
    {
    	Mot mot;
    	int position;
    	
    	public FoundWord()
    	{
    		mot = null;
    		position = 0;
    	}
    }

    /**
     * Rebuilds state in exactly the order writeToParcel wrote it; grille and vue come back null.
     */
    Lettre(Parcel in)
    {
        boolean booleanArray[] = new boolean[1];
        boolean booleanArray2[] = new boolean[1];

        motsTrouvés = new ArrayList<Lettre.FoundWord>();
        
        valeurChaine = in.readString();
        in.readBooleanArray(booleanArray);
        in.readBooleanArray(booleanArray2);
        étatEstSélectionnée = booleanArray[0];
        étatEstSolution = booleanArray2[0];
        nbFoisTrouvées = in.readInt();
        positionGrille = new Point();
        positionGrille.x = in.readInt();
        positionGrille.y = in.readInt();
        
        int cnt = in.readInt();
        
        for (int idx = 0; idx < cnt; idx++)
        {
        	FoundWord f = new FoundWord();
        	
        	// Mot's class loader is passed so the nested word's class can be found while reading.
        	f.mot = (Mot) in.readParcelable(Mot.class.getClassLoader());
        	f.position = in.readInt();
        	
        	motsTrouvés.add(f);
        }
        
        vue = null;
        grille = null;
    }

	@Override
	public int describeContents() 
	{
		return 0;
	}

	public void setValeurChaine(char valeur) 
	{
		// Always stores a one-character string, which getFirstChar relies on.
		this.valeurChaine = Character.toString(valeur);
	}

	public void setGrille(GrilleLettres grille) 
	{
		this.grille = grille;
	}

	/**
	 * Appends without checking for duplicates, so the same word and position added twice count
	 * twice in every query above.
	 */
	public void addMotTrouve(Mot m, int position)
	{
		FoundWord f = new FoundWord();
		
		f.mot = m;
		f.position = position;
		
		this.motsTrouvés.add(f);
	}

	public void setPositionGrille(int x, int y) 
	{
		// Updates the existing Point in place, so references obtained from getPositionGrille see
		// the new coordinates.
		this.positionGrille.x = x;
		this.positionGrille.y = y;
	}

	public void setVue(CustomTextViewLettre vueLettre) 
	{
		vue = vueLettre;	
	}
}
