/*
 * Filters the activity's sura list on every change to the search text. Submitting adds nothing,
 * and returning false there leaves the SearchView's default submit action in place.
 */
package app.quran.ui;

import android.widget.SearchView;

import com.calviza.abdullahjuhni.MainActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public SearchQueryListener(MainActivity a) {
        this.activity = a;
    }

    public boolean onQueryTextChange(String newQuery) {
        MainActivity a = this.activity;
        a.suraAdapter.getFilter().filter(newQuery.toString());
        return true;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
