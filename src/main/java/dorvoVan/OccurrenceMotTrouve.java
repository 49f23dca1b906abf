/*
 * Records where a found word lies in the grid as a list of points, together with the colour used
 * to draw it and its drag direction, so the find can be restored. The data is stored two ways:
 * Java serialization through writeObject and readObject, and Android Parcels through writeToParcel
 * and the Parcel constructor. Both write the point count, each x and y, the colour and the
 * direction ordinal; only the serialized form starts with a version number. Points enter only
 * through addPosition, which keeps them unique and in insertion order.
 */
package dorvoVan;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * Utilisée pour stocker les informations utiles à la restauration d'un mot trouvé.
 * 
 */
public class OccurrenceMotTrouve implements Parcelable, Serializable {
	private static final long serialVersionUID = 2L;
	private ArrayList<Point> positionsMotDansGrille;
	private int couleur;
	private GrilleLettres.DirectionDrag directionGrille = GrilleLettres.DirectionDrag.FIXE;
	
	public static final Parcelable.Creator<OccurrenceMotTrouve> CREATOR = new OccurrenceMotTrouveCreator();

	 private void readObject(ObjectInputStream in) throws IOException
	 {
	 	// Java deserialization does not run this class's constructor, so the list must be created
	 	// here before any point is added. Repeated coordinates in the stream are dropped by
	 	// addPosition.
	 	positionsMotDansGrille = new ArrayList<Point>();
	        // La version est lue mais n'est pas utilisée.
	        in.readInt();

	        int nbList = in.readInt();

	        for (int i = 0; i < nbList; i++) {
	        	Point laPosition = new Point();
	        	laPosition.x = in.readInt();
	        	laPosition.y = in.readInt();
	        	addPosition(laPosition);
	        }

	        couleur = in.readInt();
	        // The direction is looked up by ordinal, so reordering the DirectionDrag constants
	        // changes the meaning of saved data, and an out-of-range value throws
	        // ArrayIndexOutOfBoundsException.
	        directionGrille = GrilleLettres.DirectionDrag.values()[in.readInt()];
	 }

	 private void writeObject(ObjectOutputStream out) throws IOException
	 {
	        //always write the latest version of your data stream.
	        out.writeInt( 2 );

	        int nbList = positionsMotDansGrille.size();
	        out.writeInt(nbList);

	        for (int i = 0; i < nbList; i++) {
	        	Point laPosition = positionsMotDansGrille.get(i);
	        	out.writeInt(laPosition.x);
	        	out.writeInt(laPosition.y);
	        }
	        
	        out.writeInt(couleur);
	        out.writeInt(directionGrille.ordinal());
	 }
	 
	public void setCouleurIndex(int aIndexCouleur) {
		// Indices 0 to 3 select four colours; any other value, such as 4 or -1, falls back to
		// blue, the constructor's default.
		switch (aIndexCouleur) {
		case 0 : couleur = Mot.colorBlue; break;
		case 1 : couleur = Mot.colorMagenta; break;
		case 2 : couleur = Mot.colorDarkGreen; break;
		case 3 : couleur = Mot.colorDarkRed; break;
		default : couleur = Mot.colorBlue;
		}
	}

	public boolean isDernierePosition(Point aPointDeTraçage) {
		int nb = positionsMotDansGrille.size();
		// A trace point matches a stored point (x, y) when it equals (y, -x); for example, stored
		// (2, 3) matches (3, -2). An empty list throws IndexOutOfBoundsException here.
		Point leDernier = positionsMotDansGrille.get(nb - 1);

		if (aPointDeTraçage.x == leDernier.y &&
				aPointDeTraçage.y == -1 * leDernier.x)
				return true;
		
		return false;
	}

	public boolean isPremierePosition(Point aPointDeTraçage) {
		// Applies the same coordinate rule to the first stored point and also throws on an empty
		// list.
		Point lePremier = positionsMotDansGrille.get(0);

		if (aPointDeTraçage.x == lePremier.y &&
				aPointDeTraçage.y == -1 * lePremier.x)
				return true;
		
		return false;
	}

	public boolean containsPosition(Point aPositionDuMot) {
		int nb = positionsMotDansGrille.size();

		for (int i = 0 ; i < nb ; i++) {
			Point laPosition = positionsMotDansGrille.get(i);
			// Compares coordinates, not references, so a new Point with equal x and y counts as
			// present.
			if (aPositionDuMot.x == laPosition.x &&
				aPositionDuMot.y == laPosition.y)
				return true;
		}
		
		return false;
	}

	public OccurrenceMotTrouve() {
		couleur = Mot.colorBlue;
		positionsMotDansGrille = new ArrayList<Point>();
	}
	
	public void clearPositions() {
		positionsMotDansGrille.clear();
	}

	public void addPosition(Point aPosition) {
		if (! containsPosition(aPosition))
			positionsMotDansGrille.add(aPosition);
	}

	public void setDirection(GrilleLettres.DirectionDrag aDirection) {
		directionGrille = aDirection;
	}
	
	public int getCouleur() {
		return couleur;
	}

	public GrilleLettres.DirectionDrag getDirection() {
		return directionGrille;
	}

	public Iterator<Point> getPositions() {
		return positionsMotDansGrille.iterator();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Same layout as writeObject without the version number; the Parcel constructor reads it
		// back in this order.
		int nb = positionsMotDansGrille.size();
		out.writeInt(nb);

		for (int i = 0 ; i < nb ; i++) {
			Point laPosition = positionsMotDansGrille.get(i);
        	out.writeInt(laPosition.x);
        	out.writeInt(laPosition.y);
		}
		out.writeInt(couleur);
		out.writeInt(directionGrille.ordinal());
	}
	
	OccurrenceMotTrouve (Parcel in) {
		positionsMotDansGrille = new ArrayList<Point>();
		int nb = in.readInt();

		for (int i = 0 ; i < nb ; i++) {
    		Point laPosition = new Point();
    		laPosition.x = in.readInt();
    		laPosition.y = in.readInt();
    		addPosition(laPosition);		
		}
		couleur = in.readInt();
		directionGrille = GrilleLettres.DirectionDrag.values()[in.readInt()];
	}
}
