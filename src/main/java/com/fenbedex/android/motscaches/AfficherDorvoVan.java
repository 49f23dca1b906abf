/*
 * Runs one word-search puzzle on screen: it loads the puzzle from intent extras plus a saved
 * `.sav` file or its `.txt` source, or rebuilds it from a saved instance bundle, and shares one
 * DorvoVan object with a grid fragment and a word-list fragment. Portrait screens and short
 * landscape screens get a two-tab pager; taller landscape screens get both panes side by side.
 * Touches pass through dispatchTouchEvent, which first feeds the pinch detector and then routes
 * the event to the pane under the finger. Static zoom flags on GrilleLettres and
 * ListeMotsARechercher let ScaleListener, dispatchTouchEvent and onDrag agree on who owns a
 * gesture. onPause writes progress to disk and finish reports the counts to the caller.
 */
package com.fenbedex.android.motscaches;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbedex.android.motscaches.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Properties;

import dorvoVan.GrilleLettres;
import dorvoVan.Lettre;
import dorvoVan.ListeMotsARechercher;
import dorvoVan.Mot;
import dorvoVan.DorvoVan;

/**
 * The activity is its own touch listener for the grid and list tables, its own drag listener for
 * letter dragging, and its own spinner listener for spacing. Its lifecycle runs in this order:
 * onCreate creates DorvoVan and calls loadFromIntent or restoreState, then onStart measures the
 * screen, then onResume registers the activity with the application. onPause saves to disk and
 * onStop pins the orientation. The sizing helpers near the end are called back by the fragments.
 */
