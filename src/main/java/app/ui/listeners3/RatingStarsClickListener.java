/*
 * Sets a star rating of 2 on each click. It shows the first two stars as active and the other
 * three as inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingStarsClickListener implements View.OnClickListener {

    /**
     * This array is shared with the creator, who reads the chosen rating from index 0, so it needs
     * at least one element.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStarsClickListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        int[] ratings = this.ratings;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        // The value goes into the shared array, not a field, so it stays after the click and is
        // seen by whoever holds the array.
        ratings[0] = 2;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_unactive);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
