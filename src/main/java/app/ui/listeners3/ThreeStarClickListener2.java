/*
 * Click handler for the third of five rating stars. It stores a rating of 3 in a one-element array
 * and shows the first three stars as active and the last two as inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class ThreeStarClickListener2 implements View.OnClickListener {
    /**
     * Slot 0 receives the rating, so the array needs at least one element; any code that reads
     * slot 0 sees the most recent click.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    @Override
    public final void onClick(View it) {
        int[] arr = ratings;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        String str = FragmentDeliveriesCurrentOrders.currencySymbol;
        // The rating is written before the images change, and all five stars are reset on every
        // click so the display always matches the stored value.
        arr[0] = 3;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }

    public ThreeStarClickListener2(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
