/*
 * Lists sura items, one row each with a name and a favourite toggle, and hides the download
 * controls. Each getView reassigns the static favourite preferences that FavoriteClickListener
 * reads and reuses row views through a SuraViewHolder tag. It also gives the row and its favourite
 * area new listeners carrying the sura's name and number. Filtering goes through AdapterFilter,
 * built with key 1.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import filters.AdapterFilter;

import com.calviza.abdullahjuhni.R;

import java.util.ArrayList;

public final class SuraAdapter extends BaseAdapter implements Filterable {
    /**
     * Static so FavoriteClickListener can reach them. They are reassigned on every getView, so
     * they exist only once a row has been bound.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public final Context context;
    public ArrayList filteredItems;
    /**
     * Count, items and rows all read this list. It is not final and can be replaced.
     */
    public ArrayList suras;

    public SuraAdapter(Context context, ArrayList suras) {
        this.context = context;
        this.suras = suras;
    }

    public int getCount() {
        return this.suras.size();
    }

    public Filter getFilter() {
        // A new filter object on each call, given this adapter.
        return new AdapterFilter(this, 1);
    }


    public Object getItem(int position) {
        return this.suras.get(position);
    }

    /**
     * Ids are positions, so they change whenever the list behind them changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        prefs = this.context.getSharedPreferences("fav", 0);
        prefsEditor = this.context.getSharedPreferences("fav", 0).edit();
        SharedPreferences downloadPref = this.context.getSharedPreferences("down", 0);
        SharedPreferences.Editor downloadEditor = this.context.getSharedPreferences("down", 0).edit();

        String sName = ((SuraItem) this.suras.get(position)).name;
        // The sura's number, not its row position, is what the row click passes on to the player.
        int sPoss = ((SuraItem) this.suras.get(position)).number;

        SuraViewHolder holder;
        // Views are inflated and looked up only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.suralistadapter, parent, false);
            holder = new SuraViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.SuraName);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.SuraItemRe);
            holder.favIcon = (ImageView) convertView.findViewById(R.id.favbtnid);
            holder.favLayout = (RelativeLayout) convertView.findViewById(R.id.favrela);
            holder.downLayout = (RelativeLayout) convertView.findViewById(R.id.downla);
            holder.downIcon = (ImageView) convertView.findViewById(R.id.downid);
            convertView.setTag(holder);
        } else {
            holder = (SuraViewHolder) convertView.getTag();
        }

        // Set on every bind, recycled or not, so the download controls never show in this list.
        holder.downLayout.setVisibility(View.GONE);
        holder.downIcon.setVisibility(View.GONE);



        // Re-read on each bind so a recycled row shows this sura's state and not the previous
        // one's; 1 means favourite and any other value does not.
        int isFav = prefs.getInt(sName, 0);
        if (isFav == 1) {
            holder.favIcon.setImageResource(R.drawable.ic_favorite_choosed);
        } else {
            holder.favIcon.setImageResource(R.drawable.ic_choose_favorite);
        }

        holder.nameView.setText(sName);
        // New listeners on each bind replace the old ones, so a recycled row never acts for the
        // sura it showed before.
        holder.itemLayout.setOnClickListener(new SuraItemClickListener(this, sPoss, sName, 0));
        holder.favLayout.setOnClickListener(new FavoriteClickListener(sName, holder, 0));

        return convertView;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
