/*
 * Main screen of a word-search app. On creation it copies the bundled puzzle files from the assets
 * into one folder per collection in private storage, copying only files that are missing. It then
 * scans those folders, loads each puzzle's .properties file, checks its seal, and lists one
 * collection's puzzles, with a navigation drawer to switch collection. collectionNames,
 * collectionTitles and collectionPuzzles share one index, the sorted folder order;
 * selectedCollection and selectedItem point into them and are persisted in shared preferences.
 * computeSeal derives a number from a puzzle's properties: hasValidSeal checks it against the
 * stored Sceau, and savePuzzle rewrites it after a state change.
 */
package com.fenbedex.android.motscaches;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.fenbedex.android.motscaches.free.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the in-memory puzzle data for every collection; adapters, listeners and dialogs read it
 * through the fields and public methods below.
 */
public class MainActivity extends AppCompatActivity {

	// Instants de création et de démarrage de l'activité
	private long startTime;
    /**
     * Set at the start of onCreate; onStart measures the elapsed time from it.
     */
    private long createTime;

	/* Source du dernier événement tactile */
	public static int touchSource;

	// Liste des puzzles à afficher
	private ListView puzzleList;
	/**
	 * Replaced by selectCollection each time another collection is shown, so it always wraps
	 * collectionPuzzles[selectedCollection].
	 */
	ProprietesDorvoVanAdaptateur puzzleAdapter;
	/**
	 * One list per collection folder, in the same order as collectionNames; each Properties is one
	 * puzzle, with Collection and Fichier filled in at load time.
	 */
	ArrayList<Properties> collectionPuzzles[];

	// Collection de puzzles actuellement affichée
	int selectedCollection;

	// Puzzle sélectionné dans la collection actuelle
	int selectedItem;

	// Paramètres communs à toute l'application
	public static Properties settings;

	// Accès aux fichiers de l'application
	private AssetManager assets;

	// Langue de l'appareil
	private Locale appLocale;

	// Langue d'interface de l'application
	private String languageCode;

	// Langue des dictionnaires
	private String dictionaryLanguage;

	/* Variables pour les messages sonores */
	private String soundWarning, soundError, soundFound;
	/**
	 * Copied from preference_son_volume in onCreate and onResume; decides whether error ringtones
	 * play and whether ads are muted.
	 */
	private boolean soundEnabled = true;

	// Liste des dossiers de chaque collection
	private String assetFolders[];

	// Liste chaque collection en format Properties
	private ArrayList<Properties> assetCollections[];

	// Liste des fichiers de chaque collection
	private File[] collectionFiles;

	// Liste des puzzles des collections de l'application (via les assets)
	private String assetFiles[];

	// Éléments du menu de navigation
	private DrawerLayout drawerLayout;
	/**
	 * Package-private so helper classes created with this activity can reach the drawer and list
	 * state.
	 */
	ListView drawerList;
	private ArrayAdapter<String> drawerAdapter;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * collectionNames holds the raw folder names used to build paths; collectionTitles holds the
	 * display form from normalizeCollectionName, at the same index.
	 */
	private String collectionNames[];
	private String collectionTitles[];
	/**
	 * Kept in sync with the action bar by the overridden setTitle.
	 */
	CharSequence currentTitle;

    // La publicité graphique
    AdView adView;

    // La publicité interstitielle
    private InterstitialAd interstitialAd;

    // La publicité à récompense
	com.google.android.gms.ads.g.b_2 rewardedAd;
	/**
	 * Created in onCreate and used when an ad load is posted by requestAd; rewardedAd is replaced
	 * on every request.
	 */
	com.google.android.gms.ads.g.d adCallback;
	/**
	 * Null when no contextual action mode is running; set when the delete menu action starts one.
	 */
	ActionMode actionMode;
	ActionMode.Callback actionModeCallback = new SelectionActionModeCallback(this);
	/**
	 * Whether an ad request has been made under Wi-Fi; onResume uses it to request once Wi-Fi
	 * appears after a start without it.
	 */
	private boolean adLoaded;

	// La gestion du consentement à la collecte des données
	private ConsentInformation consentInformation;

	// Chargeme des applications et autres paramètres initiaux
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before any view or preference work, as for any activity.
		super.onCreate(savedInstanceState);

		// Forcer l'affichage du menu de débordement même si l'appareil a une touche Menu
		try {
            // Reflection clears the platform's permanent-menu-key flag on this configuration, so
            // the overflow menu shows even on devices with a hardware Menu key; any failure, such
            // as the field not existing, is swallowed and the default behaviour stays.
            ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ignored) {
		}

		// Recorded before the slow asset and file loading, so the delay computed in onStart
		// includes that work.
		createTime = System.currentTimeMillis();

        // Saisir les éléments de l'environnement
		appLocale = getResources().getConfiguration().locale;

		// Pas de mode ActionBar au chargement
		actionMode = null;

		// Créer l'identification pour les tests
		ConsentDebugSettings.Builder debugSettingsBuilder = new ConsentDebugSettings.Builder(this);
		debugSettingsBuilder.setDebugGeography(2);
		debugSettingsBuilder.addTestDeviceHashedId("4D16E07F7DB4DEDF422D962A67018B19");
		debugSettingsBuilder.build();

		// Demander la mise à jour des informations de consentement
        ConsentRequestParameters request = new ConsentRequestParameters.Builder().build();
		// The update runs asynchronously; the two listeners receive its success and failure
		// callbacks.
		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		consentInformation.requestConsentInfoUpdate(
		        this,
                request,
                new EmptyActionListener(this),
                new NoOpResultListener(this));

		// Charger la mise en page
		setContentView(R.layout.activity_main);

		// Valeurs par défaut des préférences
        PreferenceManager.setDefaultValues(this, R.xml.preferences_fr,
				false);

