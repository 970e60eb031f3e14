/*
 * Sets a three-star rating on tap by writing 3 into the shared one-element array. The first three
 * stars are shown as active and the last two as inactive. The fragment passed to the constructor
 * is not stored.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class RatingStars3Listener implements View.OnClickListener {
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final int[] ratingHolder;

    public RatingStars3Listener(FragmentDeliveriesCurrentOrders DeliveriesFragment, int[] ratingHolder, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratingHolder = ratingHolder;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        // Every star icon is reset on each tap, so tapping here after a four- or five-star choice
        // turns the extra stars off again.
        ratingHolder[0] = 3;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
