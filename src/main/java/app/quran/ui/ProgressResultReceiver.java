/*
 * Turns download progress from the service into UI on the Handler's thread. Every report moves the
 * progress bar, and the values 110, 111 and 100 also close the dialog and show a styled toast.
 * When the stop flag in isAcStop_pref reads 0, they also show an alert with one dismissing button.
 * Both public fields must be set before the service sends anything, since every handled report
 * uses them.
 */
package app.quran.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import alert.DialogBuilder;
import alert.DialogParams;

import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.R;

public final class ProgressResultReceiver extends ResultReceiver {
    /**
     * Set by ConsentHandler.startDownload to the dialog it shows.
     */
    public ProgressDialog progressDialog;
    /**
     * Must be an Activity, because the alert paths cast it to check isFinishing.
     */
    public Context context;

    public ProgressResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Only result code 8344 is handled and any other code is ignored. The bundle must carry an
        // int under "progress"; a missing key reads as 0.
        if (resultCode == 8344) {
            int progress = resultData.getInt("progress");
            // Every value, including the codes 110 and 111, is applied to the bar first, before it
            // is matched below.
            progressDialog.setProgress(progress);

            // 110: download cancelled, 111: no connection, 100: download finished
            if (progress == 110) {
                progressDialog.dismiss();
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast toastObject = Toast.makeText(context, context.getString(R.string.cancelmsg), 0);
                // Below Android 11 (R) the toast's default view can be restyled. From R on,
                // getView can return null for a text toast, so the styling is skipped there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View view = toastObject.getView();
                    view.setBackgroundColor(context.getResources().getColor(R.color.purple_200));
                    ((TextView) view.findViewById(android.R.id.message)).setTextColor(context.getResources().getColor(R.color.white));
                }
                toastObject.show();

                // The alert follows only while isActS reads 0, the value startDownload writes; any
                // other value stops at the toast.
                SharedPreferences prefs = context.getSharedPreferences("isAcStop_pref", 0);
                int isstop = prefs.getInt("isActS", 0);
                if (isstop == 0) {
                    String bodyText = context.getString(R.string.cancelmsg);
                    // The kind differs in each case (0, 1 and 2), but DialogDismissListener just
                    // dismisses whatever the kind.
                    DialogDismissListener listener = new DialogDismissListener(0);
                    Activity activity = (Activity) context;
                    String positiveText = context.getString(R.string.yea);
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    DialogParams dialog = dialogBuilder.params;
                    dialog.message = bodyText;
                    dialog.positiveText = positiveText;
                    dialog.positiveListener = listener;
                    dialogBuilder.create();
                    // No alert is shown over a finishing activity, though the toast above still
                    // appears.
                    if (!activity.isFinishing()) {
                        dialogBuilder.create().show();
                    }
                }
            }

            // downloadInBackground is set when the user presses the background button, and then only a
            // toast is shown. Otherwise a dialog follows as well.
            if (MainActivity.downloadInBackground && progress == 111) {
                progressDialog.dismiss();
                Toast toastObject = Toast.makeText(context, context.getString(R.string.nointernet), 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View view = toastObject.getView();
                    view.setBackgroundColor(context.getResources().getColor(R.color.purple_200));
                    ((TextView) view.findViewById(android.R.id.message)).setTextColor(context.getResources().getColor(R.color.white));
                }
                toastObject.show();
            } else if (progress == 111) {
                progressDialog.dismiss();
                Toast toastObject = Toast.makeText(context, context.getString(R.string.nointernet), 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View view = toastObject.getView();
                    view.setBackgroundColor(context.getResources().getColor(R.color.purple_200));
                    ((TextView) view.findViewById(android.R.id.message)).setTextColor(context.getResources().getColor(R.color.white));
                }
                toastObject.show();

                SharedPreferences prefs = context.getSharedPreferences("isAcStop_pref", 0);
                int isstop = prefs.getInt("isActS", 0);
                if (isstop == 0) {
                    String bodyText = context.getString(R.string.nointernet);
                    DialogDismissListener listener = new DialogDismissListener(1);
                    Activity activity = (Activity) context;
                    String positiveText = context.getString(R.string.yea);
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    DialogParams dialog = dialogBuilder.params;
                    dialog.message = bodyText;
                    dialog.positiveText = positiveText;
                    dialog.positiveListener = listener;
                    dialogBuilder.create();
                    if (!activity.isFinishing()) {
                        dialogBuilder.create().show();
                    }
                }

            }

            // In the background case the progress dialog is not dismissed again here, because the
            // background button already closed it.
            if (MainActivity.downloadInBackground && progress == 100) {
                Toast toastObject = Toast.makeText(context, context.getString(R.string.seccus_downlaod), 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View view = toastObject.getView();
                    view.setBackgroundColor(context.getResources().getColor(R.color.purple_200));
                    ((TextView) view.findViewById(android.R.id.message)).setTextColor(context.getResources().getColor(R.color.white));
                }
                toastObject.show();
            } else if (progress == 100) {
                progressDialog.dismiss();
                Toast toastObject = Toast.makeText(context, context.getString(R.string.seccus_downlaod), 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View view = toastObject.getView();
                    view.setBackgroundColor(context.getResources().getColor(R.color.purple_200));
                    ((TextView) view.findViewById(android.R.id.message)).setTextColor(context.getResources().getColor(R.color.white));
                }
                toastObject.show();

                SharedPreferences prefs = context.getSharedPreferences("isAcStop_pref", 0);
                int isstop = prefs.getInt("isActS", 0);
                if (isstop == 0) {
                    // Here the alert text differs from the toast's, unlike the 110 and 111 cases.
                    String bodyText = context.getString(R.string.derectry);
                    DialogDismissListener listener = new DialogDismissListener(2);
                    Activity activity = (Activity) context;
                    String positiveText = context.getString(R.string.yea);
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    DialogParams dialog = dialogBuilder.params;
                    dialog.message = bodyText;
                    dialog.positiveText = positiveText;
                    dialog.positiveListener = listener;
                    dialogBuilder.create();
                    if (!activity.isFinishing()) {
                        dialogBuilder.create().show();
                    }
                }
            }
        }
    }
}
