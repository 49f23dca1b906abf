/*
 * Drives MainActivity through Robolectric the way a user would: launching it, tapping drawer and
 * list rows, choosing toolbar items and long-pressing rows. After each action the paused main
 * looper is idled, so posted work runs before the list, toasts, dialogs, started intents and
 * puzzle files are checked. Files and preferences persist within one test, so a second start()
 * sees what the first activity stored. This is how the tests check that a choice survives a
 * restart.
 */
package com.fenbedex.android.motscaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenbedex.android.motscaches.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, each run as a user runs it, on the shipped puzzles. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Starts MainActivity (its onStart waits 4 s in real time). */
    static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start and resume before the looper is idled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(Duration.ZERO);
        return controller;
    }

    static MainActivity start() {
        return launch().get();
    }

    /**
     * Advances the paused main looper's clock by d and runs every task due by then; ZERO runs only
     * tasks that are already due.
     */
    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    static ListView list(MainActivity main) {
        return main.findViewById(R.id.listview);
    }

    /**
     * Builds a fresh row through the adapter with no recycled view, so its text reflects the
     * adapter's current data even if the ListView has not laid out again.
     */
    static View row(MainActivity main, int position) {
        return list(main).getAdapter().getView(position, null, list(main));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each puzzle is a group of files in this folder that share a base name, such as grille01,
     * with the extensions .properties, .txt and .sav.
     */
    static File file(MainActivity main, String name) {
        return new File(main.getFilesDir(), "English collection/" + name);
    }

    /**
     * Rewrites the file in place with every occurrence of from replaced; if from is absent, the
     * file is written back unchanged.
     */
    static void edit(MainActivity main, String name, String from, String to) throws Exception {
        File f = file(main, name);
        String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Files.write(f.toPath(), s.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Calls the handler directly with the toolbar's menu item and skips the view click; findItem
     * gives null if the menu has no such id.
     */
    static void menu(MainActivity main, int id) {
        Toolbar toolbar = main.findViewById(R.id.main_activity_toolbar);
        main.onOptionsItemSelected(toolbar.getMenu().findItem(id));
    }

    /**
     * getChildAt counts visible children, so position must be on screen. The touch lands 5 px
     * inside the row's top-left corner, and a second of looper time passes between DOWN and UP so
     * the long-press timeout fires.
     */
    static void longPress(ListView list, int position) {
        View child = list.getChildAt(position);
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ZERO);
    }

    @Test
    public void drawerChoiceShowsItsPuzzlesAndStaysAfterRestart() {
        MainActivity main = start();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Drawer entry 0 is expected to be the Animaux collection, which holds exactly one shipped
        // puzzle.
        shadowOf(drawer).performItemClick(0);
        Toolbar toolbar = main.findViewById(R.id.main_activity_toolbar);
        assertEquals("Animaux", toolbar.getTitle().toString());
        assertEquals(1, list(main).getCount());
        assertEquals("Animaux", ((Properties) list(main).getItemAtPosition(0)).getProperty("Collection"));

        // A new activity reads what the first one stored, so the chosen collection must still be
        // shown.
        MainActivity again = start();
        assertEquals("Animaux", again.currentTitle.toString());
        assertEquals(1, list(again).getCount());
    }

    @Test
    public void deleteModeRemovesCheckedPuzzlesAndTheirFiles() throws Exception {
        MainActivity main = start();
        // A save file is created for grille01 so the test can check that deleting the puzzle also
        // removes its .sav.
        Files.write(file(main, "grille01.sav").toPath(), new byte[] {1});
        ListView list = list(main);
        // The delete menu item alone only arms the mode: a tap on a row must then neither open the
        // game nor show a dialog.
        menu(main, R.id.action_menu_delete);
        shadowOf(list).performItemClick(2);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The long press checks row 0 and the click adds row 1. The delete button is then found in
        // the window's decor, where the selection mode shows it.
        longPress(list, 0);
        shadowOf(list).performItemClick(1);
        main.getWindow().getDecorView().findViewById(R.id.action_menu_delete).performClick();
        idle(Duration.ZERO);

        // The toast prefixes the count of deleted puzzles, here 2.
        assertEquals("2 " + main.getString(R.string.items_supprimés), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        assertEquals("Puzzle 03", ((Properties) list.getItemAtPosition(0)).getProperty("Nom"));
        for (String ext : new String[] {".properties", ".txt", ".sav"}) {
            assertFalse(file(main, "grille01" + ext).exists());
            assertFalse(file(main, "grille02" + ext).exists());
        }
        // The unchecked puzzle keeps its files, and the deletion opens no screen.
        assertTrue(file(main, "grille03.txt").exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void alteredPuzzleShowsInvalidAndTapShowsSealDialog() throws Exception {
        // Lowering the word count in grille02's properties makes its seal stop matching the file's
        // content.
        edit(start(), "grille02.properties", "NbMotsàRechercher=5", "NbMotsàRechercher=4");
        MainActivity main = start();
        // Its name is now the invalid text, which sorts first.
        assertEquals(main.getString(R.string.text_fichier_invalide), text(row(main, 0), R.id.text_titre));
        // Tapping the broken puzzle must not open the game; it shows the seal error instead.
        shadowOf(list(main)).performItemClick(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.text_erreur_sceau_invalide),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void lockedPuzzleUnlocksOnlyWithAReward() throws Exception {
        MainActivity main = start();
        ListView list = list(main);
        // Row 2 holds grille03, which the shipped files mark as locked.
        assertEquals(main.getString(R.string.text_unlock), text(row(main, 2), R.id.text_message));
        // With no rewarded ad loaded, the tap shows the unlock error and opens nothing.
        shadowOf(list).performItemClick(2);
        assertEquals(main.getString(R.string.text_unlock_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        idle(Duration.ofSeconds(1));
        // Makes the next show() play the ad and grant the reward, so this tap unlocks the puzzle.
        main.rewardedAd.markLoadedForTest();
        shadowOf(list).performItemClick(2);
        // Reads the file as UTF-8 because keys such as État hold non-ASCII letters.
        Properties saved = new Properties();
        try (InputStreamReader in = new InputStreamReader(
                new FileInputStream(file(main, "grille03.properties")), StandardCharsets.UTF_8)) {
            saved.load(in);
        }
        // The unlock is written to disk as État=2. The file must be sealed again afterwards, or
        // hasValidSeal would reject it.
        assertEquals("2", saved.getProperty("État"));
        assertTrue(main.hasValidSeal(saved));
        View row = row(main, 2);
        assertEquals(main.getString(R.string.text_unlocked), text(row, R.id.text_message));
        // The row's icon switches to the unlocked drawable.
        assertEquals(R.drawable.planche_unlock_0,
                shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuItemsOpenTheirScreensAndBackOffersMorePuzzles() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        menu(main, R.id.action_menu_credits);
        Intent intent = shadowOf(main).getNextStartedActivity();
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, intent).setup().get();
        // The credits screen shows the version and the language code after the version label.
        assertEquals(main.getString(R.string.text_version) + " 1.1.33 - fr",
                ((TextView) credits.findViewById(R.id.text_AppVersion)).getText().toString());

        menu(main, R.id.action_menu_morepuzzles);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MorePuzzlesActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(MorePuzzlesActivity.class, intent).setup();

        menu(main, R.id.action_menu_settings);
        // Pausing now and resuming after the settings change makes MainActivity's onResume run
        // with the new sound preference.
        controller.pause();
        intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle(Duration.ZERO);
        PreferenceFragment fragment = (PreferenceFragment)
                settings.getFragmentManager().findFragmentById(R.id.settings_fragment_container);
        assertEquals("Dictionary language",
                fragment.findPreference("preference_langue_dictionnaire").getTitle().toString());
        ListView prefs = fragment.getView().findViewById(android.R.id.list);
        int position = 0;
        // Walks the preference rows until the sound key. If the key were absent, the loop would
        // run past the end of the list.
        while (!"preference_son_volume".equals(((Preference) prefs.getItemAtPosition(position)).getKey())) {
            position++;
        }
        // Clicking the sound row switches it off, as the assertion after resume() shows.
        shadowOf(prefs).performItemClick(position);
        controller.resume();
        assertFalse(main.isSoundEnabled());
        shadowOf(list(main)).performItemClick(0);
        intent = shadowOf(main).getNextStartedActivity();
        // The game screen opened from row 0 carries the sound setting off as well.
        assertFalse(Robolectric.buildActivity(AfficherDorvoVan.class, intent).setup().get().isSoundOn());

        // Back does not leave at once: it offers more puzzles, and the positive button finishes
        // the activity.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.action_morepuzzles), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsOpenTheScreenOfEachDictionaryLanguage() {
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (String language : new String[] {"fr", "en", "es", "pt", "bg"}) {
            // commit() writes synchronously, so the activity built next reads this language.
            android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                    .edit().putString("preference_langue_dictionnaire", language).commit();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            PreferenceFragment fragment = (PreferenceFragment)
                    settings.getFragmentManager().findFragmentById(R.id.settings_fragment_container);
            titles.add(fragment.findPreference("preference_langue_dictionnaire").getTitle().toString());
        }
        // Five distinct titles show that each dictionary language brings its own settings text.
        assertEquals(5, titles.size());
    }
}
