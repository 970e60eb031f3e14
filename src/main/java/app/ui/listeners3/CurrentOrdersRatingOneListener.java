/*
 * Click handler for the first star of a five-star rating on current orders: it records a rating of
 * 1 and lights only the first star.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class CurrentOrdersRatingOneListener implements View.OnClickListener {

    /**
     * Single-slot holder shared with the caller; slot 0 holds the chosen rating, so the caller
     * sees it after the click.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public CurrentOrdersRatingOneListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3,
                                           ImageView star4, ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        int[] r = this.ratings;
        ImageView s1 = this.star1;
        ImageView s2 = this.star2;
        ImageView s3 = this.star3;
        ImageView s4 = this.star4;
        ImageView s5 = this.star5;
        String tag = FragmentDeliveriesCurrentOrders.TAG;
        // All five star images are set, so a lower pick also clears stars lit by an earlier higher
        // pick, for example going from 4 to 1.
        r[0] = 1;
        s1.setImageResource(R.drawable.icon_star_active);
        s2.setImageResource(R.drawable.icon_star_unactive);
        s3.setImageResource(R.drawable.icon_star_unactive);
        s4.setImageResource(R.drawable.icon_star_unactive);
        s5.setImageResource(R.drawable.icon_star_unactive);
    }
}
