/*
 * Click handler for the first star of a rating row. It records a rating of 1 in a shared holder
 * and shows only the first star as active.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class OneStarRatingListener implements View.OnClickListener {
    /**
     * One-element holder for the chosen rating. Writing to index 0 lets the creator read the value
     * after the click.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    @Override
    public final void onClick(View view) {
        int[] ratings = this.ratings;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        ratings[0] = 1;
        star1.setImageResource(R.drawable.icon_star_active);
        // The other four stars are reset explicitly, so a higher rating chosen earlier no longer
        // shows.
        star2.setImageResource(R.drawable.icon_star_unactive);
        star3.setImageResource(R.drawable.icon_star_unactive);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }

    public OneStarRatingListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratings = ratings;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
