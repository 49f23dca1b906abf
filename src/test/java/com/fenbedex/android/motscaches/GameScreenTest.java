/*
 * Robolectric tests of AfficherDorvoVan on English Puzzle 01. They cover layout in portrait and
 * landscape across phone sizes, the letter case and font preferences, and finding words by tapping
 * or by dragging, including auto-scroll at the grid's edge. They also cover ticking words from the
 * spinner and checking the solution. Static helpers, some also used by GameScreenMoreTest, open a
 * fresh screen through MainActivity, send taps and drag events as the system would, and read
 * letters, words and dialog titles back. Each send is followed by idling the main looper, so that
 * posted and delayed work has run before anything is asserted.
 */
package com.fenbedex.android.motscaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenbedex.android.motscaches.free.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dorvoVan.GrilleLettres;
import dorvoVan.Mot;

/** The game screen opened from the main list (English Puzzle 01, hidden solution RAINBOW). */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /** Taps the row in the main list and opens the game screen with the intent the tap starts. */
    static AfficherDorvoVan open(int row) {
        // The letter views keep the last taps in static fields, which outlive a screen
        CustomTextViewLettre.previousLettre = CustomTextViewLettre.currentLettre = null;
        GrilleLettres.lettreDebut = GrilleLettres.lettreFin = null;
        // A new MainActivity each time, so the screen opened reflects preferences set just before.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listview);
        // The row's id comes from the list, as a real tap would report it.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
        Intent intent = shadowOf(main).getNextStartedActivity();
        AfficherDorvoVan game = Robolectric.buildActivity(AfficherDorvoVan.class, intent).setup().get();
        // Runs work already due on the main looper without advancing the clock.
        idle(0);
        return game;
    }

    static void idle(long ms) {
        // idleFor advances the looper's clock by ms and runs the delayed messages that fall due; 0
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void setPrefs(String lettersCase, boolean dyslexia, boolean autoNext) {
        // commit() writes synchronously, so a screen opened next reads these values; the keys set
        // letter case, the dyslexia font, and moving to the next word after a tick.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_caracteres_grille", lettersCase)
                .putBoolean("preference_police_dyslexie", dyslexia)
                .putBoolean("preference_prochain_mot_auto", autoNext).commit();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static CustomTextViewLettre letter(View root, int row, int col) {
        TableLayout grid = root.findViewById(R.id.grilleLettres_layout);
        // The grid's TableLayout rows are grid rows and their children are the letter cells, so
        // (row, col) indexes the grid directly.
        return (CustomTextViewLettre) ((TableRow) grid.getChildAt(row)).getChildAt(col);
    }

    static String font(TextView v) {
        // Reads the family name Robolectric recorded for the typeface: sans-serif by default, or
        // the asset path of a font loaded from assets.
        return ((ShadowTypeface) Shadow.extract(v.getTypeface())).getFontDescription().getFamilyName();
    }

    static String gridRow(View root, int row) {
        StringBuilder sb = new StringBuilder();
        // Reads only five columns, the width of the English puzzle.
        for (int c = 0; c < 5; c++) sb.append(letter(root, row, c).getText());
        return sb.toString();
    }

    /** The word views of the list, by their text. */
    static List<CustomCheckedTextViewMot> words(View root) {
        List<CustomCheckedTextViewMot> words = new ArrayList<>();
        ViewGroup table = root.findViewById(R.id.listeMots_layout);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            // Other children of a row, such as the group headers, are skipped.
            for (int c = 0; c < row.getChildCount(); c++)
                if (row.getChildAt(c) instanceof CustomCheckedTextViewMot) words.add((CustomCheckedTextViewMot) row.getChildAt(c));
        }
        return words;
    }

    static CustomCheckedTextViewMot word(View root, String text) {
        for (CustomCheckedTextViewMot w : words(root)) if (w.getText().toString().equals(text)) return w;
        // Fails the test with the searched text when no word view has it.
        throw new AssertionError(text);
    }

    static void listTitle(AfficherDorvoVan game, int found) {
        // These puzzles have 5 words, so the total is fixed at 5.
        assertEquals(String.format(str(R.string.text_mots_trouvés), found, 5),
                ((TextView) game.findViewById(R.id.text_titreListeMots)).getText().toString());
    }

    /** A finger put down and lifted on the view (scrolled into sight first), sent to the view itself or through the activity's window. */
    static void tap(AfficherDorvoVan game, View v, boolean throughWindow) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // the grid scrolls to it
        idle(0);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Through the window, the point is the view's centre in window coordinates; otherwise it
        // is in the view's own. A 40-pixel cell at window x 100 gives 120 or 20.
        float x = throughWindow ? xy[0] + v.getWidth() / 2f : v.getWidth() / 2f;
        float y = throughWindow ? xy[1] + v.getHeight() / 2f : v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (MotionEvent e : new MotionEvent[] {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0)}) {
            if (throughWindow) game.dispatchTouchEvent(e); else v.dispatchTouchEvent(e);
        }
        // 500 ms of looper time lets any work the tap delayed fall due before the caller asserts.
        idle(500);
    }

    /** Taps a word's first letter, then its last one, as a player does. */
    static void find(AfficherDorvoVan game, int r1, int c1, int r2, int c2) {
        // Both taps go through the window, as a finger's would, so the activity's own touch
        // handling takes part.
        tap(game, letter(game.getWindow().getDecorView(), r1, c1), true);
        tap(game, letter(game.getWindow().getDecorView(), r2, c2), true);
    }

    /**
     * Start row, start column, end row and end column of each word, in the spinner's order; the
     * tick test relies on this order by selecting item w for ALL[w].
     */
    static final int[][] ALL = {{1, 1, 1, 4}, {3, 0, 3, 4}, {2, 1, 2, 4}, {4, 0, 4, 3}, {2, 2, 4, 4}}; // BLUE GREEN GREY PINK RED

    static boolean inSight(View v) {
        Rect r = new Rect();
        // True only when the whole view is visible, that is, when its visible rectangle matches
        // its full width and height.
        return v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    /** Every control of the grid page wholly in sight; the spinner, showing its word, and the solution field at least 100 dp wide. */
    static void controlsFit(AfficherDorvoVan game) {
        View root = game.getWindow().getDecorView();
        for (int id : new int[] {R.id.button_motPrécédent, R.id.spinner_motàCocher, R.id.button_motSuivant, R.id.button_cocherMot,
                R.id.button_loupe, R.id.button_traduireMot, R.id.label_solution, R.id.text_solution, R.id.button_loupe_solution,
                R.id.button_solution, R.id.button_effacer}) {
            // The resource entry name labels the control that failed.
            assertTrue(game.getResources().getResourceEntryName(id), inSight(root.findViewById(id)));
        }
        // 100 dp in pixels is 100 × density, which is 200 pixels at xhdpi.
        float dp = game.getResources().getDisplayMetrics().density;
        Spinner spinner = root.findViewById(R.id.spinner_motàCocher);
        // The spinner's selected view shows the first word, BLUE.
        assertEquals("BLUE", ((TextView) spinner.getSelectedView()).getText().toString());
        assertTrue(spinner.getWidth() >= 100 * dp && root.findViewById(R.id.text_solution).getWidth() >= 100 * dp);
    }

    /**
     * On opening, and again after a pinch out on the grid (it outgrows the screen) and back in, the word-list pane
     * takes the room beside the grid and the grid keeps a whole row in sight.
     */
    static void panesFit(AfficherDorvoVan game) {
        TableLayout grid = game.findViewById(R.id.grilleLettres_layout);
        for (int pinch = 0; pinch < 2; pinch++) {
            // The room for the list is the screen width minus the grid's computed width and the
            // divider, for example 1280 − 700 − 2 = 578 pixels. The pane must take at least 90 %
            // of it.
            int room = (int) (game.getResources().getDisplayMetrics().widthPixels - game.gridFragment.computeGridWidth()
                    - game.getResources().getDimensionPixelSize(R.dimen.divider_width));
            assertTrue(game.findViewById(R.id.fragment_listemots_land).getWidth() >= 0.9f * room);
            // The scroll view must be at least one grid row tall.
            assertTrue(game.findViewById(R.id.vertical_grille_scrollview).getHeight() >= grid.getChildAt(0).getHeight());
            controlsFit(game);
            if (pinch == 0) {
                // Out, then in: 200 to 800 scales by 1.33, then 800 to 200 by 0.75, which leaves
                // the grid just under its first size.
                GameScreenMoreTest.pinch(game, grid, 200, 800);
                GameScreenMoreTest.pinch(game, grid, 800, 200);
            }
        }
        // Resets the static zoom flags the pinches set, so later screens start unzoomed.
        GrilleLettres.zoomEnCours = GrilleLettres.zoomTermine = false;
    }

    // Job 1

    @Test
    public void portraitShowsToolbarTabsGridAndWords() {
        AfficherDorvoVan game = open(0);
        View root = game.getWindow().getDecorView();
        assertEquals("English collection", ((Toolbar) game.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = game.findViewById(R.id.tab_layout);
        assertEquals(str(R.string.tab_grille), tabs.getTabAt(0).getText().toString());
        assertEquals(str(R.string.tab_mots), tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) game.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(5, ((TableLayout) game.findViewById(R.id.grilleLettres_layout)).getChildCount());
        assertEquals("sans-serif", font(letter(root, 0, 0)));
        // The letters outside the five words spell the solution RAINBOW: R A I N B across row 0,
        // then O and W down column 0.
        assertEquals(Arrays.asList("RAINB", "OBLUE", "WGREY", "GREEN", "PINKD"),
                Arrays.asList(gridRow(root, 0), gridRow(root, 1), gridRow(root, 2), gridRow(root, 3), gridRow(root, 4)));
        List<String> texts = new ArrayList<>();
        for (CustomCheckedTextViewMot w : words(root)) texts.add(w.getText().toString());
        // Sorted, so the check does not depend on the order the list shows the words in.
        Collections.sort(texts);
        assertEquals(Arrays.asList("BLUE", "GREEN", "GREY", "PINK", "RED"), texts);
        listTitle(game, 0);

        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) game.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as drawn, for the controls' widths
    public void portraitPhonesShowEveryControl() {
        // Two portrait phone sizes; every control must fit on each of them.
        for (String phone : new String[] {"w360dp-h640dp-port-xhdpi", "w411dp-h891dp-port-xhdpi"}) {
            RuntimeEnvironment.setQualifiers(phone);
            controlsFit(open(0));
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeShowsBothPanesSideBySide() {
        AfficherDorvoVan game = open(0);
        // Landscape has no tabs, because both panes are shown at once.
        assertNull(game.findViewById(R.id.tab_layout));
        assertEquals("English collection", ((Toolbar) game.findViewById(R.id.toolbar)).getTitle().toString());
        View gridPane = game.findViewById(R.id.fragment_grille_land);
        View listPane = game.findViewById(R.id.fragment_listemots_land);
        assertEquals("RAINB", gridRow(gridPane, 0));
        assertEquals(5, words(listPane).size());
        // The grid pane ends at or before the point where the list pane starts.
        assertTrue(gridPane.getRight() <= listPane.getLeft());
        find(game, 1, 1, 1, 4); // the list pane follows the grid
        assertTrue(word(listPane, "BLUE").isChecked());
        listTitle(game, 1);

        panesFit(game);
        // A wider landscape phone, checked on a freshly opened screen.
        RuntimeEnvironment.setQualifiers("w732dp-h412dp-land-xhdpi");
        panesFit(open(0));
    }

    @Test
    public void lowerCaseAndDyslexiaPreferencesChangeTheLetters() {
        // Lower case, the dyslexia font, and no automatic move to the next word.
        setPrefs(str(R.string.text_minuscules), true, false);
        View root = open(0).getWindow().getDecorView();
        assertEquals("rainb", gridRow(root, 0));
        assertEquals("fonts/OpenDyslexic-Bold.otf", font(letter(root, 0, 0)));
    }

    // Job 2

    @Test
    public void tappingFirstAndLastLetterFindsTheWord() {
        // Default letter case, normal font, and an automatic move to the next word.
        setPrefs(str(R.string.preference_caracteres_grille_defaut), false, true);
        AfficherDorvoVan game = open(0);
        View root = game.getWindow().getDecorView();
        find(game, 1, 1, 1, 4);
        for (int c = 1; c < 5; c++) assertTrue(letter(root, 1, c).getDonnées().isFound());
        assertFalse(letter(root, 0, 0).getDonnées().isFound());
        assertTrue(word(root, "BLUE").isChecked());
        // The toast shows the found word.
        assertEquals("BLUE", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_motCoché)).getText().toString());
        listTitle(game, 1);

        // R then L are not in line: the selection spells nothing and is cleared
        tap(game, letter(root, 0, 0), true);
        assertTrue(letter(root, 0, 0).getDonnées().getEtatEstSelectionnee());
        tap(game, letter(root, 1, 2), true);
        // All 25 letters are unselected again, and the count stays at 1.
        for (int i = 0; i < 25; i++) assertFalse(letter(root, i / 5, i % 5).getDonnées().getEtatEstSelectionnee());
        listTitle(game, 1);
    }

    @Test
    public void draggingAcrossTheWordFindsIt() {
        AfficherDorvoVan game = open(0);
        View root = game.getWindow().getDecorView();
        startDrag(root, 1, 1);
        // touchMode is static on CustomTextViewLettre; the move after the down switched it to drag
        // and drop.
        assertEquals(CustomTextViewLettre.ModeToucher.DRAG_AND_DROP_MODE, CustomTextViewLettre.touchMode);
        // What the system sends: started and ended to every letter, entered along the way, drop on the last
        for (int c = 2; c < 5; c++) drag(letter(root, 1, c), DragEvent.ACTION_DRAG_ENTERED);
        drag(letter(root, 1, 4), DragEvent.ACTION_DROP);
        for (int i = 0; i < 25; i++) drag(letter(root, i / 5, i % 5), DragEvent.ACTION_DRAG_ENDED);
        idle(500);
        for (int c = 1; c < 5; c++) assertTrue(letter(root, 1, c).getDonnées().isFound());
        assertTrue(word(root, "BLUE").isChecked());
        listTitle(game, 1);
    }

    /** A finger put down on the letter and moved starts a drag; the system then sends its start to every letter. */
    static void startDrag(View root, int row, int col) {
        long t = SystemClock.uptimeMillis();
        // A down, then a 2-pixel move 100 ms later on the same letter, which the letter takes as
        // the start of a drag.
        letter(root, row, col).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        letter(root, row, col).dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 12, 10, 0));
        idle(0); // the letter posts the start of the drag
        for (int i = 0; i < 25; i++) drag(letter(root, i / 5, i % 5), DragEvent.ACTION_DRAG_STARTED);
    }

    static void drag(View v, int action) {
        // Each event is placed at the view's centre, in the view's own coordinates.
        v.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(v.getWidth() / 2f).setY(v.getHeight() / 2f).build());
    }

    /**
     * Colección española, Planche 01: a drag down column 1 from P, the finger held at the grid's bottom edge, scrolls
     * the grid until O comes under it and finds PERRO; then a drag up column 4 from O, held at the top edge, finds GATO.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draggingToTheGridsEdgeScrollsIt() {
        // Collection 1 in this preference is the Spanish collection, which opens at its first
        // puzzle.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("preference_collection", 1).commit();
        for (String phone : new String[] {"w360dp-h640dp-port-xhdpi", "w640dp-h360dp-land-xhdpi"}) {
            RuntimeEnvironment.setQualifiers(phone);
            AfficherDorvoVan game = open(0);
            View root = game.getWindow().getDecorView();
            View scroll = game.findViewById(R.id.vertical_grille_scrollview);
            assertTrue(scroll.canScrollVertically(1)); // the grid is taller than its room
            int[] top = new int[2];
            scroll.getLocationOnScreen(top);
            // The finger is held one pixel inside the bottom edge, and later one pixel inside the
            // top edge.
            dragHeldAt(game, 1, 0, 4, top[1] + scroll.getHeight() - 1);
            assertTrue(word(root, "PERRO").isChecked());
            dragHeldAt(game, 4, 4, 1, top[1] + 1);
            assertTrue(word(root, "GATO").isChecked());
        }
    }

    /**
     * A drag along a column from a letter, the finger held at the screen height y (an edge of the grid) while the grid
     * scrolls, until the letter at row to is wholly in sight; then moved onto it and dropped there.
     */
    static void dragHeldAt(AfficherDorvoVan game, int col, int row, int to, int y) {
        View root = game.getWindow().getDecorView();
        startDrag(root, row, col);
        int[] xy = new int[2];
        int r = row;
        // At most 60 steps of 100 ms, that is 6 seconds of looper time, for the scroll to bring
        // the target fully into view.
        for (int step = 0; step < 60 && !inSight(letter(root, to, col)); step++) {
            int k = 0; // the letter under the finger, or the one above it where the finger is between two
            for (int i = 0; i < 5; i++) {
                letter(root, i, col).getLocationOnScreen(xy);
                // The last row whose top is at or above y is the one under the finger: tops at 0,
                // 150, 300, 450 and 600 with y 500 give row 3.
                if (xy[1] <= y) k = i;
            }
            while (r != k) drag(letter(root, r += Integer.signum(k - r), col), DragEvent.ACTION_DRAG_ENTERED); // each one passed
            letter(root, r, col).getLocationOnScreen(xy);
            // The location is given in the letter's own coordinates, that is, y minus the letter's
            // top on screen.
            letter(root, r, col).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_LOCATION)
                    .setX(10).setY(y - xy[1]).build());
            // Advances the clock by 100 ms between held locations.
            idle(100);
        }
        assertTrue(inSight(letter(root, to, col)));
        while (r != to) drag(letter(root, r += Integer.signum(to - r), col), DragEvent.ACTION_DRAG_ENTERED);
        drag(letter(root, to, col), DragEvent.ACTION_DROP);
        for (int i = 0; i < 25; i++) drag(letter(root, i / 5, i % 5), DragEvent.ACTION_DRAG_ENDED);
        idle(500);
    }

    // Job 3

    @Test
    public void tickMarksTheChosenWordAndTheLastOneAsksForTheSolution() {
        setPrefs(str(R.string.preference_caracteres_grille_defaut), false, true);
        AfficherDorvoVan game = open(0);
        View root = game.getWindow().getDecorView();
        Spinner spinner = game.findViewById(R.id.spinner_motàCocher);
        for (int w = 0; w < ALL.length; w++) {
            int[] p = ALL[w];
            spinner.setSelection(w);
            idle(0);
            // Taps sent to the letter views only select the letters; the tick checks them against the chosen word
            tap(game, letter(root, p[0], p[1]), false);
            tap(game, letter(root, p[2], p[3]), false);
            game.findViewById(R.id.button_cocherMot).performClick();
            idle(0);
            Mot chosen = (Mot) spinner.getAdapter().getItem(w);
            assertTrue(chosen.isFound());
            listTitle(game, w + 1);
            // With the automatic next word on, ticking BLUE moves the spinner on to GREEN.
            if (w == 0) assertEquals(1, spinner.getSelectedItemPosition()); // moved on to GREEN
            // The solution dialog appears only after the fifth word.
            if (w < ALL.length - 1) assertNotEquals(str(R.string.action_inscrivezSolution), latestDialogTitle());
        }
        assertEquals(str(R.string.action_inscrivezSolution), latestDialogTitle());
    }

    @Test
    public void previousAndNextButtonsMoveTheSpinner() {
        AfficherDorvoVan game = open(0);
        Spinner spinner = game.findViewById(R.id.spinner_motàCocher);
        assertEquals(0, spinner.getSelectedItemPosition());
        game.findViewById(R.id.button_motSuivant).performClick();
        idle(0);
        assertEquals(1, spinner.getSelectedItemPosition());
        game.findViewById(R.id.button_motSuivant).performClick();
        idle(0);
        assertEquals(2, spinner.getSelectedItemPosition());
        game.findViewById(R.id.button_motPrécédent).performClick();
        idle(0);
        assertEquals(1, spinner.getSelectedItemPosition());
        // Starting from 1, two steps back go to 0 and then wrap to 4, the last of five words.
        game.findViewById(R.id.button_motPrécédent).performClick();
        game.findViewById(R.id.button_motPrécédent).performClick();
        idle(0);
        assertEquals(4, spinner.getSelectedItemPosition()); // wraps to the last word
    }

    // Job 4

    @Test
    public void doneOnTheSolutionChecksItOnceEveryWordIsFound() {
        AfficherDorvoVan game = open(0);
        SolutionEditText solution = game.findViewById(R.id.text_solution);
        solution.setText("RAINBOW");
        // Done checks the solution even while words remain, and answers with a dialog saying not
        // all words are found.
        solution.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(str(R.string.action_solutionner), latestDialogTitle());
        assertEquals(str(R.string.text_mots_pas_tous_trouvés), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        for (int[] p : ALL) find(game, p[0], p[1], p[2], p[3]);
        listTitle(game, 5);
        // A letter too many is refused; the exact word is then accepted.
        solution.setText("RAINBOWS");
        solution.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(str(R.string.action_solutionIncorrecte), latestDialogTitle());
        solution.setText("RAINBOW");
        solution.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(str(R.string.action_félicitations), latestDialogTitle());
    }

    @Test
    public void solutionButtonShowsTheSolutionOnceEveryWordIsFound() {
        AfficherDorvoVan game = open(0);
        View button = game.findViewById(R.id.button_solution);
        // The button stays disabled until all five words are found.
        assertFalse(button.isEnabled());
        for (int[] p : ALL) find(game, p[0], p[1], p[2], p[3]);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(str(R.string.action_félicitations), latestDialogTitle());
        assertEquals("RAINBOW", ((TextView) game.findViewById(R.id.text_solution)).getText().toString());
    }

    @Test
    public void enterKeyChecksTheSolutionAgainstTheLeftoverLetters() {
        AfficherDorvoVan game = open(0);
        for (int[] p : ALL) find(game, p[0], p[1], p[2], p[3]);
        SolutionEditText solution = game.findViewById(R.id.text_solution);
        // Mixed case matches RAINBOW, so the comparison ignores case; Enter is sent as a key-up
        // event.
        solution.setText("Rainbow");
        solution.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(str(R.string.action_félicitations), latestDialogTitle());
    }
}