public class AfficherDorvoVan extends AppCompatActivity
implements View.OnTouchListener,
View.OnDragListener,
AdapterView.OnItemSelectedListener {
    /**
     * Pinch zoom for the two panes. onScaleBegin decides which pane the fingers are over and
     * records the starting factor. onScale sets a clamped live factor on every move, and
     * onScaleEnd commits the final factor and rebuilds the pane. The static zoomEnCours flag marks
     * a pinch as running, and zoomTermine marks it as finished so that the next touch can clear
     * zoomEnCours.
     */
    public class ScaleListener
    extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            int currentOrientation = AfficherDorvoVan.this.getResources().getConfiguration().orientation;
            if (ListeMotsARechercher.zoomEnCours && AfficherDorvoVan.this.wordListFragment != null
                    && AfficherDorvoVan.this.wordListFragment.getView() != null) {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait the list uses getMoyenne with setListeFacteur3.
                    // onSaveInstanceState stores getMoyenne under the key that restoreState passes
                    // to setListeFacteur3, so these two always travel as a pair. Landscape uses
                    // the getPourcentage and setListeFacteur2 pair in the same way.
                    float factor = AfficherDorvoVan.this.dorvoVan.getMoyenne() * (scaleGestureDetector.getCurrentSpan() / scaleGestureDetector.getPreviousSpan());
                    AfficherDorvoVan.this.dorvoVan.setListeFacteur3(Math.max(0.75f, Math.min(factor, 1.33f)));
                } else {
                    float factor = AfficherDorvoVan.this.dorvoVan.getPourcentage() * (scaleGestureDetector.getCurrentSpan() / scaleGestureDetector.getPreviousSpan());
                    AfficherDorvoVan.this.dorvoVan.setListeFacteur2(Math.max(0.75f, Math.min(factor, 1.33f)));
                }
                // During the gesture the list is only invalidated so each move redraws quickly.
                // The full rebuild through redrawListeMots waits for onScaleEnd.
                AfficherDorvoVan.this.wordListFragment.invalidateListeMots();
            } else if (GrilleLettres.zoomEnCours && AfficherDorvoVan.this.gridFragment != null
                    && AfficherDorvoVan.this.gridFragment.getView() != null) {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The grid pairs follow the same save and restore keys: getGrilleParam2 goes
                    // with setGrilleFacteur in portrait, and getGrilleParam1 goes with
                    // setGrilleDelta in landscape.
                    float factor = AfficherDorvoVan.this.dorvoVan.getGrilleParam2() * (scaleGestureDetector.getCurrentSpan() / scaleGestureDetector.getPreviousSpan());
                    AfficherDorvoVan.this.dorvoVan.setGrilleFacteur(Math.max(0.75f, Math.min(factor, 1.33f)));
                } else {
                    float factor = AfficherDorvoVan.this.dorvoVan.getGrilleParam1() * (scaleGestureDetector.getCurrentSpan() / scaleGestureDetector.getPreviousSpan());
                    AfficherDorvoVan.this.dorvoVan.setGrilleDelta(Math.max(0.75f, Math.min(factor, 1.33f)));
                }
                // Only the grid's drawing view is invalidated for live feedback. The table of
                // letter cells is rebuilt once, in onScaleEnd.
                AfficherDorvoVan.this.gridFragment.getView().findViewById(R.id.view_grille_dorvovan).invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning false leaves the detector ignoring this pinch, which happens when the
            // focus point lies over neither pane. All four flags are cleared first, so a pinch
            // never inherits state left by an earlier one.
            boolean handled = false;
            GrilleLettres.zoomEnCours = false;
            GrilleLettres.zoomTermine = false;
            ListeMotsARechercher.zoomEnCours = false;
            ListeMotsARechercher.zoomTermine = false;
            int currentOrientation = AfficherDorvoVan.this.getResources().getConfiguration().orientation;
            // If the list view is missing, the rectangle stays empty. Rect.contains is false for
            // an empty rectangle, so the test falls through to the grid.
            Rect rect = new Rect();
            TableLayout tableLayout = AfficherDorvoVan.this.wordListFragment != null && AfficherDorvoVan.this.wordListFragment.getView() != null
                    ? AfficherDorvoVan.this.wordListFragment.getView().findViewById(R.id.listeMots_layout) : null;
            if (tableLayout != null) {
                tableLayout.getGlobalVisibleRect(rect);
            }
            // The focus point is the midpoint between the fingers. It is compared with the list
            // table's on-screen visible rectangle, so the pane actually under the fingers is
            // chosen.
            if (rect.contains((int)scaleGestureDetector.getFocusX(), (int)scaleGestureDetector.getFocusY())) {
                if (AfficherDorvoVan.this.wordListFragment != null && AfficherDorvoVan.this.wordListFragment.getView() != null) {
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        // In portrait the list is page 1 of the pager and is zoomed only while
                        // that page shows. On any other page the gesture is still reported as
                        // handled, but no flag is set, so onScale and onScaleEnd change nothing.
                        if (AfficherDorvoVan.this.getCurrentPage() == 1) {
                            ListeMotsARechercher.zoomEnCours = true;
                            ListeMotsARechercher.zoomTermine = false;
                            // This asks the parent of the list view not to intercept the following
                            // touch events, so the pinch is not taken over as a scroll or a page
                            // swipe.
                            AfficherDorvoVan.this.wordListFragment.getView().getParent().requestDisallowInterceptTouchEvent(true);
                            // The starting factor is kept for onScaleEnd. setListeFacteur1
                            // receives the start minus one, so a start of 1.2 gives 0.2. The live
                            // factor is then reset to 1 before the first onScale.
                            AfficherDorvoVan.this.scaleStartValue = AfficherDorvoVan.this.dorvoVan.getMoyenne();
                            AfficherDorvoVan.this.dorvoVan.setListeFacteur1(AfficherDorvoVan.this.scaleStartValue - 1.0f);
                            AfficherDorvoVan.this.dorvoVan.setListeFacteur3(1.0f);
                        }
                    } else {
                        // Landscape has no page check, because here the list's visible rectangle
                        // alone decides.
                        ListeMotsARechercher.zoomEnCours = true;
                        ListeMotsARechercher.zoomTermine = false;
                        AfficherDorvoVan.this.scaleStartValue = AfficherDorvoVan.this.dorvoVan.getPourcentage();
                        AfficherDorvoVan.this.dorvoVan.setListeFacteur1(AfficherDorvoVan.this.scaleStartValue - 1.0f);
                        AfficherDorvoVan.this.dorvoVan.setListeFacteur2(1.0f);
                    }
                }
                handled = true;
            } else if (AfficherDorvoVan.this.gridFragment != null && AfficherDorvoVan.this.gridFragment.getView() != null
                    && AfficherDorvoVan.this.gridFragment.getView().findViewById(R.id.grilleLettres_layout).getGlobalVisibleRect(rect)
                    && rect.contains((int)scaleGestureDetector.getFocusX(), (int)scaleGestureDetector.getFocusY())) {
                // Only zoomEnCours is set for the grid; zoomTermine was already cleared above.
                // From now on, onDrag ignores letter drags and dispatchTouchEvent stops passing
                // events to the grid.
                GrilleLettres.zoomEnCours = true;
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    AfficherDorvoVan.this.scaleStartValue = AfficherDorvoVan.this.dorvoVan.getGrilleParam2();
                    AfficherDorvoVan.this.dorvoVan.setGrilleFacteur(1.0f);
                } else {
                    AfficherDorvoVan.this.scaleStartValue = AfficherDorvoVan.this.dorvoVan.getGrilleParam1();
                    AfficherDorvoVan.this.dorvoVan.setGrilleDelta(1.0f);
                }
                handled = true;
            }
            return handled;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            int currentOrientation = AfficherDorvoVan.this.getResources().getConfiguration().orientation;
            if (ListeMotsARechercher.zoomEnCours && AfficherDorvoVan.this.wordListFragment != null
                    && AfficherDorvoVan.this.wordListFragment.getView() != null) {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    AfficherDorvoVan.this.dorvoVan.setListeFacteur3(AfficherDorvoVan.this.dorvoVan.getMoyenne() * AfficherDorvoVan.this.scaleStartValue);
                } else {
                    AfficherDorvoVan.this.dorvoVan.setListeFacteur2(AfficherDorvoVan.this.dorvoVan.getPourcentage() * AfficherDorvoVan.this.scaleStartValue);
                }
                // The list is rebuilt at its new size. zoomTermine then lets dispatchTouchEvent
                // clear zoomEnCours on the next event, and that event is consumed rather than
                // passed on.
                AfficherDorvoVan.this.wordListFragment.redrawListeMots();
                ListeMotsARechercher.zoomTermine = true;
            } else if (GrilleLettres.zoomEnCours) {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    AfficherDorvoVan.this.dorvoVan.setGrilleFacteur(AfficherDorvoVan.this.dorvoVan.getGrilleParam2() * AfficherDorvoVan.this.scaleStartValue);
                } else {
                    AfficherDorvoVan.this.dorvoVan.setGrilleDelta(AfficherDorvoVan.this.dorvoVan.getGrilleParam1() * AfficherDorvoVan.this.scaleStartValue);
                }
                // The first finger's press selected a letter: a pinch, like a cancelled tap, leaves no selection
                for (Lettre lettre : AfficherDorvoVan.this.dorvoVan.getLettresGrille()) {
                    lettre.setEtatEstSelectionnee(false);
                }
                ((TableLayout)AfficherDorvoVan.this.gridFragment.getView().findViewById(R.id.grilleLettres_layout)).removeAllViews();
                AfficherDorvoVan.this.gridFragment.buildGrid();
                // The grid's zoomTermine is read by dispatchTouchEvent, which clears zoomEnCours
                // on the next event. onDrag also sets it when a drag ends during a zoom.
                GrilleLettres.zoomTermine = true;
            }
        }
    }

    /**
     * Translation target languages. The constant names are stored as text in the preference
     * "preference_langue_traduction" and read back with valueOf. Renaming a constant would
     * therefore make a stored value fail with IllegalArgumentException.
     */
    public enum TypeDictTraduction {
        TRADUCTION_BG,
        TRADUCTION_EN,
        TRADUCTION_FR,
        TRADUCTION_PT,
        TRADUCTION_ES
    }

    /**
     * Starts as "en" and is replaced in onCreate, loadFromIntent and restoreState by the
     * application-language preference.
     */
    private String appLanguage = "en";
    private AppMotsCaches app;
    /**
     * The selected tab, saved under "OngletSélectionné" and read back by restoreState. onCreate
     * and onPause reset it to 0.
     */
    private int tabIndex;
    private TabLayout.Tab tabGrille;
    private Typeface dyslexiaTypeface;
    private TypeDictTraduction translationLanguage = TypeDictTraduction.TRADUCTION_EN;
    private String translationUrlEn;
    private String translationUrlBg;
    private String translationUrlEs;
    private String translationUrlFr;
    private String translationUrlPt;
    private boolean dyslexiaFont;
    private boolean autoNextWord;
    /**
     * Package-visible so that ScaleListener and the sizing helpers can reach the list fragment. It
     * is null until onCreate creates it and again after onPause drops the fragments on a rotation.
     */
    ListeMotsFragment wordListFragment;
    private TabLayout.Tab tabMots;
    ProgressDialog progressDialog;
    private DorvoVanPagerAdapter pagerAdapter = null;
    /**
     * The orientation recorded at creation. onPause compares it with the current orientation to
     * detect a rotation, then updates it.
     */
    private int orientation;
    private boolean needsRefresh;
    /**
     * These pixel sizes are filled by updateScreenMetrics and used by onDrag to detect a drag near
     * the bottom or right screen edge.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * The dp sizes are kept separately for each orientation, so values measured in one orientation
     * survive while in the other. A size stays 0 until onStart has run in that orientation.
     */
    private float portraitHeightDp = 0.0f;
    private float landHeightDp = 0.0f;
    private float portraitWidthDp = 0.0f;
    private float landWidthDp = 0.0f;
    /**
     * The grid fragment is shared with ScaleListener in the same way, and nulled on rotation by
     * onPause.
     */
    DorvoVanFragment gridFragment;
    /**
     * The factor read at the start of a pinch. onScaleEnd multiplies the current getter by it.
     */
    private float scaleStartValue;
    private ScaleGestureDetector scaleDetector;
    /**
     * The direction last reported by getDirectionDrag on ACTION_DRAG_ENTERED. onDrag scrolls the
     * grid only toward this direction, and it is reset to FIXE when each drag starts.
     */
    private GrilleLettres.DirectionDrag dragDirection = GrilleLettres.DirectionDrag.FIXE;
    private String foundWordSound;
    private String errorSound;
    private String warningSound;
    private String dictionaryLanguage;
    private String dictionaryEn;
    private String dictionaryEs;
    private String dictionaryJa;
    private String dictionaryFr;
    private String dictionaryPt;
    private String dictionaryBg;
    private String userDictionaryEn;
    private String userDictionaryEs;
    private String schoolDictionaryFr;
    private String userDictionaryJa;
    private String userDictionaryPt;
    private String userDictionaryBg;
    private String gridCharacters;
    private boolean soundOn;
    DorvoVan dorvoVan;
    /**
     * Puzzle metadata taken from the intent or the bundle. Counts and state are added to it before
     * saving, and every key becomes a bundle key in onSaveInstanceState. It is nulled in
     * onDestroy.
     */
    private Properties properties;
    /**
     * Set in onDestroy so that onTouch does nothing once scaleDetector has been nulled.
     */
    private boolean destroyed = false;
    /**
     * A GameTimerHandler built around this activity when the field is initialised, so it already
     * exists before onCreate runs. It is handed out through getHandler.
     */
    @SuppressLint(value={"HandlerLeak"})
    private final Handler handler = new GameTimerHandler(this);

    /**
     * Sets up a fresh launch, and requires that onCreate has already created dorvoVan. The steps
     * run in this order: read sound settings, copy the intent extras into properties, load the
     * puzzle (saved game first, text second), apply the names, copy the search extras, hand
     * properties to DorvoVan, then read the dictionary and display settings. It returns the seal
     * check, and a false result makes onCreate call finish.
     */
    private boolean loadFromIntent() {
        Intent intent = this.getIntent();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each sound setting defaults to a non-null string, which onSaveInstanceState relies on
        // when it calls isEmpty.
        String empty = new String();
        this.soundOn = preferences.getBoolean("preference_son_volume", true);
        this.warningSound = preferences.getString("preference_son_avertissement", empty);
        this.errorSound = preferences.getString("preference_son_erreur", empty);
        this.foundWordSound = preferences.getString("preference_son_mot_trouve", empty);
        String collection = intent.getStringExtra("com.fenbedex.android.motscaches.Collection");
        String nom = intent.getStringExtra("com.fenbedex.android.motscaches.Nom");
        String titre = intent.getStringExtra("com.fenbedex.android.motscaches.Titre");
        String string2 = intent.getStringExtra("com.fenbedex.android.motscaches.NbLignesGrille");
        String string3 = intent.getStringExtra("com.fenbedex.android.motscaches.NbColonnesGrille");
        String string4 = intent.getStringExtra("com.fenbedex.android.motscaches.NbMotsTrouvés");
        String string5 = intent.getStringExtra("com.fenbedex.android.motscaches.NbMotsàRechercher");
        // The window title shows the collection name after it passes through
        // MainActivity.normalizeCollectionName.
        this.setTitle(MainActivity.normalizeCollectionName(collection));
        String string6 = intent.getStringExtra("com.fenbedex.android.motscaches.Langue");
        String string7 = intent.getStringExtra("com.fenbedex.android.motscaches.Version");
        String fichier = intent.getStringExtra("com.fenbedex.android.motscaches.Fichier");
        String string8 = intent.getStringExtra("com.fenbedex.android.motscaches.Sceau");
        String string9 = intent.getStringExtra("com.fenbedex.android.motscaches.État");
        String string10 = intent.getStringExtra("com.fenbedex.android.motscaches.Niveau");
        // Properties refuses null values with NullPointerException, so every extra copied here
        // must be present in the intent.
        this.properties = new Properties();
        this.properties.setProperty("Nom", nom);
        this.properties.setProperty("NbLignesGrille", string2);
        this.properties.setProperty("NbColonnesGrille", string3);
        this.properties.setProperty("Titre", titre);
        this.properties.setProperty("NbMotsTrouvés", string4);
        this.properties.setProperty("NbMotsàRechercher", string5);
        this.properties.setProperty("Collection", collection);
        this.properties.setProperty("Langue", string6);
        this.properties.setProperty("Version", string7);
        this.properties.setProperty("Fichier", fichier);
        this.properties.setProperty("Sceau", string8);
        this.properties.setProperty("État", string9);
        this.properties.setProperty("Niveau", string10);
        // Both files sit in a folder named after the collection inside the app's files directory.
        // For collection "Animaux" and file "g1" the paths end in "/Animaux/g1.sav" and
        // "/Animaux/g1.txt".
        String savePath = new String(this.getFilesDir().getAbsolutePath() + "/" + collection + "/" + fichier + ".sav");
        String textPath = new String(this.getFilesDir().getAbsolutePath() + "/" + collection + "/" + fichier + ".txt");
        // A `.sav` file means a game already in progress, which is resumed. Without one, the
        // puzzle starts fresh from its text file.
        if (new File(savePath).exists()) {
            try {
                this.loadSavedState();
            }
            catch (InvalidClassException invalidClassException) {
                Log.e("Mots Cachés", "InvalidClassException", invalidClassException);
                // InvalidClassException means the saved objects no longer match the current
                // classes. The player is warned, and the puzzle is reloaded from text into the
                // same object.
                this.showVersionErrorDialog();
                this.dorvoVan.chargerFichier(textPath);
            }
            catch (ClassNotFoundException classNotFoundException) {
                Log.e("Mots Cachés", "ClassNotFoundException", classNotFoundException);
                // When a saved class cannot be found, a new DorvoVan is created first, so nothing
                // read from the `.sav` file is kept.
                this.dorvoVan = new DorvoVan();
                this.dorvoVan.chargerFichier(textPath);
            }
            catch (IOException iOException) {
                Log.e("Mots Cachés", "Impossible de lire le fichier" + savePath, iOException);
                // A save cut short may have set part of the puzzle: it starts again from its text
                this.dorvoVan = new DorvoVan();
                this.dorvoVan.chargerFichier(textPath);
            }
        } else {
            this.dorvoVan.chargerFichier(textPath);
        }
        // These intent values override whatever loadSavedState read, including the title.
        this.dorvoVan.setCollection(collection);
        this.dorvoVan.setNom(nom);
        this.dorvoVan.setTitre(titre);
        // Extras whose keys start with the package-style prefix followed by Recherche, PronomVerbe
        // or ConjugaisonVerbe and a dot are copied into properties with the prefix removed. For
        // example, the prefix plus "Recherche.mot1" is stored as "Recherche.mot1". Other extras
        // are ignored here.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (key.matches("com\\.fenbedex\\.android\\.motscaches\\.(Recherche|PronomVerbe|ConjugaisonVerbe)\\..*")) {
                    String propertyName = key.substring("com.fenbedex.android.motscaches.".length());
                    String value = intent.getStringExtra(key);
                    this.properties.setProperty(propertyName, value);
                }
            }
        }
        // Properties are handed over only after the search keys have been copied, so DorvoVan
        // receives them too.
        this.dorvoVan.setProprietes(this.properties);
        // The puzzle's "Langue" extra decides which dictionary pair is read. It must not be null,
        // because equalsIgnoreCase is called on it.
        this.dictionaryLanguage = string6;
        preferences.getString("preference_langue_dictionnaire", "fr");
        // Only the pair of URLs for this language is read from preferences, each with its resource
        // default. The fields for the other languages stay null, and getDictionaryUrl and
        // getUserDictionaryUrl read back the pair chosen by the same test.
        if (this.dictionaryLanguage.equalsIgnoreCase("fr")) {
            this.dictionaryFr = preferences.getString("preference_dictionnaire_fr", this.getResources().getString(R.string.preference_dictionnaire_defaut_fr));
            this.schoolDictionaryFr = preferences.getString("preference_dictionnaire_ecole_fr", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_fr));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("en")) {
            this.dictionaryEn = preferences.getString("preference_dictionnaire_en", this.getResources().getString(R.string.preference_dictionnaire_defaut_en));
            this.userDictionaryEn = preferences.getString("preference_dictionnaire_utilisateur_en", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_en));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("es")) {
            this.dictionaryEs = preferences.getString("preference_dictionnaire_es", this.getResources().getString(R.string.preference_dictionnaire_defaut_es));
            this.userDictionaryEs = preferences.getString("preference_dictionnaire_utilisateur_es", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_es));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("ja")) {
            this.dictionaryJa = preferences.getString("preference_dictionnaire_ja", this.getResources().getString(R.string.preference_dictionnaire_defaut_ja));
            this.userDictionaryJa = preferences.getString("preference_dictionnaire_utilisateur_ja", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_ja));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("pt")) {
            this.dictionaryPt = preferences.getString("preference_dictionnaire_pt", this.getResources().getString(R.string.preference_dictionnaire_defaut_pt));
            this.userDictionaryPt = preferences.getString("preference_dictionnaire_utilisateur_pt", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_pt));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("bg")) {
            this.dictionaryBg = preferences.getString("preference_dictionnaire_bg", this.getResources().getString(R.string.preference_dictionnaire_defaut_bg));
            this.userDictionaryBg = preferences.getString("preference_dictionnaire_utilisateur_bg", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_bg));
        }
        // The application language, not the puzzle language, chooses the default translation
        // target below.
        this.appLanguage = preferences.getString("preference_langue_application", this.getResources().getString(R.string.preference_langue_defaut));
        String language = this.appLanguage;
        int languageIndex = -1;
        // The hash comparisons only narrow the choice, and each is confirmed with equals. bg, en,
        // es, fr and pt map to 0 through 4, and any other code maps to -1.
        int hashCode = language.hashCode();
        if (hashCode != 3141) {
            if (hashCode != 3241) {
                if (hashCode != 3246) {
                    if (hashCode != 3276) {
                        if (hashCode == 3588 && language.equals("pt")) {
                            languageIndex = 4;
                        }
                    } else if (language.equals("fr")) {
                        languageIndex = 3;
                    }
                } else if (language.equals("es")) {
                    languageIndex = 2;
                }
            } else if (language.equals("en")) {
                languageIndex = 1;
            }
        } else if (language.equals("bg")) {
            languageIndex = 0;
        }
        // The default target follows the application language. For example, "fr" gives
        // TRADUCTION_FR, and an unknown language keeps TRADUCTION_EN.
        String defaultTranslation = "TRADUCTION_EN";
        if (languageIndex != 0) {
            if (languageIndex != 1) {
                if (languageIndex != 2) {
                    if (languageIndex != 3) {
                        if (languageIndex == 4) {
                            defaultTranslation = "TRADUCTION_PT";
                        }
                    } else {
                        defaultTranslation = "TRADUCTION_FR";
                    }
                } else {
                    defaultTranslation = "TRADUCTION_ES";
                }
            }
        } else {
            defaultTranslation = "TRADUCTION_BG";
        }
        // A stored preference takes precedence over the default. If the stored string is not a
        // constant name, valueOf throws IllegalArgumentException.
        this.translationLanguage = TypeDictTraduction.valueOf(preferences.getString("preference_langue_traduction", defaultTranslation));
        // All five source-language URLs are computed now for the chosen target.
        // getTranslationDictionaryUrl later picks one, so if translationLanguage changes these
        // must be recomputed.
        this.translationUrlEn = this.translationUrlEnValue();
        this.translationUrlBg = this.translationUrlBgValue();
        this.translationUrlEs = this.translationUrlEsValue();
        this.translationUrlFr = this.translationUrlFrValue();
        this.translationUrlPt = this.translationUrlPtValue();
        this.dyslexiaFont = preferences.getBoolean("preference_police_dyslexie", false);
        this.autoNextWord = preferences.getBoolean("preference_prochain_mot_auto", false);
        this.gridCharacters = preferences.getString("preference_caracteres_grille", this.getResources().getString(R.string.preference_caracteres_grille_defaut));
        // GrilleLettres.minuscules is static, so this setting applies to every grid in the
        // process. The comparison with the "text_minuscules" resource ignores case.
        if (this.gridCharacters.equalsIgnoreCase(this.getResources().getString(R.string.text_minuscules))) {
            GrilleLettres.minuscules = true;
        } else {
            GrilleLettres.minuscules = false;
        }
        // This checks the seal received in the intent. A false result leads onCreate to close the
        // activity.
        return this.dorvoVan.verifierSceau(string8);
    }

    /**
     * The word-count threshold depends on orientation. With 30 words a grid counts as small in
     * portrait (under 46) but not in landscape (under 25).
     */
    public boolean isSmallGrid() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? this.dorvoVan.getNbMotsTotal() < 46 : this.dorvoVan.getNbMotsTotal() < 25;
    }

    /**
     * Adds the grid the first time and replaces it afterwards. executePendingTransactions attaches
     * the fragment before this method returns, so its view exists for code that runs next, such as
     * computeListWidth.
     */
    public void showGridFragment() {
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_grille_land) == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_grille_land, this.gridFragment, "fragment_grille_land").commit();
            this.getSupportFragmentManager().executePendingTransactions();
        } else {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_grille_land, this.gridFragment, "fragment_grille_land").commit();
            this.getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Unlike the grid, the list's commit is left to run asynchronously.
     */
    public void showWordListFragment() {
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_listemots_land) == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_listemots_land, this.wordListFragment, "fragment_listemots_land").commit();
        } else {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_listemots_land, this.wordListFragment, "fragment_listemots_land").commit();
        }
    }

    /**
     * This is an exact suffix test on the dictionary URL, so a URL with anything after "/wiki/"
     * does not match.
     */
    public boolean isWikipediaDictionary() {
        return this.getDictionaryUrl().endsWith("wikipedia.org/wiki/");
    }

    public boolean isVikidiaDictionary() {
        return this.getUserDictionaryUrl().endsWith("vikidia.org/wiki/");
    }

    /**
     * This feature flag marks an ARC device. computeLetterSize and computeListFontSize size things
     * differently when it is present.
     */
    public boolean isArcDevice() {
        return this.getApplicationContext().getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    /**
     * The stored collection index is returned. Without one, the ordinal of the collection that
     * MainActivity.languageToCollection gives for the device locale's language is used.
     */
    public int getCollectionPreference() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getInt("preference_collection", MainActivity.languageToCollection(this.getResources().getConfiguration().locale.getLanguage()).ordinal());
    }

    /**
     * Returns the pager page, where 0 is the grid and 1 is the list. It returns -1 when the layout
     * has no pager, which is the side-by-side landscape layout.
     */
    public int getCurrentPage() {
        int page = -1;
        ViewPager viewPager = this.findViewById(R.id.pager);
        if (viewPager != null) {
            page = viewPager.getCurrentItem();
        }
        return page;
    }

    /**
     * The five translationUrl…Value methods share one shape and differ only in the source language
     * of their resources. The BG case keeps the first string read, FR, PT and ES pick their own,
     * and EN or anything else falls to the default.
     */
    public String translationUrlEnValue() {
        String url = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_en_bg);
        String urlEn = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_en_en);
        String urlFr = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_en_fr);
        String urlPt = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_en_pt);
        String urlEs = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_en_es);
        switch (this.translationLanguage) {
            case TRADUCTION_BG:
                break;
            case TRADUCTION_FR:
                url = urlFr;
                break;
            case TRADUCTION_PT:
                url = urlPt;
                break;
            case TRADUCTION_ES:
                url = urlEs;
                break;
            default:
                url = urlEn;
                break;
        }
        return url;
    }

    public String translationUrlBgValue() {
        String url = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_bg_bg);
        String urlEn = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_bg_en);
        String urlFr = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_bg_fr);
        String urlPt = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_bg_pt);
        String urlEs = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_bg_es);
        switch (this.translationLanguage) {
            case TRADUCTION_BG:
                break;
            case TRADUCTION_FR:
                url = urlFr;
                break;
            case TRADUCTION_PT:
                url = urlPt;
                break;
            case TRADUCTION_ES:
                url = urlEs;
                break;
            default:
                url = urlEn;
                break;
        }
        return url;
    }

    public String translationUrlEsValue() {
        String url = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_es_bg);
        String urlEn = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_es_en);
        String urlFr = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_es_fr);
        String urlPt = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_es_pt);
        String urlEs = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_es_es);
        switch (this.translationLanguage) {
            case TRADUCTION_BG:
                break;
            case TRADUCTION_FR:
                url = urlFr;
                break;
            case TRADUCTION_PT:
                url = urlPt;
                break;
            case TRADUCTION_ES:
                url = urlEs;
                break;
            default:
                url = urlEn;
                break;
        }
        return url;
    }

    public String translationUrlFrValue() {
        String url = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_fr_bg);
        String urlEn = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_fr_en);
        String urlFr = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_fr_fr);
        String urlPt = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_fr_pt);
        String urlEs = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_fr_es);
        switch (this.translationLanguage) {
            case TRADUCTION_BG:
                break;
            case TRADUCTION_FR:
                url = urlFr;
                break;
            case TRADUCTION_PT:
                url = urlPt;
                break;
            case TRADUCTION_ES:
                url = urlEs;
                break;
            default:
                url = urlEn;
                break;
        }
        return url;
    }

    public String translationUrlPtValue() {
        String url = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_pt_bg);
        String urlEn = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_pt_en);
        String urlFr = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_pt_fr);
        String urlPt = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_pt_pt);
        String urlEs = this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_pt_es);
        switch (this.translationLanguage) {
            case TRADUCTION_BG:
                break;
            case TRADUCTION_FR:
                url = urlFr;
                break;
            case TRADUCTION_PT:
                url = urlPt;
                break;
            case TRADUCTION_ES:
                url = urlEs;
                break;
            default:
                url = urlEn;
                break;
        }
        return url;
    }

    /**
     * Returns the main dictionary URL read for the puzzle language. A language outside fr, en, es,
     * ja, pt and bg gets the default English dictionary resource.
     */
    public String getDictionaryUrl() {
        String url = this.getResources().getString(R.string.preference_dictionnaire_defaut_en);
        if (this.dictionaryLanguage.equalsIgnoreCase("fr")) {
            url = this.dictionaryFr;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("en")) {
            url = this.dictionaryEn;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("es")) {
            url = this.dictionaryEs;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("ja")) {
            url = this.dictionaryJa;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("pt")) {
            url = this.dictionaryPt;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("bg")) {
            url = this.dictionaryBg;
        }
        return url;
    }

    /**
     * Maps the puzzle language to one of the five URLs computed when loading. This mapping uses
     * its own index order, with pt as 3 and es as 4, and the ternary then converts the index back
     * to a URL. For example, "es" gives index 4 and then translationUrlEs. Any other language,
     * such as "ja", gets translationUrlEn.
     */
    public String getTranslationDictionaryUrl() {
        this.getResources().getString(R.string.preference_dictionnaire_Google_Traduction_en_en);
        String language = this.dictionaryLanguage;
        int hashCode = language.hashCode();
        int languageIndex;
        if (hashCode != 3141) {
            if (hashCode != 3241) {
                if (hashCode != 3246) {
                    if (hashCode != 3276) {
                        if (hashCode == 3588 && language.equals("pt")) {
                            languageIndex = 3;
                        } else {
                            languageIndex = -1;
                        }
                    } else if (language.equals("fr")) {
                        languageIndex = 2;
                    } else {
                        languageIndex = -1;
                    }
                } else if (language.equals("es")) {
                    languageIndex = 4;
                } else {
                    languageIndex = -1;
                }
            } else if (language.equals("en")) {
                languageIndex = 1;
            } else {
                languageIndex = -1;
            }
        } else if (language.equals("bg")) {
            languageIndex = 0;
        } else {
            languageIndex = -1;
        }
        return languageIndex != 0 ? (languageIndex != 1 ? (languageIndex != 2 ? (languageIndex != 3 ? (languageIndex != 4 ? this.translationUrlEn : this.translationUrlEs) : this.translationUrlPt) : this.translationUrlFr) : this.translationUrlEn) : this.translationUrlBg;
    }

    /**
     * Starts from getDefaultUserDictionary and replaces it with the user-dictionary URL read for
     * the puzzle language. isVikidiaDictionary tests the result.
     */
    public String getUserDictionaryUrl() {
        String url = this.getDefaultUserDictionary();
        if (this.dictionaryLanguage.equalsIgnoreCase("fr")) {
            url = this.schoolDictionaryFr;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("en")) {
            url = this.userDictionaryEn;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("es")) {
            url = this.userDictionaryEs;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("ja")) {
            url = this.userDictionaryJa;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("pt")) {
            url = this.userDictionaryPt;
        } else if (this.dictionaryLanguage.equalsIgnoreCase("bg")) {
            url = this.userDictionaryBg;
        }
        return url;
    }

    /**
     * For a language outside fr, en, es, ja and pt this returns the empty string.
     */
    public String getDefaultUserDictionary() {
        String defaultDictionary = "";
        if (this.dictionaryLanguage.equalsIgnoreCase("fr")) {
            defaultDictionary = this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_fr);
        } else if (this.dictionaryLanguage.equalsIgnoreCase("en")) {
            defaultDictionary = this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_en);
        } else if (this.dictionaryLanguage.equalsIgnoreCase("es")) {
            defaultDictionary = this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_es);
        } else if (this.dictionaryLanguage.equalsIgnoreCase("ja")) {
            defaultDictionary = this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_ja);
        } else if (this.dictionaryLanguage.equalsIgnoreCase("pt")) {
            defaultDictionary = this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_pt);
        }
        return defaultDictionary;
    }

    /**
     * Stores the screen size in pixels and in dp for the current orientation only. For example,
     * 1080 by 1920 pixels at density 3 gives 360 by 640 dp in portrait. onStart calls this, and
     * onDrag uses the values.
     */
    public void updateScreenMetrics() {
        float widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        float heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        float density = this.getResources().getDisplayMetrics().density;
        this.screenWidth = (int)widthPixels;
        this.screenHeight = (int)heightPixels;
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitHeightDp = heightPixels / density;
            this.portraitWidthDp = widthPixels / density;
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.landHeightDp = heightPixels / density;
            this.landWidthDp = widthPixels / density;
        }
    }

    public Handler getHandler() {
        return this.handler;
    }

    public String getAppLanguage() {
        return this.appLanguage;
    }

    public DorvoVan getDorvoVan() {
        return this.dorvoVan;
    }

    /**
     * This needs the grid fragment's view to exist, and it casts the spinner's selected item to
     * Mot.
     */
    public Mot getSelectedMot() {
        return (Mot)((Spinner)this.gridFragment.getView().findViewById(R.id.spinner_motàCocher)).getSelectedItem();
    }

    public boolean isDyslexiaFont() {
        return this.dyslexiaFont;
    }

    public boolean isAutoNextWord() {
        return this.autoNextWord;
    }

    public String getWarningSound() {
        return this.warningSound;
    }

    public String getErrorSound() {
        return this.errorSound;
    }

    public String getFoundWordSound() {
        return this.foundWordSound;
    }

    /**
     * Marks the word selected in the grid's spinner through the grid fragment. The list title is
     * refreshed only when the list fragment has a view.
     */
    public void actionCocherMot(View view) {
        Mot mot = (Mot)((Spinner)this.gridFragment.getView().findViewById(R.id.spinner_motàCocher)).getSelectedItem();
        this.gridFragment.checkWord(mot);
        Fragment fragment = this.wordListFragment;
        if (fragment != null && fragment.getView() != null) {
            this.wordListFragment.updateTitle();
        }
    }

    /**
     * Asks for confirmation before replaying the puzzle. The "Yes" button gets a restart listener
     * and "No" gets a dismiss listener.
     */
    public void actionEffacer(View view) {
        String noText = this.getResources().getString(R.string.text_non);
        String yesText = this.getResources().getString(R.string.text_oui);
        String title = this.getResources().getString(R.string.action_effacer);
        String message = this.getResources().getString(R.string.text_confirmation_rejouer);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setIcon(R.drawable.ic_warning);
        builder.setTitle(title);
        builder.setMessage(message);
        String sound = this.getWarningSound();
        // A warning-sound setting containing "internal" is parsed as a ringtone URI, and the
        // ringtone is given to both button listeners. getRingtone may return null, so the ringtone
        // plays only when it exists and sound is on, after the dialog is shown.
        if (sound.contains("internal")) {
            Uri uri = Uri.parse(sound);
            Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), uri);
            builder.setNegativeButton(noText, new StopRingtoneListener(this, ringtone));
            builder.setPositiveButton(yesText, new StopRingtoneRestartListener(this, ringtone));
            builder.create().show();
            if (this.isSoundOn() && ringtone != null) {
                ringtone.play();
            }
        } else {
            builder.setNegativeButton(noText, new DismissClickListener(this));
            builder.setPositiveButton(yesText, new RestartDialogListener(this));
            builder.create().show();
        }
    }

    public void actionMotPrécédent(View view) {
        this.gridFragment.selectPreviousWord();
    }

    public void actionMotSuivant(View view) {
        this.gridFragment.selectNextWord();
    }

    public void actionRechercherMotDictionnaire(View view) {
        this.gridFragment.openSearch();
    }

    public void actionRechercherSolutionDictionnaire(View view) {
        this.gridFragment.openSearchReversed();
    }

    /**
     * Shows the solution through the grid fragment, then updates the list title when the list view
     * exists, because the found count changes.
     */
    public void actionSolutionner(View view) {
        this.gridFragment.showSolution();
        Fragment fragment = this.wordListFragment;
        if (fragment != null && fragment.getView() != null) {
            this.wordListFragment.updateTitle();
        }
    }

    public void actionTraduireMot(View view) {
        this.gridFragment.openDictionary();
    }

    public boolean isSoundOn() {
        return this.soundOn;
    }

    /**
     * Reads the system "status_bar_height" dimension and returns 0 when the platform has no such
     * resource. The sizing helpers subtract it from the screen height.
     */
    public int getStatusBarHeight() {
        int height;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = this.getResources().getDimensionPixelSize(resourceId);
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Reads in exactly the order saveState writes: the title as UTF, the grid object, the
     * word-list object, then the solution as UTF. Any change to one side must be matched on the
     * other. Exceptions propagate to loadFromIntent, which picks the fallback.
     */
    protected void loadSavedState() throws IOException, ClassNotFoundException {
        String collection = this.properties.getProperty("Collection");
        String fichier = this.properties.getProperty("Fichier");
        String path = new String(this.getFilesDir().getAbsolutePath() + "/" + collection + "/" + fichier + ".sav");
        try (FileInputStream fileStream = new FileInputStream(path);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileStream)) {
            this.dorvoVan.setTitre(objectInputStream.readUTF());
            this.dorvoVan.setGrille((GrilleLettres)objectInputStream.readObject());
            this.dorvoVan.setListeMots((ListeMotsARechercher)objectInputStream.readObject());
            this.dorvoVan.setSolution(objectInputStream.readUTF());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Feeding the detector before any other check means a pinch never misses an event, even
        // when the event is not dispatched further.
        boolean handled = this.scaleDetector.onTouchEvent(event);
        int currentOrientation = this.getResources().getConfiguration().orientation;
        Fragment grid = this.gridFragment;
        // While either fragment or its view is missing, for example after onPause drops them on a
        // rotation, no event is dispatched at all and false is returned.
        if (grid == null) {
            return false;
        }
        if (grid.getView() == null) {
            return false;
        }
        Fragment wordList = this.wordListFragment;
        if (wordList == null) {
            return false;
        }
        if (wordList.getView() == null) {
            return false;
        }
        TableLayout touchedLayout = this.gridFragment.getView().findViewById(R.id.grilleLettres_layout);
        TableLayout wordListLayout = this.wordListFragment.getView().findViewById(R.id.listeMots_layout);
        try {
            // While a pinch is in progress no child view sees the event, and the detector's result
            // is returned.
            if (!this.scaleDetector.isInProgress()) {
                // In portrait, page 0 targets the grid table if the touch is inside it. Page 1
                // targets the list table if the touch is inside it. Any other page, or a touch
                // outside, gives null, and the event still goes to the child views.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (this.getCurrentPage() == 0) {
                        Rect rect = new Rect();
                        touchedLayout.getGlobalVisibleRect(rect);
                        if (!rect.contains((int)event.getX(), (int)event.getY())) {
                            touchedLayout = null;
                        }
                    } else if (this.getCurrentPage() != 1) {
                        touchedLayout = null;
                    } else {
                        Rect rect = new Rect();
                        wordListLayout.getGlobalVisibleRect(rect);
                        if (!rect.contains((int)event.getX(), (int)event.getY())) {
                            touchedLayout = null;
                        } else {
                            touchedLayout = wordListLayout;
                        }
                    }
                } else {
                    // Landscape shows both panes, so the grid is tested first and the list second.
                    Rect rect = new Rect();
                    touchedLayout.getGlobalVisibleRect(rect);
                    if (!rect.contains((int)event.getX(), (int)event.getY())) {
                        Rect rect2 = new Rect();
                        wordListLayout.getGlobalVisibleRect(rect2);
                        if (!rect2.contains((int)event.getX(), (int)event.getY())) {
                            touchedLayout = null;
                        } else {
                            touchedLayout = wordListLayout;
                        }
                    }
                }
                if (this.gridFragment != null && this.gridFragment.getView() != null) {
                    // The grid pane is normally dispatched first. Only if no child consumes the
                    // event does onTouch get the table. Once a pinch has finished, the next event
                    // just clears zoomEnCours and is not passed on, so the lifted fingers cannot
                    // select letters.
                    if (!GrilleLettres.zoomEnCours) {
                        handled = super.dispatchTouchEvent(event);
                        if (!handled && touchedLayout != null) {
                            handled = this.onTouch(touchedLayout, event);
                        }
                    } else if (GrilleLettres.zoomTermine) {
                        GrilleLettres.zoomEnCours = false;
                    }
                }
                // The list pane is handled only when the touch is not on the grid table, following
                // the same pattern with the list's own zoom flags.
                if ((touchedLayout == null || touchedLayout == wordListLayout) && this.wordListFragment != null && this.wordListFragment.getView() != null) {
                    if (!ListeMotsARechercher.zoomEnCours) {
                        handled = super.dispatchTouchEvent(event);
                        if (!handled && touchedLayout != null) {
                            handled = this.onTouch(touchedLayout, event);
                        }
                    } else if (ListeMotsARechercher.zoomTermine) {
                        ListeMotsARechercher.zoomEnCours = false;
                    }
                }
            }
            return handled;
        }
        catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the same four items, in the same order, that loadSavedState reads. On IOException,
     * such as a missing collection folder, nothing is saved. Only a message is printed and the
     * caller is not told.
     */
    protected void saveState() {
        String collection = this.properties.getProperty("Collection");
        String fichier = this.properties.getProperty("Fichier");
        String path = new String(this.getFilesDir().getAbsolutePath() + "/" + collection + "/" + fichier + ".sav");
        try (FileOutputStream fileStream = new FileOutputStream(path);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileStream)) {
            objectOutputStream.writeUTF(this.dorvoVan.getTitre());
            objectOutputStream.writeObject(this.dorvoVan.getGrille());
            objectOutputStream.writeObject(this.dorvoVan.getListeMots());
            objectOutputStream.writeUTF(this.dorvoVan.getSolution());
        }
        catch (IOException iOException) {
            System.out.println();
            System.out.println("Impossible d'écrire le fichier " + path);
            System.out.println(iOException.getMessage());
        }
    }

    /**
     * Refreshes the found count, the total and the state, then rewrites the whole `.properties`
     * file as UTF-8. Keys copied from the search extras are therefore written as well.
     */
    protected void saveProperties() {
        String collection = this.properties.getProperty("Collection");
        String string2 = this.properties.getProperty("Fichier");
        String path = new String(this.getFilesDir().getAbsolutePath() + "/" + collection + "/" + string2 + ".properties");
        try (FileOutputStream object = new FileOutputStream(path);
             OutputStreamWriter writer = new OutputStreamWriter(object, "UTF8")) {
            this.properties.setProperty("NbMotsTrouvés", String.valueOf(this.dorvoVan.getNbMotsPlaces()));
            this.properties.setProperty("NbMotsàRechercher", String.valueOf(this.dorvoVan.getNbMotsTotal()));
            this.properties.setProperty("État", String.valueOf(this.dorvoVan.getEtat()));
            this.properties.store(writer, null);
        }
        catch (IOException iOException) {
            System.out.println("Exception Occurred " + iOException.getMessage());
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent(this.getApplicationContext(), AfficherDorvoVan.class);
        if (this.dorvoVan.isSceauValide()) {
            this.properties.setProperty("NbMotsTrouvés", String.valueOf(this.dorvoVan.getNbMotsPlaces()));
            this.properties.setProperty("NbMotsàRechercher", String.valueOf(this.dorvoVan.getNbMotsTotal()));
            this.properties.setProperty("État", String.valueOf(this.dorvoVan.getEtat()));
            intent.putExtra("com.fenbedex.android.motscaches.NbMotsTrouvés", this.properties.getProperty("NbMotsTrouvés"));
            intent.putExtra("com.fenbedex.android.motscaches.NbMotsàRechercher", this.properties.getProperty("NbMotsàRechercher"));
            intent.putExtra("com.fenbedex.android.motscaches.SceauValide", this.properties.getProperty("SceauValide"));
            intent.putExtra("com.fenbedex.android.motscaches.État", this.properties.getProperty("État", "0"));
            this.setResult(-1, intent);
        } else {
            this.setResult(0, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        this.getParentActivityIntent();
        new SauvegardeDialogTask(this, this).execute(new String[0]);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.destroyed = false;
        this.app = (AppMotsCaches)this.getApplication();
        this.needsRefresh = false;
        float heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        float density = this.getResources().getDisplayMetrics().density;
        this.tabGrille = null;
        this.tabMots = null;
        this.progressDialog = null;
        // The detector is created before any touch can arrive, because dispatchTouchEvent and
        // onTouch call it without a null check until onDestroy.
        this.scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        this.tabIndex = 0;
        this.appLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_langue_application", this.getResources().getString(R.string.preference_langue_defaut));
        this.dyslexiaTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/OpenDyslexic-Bold.otf");
        // From KitKat on, the status bar is translucent. The sizing helpers subtract
        // getStatusBarHeight from the available height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int currentOrientation = this.getResources().getConfiguration().orientation;
        this.orientation = currentOrientation;
        // Portrait, or landscape less than 320 dp high, gets the tabbed layout. Landscape at least
        // 320 dp high gets both panes. For example, a 1080-pixel height at density 3 is 360 dp,
        // which gives side by side; at density 4 it is 270 dp, which gives tabs.
        if (!(currentOrientation == Configuration.ORIENTATION_PORTRAIT || currentOrientation == Configuration.ORIENTATION_LANDSCAPE && heightPixels / density < 320.0f)) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && heightPixels / density >= 320.0f) {
                boolean loaded;
                this.setContentView(R.layout.activity_afficher_dorvovan_land);
                this.dorvoVan = new DorvoVan();
                // With no bundle this is a fresh launch read from the intent. A restored bundle is
                // taken as valid without a seal check.
                if (bundle == null) {
                    loaded = this.loadFromIntent();
                } else {
                    this.restoreState(bundle);
                    loaded = true;
                }
                // Both fragments are created here and given the same DorvoVan, so progress made in
                // one is seen by the other.
                this.gridFragment = new DorvoVanFragment();
                this.wordListFragment = new ListeMotsFragment();
                this.gridFragment.setDorvoVan(this.dorvoVan);
                this.wordListFragment.setDorvoVan(this.dorvoVan);
                if (loaded) {
                    this.setSupportActionBar(this.findViewById(R.id.toolbar));
                    ActionBar actionBar = this.getSupportActionBar();
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeButtonEnabled(true);
                    actionBar.setIcon(android.R.color.transparent);
                    actionBar.setTitle(MainActivity.normalizeCollectionName(this.dorvoVan.getCollection()));
                    // The grid is shown before the list, because showGridFragment runs its
                    // transaction at once and the list's width depends on the grid's.
                    this.showGridFragment();
                    this.showWordListFragment();
                } else {
                    this.finish();
                }
            }
        } else {
            this.setContentView(R.layout.activity_afficher_dorvovan);
            this.dorvoVan = new DorvoVan();
            boolean loaded;
            if (bundle == null) {
                loaded = this.loadFromIntent();
            } else {
                this.restoreState(bundle);
                loaded = true;
            }
            if (loaded) {
                this.setSupportActionBar(this.findViewById(R.id.toolbar));
                ActionBar actionBar = this.getSupportActionBar();
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setIcon(android.R.color.transparent);
                actionBar.setTitle(MainActivity.normalizeCollectionName(this.dorvoVan.getCollection()));
                TabLayout tabLayout = this.findViewById(R.id.tab_layout);
                String gridTabText = this.getResources().getString(R.string.tab_grille);
                String wordsTabText = this.getResources().getString(R.string.tab_mots);
                // The grid tab is added as the selected tab and the words tab second, matching
                // pager pages 0 and 1.
                TabLayout.Tab gridTab = tabLayout.newTab();
                gridTab.setText(gridTabText);
                this.tabGrille = gridTab;
                TabLayout.Tab wordsTab = tabLayout.newTab();
                wordsTab.setText(wordsTabText);
                this.tabMots = wordsTab;
                tabLayout.addTab(this.tabGrille, true);
                tabLayout.addTab(this.tabMots);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                ViewPager viewPager = this.findViewById(R.id.pager);
                // Between startUpdate and finishUpdate the adapter hands over the fragments at
                // positions 0 and 1 right away, so they can receive DorvoVan before they are
                // displayed. getCurrentPage relies on grid being 0 and list being 1.
                this.pagerAdapter = new DorvoVanPagerAdapter(this.getSupportFragmentManager());
                viewPager.setAdapter(this.pagerAdapter);
                this.pagerAdapter.startUpdate(viewPager);
                this.gridFragment = (DorvoVanFragment)this.pagerAdapter.instantiateItem(viewPager, 0);
                this.wordListFragment = (ListeMotsFragment)this.pagerAdapter.instantiateItem(viewPager, 1);
                this.pagerAdapter.finishUpdate(viewPager);
                this.gridFragment.setDorvoVan(this.dorvoVan);
                this.wordListFragment.setDorvoVan(this.dorvoVan);
                // The two listeners keep the tabs and the pager in step in both directions: a
                // swipe moves the tab, and a tab click moves the page.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, viewPager));
            } else {
                this.finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.activity_afficher_dorvovan, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.destroyed = true;
        this.properties = null;
        this.scaleDetector = null;
        this.app.setCurrentActivity(null);
        super.onDestroy();
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        int action = dragEvent.getAction();
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (!GrilleLettres.zoomEnCours) {
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED: {
                    this.dragDirection = GrilleLettres.DirectionDrag.FIXE;
                    return true;
                }
                case DragEvent.ACTION_DRAG_LOCATION: {
                    // Both locations are on-screen coordinates, so adding the event's x and y to
                    // the view's location gives the finger's screen position.
                    int[] gridLocation = new int[2];
                    int[] viewLocation = new int[2];
                    this.gridFragment.getGridLocationOnScreen(gridLocation);
                    view.getLocationOnScreen(viewLocation);
                    int x = Math.round(dragEvent.getX());
                    int y = Math.round(dragEvent.getY());
                    float density = this.getResources().getDisplayMetrics().density;
                    int dy;
                    int dx;
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        float sizeDp = this.portraitHeightDp;
                        // sizeDp divided by a tenth of itself is 10, so the step is always ten dp
                        // in pixels whatever the stored size. At density 2.75 that is 27 pixels
                        // after the int cast. For orientations other than portrait and landscape
                        // both steps are 0.
                        dy = (int)(sizeDp / (sizeDp / 10.0f) * density);
                        sizeDp = this.portraitWidthDp;
                        dx = (int)(sizeDp / (sizeDp / 10.0f) * density);
                    } else if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                        dy = 0;
                        dx = 0;
                    } else {
                        float sizeDp = this.landHeightDp;
                        dy = (int)(sizeDp / (sizeDp / 10.0f) * density);
                        sizeDp = this.landWidthDp;
                        dx = (int)(sizeDp / (sizeDp / 10.0f) * density);
                    }
                    // Upward scrolling starts when the finger is within two steps of the grid's
                    // top edge, for example under 60 pixels at density 3. Downward scrolling
                    // starts within two steps of the screen's bottom.
                    if (this.dragDirection == GrilleLettres.DirectionDrag.HAUT && viewLocation[1] + y - gridLocation[1] - dy < dy) {
                        this.gridFragment.scrollGrid(GrilleLettres.DirectionDrag.HAUT, dx, dy);
                    } else if (this.dragDirection == GrilleLettres.DirectionDrag.BAS && viewLocation[1] + y + dy > this.screenHeight - dy) {
                        this.gridFragment.scrollGrid(GrilleLettres.DirectionDrag.BAS, dx, dy);
                    }
                    // Horizontal tests run independently of vertical ones, so a diagonal drag near
                    // a corner can scroll both ways. Left and right are measured against the
                    // screen edges, not the grid's.
                    if (this.dragDirection == GrilleLettres.DirectionDrag.GAUCHE && viewLocation[0] + x - dx < dx) {
                        this.gridFragment.scrollGrid(GrilleLettres.DirectionDrag.GAUCHE, dx, dy);
                    } else if (this.dragDirection == GrilleLettres.DirectionDrag.DROITE && viewLocation[0] + x + dx > this.screenWidth - dx) {
                        this.gridFragment.scrollGrid(GrilleLettres.DirectionDrag.DROITE, dx, dy);
                    }
                    return true;
                }
                case DragEvent.ACTION_DROP: {
                    // If the end letter is at the current letter's position, the direction is
                    // computed from the start letter. Otherwise it is computed from the end
                    // letter. The returned direction is not used here.
                    if (GrilleLettres.lettreFin != null && GrilleLettres.lettreCourante != null) {
                        if (GrilleLettres.lettreFin.getPositionGrille() == GrilleLettres.lettreCourante.getPositionGrille()) {
                            Lettre lettreDebut = GrilleLettres.lettreDebut;
                            if (lettreDebut != null) {
                                this.dorvoVan.getDirectionDrag(lettreDebut, GrilleLettres.lettreCourante, GrilleLettres.estActive);
                            }
                        } else {
                            this.dorvoVan.getDirectionDrag(GrilleLettres.lettreFin, GrilleLettres.lettreCourante, GrilleLettres.estActive);
                        }
                    }
                    return true;
                }
                case DragEvent.ACTION_DRAG_ENDED: {
                    // This matches onTouch's handling of a lifted finger. A valid run of letters
                    // is looked up as a word, and an invalid one has its selection cleared. The
                    // list scrolls to the found word only in landscape, where it is visible next
                    // to the grid; findAndSelectWord returns -1 when no word matches.
                    Lettre[] lettres = this.dorvoVan.getLettresGrille();
                    if (this.dorvoVan.verifierLettres(lettres)) {
                        int found = this.gridFragment.findAndSelectWord();
                        Fragment wordList = this.wordListFragment;
                        if (wordList != null && found != -1 && wordList.getView() != null && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            this.wordListFragment.scrollToSelectedWord();
                        }
                    } else {
                        for (int i = 0; i < lettres.length; ++i) {
                            lettres[i].setEtatEstSelectionnee(false);
                        }
                    }
                    return true;
                }
                case DragEvent.ACTION_DRAG_ENTERED: {
                    // The direction is set on entry into each letter cell, so scrolling follows
                    // the latest heading.
                    this.dragDirection = this.dorvoVan.getDirectionDrag(GrilleLettres.lettreFin, GrilleLettres.lettreCourante, GrilleLettres.estActive);
                    return true;
                }
                default: {
                    return true;
                }
            }
        }
        // During a pinch, returning false at drag start refuses the drag, so this listener gets no
        // further events for it. A drop or drag end still marks the zoom as finished.
        if (action != DragEvent.ACTION_DRAG_STARTED) {
            if (action != DragEvent.ACTION_DROP && action != DragEvent.ACTION_DRAG_ENDED) {
                return true;
            }
            GrilleLettres.zoomTermine = true;
            return true;
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.dorvoVan.setEspacement(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_search) {
                if (itemId != R.id.action_translate) {
                    return super.onOptionsItemSelected(item);
                }
                this.gridFragment.openDictionary();
            } else {
                this.gridFragment.openSearch();
            }
        } else {
            Intent parentIntent = this.getParentActivityIntent();
            if (this.shouldUpRecreateTask(parentIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(parentIntent).startActivities();
            } else {
                new SauvegardeProgressTask(this, this).execute(new String[0]);
                this.finish();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        float density = this.getResources().getDisplayMetrics().density;
        this.tabIndex = 0;
        this.saveState();
        this.saveProperties();
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation != this.orientation) {
            this.needsRefresh = false;
            ViewPager viewPager = this.findViewById(R.id.pager);
            if (viewPager != null) {
                // With a pager, the adapter destroys its two items before the fragments are
                // removed. executePendingTransactions completes the removals before the references
                // are nulled.
                this.pagerAdapter.startUpdate(viewPager);
                this.pagerAdapter.destroyItem(viewPager, 1, this.wordListFragment);
                this.pagerAdapter.destroyItem(viewPager, 0, this.gridFragment);
                this.pagerAdapter.finishUpdate(viewPager);
                this.getSupportFragmentManager().beginTransaction().remove(this.gridFragment).commit();
                this.getSupportFragmentManager().beginTransaction().remove(this.wordListFragment).commit();
                this.getSupportFragmentManager().executePendingTransactions();
                this.gridFragment = null;
                this.wordListFragment = null;
            } else {
                this.getSupportFragmentManager().beginTransaction().remove(this.gridFragment).commit();
                this.getSupportFragmentManager().beginTransaction().remove(this.wordListFragment).commit();
                this.getSupportFragmentManager().executePendingTransactions();
                this.gridFragment = null;
                this.wordListFragment = null;
            }
            this.orientation = currentOrientation;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.app.setCurrentActivity(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Enumeration<?> enumeration = this.properties.propertyNames();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            bundle.putString(key, this.properties.getProperty(key));
        }
        bundle.putFloat("ScaleFactorPortraitGrille", this.dorvoVan.getGrilleParam2());
        bundle.putFloat("ScaleFactorLandscapeGrille", this.dorvoVan.getGrilleParam1());
        bundle.putFloat("ScaleFactorPortraitListeMots", this.dorvoVan.getMoyenne());
        bundle.putFloat("ScaleFactorLandscapeListeMots", this.dorvoVan.getPourcentage());
        bundle.putInt("OngletSélectionné", this.tabIndex);
        if (!this.dictionaryLanguage.isEmpty()) {
            bundle.putString("LangueDictionnaireCourant", this.dictionaryLanguage);
        }
        if (!this.warningSound.isEmpty()) {
            bundle.putString("SonAvertissementNotification", this.warningSound);
        }
        if (!this.errorSound.isEmpty()) {
            bundle.putString("SonErreurNotification", this.errorSound);
        }
        if (!this.foundWordSound.isEmpty()) {
            bundle.putString("SonSuccèsNotification", this.foundWordSound);
        }
        bundle.putBoolean("preference_son_volume", this.soundOn);
        bundle.putBoolean("preference_police_dyslexie", this.dyslexiaFont);
        bundle.putBoolean("preference_prochain_mot_auto", this.autoNextWord);
        if (!this.gridCharacters.isEmpty()) {
            bundle.putString("CaracteresGrille", this.gridCharacters);
        }
        bundle.putParcelable("DorvoVan", this.dorvoVan);
        // The static settings are flattened into numbered pairs starting at 1, followed by their
        // count. Two settings become CleDefinition1, ProprieteDefinition1, CleDefinition2 and
        // ProprieteDefinition2, with NbProprietesDefinitions set to 2.
        Enumeration<?> definitions = MainActivity.settings.propertyNames();
        int count = 0;
        while (definitions.hasMoreElements()) {
            count++;
            String keyName = "CleDefinition" + String.valueOf(count);
            String valueName = "ProprieteDefinition" + String.valueOf(count);
            String key = (String)definitions.nextElement();
            bundle.putString(keyName, key);
            bundle.putString(valueName, MainActivity.settings.getProperty(key));
        }
        bundle.putInt("NbProprietesDefinitions", count);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.updateScreenMetrics();
    }

    @Override
    protected void onStop() {
        // While stopped, the requested orientation is pinned to the current one. onRestart and
        // onResume release it again.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onStop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = true;
        if (!this.destroyed) {
            boolean scaleHandled = this.scaleDetector.onTouchEvent(motionEvent);
            if (!this.scaleDetector.isInProgress() && motionEvent.getActionMasked() == MotionEvent.ACTION_UP
                    && view.getId() == R.id.grilleLettres_layout) {
                Lettre[] lettres = this.dorvoVan.getLettresGrille();
                if (this.dorvoVan.verifierLettres(lettres)) {
                    int found = this.gridFragment.findAndSelectWord();
                    int currentOrientation = this.getResources().getConfiguration().orientation;
                    Fragment wordList = this.wordListFragment;
                    if (wordList != null && found != -1 && wordList.getView() != null && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        this.wordListFragment.scrollToSelectedWord();
                    }
                } else {
                    for (int i = 0; i < lettres.length; ++i) {
                        lettres[i].setEtatEstSelectionnee(false);
                    }
                }
            } else {
                handled = scaleHandled;
            }
        }
        return handled;
    }

    public void showVersionErrorDialog() {
        // Shows a one-button warning that the saved file no longer matches this version. As in
        // actionEffacer, an "internal" warning sound is played as a ringtone only when sound is on
        // and the ringtone exists.
        String okText = this.getResources().getString(R.string.text_ok);
        String title = this.getResources().getString(R.string.text_message_version);
        String message = this.getResources().getString(R.string.text_erreur_version_fichier);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setIcon(R.drawable.ic_warning);
        builder.setTitle(title);
        builder.setMessage(message);
        String sound = this.getWarningSound();
        if (sound.contains("internal")) {
            Uri uri = Uri.parse(sound);
            Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), uri);
            builder.setPositiveButton(okText, new StopRingtoneOkListener(this, ringtone));
            builder.create().show();
            if (this.isSoundOn() && ringtone != null) {
                ringtone.play();
            }
        } else {
            builder.setPositiveButton(okText, new VersionErrorOkListener(this));
            builder.create().show();
        }
    }

    /**
     * The list title is updated only when the list fragment has a view, for example not after a
     * rotation has dropped it.
     */
    public void updateWordListTitle() {
        Fragment fragment = this.wordListFragment;
        if (fragment != null && fragment.getView() != null) {
            this.wordListFragment.updateTitle();
        }
    }

    /**
     * Always false, so no caller sees the grid as locked.
     */
    public boolean isGridLocked() {
        return false;
    }

    /**
     * Finds the square cell size for the grid and the largest text size whose "g" glyph fits
     * inside it. It returns the smaller side of the glyph's bounds as x and the cell size as y,
     * after also setting that text size on the given letter view. The scale argument is the zoom
     * factor and multiplies both the cell and the text.
     */
    public PointF computeLetterSize(float scale, CustomTextViewLettre lettre) {
        float titleHeight = (float)this.getResources().getDimensionPixelSize(R.dimen.title_marginTop) + this.getResources().getDimensionPixelSize(R.dimen.titre_textSize);
        float gridMarginTop = this.getResources().getDimensionPixelSize(R.dimen.grid_marginTop);
        float gridPaddingLeft = this.getResources().getDimensionPixelSize(R.dimen.grid_paddingLeft);
        float buttonMarginTop = this.getResources().getDimensionPixelSize(R.dimen.button_marginTop);
        float buttonTextSize = this.getResources().getDimensionPixelSize(R.dimen.button_textSize);
        float buttonVerticalPadding = this.getResources().getDimensionPixelSize(R.dimen.imagebutton_vertical_padding);
        float buttonStrokeWidth = this.getResources().getDimensionPixelSize(R.dimen.imagebutton_stroke_width);
        int currentOrientation = this.getResources().getConfiguration().orientation;
        // One row of buttons takes its top margin, its text size, vertical padding on both sides
        // and its stroke.
        float buttonHeight = buttonMarginTop + buttonTextSize + buttonVerticalPadding * 2.0f + buttonStrokeWidth;
        TypedValue typedValue = new TypedValue();
        float actionBarHeight = this.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)
                ? TypedValue.complexToDimensionPixelSize(typedValue.data, this.getResources().getDisplayMetrics()) : 0.0f;
        float widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        float heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        float density = this.getResources().getDisplayMetrics().density;
        float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
        // Landscape screens between 320 and 480 dp high give the grid four fifths of the width,
        // for example 800 of 1000 pixels. Otherwise the grid gets the full width.
        float usableWidth = currentOrientation == Configuration.ORIENTATION_LANDSCAPE && this.getResources().getDisplayMetrics().heightPixels / density >= 320.0f
                && this.getResources().getDisplayMetrics().heightPixels / density <= 480.0f ? widthPixels * 4.0f / 5.0f : widthPixels;
        float tabHeight = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? 48.0f * density : 0.0f;
        int statusBarHeight = this.getStatusBarHeight();
        int horizontalMargin = this.getResources().getDimensionPixelSize(R.dimen.grid_horizontal_margin);
        int verticalMargin = this.getResources().getDimensionPixelSize(R.dimen.grid_vertical_margin);
        // The width per cell is the usable width, less padding on both sides and one margin more
        // than the cell count, divided by getNbLignes. For example, (1080 − 32 − 11×2) × 1 / 10
        // gives about 102.6 pixels.
        float cellWidth = (usableWidth - gridPaddingLeft * 2.0f - horizontalMargin * (this.dorvoVan.getNbLignes() + 1)) * scale / this.dorvoVan.getNbLignes();
        // The height is reduced by the action bar, the 48 dp tab strip in portrait, the title, the
        // grid top margin, one margin per cell, one button row and the status bar. That remainder
        // is divided by getNbColonnes.
        float availableHeight = heightPixels - actionBarHeight - tabHeight - titleHeight - gridMarginTop - verticalMargin * this.dorvoVan.getNbColonnes() - buttonHeight - statusBarHeight;
        float cellSize = (this.isArcDevice() ? availableHeight - buttonHeight * 2.0f : availableHeight) * scale / this.dorvoVan.getNbColonnes();
        // Off ARC, the narrower width-based size wins whenever the height-based size is larger,
        // and always in landscape up to 480 dp high. On ARC it wins only in portrait when
        // MainActivity.touchSource is the touchscreen.
        if (this.isArcDevice() ? currentOrientation == Configuration.ORIENTATION_PORTRAIT && MainActivity.touchSource == InputDevice.SOURCE_TOUCHSCREEN : cellSize > cellWidth || currentOrientation == Configuration.ORIENTATION_LANDSCAPE && heightPixels / density <= 480.0f) {
            cellSize = cellWidth;
        }
        Rect rect = new Rect();
        float textSize = this.getResources().getDimension(R.dimen.grid_textSize) * scale;
        lettre.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        lettre.getPaint().getTextBounds("g", 0, 1, rect);
        // The text shrinks one pixel at a time until the glyph's width and height both fit the
        // cell. The loop stops at zero, so a very small cell cannot loop forever.
        while ((rect.width() > cellSize || rect.height() > cellSize) && textSize > 0.0f) {
            textSize -= 1.0f;
            lettre.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            lettre.getPaint().getTextBounds("g", 0, 1, rect);
        }
        int letterSize = rect.width() < rect.height() ? rect.width() : rect.height();
        return new PointF(letterSize, cellSize);
    }

    /**
     * Gives the width of one word column. The screen width, minus the grid and divider when both
     * panes are shown, minus one separator margin per valid word, is divided by getNbMotsValides.
     * For example, (2000 − 1204 − 8×10) × 1 / 10 gives 71.6 pixels.
     */
    public float computeListWidth(int checkboxWidth, float scale, TextView textView) {
        float gridWidth;
        this.getResources().getDimensionPixelSize(R.dimen.list_paddingLeft);
        int separatorMargin = this.getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur);
        float widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        float density = this.getResources().getDisplayMetrics().density;
        float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && this.getResources().getDisplayMetrics().heightPixels / density >= 320.0f) {
            int dividerWidth = this.getResources().getDimensionPixelSize(R.dimen.divider_width);
            gridWidth = this.gridFragment.computeGridWidth() + dividerWidth;
        } else {
            gridWidth = 0.0f;
        }
        return (widthPixels - gridWidth - separatorMargin * this.dorvoVan.getNbMotsValides()) * scale / this.dorvoVan.getNbMotsValides();
    }

    /**
     * Finds the list text size by shrinking from the scaled default one pixel at a time until the
     * measured entry fits the column width, and on large screens the row height as well. It
     * returns the size and leaves it set on textView.
     */
    public float computeListFontSize(int checkboxWidth, float scale, TextView textView) {
        float titleHeight = (float)this.getResources().getDimensionPixelSize(R.dimen.title_marginTop) + this.getResources().getDimensionPixelSize(R.dimen.titre_textSize);
        float gridMarginTop = this.getResources().getDimensionPixelSize(R.dimen.grid_marginTop);
        textView.setIncludeFontPadding(false);
        TypedValue typedValue = new TypedValue();
        float actionBarHeight = this.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true) ? TypedValue.complexToDimensionPixelSize(typedValue.data, this.getResources().getDisplayMetrics()) : 0.0f;
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        float heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        float density = this.getResources().getDisplayMetrics().density;
        float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
        boolean isLarge = this.getResources().getBoolean(R.bool.isLarge);
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && this.getResources().getDisplayMetrics().heightPixels / density >= 320.0f) {
            this.getResources().getDimensionPixelSize(R.dimen.divider_width);
            this.gridFragment.computeGridWidth();
        }
        float tabHeight = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? 48.0f * density : 0.0f;
        int statusBarHeight = !this.isArcDevice() ? this.getStatusBarHeight() : 0;
        int horizontalPadding = (int)(this.getResources().getDimensionPixelSize(R.dimen.list_horizontal_padding) * scale);
        this.getResources().getDimensionPixelSize(R.dimen.list_vertical_padding);
        this.getResources().getDimensionPixelSize(R.dimen.list_horizontal_leftmargin_separateur);
        float maxWidth = this.computeListWidth(checkboxWidth, scale, textView);
        this.getCollectionPreference();
        // The number of rows is getNbMotsInvalides plus two, capped at 26. Thirty gives 32 rows,
        // which becomes 26, while ten gives 12. The height available below the title is split
        // evenly among these rows.
        int lineCount = this.dorvoVan.getNbMotsInvalides() + 2;
        int visibleLines = 26;
        if (lineCount <= 26) {
            visibleLines = lineCount;
        }
        float maxHeight = (heightPixels - actionBarHeight - tabHeight - titleHeight - gridMarginTop * 2.0f - statusBarHeight - 0 * visibleLines) * scale / visibleLines;
        if (!(maxHeight > maxWidth) && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            float heightDp = heightPixels / density;
            int comparison = heightDp < 480.0f ? -1 : heightDp == 480.0f ? 0 : 1;
        }
        // On landscape screens up to 480 dp high the height limit is made effectively unbounded,
        // so only the width constrains the text.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && heightPixels / density <= 480.0f) {
            maxHeight = 9.999999E06f;
        }
        new Rect();
        new Paint.FontMetrics();
        float textSize = this.getResources().getDimensionPixelSize(R.dimen.list_textSize) * scale;
        // The string returned by afficherMots is the one measured against the column width. The
        // text size is reset to the scaled default before measuring.
        String longestWord = this.dorvoVan.afficherMots(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setCompoundDrawablePadding(horizontalPadding);
        float measureText = textView.getPaint().measureText(longestWord);
        // Large screens check the row height as well as the width. The height is the line height
        // plus leading: descent minus ascent for the dyslexia font, bottom minus top otherwise.
        // Both are re-read after every one-pixel step.
        if (isLarge) {
            float iconWidth = checkboxWidth;
            float paddings = horizontalPadding * 2;
            float width = measureText + iconWidth + paddings;
            Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
            float lineHeight;
            float leading;
            if (this.dyslexiaFont) {
                lineHeight = fontMetrics.descent - fontMetrics.ascent;
                leading = fontMetrics.leading;
            } else {
                lineHeight = fontMetrics.bottom - fontMetrics.top;
                leading = fontMetrics.leading;
            }
            float height = lineHeight + leading;
            while ((width >= maxWidth || height >= maxHeight) && textSize > 0.0f) {
                textSize -= 1.0f;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setCompoundDrawablePadding(horizontalPadding);
                width = textView.getPaint().measureText(longestWord) + iconWidth + paddings;
                Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
                if (this.dyslexiaFont) {
                    height = metrics.leading + (metrics.descent - metrics.ascent);
                } else {
                    height = metrics.leading + (metrics.bottom - metrics.top);
                }
            }
            return textSize;
        }
        // Other screens shrink only until the entry plus its checkbox and padding is narrower than
        // the column, stopping at zero.
        float iconWidth = checkboxWidth;
        for (float width = measureText + iconWidth + horizontalPadding; width >= maxWidth && textSize > 0.0f; width = textView.getPaint().measureText(longestWord) + iconWidth + horizontalPadding * 2) {
            textSize -= 1.0f;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return textSize;
    }

    /**
     * Rebuilds state after recreation from the bundle written by onSaveInstanceState. It reads the
     * properties (with État and Niveau defaulting to "0"), the zoom factors, the tab, the
     * dictionary URLs, the translation target, the sounds and the display flags, then the
     * parcelled DorvoVan and MainActivity.settings. Search extras are copied from the intent
     * again.
     */
    private void restoreState(Bundle bundle) {
        String string = bundle.getString("Nom");
        String string1 = bundle.getString("NbLignesGrille");
        String string2 = bundle.getString("NbColonnesGrille");
        String string3 = bundle.getString("Titre");
        String string4 = bundle.getString("NbMotsTrouvés");
        String string5 = bundle.getString("NbMotsàRechercher");
        String string6 = bundle.getString("Collection");
        String string7 = bundle.getString("Langue");
        String string8 = bundle.getString("Version");
        String string9 = bundle.getString("Fichier");
        String string10 = bundle.getString("Sceau");
        String string11 = bundle.getString("État", "0");
        String string12 = bundle.getString("Niveau", "0");
        this.properties = new Properties();
        this.properties.setProperty("Nom", string);
        this.properties.setProperty("NbLignesGrille", string1);
        this.properties.setProperty("NbColonnesGrille", string2);
        this.properties.setProperty("Titre", string3);
        this.properties.setProperty("NbMotsTrouvés", string4);
        this.properties.setProperty("NbMotsàRechercher", string5);
        this.properties.setProperty("Collection", string6);
        this.properties.setProperty("Langue", string7);
        this.properties.setProperty("Version", string8);
        this.properties.setProperty("Fichier", string9);
        this.properties.setProperty("Sceau", string10);
        this.properties.setProperty("État", string11);
        this.properties.setProperty("Niveau", string12);
        this.dorvoVan.setGrilleFacteur(bundle.getFloat("ScaleFactorPortraitGrille"));
        this.dorvoVan.setGrilleDelta(bundle.getFloat("ScaleFactorLandscapeGrille"));
        this.dorvoVan.setListeFacteur3(bundle.getFloat("ScaleFactorPortraitListeMots"));
        this.dorvoVan.setListeFacteur2(bundle.getFloat("ScaleFactorLandscapeListeMots"));
        this.tabIndex = bundle.getInt("OngletSélectionné");
        // "en" is the fallback because onSaveInstanceState leaves the key out when the language
        // was empty. The dictionary pair for that language is then read from preferences exactly
        // as in loadFromIntent.
        this.dictionaryLanguage = bundle.getString("LangueDictionnaireCourant", "en");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.getString("preference_langue_dictionnaire", "fr");
        if (this.dictionaryLanguage.equalsIgnoreCase("fr")) {
            this.dictionaryFr = preferences.getString("preference_dictionnaire_fr", this.getResources().getString(R.string.preference_dictionnaire_defaut_fr));
            this.schoolDictionaryFr = preferences.getString("preference_dictionnaire_ecole_fr", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_fr));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("en")) {
            this.dictionaryEn = preferences.getString("preference_dictionnaire_en", this.getResources().getString(R.string.preference_dictionnaire_defaut_en));
            this.userDictionaryEn = preferences.getString("preference_dictionnaire_utilisateur_en", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_en));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("es")) {
            this.dictionaryEs = preferences.getString("preference_dictionnaire_es", this.getResources().getString(R.string.preference_dictionnaire_defaut_es));
            this.userDictionaryEs = preferences.getString("preference_dictionnaire_utilisateur_es", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_es));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("ja")) {
            this.dictionaryJa = preferences.getString("preference_dictionnaire_ja", this.getResources().getString(R.string.preference_dictionnaire_defaut_ja));
            this.userDictionaryJa = preferences.getString("preference_dictionnaire_utilisateur_ja", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_ja));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("pt")) {
            this.dictionaryPt = preferences.getString("preference_dictionnaire_pt", this.getResources().getString(R.string.preference_dictionnaire_defaut_pt));
            this.userDictionaryPt = preferences.getString("preference_dictionnaire_utilisateur_pt", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_pt));
        } else if (this.dictionaryLanguage.equalsIgnoreCase("bg")) {
            this.dictionaryBg = preferences.getString("preference_dictionnaire_bg", this.getResources().getString(R.string.preference_dictionnaire_defaut_bg));
            this.userDictionaryBg = preferences.getString("preference_dictionnaire_utilisateur_bg", this.getResources().getString(R.string.preference_dictionnaire_utilisateur_defaut_bg));
        }
        this.appLanguage = preferences.getString("preference_langue_application", this.getResources().getString(R.string.preference_langue_defaut));
        String language = this.appLanguage;
        int languageIndex = -1;
        int hashCode = language.hashCode();
        int i = 1;
        if (hashCode != 3141) {
            if (hashCode != 3241) {
                if (hashCode != 3246) {
                    if (hashCode != 3276) {
                        if (hashCode == 3588 && language.equals("pt")) {
                            languageIndex = 4;
                        }
                    } else if (language.equals("fr")) {
                        languageIndex = 3;
                    }
                } else if (language.equals("es")) {
                    languageIndex = 2;
                }
            } else if (language.equals("en")) {
                languageIndex = 1;
            }
        } else if (language.equals("bg")) {
            languageIndex = 0;
        }
        // This gives the same default and the same preference override as loadFromIntent, in
        // ternary form. An unknown application language again falls back to TRADUCTION_EN.
        this.translationLanguage = TypeDictTraduction.valueOf(preferences.getString("preference_langue_traduction",
                languageIndex != 0
                ? languageIndex != 1
                ? languageIndex != 2 ? languageIndex != 3 ? languageIndex != 4 ? "TRADUCTION_EN" : "TRADUCTION_PT" : "TRADUCTION_FR" : "TRADUCTION_ES"
                : "TRADUCTION_EN" : "TRADUCTION_BG"));
        this.translationUrlEn = this.translationUrlEnValue();
        this.translationUrlBg = this.translationUrlBgValue();
        this.translationUrlEs = this.translationUrlEsValue();
        this.translationUrlFr = this.translationUrlFrValue();
        this.translationUrlPt = this.translationUrlPtValue();
        String empty = new String();
        // Missing sound keys default to a non-null string, so the isEmpty calls in the next
        // onSaveInstanceState still work.
        this.warningSound = bundle.getString("SonAvertissementNotification", empty);
        this.errorSound = bundle.getString("SonErreurNotification", empty);
        this.foundWordSound = bundle.getString("SonSuccèsNotification", empty);
        this.soundOn = bundle.getBoolean("preference_son_volume", true);
        this.dyslexiaFont = bundle.getBoolean("preference_police_dyslexie", false);
        this.autoNextWord = bundle.getBoolean("preference_prochain_mot_auto", false);
        // The grid-character setting is read again from preferences, not from the bundle. Unlike
        // loadFromIntent, this path does not set GrilleLettres.minuscules.
        this.gridCharacters = preferences.getString("preference_caracteres_grille", this.getResources().getString(R.string.preference_caracteres_grille_defaut));
        // The DorvoVan created in onCreate is replaced here by the parcelled one, and that is the
        // object later given to both fragments.
        this.dorvoVan = bundle.getParcelable("DorvoVan");
        // The static settings are rebuilt from the numbered pairs, counting from the index i set
        // to 1 above. With a count of 0, the settings stay empty.
        MainActivity.settings = new Properties();
        int count = bundle.getInt("NbProprietesDefinitions");
        for (; i <= count; i++) {
            String keyName = "CleDefinition" + String.valueOf(i);
            String valueName = "ProprieteDefinition" + String.valueOf(i);
            String key = bundle.getString(keyName);
            String value = bundle.getString(valueName);
            MainActivity.settings.setProperty(key, value);
        }
        // The launching intent is still attached after recreation, so its search extras are copied
        // into the new properties again before setProprietes is called.
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (key.matches("com\\.fenbedex\\.android\\.motscaches\\.(Recherche|PronomVerbe|ConjugaisonVerbe)\\..*")) {
                    String propertyName = key.substring("com.fenbedex.android.motscaches.".length());
                    String value = intent.getStringExtra(key);
                    this.properties.setProperty(propertyName, value);
                }
            }
        }
        this.dorvoVan.setProprietes(this.properties);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
