/*
 * Click handler for the third star: it records 3 in slot 0 of the shared ratings array, lights
 * stars one to three and dims stars four and five.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingThreeStarListener implements View.OnClickListener {

    /**
     * Caller-owned array with at least one element; slot 0 carries the chosen rating back out of
     * the listener.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingThreeStarListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3,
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
        int[] r = this.ratings;
        ImageView s1 = this.star1;
        ImageView s2 = this.star2;
        ImageView s3 = this.star3;
        ImageView s4 = this.star4;
        ImageView s5 = this.star5;
        r[0] = 3;
        s1.setImageResource(R.drawable.icon_star_active);
        s2.setImageResource(R.drawable.icon_star_active);
        s3.setImageResource(R.drawable.icon_star_active);
        // Dimming stars four and five matters when the user steps down, for example from 5 to 3.
        s4.setImageResource(R.drawable.icon_star_unactive);
        s5.setImageResource(R.drawable.icon_star_unactive);
    }
}
