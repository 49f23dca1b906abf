package com.fenbedex.android.motscaches;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenbedex.android.motscaches.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import dorvoVan.GrilleLettres;
import dorvoVan.Lettre;
import dorvoVan.Mot;
import dorvoVan.DorvoVan;

/**
 * Fragment principal qui affiche la liste des mots à trouver et la grille avec les lettres de la grille.
 */
public class DorvoVanFragment extends Fragment implements TextView.OnEditorActionListener {
	/**
	 * An alpha of 95 out of 255 is about 37 % opacity.
	 */
	public static final int TRANSLUCENT_WHITE = Color.argb(95, 255, 255, 255);
	/**
	 * This is static, so every instance shares it. resetGame, tryPlaceWord and the answer checks
	 * all write it.
	 */
	public static boolean solutionActive = false; // L'utilisateur peut inscrire la réponse

	// Données du puzzle: mots à chercher et grille de lettres
	private DorvoVan dorvoVan = null;
	// Conteneur général du puzzle
	private ScrollView verticalScroll = null;
	private HorizontalScrollView horizontalScroll = null;
	private CustomGrilleScrollView gridScroll = null;
	// Table layout qui contiendra la grille du puzzle et les cases de lettres
	TableLayout gridLayout = null;
	// Liste des mots qui apparaîtra dans le spinner avec ses cases à cocher
	ArrayList<Mot> mots = null;
	// Taille pour l'affichage des lettres
	float cellSize = 0;
	float letterTextSize = 0;
	// Marge de gauche de la grille
	float gridPaddingLeft;
	// Distance horizontale entre les colonnes: <code>gridHorizontalMargin</code>
	float gridHorizontalMargin;
	/**
	 * Saved once at creation and read by computeGridWidth.
	 */
	int orientation;
	private Typeface dyslexicTypeface;
	private Typeface lexendTypeface;

	/**
	 * Formate le début d'une chaîne de caractère en MAJUSCULE.
	 * 
	 * @param aString La chaîne à formater. Si elle est null, null est retourné.
	 * @return null ou une chaîne de caractères dont la première lettre est en majuscule.
	 * 
	 */
	public static String capitalize(String aString) {
		if (aString == null) {
			return aString;
		}
		String capInitial, restOfString;
		capInitial = aString.substring(0, 1).toUpperCase();
		restOfString = aString.substring(1);
		return capInitial + restOfString;
	}

	/**
	 * Moves the spinner back to the previous word still to find. It wraps to the last unfound
	 * word, then to the last word if none is left. Once the list is complete, every word is
	 * visited in order. The returned index is also passed to setEspacement.
	 */
	public int selectPreviousWord() {
		Spinner spinner = (Spinner) this.getView().findViewById(R.id.spinner_motàCocher);
		// The starting index comes from getNbMotsRestants, the same value used to restore the
		// spinner selection.
		int selectedWordIndex = dorvoVan.getNbMotsRestants();
		if (!dorvoVan.isListeComplete()) {
			// The loop steps back at least once. With 5 words, starting at 3, and words 2 and 1
			// found, it tries 2, 1 and 0, and stops at 0 if that word is unfound.
			do {
				selectedWordIndex--;
				if (selectedWordIndex < 0) {
					selectedWordIndex = -1;
					break;
				}
			} while (mots.get(selectedWordIndex).isFound());
			if (selectedWordIndex != -1) {
				spinner.setSelection(selectedWordIndex);
			} else { // Revenir au dernier mot non encore trouvé
				// The backward search from the end can land on the starting index again when it is
				// the only unfound word.
				for (int i = mots.size() - 1; i >= 0; i--) {
					if (!mots.get(i).isFound()) {
						selectedWordIndex = i;
						break;
					}
				}
				if (selectedWordIndex != -1) {
					spinner.setSelection(selectedWordIndex);
				} else { // aller au dernier mot
					// Reached only when every word is found while isListeComplete is still false.
					selectedWordIndex = dorvoVan.getNbMotsTotal() - 1;
					spinner.setSelection(selectedWordIndex);
				}
			}
		} else { // La solution est disponible. Pouvoir fouiller ses aditionnels en ordre.
			// In complete-list mode the index wraps from 0 to getNbMotsTotal() - 1.
			selectedWordIndex--;
			if (selectedWordIndex < 0) {
				selectedWordIndex = -1;
			}
			if (selectedWordIndex != -1) {
				spinner.setSelection(selectedWordIndex);
			} else { // aller au dernier mot
				selectedWordIndex = dorvoVan.getNbMotsTotal() - 1;
				spinner.setSelection(selectedWordIndex);
			}
		}
		// Every branch passes the new index here, so the model stays in step with the spinner.
		dorvoVan.setEspacement(selectedWordIndex);

		return selectedWordIndex;
	}

	/**
	 * Mirror of selectPreviousWord. It moves forward, wraps to the first unfound word, and falls
	 * back to index 0.
	 */
	public int selectNextWord() {
		Spinner spinner = (Spinner) this.getView().findViewById(R.id.spinner_motàCocher);
		int selectedWordIndex = dorvoVan.getNbMotsRestants();
		if (!dorvoVan.isListeComplete()) {
			do {
				selectedWordIndex++;
				// mots holds the getNbMotsTotal() words added in setupSpinner, so this bound and
				// the one in the complete-list branch match.
				if (selectedWordIndex >= mots.size()) {
					selectedWordIndex = -1;
					break;
				}
			} while (mots.get(selectedWordIndex).isFound());
			if (selectedWordIndex != -1) {
				spinner.setSelection(selectedWordIndex);
			} else { // aller au premier mot non trouvé
				for (int i = 0; i < mots.size(); i++) {
					if (!mots.get(i).isFound()) {
						selectedWordIndex = i;
						break;
					}
				}
				if (selectedWordIndex != -1) {
					spinner.setSelection(selectedWordIndex);
				} else { // tous les mots sont trouvés: aller au premier mot
					selectedWordIndex = 0;
					spinner.setSelection(selectedWordIndex);
				}
			}
		} else { // La solution est disponible. Pouvoir fouiller ses aditionnels en ordre.
			selectedWordIndex++;
			if (selectedWordIndex >= dorvoVan.getNbMotsTotal()) {
				selectedWordIndex = -1;
			}
			if (selectedWordIndex != -1) {
				spinner.setSelection(selectedWordIndex);
			} else { // aller au premier mot
				selectedWordIndex = 0;
				spinner.setSelection(selectedWordIndex);
			}
		}
		dorvoVan.setEspacement(selectedWordIndex);
		return selectedWordIndex;
	}

