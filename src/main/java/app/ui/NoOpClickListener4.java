/*
 * A click listener that ignores its adapter argument and does nothing.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener4 implements View.OnClickListener {

    public NoOpClickListener4(FoodAddonAdapter holder) {
    }

    @Override
    public void onClick(View v) {
    }
}
