/*
 * Click handler for the fifth star of an order rating: it stores 5 in slot 0 of the caller's array
 * and lights all five star images.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public class OldOrdersRatingFiveListener implements View.OnClickListener {

    /**
     * Shared one-element array; writing slot 0 is how the chosen rating reaches the code that owns
     * the array.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;


    public OldOrdersRatingFiveListener(FragmentDeliveriesOldOrders allRestHome, int[] ratings,
                                       ImageView star1, ImageView star2, ImageView star3, ImageView star4,
                                       ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        ratings[0] = 5;
        // Every star is set, so a five-star pick overwrites whatever an earlier pick left lit.
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        star5.setImageResource(R.drawable.icon_star_active);
    }
}
