/*
 * Robolectric tests of the main activity's start-up, sura list, search filter, back handling and
 * favourite heart. The file also holds static helpers that the favourites and player tests reuse.
 * The helpers open the activity with the consent work run synchronously, build row views from a
 * list's own adapter, and read a row's name and icon resource ids. Preferences are written before
 * opening so that rows bind from them, and search results are drained from the background loopers
 * by settle.
 */
package com.calviza.abdullahjuhni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.ProcessLifecycleOwner;

import adsetup.AdsInitializer;
import app.quran.ui.SuraItem;
import sdk.SdkInitializer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The main screen: start, sura list, search and the favourite toggle. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens MainActivity as the launcher does; the consent update runs inline. */
    static MainActivity open(Context app) {
        ((consent.ConsentInfo) consent.ConsentComponent.from(app).consentInfoProvider.get())
                .requester.executor = Runnable::run;
        // The consent requester's executor was set to Runnable::run just above, so its work runs
        // on this thread during setup. Idling the main looper afterwards runs whatever that work
        // posted.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Row view at a position of the activity's list, built by the list's own adapter. */
    static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // A null convertView makes the adapter build a new view on each call, so two calls give
        // two distinct views. Tests that click and then re-check an icon must keep the one view
        // they got.
        return list.getAdapter().getView(position, null, list);
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.SuraName)).getText().toString();
    }

    static int icon(View row, int id) {
        // Returns the resource id that the ImageView's current drawable was created from, so icons
        // can be compared against R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Runs the filter thread, then the results it posts to the main looper. */
    private static void settle() {
        // First idles every live looper except the main one so the filter work finishes, then
        // idles the main looper so the results it posted are delivered.
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                shadowOf(l).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start: SDK and ads initialised, app-open manager registered, 114 rows in sura order with prefs icons. */
    @Test
    public void startShowsTheSuraList() {
        // These values are written before the activity opens, so binding reads them: position 35
        // shows the marked heart and position 113 shows the downloaded icon.
        app.getSharedPreferences("fav", 0).edit().putInt("يس", 1).commit();
        app.getSharedPreferences("down", 0).edit().putInt("الناس", 1).commit();
        MainActivity a = open(app);
        assertSame(app, SdkInitializer.context);
        assertTrue(SdkInitializer.calls >= 2);
        assertTrue(AdsInitializer.initialized);
        // Reads the application's private callback list by reflection and expects AppOpenManager
        // to be its first entry, tracking the activity just opened.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.get(0);
        assertSame(a, manager.currentActivity);
        // Reflection into the process lifecycle's observer map confirms that the same manager also
        // observes the process lifecycle.
        FastSafeIterableMap<Object, ?> observers =
                ReflectionHelpers.getField(ProcessLifecycleOwner.get().getLifecycle(), "observerMap");
        assertTrue(observers.contains(manager));

        ListAdapter adapter = ((ListView) a.findViewById(R.id.suralist)).getAdapter();
        assertEquals(114, adapter.getCount());
        // Item i holds sura number i + 1; for example, position 35 is sura 36.
        for (int i = 0; i < 114; i++) {
            assertEquals(i + 1, ((SuraItem) adapter.getItem(i)).number);
        }
        View first = row(a, R.id.suralist, 0);
        View yasin = row(a, R.id.suralist, 35);
        View last = row(a, R.id.suralist, 113);
        assertEquals("الفاتحة", name(first));
        assertEquals("يس", name(yasin));
        assertEquals("الناس", name(last));
        assertEquals(R.drawable.ic_choose_favorite, icon(first, R.id.favbtnid));
        assertEquals(R.drawable.ic_favorite_choosed, icon(yasin, R.id.favbtnid));
        assertEquals(R.drawable.ic_down, icon(first, R.id.downid));
        assertEquals(R.drawable.ic_redown, icon(last, R.id.downid));
    }

    /** Search: the menu's SearchView filters rows by name; the full list stays whole. */
    @Test
    public void searchFiltersRows() {
        MainActivity a = open(app);
        SearchView search = a.getWindow().getDecorView().findViewById(R.id.searchforsura);
        ListAdapter adapter = ((ListView) a.findViewById(R.id.suralist)).getAdapter();
        // Kept so the test can later check that filtering never replaces the shared full list.
        List<?> all = MainActivity.surahList;

        // With submit false, setQuery only fires the text-change path, and settle then lets the
        // filter finish.
        search.setQuery("يس", false);
        settle();
        assertTrue(adapter.getCount() < 114);
        boolean found = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            SuraItem item = (SuraItem) adapter.getItem(i);
            assertTrue(item.name.contains("يس"));
            found |= item.number == 36;
        }
        assertTrue(found);

        // A query that matches no name empties the adapter, while the static full list still holds
        // all 114 items.
        search.setQuery("xyz", false);
        settle();
        assertEquals(0, adapter.getCount());
        assertEquals(114, MainActivity.surahList.size());

        // An empty query brings back all 114 rows and leaves the very same list object in place.
        search.setQuery("", false);
        settle();
        assertEquals(114, adapter.getCount());
        assertSame(all, MainActivity.surahList);
    }

    /** Back first closes an open search field, then leaves the screen. */
    @Test
    public void backClosesSearchFirst() {
        MainActivity a = open(app);
        // Expanding the search field gives the first back press something to close.
        a.searchView.setIconified(false);
        a.onBackPressed();
        assertTrue(a.searchView.isIconified());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Favourite toggle: the heart writes 1 then 0 under the sura name in "fav" and swaps the icon. */
    @Test
    public void heartTogglesFavourite() {
        MainActivity a = open(app);
        View row = row(a, R.id.suralist, 35);
        // Position 35 starts unmarked, so the first click stores 1 and the second stores 0. The -1
        // default would show if no value had been written.
        row.findViewById(R.id.favrela).performClick();
        assertEquals(1, app.getSharedPreferences("fav", 0).getInt("يس", -1));
        assertEquals(R.drawable.ic_favorite_choosed, icon(row, R.id.favbtnid));
        row.findViewById(R.id.favrela).performClick();
        assertEquals(0, app.getSharedPreferences("fav", 0).getInt("يس", -1));
        assertEquals(R.drawable.ic_choose_favorite, icon(row, R.id.favbtnid));
    }
}
