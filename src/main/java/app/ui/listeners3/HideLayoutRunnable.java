/*
 * Hides one LinearLayout with GONE, so it stops taking layout space. OrderFeedbackClickListener
 * posts it 500 ms after starting a page's fade-out, matching that animation's duration.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class HideLayoutRunnable implements Runnable {
	public final LinearLayout layout;

	@Override
	public final void run() {
		LinearLayout layout = this.layout;
		String str = FragmentDeliveriesCurrentOrders.currencySymbol;
		layout.setVisibility(View.GONE);
	}

	public HideLayoutRunnable(LinearLayout linearLayout) {
		this.layout = linearLayout;
	}
}
