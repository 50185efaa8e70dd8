/*
 * Closes its dialog on any button press; kind is stored, but every value behaves the same way.
 */
package app.quran.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int k) {
        kind = k;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        d.dismiss();
    }
}
