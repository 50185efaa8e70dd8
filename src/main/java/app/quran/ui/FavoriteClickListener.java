/*
 * The sura adapters create one of these for each bound row. Each click reads the stored value,
 * writes its opposite and sets the matching icon, so the icon follows the saved state and not the
 * previous icon.
 */
package app.quran.ui;

import android.view.View;

import com.calviza.abdullahjuhni.R;

/**
 * Toggles a sura's favourite flag, where 1 means favourite and 0 or absent means not, and swaps
 * the icon. Key 0 uses SuraAdapter's static prefs with a SuraViewHolder, any other key
 * SuraListAdapter's with a SuraListViewHolder.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Cast at click time to the holder type that key picks. A holder of the other type throws
     * ClassCastException.
     */
    public final Object holder;
    public final String sName;
    public final int key;

    public FavoriteClickListener(String name, Object hold, int key) {
        this.key = key;
        this.sName = name;
        this.holder = hold;
    }

    @Override
    public void onClick(View view) {
        switch (key) {
            case 0: {
                SuraViewHolder rowHolder = (SuraViewHolder) holder;
                // Relies on SuraAdapter.getView having set the static prefs and editor, which it
                // does for every row it binds.
                int current = SuraAdapter.prefs.getInt(sName, 0);
                // For example, a stored 1 writes 0 and shows the unselected icon. A stored 0, a
                // missing key or any other value writes 1 and shows the selected icon.
                if (current == 1) {
                    SuraAdapter.prefsEditor.putInt(sName, 0);
                    SuraAdapter.prefsEditor.apply();
                    rowHolder.favIcon.setImageResource(R.drawable.ic_choose_favorite);
                } else {
                    SuraAdapter.prefsEditor.putInt(sName, 1);
                    SuraAdapter.prefsEditor.apply();
                    rowHolder.favIcon.setImageResource(R.drawable.ic_favorite_choosed);
                }
                break;
            }
            default:
                SuraListViewHolder listHolder = (SuraListViewHolder) holder;
                // The same toggle, but against SuraListAdapter's static favourite preferences and
                // editor.
                int e = SuraListAdapter.favoritePrefs.getInt(sName, 0);
                if (e == 1) {
                    SuraListAdapter.favoriteEditor.putInt(sName, 0);
                    SuraListAdapter.favoriteEditor.apply();
                    listHolder.favoriteIcon.setImageResource(R.drawable.ic_choose_favorite);
                } else {
                    SuraListAdapter.favoriteEditor.putInt(sName, 1);
                    SuraListAdapter.favoriteEditor.apply();
                    listHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_choosed);
                }
                break;
        }
    }
}
