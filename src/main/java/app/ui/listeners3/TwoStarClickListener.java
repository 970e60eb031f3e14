/*
 * Records a two-star rating. A tap writes 2 into ratings[0], sets the first two star images active
 * and sets the other three inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public class TwoStarClickListener implements View.OnClickListener {

    /**
     * Single-slot array whose index 0 receives the chosen rating for the code that built this
     * listener.
     */
    public final int[] ratings;
    public final ImageView star1, star2, star3, star4, star5;

    public TwoStarClickListener(
            FragmentDeliveriesOldOrders fragmentDeliveriesOldOrders,
            int[] ratings,
            ImageView star1,
            ImageView star2,
            ImageView star3,
            ImageView star4,
            ImageView star5) {

        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        // The slot is written first, then all five images are set, so stars three to five are
        // cleared whatever the earlier choice was.
        this.ratings[0] = 2;
        this.star1.setImageResource(R.drawable.icon_star_active);
        this.star2.setImageResource(R.drawable.icon_star_active);
        this.star3.setImageResource(R.drawable.icon_star_unactive);
        this.star4.setImageResource(R.drawable.icon_star_unactive);
        this.star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