		// Charger l'activité qui sera utilisée par l'utilisateur
		setContentView(R.layout.activity_main);

		// Saisir les dossiers de fichiers à charger
		// à moins qu'elles apparaissent déjà dans la mémoire de travail
		assets = this.getAssets();
        // Tracks collection names whose working folder has already been checked, so each folder is
        // tested and created once even when many puzzles share it.
        Map<String, String> createdCollections = new HashMap<>();
		try {
			// Each entry under files is either a collection subfolder or a top-level .properties
			// settings file.
			assetFolders = assets.list("files");
			// Java cannot create a generic array directly, so a wildcard array is cast; index i
			// matches assetFolders[i].
			assetCollections = (ArrayList<Properties>[]) new ArrayList<?>[assetFolders.length];
			for (int i = 0; i < assetFolders.length; i++) {
				assetCollections[i] = new ArrayList<Properties>();
				String assetFolder = assetFolders[i];
				if (!assetFolder.endsWith(".properties")) {
					// The listing of the current folder is stored in the assetFiles field, so
					// after the loop it holds the last folder scanned.
					assetFiles = assets.list("files/" + assetFolder);
					// j counts only .properties files, so each puzzle's position in
					// assetCollections[i] skips the .txt grids.
					int j = 0;
					for (int k = 0; k < assetFiles.length; k++) {
					    try {
                            if (assetFiles[k].endsWith(".properties")) {
                                // The asset properties are parsed only to read their Collection
                                // value, which names the target folder in private storage.
                                assetCollections[i].add(j, new Properties());
                                InputStream inputStream = assets.open(
                                        "files/" + assetFolder + "/" + assetFiles[k]);
                                // Properties.load(Reader) is used with an explicit UTF-8 reader,
                                // because load(InputStream) would assume ISO-8859-1 and corrupt
                                // accented names.
                                InputStreamReader reader = new InputStreamReader(inputStream, "UTF8");
                                assetCollections
                                        [i].get(j).load(reader);
                                // Puis copier dans la mémoire de travail

                                // s'assure que le dossier existe dans l'espace de travail
                                String folderToCreate = new String(getFilesDir().getAbsolutePath()
                                        + "/" + assetCollections[i].get(j).getProperty("Collection"));
                                // The folder name is the puzzle's Collection property, not the
                                // asset folder name, so two asset folders may feed one working
                                // folder.
                                if (!createdCollections.containsKey(
                                        assetCollections[i].get(j).getProperty("Collection"))) {
                                    createdCollections.put(assetCollections[i].get(j).getProperty("Collection"),
                                            assetCollections[i].get(j).getProperty("Collection"));
                                    File collectionFolder = new File(folderToCreate);
                                    if (!collectionFolder.isDirectory())
                                        collectionFolder.mkdir();
                                }
                                reader.close();
                                inputStream.close();

                                // Et copier les fichiers correspondants s'ils n'y sont pas déjà
                                copyAsset(assetFolder, folderToCreate, assetFiles[k]);
                                copyAsset(assetFolder, folderToCreate, assetFiles[k].
                                        replaceFirst(".properties", ".txt"));
                                j++;
                            }
                        } catch (IOException e) {
					        // Any read or copy failure is rethrown unchecked and aborts activity
					        // creation.
					        throw new RuntimeException(e);
                        }

					}
				} else {
					// Loads the shared settings from the last entry of the files listing.
					settings = new Properties();
					InputStream inputStream = assets.open("files/" +
							assetFolders[assetFolders.length - 1]);
					InputStreamReader reader = new InputStreamReader(inputStream, "UTF8");
					settings.load(reader);
					reader.close();
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		// Saisir les fichiers et dossiers de l'espace de travail
        String[] files = fileList();

		// Vérifier si la langue de l'interface est la même dans les préférences
		SharedPreferences Preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The interface language defaults to a resource string; if the device language differs
		// from the stored one, the stored value is overwritten. For example, with device "fr" and
		// stored "en", the preference becomes "fr".
		languageCode = Preferences.getString("preference_langue_application", getResources().getString(R.string.preference_langue_defaut));
		if (appLocale.getLanguage().compareTo(languageCode) != 0) {
			SharedPreferences.Editor preferenceEditor = Preferences.edit();
			preferenceEditor.putString("preference_langue_application", appLocale.getLanguage());
			preferenceEditor.commit();
			languageCode = appLocale.getLanguage();
		}

		// Vérifier si le volume est définie dans les préférences
		SharedPreferences.Editor preferenceEditor = Preferences.edit();
		// Empty default so missing sound preferences read as "" rather than null, which keeps
		// later contains() calls on the error sound working.
		String defaultSound = new String();
		soundEnabled = Preferences.getBoolean("preference_son_volume", true);
		soundWarning = Preferences.getString("preference_son_avertissement", defaultSound);
		soundError = Preferences.getString("preference_son_erreur", defaultSound);
		soundFound = Preferences.getString("preference_son_mot_trouve", defaultSound);
		// Each value is read with its default and written straight back, so these keys exist in
		// the store after the first launch.
		preferenceEditor.putBoolean("preference_cocher_mot_auto",
				Preferences.getBoolean("preference_cocher_mot_auto", false));
		preferenceEditor.putString("preference_son_avertissement", soundWarning);
		preferenceEditor.putString("preference_son_erreur", soundError);
		preferenceEditor.putString("preference_son_mot_trouve", soundFound);
		preferenceEditor.commit();

		// Utiliser la langue d'interface pour sélectionner la collection
		TypeCollection defaultCollection = languageToCollection(appLocale.getLanguage());
		// The stored index, or the ordinal of the language's default collection, is used directly
		// to index collectionTitles and collectionPuzzles, so it must be below the number of
		// collection folders found below.
		selectedCollection = Preferences.getInt("preference_collection", defaultCollection.ordinal());

		// Item sélectionné dans la collection
		selectedItem = Preferences.getInt("preference_item_selection", 0);

		// Names of working folders that hold at least one puzzle file; a folder with none is not
		// shown as a collection.
		ArrayList<String> collectionArray = new ArrayList<>();

        // Constituer la liste des dossiers contenant des puzzles
        for (int k = 0; k < files.length; k++) {
            File collectionFolder = new File(getFilesDir().getAbsolutePath()
                    + "/" + files[k]);
            if (collectionFolder.isDirectory()) {
                File filesInFolder[] = collectionFolder.listFiles();
                for (int i = 0; i < filesInFolder.length; i++) {
                    String fileName = filesInFolder[i].getName();
                    if (fileName.endsWith(".properties")) {
                        // One .properties file is enough to qualify the folder; break keeps the
                        // name from being added twice.
                        collectionArray.add(files[k]);
                        break;
                    }
                }
            }
		}
        // Alphabetical sort fixes the index of every collection, which the drawer positions, the
        // saved selectedCollection and onActivityResult all rely on.
        Collections.sort(collectionArray);

		// Ensuite les charger dans une liste de mots cachés
		collectionNames = new String[collectionArray.size()];
		collectionTitles = new String[collectionArray.size()];
		// collectionFiles[j] is overwritten by each puzzle file in turn; when Fichier is set
		// below, it holds the current file.
		collectionFiles = new File[collectionArray.size()];
		collectionPuzzles = (ArrayList<Properties>[])
				new ArrayList<?>[collectionArray.size()];
		// Every collection gets a non-empty puzzle list, because only folders with a .properties
		// file were kept; selectCollection relies on index 0 existing.
		for (int j = 0; j < collectionArray.size(); j++) {
			String collectionName = collectionArray.get(j);
			collectionNames[j] = collectionName;
			collectionTitles[j] = normalizeCollectionName(collectionName);
			collectionPuzzles[j] = new ArrayList<>();

			String folderToLoad = new String(getFilesDir().getAbsolutePath()
					+ "/" + collectionNames[j]);
			File collectionFolder = new File(folderToLoad);
			File[] filesInFolder = collectionFolder.listFiles();
			int k = 0;

			// listFiles has no defined order, so the puzzle order within a collection follows what
			// the file system returns.
			for (int i = 0; i < filesInFolder.length; i++) {
			    try {
                    if (filesInFolder[i].getName().endsWith(".properties")) {
                        collectionPuzzles[j].add(k, new Properties());
                        collectionFiles[j] = filesInFolder[i];
                        FileInputStream inputStream = new FileInputStream(filesInFolder[i]);
                        InputStreamReader reader = new InputStreamReader(inputStream, "UTF8");
                        collectionPuzzles[j].get(k).load(reader);

                        // Vérifier la langue et les autres propriétés
                        if (j == selectedCollection && k == 0) {
                            dictionaryLanguage = collectionPuzzles[selectedCollection].get(k).getProperty("Langue");
                            SharedPreferences pref =
                                    PreferenceManager.getDefaultSharedPreferences(this);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("preference_langue_dictionnaire", dictionaryLanguage);
                            editor.commit();
                        }

                        // Marquer les fichiers dont le sceau est invalide
                        if (!hasValidSeal(collectionPuzzles[j].get(k))) {
                            // An invalid puzzle stays in the list but shows the error text as its
                            // collection, name and title.
                            String error = getResources().getString(R.string.text_fichier_invalide);
                            collectionPuzzles[j].get(k).setProperty("Collection", error);
                            collectionPuzzles[j].get(k).setProperty("Nom", error);
                            collectionPuzzles[j].get(k).setProperty("Titre", error);
                        } else {
                            collectionPuzzles[j].get(k).setProperty("Collection",
                                    collectionNames[j]);
                        }

                        // Et le nom du fichier
                        collectionPuzzles[j].get(k).setProperty("Fichier",
                                collectionFiles[j].getName().replaceFirst(".properties", ""));
                        reader.close();
                        k++;
                    }
                } catch (IOException e) {
			        throw new RuntimeException(e);
				}
			}
		}

		// Titre initial de l'application est le nom de la collection
		currentTitle = collectionTitles[selectedCollection];

		Toolbar toolbar = findViewById(R.id.main_activity_toolbar);
        setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		// The home button is shown as a menu icon and opens the drawer through drawerToggle.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setTitle(currentTitle);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white);

		// Ajouter les éléments pour le menu de navigation
		drawerLayout = findViewById(R.id.drawer_layout);
		drawerList = findViewById(R.id.left_drawer);
		drawerAdapter = new ArrayAdapter<>(this,
				R.layout.drawer_list_item, collectionTitles);
		drawerList.setAdapter(drawerAdapter);
		// Single choice keeps one collection highlighted, which onStart sets to
		// selectedCollection.
		drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		drawerList.setOnItemClickListener(
				new DrawerItemClickListener());

		// Configurer le bouton d'activation du menu
		drawerToggle = new ActivityDrawerToggle(this, this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);

		// Liste des puzzles de la collection
		puzzleList = findViewById(R.id.listview);
		puzzleAdapter = new
                ProprietesDorvoVanAdaptateur(this,
                collectionPuzzles[selectedCollection]
        );
		puzzleList.setAdapter(puzzleAdapter);

		// Multi-choice modal lets a long press start a contextual action mode for selecting
		// several puzzles.
		puzzleList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		puzzleList.setMultiChoiceModeListener(new MultiChoiceListener(this));

		// Petits ajustements de l'interface
		puzzleList.setOnItemLongClickListener(new IgnoreLongClickListener(this));
		puzzleList.setOnItemClickListener(new WordItemClickListener(this));

		// Initialiser la publicité
		MobileAds.initialize(this);

		// La publicité graphique
        adView = findViewById(R.id.adView);
		adView.setAdListener(new BannerAdListener(this));
		// The banner stays hidden until its listener reacts to a load.
		adView.setVisibility(View.GONE);

		// La publicité interstitielle
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		interstitialAd.setAdListener(new
				InterstitialCloseListener(this));
		onAdDismissed();

        // Préparer la variable de chargement
		adCallback = new InterstitialLoadListener(this);
		// The first ad request is posted here, whatever the network state.
		requestAd();

		// Noter si le Wi-Fi est connecté
		adLoaded = isNetworkConnected();
	}

	// Construire le menu principal de l'application
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the overflow menu whose item IDs onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	// Ajout des actions possibles à partir de cet écran de présentation
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        case R.id.action_menu_credits:
			Intent creditsIntent = new Intent(getApplicationContext(),
					CreditsActivity.class);
			startActivity(creditsIntent);
			return true;

		case R.id.action_menu_settings:
			Intent settingsIntent = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(settingsIntent);
			return true;

		case R.id.action_menu_morepuzzles:
			Intent puzzlesIntent = new Intent(getApplicationContext(),
					MorePuzzlesActivity.class);
			startActivity(puzzlesIntent);
			return true;

		case R.id.action_menu_delete:
			// Starts the contextual selection mode; the callback handles the selected puzzles and
			// actionMode keeps the handle.
			actionMode = puzzleList.startActionMode(actionModeCallback);
			puzzleList.setSelected(true);
			return true;

		default:
			// Lets the drawer toggle consume the home button tap; anything else goes to the
			// default handling.
			if (drawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
	}

	// Traiter le résultat de l'activité lancée pour un puzzle
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent activityResponse) {
		// A one-element array, replaced by the result's extra when the puzzle screen returns OK.
		boolean sceauValide[] = new boolean[1];

		// Traiter le code retour de l'activité
		if (resultCode == Activity.RESULT_OK) {
			String nbMotsTrouvés = activityResponse.getStringExtra
                    ("com.fenbedex.android.motscaches.NbMotsTrouvés");
			String nbMotsÀRechercher = activityResponse.getStringExtra
                    ("com.fenbedex.android.motscaches.NbMotsàRechercher");
			sceauValide = activityResponse.getBooleanArrayExtra("com.fenbedex.android.motscaches.SceauValide");
			String codeÉtat = activityResponse.getStringExtra("com.fenbedex.android.motscaches.État");

			// The found count, words to search and state code are copied from the result into the
			// puzzle's properties, and the list is redrawn with the new counts.
			collectionPuzzles[selectedCollection].get(requestCode).
					setProperty("NbMotsTrouvés",
					nbMotsTrouvés);
			collectionPuzzles[selectedCollection].get(requestCode).
					setProperty("NbMotsàRechercher",
					nbMotsÀRechercher);
			collectionPuzzles[selectedCollection].get(requestCode).
					setProperty("État",
					codeÉtat);

			((BaseAdapter)puzzleList.getAdapter()).notifyDataSetChanged();
		} else if (resultCode == Activity.RESULT_CANCELED &&
				sceauValide[0] == false) {
			showInvalidSealDialog();
		}
		// The checked mark at that position is cleared whatever the result.
		puzzleAdapter.clearChecked(requestCode);
	}

	// Traitement du bouton arrière (Back) qui mène à la sortie
	@Override
	public void onBackPressed() {
		// Back does not leave directly; it shows the dialog whose OK button is handled by
		// FinishActivityClickListener.
		showMorePuzzlesDialog();
	}

	// Retenir la source du dernier événement tactile
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Static so other classes can tell which kind of input device produced the last touch.
		touchSource = event.getSource();
		return super.dispatchTouchEvent(event);
	}

