package app.ui;

import android.view.View;

/**
 * Reads the owner's dialog when clicked, not at construction, then dismisses it.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final LoadController owner;

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
    }

    public DismissClickListener2(LoadController owner) {
        this.owner = owner;
    }
}
