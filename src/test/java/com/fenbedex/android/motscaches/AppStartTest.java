package com.fenbedex.android.motscaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does: SplashActivity, then the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainScreenWithDefaultCollection() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView drawer = main.findViewById(com.fenbedex.android.motscaches.free.R.id.left_drawer);
        assertEquals(8, drawer.getAdapter().getCount());
        ListView list = main.findViewById(com.fenbedex.android.motscaches.free.R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("English collection", main.currentTitle.toString());
        assertTrue(new java.io.File(main.getFilesDir(), "English collection/grille01.txt").exists());
    }
}
