/*
 * Robolectric tests that drive the favourites screen through the main screen. Hearts are clicked
 * on main-list rows, then the menu item's start intent is checked and used to build the favourites
 * activity, whose list, hearts, row taps and up navigation are asserted. Favourite marks live in
 * the "fav" shared preferences, which carries state from one screen to the other. Row views, names
 * and icons come from the MainScreenTest helpers.
 */
package com.calviza.abdullahjuhni;

import static com.calviza.abdullahjuhni.MainScreenTest.icon;
import static com.calviza.abdullahjuhni.MainScreenTest.name;
import static com.calviza.abdullahjuhni.MainScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;

/** The favourites screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Robolectric's test application, whose shared preferences and recorded started intents the
     * assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /** Marks rows' hearts on the main list in the given order, then opens favourites from the menu. */
    private FavoritesList openFavourites(int... positions) {
        MainActivity main = MainScreenTest.open(app);
        for (int p : positions) {
            row(main, R.id.suralist, p).findViewById(R.id.favrela).performClick();
        }
        // Clicking the menu item only records the start intent. getNextStartedActivity pops that
        // intent, so the favourites activity has to be built by hand from it.
        shadowOf(main).clickMenuItem(R.id.favouritelist);
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(new ComponentName(app, FavoritesList.class), started.getComponent());
        FavoritesList f = Robolectric.buildActivity(FavoritesList.class, started).setup().get();
        // Idling the main looper runs tasks posted during setup before the caller reads any rows.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /** Lists only suras marked 1, in sura order whatever order they were marked in. */
    @Test
    public void listsMarkedSurasInOrder() {
        // Position 0 is clicked twice, so it ends unmarked. The marked positions are 113, 35 and
        // 1, giving three rows for suras 2, 36 and 114 in that order, even though 113 was marked
        // first.
        FavoritesList f = openFavourites(113, 35, 0, 1, 0);
        ListView list = f.findViewById(R.id.favlist);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("البقرة", name(row(f, R.id.favlist, 0)));
        assertEquals("يس", name(row(f, R.id.favlist, 1)));
        assertEquals("الناس", name(row(f, R.id.favlist, 2)));
        // Row 1 is the sura from main-list position 35, so its heart shows the marked icon.
        assertEquals(R.drawable.ic_favorite_choosed, icon(row(f, R.id.favlist, 1), R.id.favbtnid));
    }

    /** The hearts on the favourites screen toggle "fav" the same way. */
    @Test
    public void heartTogglesFavourite() {
        FavoritesList f = openFavourites(35);
        View row = row(f, R.id.favlist, 0);
        // The row starts marked (value 1). The first click writes 0 under the sura name and swaps
        // the icon, and the second click writes 1 back.
        row.findViewById(R.id.favrela).performClick();
        assertEquals(0, app.getSharedPreferences("fav", 0).getInt("يس", -1));
        assertEquals(R.drawable.ic_choose_favorite, icon(row, R.id.favbtnid));
        row.findViewById(R.id.favrela).performClick();
        assertEquals(1, app.getSharedPreferences("fav", 0).getInt("يس", -1));
        assertEquals(R.drawable.ic_favorite_choosed, icon(row, R.id.favbtnid));
    }

    /** Tapping a row starts the player service, then opens the player for that sura. */
    @Test
    public void rowOpensPlayer() {
        FavoritesList f = openFavourites(35);
        row(f, R.id.favlist, 0).findViewById(R.id.SuraItemRe).performClick();
        assertEquals(new ComponentName(app, SuraPlayerService.class),
                shadowApp.getNextStartedService().getComponent());
        Intent player = shadowApp.getNextStartedActivity();
        assertEquals(new ComponentName(app, SuraPlayer.class), player.getComponent());
        // Main-list position 35 is passed on as the 1-based sura number, as a string.
        assertEquals("36", player.getStringExtra("suraposid"));
        assertEquals("يس", player.getStringExtra("suraname"));
    }

    /** Home and back both go up: the screen, whose parent is MainActivity, finishes. */
    @Test
    public void homeAndBackGoUp() {
        FavoritesList f = openFavourites();
        assertEquals(new ComponentName(app, MainActivity.class),
                f.getParentActivityIntent().getComponent());
        // Home must be consumed, with onOptionsItemSelected returning true, and the screen must
        // start finishing.
        assertTrue(f.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(f.isFinishing());
        // A fresh screen is opened for the back check because f is already finishing.
        FavoritesList g = openFavourites();
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }
}
