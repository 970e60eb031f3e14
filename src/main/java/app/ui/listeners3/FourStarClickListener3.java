/*
 * Click handler for the fourth of five rating stars. It records a rating of 4 in a one-element
 * array and redraws the stars so the first four are active and the fifth is inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class FourStarClickListener3 implements View.OnClickListener {
    /**
     * Mutable holder whose slot 0 receives the chosen rating, so it needs at least one element;
     * code that reads slot 0 sees the most recent click.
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
        // All five images are set on each click, so any earlier choice, higher or lower, is fully
        // replaced on screen.
        arr[0] = 4;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }

    public FourStarClickListener3(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
