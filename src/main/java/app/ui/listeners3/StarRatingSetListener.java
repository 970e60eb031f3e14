/*
 * Selects the top rating on click: it writes 5 into index 0 of the shared array and switches all
 * five star images to the active drawable.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class StarRatingSetListener implements View.OnClickListener {
    public final int[] ratingHolder;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public StarRatingSetListener(int[] ratingHolder, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratingHolder = ratingHolder;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        int[] ratingHolder = this.ratingHolder;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        String currencySymbol = FragmentDeliveriesCurrentOrders.currencySymbol;
        // The score is written into the array passed in rather than kept here, so anything holding
        // the same array sees 5 right after the click.
        ratingHolder[0] = 5;
        // All five stars are set, not only this one, so any lower selection shown before is
        // overwritten.
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        star5.setImageResource(R.drawable.icon_star_active);
    }
}
