/*
 * Backs the sura list view: each row shows a sura's name, a favourite icon and a download icon.
 * The icons come from the "fav" and "down" preferences, where 1 marks a sura. getView reloads both
 * preference files into static fields on each call. FavoriteClickListener and
 * DownloadClickListener read and write those fields, so a row must be bound before its click
 * handlers use them. Rows are recycled through SuraListViewHolder, and a tap on the row itself
 * goes to SuraItemClickListener.
 */
package app.quran.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.calviza.abdullahjuhni.R;

import java.util.ArrayList;

public final class SuraListAdapter extends BaseAdapter implements Filterable {
    /**
     * Static and overwritten by every getView call, so all adapter instances share the last loaded
     * preferences and editors.
     */
    public static SharedPreferences favoritePrefs;
    public static SharedPreferences.Editor favoriteEditor;
    public static SharedPreferences downloadPrefs;
    public static SharedPreferences.Editor downloadEditor;
    public final Context context;
    public ArrayList filteredItems;
    public ArrayList items;
    /**
     * Set by the owner to start downloads. DownloadClickListener skips the download while it is
     * null.
     */
    public ConsentHandler callback;

    public SuraListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Count and items come from items, not filteredItems, so a filter that changes the display
        // must replace or update items.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuraListViewHolder holder;

        // Preferences are reloaded on every call
        favoritePrefs = context.getSharedPreferences("fav", Context.MODE_PRIVATE);
        // Each call also creates fresh editors, replacing the static ones that earlier clicks may
        // hold.
        favoriteEditor = context.getSharedPreferences("fav", Context.MODE_PRIVATE).edit();
        downloadPrefs = context.getSharedPreferences("down", Context.MODE_PRIVATE);
        downloadEditor = context.getSharedPreferences("down", Context.MODE_PRIVATE).edit();

        String suraName = ((SuraItem) items.get(position)).name;
        int suraNumber = ((SuraItem) items.get(position)).number;

        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.suralistadapter, parent, false);

            holder = new SuraListViewHolder();
            holder.nameView = convertView.findViewById(R.id.SuraName);
            holder.itemLayout = convertView.findViewById(R.id.SuraItemRe);
            holder.favoriteIcon = convertView.findViewById(R.id.favbtnid);
            holder.favoriteLayout = convertView.findViewById(R.id.favrela);
            holder.downloadLayout = convertView.findViewById(R.id.downla);
            holder.downloadIcon = convertView.findViewById(R.id.downid);

            convertView.setTag(holder);
        } else {
            holder = (SuraListViewHolder) convertView.getTag();
        }

        // Update UI based on preferences
        holder.favoriteIcon.setImageResource(favoritePrefs.getInt(suraName, 0) == 1
                ? R.drawable.ic_favorite_choosed
                : R.drawable.ic_choose_favorite);

        holder.downloadIcon.setImageResource(downloadPrefs.getInt(suraName, 0) == 1
                ? R.drawable.ic_redown
                : R.drawable.ic_down);

        holder.nameView.setText(suraName);

        // Set click listeners
        holder.itemLayout.setOnClickListener(new SuraItemClickListener(this, suraNumber, suraName, 1));
        holder.favoriteLayout.setOnClickListener(new FavoriteClickListener(suraName, holder, 1));
        // The sura number, not the row position, is passed, so the download handler names the
        // right sura in any list order.
        holder.downloadLayout.setOnClickListener(new DownloadClickListener(this, suraName, holder, suraNumber));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new filter object is built on each request.
        return new filters.AdapterFilter(this, 2);
    }
}
