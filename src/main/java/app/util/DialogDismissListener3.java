/*
 * Click handler that dismisses the dialog passed to its constructor; unlike the similar listeners
 * here, this class is not final.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
