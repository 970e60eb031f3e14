/*
 * Click handler for the fourth of five rating stars: it records 4 in the first slot of the shared
 * ratings array and shows stars one to four active and the fifth inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class RatingStarsFourListener implements View.OnClickListener {
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int[] ratings = this.ratings;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        String currencySymbol = FragmentDeliveriesCurrentOrders.currencySymbol;
        // Index 0 of the caller's array carries the chosen rating back to it; an empty array
        // throws here.
        ratings[0] = 4;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        // Every click sets all five images, so choosing four after five or after one fully
        // replaces the earlier star pattern.
        star5.setImageResource(R.drawable.icon_star_unactive);
    }

    public RatingStarsFourListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
