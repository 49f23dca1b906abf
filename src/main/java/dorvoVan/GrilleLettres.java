package dorvoVan;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Grid of Lettre cells indexed lettres[row][column]. Two coordinate conventions meet here. Letter
 * positions set by remplirLigne are (column, -row). Occurrence points stored in Mot are (row,
 * column). selectionnerZone relies on the first and marquerMot on the second.
 */
public class GrilleLettres implements Parcelable, Serializable {

    // ---------------------------------- Variables d'instances
    private int nbLignes;			// nombre de lignes de la grille
    private int nbColonnes;		    // nombre de colonnes de la grille
    /**
     * Indexed [row][column]. Every loop is bounded by nbLignes and nbColonnes, not by the array
     * lengths, so the three must change together, as initialiserGrille and both deserialisers do.
     */
    public Lettre[][] lettres;    		// matrice des lettres composant la grille
    public float mScaleFactorPortrait;
    public float mScaleFactorLandscape;
    /**
     * Written neither by writeObject nor by writeToParcel, so a restored grid always has 0 here.
     */
    public float mScaleDifference;


    // ---------------------------------- Variables de classe
    private static final long serialVersionUID = 2L;
    public static final int couleurGrise = Color.rgb(0x79, 0x79, 0x79);
    /**
     * Static state is shared by every grid in the process and is part of neither serialised form.
     */
    public static boolean zoomEnCours = false;
    public static boolean zoomTermine = false;
    public static boolean minuscules = false;
    public static boolean estActive = true;
    public static Lettre lettreDebut = null;
    public static Lettre lettreFin = null;
    public static Lettre lettreCourante = null;
    /**
     * Android looks up this public static field by name when rebuilding a grid from a Parcel.
     */
    public static final Parcelable.Creator<GrilleLettres> CREATOR = new GrilleLettresCreator();

    /**
     * Must read fields in exactly the order writeObject writes them. The schema version is read
     * and discarded, so any stream is read the same way. Negative dimensions in the stream make
     * Array.newInstance throw NegativeArraySizeException.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.readInt(); // Version du schéma
        mScaleFactorPortrait = ois.readFloat();
        mScaleFactorLandscape = ois.readFloat();
        nbLignes = ois.readInt();
        nbColonnes = ois.readInt();
        int[] dimensions = {this.nbLignes, this.nbColonnes};
        lettres = (Lettre[][])Array.newInstance(Lettre.class, dimensions);

        for (int i = 0; i < nbLignes; i++) {
            for (int j = 0; j < nbColonnes; j++) {
                // Cells arrive in row-major order. Each one is re-attached to this grid right
                // after it is read.
                lettres[i][j] = (Lettre) ois.readObject();
                lettres[i][j].setGrille(this);
            }
        }
    }

    /**
     * The field order here is the stream format. readObject must change with it.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Written for the stream, but readObject never checks it.
        out.writeInt(2); // Document Schema Version #
        out.writeFloat(this.mScaleFactorPortrait);
        out.writeFloat(this.mScaleFactorLandscape);
        out.writeInt(this.nbLignes);
        out.writeInt(this.nbColonnes);
        for (int i = 0; i < this.nbLignes; i++) {
            for (int j = 0; j < this.nbColonnes; j++) {
                out.writeObject(this.lettres[i][j]);
            }
        }
    }

    public void setScaleFactorLandscape(float scaleFactor) {
        this.mScaleFactorLandscape = scaleFactor;
    }

    public void setScaleFactorPortrait(float scaleFactor) {
        this.mScaleFactorPortrait = scaleFactor;
    }

    public boolean isCaseValidee(int ligne, int colonne) {
        return lettres[ligne][colonne].getEtatEstSolution();
    }

    // ---------------------------------- Getter(s)
    public int getNbCases() {
        return nbLignes * nbColonnes;
    }

    /**
     * Sum of the first character codes of every cell. A 1x2 grid "AB" gives 65 + 66 = 131.
     */
    public long getValeurTotale() {
        long valeurTotale = 0;
        for (int i = 0; i < nbLignes; i++) {
            for (int j = 0; j < nbColonnes; j++) {
                valeurTotale += this.getLettre(i, j).getFirstChar();
            }
        }
        return valeurTotale;
    }

    /**
     * Row-major order, not drag order. The buffer holds every cell, so a full selection fits. No
     * selection returns an empty array.
     */
    public Lettre[] getLettresSelectionnees() {
        // Calcul de la taille
        int taille = 0;
        Lettre[] lettresSelectionnees = new Lettre[nbLignes * nbColonnes];

        for (int i = 0; i < nbLignes; i++) {
            for (int j = 0; j < nbColonnes; j++) {

                if (lettres[i][j].getEtatEstSelectionnee()) {
                    // Alimentation de la grille des lettres sélectionnées
                    lettresSelectionnees[taille] = lettres[i][j];
                    taille++;
                }
            }
        }

        // Création de la grille des lettres sélectionnées à taille réelle
        Lettre[] lettresSelectionneesTailleReelle = new Lettre[taille];

        System.out.printf("LettresSélectionnées = ");
        // Alimentation de la grille par boucle et affectation des lettres sélectionnées
        for (int k = 0; k < taille; k++) {
            lettresSelectionneesTailleReelle[k] = lettresSelectionnees[k];
            System.out.printf(lettresSelectionneesTailleReelle[k].getDisplayValue());
        }
        System.out.printf("\n");


        // Retour de la grille des lettres sélectionnées à sa vraie taille
        return lettresSelectionneesTailleReelle;
    }

