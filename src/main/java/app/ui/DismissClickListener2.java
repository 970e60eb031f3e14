/*
 * Click handler that only closes the dialog held by its owning cart listener when tapped.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final CartAddListener owner;

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
    }

    public DismissClickListener2(CartAddListener owner) {
        this.owner = owner;
    }
}
