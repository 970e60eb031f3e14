/*
 * Shows the given dialog when run, unless the cart fragment is no longer added, so a delayed post
 * cannot show a dialog for a detached fragment.
 */
package app.ui.listeners3;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.melvalin.client.fragment.FragmentCart;

public final class ShowDialogRunnable implements Runnable {
	public final FragmentCart fragment;
	public final Dialog dialog;

	@Override
	public final void run() {
		Fragment fragment = this.fragment;
		Dialog dialog = this.dialog;
		if (fragment.isAdded()) {
			dialog.show();
		}
	}

	public ShowDialogRunnable(FragmentCart fragmentCart, Dialog dialog) {
		this.fragment = fragmentCart;
		this.dialog = dialog;
	}
}
