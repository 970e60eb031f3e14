/*
 * Sets a five-star rating on click: it stores 5 in the shared one-element array, so the code that
 * created the listener can read the chosen score later, and shows all five star images as active.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class StarRatingListener2 implements View.OnClickListener {
    public final int[] ratingHolder;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public StarRatingListener2(FragmentDeliveriesCurrentOrders fragment, int[] ratingHolder, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratingHolder = ratingHolder;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        // Every click gives the same result, so clicking this star again leaves the rating at 5.
        ratingHolder[0] = 5;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        star5.setImageResource(R.drawable.icon_star_active);
    }
}
