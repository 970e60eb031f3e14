package app.ui;

import android.view.View;

/**
 * Closes the owner's dialog on a click, whatever view was tapped.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final ItemDialog owner;

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
    }

    public DismissDialogClickListener(ItemDialog itemDialog) {
        this.owner = itemDialog;
    }
}
