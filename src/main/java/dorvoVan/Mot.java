/*
 * Holds one word as two strings: the raw text as given, and an uppercase form with accents and
 * Japanese voicing marks removed. Alongside them it keeps found and selected flags and a list of
 * found occurrences; each occurrence has positions, a colour index and a drag direction. Changing
 * the found or selected state repaints whichever view is attached, passes the same change on to
 * the linked duplicate word, and may refresh the group the word belongs to. Java serialization and
 * Android Parcel both persist the same fields in the same order. Views, links and the pronoun and
 * verb data are never saved.
 */
package dorvoVan;

public class Mot implements android.os.Parcelable, java.io.Serializable
{
	private static final long serialVersionUID = 2L;

	/**
	 * Each constant is a packed colour int built by Color.argb(alpha, red, green, blue) with every
	 * part from 0 to 255. An alpha of 255 is fully opaque, and lower values such as 127 are about
	 * half transparent.
	 */
	public static final int colorOrange				= android.graphics.Color.argb(239, 253, 187, 75);
	public static final int colorGreen				= android.graphics.Color.argb(255, 121, 244, 84);
	public static final int colorWhiteTranslucent	= android.graphics.Color.argb(159, 255, 255, 255);
	public static final int colorBlack				= android.graphics.Color.argb(255, 10, 10, 10);
	public static final int colorBlue				= android.graphics.Color.argb(255, 25, 42, 250);
	public static final int colorMagenta			= android.graphics.Color.argb(231, 243, 16, 255);
	public static final int colorDarkGreen			= android.graphics.Color.argb(255, 0, 137, 33);
	public static final int colorDarkRed			= android.graphics.Color.argb(255, 9, 01, 02);
	public static final int colorSilverTranslucent	= android.graphics.Color.argb(127, 192, 192, 192);

	public static final int colorDeepBlue			= android.graphics.Color.argb(255, 4, 51, 255);	
	public static final int colorGrayTranslucent	= android.graphics.Color.argb(127, 169, 169, 169);
	public static final int colorBlueTranslucent	= android.graphics.Color.argb(63, 4, 51, 255);
	public static final int colorVioletTranslucent	= android.graphics.Color.argb(111, 182, 116, 253);
	public static final int colorPinkTranslucent	= android.graphics.Color.argb(127, 249, 141, 255);

	public static final int colorLimeTranslucent	=  android.graphics.Color.argb(127, 212, 251, 121);
	public static final int colorSteelBlue			=  android.graphics.Color.argb(143, 136, 184, 219);
	public static final int colorPaleBlue			=  android.graphics.Color.argb(127, 195, 226, 255);
	public static final int colorAmber				=  android.graphics.Color.argb(159, 248, 175, 4);
	public static final int colorPeach				=  android.graphics.Color.argb(255, 253, 177, 144);

	public static final int colorPinkViolet			=  android.graphics.Color.argb(111, 254, 121, 223);
	public static final int colorMint				=  android.graphics.Color.argb(127, 127, 217, 177);
	public static final int colorYellowTranslucent  =  android.graphics.Color.argb(127, 249, 248, 54);
	public static final int colorDarkGreenTranslucent =  android.graphics.Color.argb(95, 0, 143, 0);
	public static final int colorOliveTranslucent =  android.graphics.Color.argb(127, 82, 114, 48);

	public static final int colorCyanTranslucent =  android.graphics.Color.argb(79, 0, 253, 255);
	public static final int colorBeige =  android.graphics.Color.argb(255, 220, 170, 149);
	public static final int colorRed =  android.graphics.Color.argb(255, 243, 0, 36);
	public static final int colorGoldTranslucent =  android.graphics.Color.argb(127, 204, 172, 00);
	public static final int colorPurpleTranslucent =  android.graphics.Color.argb(127, 179, 00, 108);

	public static final int colorTealTranslucent =  android.graphics.Color.argb(127, 19, 133, 174);
	public static final int colorTealGrey = android.graphics.Color.argb(79, 31, 151, 164);
	public static final int colorRustOrange = android.graphics.Color.argb(127, 226, 76, 26);
	public static final int colorCoralTranslucent = android.graphics.Color.argb(127, 232, 81, 83);
	public static final int colorMauveTranslucent = android.graphics.Color.argb(127, 196, 116, 172);