    /**
     * Row-major order. Selected (0,2)='C' and (1,0)='D' give {'C','D'} whatever the drag
     * direction.
     */
    public char[] getCaracteresSelectionnes() {
        // Calcul de la taille
        int taille = 0;
        char[] caracteresSelectionnes = new char[nbLignes * nbColonnes];

        for (int i = 0; i < nbLignes; i++) {
            for (int j = 0; j < nbColonnes; j++) {
                Lettre l = lettres[i][j];
                if (l.getEtatEstSelectionnee()) {
                    // Alimentation de la grille des caractères
                    caracteresSelectionnes[taille] = l.getFirstChar();
                    taille++;
                }
            }
        }

        // Création de la grille des caractères sélectionnés à taille réelle
        char[] caracteresSelectionnesTailleReelle = new char[taille];

        // Alimentation de la grille par boucle et affectation des caractères sélectionnés
        for (int k = 0; k < taille; k++) {
            caracteresSelectionnesTailleReelle[k] = caracteresSelectionnes[k];
        }

        // Retour de la grille des caractères sélectionnés à sa vraie taille
        return caracteresSelectionnesTailleReelle;
    }


    public int getNbColonnes() {
        return nbColonnes;
    }

    public int getNbLignes() {
        return nbLignes;
    }

    public float getScaleFactorLandscape() {
        return this.mScaleFactorLandscape;
    }

    public float getScaleFactorPortrait() {
        return this.mScaleFactorPortrait;
    }

    /**
     * Concatenates, row-major, the first characters of cells whose isFound is false. A 2x2 grid
     * "AB"/"CD" with A and D found gives "BC". An empty grid gives "". This only prints; it
     * changes no cell.
     */
    public String getMotMystere() {
        System.out.println();
        System.out.println("|---- Lettres composant le mot mystère ----|");
        System.out.println();
        int totalLettresEncerclees = 0;
        int totalLettres = 0;
        String motMystere = "";

        for (int i = 0; i < nbLignes; i++) {
            for (int j = 0; j < nbColonnes; j++) {
                if (this.isEncerclee(i, j)) {
                    totalLettresEncerclees++;
                } else {
                    motMystere += this.getLettre(i, j).getFirstChar();
                    totalLettres++;
                    System.out.printf("%c lig:%d,col:%d \n", this.getLettre(i, j).getFirstChar(), i + 1, j + 1);
                }
            }
        }

        System.out.println();
        System.out.printf("|---- Nombre de lettres composant le mot mystère : %d ----|\n", totalLettres);
        System.out.println();
        System.out.printf("|---- Nombre de lettres encerclées : %d ----|\n", totalLettresEncerclees);

        return motMystere;
    }


