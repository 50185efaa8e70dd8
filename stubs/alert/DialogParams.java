package alert;

import android.content.DialogInterface;

/**
 * Replacement for AppCompat's AlertController.AlertParams, reduced to what the code sets: the
 * message and the positive button.
 */
public class DialogParams {
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
}
