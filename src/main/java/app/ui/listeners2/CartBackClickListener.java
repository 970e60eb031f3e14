/*
 * Click handler that runs the cart activity's back handling whenever the attached view is tapped.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.CartActivity;

/**
 * Goes back in CartActivity when clicked.
 */
public final class CartBackClickListener implements View.OnClickListener
{
    public final CartActivity activity;
    public CartBackClickListener(CartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The result is the same as pressing the system back key in that activity.
        activity.onBackPressed();
    }
}
