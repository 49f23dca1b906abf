/*
 * Holds the words to find in a puzzle, together with the grid's row and column counts, the
 * positions of the searched and selected words, and portrait and landscape scale factors. State is
 * saved through Java serialization (readObject and writeObject, behind a version int) and through
 * a Parcel (writeToParcel and the Parcel constructor), and each reader takes fields in its
 * writer's order. mScaleDifference and the two static zoom flags are in neither format, so
 * mScaleDifference is 0 after a restore. The query methods walk the word list to look words up by
 * plain value, sum lengths or char sums, find the widest word, and count found words.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class ListeMotsARechercher implements Parcelable, Serializable
{
	private static final long serialVersionUID = 2L;

	/**
	 * Both scale factors start at 1.0 in the constructor and are saved by both formats.
	 */
	public float mScaleFactorPortrait;
	public float mScaleFactorLandscape;
	public float mScaleDifference;
	
	private ArrayList<Mot> mots;
	
	private int nbLignes;
	private int nbColonnes;
	
	private int mPositionMotRecherché;
	private int mPositionMotSélectionné;
	
    public static final Parcelable.Creator<ListeMotsARechercher> CREATOR = new ListeMotsARechercherCreator();

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
    	// Reading the object
    	
    	mots = new ArrayList<Mot>();
    	
    	// Version
    	in.readInt();

    	// Fields follow writeObject's order, after the version int that is read and discarded.
    	mScaleFactorPortrait = in.readFloat();
    	mScaleFactorLandscape = in.readFloat();
    	nbLignes = in.readInt();
    	nbColonnes = in.readInt();
    	
    	mPositionMotRecherché = in.readInt();
    	mPositionMotSélectionné = in.readInt();
    	
    	int cnt = in.readInt();
    	
    	for (int idx = 0; idx < cnt; idx++)
    	{
    		// Each word comes back as its own serialized Mot, one per count entry.
    		mots.add((Mot) in.readObject());
    	}
    }
    
    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
    	// Writing the object
    	
    	out.writeInt(2); // version
    	
    	out.writeFloat(mScaleFactorPortrait);
    	out.writeFloat(mScaleFactorLandscape);
    	out.writeInt(nbLignes);
    	out.writeInt(nbColonnes);
    	out.writeInt(mPositionMotRecherché);
    	out.writeInt(mPositionMotSélectionné);
    	
    	int cnt = mots.size();
    	
    	out.writeInt(cnt);
    	
    	for (int idx = 0; idx < cnt; idx++)
    	{
    		out.writeObject(mots.get(idx)); 
    	}
    }
    
	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		out.writeFloat(mScaleFactorPortrait);
		out.writeFloat(mScaleFactorLandscape);
    	out.writeInt(nbLignes);
    	out.writeInt(nbColonnes);
    	out.writeInt(mPositionMotRecherché);
    	out.writeInt(mPositionMotSélectionné);
    	
    	int cnt = mots.size();
    	
    	out.writeInt(cnt);
    	
    	for (int idx = 0; idx < cnt; idx++)
    	{
    		// Words are nested as Parcelables and read back with Mot's class loader in the Parcel
    		// constructor.
    		out.writeParcelable(mots.get(idx), flags); 
    	}
	}
	
	public ListeMotsARechercher()
	{
		super();
		
		nbLignes = 0;
		nbColonnes = 0;
		
		mots = new ArrayList<Mot>();
		
		mPositionMotRecherché = 0;
		mPositionMotSélectionné = 0;
		
		mScaleFactorPortrait = 1.0f;
		mScaleFactorLandscape = 1.0f;
		mScaleDifference = 0.0f;
	}
	
	public int indexOfMot(String value)
	{
        // Linear search for the first word whose plain value equals value; it returns -1 when none
        // does, including for a null value.
        int index = -1;
        
        for (int idx = 0; idx < mots.size(); idx++)
        {
            String motStr = mots.get(idx).getPlainValue();

            if (motStr.equals(value))
            {
                index = idx;
                break;
            }
        }
        
        return(index);			
	}

	public void setNbColonnes(int nbColonnes) 
	{
		this.nbColonnes = nbColonnes;
	}
	public void setNbLignes(int nbLignes) 
	{
		this.nbLignes = nbLignes;
	}
	
	public int getTotalLetters()
	{
		// Sums getLength over all words; an empty list gives 0.
		int total = 0;
		
		for (int i = 0; i < mots.size(); i++)
		{
			Mot m1 = mots.get(i);
			
			total += m1.getLength();
		}
			
		return (total);
	}

	public void setPositionMotRecherche(int position) 
	{
		this.mPositionMotRecherché = position;
	}

	public void addMot(Mot m) 
	{
		this.mots.add(m);
	}

	public Mot getMot(int i) 
	{
		Mot m;
		
		// An index at or past the end yields null, but a negative index still makes get throw.
		if (i >= mots.size())
			m = null;
		else
			m = mots.get(i);
		
		return m;
	}
	
	public String getLongestMot(TextView pTextView)
	{
		int numberOfMots = mots.size();
		// Needs at least one word, since the first is read before the loop. The loop keeps the
		// word that is widest in pixels with the TextView's Paint, not the one with the most
		// characters, and a tie keeps the earlier word.
		String value = mots.get(0).getPlainValue();
		float max = 0.0f;

		for (int i = 0; i < numberOfMots; i++)
		{
			Mot m = mots.get(i);

			float stringWidth = pTextView.getPaint().measureText(m.getPlainValue());
			
			if (stringWidth > max)
			{
				max = stringWidth;
				value = m.getPlainValue();
			}
		}

		return (value);
	}

    ListeMotsARechercher(Parcel in)
    {
    	mots = new ArrayList<Mot>();
    	
    	mScaleFactorPortrait = in.readFloat();
    	mScaleFactorLandscape = in.readFloat();
    	nbLignes = in.readInt();
    	nbColonnes = in.readInt();
    	mPositionMotRecherché = in.readInt();
    	mPositionMotSélectionné = in.readInt();
    	
    	int cnt = in.readInt();
    	
    	for (int idx = 0; idx < cnt; idx++)
    	{
    		mots.add((Mot) in.readParcelable(Mot.class.getClassLoader()));
    	}
    }

	public void sortMots() 
	{
		MotComparator comparateur = new MotComparator();
		
		// Sorts in place, so indices obtained from indexOfMot before the call may no longer match.
		Collections.sort(mots, comparateur);
	}

	public void setPositionMotSelectionne(int index) 
	{
		mPositionMotSélectionné = index;
	}

	public long getTotalScore() 
	{
		// A long accumulator holds the sum of each word's getCharSum.
		long total = 0;
		
		for (int idx = 0; idx < mots.size(); idx++)
		{
			Mot m = mots.get(idx);
			
			total += m.getCharSum();
		}
		
		return total;
	}

	public int getNbColonnes() 
	{
		return nbColonnes;
	}

	public int getNbLignes() 
	{
		return nbLignes;
	}

	public int countFoundMots() 
	{
		int nb = 0;
		
		for (int idx = 0; idx < mots.size(); idx++)
		{
			Mot m = mots.get(idx);
			
			if (m.isFound())
				nb++;
		}
		
		return nb;
	}
	
	public int getNbMots()
	{
		return mots.size();
	}
	
	/**
	 * Static, so the flag is shared by every instance and never saved with one.
	 */
	public static boolean zoomEnCours = false; 
	public static boolean zoomTermine = false; 

	@Override
	public int describeContents() 
	{
		return 0;
	}

	public int getPositionMotRecherche() 
	{
		return this.mPositionMotRecherché;
	}

	public int getPositionMotSelectionne() 
	{
		return this.mPositionMotSélectionné;
	}

	public float getScaleFactorLandscape() 
	{
		return this.mScaleFactorLandscape;
	}

	public float getScaleFactorPortrait() 
	{
		return this.mScaleFactorPortrait;
	}
	
	public void setScaleDifference(float scaleDifference)
	{
		this.mScaleDifference = scaleDifference;
	}
	
	public void setScaleFactorLandscape(float value)
	{
		this.mScaleFactorLandscape = value;
	}
	
	public void setScaleFactorPortrait(float value)
	{
		this.mScaleFactorPortrait = value;
	}

	public boolean isAllFound() 
	{
		// With an empty list, 0 >= 0 holds, so an empty puzzle counts as all found.
		return (countFoundMots() >= getNbMots());
	}
}