	public static final int colorSlateTranslucent = android.graphics.Color.argb(127, 135, 121, 186);
	public static final int colorSkyTranslucent = android.graphics.Color.argb(127, 83, 169, 231);
	public static final int colorMintGreenTranslucent = android.graphics.Color.argb(127, 91, 185, 118);
	public static final int colorLimeYellow = android.graphics.Color.argb(127, 199, 217, 34);
	public static final int colorGoldenTranslucent = android.graphics.Color.argb(127, 249, 197, 52);
	public static final int colorOrangeTranslucent = android.graphics.Color.argb(127, 239, 140, 40);

	public static int counter1 = 0;
	public static int counter2 = 0;
	public static int counter3 = 0;
	public static int counter4 = 0;
	public static int counter5 = 0;

	/**
	 * Android requires a Parcelable class to expose a public static CREATOR field, which it looks
	 * up by name to rebuild instances from a Parcel.
	 */
	public static final android.os.Parcelable.Creator<Mot> CREATOR = new MotCreator();

	/**
	 * The text as given, used for display, length, checksum and toString.
	 */
	private String valeurChaineAvantConversion;
	/**
	 * The normalized matching form, which toUpperNormalized derives from the raw text in the
	 * two-argument constructor. Parcel and stream restores read it back as stored rather than
	 * recomputing it.
	 */
	private String valeurChaine;

	private boolean étatEstTrouvé;
	private boolean étatEstSélectionné;

	public boolean étatEstPronomPersonnel;

	/**
	 * When set, setSelected repaints pronomPerso1's input view instead of this word's own view,
	 * and setFound only checks a view once both linked pronouns are found. Both pronouns must then
	 * be non-null.
	 */
	public boolean étatEstDoublePronomPerso;
	public boolean étatEstVerbeConjugué;

	/**
	 * Values 0 to 5 choose the pronoun prefix in getDisplayText, and any other value gives a
	 * single space.
	 */
	public int indexConjugaisonVerbe;
	/**
	 * Only read when indexConjugaisonVerbe is 0: zero gives "je ", any other value gives the
	 * elided "j'".
	 */
	public int indexPronomJe;
	public Mot pronomPerso1;
	public Mot pronomPerso2;
	/**
	 * A second word that receives every setFound and setSelected call made on this one, and whose
	 * display text is appended after " / ". The chain of duplicates must not loop back, or those
	 * calls recurse without end.
	 */
	public Mot duplicata;

	/**
	 * At most one view is acted on: wherever both are checked, the input view takes precedence
	 * over the output view.
	 */
	private com.fenbedex.android.motscaches.CustomCheckedTextViewMot vueInput;
	private com.fenbedex.android.motscaches.WordCheckBoxView vueOutput;
	private WordGroup separateur;

	/**
	 * Occurrences are addressed by list index in all the occurrence methods below, so an index
	 * outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	private java.util.ArrayList<OccurrenceMotTrouve> occurrencesTrouvées;

	/**
	 * Must read fields in exactly the order writeObject writes them. Without defaultReadObject,
	 * every field not in the stream keeps its Java default (false, 0 or null) and no field
	 * initializer runs.
	 */
	private void readObject(java.io.ObjectInputStream flux) throws java.io.IOException,
		java.lang.ClassNotFoundException
	{		
		// Format version, read but not checked
		flux.readInt();
		valeurChaineAvantConversion	= flux.readUTF();
		valeurChaine						= flux.readUTF();
		étatEstTrouvé					= flux.readBoolean();
		étatEstSélectionné				= flux.readBoolean();
		// The list is rebuilt here because the no-argument constructor is not run during
		// deserialization.
		occurrencesTrouvées				= new java.util.ArrayList<OccurrenceMotTrouve>();
		final int nbOccurrences = flux.readInt();
		for(int i = 0; i < nbOccurrences; i++)
		{
			OccurrenceMotTrouve occurrence = (OccurrenceMotTrouve)flux.readObject();
			occurrencesTrouvées.add(occurrence);
		}
		// Views belong to the live screen, so a restored word starts detached until setInputView
		// or setOutputView is called.
		vueInput	= null;
		vueOutput	= null;
	}

