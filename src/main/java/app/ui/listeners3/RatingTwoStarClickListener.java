/*
 * Records a two-star rating on tap by writing 2 into rating[0], then paints stars one and two as
 * active and stars three to five as inactive. The array holds one element, so whoever shares it
 * sees the chosen value.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class RatingTwoStarClickListener implements View.OnClickListener {
    public final int[] rating;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingTwoStarClickListener(int[] rating, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.rating = rating;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        int[] rating = this.rating;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        String currencySymbol = FragmentDeliveriesCurrentOrders.currencySymbol;
        // If a three-star tap had set 3, this tap changes it to 2 and turns star three back to the
        // inactive image.
        rating[0] = 2;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_unactive);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
