/*
 * More Robolectric tests of the game screen AfficherDorvoVan, which is opened by tapping a row of
 * a MainActivity and starting the intent that tap produced. Helpers tap letters, pick words in the
 * spinner, build two-finger pinches, and hand a closed game's result back to the main screen. With
 * these the tests cover clearing, dictionary and translation lookups, zoom bounds, saving and
 * restoring progress across Back, rotation and a damaged save, and the verb puzzle's word groups.
 * Zoom and tap state held in static fields of GrilleLettres and CustomTextViewLettre outlives a
 * test, so the pinch test resets it.
 */
package com.fenbedex.android.motscaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenbedex.android.motscaches.free.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import dorvoVan.GrilleLettres;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class GameScreenMoreTest {

    /**
     * One MainActivity per test. The first openGame builds it, and later calls reuse it so games
     * open from the same list and closeGame returns results to it; the verb test sets it itself in
     * order to pick a collection first.
     */
    private MainActivity main;

    /** Taps row 0 (English Puzzle 01) of the main list and opens the game with the intent it starts. */
    private ActivityController<AfficherDorvoVan> openGame() {
        return openGame(0);
    }

    private ActivityController<AfficherDorvoVan> openGame(int row) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ListView list = main.findViewById(R.id.listview);
        // performItemClick needs the row's view, so the adapter builds one; the id passed is 0.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<AfficherDorvoVan> game = Robolectric.buildActivity(AfficherDorvoVan.class, intent).setup();
        // Runs whatever the game posted to the main looper during setup before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    private static void tap(View v) {
        // A down at time 0 and an up 10 ms later, both at (1, 1) in the view's own coordinates,
        // sent straight to the view rather than through the window.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the first and last letter of a word on the grid, picks the word in the spinner and ticks it. */
    private static void findWord(AfficherDorvoVan game, String word, int r0, int c0, int r1, int c1) {
        TableLayout grid = game.findViewById(R.id.grilleLettres_layout);
        tap(((TableRow) grid.getChildAt(r0)).getChildAt(c0));
        tap(((TableRow) grid.getChildAt(r1)).getChildAt(c1));
        selectWord(game, word);
        // The tick button then compares the selected letters with the word chosen in the spinner.
        game.findViewById(R.id.button_cocherMot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void selectWord(AfficherDorvoVan game, String word) {
        Spinner spinner = game.findViewById(R.id.spinner_motàCocher);
        for (int i = 0; i < spinner.getCount(); i++) {
            // There is no break, so if two items had the same text the last would stay selected;
            // the words here are distinct.
            if (((dorvoVan.Mot) spinner.getItemAtPosition(i)).getRawValue().equals(word)) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String listTitle(AfficherDorvoVan game) {
        return ((TextView) game.findViewById(R.id.text_titreListeMots)).getText().toString();
    }

    @Test
    public void effacerAsksThenClearsFoundWords() {
        AfficherDorvoVan game = openGame().get();
        findWord(game, "GREEN", 3, 0, 3, 4);
        findWord(game, "BLUE", 1, 1, 1, 4);
        // text_mots_trouvés is a format taking the found and total counts, here 2 of 5.
        assertEquals(game.getString(R.string.text_mots_trouvés, 2, 5), listTitle(game));

        game.findViewById(R.id.button_effacer).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.text_confirmation_rejouer), shadowOf(dialog).getMessage().toString());
        // Only the confirmation's positive button clears; idling runs anything it posted before
        // the counts are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(game.getString(R.string.text_mots_trouvés, 0, 5), listTitle(game));
        assertEquals(0, game.getDorvoVan().getNbMotsPlaces());
        for (int i = 0; i < 5; i++) assertFalse(game.getDorvoVan().getMot(i).isFound());
    }

    /** Opens the browser's page for the word or solution, through the menu and the buttons. */
    @Test
    public void lookupsOpenBrowserAtConfiguredPrefixPlusWord() {
        AfficherDorvoVan game = openGame().get();
        // A made-up browser activity with a VIEW filter for https under DEFAULT and BROWSABLE, so
        // the game resolves its lookups to this package and sets it on the intent.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(game.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
        String dictionary = game.getString(R.string.preference_dictionnaire_defaut_en);
        // MainActivity saved the device language (en) as app language: English words are translated into English
        String translation = game.getString(R.string.preference_dictionnaire_Google_Traduction_en_en);
        Menu menu = ((Toolbar) game.findViewById(R.id.toolbar)).getMenu();

        // The menu's search item and the loupe button both look up the spinner's word with the
        // dictionary prefix; translate and its button do the same with the translation prefix.
        selectWord(game, "BLUE");
        game.onOptionsItemSelected(menu.findItem(R.id.action_search));
        assertBrowsed(game, dictionary + "BLUE");
        game.findViewById(R.id.button_loupe).performClick();
        assertBrowsed(game, dictionary + "BLUE");
        selectWord(game, "PINK");
        game.onOptionsItemSelected(menu.findItem(R.id.action_translate));
        assertBrowsed(game, translation + "PINK");
        game.findViewById(R.id.button_traduireMot).performClick();
        assertBrowsed(game, translation + "PINK");

        findWord(game, "RED", 2, 2, 4, 4);
        findWord(game, "BLUE", 1, 1, 1, 4);
        findWord(game, "GREEN", 3, 0, 3, 4);
        findWord(game, "PINK", 4, 0, 4, 3);
        findWord(game, "GREY", 2, 1, 2, 4);
        // Once all five words are found, the solution button enables the solution loupe. Its
        // lookup uses rainbow in lower case, while the words were looked up as BLUE and PINK.
        game.findViewById(R.id.button_solution).performClick();
        View loupeSolution = game.findViewById(R.id.button_loupe_solution);
        assertTrue(loupeSolution.isEnabled());
        loupeSolution.performClick();
        assertBrowsed(game, dictionary + "rainbow");
    }

    private static void assertBrowsed(AfficherDorvoVan game, String url) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive lookups in order.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("org.example.browser", intent.getPackage());
        assertEquals(url, intent.getDataString());
    }

    /** Two fingers around the centre of the view, from span0 to span1 pixels apart, dispatched to the activity. */
    static void pinch(AfficherDorvoVan game, View view, float span0, float span1) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        float x = r.exactCenterX(), y = r.exactCenterY();
        long t = 0;
        game.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, x, y, span0));
        // Pointer index 1 goes into the action's index bits to say which finger went down or up.
        game.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, span0));
        for (int step = 1; step <= 10; step++) {
            t += 10;
            game.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 2, x, y, span0 + (span1 - span0) * step / 10));
        }
        game.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, span1));
        game.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, 1, x, y, span1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a touchscreen event at time t with the given number of pointers; each pointer's id
     * equals its index, its tool is a finger, and its pressure and size are 1.
     */
    private static MotionEvent event(long t, int action, int pointers, float x, float y, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int p = 0; p < pointers; p++) {
            props[p] = new MotionEvent.PointerProperties();
            props[p].id = p;
            props[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[p] = new MotionEvent.PointerCoords();
            coords[p].x = x + (p == 0 ? -span / 2 : span / 2);
            coords[p].y = y;
            coords[p].pressure = 1;
            coords[p].size = 1;
        }
        return MotionEvent.obtain(0, t, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static int cellSize(TableLayout grid) {
        // Cell size is the first cell's layout-params width, not its measured width.
        return ((TableRow) grid.getChildAt(0)).getChildAt(0).getLayoutParams().width;
    }

    /**
     * A pinch on the grid, then on the word list page, scales each by a factor kept within [0.75, 1.33] per gesture;
     * once the fingers lift, the grid is laid out again at its new size, keeping found words and taps.
     */
    @Test
    public void pinchZoomsGridAndWordListWithinBounds() {
        AfficherDorvoVan game = openGame().get();
        // A pinch on a screen still being created, whose pages have no views yet, zooms nothing
        AfficherDorvoVan starting = Robolectric.buildActivity(AfficherDorvoVan.class, game.getIntent()).create().get();
        pinch(starting, starting.findViewById(R.id.pager), 200, 800);
        // zoomEnCours is static in both classes, so a zoom begun on that screen would show up
        // here.
        assertFalse(GrilleLettres.zoomEnCours || dorvoVan.ListeMotsARechercher.zoomEnCours);
        findWord(game, "BLUE", 1, 1, 1, 4);
        TableLayout grid = game.findViewById(R.id.grilleLettres_layout);
        int size = cellSize(grid);
        pinch(game, grid, 200, 800);
        // Going from 200 to 800 pixels would scale by 4, so the upper bound caps it at 1.33.
        assertEquals(1.33f, game.getDorvoVan().getGrilleParam2(), 1e-6f);
        assertTrue(cellSize(grid) > size);
        assertTrue(GameScreenTest.letter(grid, 1, 1).getDonnées().isFound());
        size = cellSize(grid);
        pinch(game, grid, 800, 200);
        // Going from 800 to 200 scales by 0.25, which is raised to the 0.75 floor: 1.33 × 0.75 =
        // 0.9975.
        assertEquals(1.33f * 0.75f, game.getDorvoVan().getGrilleParam2(), 1e-6f);
        assertTrue(cellSize(grid) < size);
        // Tapping still works after the relayout: a word found after zooming is ticked, which
        // brings the count to 2 of 5.
        GameScreenTest.find(game, 3, 0, 3, 4);
        assertTrue(GameScreenTest.letter(grid, 3, 4).getDonnées().isFound());
        assertEquals(game.getString(R.string.text_mots_trouvés, 2, 5), listTitle(game));
        // The zoom flags and the letters' last taps are static, so they would outlive this test.
        assertTrue(GrilleLettres.zoomTermine);
        GrilleLettres.zoomEnCours = GrilleLettres.zoomTermine = false;
        CustomTextViewLettre.previousLettre = CustomTextViewLettre.currentLettre = null;
        GrilleLettres.lettreDebut = GrilleLettres.lettreFin = null;

        ((TabLayout) game.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TableLayout list = game.findViewById(R.id.listeMots_layout);
        TextView cell = (TextView) ((TableRow) list.getChildAt(0)).getChildAt(0);
        float textSize = cell.getTextSize();
        pinch(game, list, 200, 800);
        // The list's scale is read through getMoyenne and keeps the same bounds as the grid's.
        assertEquals(1.33f, game.getDorvoVan().getMoyenne(), 1e-6f);
        assertTrue(cell.getTextSize() > textSize);
        pinch(game, list, 800, 200);
        assertEquals(1.33f * 0.75f, game.getDorvoVan().getMoyenne(), 1e-6f);
    }

    /** With no browser, the API 30+ branch starts a plain VIEW intent for the URL (the error dialog is the pre-30 branch). */
    @Test
    public void lookupWithoutBrowserStartsPlainViewIntent() {
        // No activity for https VIEW is registered in this test.
        AfficherDorvoVan game = openGame().get();
        selectWord(game, "BLUE");
        game.findViewById(R.id.button_loupe).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // No package is set, so choosing the handler is left to the system.
        assertNull(intent.getPackage());
        assertEquals(game.getString(R.string.preference_dictionnaire_defaut_en) + "BLUE", intent.getDataString());
    }

    private String rowStatus() {
        ListView list = main.findViewById(R.id.listview);
        // Each call builds a new row view from the adapter, so it shows what the adapter holds at
        // that moment.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_statut)).getText().toString();
    }

    /** Ends the game as the system does after finish() and hands its result back to the main screen. */
    private void closeGame(ActivityController<AfficherDorvoVan> game) {
        // Runs the rest of the game's lifecycle, then delivers its result code and intent to the
        // main screen as the answer to the intent that started it; rowStatus is read only after
        // this.
        game.pause().stop().destroy();
        shadowOf(main).receiveResult(game.getIntent(), shadowOf(game.get()).getResultCode(), shadowOf(game.get()).getResultIntent());
    }

    @Test
    public void leavingSavesProgressAndReopeningRestoresIt() throws Exception {
        ActivityController<AfficherDorvoVan> game = openGame();
        findWord(game.get(), "GREEN", 3, 0, 3, 4);
        findWord(game.get(), "BLUE", 1, 1, 1, 4);
        game.get().onBackPressed();
        // Robolectric's Activity.onBackPressed only flags the activity finished; a device calls its finish()
        game.get().finish();
        closeGame(game);
        File folder = new File(main.getFilesDir(), "English collection");
        // Leaving writes a .sav file beside the puzzle's properties file, and sets NbMotsTrouvés
        // in that file to 2.
        assertTrue(new File(folder, "grille01.sav").exists());
        Properties saved = new Properties();
        // The file is read as UTF-8 text, which the key NbMotsTrouvés needs.
        saved.load(new InputStreamReader(new FileInputStream(new File(folder, "grille01.properties")), StandardCharsets.UTF_8));
        assertEquals("2", saved.getProperty("NbMotsTrouvés"));
        // 2 of 5 words is 40 %; if the assertion fails, its message shows the row's text.
        assertTrue(rowStatus(), rowStatus().contains("40 % ( 2 / 5"));

        game = openGame();
        assertEquals(game.get().getString(R.string.text_mots_trouvés, 2, 5), listTitle(game.get()));
        // Landscape qualifiers plus recreate bring up the landscape layout with its own grid
        // fragment, and the two found words are kept.
        RuntimeEnvironment.setQualifiers("+land");
        game.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(game.get().findViewById(R.id.fragment_grille_land));
        assertEquals(game.get().getString(R.string.text_mots_trouvés, 2, 5), listTitle(game.get()));

        findWord(game.get(), "PINK", 4, 0, 4, 3);
        Toolbar toolbar = game.get().findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar, its navigation arrow among them; the game must
        // be finishing afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(game.get().isFinishing());
        closeGame(game);
        // Three of five words is 60 %.
        assertTrue(rowStatus(), rowStatus().contains("60 % ( 3 / 5"));

        // A save cut short opens the puzzle afresh from its text
        File save = new File(folder, "grille01.sav");
        byte[] bytes = java.nio.file.Files.readAllBytes(save.toPath());
        // The save file is cut to half its bytes.
        java.nio.file.Files.write(save.toPath(), java.util.Arrays.copyOf(bytes, bytes.length / 2));
        game = openGame();
        // The count is back to 0 of 5, and play then goes on normally: finding PINK brings it to
        // 1.
        assertEquals(game.get().getString(R.string.text_mots_trouvés, 0, 5), listTitle(game.get()));
        findWord(game.get(), "PINK", 4, 0, 4, 3);
        assertEquals(game.get().getString(R.string.text_mots_trouvés, 1, 5), listTitle(game.get()));
    }

    /** The group headers of the word list, by their text. */
    private static java.util.List<String> groups(View root) {
        java.util.List<String> groups = new java.util.ArrayList<>();
        TableLayout table = root.findViewById(R.id.listeMots_layout);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++)
                if (row.getChildAt(c) instanceof MotTextView) groups.add(((TextView) row.getChildAt(c)).getText().toString().trim());
        }
        return groups;
    }

    /** The verb puzzle (Collection française, Planche 02) keeps its pronoun and verb groups through Back, reopening and rotation. */
    @Test
    public void verbPuzzleKeepsItsPronounAndVerbGroups() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer entry 3 switches the main list to the French collection, whose row 1 is Planche
        // 02.
        shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(3);
        ActivityController<AfficherDorvoVan> game = openGame(1);
        java.util.List<String> verbGroups = java.util.Arrays.asList(game.get().getString(R.string.text_pronom),
                game.get().getString(R.string.text_verbe));
        assertEquals(verbGroups, groups(game.get().getWindow().getDecorView()));
        findWord(game.get(), "vas", 5, 2, 5, 4);
        assertTrue(GameScreenTest.word(game.get().getWindow().getDecorView(), "vas").isChecked());
        game.get().onBackPressed();
        game.get().finish();
        closeGame(game);
        Properties saved = new Properties();
        saved.load(new InputStreamReader(new FileInputStream(new File(main.getFilesDir(),
                "Collection française/grille02.properties")), StandardCharsets.UTF_8));
        // The save records the conjugation under numbered PronomVerbe and ConjugaisonVerbe keys:
        // key 1 holds je and key 6 holds vont.
        assertEquals("je", saved.getProperty("PronomVerbe.1"));
        assertEquals("vont", saved.getProperty("ConjugaisonVerbe.6"));

        game = openGame(1);
        assertEquals(verbGroups, groups(game.get().getWindow().getDecorView()));
        RuntimeEnvironment.setQualifiers("+land");
        game.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // In landscape the groups are looked for in the list pane fragment, and the found word
        // stays ticked.
        assertEquals(verbGroups, groups(game.get().findViewById(R.id.fragment_listemots_land)));
        assertTrue(GameScreenTest.word(game.get().getWindow().getDecorView(), "vas").isChecked());
    }
}