	/**
	 * Written order: format int 2, raw text, normalized text, found flag, selected flag,
	 * occurrence count, then each occurrence as an object. writeUTF throws if either string is
	 * null or its encoding exceeds 65535 bytes.
	 */
	private void writeObject(java.io.ObjectOutputStream flux) throws java.io.IOException
	{
		final int FORMAT = 2;
		flux.writeInt(FORMAT);
		flux.writeUTF(valeurChaineAvantConversion);
		flux.writeUTF(valeurChaine);
		flux.writeBoolean(étatEstTrouvé);
		flux.writeBoolean(étatEstSélectionné);
		// Writing the count first lets readObject know how many occurrence objects to read back.
		final int nbOccurrences = occurrencesTrouvées.size();
		flux.writeInt(nbOccurrences);
		for(int i = 0; i < nbOccurrences; i++)
		{
			OccurrenceMotTrouve occurrence = occurrencesTrouvées.get(i);
			flux.writeObject(occurrence);
		}
	}

	/**
	 * Returns the occurrence's colour value, which setOccurrenceValue sets through the colour
	 * index.
	 */
	public int getOccurrenceValue(int indexOccurrence)
	{
		return occurrencesTrouvées.get(indexOccurrence).getCouleur();
	}

	/**
	 * Delegates to the occurrence's last-position check for this point.
	 */
	public boolean isPointInOccurrence(android.graphics.Point position,
		int indexOccurrence)
	{
		return occurrencesTrouvées.get(indexOccurrence).isDernierePosition(position);
	}

	/**
	 * Delegates to the occurrence's first-position check for this point.
	 */
	public boolean isPointNearOccurrence(android.graphics.Point position,
		int indexOccurrence)
	{
		return occurrencesTrouvées.get(indexOccurrence).isPremierePosition(position);
	}

	public boolean touchOccurrence(android.graphics.Point point, int indexOccurrence)
	{
		occurrencesTrouvées.get(indexOccurrence).containsPosition(point);

		return false;
	}

	/**
	 * Length in UTF-16 chars of the raw text, not of the normalized form.
	 */
	public int getLength()
	{
		return valeurChaineAvantConversion.length();
	}

	/**
	 * Adds the UTF-16 code of every raw char, so "AB" gives 65 + 66 = 131. The long total cannot
	 * overflow for any realistic word length.
	 */
	public long getCharSum()
	{
		long somme = 0;
		for(int i = 0; i < valeurChaineAvantConversion.length(); i++)
			somme += valeurChaineAvantConversion.charAt(i);

		return somme;
	}

	/**
	 * Works on a copy so the raw string is untouched. Example: "Élève" becomes É→E, l→L, è→E, v→V,
	 * e→E, giving "ELEVE"; "ガム" becomes "カム" with the second char kept as is by toUpperCase.
	 */
	public String toUpperNormalized()
	{
		char[] tableauCharConverti = new char[valeurChaineAvantConversion.length()];
		char[] tableauCharOriginal = valeurChaineAvantConversion.toCharArray();
		final int longueur = valeurChaineAvantConversion.length();

		System.arraycopy(tableauCharOriginal, 0, tableauCharConverti, 0, longueur);

		for(int i = 0; i < tableauCharConverti.length; i++)
		{
			// The Latin-1 bounds are inclusive (À to ÿ), the katakana bounds exclusive.
			if(tableauCharConverti[i] >= 192 && tableauCharConverti[i] <= 255)
			{
				//Latin1 Supplement
				tableauCharConverti[i] = removeAccent(tableauCharConverti[i]);
			}
			else if(tableauCharConverti[i] < 192)
			{
				// ASCII and the rest of the low range are only uppercased, so digits and
				// punctuation pass through unchanged.
				tableauCharConverti[i] = Character.toUpperCase(tableauCharConverti[i]);
			}
			else if(tableauCharConverti[i] > 12449 && tableauCharConverti[i] < 12799)
			{
				//Katakana
				tableauCharConverti[i] = removeDakuten(tableauCharConverti[i]);
			}
			else
			{
				// Chars above Latin-1 but outside the katakana bounds, such as hiragana, are only
				// uppercased, which leaves caseless scripts unchanged.
				tableauCharConverti[i] = Character.toUpperCase(tableauCharConverti[i]);
			}
		}
		return String.valueOf(tableauCharConverti);
	}

