/*
 * On a tap it checks that the fragment is still attached, dismisses the dialog it was given, and
 * then runs a new ShopRefreshRunnable for the fragment directly on the click's thread rather than
 * posting it.
 */
package app.main.core.listener;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentShop;

import app.ui.listeners3.ShopRefreshRunnable;

/**
 * "Try again" on the shop's error dialog: closes it and reloads the shop as a pull to refresh does.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final FragmentShop fragment;
    public final Dialog dialog;

    public RetryClickListener(FragmentShop fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isAdded()) {
            dialog.dismiss();
            new ShopRefreshRunnable(fragment).run();
        }
    }
}
