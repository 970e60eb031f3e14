/*
 * Click handler for the first of five star views. It stores a rating of 1 in the shared starStates
 * array, shows star1 as active and shows the other four as inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public class StarRatingListener implements View.OnClickListener {
    /**
     * One-element array shared with the other holders, so the 1 written here is visible to them.
     */
    public final int[] starStates;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * The outer fragment argument is accepted but not stored.
     */
    public StarRatingListener(FragmentDeliveriesOldOrders outer, int[] starStates, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.starStates = starStates;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        starStates[0] = 1;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_unactive);
        star3.setImageResource(R.drawable.icon_star_unactive);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);

    }
}
