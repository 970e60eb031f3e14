/*
 * Sets the rating to five. It writes 5 into ratingState[0] and shows all five stars as active.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingFiveClickListener implements View.OnClickListener {
    /**
     * A one-element array, so that anyone holding the same array can read the chosen rating after
     * the click; index 0 holds the value.
     */
    public final int[] ratingState;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    @Override
    public void onClick(View view) {
        // The value is written first. Then the star images are set so that the number of active
        // stars equals it: five active and none inactive.
        ratingState[0] = 5;
        this.star1.setImageResource(R.drawable.icon_star_active);
        this.star2.setImageResource(R.drawable.icon_star_active);
        this.star3.setImageResource(R.drawable.icon_star_active);
        this.star4.setImageResource(R.drawable.icon_star_active);
        this.star5.setImageResource(R.drawable.icon_star_active);
    }

    public RatingFiveClickListener(int[] ratingState, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratingState = ratingState;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