	public boolean isPronomPersonnel()
	{
		return étatEstPronomPersonnel;
	}

	public boolean isSelected()
	{
		return étatEstSélectionné;
	}

	public boolean isFound()
	{
		return étatEstTrouvé;
	}

	public boolean isVerbeConjugue()
	{
		return étatEstVerbeConjugué;
	}

	/**
	 * Reads the normalized form, so an empty word throws ArrayIndexOutOfBoundsException.
	 */
	public char getFirstChar()
	{
		return valeurChaine.toCharArray()[0];
	}

	public int getOccurrenceCount()
	{
		return occurrencesTrouvées.size();
	}

	/**
	 * The row goes into x and the column into y. The input view is preferred, and with no view
	 * attached the result is (0, 0).
	 */
	public android.graphics.Point getPosition()
	{
		android.graphics.Point position = new android.graphics.Point();
		android.graphics.Rect positionVue = new android.graphics.Rect();

		if(vueInput != null)
		{
			position.set(vueInput.getLigne(), vueInput.getColonne());
		}
		else if(vueOutput != null)
		{
			position.set(vueOutput.getLigne(), vueOutput.getColonne());
		}

		return position;
	}

	public String getRawValue()
	{
		return valeurChaineAvantConversion;
	}

	/**
	 * For a conjugated verb, builds the pronoun prefix plus the raw text; for example index 3 with
	 * "chantons" gives "nous chantons". A duplicate then adds " / " and its own display text,
	 * recursively.
	 */
	public String getDisplayText()
	{
		String texteCorrespondantVue = "";
		if(isVerbeConjugue())
		{
			switch(indexConjugaisonVerbe)
			{
				case 0:
				{
					// Index 0 is the only case that looks at indexPronomJe, choosing between the
					// full and elided first-person forms.
					if(indexPronomJe == 0)
					{
						texteCorrespondantVue = new String("je ");
					}
					else
					{
						texteCorrespondantVue = new String("j'");
					}
					break;
				}
				case 1:
				{
					texteCorrespondantVue = new String("tu ");
					break;
				}
				case 2:
				{
					texteCorrespondantVue = new String("il / elle ");
					break;
				}
				case 3:
				{
					texteCorrespondantVue = new String("nous ");
					break;
				}
				case 4:
				{
					texteCorrespondantVue = new String("vous ");
					break;
				}
				case 5:
				{
					texteCorrespondantVue = new String("ils / elles ");
					break;
				}
				default:
				{
					texteCorrespondantVue = new String(" ");
					break;
				}
			}
			texteCorrespondantVue += this.getPlainValue();
			if(duplicata != null)
			{
				texteCorrespondantVue += " / " + duplicata.getDisplayText();
			}
		}
		else
		{
			texteCorrespondantVue = this.getPlainValue();
		}

		return texteCorrespondantVue;
	}

	public String getConvertedValue()
	{
		return valeurChaine;
	}

	public String getPlainValue()
	{
		return valeurChaineAvantConversion;
	}

	public char[] getConvertedChars()
	{
		return valeurChaine.toCharArray();
	}

	/**
	 * Clears the positions of each occurrence but keeps the occurrences themselves, so the count
	 * and indexes stay valid.
	 */
	public void clearOccurrenceStates()
	{
		for(int i = 0, nb = occurrencesTrouvées.size(); i < nb; i++)
		{
			occurrencesTrouvées.get(i).clearPositions();
		}
	}

