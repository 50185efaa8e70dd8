/*
 * Handles the two buttons of the download progress dialog. Kind 0 cancels the download and any
 * other kind lets it carry on in the background; both close the dialog. Cancelling also sets a
 * static stop flag, deletes the partial file if one exists, saves the sura as not downloaded and
 * refreshes the list.
 */
package app.quran.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.R;

import java.io.File;

public final class DownloadDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DownloadDialogListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {

        switch (kind) {
            default: {
                MainActivity mainActivity = activity;
                mainActivity.progressDialog.dismiss();
                // This static flag makes ProgressResultReceiver answer 100 and 111 with a toast
                // only, and leave the progress dialog alone on 100 because it is closed here.
                MainActivity.downloadInBackground = true;
                break;
            }
            case 0: {
                MainActivity a = activity;
                a.progressDialog.dismiss();
                MainActivity.stopDownload = true;

                // The same path startDownload prepares: dataDir, then the filename resource, then
                // the sura name with ".mp3".
                String filePath = activity.getApplicationInfo().dataDir + a.getString(R.string.filename)
                        + a.downloadSuraName + ".mp3";
                File file = new File(filePath);

                // A missing file skips the delete. Either delete outcome only prints a line, and
                // the flow carries on to the preference write.
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :" + a.getApplicationInfo().dataDir
                                + a.getString(R.string.filename) + a.downloadSuraName + ".mp3");
                    } else {
                        System.out.println("file not Deleted :" + a.getApplicationInfo().dataDir
                                + a.getString(R.string.filename) + a.downloadSuraName + ".mp3");
                    }
                }
                // A cancelled sura is not downloaded (0), whether or not its file was written yet
                // or could be deleted; the service removes what it wrote after the cancel.
                SharedPreferences downloadPref = a.getSharedPreferences("down", 0);
                MainActivity.prefsEditor = a.getSharedPreferences("down", 0).edit();
                MainActivity.prefsEditor.putInt(a.downloadSuraName, 0);
                MainActivity.prefsEditor.apply();
                SuraListAdapter adapter = a.suraAdapter;
                // When suraAdapter is null the preference write above still happens, and only the
                // list refresh is skipped.
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