    // ---------------------------------- Serialisation

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.mScaleFactorPortrait);
        dest.writeFloat(this.mScaleFactorLandscape);
        dest.writeInt(this.nbLignes);
        dest.writeInt(this.nbColonnes);
        for (int i = 0; i < this.nbLignes; i++) {
            for (int j = 0; j < this.nbColonnes; j++) {
                dest.writeParcelable(this.lettres[i][j], flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // ---------------------------------- Constructeur sans paramètre
    public GrilleLettres() {
        // With zero dimensions, every loop skips the null matrix, but getLettre would still
        // dereference it.
        this.nbLignes = 0;
        this.nbColonnes = 0;
        this.lettres = null;
        this.mScaleFactorPortrait = 1;
        this.mScaleFactorLandscape = 1;
        this.mScaleDifference = 0;
    }

    /**
     * Writes the solution state read by isCaseValidee. isEncerclee reads isFound instead.
     */
    public void setEncerclee(int ligne, int colonne, boolean etat) {
        lettres[ligne][colonne].setEtatEstSolution(etat);

    }

    // ---------------------------------------- Getter(s)/Setter(s)
    public Lettre getLettre(int ligne, int colonne) {
        return lettres[ligne][colonne];

    }

    public boolean isEncerclee(int ligne, int colonne) {
        return lettres[ligne][colonne].isFound();
    }

    // ----------------------------------------- Recherche de mot dans la grille
    // Recherche verticale
    public int rechercherMotVertical(Mot mot, Lettre[] lettresEncerclees, int positionMotRecherche, int rangInitial) {

        // Inspection de la colonne
        // ------------------------

        // Récupération des caractères constitutifs du mot recherché
        char[] caracteres = mot.getConvertedChars();
        // Scans column positionMotRecherche top-down, then bottom-up. Each scan stops at its first
        // match, so the return value (occurrences added) is 0, 1 or 2. Ranks run from rangInitial
        // upward, so the caller passes the next free rank and advances it by the return value. A
        // one-letter word or a palindrome can match in both scans on the same cells and be counted
        // twice. An empty word matches at once with no cells.
        int colonne = positionMotRecherche, rangsCourants = rangInitial, i, j, k;
        boolean trouve = false;

        // --------------------------------------------------------
        // Première partie : recherche du mot dans le sens haut-bas
        // --------------------------------------------------------

        // Balayage de la grille sur la colonne et recherche première lettre
        // dans une boucle qui s'arrête à la fin de la grille ou à la sortie si le mot est trouvé
        for (i = 0; i < this.nbLignes && true != trouve; i++) {
            k = 0;
            j = i;
            // Boucle de recherche de réapparition du mot dans la grille du jeu
            while (k < caracteres.length && j < this.nbLignes && caracteres[k] == lettres[j][colonne].getFirstChar()) {
                j++;
                k++;
            }
            // Si longueur du mot est égal à l'indice de parcours, mot trouvé.
            if (k == caracteres.length) {
                trouve = true;
            } else {
                trouve = false;
            }

            // Libellé du mot trouvé le cas échéant
            if (true == trouve) {

                // Comptabilisation de l'occurrence dn mot
                mot.addOccurrence();
                // Calcul et enregistrement dans le mot de la direction du Drag de la souris
                // pour chercher le mot dans une logique de chaine
                mot.setOccurrenceDragDirection(DirectionDrag.BAS, rangsCourants);

                // Calcul de la valeur maximale des lettres composant le mot
                int valeurMotCaracteres = 0;
                // Runs before the marking loop below, so it reads the cells as they were before
                // this occurrence was recorded.
                for (k = 0, j = i; j < this.nbLignes && k < caracteres.length && caracteres[k] == lettres[j][colonne].getFirstChar(); j++, k++) {
                    // Points are (row, column), the same order marquerMot uses to index lettres.
                    Point p = new Point(j, colonne);
                    valeurMotCaracteres = Math.max(lettres[p.x][p.y].countWordsByDirection(DirectionDrag.BAS), valeurMotCaracteres);
                }
                mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

                // Balayage du mot dans la grille et ajout des positions (pour surlignage) à l'objet mot
                k = 0;
                j = i;
                while (k < caracteres.length && j < this.nbLignes && caracteres[k] == lettres[j][colonne].getFirstChar()) {
                    Point p = new Point(j, colonne);

                    // A cell for which touchOccurrence reports true at this rank is neither added
                    // again nor marked again.
                    if (!mot.touchOccurrence(p, rangsCourants)) {
                        mot.setOccurrencePoint(p, rangsCourants);
                        marquerLettre(true, p, mot, rangsCourants);
                    }
                    j++;
                    k++;
                }
                // The rank advances only after a match.
                rangsCourants++;
            }
        }

        // --------------------------------------------------------
        // Deuxième partie : recherche du mot dans le sens bas-haut
        // --------------------------------------------------------
        // Réinitialisation des conditions de balayage de la grille sur la colonne indiquée
        i = this.nbLignes - 1;
        trouve = false;

        // Balayage de la grille sur la colonne et recherche première lettre
        // dans une boucle qui s'arrête à la fin de la grille ou à la sortie si le mot est trouvé
        while (i >= 0 && true != trouve) {
            k = 0;
            j = i;
            // j >= 0 is tested before the access, guarding the top edge.
            while (k < caracteres.length && j >= 0 && caracteres[k] == lettres[j][colonne].getFirstChar()) {
                j--;
                k++;
            }
            if (k == caracteres.length) {
                trouve = true;
            } else {
                trouve = false;
            }
            if (true == trouve) {

                // Comptabilisation de l'occurrence dans le mot
                mot.addOccurrence();
                // Calcul de la direction du Drag de la souris pour chercher le mot dans une logique de chaine
                mot.setOccurrenceDragDirection(DirectionDrag.HAUT, rangsCourants);

                // Calcul de la valeur maximale des lettres composant le mot
                int valeurMotCaracteres = 0;
                for (k = 0, j = i; j >= 0 && k < caracteres.length && caracteres[k] == lettres[j][colonne].getFirstChar(); j--, k++) {
                    Point p = new Point(j, colonne);
                    valeurMotCaracteres = Math.max(lettres[p.x][p.y].countWordsByDirection(DirectionDrag.HAUT), valeurMotCaracteres);
                }
                mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

                // Balayage du mot dans la grille et ajout des positions (pour surlignage) à l'objet mot
                k = 0;
                j = i;
                while (k < caracteres.length && j >= 0 && caracteres[k] == lettres[j][colonne].getFirstChar()) {
                    Point p = new Point(j, colonne);

                    if (!mot.touchOccurrence(p, rangsCourants)) {
                        mot.setOccurrencePoint(p, rangsCourants);
                        marquerLettre(true, p, mot, rangsCourants);
                    }
                    j--;
                    k++;
                }
                rangsCourants++;
            }
            i--;
        }
        // Number of occurrences added, not the next rank.
        return rangsCourants - rangInitial;
    }

    /**
     * With true, every cell that is not found gets solution state true and its first character
     * appended in row-major order, while found cells are only counted. With false, the solution
     * state is cleared on every cell that has it, and "" is returned.
     */
    public String validerSelection(boolean validationEnCours)
    {
        System.out.println();
        System.out.println ( "|---- Lettres composant le mot mystère ----|" );
        System.out.println();
        int totalLettresEncerclees = 0;
        int totalLettres = 0;
        String motMystere = "";
        if (validationEnCours) {
            for (int i = 0; i < nbLignes; i++) {
                for (int j = 0; j < nbColonnes; j++) {
                    if (this.isEncerclee(i,j)) {
                        totalLettresEncerclees++;
                    }
                    else
                    {
                        // validationEnCours is always true in this branch.
                        setEncerclee(i, j, validationEnCours);
                        motMystere += this.getLettre(i, j).getFirstChar();
                        totalLettres++;
                        System.out.printf("%c lig:%d,col:%d \n", this.getLettre(i, j).getFirstChar(), i+1, j+1);
                    }


                }

            }
            System.out.println();
            System.out.printf("|---- Nombre de lettres composant le mot mystère : %d ----|\n", totalLettres);
            System.out.println();
            System.out.printf("|---- Nombre de lettres encerclées : %d ----|\n", totalLettresEncerclees);

        } else {
            for (int i = 0; i < nbLignes; i++) {
                for (int j = 0; j < nbColonnes; j++) {
                    if (this.isCaseValidee(i, j)) {
                        // validationEnCours is always false in this branch.
                        setEncerclee(i, j, validationEnCours);

                    }
                }
            }
        }
        return motMystere;
    }




    // ---------------------------------- Constructeur avec paramètrs
    // Sérialisation
    GrilleLettres(Parcel in) {
        // Reads in the order writeToParcel writes. Unlike the Java stream, there is no leading
        // version int.
        int[] dimensions = new int[2];
        this.mScaleFactorPortrait = in.readFloat();
        this.mScaleFactorLandscape = in.readFloat();
        this.nbLignes = in.readInt();
        this.nbColonnes = in.readInt();
        dimensions[0] = this.nbLignes;
        dimensions[1] = this.nbColonnes;
        this.lettres = (Lettre[][]) Array.newInstance(Lettre.class, dimensions);

        for (int i = 0; i < this.nbLignes; i++) {
            for (int j = 0; j < this.nbColonnes; j++) {
                // Each cell is read with Lettre's class loader, then re-attached to this grid.
                this.lettres[i][j] = in.readParcelable(Lettre.class.getClassLoader());
                this.lettres[i][j].setGrille(this);
            }
        }
    }

    /**
     * Selects or deselects, per etat, the cells from the start letter to the end letter, and
     * returns the drag direction. Positions are (column, -row), so negating y gives the row index.
     * For example, the cell at row 2, column 3 has position (3, -2), giving JInversCroissant = 2.
     * FIXE comes back only when a letter is null. Identical start and end fall into the horizontal
     * branch as DROITE and select that one cell. A diagonal whose column and row distances differ
     * returns its direction but selects nothing.
     */
    public DirectionDrag selectionnerZone(Lettre lettreDebutSelection, Lettre lettreFinSelection, boolean etat) {

        DirectionDrag direction = DirectionDrag.FIXE;

        if (lettreDebutSelection == null	|| lettreFinSelection == null) {
            // Rien à sélectionner
            return direction;
        }

        int i, j;
        Point pointDebutSelection = lettreDebutSelection.getPositionGrille();
        Point pointFinSelection = lettreFinSelection.getPositionGrille();

        // --------------------------------------------
        // Diagonale vers la droite et le haut
        // --------------------------------------------
        if (pointFinSelection.x > pointDebutSelection.x && pointFinSelection.y > pointDebutSelection.y) {
            direction = DirectionDrag.DIAG_DROITE_HAUT;
            int distanceColonnes = pointFinSelection.x - pointDebutSelection.x;
            int distanceLignes = pointFinSelection.y - pointDebutSelection.y;

            int JInversCroissant;
            int JInversDecroissant;
            // Only exact diagonals, with equal column and row distances, are selected.
            if(distanceColonnes == distanceLignes){

                JInversCroissant = pointDebutSelection.y * (-1);

                JInversDecroissant = pointFinSelection.y * (-1);

                // j is the row index and i the column index. The row decreases while the column
                // increases.
                for (i = pointDebutSelection.x, j = JInversCroissant; i <= pointFinSelection.x && j >= JInversDecroissant; i++, j--) {

                    lettres[j][i].setEtatEstSelectionnee(etat);
                }
                // Clears the cell one row above the start and the cell one column to its right,
                // the vertical and horizontal neighbours toward the end. Both exist because the
                // end is at least one step away on each axis. They are cleared whatever etat is.
                if(lettres[JInversCroissant -1][pointDebutSelection.x].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant -1][pointDebutSelection.x].setEtatEstSelectionnee(false);
                }
                if(lettres[JInversCroissant][pointDebutSelection.x + 1].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant][pointDebutSelection.x+1].setEtatEstSelectionnee(false);
                }
            }
        }




        // --------------------------------------------
        // Diagonale vers la gauche et le bas
        // --------------------------------------------
        else if (pointFinSelection.x < pointDebutSelection.x && pointFinSelection.y < pointDebutSelection.y) {
            direction = DirectionDrag.DIAG_GAUCHE_BAS;
            int distanceColonnes = pointDebutSelection.x - pointFinSelection.x;
            int distanceLignes = pointDebutSelection.y - pointFinSelection.y;
            int JInversCroissant;
            int JInversDecroissant;
            if(distanceColonnes == distanceLignes){

                JInversCroissant = pointDebutSelection.y * (-1);

                JInversDecroissant = pointFinSelection.y * (-1);

                for (i = pointDebutSelection.x, j = JInversCroissant; i >= pointFinSelection.x && j <= JInversDecroissant; i--, j++) {

                    lettres[j][i].setEtatEstSelectionnee(etat);
                }
                // Same neighbour clearing toward the end: one row below the start and one column
                // to its left.
                if(lettres[JInversCroissant + 1][pointDebutSelection.x].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant + 1][pointDebutSelection.x].setEtatEstSelectionnee(false);
                }
                if(lettres[JInversCroissant][pointDebutSelection.x - 1].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant][pointDebutSelection.x - 1].setEtatEstSelectionnee(false);
                }
            }

        }


        // --------------------------------------------
        // Diagonale vers la gauche et le haut
        // --------------------------------------------



        else if (pointFinSelection.x < pointDebutSelection.x && pointFinSelection.y > pointDebutSelection.y) {
            direction = DirectionDrag.DIAG_GAUCHE_HAUT;
            int distanceColonnes = pointDebutSelection.x - pointFinSelection.x;
            int distanceLignes = pointFinSelection.y - pointDebutSelection.y;

            int JInversCroissant;
            int JInversDecroissant;
            if(distanceColonnes == distanceLignes){

                JInversCroissant = pointDebutSelection.y * (-1);

                JInversDecroissant = pointFinSelection.y * (-1);

                for (i = pointDebutSelection.x, j = JInversCroissant; i >= pointFinSelection.x && j >= JInversDecroissant; i--, j--) {

                    lettres[j][i].setEtatEstSelectionnee(etat);
                }
                // Same neighbour clearing toward the end: one row above the start and one column
                // to its left.
                if(lettres[JInversCroissant -1][pointDebutSelection.x].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant -1][pointDebutSelection.x].setEtatEstSelectionnee(false);
                }
                if(lettres[JInversCroissant][pointDebutSelection.x - 1].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant][pointDebutSelection.x - 1].setEtatEstSelectionnee(false);
                }
            }

        }


        // --------------------------------------------
        // Diagonale vers la droite et le bas
        // --------------------------------------------



        else if(pointFinSelection.x > pointDebutSelection.x && pointFinSelection.y < pointDebutSelection.y){
            direction = DirectionDrag.DIAG_DROITE_BAS;

            int distanceColonnes = pointFinSelection.x - pointDebutSelection.x;
            int distanceLignes = pointDebutSelection.y - pointFinSelection.y;

            int JInversCroissant;
            int JInversDecroissant;
            if(distanceColonnes == distanceLignes){

                JInversCroissant = pointDebutSelection.y * (-1);

                JInversDecroissant = pointFinSelection.y * (-1);

                for (i = pointDebutSelection.x, j = JInversCroissant; i <= pointFinSelection.x && j <= JInversDecroissant; i++, j++) {

                    lettres[j][i].setEtatEstSelectionnee(etat);
                }
                // Same neighbour clearing toward the end: one row below the start and one column
                // to its right.
                if(lettres[JInversCroissant+1][pointDebutSelection.x].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant+1][pointDebutSelection.x].setEtatEstSelectionnee(false);
                }
                if(lettres[JInversCroissant][pointDebutSelection.x + 1].getEtatEstSelectionnee())
                {
                    lettres[JInversCroissant][pointDebutSelection.x+1].setEtatEstSelectionnee(false);
                }
            }



            //Fin pour les diagonales

        } else if (pointDebutSelection.y == pointFinSelection.y) {


            if (pointDebutSelection.x <= pointFinSelection.x) {
                direction = DirectionDrag.DROITE;

                int xmin = pointDebutSelection.x;
                int xmax = pointFinSelection.x;
                int JInversCroissant = pointDebutSelection.y * (-1);
                int JInversDecroissant = pointFinSelection.y * (-1);

                for (i = xmin, j = JInversCroissant; i <= xmax && j <= JInversDecroissant; i++) {

                    lettres[j][i].setEtatEstSelectionnee(etat);
                }
            } else {
                direction = DirectionDrag.GAUCHE;
                // Cas sens inverse de la sélection (on prend le minimum pour le xMin et le max pour le xMax et vice et versa pour i
                int xmin = pointFinSelection.x;
                int xmax = pointDebutSelection.x;
                int JInversCroissant = pointDebutSelection.y * (-1);
                int JInversDecroissant = pointFinSelection.y * (-1);

                for (i = xmin, j = JInversCroissant; i <= xmax && j <= JInversDecroissant; i++) {
                    lettres[j][i].setEtatEstSelectionnee(etat);
                }
            }

        } else {
            //Colonne identique donc saisie verticale
            if(pointDebutSelection.x == pointFinSelection.x){
                int iMin, iMax;
                // A larger y means a smaller row index, so HAUT is used when the end is above the
                // start. iMin is always the smaller row index.
                if (pointDebutSelection.y <= pointFinSelection.y) {
                    direction = DirectionDrag.HAUT;
                    // Sélection vers le haut : la ligne de fin est la plus petite
                    iMin = pointFinSelection.y * (-1);
                    iMax = pointDebutSelection.y * (-1);
                } else {
                    direction = DirectionDrag.BAS;
                    iMin = pointDebutSelection.y * (-1);
                    iMax = pointFinSelection.y * (-1);
                }

                // The j condition holds because the start and end columns are equal.
                for (i = iMin, j = pointDebutSelection.x; i <= iMax && j <= pointFinSelection.x ; i++) {
                    lettres[i][j].setEtatEstSelectionnee(etat);
                }
            }


        }
        return direction;
    }



    // ------------------------------------------------- Méthode de recherche de mot dans la grille
    // Marquage du mot dans la grille (estTrouve à faux pour supprimer un mot, à true pour le marquer)
    public void marquerMot(boolean estTrouve, Mot mot) {
        // Applies adjustFoundCount to every stored point of every occurrence, read as (row,
        // column). A cell shared by two occurrences is adjusted once per occurrence. Unlike
        // marquerLettre, it neither records the word on the cell nor deselects it.
        int nbOcc = mot.getOccurrenceCount();

        for (int numero = 0; numero < nbOcc; numero++) {
            Iterator<Point> i = mot.getOccurrencePoints(numero);
            while (i.hasNext()) {
                Point p = i.next();
                lettres[p.x][p.y].adjustFoundCount(estTrouve);
            }
        }
    }

    // ---------------------------------- Marquage d'une lettre trouvée (estTrouvee à faux pour supprimer une lettre, à true pour la marquer)
    public void marquerLettre(boolean estTrouvee, Point point, Mot mot, int numeroOccurrence) {
        // Records the word and its rank on the cell, then adjusts its found count. When marking,
        // the cell is also deselected, so found letters leave the current selection.
        Lettre lettre = lettres[point.x][point.y];
        lettre.addMotTrouve(mot, numeroOccurrence);
        lettre.adjustFoundCount(estTrouvee);
        if (estTrouvee) {
            lettre.setEtatEstSelectionnee(false);
        }
    }

    // ---------------------------------- Alimentation d'une ligne de la grille avec une chaine de lettres
    public void remplirLigne(int numLigne, char[] caracteres) {
        // Requires initialiserGrille first and caracteres.length >= nbColonnes; extra characters
        // are ignored. Row 2, column 3 gets position (3, -2), which selectionnerZone negates back.
        for (int i = 0; i < this.nbColonnes; i++) {
            Lettre l = this.lettres[numLigne][i];
            l.setValeurChaine(caracteres[i]);
            l.setPositionGrille(i, numLigne * -1);
            l.setGrille(this);
        }
    }

    // -------------------------------- Initialisation d'une grille en appliquant les dimensions
    public void initialiserGrille(int nombreLignes, int nombreColonnes) {
        // Every cell is replaced by a fresh Lettre.
        // Characters and positions come later from remplirLigne.
        this.nbLignes = nombreLignes;
        this.nbColonnes= nombreColonnes;
        int[] dimensions = {this.nbLignes, this.nbColonnes};
        this.lettres = (Lettre[][]) Array.newInstance(Lettre.class, dimensions);
        for (int i = 0; i < this.nbLignes; i++) {
            for (int j = 0; j < this.nbColonnes; j++) {
                this.lettres[i][j] = new Lettre();
            }
        }
    }

    // -------------------------------- Déterminer si une chaine est constituée de lettres contigues
    public boolean estChaineContigue(Lettre lettres[]) {
        // Comparaison de la différence des lignes et colonnes
        int xPourcondition0 = 0;
        // True when every step between consecutive letters equals the first step and is at most 1
        // on each axis. Positions (0,0),(1,-1),(2,-2) step by (-1,1) each and give true.
        // (0,0),(1,0),(1,-1) give false because the second step differs. Empty or one-letter
        // arrays give true. So does the same position repeated, since every step is then (0,0).
        int yPourcondition0 = 0;

        if (lettres.length > 1 ) {
            // The first pair's step is the reference for all later pairs. This parameter hides the
            // lettres field.
            xPourcondition0 = lettres[0].getPositionGrille().x - lettres[1].getPositionGrille().x;
            yPourcondition0 = lettres[0].getPositionGrille().y - lettres[1].getPositionGrille().y;

        }
        for (int i = 1; i < lettres.length; i++) {
            int xPourCondition = lettres[i-1].getPositionGrille().x - lettres[i].getPositionGrille().x;
            int yPourCondition = lettres[i-1].getPositionGrille().y - lettres[i].getPositionGrille().y;

            // S'il y'a un écart plus de 1 lettre ou si la différence de positionGrille x et y entre 2 lettres n'est pas identique
            // à la différence de colonnes entre 2 lettres, false
            if (Math.abs(xPourCondition) > 1	||  Math.abs(yPourCondition) > 1 ||  xPourCondition != xPourcondition0 ||  yPourCondition != yPourcondition0 )
            {
                return false;
            }
        }


        return true;
    }

    // ---------------------- -- Calcul si le tableau de lettres saisies correspond au mot recherché (à l'endroit ou à l'envers)
    public boolean correspondMot(char[] caracteres, Lettre[] lettres) {

        // Si la taille du mot recherché et la taille de la chaine sont différentes,
        // c'est que le mot saisit est différent du mot recherché
        boolean estMotCorrespondant = false;
        // Lengths must match. The forward comparison comes first, then the reversed one, so
        // letters C,B,A match "ABC". Two empty arrays match.
        if (lettres.length == caracteres.length) {

            estMotCorrespondant = true;

            // 1er sens : sens endroit
            // Comparaison caractère à caractère
            for (int k = 0; k < caracteres.length	&& estMotCorrespondant; k++) {
                if (lettres[k].getFirstChar() != caracteres[k]) {
                    estMotCorrespondant = false;
                }
            }

            // 2eme sens si première condition fausse, sens envers
            if (estMotCorrespondant != true) {
                // Reset so the reversed pass starts from a match.
                estMotCorrespondant = true;
                // Sens inverse lettre par lettre par compteur inverse
                for (int k = caracteres.length - 1, i = 0; k >= 0	&& estMotCorrespondant; k--, i++) {
                    if (lettres[i].getFirstChar() != caracteres[k]) {
                        estMotCorrespondant = false;
                    }
                }
            }
        }
        return estMotCorrespondant;
    }


    // -------------------------------------- Recherche d'un mot dans la grille en horizontal

    public int rechercherMotHorizontal(Mot mot, Lettre[] lettresEncerclees, int positionMotRecherche, int rangInitial) {

        // Inspection de la ligne
        // ----------------------

        // Récupération des caractères constitutifs du mot recherché
        char[] caracteres = mot.getConvertedChars();
        // Scans row positionMotRecherche left to right, then right to left, under the same rules
        // as rechercherMotVertical. Returns 0, 1 or 2, and points are stored as (row, column).
        int ligne = positionMotRecherche, rangsCourants = rangInitial, i, j, k;
        boolean trouve = false;

        // --------------------------------------------------------
        // Première partie : recherche du mot dans le sens gauche-droite
        // --------------------------------------------------------

        // Balayage de la grille sur la ligne et recherche première lettre
        // dans une boucle qui s'arrêt à la fin de la grille ou à la sortie si le mot est trouvée
        for (i = 0; i < this.nbColonnes && true != trouve; i++) {
            k = 0;
            j = i;

            // Boucle tant que la longueur du mot n'est pas atteinte et tant que la dernière lettre du mot deouvert sur la grille n'est pas atteinte (en horizontal)
            while (k < caracteres.length && j < this.nbColonnes
                    && caracteres[k] == lettres[ligne][j].getFirstChar())
            {
                j++;
                k++;
            }

            if (k == caracteres.length) {
                trouve = true;
            } else {
                trouve = false;
            }

            // Libellé du mot trouvé le cas échéant
            if (true == trouve) {

                mot.addOccurrence();

                // Calcul et enregistrement de la direction de le Drag de la souris pour chercher le mot dans une logique de chaine
                mot.setOccurrenceDragDirection(DirectionDrag.DROITE, rangsCourants);

                // Calcul de la valeur maximale de la chaine
                int valeurMotCaracteres = 0;
                k = 0;
                j = i;
                while (k < caracteres.length && j < this.nbColonnes
                        && caracteres[k] == lettres[ligne][j].getFirstChar()) {
                    Point p = new Point(ligne, j);
                    valeurMotCaracteres = Math.max(lettres[p.x][p.y].countWordsByDirection(DirectionDrag.DROITE), valeurMotCaracteres);

                    j++;
                    k++;
                }
                mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

                // Balayage du mot dans la grille et ajout des positions (pour surlignage) à l'objet mot
                k = 0;
                j = i;
                while (k < caracteres.length && j < this.nbColonnes && caracteres[k] == lettres[ligne][j].getFirstChar()) {

                    Point p = new Point(ligne, j);


                    if (!mot.touchOccurrence(p, rangsCourants)) {

                        mot.setOccurrencePoint(p, rangsCourants);
                        marquerLettre(true, p, mot, rangsCourants);
                    }
                    j++;
                    k++;
                }
                rangsCourants++;
            }
        }
        // --------------------------------------------------------
        // Deuxième partie : recherche du mot dans le sens droite-gauche
        // --------------------------------------------------------

        // Réinitialisation des conditions de balayage de la grille sur la ligne indiquée
        i = this.nbColonnes - 1;
        // Reset so a left-to-right match does not skip this scan.
        trouve = false;
        while (i >= 0 && true != trouve) {
            k = 0;
            j = i;
            while (k < caracteres.length && j >= 0 && caracteres[k] == lettres[ligne][j].getFirstChar())
            {
                j--;
                k++;
            }
            if (k == caracteres.length) {
                trouve = true;
            } else {
                trouve = false;
            }
            if (true == trouve) {

                // Comptabilisation de l'occurrence dans le mot
                mot.addOccurrence();

                // Calcul de la direction du Drag de la souris pour chercher le mot dans une logique de chaine
                mot.setOccurrenceDragDirection(DirectionDrag.GAUCHE, rangsCourants);

                // Calcul de la valeur maximale de la chaine
                int valeurMotCaracteres = 0;
                k = 0;
                j = i;
                while (k < caracteres.length && j >= 0 && caracteres[k] == lettres[ligne][j].getFirstChar())
                {
                    Point p = new Point(ligne, j);
                    valeurMotCaracteres = Math.max(lettres[p.x][p.y].countWordsByDirection(DirectionDrag.GAUCHE), valeurMotCaracteres);
                    j--;
                    k++;
                }
                mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

                // Balayage du mot dans la grille et ajout des positions (pour surlignage) à l'objet mot
                k = 0;
                j = i;
                while (k < caracteres.length && j >= 0 && caracteres[k] == lettres[ligne][j].getFirstChar())
                {
                    Point p = new Point(ligne, j);
                    if (!mot.touchOccurrence(p, rangsCourants)) {
                        mot.setOccurrencePoint(p, rangsCourants);
                        marquerLettre(true, p, mot, rangsCourants);
                    }
                    j--;
                    k++;
                }
                rangsCourants++;
            }
            i--;
        }
        return rangsCourants - rangInitial;
    }

    /**
     * Recherche d'un mot dans les quatre diagonales partant d'une case de la grille.
     *
     * @param mot mot recherché
     * @param lettresEncerclees lettres encerclées
     * @param positionLigne ligne de départ
     * @param positionMotRecherche colonne de départ
     * @param rangInitial rang de la première occurrence à enregistrer
     * @return nombre d'occurrences trouvées
     */
    public int rechercherMotDiagonal(Mot mot, Lettre[] lettresEncerclees, int positionLigne, int positionMotRecherche, int rangInitial){

        // Only words starting at this cell are found. The start must lie inside the grid, because
        // each direction checks only the edges it moves toward. Returns 0 to 4, one per direction.
        // A one-letter word matching the start cell yields four occurrences on that cell.
        char[] caracteres = mot.getConvertedChars();
        int rangsCourants = rangInitial;
        int j; // ligne
        int i; // colonne
        int k; // indice dans le mot
        boolean trouve;

        //1er cas : du Haut vers le Bas et de la gauche vers la droite

        //Détermination d'un caractère du mot dans le tableau
        //La colonne de départ est la position (X)
        k = 0;
        j = positionLigne;
        i = positionMotRecherche;

        // Row and column both increase. The DIAG_DROITE_BAS label matches what selectionnerZone
        // returns for a drag down and to the right.
        while (i < this.nbColonnes && j < this.nbLignes && k < caracteres.length
                && caracteres[k] == this.lettres[j][i].getFirstChar())
        {
            i++;
            j++;
            k++;
        }
        trouve = (k == caracteres.length) ? true : false;

        // Libellé du mot trouvé le cas échéant
        if (true == trouve) {
            // Comptabilisation de l'occurrence de la chaine
            mot.addOccurrence();
            mot.setOccurrenceDragDirection(DirectionDrag.DIAG_DROITE_BAS,
                    rangsCourants);

            int valeurMotCaracteres = 0;
            k = 0;
            j = positionLigne;
            i = positionMotRecherche;

            while (i < this.nbColonnes && j < this.nbLignes && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                valeurMotCaracteres = Math.max(this.lettres[p.x][p.y].countWordsByDirection ( DirectionDrag.DIAG_DROITE_BAS ), valeurMotCaracteres);

                i++;
                j++;
                k++;
            }
            mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

            k = 0;
            j = positionLigne;
            i = positionMotRecherche;


            while (i < this.nbColonnes && j < this.nbLignes && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                if (!mot.touchOccurrence(p, rangsCourants))
                {
                    mot.setOccurrencePoint(p, rangsCourants);
                    marquerLettre(true, p, mot, rangsCourants);
                }

                i++;
                j++;
                k++;
            }
            rangsCourants++;
        }


        //2eme cas : du Bas vers le Haut et de la droite vers la gauche

        //Détermination d'un caractère du mot dans le tableau
        //La colonne de départ est la position (X)

        k = 0;
        j = positionLigne;
        i = positionMotRecherche;

        // Row and column both decrease, so only the lower bounds are checked.
        while (i >= 0 && j >= 0 && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
        {
            i--;
            j--;
            k++;
        }
        trouve = (k == caracteres.length) ? true : false;

        // Libellé du mot trouvé le cas échéant
        if (true == trouve) {
            // Comptabilisation de l'occurrence de la chaine
            mot.addOccurrence();
            mot.setOccurrenceDragDirection(DirectionDrag.DIAG_GAUCHE_HAUT,
                    rangsCourants);

            int valeurMotCaracteres = 0;
            k = 0;
            j = positionLigne;
            i = positionMotRecherche;

            while (i >= 0 && j >= 0 && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                valeurMotCaracteres = Math.max(this.lettres[p.x][p.y].countWordsByDirection ( DirectionDrag.DIAG_GAUCHE_HAUT ), valeurMotCaracteres);

                i--;
                j--;
                k++;
            }
            mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

            k = 0;
            j = positionLigne;
            i = positionMotRecherche;


            while (i >= 0 && j >= 0 && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                if (!mot.touchOccurrence(p, rangsCourants))
                {
                    mot.setOccurrencePoint(p, rangsCourants);
                    marquerLettre(true, p, mot, rangsCourants);
                }

                i--;
                j--;
                k++;
            }
            rangsCourants++;

        }

        //3eme cas : du Haut vers le Bas et de la droite vers la gauche

        //Détermination d'un caractère du mot dans le tableau
        //La colonne de départ est la position (X)

        j = positionLigne;
        i = positionMotRecherche;
        k = 0;

        // Row increases while column decreases, labelled DIAG_GAUCHE_BAS.
        while (j < this.nbLignes && i >= 0 && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
        {
            j++;
            i--;
            k++;
        }
        trouve = (k == caracteres.length) ? true : false;

        // Libellé du mot trouvé le cas échéant
        if (true == trouve) {
            // Comptabilisation de l'occurrence de la chaine
            mot.addOccurrence();
            mot.setOccurrenceDragDirection(DirectionDrag.DIAG_GAUCHE_BAS,
                    rangsCourants);

            int valeurMotCaracteres = 0;
            j = positionLigne;
            i = positionMotRecherche;
            k = 0;

            while (j < this.nbLignes && i >= 0 && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                valeurMotCaracteres = Math.max(this.lettres[p.x][p.y].countWordsByDirection ( DirectionDrag.DIAG_GAUCHE_BAS ), valeurMotCaracteres);

                j++;
                i--;
                k++;
            }
            mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

            j = positionLigne;
            i = positionMotRecherche;
            k = 0;


            while (j < this.nbLignes && i >= 0 && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                if (!mot.touchOccurrence(p, rangsCourants))
                {
                    mot.setOccurrencePoint(p, rangsCourants);
                    marquerLettre(true, p, mot, rangsCourants);
                }

                j++;
                i--;
                k++;
            }
            rangsCourants++;


        }

        //4eme cas : du Bas vers le Haut et de la gauche vers la droite

        //Détermination d'un caractère du mot dans le tableau
        //La colonne de départ est la position (X)

        j = positionLigne;
        i = positionMotRecherche;
        k = 0;

        // Row decreases while column increases, labelled DIAG_DROITE_HAUT.
        while (j >= 0 && i < this.nbColonnes && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
        {
            j--;
            i++;
            k++;
        }
        trouve = (k == caracteres.length) ? true : false;

        // Libellé du mot trouvé le cas échéant
        if (true == trouve) {
            // Comptabilisation de l'occurrence de la chaine
            mot.addOccurrence();
            mot.setOccurrenceDragDirection(DirectionDrag.DIAG_DROITE_HAUT,
                    rangsCourants);

            int valeurMotCaracteres = 0;
            j = positionLigne;
            i = positionMotRecherche;
            k = 0;

            while (j >= 0 && i < this.nbColonnes && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                valeurMotCaracteres = Math.max(this.lettres[p.x][p.y].countWordsByDirection ( DirectionDrag.DIAG_DROITE_HAUT ), valeurMotCaracteres);

                j--;
                i++;
                k++;
            }
            mot.setOccurrenceValue(valeurMotCaracteres, rangsCourants);

            j = positionLigne;
            i = positionMotRecherche;
            k = 0;


            while (j >= 0 && i < this.nbColonnes && k < caracteres.length && caracteres[k] == this.lettres[j][i].getFirstChar())
            {
                Point p = new Point(j, i);
                if (!mot.touchOccurrence(p, rangsCourants))
                {
                    mot.setOccurrencePoint(p, rangsCourants);
                    marquerLettre(true, p, mot, rangsCourants);
                }

                j--;
                i++;
                k++;
            }
            rangsCourants++;

        }


        return rangsCourants - rangInitial;

    }

    /**
     * HAUT and BAS refer to decreasing and increasing row index, GAUCHE and DROITE to column
     * index.
     */
    public enum DirectionDrag {
        GAUCHE,
        DROITE,
        HAUT,
        BAS,
        DIAG_GAUCHE_HAUT,
        DIAG_GAUCHE_BAS,
        DIAG_DROITE_HAUT,
        DIAG_DROITE_BAS,
        FIXE
    }

}