	@Override
	public String toString()
	{
		return getRawValue();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Field order must match the Parcel constructor exactly, since Parcel data carries no field
	 * names.
	 */
	@Override
	public void writeToParcel(android.os.Parcel destination, int flags)
	{
		destination.writeString(valeurChaineAvantConversion);
		destination.writeString(valeurChaine);

		// Each flag travels as a one-element array, and the reader must pass arrays of the same
		// length, because readBooleanArray throws on a length mismatch.
		final boolean[] états = new boolean[1];
		final boolean[] états2 = new boolean[1];

		états[0] = étatEstTrouvé;
		états2[0] = étatEstSélectionné;

		destination.writeBooleanArray(états);
		destination.writeBooleanArray(états2);

		// The count comes first so the Parcel constructor knows how many occurrences to read, and
		// each occurrence is written with the caller's flags.
		final int nbOccurrences = occurrencesTrouvées.size();
		destination.writeInt(nbOccurrences);
		for(int i = 0; i < nbOccurrences; i++)
		{
			OccurrenceMotTrouve occurrence = occurrencesTrouvées.get(i);
			destination.writeParcelable(occurrence, flags);
		}
	}

	/**
	 * Builds an empty word whose raw and normalized strings are both "", with no occurrences and
	 * no links.
	 */
	public Mot()
	{
		indexConjugaisonVerbe = 0;
		indexPronomJe = 0;
		valeurChaineAvantConversion = new String("");
		valeurChaine = new String("");
		étatEstTrouvé				= false;
		étatEstSélectionné		 = false;
		étatEstPronomPersonnel = false;
		étatEstDoublePronomPerso = false;
		étatEstVerbeConjugué = false;
		pronomPerso1 = null;
		pronomPerso2 = null;
		duplicata = null;

		vueInput	= null;
		vueOutput	= null;
		separateur = null;
		occurrencesTrouvées = new java.util.ArrayList<OccurrenceMotTrouve>();
	}

	/**
	 * The raw text must be assigned before the normalized form is computed, because
	 * toUpperNormalized reads that field; a null valeur therefore throws NullPointerException.
	 */
	public Mot(String valeur, boolean trouvé)
	{
		indexConjugaisonVerbe = 0;
		indexPronomJe = 0;

		valeurChaineAvantConversion = valeur;
		valeurChaine = toUpperNormalized();
		étatEstTrouvé				= trouvé;
		étatEstSélectionné			= false;
		étatEstPronomPersonnel = false;

		étatEstDoublePronomPerso = false;
		étatEstVerbeConjugué = false;
		pronomPerso1 = null;
		pronomPerso2 = null;
		duplicata = null;

		vueInput = null;
		vueOutput = null;
		separateur = null;
		occurrencesTrouvées = new java.util.ArrayList<OccurrenceMotTrouve>();
	}

	/**
	 * The flag is stored before the repaint, so the view reads the new state when it redraws.
	 */
	public void setSelected(boolean selected)
	{
		étatEstSélectionné = selected;
		// Repaints only pronomPerso1's input view, so a word in this mode never invalidates its
		// own views here.
		if(étatEstDoublePronomPerso)
		{
			final android.widget.CheckedTextView vueInput1 = pronomPerso1.vueInput;
			if(vueInput1 != null)
			{
				vueInput1.invalidate();
				vueInput1.requestLayout();
			}
		}
		else if(vueInput != null)
		{
			vueInput.invalidate();
			vueInput.requestLayout();
		}
		else if(vueOutput != null)
		{
			vueOutput.invalidate();
			vueOutput.requestLayout();
		}
		// Passes the same selection to the duplicate, which repeats this whole method for its own
		// views.
		if(duplicata != null)
		{
			duplicata.setSelected(selected);
		}
	}

	/**
	 * Stores the drag direction on one occurrence, and getOccurrenceDragDirection reads it back
	 * from the same list index.
	 */
	public void setOccurrenceDragDirection(GrilleLettres.DirectionDrag direction,
		int indexOccurrence)
	{
		occurrencesTrouvées.get(indexOccurrence).setDirection(direction);
	}

	public GrilleLettres.DirectionDrag getOccurrenceDragDirection(int indexOccurrence)
	{
		GrilleLettres.DirectionDrag direction = GrilleLettres.DirectionDrag.FIXE;
		return occurrencesTrouvées.get(indexOccurrence).getDirection();
	}

	public void setOccurrenceValue(int valeurOccurrence, int indexOccurrence)
	{
		occurrencesTrouvées.get(indexOccurrence).setCouleurIndex(valeurOccurrence);
	}

	/**
	 * The occurrence must already exist, so addOccurrence has to come first for a new index.
	 */
	public void setOccurrencePoint(android.graphics.Point position,
		int indexOccurrence)
	{
		occurrencesTrouvées.get(indexOccurrence).addPosition(position);
	}

	public java.util.Iterator<android.graphics.Point> getOccurrencePoints(
		int indexOccurrence)
	{
		return occurrencesTrouvées.get(indexOccurrence).getPositions();
	}

	/**
	 * Appends an empty occurrence whose index is the previous getOccurrenceCount value.
	 */
	public void addOccurrence()
	{
		OccurrenceMotTrouve occurrence = new OccurrenceMotTrouve();
		occurrencesTrouvées.add(occurrence);
	}

	/**
	 * The flag is stored first because the pronoun checks and the group refresh below read found
	 * states, possibly including this word's own.
	 */
	public void setFound(boolean found)
	{
		étatEstTrouvé = found;
		if(étatEstDoublePronomPerso)
		{
			// A newly found double-pronoun word is only checked once both pronouns report found;
			// unfinding unchecks it at once.
			if(found)
			{
				final Mot pronom1 = pronomPerso1;
				final Mot pronom2 = pronomPerso2;
				if(pronom1.isFound() && pronom2.isFound())
				{
					if(vueInput != null)
					{
						vueInput.setChecked(found);
						vueInput.invalidate();
						vueInput.requestLayout();
					}
					else if(vueOutput != null)
					{
						vueOutput.setCheckBoxChecked(found);
						vueOutput.invalidate();
						vueOutput.requestLayout();
					}
				}
			}
			else
			{
				if(vueInput != null)
				{
					vueInput.setChecked(found);
					vueInput.invalidate();
					vueInput.requestLayout();
				}
				else if(vueOutput != null)
				{
					vueOutput.setCheckBoxChecked(found);
					vueOutput.invalidate();
					vueOutput.requestLayout();
				}
			}
		}
		else
		{
			if(vueInput != null)
			{
				vueInput.setChecked(found);
				vueInput.invalidate();
				vueInput.requestLayout();
			}
			else if(vueOutput != null)
			{
				vueOutput.setCheckBoxChecked(found);
				vueOutput.invalidate();
				vueOutput.requestLayout();
			}
		}

		// The duplicate goes through the same logic, including its own separator refresh.
		if(duplicata != null)
		{
			duplicata.setFound(found);
		}

		// The group is refreshed only when every word in it is found or none is, which is when its
		// overall state can change.
		if(separateur != null && (separateur.isTousTrouves() || separateur.isAucunTrouve()))
		{
			separateur.rafraichir();
		}
	}

	public void setInputView(com.fenbedex.android.motscaches.CustomCheckedTextViewMot view)
	{
		vueInput = view;
	}

	public void setOutputView(com.fenbedex.android.motscaches.WordCheckBoxView view)
	{
		vueOutput = view;
	}

	public void setSeparator(WordGroup separateur)
	{
		this.separateur = separateur;
	}

	/**
	 * Reads in writeToParcel order: two strings, two one-element flag arrays, the count, then the
	 * occurrences. Pronoun, verb and link fields are reset rather than restored.
	 */
	Mot(android.os.Parcel source)
	{
		indexConjugaisonVerbe = 0;
		indexPronomJe = 0;
		final boolean[] états = new boolean[1];
		final boolean[] états2 = new boolean[1];
		valeurChaineAvantConversion = source.readString();
		valeurChaine = source.readString();

		source.readBooleanArray(états);
		source.readBooleanArray(états2);
		étatEstTrouvé				 = états[0];
		étatEstSélectionné = états2[0];
		étatEstPronomPersonnel = false;

		étatEstDoublePronomPerso = false;
		étatEstVerbeConjugué = false;
		pronomPerso1 = null;
		pronomPerso2 = null;
		duplicata = null;

		vueInput	= null;
		vueOutput	= null;
		separateur = null;
		occurrencesTrouvées = new java.util.ArrayList<OccurrenceMotTrouve>();
		
		// The occurrence count written just after the flags, which bounds the loop below.
		final int nbOccurrences = source.readInt();
		
		for(int i = 0; i < nbOccurrences; i++)
		{
			
			OccurrenceMotTrouve occurrence =
					source.readParcelable(OccurrenceMotTrouve.class.getClassLoader());
			occurrencesTrouvées.add(occurrence);
		}
		
	}

	/**Remove the diacritic (dakuten or handakuten) from a japanese katakana*/
	protected char removeDakuten(char accentedChar)
	{
		// Voiced and semi-voiced forms map to their plain base, and only the ha row has both
		// forms, so two cases share each return; for example 'パ' and 'バ' both give 'ハ'. Any other
		// katakana is returned unchanged.
		switch(accentedChar)
		{
			case 'バ':
			case 'パ':
			{
				return 'ハ';
			}
			case 'ビ':
			case 'ピ':
			{
				return 'ヒ';
			}
			case 'ブ':
			case 'プ':
			{
				return 'フ';
			}
			case 'ベ':
			case 'ペ':
			{
				return 'ヘ';
			}
			case 'ボ':
			case 'ポ':
			{
				return 'ホ';
			}
			case 'ガ':
			{
				return 'カ';
			}
			case 'ギ':
			{
				return 'キ';
			}
			case 'グ':
			{
				return 'ク';
			}
			case 'ゲ':
			{
				return 'ケ';
			}
			case 'ゴ':
			{
				return 'コ';
			}
			case 'ザ':
			{
				return 'サ';
			}
			case 'ジ':
			{
				return 'シ';
			}
			case 'ズ':
			{
				return 'ス';
			}
			case 'ゼ':
			{
				return 'セ';
			}
			case 'ゾ':
			{
				return 'ソ';
			}
			case 'ダ':
			{
				return 'タ';
			}
			case 'ヂ':
			{
				return 'チ';
			}
			case 'ヅ':
			{
				return 'ツ';
			}
			case 'デ':
			{
				return 'テ';
			}
			case 'ド':
			{
				return 'ト';
			}
			default:
			{
				return accentedChar;
			}
		}
	}

	/**Remove the diacritic from chars of Unicode block Latin 1*/
	protected char removeAccent(char accentedChar)
	{
		// Accented capitals and small letters both map to an unaccented capital, so 'é' and 'É'
		// each give 'E'.
		switch(accentedChar)
		{
			case 'À':
			case 'Á':
			case 'Â':
			case 'Ã':
			{
				return 'A';
			}
			case 'È':
			case 'É':
			case 'Ê':
			case 'Ë':
			{
				return 'E';
			}
			case 'Í':
			case 'Î':
			case 'Ï':
			{
				return 'I';
			}
			case 'Ó':
			case 'Ô':
			case 'Õ':
			case 'Ö':
			{
				return 'O';
			}
			case 'Ù':
			case 'Ú':
			case 'Û':
			case 'Ü':
			{
				return 'U';
			}
			case 'Ç':
			{
				return 'C';
			}
			case 'â':
			case 'á':
			case 'à':
			case 'ã':
			{
				return 'A';
			}
			case 'ê':
			case 'é':
			case 'è':
			case 'ë':
			{
				return 'E';
			}
			case 'ï':
			case 'í':
			case 'î':
			{
				return 'I';
			}
			case 'ó':
			case 'ô':
			case 'õ':
			case 'ö':
			{
				return 'O';
			}
			case 'ú':
			case 'ù':
			case 'û':
			case 'ü':
			{
				return 'U';
			}
			case 'ç':
			{
				return 'C';
			}
			// Both forms become the capital 'Ñ', so the tilde is kept and an ñ never matches a
			// plain N.
			case 'ñ':
			case 'Ñ':
			{
				return 'Ñ';
			}
			case 'ÿ':
			case 'Ÿ':
			{
				return 'Y';
			}
			// Letters not listed, such as 'ø', are only uppercased and keep their mark, giving
			// 'Ø'.
			default:
			{
				return Character.toUpperCase(accentedChar);
			}
		}
	}
}
