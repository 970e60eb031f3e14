/*
 * Click handler for the fifth star of a five-star rating: it records 5 in slot 0 of the shared
 * ratings array and lights every star.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingFiveStarListener implements View.OnClickListener {

    /**
     * Array owned by the caller; only slot 0 is written, so it must have at least one element.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingFiveStarListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3,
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
        int r = 5;
        ratings[0] = r;
        ImageView a = star1;
        // All five images are set even though each becomes active, so earlier lower picks are
        // fully overwritten.
        a.setImageResource(R.drawable.icon_star_active);
        ImageView b = star2;
        b.setImageResource(R.drawable.icon_star_active);
        ImageView c = star3;
        c.setImageResource(R.drawable.icon_star_active);
        ImageView d = star4;
        d.setImageResource(R.drawable.icon_star_active);
        ImageView e = star5;
        e.setImageResource(R.drawable.icon_star_active);
    }
}