	// Méthode qui gère la sélection dans le menu de navigation
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// The drawer position is the collection index, because the drawer adapter shows
			// collectionTitles in the same order.
			selectCollection(position);
		}
	}

	// Enregistrer les préférences si l'activité se termine
	@Override
	public void onPause() {
		super.onPause();

		// Preferences are written only when the activity is actually finishing, not on every
		// pause.
		if (isFinishing()) {
			savePreferences();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle icon with the drawer state after any state restore in onCreate.
		drawerToggle.syncState();
	}

	// Remettre certains paramètres à jour
	@Override
	protected void onResume() {
		super.onResume();

        String defaultSound = new String();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Re-reads the sound preferences so values changed while the activity was paused take
		// effect.
		soundEnabled = prefs.getBoolean("preference_son_volume", true);
		soundWarning = prefs.getString("preference_son_avertissement", defaultSound);
		soundError = prefs.getString("preference_son_erreur", defaultSound);
		soundFound = prefs.getString("preference_son_mot_trouve", defaultSound);

		// Restores the scroll position only if the saved index still fits the current list.
		if (selectedItem < puzzleList.getCount())
			puzzleList.setSelection(selectedItem);

		// Appliquer la préférence de son aux publicités
		if (!soundEnabled) {
			// Ad audio follows the app's own sound preference.
			MobileAds.setAppMuted(true);
		} else {
			MobileAds.setAppMuted(false);
		}

		// Charger la publicité si le Wi-Fi est maintenant connecté
		if (!adLoaded && isNetworkConnected()) {
			requestAd();
			adLoaded = true;
		}
	}

	// Attendre au moins 4 secondes depuis la création,
	// puis mettre à jour la sélection du menu de navigation
	@Override
	protected void onStart() {
		super.onStart();

        MainActivity.this.startTime = System.currentTimeMillis();
		// Sleeps for whatever remains of 4000 ms since creation. For example, if onStart runs 1500
		// ms after onCreate, it sleeps 2500 ms; after 4000 ms or more it does not wait.
		long delta = MainActivity.this.startTime - MainActivity.this.createTime;
        long sleep = 4000;
		if (delta < sleep)
		    sleep = sleep - delta;
		else
		    sleep = 0;

        try {
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Scrolls the drawer to the current collection and refreshes it after the wait.
        drawerList.setSelection(selectedCollection);
		drawerAdapter.notifyDataSetChanged();
	}

	// Changement du titre à afficher
	@Override
	public void setTitle(CharSequence title) {
		// Stores the title so other code can read currentTitle, and shows it in the support action
		// bar.
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}

	// Enregistrer les préférences utilisateur
	protected void savePreferences() {
		// Each value is read with its resource default and written back, so every key exists even
		// if the user never opened the settings.
		SharedPreferences Preferences
                = PreferenceManager.getDefaultSharedPreferences(this);
		String dictionnaireAnglaisGénéral = Preferences.getString(
				"preference_dictionnaire_en",
				getResources().getString(R.string.preference_dictionnaire_defaut_en));
		String langueDictionnaire = Preferences.getString(
				"preference_langue_dictionnaire", "fr");
		String dictionnaireEspagnolGénéral = Preferences.getString(
				"preference_dictionnaire_es",
				getResources().getString(R.string.preference_dictionnaire_defaut_es));
		String dictionnaireFrançaisGénéral = Preferences.getString(
				"preference_dictionnaire_fr",
				getResources().getString(R.string.preference_dictionnaire_defaut_fr));
		String dictionnaireJaponaisGénéral = Preferences.getString(
				"preference_dictionnaire_ja",
				getResources().getString(R.string.preference_dictionnaire_defaut_ja));
		String dictionnaireTraduction = Preferences.getString(
				"preference_langue_traduction",
				getResources().getString(R.string.preference_traduction_defaut));
		String dictionnaireUtilisateurAnglais = Preferences.getString(
				"preference_dictionnaire_utilisateur_en",
				getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_en));
		String dictionnaireUtilisateurEspagnol = Preferences.getString(
				"preference_dictionnaire_utilisateur_es",
				getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_es));
		String dictionnaireUtilisateurFrançais = Preferences.getString(
				"preference_dictionnaire_ecole_fr",
				getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_fr));
		String dictionnaireUtilisateurJaponais = Preferences.getString(
				"preference_dictionnaire_utilisateur_ja",
				getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_ja));
		String  caractèresGrille = Preferences.getString("preference_caracteres_grille",
				getResources().getString(R.string.preference_caracteres_grille_defaut));

		SharedPreferences.Editor preferenceEditor = Preferences.edit();
		// Collection and item indexes are saved as well, so the next onCreate opens the same
		// collection and scroll position.
		preferenceEditor.putInt("preference_collection", selectedCollection);
		preferenceEditor.putString("preference_langue_dictionnaire", langueDictionnaire);
		preferenceEditor.putString("preference_dictionnaire_en", dictionnaireAnglaisGénéral);
		preferenceEditor.putString("preference_dictionnaire_es", dictionnaireEspagnolGénéral);
		preferenceEditor.putString("preference_dictionnaire_fr", dictionnaireFrançaisGénéral);
		preferenceEditor.putString("preference_dictionnaire_ja", dictionnaireJaponaisGénéral);
		preferenceEditor.putString("preference_langue_traduction", dictionnaireTraduction);
		preferenceEditor.putString("preference_dictionnaire_utilisateur_en", dictionnaireUtilisateurAnglais);
		preferenceEditor.putString("preference_dictionnaire_utilisateur_es", dictionnaireUtilisateurEspagnol);
		preferenceEditor.putString("preference_dictionnaire_ecole_fr", dictionnaireUtilisateurFrançais);
		preferenceEditor.putString("preference_dictionnaire_utilisateur_ja", dictionnaireUtilisateurJaponais);
		preferenceEditor.putInt("preference_item_selection", selectedItem);
		preferenceEditor.putString("preference_caracteres_grille",
				caractèresGrille);
		preferenceEditor.commit();
	}

	// Rappel de la collection à utiliser
	public enum TypeCollection {
		/**
		 * Only the ordinal of the value from languageToCollection is used, as the default index
		 * into the sorted collection folders.
		 */
		ANIMAUX_FR, COLLECTION_ES, COLLECTION_PT, COLLECTION_FR,
        DESTINATIONS_FR, DESTINATIONS_PT, COLLECTION_EN,
        ECOLE_PRIMAIRE_QC, COLLECTION_BG, PETITES_GRILLES_ECOLES_QC,
        TRES_PETITES_GRILLES_ECOLES_QC, ORTHOGRAPHE_QUOTIDIEN_ECOLES_QC,
        MA_LISTE_ORTHOGRAPHIQUE_5E_QC
	}

	/* Opérations d'affichage */

	// Afficher le dialogue des autres puzzles (bouton arrière)
	public void showMorePuzzlesDialog() {
		// The dialog uses the layout more_puzzles_dialog; its only button is OK.
		String okText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(
				R.string.action_morepuzzles);
		LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(
				R.layout.more_puzzles_dialog, null);
		android.app.AlertDialog.Builder alert =
				new AlertDialog.Builder(this,
						AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alert.setIcon(R.drawable.ic_check_circle);
		alert.setTitle(title);
		alert.setView(dialogView);
		alert.setPositiveButton(okText,
				new FinishActivityClickListener(this));
		alert.create().show();
	}

	// Afficher le dialogue d'erreur de sceau invalide
	// Ce dialogue alerte l'utilisateur que le
	// présent puzzle n'est pas pas valide.
	public void
	showInvalidSealDialog() {
		String okText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.text_message);
		String message = getResources().getString(
				R.string.text_erreur_sceau_invalide);
		AlertDialog.Builder alert =
				new AlertDialog.Builder(this,
						AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alert.setIcon(R.drawable.ic_error);
		alert.setTitle(title);
		alert.setMessage(message);
		// A sound path containing "internal" is parsed as a ringtone URI. The OK listener receives
		// the ringtone, and it plays after the dialog shows only if sound is enabled. Any other
		// path, including the empty default, gives a silent dialog.
		String soundPath = getErrorSound();
		if (soundPath.contains("internal")) {
			final Uri notification =
					Uri.parse(soundPath);
			Ringtone ringtone = RingtoneManager.getRingtone(
					getApplicationContext(), notification);
			alert.setPositiveButton(okText,
					new StopRingtoneClickListener(this, ringtone));
			alert.create().show();

			if (isSoundEnabled()) {
				// getRingtone may return null when the URI cannot be resolved, so play is guarded.
				if (null != ringtone) {
					ringtone.play();
				}
			}
		} else {
			alert.setPositiveButton(okText,
					new InvalidSealOkListener(this));
			alert.create().show();
		}
	}

	// Son d'erreur défini dans les préférences
	public String getErrorSound() {
		return soundError;
	}

	// Collection par défaut selon la langue
	static TypeCollection languageToCollection(String language) {
		// Maps a language code to its default collection, with COLLECTION_EN as fallback. For
		// example, "pt" gives COLLECTION_PT, "bg" gives ECOLE_PRIMAIRE_QC and "de" gives
		// COLLECTION_EN.
		Locale candidateLocale;
		TypeCollection collection = TypeCollection.COLLECTION_EN;
		candidateLocale = new Locale("es");
		if (language.equals(candidateLocale.getLanguage())) {
			collection = TypeCollection.COLLECTION_ES;
		} else {
			candidateLocale = new Locale("pt");
			if (language.equals(candidateLocale.getLanguage())) {
				collection = TypeCollection.COLLECTION_PT;
			} else {
				candidateLocale = new Locale("fr");
				if (language.equals(candidateLocale.getLanguage())) {
					collection = TypeCollection.COLLECTION_FR;
				} else {
					candidateLocale = new Locale("en");
					if (language.equals(candidateLocale.getLanguage())) {
						collection = TypeCollection.COLLECTION_EN;
					} else {
						candidateLocale = new Locale("bg");
						if (language.equals(candidateLocale.getLanguage())) {
							collection = TypeCollection.ECOLE_PRIMAIRE_QC;
						}
					}
				}
			}
		}
		return collection;
	}

	// Longueur de la langue
	public int getLanguageLength(Properties lesProprietes) {
		// getProperty returns null for a missing key, so a puzzle without Langue makes length()
		// throw NullPointerException; the same holds for Nom, Titre and Collection below.
		String lesProp = lesProprietes.getProperty("Langue");
		return lesProp.length();
	}

	// Longueur du nom
	public int getNameLength(Properties lesProprietes) {
		String lesProp = lesProprietes.getProperty("Nom");
		return lesProp.length();
	}

	// Longueur du titre
	public int getTitleLength(Properties lesProprietes) {
		String lesProp = lesProprietes.getProperty("Titre");
		return lesProp.length();
	}

	// Somme des caractères des mots à rechercher (sans le dernier de chacun)
	public long getSearchKeySum(Properties lesProprietes) {
		// propertyNames also lists keys from any defaults, and the order does not matter because
		// only a sum is built.
		Enumeration<?> propertyNames = lesProprietes.propertyNames();
		long sum = 0;
		while (propertyNames.hasMoreElements()) {
			String key = (String) propertyNames.nextElement();
			if (key.startsWith("Recherche.")) {
				long subSum = 0;
				// Adds the char codes of each search word except its last character. For example,
				// "CHAT" gives 67+72+65=204; an empty or one-character value adds 0, because the
				// loop bound is length-1.
				String caractères = lesProprietes.getProperty(key);
				for (int i = 0; i < caractères.length()-1; i++)
					subSum += caractères.charAt(i);
				sum += subSum;
			}
		}
		return sum;
	}

	// Somme des caractères de la collection (sans le dernier)
	public long getCollectionCharSum(Properties lesProprietes) {
		long sum = 0;
		String caractères = lesProprietes.getProperty("Collection");
		// Same rule for the Collection value. For example, "abc" gives 97+98=195; the last
		// character never counts.
		for (int i = 0; i < caractères.length()-1; i++)
			sum += caractères.charAt(i);
		return sum;
	}

	// Somme des caractères de la langue (sans le dernier)
	public long getLanguageCharSum(Properties lesProprietes) {
		long sum = 0;
		String caractères = lesProprietes.getProperty("Langue");
		for (int i = 0; i < caractères.length()-1; i++)
			sum += caractères.charAt(i);
		return sum;
	}

	// Somme des caractères du nom (sans le dernier)
	public long getNameCharSum(Properties lesProprietes) {
		long sum = 0;
		String caractères = lesProprietes.getProperty("Nom");
		for (int i = 0; i < caractères.length()-1; i++)
			sum += caractères.charAt(i);
		return sum;
	}

	// Somme des caractères du titre (sans le dernier)
	public long getTitleCharSum(Properties lesProprietes) {
		long sum = 0;
		String caractères = lesProprietes.getProperty("Titre");
		for (int i = 0; i < caractères.length()-1; i++)
			sum += caractères.charAt(i);
		return sum;
	}

	// Supprimer les fichiers du puzzle, et le dossier s'il est vide
	public boolean deletePuzzleFiles(Properties lesProprietes) {
		// All three paths are built from Collection and Fichier, so those properties must hold the
		// working folder name and the base file name set at load time.
		String fichierRecherche = new
				String(getFilesDir().getAbsolutePath() + "/" +
				lesProprietes.getProperty(
						"Collection") + "/" +
				lesProprietes.getProperty(
						"Fichier") +
				".properties");
		String fichierSauvegarde = new String(getFilesDir().getAbsolutePath() + "/" +
				lesProprietes.getProperty("Collection") + "/" +
				lesProprietes.getProperty("Fichier") + ".sav");
		String fichierGrille = new String(getFilesDir().getAbsolutePath() + "/" +
                lesProprietes.getProperty("Collection") + "/" +
                lesProprietes.getProperty("Fichier") + ".txt");
		String répertoireCible = new String(getFilesDir().getAbsolutePath() +
                "/" + lesProprietes.getProperty("Collection"));
		File fichier = new File(fichierRecherche);
		File sauvegarde = new File(fichierSauvegarde);
		File grille = new File(fichierGrille);
		File répertoire = new File(répertoireCible);
		// Non-short-circuit | runs every delete; the result is true if at least one file or the
		// folder was removed.
		boolean success = false;
		if (fichier.exists()) {
			success = fichier.delete();
		}
		if (sauvegarde.exists()) {
			success = success | sauvegarde.delete();
		}
		if (grille.exists()) {
			success = success | grille.delete();
		}
		if (répertoire.exists()) {
			// The folder is removed only once empty, so a collection loses its folder after its
			// last puzzle is deleted.
			if (répertoire.listFiles().length == 0)
				success = success | répertoire.delete();
		}
		return success;
	}

	// Vérifier le sceau du puzzle
	public boolean hasValidSeal(Properties lesProprietes) {
		// The stored seal is valid if its text ends with the decimal seal computed now. For
		// example, stored "X1268" with computed 1268 passes. A missing Sceau makes endsWith throw.
		String sceau = lesProprietes.getProperty("Sceau");
		return sceau.endsWith(String.valueOf(computeSeal(lesProprietes)));
	}

	// Raccourcir les noms des collections scolaires du Québec
	public static String normalizeCollectionName(String originalName) {
		// contains matches exact code points, so these checks only match names written with the
		// decomposed accents used here (letter plus combining acute), apart from the precomposed é
		// in "écoles".
		if (originalName.contains("E\u0301cole primaire (Que\u0301bec)"))
			originalName = "Grandes grilles (École)";
		else if (originalName.
				contains("Petites grilles pour les écoles (Que\u0301bec)"))
			originalName = "Petites grilles (École)";
		return originalName;
	}

	// Calcul du sceau pour les propriétés
	public long computeSeal(Properties lesProprietes) {
		long sceau;
		// Integer.valueOf throws NumberFormatException for a missing or non-numeric value, so
		// every one of these keys except État and Niveau must be present; those two default to
		// "0".
		String lignesGrille = lesProprietes.getProperty("NbLignesGrille");
		String colonnesGrille = lesProprietes.getProperty("NbColonnesGrille");
		String motsTrouvés = lesProprietes.getProperty("NbMotsTrouvés");
		String motsÀTrouver = lesProprietes.getProperty("NbMotsàRechercher");
		String versionScript = lesProprietes.getProperty("Version");
		String code = lesProprietes.getProperty("État", "0");
		String degré = lesProprietes.getProperty("Niveau", "0");
		int lignes = Integer.valueOf(lignesGrille);
		int colonnes = Integer.valueOf(colonnesGrille);
		int trouvés = Integer.valueOf(motsTrouvés);
		int àTrouver = Integer.valueOf(motsÀTrouver);
		int version = Integer.valueOf(versionScript);
		int code1 = Integer.valueOf(code);
		int degré1 = Integer.valueOf(degré);
		long charCollection1 = getCollectionCharSum(lesProprietes);
		long charNom1 = getNameCharSum(lesProprietes);
		long charTitre1 = getTitleCharSum(lesProprietes);
		long charLangue1 = getLanguageCharSum(lesProprietes);
		long recherche1 = getSearchKeySum(lesProprietes);
		// Each text field contributes its char sum minus the last char, times its full length. For
		// example, Collection "abc" adds 195*3=585.
		sceau = (long) (charCollection1 * getCollectionLength(lesProprietes)) +
				(long) (charNom1 * getNameLength(lesProprietes));
		sceau += (long) (charTitre1 * getTitleLength(lesProprietes));
		sceau += (long) (charLangue1 * getLanguageLength(lesProprietes));
		sceau += (recherche1 + getSearchLengthSum(lesProprietes));
		// lignes*colonnes is an int product added to the long total.
		sceau += lignes * colonnes;
		sceau += àTrouver;
		sceau += version;
		// The modulus depends on the state code: 100+11*code. For example, a total of 1234 with
		// État 0 adds 1234%100=34, giving 1268; with État 2 it adds 1234%122=14. A state change
		// therefore changes the seal, which savePuzzle accounts for.
		sceau += sceau % (100 + code1 * 10 + code1);
		sceau += degré1;
		return sceau;
	}

	// Somme des longueurs des mots à rechercher
	public int getSearchLengthSum(Properties lesProprietes) {
		// Counts the full length of every Recherche. value, including the last character left out
		// by getSearchKeySum.
		Enumeration<?> propertyNames = lesProprietes.propertyNames();
		int sum = 0;
		while (propertyNames.hasMoreElements()) {
			String key = (String) propertyNames.nextElement();
			if (key.startsWith("Recherche.")) {
				String recherche = lesProprietes.getProperty(key);
				sum += recherche.length();
            }
		}
		return sum;
	}

	// Longueur du nom de la collection
	public int getCollectionLength(Properties lesProprietes) {
		String lesProp = lesProprietes.getProperty("Collection");
		return lesProp.length();
	}

	// Charger une collection de mots cachés
	private void selectCollection(int position) {
		// Updates the title and closes the drawer before swapping the data.
		setTitle(collectionTitles[position]);
		drawerLayout.closeDrawer(drawerList);
		selectedCollection = position;
		// Index 0 always exists, because only folders with a puzzle file became collections; its
		// Langue becomes the dictionary language and is saved at once.
		dictionaryLanguage =
				collectionPuzzles[selectedCollection].get(0).getProperty("Langue");
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("preference_collection", selectedCollection);
		editor.putString("preference_langue_dictionnaire", dictionaryLanguage);
		editor.commit();
		// A new adapter is built on the chosen collection's list, and selectedItem resets to the
		// top.
		puzzleList = findViewById(R.id.listview);
		puzzleAdapter = new ProprietesDorvoVanAdaptateur(this,
				collectionPuzzles[selectedCollection]);
		puzzleList.setAdapter(puzzleAdapter);
		selectedItem = 0;
	}

	// Copie des collections de base si ce sont les premiers
	// pas de l'utilisateur
	public void copyAsset(String assetFolder, String folderToCopy, String fileName) throws IOException {
		// Initialize the byte array with size of 2 KB
		byte []buf = new byte[2048];
		// Initialize the file
		File d = new File(assetFolder + "/" + fileName);
		// Create the input stream from the context
		InputStream inputStream = assets.open("files/" + assetFolder + "/" + fileName);
		// Copier seulement si le fichier n'existe pas déjà
		File targetFile = new File(folderToCopy + "/" + fileName);
		// An existing target is never overwritten, so files changed in private storage keep their
		// contents; the input stream is still opened and then closed.
		if (!targetFile.exists()) {
			FileOutputStream fileOut = new FileOutputStream(folderToCopy + "/" + fileName);
			BufferedOutputStream outStream=new BufferedOutputStream(fileOut,buf.length);
			// Copy while there is more data in input file
			int len;
			// read returns -1 at end of asset; each pass writes only the len bytes actually read.
			while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
				outStream.write(buf, 0, len);
			}
			// Flush the stream
			outStream.flush();
			// Close the stream.
			outStream.close();
			fileOut.close();
		}
		inputStream.close();
	}

	final void onAdReady() {
    }

	final void onAdDismissed() {
    }

	// Charger la prochaine publicité disponible
	final void requestAd() {
	    // A new rewarded object is created on every request, replacing the previous one.
	    rewardedAd = new com.google.android.gms.ads.g.b_2(this, "ca-app-pub-0000000000000000/0000000001");

        Handler handler = new Handler();
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        extras.putString("max_ad_content_rating", "G");
        // The load is posted 100 ms later on this thread's looper through AdLoadRunnable, which
        // receives the activity and the two extras.
        handler.postDelayed(new AdLoadRunnable(this, extras), 100);
    }

	/* Vérifier si le Wi-Fi est connecté */
	private boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the Wi-Fi network is checked, so a mobile data connection counts as not connected.
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo.isConnected();
	}

	private void refreshList() {
		((BaseAdapter)puzzleList.getAdapter()).notifyDataSetChanged();
	}

	public void showUnlockErrorDialog() {
		String okText = getResources().getString(R.string.text_ok);
		String title = getResources().getString(R.string.text_message);
		String message = getResources().getString(R.string.text_unlock_error);
		AlertDialog.Builder alert =
				new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alert.setIcon(R.drawable.ic_error);
		alert.setTitle(title);
		alert.setMessage(message);
		String soundPath = getErrorSound();
		// Follows showInvalidSealDialog: a sound path containing "internal" becomes a ringtone,
		// stopped by the OK listener and played only if sound is enabled; otherwise the dialog is
		// silent.
		if (soundPath.contains("internal")) {
			Uri notification = Uri.parse(soundPath);
			Ringtone ringtone = RingtoneManager.getRingtone(
					getApplicationContext(), notification);
			alert.setPositiveButton(okText,
					new StopRingtoneDialogListener(this, ringtone));
			alert.create().show();

			if (isSoundEnabled()) {
				if (null != ringtone) {
					ringtone.play();
				}
			}
		} else {
			alert.setPositiveButton(okText,
					new UnlockErrorOkListener(this));
			alert.create().show();
		}
	}
	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void savePuzzle() {
		// Writes the puzzle at selectedItem of the current collection back over its own
		// .properties file in private storage.
		Properties properties = collectionPuzzles[selectedCollection].get(selectedItem);
		String collection = properties.getProperty("Collection");
		String fichier = properties.getProperty("Fichier");
		String fichierRecherche = new
				String(getFilesDir().getAbsolutePath() + "/" +
				collection + "/" +
				fichier +
				".properties");
		try {
			FileOutputStream fos = new FileOutputStream(fichierRecherche);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");

			String sceau = properties.getProperty("Sceau");
			// Expects the stored seal to end with the value computed from the current properties,
			// as hasValidSeal checks; that suffix is cut and the prefix kept.
			sceau = sceau.substring(0, sceau.lastIndexOf(String.valueOf(computeSeal(properties))));
			// The state becomes 2 before recomputing, because the state code changes the modulus
			// in computeSeal; the new seal is the old prefix plus the new value.
			properties.setProperty("État", "2");
			properties.setProperty("Sceau", sceau +
					String.valueOf(computeSeal(properties)));
			properties.store(osw, null);
			osw.close();
		}
		catch (IOException ex) {
			// A write failure is only printed; the list is refreshed anyway.
			System.out.println("Exception Occurred " + ex.getMessage());
		}
		refreshList();
	}
}
