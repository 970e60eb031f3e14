/*
 * When run, sets one LinearLayout to GONE, which removes it from layout instead of only making it
 * invisible.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;

public final class HideViewRunnable implements Runnable {
	public final LinearLayout view;

	@Override
	public final void run() {
		view.setVisibility(View.GONE);
	}

	public HideViewRunnable(LinearLayout linearLayout) {
		this.view = linearLayout;
	}
}
