/*
 * Runs the consent form for MainActivity and starts sura downloads. A successful consent update
 * asks the activity for the form. Once the form loads, it is shown only when the status reads 2,
 * and consent is saved as false before that. The form appears in a full-screen translucent dialog
 * on the main thread. A ConsentRetryHelper handles both dismissal and every failure path.
 * startDownload builds the file URL, clears the stop flag, and creates the folder. It then shows a
 * progress dialog and hands the work to DownloadService, with a ProgressResultReceiver that
 * reports progress back into that dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import alert.DialogBuilder;
import consent.OnFormLoadFailedListener;
import consent.OnFormLoadedListener;
import consent.OnUpdateSuccessListener;
import consentform.ConsentDialogForm;
import consent.ConsentError;
import consentform.FormLifecycleCallbacks;
import consent.MainThread;

import com.calviza.abdullahjuhni.DownloadService;
import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.R;

import java.io.File;
import java.util.ArrayList;

public final class ConsentHandler implements OnFormLoadedListener, OnFormLoadFailedListener,
        OnUpdateSuccessListener {
    /**
     * The activity whose consent fields, preferences, dialogs and download state every method here
     * reads and writes.
     */
    public final MainActivity activity;

    public ConsentHandler(MainActivity a) {
        this.activity = a;
    }

    /** The consent info update succeeded: build and load the form. */
    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.showConsentForm();
    }

    @Override
    public void onConsentFormLoaded(ConsentDialogForm form) {
        MainActivity a = activity;
        ArrayList list = MainActivity.surahList;

        // Any status other than 2 leaves the form unshown and the saved consent untouched.
        if (!(a.consentInformation.getStatus() == 2)) return;

        // False is saved before the form appears. It stays false unless the retry helper later
        // reads status 3.
        a.consentValue = false;
        a.saveConsent();

        // A finishing activity cannot host the dialog, but the false consent has already been
        // saved by this point.
        if (a.isFinishing()) return;

        ConsentRetryHelper retryHelper = new ConsentRetryHelper(this);
        Handler handler = MainThread.handler;

        // The dialog and window work below must run on the main looper; from any other thread this
        // throws instead of showing the form.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        // showCalled flips only once per form. A second show builds an error object without
        // throwing it, then goes to the retry path, which asks the activity for a form again.
        if (!form.showCalled.compareAndSet(false, true)) {
            new ConsentError(3, "ConsentForm#show can only be invoked once.").asError();
            retryHelper.retryConsent();
            return;
        }

        ConsentDialogForm declaredForm = form;
        // The callbacks are registered on the application and also kept in lifecycleCallbacks;
        // activityHolder records which activity shows the form.
        FormLifecycleCallbacks listener = new FormLifecycleCallbacks(declaredForm, a);
        declaredForm.application.registerActivityLifecycleCallbacks(listener);
        declaredForm.lifecycleCallbacks.set(listener);
        declaredForm.activityHolder.activity = a;

        // The dialog is translucent and not cancelable, so the back key does not close the form.
        Dialog dialog = new Dialog(a, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(declaredForm.formView);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // Without a window the dialog cannot be sized or shown. The error is built, not thrown,
        // and the retry path runs instead.
        if (window == null) {
            new ConsentError(3, "Activity with null windows is passed in.").asError();
            retryHelper.retryConsent();
            return;
        }

        // Color 0 is fully transparent.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The retry helper is set as the dismiss listener before show, so it is already in place
        // when the dialog appears.
        declaredForm.dismissListener.set(retryHelper);
        dialog.show();
        declaredForm.dialog = dialog;

        // Sent last, only once the dialog is on screen.
        declaredForm.formView.dispatchEvent("UMP_messagePresented", "");
    }

    @Override
    public void onConsentFormLoadFailed(DialogBuilder info) {
        MainActivity a = activity;
        // A form that fails to load still records false consent when the status is 2, the same as
        // the loaded path but with no dialog.
        if (!(a.consentInformation.getStatus() == 2)) return;
        a.consentValue = false;
        a.saveConsent();
    }

    /**
     * Downloads sura number mm, labelled suraName. Must run on a thread with a Looper, because the
     * Handler built below binds to the calling thread.
     */
    public void startDownload(int mm, String suraName) {
        MainActivity a = activity;
        a.downloadSuraName = suraName;
        // sura numbers are padded to three digits in the file name
        if (mm < 10) {
            // For example, mm 7 gives sura_url + "007.mp3", 42 gives "042.mp3", and 114 gives
            // "114.mp3".
            a.downloadUrl = activity.getString(R.string.sura_url) + "00" + mm + ".mp3";
        } else if (mm >= 10 && mm < 100) {
            a.downloadUrl = activity.getString(R.string.sura_url) + "0" + mm + ".mp3";
        } else {
            a.downloadUrl = activity.getString(R.string.sura_url) + mm + ".mp3";
        }
        // Writes 0 to isAcStop_pref under isActS. ProgressResultReceiver shows its follow-up
        // alerts only while that value reads 0.
        a.stopState = 0;

        SharedPreferences.Editor editor = a.getSharedPreferences("isAcStop_pref", 0).edit();
        editor.putInt("isActS", a.stopState);
        editor.apply();

        // dataDir followed by the filename resource. DownloadDialogListener rebuilds the file path
        // from the same two parts plus the sura name.
        String address = a.getApplicationInfo().dataDir + a.getString(R.string.filename);

        File folder = new File(address);
        // The result is ignored, since mkdirs returns false for a folder that already exists.
        folder.mkdirs();

        Intent intent = new Intent(a, DownloadService.class);
        // Kept on the activity so DownloadDialogListener can dismiss it from either button.
        a.progressDialog = new ProgressDialog(a);
        a.progressDialog.setMessage(a.getString(R.string.download_sprah) + " " + a.downloadSuraName);
        a.progressDialog.setIndeterminate(false);
        // A horizontal bar whose range is 0..100 by default.
        a.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        a.progressDialog.setCancelable(false);
        a.progressDialog.setCanceledOnTouchOutside(false);
        // The negative button cancels and the positive one moves the download to the background.
        a.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.getString(R.string.cancel), new DownloadDialogListener(a, 0));
        a.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, a.getString(R.string.inback), new DownloadDialogListener(a, 1));
        a.progressDialog.show();
        intent.putExtra("quran_sound", a.downloadUrl);
        intent.putExtra("surah_name", a.downloadSuraName);

        // A no-argument Handler uses the calling thread's Looper, so the receiver's results are
        // delivered on that thread.
        Handler handler = new Handler();
        ProgressResultReceiver receiver = new ProgressResultReceiver(handler);
        receiver.progressDialog = a.progressDialog;
        receiver.context = a;
        // ResultReceiver is Parcelable, which lets it travel to the service inside the intent.
        intent.putExtra("receiver", receiver);

        a.startService(intent);
    }
}
