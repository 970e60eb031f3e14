/*
 * Closes the dialog held by the captured AddonCartClickListener when the attached view is clicked.
 */
package app.ui;

import android.view.View;

public class DismissHolderClickListener implements View.OnClickListener {
    public final AddonCartClickListener holder;

    public DismissHolderClickListener(AddonCartClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.dismiss();
    }
}
