/*
 * A click listener that does nothing and ignores its adapter argument.
 */
package app.ui;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener{

    public EmptyClickListener(AddonsAdapter host) {
    }

    @Override
    public void onClick(View v) {

    }
}
