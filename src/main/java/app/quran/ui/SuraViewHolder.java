/*
 * Caches the views of one SuraAdapter row and is stored as the row's tag, so recycled rows skip
 * the view lookups. FavoriteClickListener sets favIcon through it.
 */
package app.quran.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SuraViewHolder {
    public TextView nameView;
    public ImageView downIcon;
    public RelativeLayout itemLayout;
    public RelativeLayout downLayout;
    public RelativeLayout favLayout;
    public ImageView favIcon;

    public SuraViewHolder() {
    }
}
