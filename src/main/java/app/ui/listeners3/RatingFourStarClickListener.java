/*
 * Handles a tap on the fourth rating star: it records a rating of 4 and shows stars one to four as
 * active and the fifth as inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingFourStarClickListener implements View.OnClickListener {
    /**
     * One-element holder; slot 0 is overwritten on each tap, so whoever holds the same array reads
     * the latest choice.
     */
    public final int[] ratingHolder;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingFourStarClickListener(int[] ratingHolder, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratingHolder = ratingHolder;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        ratingHolder[0] = 4;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
