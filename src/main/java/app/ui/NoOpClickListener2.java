/*
 * Click listener that ignores every click; its constructor takes a CartManager but keeps nothing.
 */
package app.ui;

import android.view.View;


public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2(CartManager manager) {
    }

    @Override
    public void onClick(View view) {
        // Intentionally does nothing
    }
}
