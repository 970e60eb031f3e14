/*
 * Record form of the two-star listener: a click stores 2 in slot 0 of ratingHolder and shows stars
 * one and two active, three to five inactive. Record components are final, but the array's
 * contents stay writable, which is how the score reaches the caller.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public record TwoStarDeliveryClickListener(int[] ratingHolder, ImageView star1, ImageView star2, ImageView star3, ImageView star4,
									ImageView star5) implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		String str = FragmentDeliveriesCurrentOrders.currencySymbol;
		ratingHolder[0] = 2;
		star1.setImageResource(R.drawable.icon_star_active);
		star2.setImageResource(R.drawable.icon_star_active);
		star3.setImageResource(R.drawable.icon_star_unactive);
		star4.setImageResource(R.drawable.icon_star_unactive);
		star5.setImageResource(R.drawable.icon_star_unactive);
	}
}
