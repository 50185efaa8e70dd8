package filters;

import android.widget.Filter;

import app.quran.ui.SuraAdapter;
import app.quran.ui.SuraItem;
import app.quran.ui.SuraListAdapter;

import java.util.ArrayList;

/**
 * Search filter of the sura lists. Kind 1 filters a SuraAdapter, kind 2 a SuraListAdapter. The
 * full list is kept in the adapter's filteredItems and is never changed: each result is a new list,
 * since the main list is the same object as MainActivity.surahList.
 */
public final class AdapterFilter extends Filter {
    public final Object adapter;
    public final int kind;

    public AdapterFilter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    /**
     * The rows whose sura name contains the text; all rows for empty text.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList all = fullList();
        ArrayList matches = new ArrayList();
        String text = constraint == null ? "" : constraint.toString().trim();
        for (Object item : all) {
            if (text.isEmpty() || ((SuraItem) item).name.contains(text)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = text.isEmpty() ? all : matches;
        results.count = ((ArrayList) results.values).size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (kind == 1) {
            ((SuraAdapter) adapter).suras = (ArrayList) results.values;
            ((SuraAdapter) adapter).notifyDataSetChanged();
        } else {
            ((SuraListAdapter) adapter).items = (ArrayList) results.values;
            ((SuraListAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * The adapter's full list, taken from its shown list on the first filtering.
     */
    private ArrayList fullList() {
        if (kind == 1) {
            SuraAdapter suraAdapter = (SuraAdapter) adapter;
            if (suraAdapter.filteredItems == null) {
                suraAdapter.filteredItems = suraAdapter.suras;
            }
            return suraAdapter.filteredItems;
        }
        SuraListAdapter listAdapter = (SuraListAdapter) adapter;
        if (listAdapter.filteredItems == null) {
            listAdapter.filteredItems = listAdapter.items;
        }
        return listAdapter.filteredItems;
    }
}
