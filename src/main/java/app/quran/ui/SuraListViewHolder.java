/*
 * Holds the six child views of one sura row, so SuraListAdapter looks them up once per inflated
 * view and reuses them through the view's tag.
 */
package app.quran.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SuraListViewHolder {
    public TextView nameView;
    public RelativeLayout itemLayout;
    public RelativeLayout favoriteLayout;
    public ImageView favoriteIcon;
    public RelativeLayout downloadLayout;
    public ImageView downloadIcon;
}
