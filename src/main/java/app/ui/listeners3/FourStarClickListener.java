/*
 * Records a four-star rating. A tap writes 4 into ratings[0], sets the first four star images
 * active and sets the fifth inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class FourStarClickListener
        implements View.OnClickListener {
    /**
     * Single-slot array shared with the creator, so the rating written at index 0 is visible to it
     * after the tap.
     */
    public final int[] ratings;
    public final ImageView star1, star2, star3, star4, star5;

    public FourStarClickListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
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
        ratings[0] = 4;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        // Only star5 turns inactive, so a tap made after a five-star choice clears just the last
        // star.
        star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
