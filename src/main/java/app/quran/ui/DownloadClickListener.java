/*
 * Handles a tap on a sura row's download icon. The "down" preferences store 1 for each sura
 * already marked as downloaded. For such a sura it asks, in a dialog, whether to download again.
 * Otherwise it marks the sura, swaps the icon, refreshes the list and hands the sura to the
 * adapter's ConsentHandler to start the download.
 */
package app.quran.ui;

import android.app.AlertDialog;
import android.view.View;

import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final SuraListAdapter adapter;  // SuraListAdapter instance
    public final String suraName;
    public final SuraListViewHolder holder;
    /**
     * SuraListAdapter passes the sura's number here, not the row index.
     */
    public final int position;

    public DownloadClickListener(SuraListAdapter adapter, String suraName, SuraListViewHolder holder, int position) {
        this.adapter = adapter;
        this.suraName = suraName;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // downloadPrefs is a static field that SuraListAdapter.getView sets, so a row must have
        // been bound before this click can read it.
        if (SuraListAdapter.downloadPrefs.getInt(suraName, 0) == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage(adapter.context.getString(R.string.redown));
            builder.setCancelable(true);
            builder.setPositiveButton(adapter.context.getString(R.string.yea), new DownloadedMarkListener(this, 0));
            builder.setNegativeButton(adapter.context.getString(R.string.cancel), new DownloadedMarkListener(this, 1));
            builder.create().show();
        } else {
            // The mark is written before the download starts, so the icon and the list show the
            // sura as downloaded at once.
            SuraListAdapter.downloadEditor.putInt(suraName, 1);
            SuraListAdapter.downloadEditor.apply();
            holder.downloadIcon.setImageResource(R.drawable.ic_redown);
            adapter.notifyDataSetChanged();
            MainActivity.downloadInBackground = false;
            // With no callback set, the sura stays marked but no download starts.
            ConsentHandler callback = adapter.callback;
            if (callback != null) {
                callback.startDownload(position, suraName);
            }
        }
    }
}
