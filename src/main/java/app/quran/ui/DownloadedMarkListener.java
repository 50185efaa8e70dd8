/*
 * Answers a confirm dialog for one sura row. Kind 0 saves the sura as downloaded (1), swaps in the
 * re-download icon, refreshes the list and clears the background flag. It then starts the download
 * through the adapter's ConsentHandler. Any other kind just cancels the dialog.
 */
package app.quran.ui;

import android.content.DialogInterface;

import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.R;

public final class DownloadedMarkListener implements DialogInterface.OnClickListener {
    public final DownloadClickListener item;
    public final int kind;

    public DownloadedMarkListener(DownloadClickListener item, int key) {
        this.kind = key;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                SuraListAdapter.downloadEditor.putInt(item.suraName, 1);
                SuraListAdapter.downloadEditor.apply();
                item.holder.downloadIcon.setImageResource(R.drawable.ic_redown);
                SuraListAdapter adapter = item.adapter;
                adapter.notifyDataSetChanged();
                MainActivity.downloadInBackground = false;
                ConsentHandler handler = adapter.callback;
                // With no callback set, the sura is still saved as 1 but no download starts. The
                // row's position is passed on as the sura number.
                if (handler != null) handler.startDownload(item.position, item.suraName);
                break;
            }
            default: {
                dialog.cancel();
                break;
            }
        }
    }
}
