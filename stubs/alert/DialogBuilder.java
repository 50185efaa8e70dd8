package alert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Replacement for AppCompat's AlertDialog.Builder: the caller fills params, and create() builds a
 * platform android.app.AlertDialog from them (a new dialog on each call).
 */
public class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .create();
    }
}
