/*
 * Robolectric tests of start-up. They cover the splash screen's sound and its hand-off to
 * MainActivity, the main screen's drawer, rows and stored progress, the splash's no-history flag,
 * and the seals of every shipped puzzle. Progress is read back by editing a puzzle's properties
 * file and then starting a new MainActivity.
 */
package com.fenbedex.android.motscaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.fenbedex.android.motscaches.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its launcher does: SplashActivity, then the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainScreenWithDefaultCollection() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created during the test is recorded, so the first one, created by the
        // splash, can be inspected after setup.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // ShadowMediaPlayer refuses data sources it has no media info for; answering every source
        // with default info lets the splash's player be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The ring stream gets a non-zero volume before the splash starts; this is the setting
        // under which the assertions below expect its sound to be playing.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Uri.parse("android.resource://com.fenbedex.android.motscaches.free/raw/skateboard"),
                shadowOf(players.get(0)).getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash started, as the system would launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // The drawer lists 8 collections, with Animaux first and Grandes grilles (École) last.
        assertEquals(8, drawer.getAdapter().getCount());
        assertEquals("Animaux", drawer.getAdapter().getItem(0));
        assertEquals("Grandes grilles (École)", drawer.getAdapter().getItem(7));
        ListView list = main.findViewById(R.id.listview);
        // With no saved choice, the English collection is shown: its three puzzles make three
        // rows, and its puzzle text is written under the app's files directory.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("English collection", main.currentTitle.toString());
        assertTrue(new java.io.File(main.getFilesDir(), "English collection/grille01.txt").exists());
        View row = MainScreenTest.row(main, 0);
        assertEquals(main.getString(R.string.text_numero) + "01", MainScreenTest.text(row, R.id.text_nom));
        assertEquals("Colours", MainScreenTest.text(row, R.id.text_titre));
        // A new puzzle's status row reads 0 %, with 0 of its 5 words found.
        assertEquals(main.getString(R.string.text_statut) + " 0 % ( 0 / 5 " + main.getString(R.string.text_mots) + " )",
                MainScreenTest.text(row, R.id.text_statut));
        assertEquals(main.getString(R.string.text_free), MainScreenTest.text(row, R.id.text_message));
        assertEquals(main.getString(R.string.text_unlock),
                MainScreenTest.text(MainScreenTest.row(main, 2), R.id.text_message));

        // Progress lives in each puzzle's properties file: after setting NbMotsTrouvés to 3, a new
        // main screen shows 3 of 5 words, which is 60 %.
        MainScreenTest.edit(main, "grille01.properties", "NbMotsTrouvés=0", "NbMotsTrouvés=3");
        MainActivity later = MainScreenTest.start();
        assertTrue(MainScreenTest.text(MainScreenTest.row(later, 0), R.id.text_statut).contains(" 60 % ( 3 / 5 "));
    }

    /** The system finishes a no-history activity once another covers it: the splash leaves the back stack. */
    @Test
    public void splashDoesNotStayUnderMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int flags = splash.getPackageManager().getActivityInfo(splash.getComponentName(), 0).flags;
        assertTrue((flags & android.content.pm.ActivityInfo.FLAG_NO_HISTORY) != 0);
    }

    @Test
    public void everyShippedPuzzlePassesBothSealChecks() {
        MainActivity main = MainScreenTest.start();
        int puzzles = 0;
        // collectionPuzzles holds one list of puzzle Properties per collection, so every
        // collection is checked, not only the default one.
        for (java.util.ArrayList<java.util.Properties> collection : main.collectionPuzzles) {
            for (java.util.Properties puzzle : collection) {
                assertTrue(main.hasValidSeal(puzzle));
                // The second check does not go through MainActivity: a DorvoVan loads the puzzle's
                // text from filesDir/Collection/Fichier.txt and verifies it against the Sceau
                // property.
                dorvoVan.DorvoVan dorvoVan = new dorvoVan.DorvoVan();
                dorvoVan.chargerFichier(main.getFilesDir() + "/" + puzzle.getProperty("Collection") + "/"
                        + puzzle.getProperty("Fichier") + ".txt");
                assertTrue(dorvoVan.verifierSceau(puzzle.getProperty("Sceau")));
                puzzles++;
            }
        }
        // Counting keeps the loops from passing vacuously; all collections together ship 11
        // puzzles.
        assertEquals(11, puzzles);
    }
}
