/*
 * On a click, records a two-star rating by writing 2 into slot 0 of the shared array, and shows
 * the first two of five star icons active and the rest inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class TwoStarClickListener2 implements View.OnClickListener {
	/**
	 * The array is held by reference, so the caller sees the 2 written here.
	 * OrderFeedbackClickListener treats a 0 in its rating arrays as not yet rated.
	 */
	public final int[] ratingHolder;
	public final ImageView star1;
	public final ImageView star2;
	public final ImageView star3;
	public final ImageView star4;
	public final ImageView star5;

	public TwoStarClickListener2(
			FragmentDeliveriesCurrentOrders fragment,
			int[] ratingHolder,
			ImageView star1,
			ImageView star2,
			ImageView star3,
			ImageView star4,
			ImageView star5) {
		this.ratingHolder = ratingHolder;
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
		this.star4 = star4;
		this.star5 = star5;
	}

	@Override
	public void onClick(View view) {
		ratingHolder[0] = 2;
		star1.setImageResource(R.drawable.icon_star_active);
		star2.setImageResource(R.drawable.icon_star_active);
		star3.setImageResource(R.drawable.icon_star_unactive);
		star4.setImageResource(R.drawable.icon_star_unactive);
		star5.setImageResource(R.drawable.icon_star_unactive);
	}
}