	/**
	 * Les <i>views</i> sont effacées au complet pour qu'elles ne restent pas inutilement en mémoire.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Tuer les liens de la mécanique Drag&Drop
		if (gridLayout != null) {
			for (int i = 0; i < gridLayout.getChildCount(); i++) {
				// buildGrid adds only TableRow children holding CustomTextViewLettre cells, so
				// both casts hold.
				TableRow row = (TableRow) gridLayout.getChildAt(i);
				for (int j = 0; j < row.getChildCount(); j++) {
					CustomTextViewLettre letter = (CustomTextViewLettre) row.getChildAt(j);
					letter.setOnDragListener(null);
					// Clears the back reference set by lettre.setVue(cell) in buildGrid. Without it the
					// Lettre kept in the model would still hold the view.
					letter.getDonnées().setVue(null);
				}
			}
		}
		if (verticalScroll != null) {
			// Liberation forcée de la mémoire pour le background
			if (verticalScroll.getBackground() != null)
				verticalScroll.getBackground().setCallback(null);

			// Supprimer toutes les <Views> dans la fenêtre
			int nbChildren = verticalScroll.getChildCount();
			for (int i = 0; i < nbChildren; i++) {
				View child = verticalScroll.getChildAt(i);
				if (child instanceof ViewGroup)
					((ViewGroup) child).removeAllViews();
			}
			verticalScroll.removeAllViews();
		}
		dorvoVan = null;
		gridScroll = null;
		verticalScroll = null;
		gridLayout = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		View rootView = getView().findViewById(R.id.grille_layout);
		rootView.requestFocus();
	}

	@Override
	public void onStart() {
		super.onStart();

		horizontalScroll = (HorizontalScrollView) getView().findViewById(R.id.horizontal_grille_scrollview);

		// This local shadows the field orientation, which keeps the value read at creation.
		int orientation = getResources().getConfiguration().orientation;
		// gridScroll is set only when the seal is valid, so this step is skipped otherwise.
		if (gridScroll != null)
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				gridScroll.setOrientation(LinearLayout.HORIZONTAL);
			} else {
				gridScroll.setOrientation(LinearLayout.VERTICAL);
			}

		Spinner motsÀCocherSpinner = (Spinner) getView().findViewById(R.id.spinner_motàCocher);
		motsÀCocherSpinner.setSelection(dorvoVan.getNbMotsRestants());
	}

	void setDorvoVan(DorvoVan dorvoVan) {
		this.dorvoVan = dorvoVan;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();

		gridPaddingLeft = getResources().getDimensionPixelSize(R.dimen.grid_paddingLeft);
		gridHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.grid_horizontal_margin);

		orientation = getResources().getConfiguration().orientation;

		// Les données des mots à chercher et de la grille de lettres sont encapsulées dans la classe {@link DorvoVan}
		dorvoVan = activity.getDorvoVan();
		if (dorvoVan.isSceauValide()) {
			mots = new ArrayList<Mot>();
			// solutionActive is static and shared by every instance. A stored solution that is not
			// empty turns it on.
			solutionActive = !dorvoVan.getSolution().isEmpty();

			AssetManager am = activity.getAssets();
			dyslexicTypeface = Typeface.createFromAsset(am, "fonts/OpenDyslexic-Bold.otf");
			lexendTypeface = Typeface.createFromAsset(am, "fonts/Lexend-SemiBold.ttf");

			// The typefaces loaded above must exist before buildGrid and updateSolutionViews apply
			// them, and mots must exist before setupSpinner fills it.
			updateTitle();
			buildGrid();
			updateSolutionViews();
			setupSpinner();

			// Activation des événements responsable du déplacement sur la grille de mots cachés.
			TableLayout gridLayout = (TableLayout) getView().findViewById(R.id.grilleLettres_layout);
			gridLayout.setOnTouchListener(activity);

			gridScroll = (CustomGrilleScrollView) getView().findViewById(R.id.view_grille_dorvovan);
			verticalScroll = (ScrollView) getView().findViewById(R.id.vertical_grille_scrollview);
			if (gridScroll != null) {
				gridScroll.setData(dorvoVan.getGrille(), activity);
			}

			// Dimensions de l'écran (non utilisées)
			int heightPixels = getResources().getDisplayMetrics().heightPixels;
			int widthPixels = getResources().getDisplayMetrics().widthPixels;
			float scale = getResources().getDisplayMetrics().density;
		}
	}

	/**
	 * Vérifie si le mot sélectionné dans le spinner est trouvé dans la grille et rafraîchit le spinner.
	 */
	public void checkWord(Mot st) {
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		Spinner motsÀCocher_spinner = (Spinner) getView().findViewById(R.id.spinner_motàCocher);

		// An empty converted value does nothing, not even a spinner refresh.
		if (st.getConvertedValue().isEmpty()) {
		} else {
			boolean motTrouvé = tryPlaceWord(st);
			if (motTrouvé) {
				// This holds getNbMotsPlaces, the number of placed words. While it is below the
				// total and auto-advance is on with no conjugation, the selection moves forward
				// instead of only refreshing.
				int nbMotsPlaces = dorvoVan.getNbMotsPlaces();
				int totalMots = dorvoVan.getNbMotsTotal();
				if (nbMotsPlaces < totalMots) {
					if (activity.isAutoNextWord() && !dorvoVan.hasConjugaison()) { // Avancer au prochain mot
						this.selectNextWord();
					} else { // le mot est trouvé. rafraîchir l'affichage
						((DorvoVanAdapter) motsÀCocher_spinner.getAdapter()).notifyDataSetChanged();
					}
				} else {
					((DorvoVanAdapter) motsÀCocher_spinner.getAdapter()).notifyDataSetChanged();
				}
				// The message is sent only when a word was placed. The activity's handler
				// identifies it by the "WORD_CHECKED" value under the "yo" key.
				Message msg = activity.getHandler().obtainMessage();
				Bundle b = new Bundle();
				b.putString("yo", "WORD_CHECKED"); // string qui sera dans le message pour identifier les opérations
				msg.setData(b);
				activity.getHandler().sendMessage(msg);
			} else {
				// le mot n'est pas trouvé. rafraîchir l'affichage
				((DorvoVanAdapter) motsÀCocher_spinner.getAdapter()).notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the word at index getNbMotsRestants. true gives the converted value in lower case,
	 * false the raw value.
	 */
	public String getCurrentWord(boolean converted) {
		int displayWordIndex = dorvoVan.getNbMotsRestants();
		Mot motrecherché = mots.get(displayWordIndex);
		if (converted) {
			return motrecherché.getConvertedValue().toLowerCase();
		}
		return motrecherché.getRawValue();
	}

	/**
	 * Matches the letters selected on the grid against the word list, first as read and then
	 * reversed, and returns the index or -1. For example, the selection "TAC" matches the word
	 * "CAT" only once reversed.
	 */
	public int findAndSelectWord() {
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		Spinner spinner = (Spinner) getView().findViewById(R.id.spinner_motàCocher);
		String selectedText = String.valueOf(dorvoVan.getCaracteresGrille());

		if (selectedText.length() > 0) {
			int foundIndex = -1;
			// Vérifier si le texte sélectionné correspond à l'un des mots cachés dans l'ordre
			for (int j = 0; j < mots.size(); j++) {
				Mot candidate = mots.get(j);
				// compareTo == 0 is an exact, case-sensitive match. The first match wins, so a
				// duplicate word resolves to its lowest index.
				if (candidate.getConvertedValue().compareTo(selectedText) == 0) { // a trouvé
					foundIndex = j;
					break;
				}
			}
			if (foundIndex != -1) {
				spinner.setSelection(foundIndex);
				dorvoVan.setEspacement(foundIndex);
				Mot mot = dorvoVan.getMot(foundIndex);
				mot.setSelected(true);
				dorvoVan.setNiveau(foundIndex);
				Handler handler = new Handler(activity.getMainLooper());
				// The selection task runs 400 ms later on the main looper, after the spinner and
				// the level have been set.
				handler.postDelayed(new MotSelectionTask(this, mot, activity), 400);
				return foundIndex;
			} else {
				// Vérifier si le mot à l'envers correspond à l'un des mots cachés.
				String selectedTextReversed = new StringBuffer(selectedText).reverse().toString();
				for (int j = 0; j < mots.size(); j++) {
					Mot candidate = mots.get(j);
					if (candidate.getConvertedValue().compareTo(selectedTextReversed) == 0) { // a trouvé
						foundIndex = j;
						break;
					}
				}
				if (foundIndex != -1) {
					spinner.setSelection(foundIndex);
					dorvoVan.setEspacement(foundIndex);
					Mot mot = dorvoVan.getMot(foundIndex);
					mot.setSelected(true);
					dorvoVan.setNiveau(foundIndex);
					Handler handler = new Handler(activity.getMainLooper());
					handler.postDelayed(new MotSelectionRunnable(this, mot, activity), 400);
					return foundIndex;
				} else {
					// With no match, the word at getNbMotsSecondaires loses its highlight and the
					// level goes back to 0.
					Mot selectedMot = dorvoVan.getMot(dorvoVan.getNbMotsSecondaires());
					selectedMot.setSelected(false); // retirer la surbrillance sur la liste
					dorvoVan.setNiveau(0); // remettre à zéro le niveau de surbrillance
					return foundIndex;
				}
			}
		}
		// Aucune lettre dans texte sélectionné
		else {
			Mot selectedMot = dorvoVan.getMot(dorvoVan.getNbMotsSecondaires());
			selectedMot.setSelected(false); // retirer la surbrillance
			dorvoVan.setNiveau(0); // remettre à zéro le niveau de surbrillance
			return -1;
		}
	}

	/**
	 * A sound plays only when the setting contains "internal". The ringtone is handed to the OK
	 * listener, and getRingtone may return null, hence the check before play. The other dialogs
	 * follow the same pattern.
	 */
	public void showSearchErrorDialog() {
		String btnOkText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.action_search);
		String msg = getResources().getString(R.string.text_erreur_recherche);
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialogBuilder.setIcon(R.drawable.ic_error);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(msg);
		String errorSound = activity.getErrorSound();
		if (errorSound.contains("internal")) {
			Uri notificationUriError = Uri.parse(errorSound);

			Ringtone defaultRingtoneError = RingtoneManager.getRingtone(activity.getApplicationContext(), notificationUriError);
			dialogBuilder.setPositiveButton(btnOkText, new RingtoneStopDialogListener(this, activity, defaultRingtoneError));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();

			if (activity.isSoundOn() && defaultRingtoneError != null) {
				defaultRingtoneError.play();
			}
		} else {
			dialogBuilder.setPositiveButton(btnOkText, new NoOpButtonListener(this));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();
		}
	}

	/**
	 * Same sound pattern as showSearchErrorDialog, for a wrong answer.
	 */
	public void showWrongSolutionDialog() { // AlertDialog
		String btnOkText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.action_solutionIncorrecte);
		String msg = getResources().getString(R.string.text_erreur_solution_mot_caché);
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialogBuilder.setIcon(R.drawable.ic_error);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(msg);
		String errorSound = activity.getErrorSound();
		if (errorSound.contains("internal")) {
			Uri notificationUriError = Uri.parse(errorSound);

			Ringtone defaultRingtoneError = RingtoneManager.getRingtone(activity.getApplicationContext(), notificationUriError);
			dialogBuilder.setPositiveButton(btnOkText, new WrongSolutionStopRingtoneListener(this, activity, defaultRingtoneError));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();

			if (activity.isSoundOn() && defaultRingtoneError != null) {
				defaultRingtoneError.play();
			}
		} else {
			dialogBuilder.setPositiveButton(btnOkText, new WrongSolutionOkListener(this));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();
		}
	}

	/**
	 * Intitialise le <code>CustomView</code> avec un ensemble de cases de lettres à placer dans un <code>TableRow</code>.
	 */
	public void buildGrid() {
		int nbrColonnes = dorvoVan.getNbColonnes();
		int nbrLignes = dorvoVan.getNbLignes();

		float gridScaleParam = 0;
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridScaleParam = dorvoVan.getGrilleParam2();
		} else { // paysage
			gridScaleParam = dorvoVan.getGrilleParam1();
		}

		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();

		gridLayout = (TableLayout) getView().findViewById(R.id.grilleLettres_layout);

		gridLayout.setClipChildren(false);
		gridLayout.setBackgroundColor(Lettre.COULEUR_GRIS_CLAIR);
		// Each TableRow j holds getNbLignes() cells, read as getLettre(j, i), so the table has
		// getNbColonnes() rows. computeGridWidth relies on this layout and uses getNbLignes() for
		// the width.
		for (int j = 0; j < nbrColonnes; j++) {
			TableRow row = new TableRow(activity.getApplication());
			row.setBackgroundColor(Color.TRANSPARENT);
			row.setClipChildren(false);
			row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < nbrLignes; i++) {
				CustomTextViewLettre cell = new CustomTextViewLettre(activity);
				Lettre lettre = dorvoVan.getLettre(j, i);
				cell.setDonnées(lettre);
				lettre.setVue(cell); // Définir la vue associée à cette lettre.

				cell.setClickable(true);
				cell.setLongClickable(true);

				/*
				 * Ajouter un DragListener à chaque case de lettre dans le puzzle. Ce listener permet de gérer le passage à
				 * travers les cases de la grille lors d'un événement drag&drop.
				 */
				cell.setOnDragListener(cell.dragListener);
				cell.setTextColor(Color.BLACK);
				cell.setGravity(Gravity.CENTER); // centrer le texte dans la TextView

				// The size is measured on the first cell only, and every later cell reuses
				// letterTextSize and cellSize. The dyslexia font gets 3 px less: a measured 30 px
				// becomes 27 px.
				if (j == 0 && i == 0) { // Calculer une seule fois la taille pour l'ensemble
					// des cellules.
					PointF letterSize = activity.computeLetterSize(gridScaleParam, cell);
					if (activity.isDyslexiaFont()) {
						letterTextSize = letterSize.x - 3;
					} else {
						letterTextSize = letterSize.x;
					}
					cellSize = letterSize.y;
				}

				// FIXME Autre implémentation possible ici à travers TextAppearanceSpan
				if (activity.isDyslexiaFont()) {
					cell.setTypeface(dyslexicTypeface, Typeface.BOLD);
				} else if (activity.isGridLocked()) {
					cell.setTypeface(lexendTypeface, Typeface.BOLD);
				} else {
					cell.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				}
				cell.setIncludeFontPadding(false); // définir la taille du texte en ignorant les marges
				cell.setText(lettre.getDisplayValue());
				// The size is given in pixels so the already computed value is not scaled again by
				// density.
				cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);

				row.addView(cell);

				// Définir le layout, comprenant les paramètres d'alignement et les marges explicites
				int hMargin = (int) (getResources().getDimensionPixelSize(R.dimen.grid_horizontal_margin) * gridScaleParam);
				int vMargin = (int) (getResources().getDimensionPixelSize(R.dimen.grid_vertical_margin) * gridScaleParam);
				// row.addView must come before this cast. The cell has no layout params until the
				// row gives it its default TableRow.LayoutParams, which extend MarginLayoutParams.
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cell.getLayoutParams();
				params.width = (int) (cellSize);
				params.height = (int) (cellSize);
				// Every cell gets a top and a left margin. The last cell of each row also gets a
				// right margin, and every cell of the last row also gets a bottom margin. With 3
				// cells per row and hMargin 4, a row has 4 horizontal gaps, which matches the (n +
				// 1) * hMargin term in computeGridWidth.
				if (i < dorvoVan.getNbLignes() - 1) {
					if (j < dorvoVan.getNbColonnes() - 1) {
						params.topMargin = vMargin;
					} else {
						params.topMargin = vMargin;
						params.bottomMargin = vMargin;
					}
					params.leftMargin = hMargin;
				} else { // dernière case de la rangée: ajouter aussi la marge de droite
					if (j < dorvoVan.getNbColonnes() - 1) {
						params.topMargin = vMargin;
					} else {
						params.topMargin = vMargin;
						params.bottomMargin = vMargin;
					}
					params.leftMargin = hMargin;
					params.rightMargin = hMargin;
				}
			}
			gridLayout.addView(row);
		}
	}

	// Boîte de dialogue de félicitations qui apparaît lorsque la solution est trouvée.
	public void showCongratulationsDialog() {
		String btnOkText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.action_félicitations);
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialogBuilder.setIcon(R.drawable.ic_warning);
		dialogBuilder.setTitle(title);
		String warningSound = activity.getWarningSound();
		if (warningSound.contains("internal")) {
			Uri notificationUriError = Uri.parse(warningSound);

			Ringtone defaultRingtoneError = RingtoneManager.getRingtone(activity.getApplicationContext(), notificationUriError);
			dialogBuilder.setPositiveButton(btnOkText, new StopRingtoneDialogClickListener(this, activity, defaultRingtoneError));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();

			if (activity.isSoundOn() && defaultRingtoneError != null) {
				defaultRingtoneError.play();
			}
		} else {
			dialogBuilder.setPositiveButton(btnOkText, new NoOpDialogClickListener(this));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();
		}
	}

	/**
	 * Détecte l'action <code>IME_ACTION_DONE</code> (6) générée lorsqu'on appuie sur la touche <i>Entrée</i> ou la touche <i>Ok</i> du clavier
	 * virtuel, puis vérifie la solution proposée.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// The answer is compared only once every word is placed.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (dorvoVan.getNbMotsPlaces() >= dorvoVan.getNbMotsTotal()) {
				SolutionEditText proposéSolution_editText = (SolutionEditText) getView().findViewById(R.id.text_solution);
				String proposéSolution = proposéSolution_editText.getText().toString();

				// Retirer les espaces dans la chaîne à la fin. Sinon on n'aurait pas une correspondance
				// parfaite lors de la comparaison.
				if (proposéSolution.endsWith(" ")) {
					proposéSolution = proposéSolution.trim();
				}
				// The typed answer is normalized before the comparison. The raw value, trimmed as
				// above, is what setSolution stores.
				Mot solutionMot = new Mot(proposéSolution, true);
				solutionMot.toUpperNormalized();

				final String expectedSolution = dorvoVan.getTexteGrille();
				// Comparaison insensible à la case
				if (solutionMot.getConvertedValue().equalsIgnoreCase(expectedSolution)) {
					// Redonner le focus à la grille
					View rootView = getView().findViewById(R.id.grille_layout);
					rootView.requestFocus();
					// Masquer le clavier virtuel
					InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(proposéSolution_editText.getWindowToken(), 0);
					// Afficher solution correcte sur la grille
					dorvoVan.setSolution(solutionMot.getRawValue());
					updateSolutionViews();
					// Afficher la boîte de dialogue comme quoi on a réussi.
					showCongratulationsDialog();
					// Returning true consumes the action. The other paths return false and let the
					// keyboard's default handling run.
					return true;
				} else { // Solution incorrecte.
					// Rappeler la boîte de dialogue indiquant une solution incorrecte.
					showWrongSolutionDialog();
					// Réafficher le clavier virtuel
					InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(proposéSolution_editText, 0);
					return true;
				}
			} else {
				this.showNotAllWordsFoundDialog();
				solutionActive = false;
			}
		}
		return false;
	}

	/**
	 * Same sound pattern as showSearchErrorDialog, shown while some words are still unplaced.
	 */
	public void showNotAllWordsFoundDialog() { // AlertDialog
		String btnOkText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.action_solutionner);
		String msg = getResources().getString(R.string.text_mots_pas_tous_trouvés);
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialogBuilder.setIcon(R.drawable.ic_error);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(msg);
		String errorSound = activity.getErrorSound();
		if (errorSound.contains("internal")) {
			Uri notificationUriError = Uri.parse(errorSound);

			Ringtone defaultRingtoneError = RingtoneManager.getRingtone(activity.getApplicationContext(), notificationUriError);
			dialogBuilder.setPositiveButton(btnOkText, new StopRingtoneOnClickListener(this, activity, defaultRingtoneError));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();

			if (activity.isSoundOn() && defaultRingtoneError != null) {
				defaultRingtoneError.play();
			}
		} else {
			dialogBuilder.setPositiveButton(btnOkText, new NoOpClickListener(this));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();
		}
	}

	/**
	 * Same sound pattern as showSearchErrorDialog, using the warning sound.
	 */
	public void showSubmitSolutionDialog() {
		String btnOkText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.action_inscrivezSolution);
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialogBuilder.setIcon(R.drawable.ic_warning);
		dialogBuilder.setTitle(title);
		String warningSound = activity.getWarningSound();
		if (warningSound.contains("internal")) {
			Uri notificationUriError = Uri.parse(warningSound);

			Ringtone defaultRingtoneError = RingtoneManager.getRingtone(activity.getApplicationContext(), notificationUriError);
			dialogBuilder.setPositiveButton(btnOkText, new RingtoneStopClickListener(this, activity, defaultRingtoneError));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();

			if (activity.isSoundOn() && defaultRingtoneError != null) {
				defaultRingtoneError.play();
			}
		} else {
			dialogBuilder.setPositiveButton(btnOkText, new NoOpDialogListener(this));
			final AlertDialog warningDialog = dialogBuilder.create();
			warningDialog.show();
		}
	}

	/**
	 * Met à jour les éléments concernant les solution du puzzle qui ne s'affiche pas dans la grille.
	 */
	public void updateSolutionViews() {
		float textSize = getResources().getDimensionPixelSize(R.dimen.textSize);
		float titleTextSize = getResources().getDimensionPixelSize(R.dimen.titre_textSize);
		float buttonTextSize = getResources().getDimensionPixelSize(R.dimen.button_textSize);

		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();

		float gridScaleParam = 0;
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridScaleParam = dorvoVan.getGrilleParam2();
		} else { // paysage
			gridScaleParam = dorvoVan.getGrilleParam1();
		}
		TextView label_solution_textView = (TextView) getView().findViewById(R.id.label_solution);
		SolutionEditText solution_editText = (SolutionEditText) getView().findViewById(R.id.text_solution);
		solution_editText.motsCachesFragment = this;
		solution_editText.planche = dorvoVan;

		if (label_solution_textView != null) {
			label_solution_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * gridScaleParam);
		}

		if (solution_editText != null) {
			String solution = dorvoVan.getSolution();
			String shownSolution = "";
			// The static flag GrilleLettres.minuscules picks lower case for the shown solution,
			// otherwise upper case.
			if (GrilleLettres.minuscules) {
				shownSolution = solution.toLowerCase();
			} else {
				shownSolution = solution.toUpperCase();
			}

			if (activity.isDyslexiaFont()) {
				solution_editText.setTypeface(dyslexicTypeface, Typeface.BOLD);
				solution_editText.setIncludeFontPadding(false); // définir la taille du texte en ignorant les marges
			} else if (activity.isGridLocked()) {
				solution_editText.setTypeface(lexendTypeface, Typeface.BOLD);
			} else {
				solution_editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			}
			solution_editText.setText(shownSolution);
			solution_editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * gridScaleParam);
			solution_editText.setShadowLayer(25, 0, 0, Color.WHITE);
			solution_editText.setSingleLine();

			// setOnEditorActionListener replaces any earlier listener, so repeated calls do not
			// stack.
			solution_editText.setOnEditorActionListener(this);
		}

		Button effacerButton_button = (Button) getView().findViewById(R.id.button_effacer);
		if (effacerButton_button != null) {
			// The size is the dimension minus 4 px, then scaled: 20 px at a scale of 1.5 gives 24
			// px.
			effacerButton_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 4) * gridScaleParam);
		}
		Button solutionButton_button = (Button) getView().findViewById(R.id.button_solution);
		if (solutionButton_button != null) {
			solutionButton_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 4) * gridScaleParam);
			// The solution button is enabled only once the placed count reaches the total.
			if (dorvoVan.getNbMotsPlaces() >= dorvoVan.getNbMotsTotal()) {
				solutionButton_button.setEnabled(true);
			} else {
				solutionButton_button.setEnabled(false);
			}
		}
		Button loupeButton_button = (Button) getView().findViewById(R.id.button_loupe_solution);
		if (loupeButton_button != null) {
			loupeButton_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 4) * gridScaleParam);
			// The magnifier button is enabled once a solution is stored.
			if (!dorvoVan.getSolution().isEmpty()) {
				loupeButton_button.setEnabled(true);
			} else {
				loupeButton_button.setEnabled(false);
			}
		}
	}

	/**
	 * Initialise le titre du puzzle dans la vue.
	 */
	public void updateTitle() {
		TextView titreMotCaché_text = (TextView) getView().findViewById(R.id.text_titreMotCaché);
		final float titreTextSize = getResources().getDimensionPixelSize(R.dimen.titre_textSize);
		titreMotCaché_text.setText(dorvoVan.getTitre());
		titreMotCaché_text.setShadowLayer(25, 2, 2, Color.WHITE);
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			titreMotCaché_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, titreTextSize * dorvoVan.getGrilleParam2());
		} else { // Landscape
			titreMotCaché_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, titreTextSize * dorvoVan.getGrilleParam1());
		}
	}

	/**
	 * Simplement pour remettre des valeurs par défaut dans la grille.
	 */
	public void resetGame() {

		solutionActive = false;

		String solution = dorvoVan.getGrilleAffichage(false);
		dorvoVan.setSolution(solution);
		for (int i = 0; i < dorvoVan.getNbMotsTotal(); i++) {
			Mot m1 = dorvoVan.getMot(i);
			if (m1.isSelected()) {
				m1.setSelected(false);
			}
			if (m1.isFound()) {
				m1.setFound(false);
				dorvoVan.marquerMot(false, m1);
				// return to default view
				m1.clearOccurrenceStates();
			}
		}
		for (int x = 0; x < dorvoVan.getNbColonnes(); x++) {
			for (int y = 0; y < dorvoVan.getNbLignes(); y++) {
				// x runs over getNbColonnes and y over getNbLignes, the same (column, line) order
				// as getLettre(j, i) in buildGrid.
				dorvoVan.demarquerLettre(x, y, false);
				dorvoVan.marquerLettre(x, y, false);
				dorvoVan.getLettre(x, y).clearMotsTrouves();
			}
		}
		updateSolutionViews();

		// Refresh spinner
		Spinner spinnerMotsÀCocher = (Spinner) getView().findViewById(R.id.spinner_motàCocher);
		((DorvoVanAdapter) spinnerMotsÀCocher.getAdapter()).clearChecked();
		spinnerMotsÀCocher.setSelection(0);
	}

	/**
	 * Width of the letter grid in pixels, computed from the same values buildGrid uses.
	 */
	public float computeGridWidth() {
		float scaledMargin = 0;
		// This reads the orientation saved at creation, while the other methods read the current
		// configuration.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			scaledMargin = gridHorizontalMargin * dorvoVan.getGrilleParam2();
		} else { // paysage
			scaledMargin = gridHorizontalMargin * dorvoVan.getGrilleParam1();
		}
		int hMargin = (int) (scaledMargin);
		// Largeur de la grille = nombre de marges de chaque côté de chaque case + le nombre de cases * la largeur d'une case + 2 * padding.
		float gridWidth = (gridPaddingLeft + gridPaddingLeft) + dorvoVan.getNbLignes() * cellSize + (dorvoVan.getNbLignes() + 1) * hMargin;

		return gridWidth;
	}

	/**
	 * The search term comes first from the intent extra "...Recherche.<word>". When the grid is
	 * locked it comes next from the property "Recherche.<word>", and otherwise it is the word
	 * itself.
	 */
	public void openSearch() {
		final AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		final Intent intent = activity.getIntent();
		String dictionary_search_url = activity.getDictionaryUrl();
		String user_dictionary_url = activity.getUserDictionaryUrl();
		String default_user_dictionary = activity.getDefaultUserDictionary();
		// Cela permettrait de référencer le mot cherché dans la propriété, par exemple :
		// <line namespace='com.fenbedex.android.motscaches' key='Recherche.pur'>pur_(électricité)</line>
		// pour que la recherche fonctionne bien sur les sites francophones
		String currentWord = getCurrentWord(false);
		// Le dictionnaire en ligne avec lequel la recherche doit possiblement se faire spécifiquement
		String specialWord = intent.getStringExtra("com.fenbedex.android.motscaches.Recherche." + currentWord);
		if (specialWord == null) {
			if (activity.isGridLocked()) {
				specialWord = MainActivity.settings.getProperty("Recherche." + currentWord);
				if (specialWord == null) {
					specialWord = currentWord;
				}
			} else {
				specialWord = currentWord;
			}
		} else if (!activity.isWikipediaDictionary() && !activity.isGridLocked()) {
			if (activity.isGridLocked()) {
				specialWord = MainActivity.settings.getProperty("Recherche." + currentWord);
				if (specialWord == null) {
					specialWord = currentWord;
				}
			} else {
				specialWord = currentWord;
			}
		}
		showDefinitionToast(currentWord);

		// With the grid locked, the user dictionary URL is used, and the term is capitalized for
		// Vikidia. Otherwise the search URL is used.
		Uri uri = Uri.parse(activity.isGridLocked() ? user_dictionary_url + (activity.isVikidiaDictionary() ? capitalize(specialWord) : specialWord) :
				dictionary_search_url + specialWord);
		// Ouvrir le navigateur dans Activity. Fenêtre de l'application Android passe dans
		// l'arrière-plan et le navigateur vient à l'avant plan. Bouton du retour sur le téléphone
		// Android permet de revenir dans l'application.
		if (activity.isArcDevice()) {
			Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
			PackageManager pm = activity.getPackageManager();
			// Essayer de trouver si un navigateur Web approprié existe sur le terminal Android.
			int flags = PackageManager.MATCH_DEFAULT_ONLY;
			List<ResolveInfo> list = pm.queryIntentActivities(mIntent, flags);
			boolean isIntentSafe = list.size() > 0;
			if (isIntentSafe) {
				startActivity(mIntent); // Chrome ou navigateur approprié
			} else {
			}
		} else
		// Ouvrir si possible Chrome dans Activity. Fenêtre de l'application Android passe dans
		// l'arrière-plan et le navigateur vient à l'avant plan. Bouton du retour sur le téléphone
		// Android permet de revenir dans l'application.
		{
			openUrl(uri);
		}
	}

	public void openDictionary() {
		final AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		String dictionaryTranslationUrl = activity.getTranslationDictionaryUrl();

		String currentWord = getCurrentWord(false);
		showTranslationToast(currentWord);
		Mot selectedMot = activity.getSelectedMot();
		// A conjugated verb uses its display text instead of the current word.
		Uri uri = Uri.parse(dictionaryTranslationUrl + (selectedMot != null && selectedMot.isVerbeConjugue() ? selectedMot.getDisplayText() : currentWord));
		// Ouvrir Chrome dans Activity. Fenêtre de l'application Android passe dans l'arrière-plan et Chrome vient à l'avant plan. Bouton du retour
		// sur le téléphone Android permet de revenir dans l'application.
		if (activity.isArcDevice()) {
			Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
			PackageManager pm = activity.getPackageManager();
			// Essayer de trouver si un navigateur Web approprié existe sur le terminal Android.
			int flags = PackageManager.MATCH_DEFAULT_ONLY;
			List<ResolveInfo> list = pm.queryIntentActivities(mIntent, flags);
			boolean isIntentSafe = list.size() > 0;
			if (isIntentSafe) {
				startActivity(mIntent); // Chrome ou navigateur approprié
			}
		} else
		// Ouvrir si possible Chrome dans Activity. Fenêtre de l'application Android passe dans l'arrière-plan et Chrome vient à l'avant plan. Bouton du retour
		// sur le téléphone
		// Android permet de revenir dans l'application.
		{
			openUrl(uri);
		}
	}

	/**
	 * Same as openSearch, but with the stored solution in lower case as the word.
	 */
	public void openSearchReversed() {
		final AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		final Intent intent = activity.getIntent();
		String dictionary_search_url = activity.getDictionaryUrl();
		String user_dictionary_url = activity.getUserDictionaryUrl();
		String default_user_dictionary = activity.getDefaultUserDictionary();
		// Afin de pouvoir référencer dans le code les mots qui se trouvent dans le fichier de propriétés
		String solution = dorvoVan.getSolution().toLowerCase();
		// Cela permettrait de référencer le mot cherché dans la propriété, par exemple :
		// <line namespace='com.fenbedex.android.motscaches' key='Recherche.pur'>pur_(électricité)</line>
		// pour que la recherche fonctionne bien sur les sites francophones
		String specialWord = intent.getStringExtra("com.fenbedex.android.motscaches.Recherche." + solution);
		if (specialWord == null) {
			if (activity.isGridLocked()) {
				specialWord = MainActivity.settings.getProperty("Recherche." + solution);
				if (specialWord == null) {
					specialWord = solution;
				}
			} else {
				specialWord = solution;
			}
		} else if (!activity.isWikipediaDictionary() && !activity.isGridLocked()) {
			if (activity.isGridLocked()) {
				specialWord = MainActivity.settings.getProperty("Recherche." + solution);
				if (specialWord == null) {
					specialWord = solution;
				}
			} else {
				specialWord = solution;
			}
		}

		showDefinitionToast(solution);

		Uri uri = Uri.parse(activity.isGridLocked() ? user_dictionary_url + (activity.isVikidiaDictionary() ? capitalize(specialWord) : specialWord) :
				dictionary_search_url + specialWord);
		// Ouvrir le navigateur dans Activity. Fenêtre de l'application Android passe dans l'arrière-plan et le navigateur vient à l'avant plan. Bouton du retour
		// sur le téléphone
		// Android permet de revenir dans l'application.
		if (activity.isArcDevice()) {
			Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
			PackageManager pm = activity.getPackageManager();
			// Essayer de trouver si un navigateur Web approprié existe sur le terminal Android.
			int flags = PackageManager.MATCH_DEFAULT_ONLY;
			List<ResolveInfo> list = pm.queryIntentActivities(mIntent, flags);
			boolean isIntentSafe = list.size() > 0;
			if (isIntentSafe) {
				startActivity(mIntent); // Chrome ou navigateur approprié
			} else {
			}
		} else
		// Ouvrir si possible Chrome dans Activity. Fenêtre de l'application Android passe dans l'arrière-plan et le navigateur vient à l'avant plan. Bouton du
		// retour sur le téléphone Android permet de revenir dans l'application.
		{
			openUrl(uri);
		}
	}

	/**
	 * Configuration du spinner utilisé pour choisir le mot parmi la liste des mot cachés. À partir de la liste de mots (ArrayList) du modèle.
	 */
	public void setupSpinner() {
		float gridScaleParam = 0;
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridScaleParam = dorvoVan.getGrilleParam2();
		} else { // paysage
			gridScaleParam = dorvoVan.getGrilleParam1();
		}

		// Réinitialiser les mots du puzzle.
		dorvoVan.reinitialiserMots();
		// Remplir la liste des mots du spinner.
		for (int i = 0; i < dorvoVan.getNbMotsTotal(); i++) {
			Mot mot = dorvoVan.getMot(i);
			mots.add(mot);
		}

		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();

		float buttonTextSize = getResources().getDimensionPixelSize(R.dimen.button_textSize);
		Button translate_button = (Button) getView().findViewById(R.id.button_traduireMot);
		// English labels get 6 px less instead of 4.
		if (activity.getAppLanguage().equalsIgnoreCase("en")) {
			translate_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 6) * gridScaleParam);
		} else {
			translate_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 4) * gridScaleParam);
		}
		Button prev_button = (Button) getView().findViewById(R.id.button_motPrécédent);
		prev_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 2) * gridScaleParam);
		Button next_button = (Button) getView().findViewById(R.id.button_motSuivant);
		next_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 2) * gridScaleParam);
		Button loupe_button = (Button) getView().findViewById(R.id.button_loupe);
		loupe_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (buttonTextSize - 4) * gridScaleParam);

		Spinner wordSelection_spinner = (Spinner) getView().findViewById(R.id.spinner_motàCocher);
		// The adapter shares the mots list, so changes to a Mot show after notifyDataSetChanged.
		ArrayAdapter<Mot> adapter = new DorvoVanAdapter(activity, mots, dorvoVan.getGrille());
		adapter.setDropDownViewResource(R.layout.spinner_rowlayout);
		wordSelection_spinner.setAdapter(adapter);
		wordSelection_spinner.setOnItemSelectedListener(activity);
		int currentWordIndex = dorvoVan.getNbMotsRestants();
		Mot currentMot = dorvoVan.getMot(currentWordIndex);
		// With auto-advance on, a word already found makes the selection jump to the next unfound
		// word.
		if (activity.isAutoNextWord() && !dorvoVan.hasConjugaison()) {
			if (!currentMot.isFound()) {
				wordSelection_spinner.setSelection(currentWordIndex);
			} else { // Avancer au prochain mot
				selectNextWord();
			}
		} else { // Toujours garder le curseur au même endroit.
			wordSelection_spinner.setSelection(currentWordIndex);
		}
	}

	/**
	 * Affiche la solution de la grille si tous les mots ont été trouvés, sinon avertit l'utilisateur.
	 */
	public void showSolution() {
		((DorvoVanAdapter) ((Spinner) getView().findViewById(R.id.spinner_motàCocher)).getAdapter()).notifyDataSetChanged();
		if (dorvoVan.getNbMotsPlaces() < dorvoVan.getNbMotsTotal()) {
			showNotAllWordsFoundDialog();
			solutionActive = false;
		} else {
			getView().findViewById(R.id.grille_layout).requestFocus();
			EditText solution_editText = (SolutionEditText) getView().findViewById(R.id.text_solution);
			// Masquer le clavier virtuel
			InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(solution_editText.getWindowToken(), 0);
			String solution = dorvoVan.getGrilleAffichage(true);
			dorvoVan.setSolution(solution);
			updateSolutionViews();
			showCongratulationsDialog();
		}
	}

	/**
	 * Fait défiler la grille dans la direction du glisser-déposer.
	 */
	public void scrollGrid(GrilleLettres.DirectionDrag direction, int dx, int dy) {
		switch (direction) {
			case GAUCHE:
				horizontalScroll.smoothScrollBy(-dx, 0);
				break;
			case DROITE:
				horizontalScroll.smoothScrollBy(dx, 0);
				break;
			case HAUT:
				verticalScroll.smoothScrollBy(0, -dy);
				break;
			case BAS:
				verticalScroll.smoothScrollBy(0, dy);
				break;
			case DIAG_DROITE_BAS:
				horizontalScroll.smoothScrollBy(dx, 0);
				verticalScroll.smoothScrollBy(0, dy);
				break;
			case DIAG_DROITE_HAUT:
				horizontalScroll.smoothScrollBy(dx, 0);
				verticalScroll.smoothScrollBy(0, -dy);
				break;
			case DIAG_GAUCHE_BAS:
				horizontalScroll.smoothScrollBy(-dx, 0);
				verticalScroll.smoothScrollBy(0, dy);
				break;
			case DIAG_GAUCHE_HAUT:
				horizontalScroll.smoothScrollBy(-dx, 0);
				verticalScroll.smoothScrollBy(0, -dy);
				break;
			default:
				break;
		}
	}

	// Position à l'écran du conteneur vertical de la grille
	public void getGridLocationOnScreen(int[] location) {
		// The array is left untouched when verticalScroll is null.
		if (verticalScroll != null) {
			verticalScroll.getLocationOnScreen(location);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_grille, container, false);
	}

	public void openUrl(Uri uri) {
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		Intent mIntent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).setType("text/plain")
				.setData(Uri.fromParts("https", "", null));

		// From API 30, default-only matches are tried first, then MATCH_ALL. The first package
		// found gets the real URI. With no match, a plain VIEW intent is started.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
			if (list.size() == 0) {
				// Toutes les activités pouvant ouvrir une page internet
				list = activity.getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_ALL);
			}
			if (list.size() > 0) {
				// Il peut y avoir plus d'un module pour ouvrir les pages internet: prendre le premier.
				mIntent.setPackage(list.get(0).activityInfo.packageName);
				mIntent.setData(uri);
				activity.startActivity(mIntent);
			} else {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} else {
			// Below API 30 only the package set here is tried, and if it is absent the search
			// error dialog is shown.
			mIntent = new Intent(Intent.ACTION_VIEW, uri);
			mIntent.setPackage("com.android.chrome");
			mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PackageManager pm = activity.getPackageManager();
			int flags = PackageManager.MATCH_DEFAULT_ONLY;
			List<ResolveInfo> list = pm.queryIntentActivities(mIntent, flags);
			boolean isIntentSafe = list.size() > 0;
			// Ouvre Chrome
			if (isIntentSafe) {
				activity.startActivity(mIntent);
			} else {
				showSearchErrorDialog();
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	// Faire ici apparaître dans un petit encadré horizontal la traduction du mot sélectionné dans le spinner.
	protected void showTranslationToast(String text) {
		// Get the layout inflater
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout_mot_recherche, (ViewGroup) getView().findViewById(R.id.toast_layout_rechercher_mot_root));

		Resources resources = getActivity().getResources();
		float textSize = resources.getDimension(R.dimen.button_textSize);
		TextView textMotCoché = (TextView) layout.findViewById(R.id.text_motCoché);
		String translate_prefixe = activity.getResources().getString(R.string.text_traduction_de) + " ";
		text = translate_prefixe + text;
		textMotCoché.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		textMotCoché.setText(text);
		// The scale is always getGrilleParam2, whatever the orientation.
		textMotCoché.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * dorvoVan.getGrilleParam2());
		int horizontalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.grid_checkbox_horizontal_padding);
		int verticalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.grid_checkbox_vertical_padding);

		textMotCoché.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		ImageView iconMotRecherché = (ImageView) layout.findViewById(R.id.icon_motRecherché);
		iconMotRecherché.setAdjustViewBounds(true);
		iconMotRecherché.setImageResource(R.drawable.ic_translate_black);

		Toast toast = new Toast(activity);
		toast.setGravity(Gravity.TOP, 0, 50);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// Vérifie si les lettres sélectionnées dans la grille forment le mot et le marque comme trouvé.
	boolean tryPlaceWord(Mot mot) {
		boolean sucessfulOperation = false;
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		Lettre[] lettres = dorvoVan.getLettresGrille();
		boolean grilleSelectionnée = false;
		// A word already found skips verifierLettres and is only unselected. In that case trouvé
		// stays false, so the method returns false.
		if (mot.isFound()) {
			grilleSelectionnée = true;
		} else {
			grilleSelectionnée = dorvoVan.verifierLettres(lettres);
		}
		if (grilleSelectionnée && mot != null) {
			boolean trouvé = false;
			char[] motSelectionnéChArray = null;
			if (mot.isFound()) {
				trouvé = false;
				mot.setSelected(false);
			} else {
				motSelectionnéChArray = mot.getConvertedChars();
				trouvé = dorvoVan.verifierCaracteres(motSelectionnéChArray, lettres);
			}
			// La grille contient le mot horizontalement, verticalement ou sur une diagonale.
			boolean motSelectionnéContientMotHoriz = false;
			boolean motSelectionnéContientMotVert = false;
			boolean motSelectionnéContientMotDiag = false;
			// The search tries horizontal, then vertical, then diagonal, and the first success
			// wins. On success the drag statics are cleared so the next drag starts with no start
			// or end letter.
			if (trouvé) {
				// Rechercher horizontalement.
				motSelectionnéContientMotHoriz = dorvoVan.rechercherMotHorizPuis(mot, lettres, 0);
				if (motSelectionnéContientMotHoriz) { // Si le mot a été trouvé
					mot.setFound(true);
					mot.setSelected(false); // remettre le mot non surligné
					sucessfulOperation = true;
					showFoundWordToast(mot);
					CustomTextViewLettre.previousLettre = null;
					CustomTextViewLettre.currentLettre = null;
					GrilleLettres.lettreDebut = null;
					GrilleLettres.lettreFin = null;
				} else {
					// Rechercher verticalement
					motSelectionnéContientMotVert = dorvoVan.rechercherMotVertPuis(mot, lettres, 0);
					if (motSelectionnéContientMotVert) {
						mot.setFound(true);
						mot.setSelected(false); // remettre le mot non surligné
						sucessfulOperation = true;
						showFoundWordToast(mot);
						CustomTextViewLettre.previousLettre = null;
						CustomTextViewLettre.currentLettre = null;
						GrilleLettres.lettreDebut = null;
						GrilleLettres.lettreFin = null;
					} else {
						// Rechercher diagonalement
						motSelectionnéContientMotDiag = dorvoVan.rechercherMotDiagPuis(mot, lettres, 0);
						if (motSelectionnéContientMotDiag) {
							mot.setFound(true);
							mot.setSelected(false); // remettre le mot non surligné
							sucessfulOperation = true;
							showFoundWordToast(mot);
							CustomTextViewLettre.previousLettre = null;
							CustomTextViewLettre.currentLettre = null;
							GrilleLettres.lettreDebut = null;
							GrilleLettres.lettreFin = null;
						}
					}
				}
			}

			// This runs whenever the grid selection passed verification, whether or not the word
			// was placed. Once every word is placed, solution mode turns on and focus goes to the
			// answer field. Otherwise the stored solution is rebuilt with
			// getGrilleAffichage(false).
			if (dorvoVan.getNbMotsPlaces() >= dorvoVan.getNbMotsTotal()) {
				String solution = dorvoVan.getGrilleAffichage(true);
				solutionActive = true;
				Button solutionBtn = (Button) this.getView().findViewById(R.id.button_solution);
				solutionBtn.setEnabled(true);
				SolutionEditText proposéSolution_editText = (SolutionEditText) getView().findViewById(R.id.text_solution);
				proposéSolution_editText.requestFocus();
			} else {
				solutionActive = false;
				View rootView = getView().findViewById(R.id.grille_layout);
				rootView.requestFocus();
				String solution = dorvoVan.getGrilleAffichage(false);
				dorvoVan.setSolution(solution);
				updateSolutionViews();
			}
		}

		return sucessfulOperation;
	}

	// Afficher le mot trouvé dans un message toast en bas de l'écran.
	protected void showFoundWordToast(Mot mot) {

		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		if (activity.isAutoNextWord() && !dorvoVan.hasConjugaison()) {
			float heightPixels = getResources().getDisplayMetrics().heightPixels;
			float densityPixels = getResources().getDisplayMetrics().density;
			int orientation = getResources().getConfiguration().orientation;

			final int THRESHOLD = 320;

			// The toast shows only with auto-advance on and no conjugation, in portrait, or in
			// landscape under 320 dp of height. 720 px at density 2.0 is 360 dp, so no toast.
			if (orientation == Configuration.ORIENTATION_PORTRAIT || (orientation == Configuration.ORIENTATION_LANDSCAPE && heightPixels / densityPixels < THRESHOLD)) {
				LayoutInflater inflater = activity.getLayoutInflater();
				View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) getView().findViewById(R.id.toast_layout_root));

				Resources resources = getActivity().getResources();
				float textSize = resources.getDimension(R.dimen.button_textSize);
				TextView textMotCoché = (TextView) layout.findViewById(R.id.text_motCoché);
				textMotCoché.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				textMotCoché.setText(mot.getPlainValue());
				textMotCoché.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * dorvoVan.getGrilleParam2());
				int horizontalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.grid_checkbox_horizontal_padding);
				int verticalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.grid_checkbox_vertical_padding);
				textMotCoché.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
				ImageView iconMotCoché = (ImageView) layout.findViewById(R.id.icon_motCoché);
				// Permet de scaler une image sans distortion.
				iconMotCoché.setAdjustViewBounds(true);
				iconMotCoché.setImageResource(R.drawable.checked_noir);
				// The icon is bounded to one line of text in both directions.
				int lineHeight = textMotCoché.getLineHeight();
				iconMotCoché.setMinimumHeight(lineHeight);
				iconMotCoché.setMinimumWidth(lineHeight);
				iconMotCoché.setMaxHeight(lineHeight);
				iconMotCoché.setMaxWidth(lineHeight);

				Toast toast = new Toast(activity);
				toast.setGravity(Gravity.BOTTOM, 0, 50);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);

				toast.show();
			}
		}

		String SPOKABLE_WORD = activity.getFoundWordSound();
		if (SPOKABLE_WORD.contains("internal")) {
			Uri notificationUridwWord = Uri.parse(SPOKABLE_WORD);
			Ringtone defaultRingtonedWord = RingtoneManager.getRingtone(activity.getApplicationContext(), notificationUridwWord);
			if (activity.isSoundOn() && defaultRingtonedWord != null) {
				defaultRingtonedWord.play();
			}
			// The task stops the ringtone 4000 ms later on the Timer thread. It is scheduled even
			// when the sound is off or the ringtone is null, and each found word creates a new
			// Timer.
			StopRingtoneTask stupendoTask = new StopRingtoneTask(this, activity, defaultRingtonedWord);

			// Programmer un event dans 4 secondes.
			java.util.Timer t = new Timer();
			t.schedule(stupendoTask, 4000);
		}
	}

	// Afficher le mot recherché dans un message toast en haut de l'écran.
	protected void showDefinitionToast(String text) {
		// Get the layout inflater
		AfficherDorvoVan activity = (AfficherDorvoVan) this.getActivity();
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout_mot_recherche, (ViewGroup) getView().findViewById(R.id.toast_layout_rechercher_mot_root));

		Resources resources = getActivity().getResources();
		float textSize = resources.getDimension(R.dimen.button_textSize);
		TextView textMotCoché = (TextView) layout.findViewById(R.id.text_motCoché);
		String definition_prefixe = activity.getResources().getString(R.string.text_definition_de) + " ";
		text = definition_prefixe + text;
		textMotCoché.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		textMotCoché.setText(text);
		textMotCoché.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * dorvoVan.getGrilleParam2());
		int horizontalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.grid_checkbox_horizontal_padding);
		int verticalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.grid_checkbox_vertical_padding);

		textMotCoché.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		ImageView iconMotRecherché = (ImageView) layout.findViewById(R.id.icon_motRecherché);
		iconMotRecherché.setAdjustViewBounds(true);
		iconMotRecherché.setImageResource(R.drawable.ic_search_black);

		Toast toast = new Toast(activity);
		// Shown at the top, 50 px down, while the found-word toast sits at the bottom.
		toast.setGravity(Gravity.TOP, 0, 50);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
