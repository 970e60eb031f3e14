package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

/**
 * Sets a two-star rating on tap. The value 2 goes into the first slot of the shared one-element
 * array, where any code holding the same array can read it. The first two stars are shown as
 * active and the other three as inactive.
 */
public final class RatingStars2Listener implements View.OnClickListener {

    public final ImageView star1;

    public final ImageView star2;

    public final ImageView star3;

    public final ImageView star4;

    public final ImageView star5;

    /**
     * A one-element array lets this listener pass the chosen rating back to its creator, since the
     * creator's local variables cannot be changed from here.
     */
    public final int[] ratingHolder;

    public RatingStars2Listener(int[] ratingHolder, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.ratingHolder = ratingHolder;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int[] ratingHolder = this.ratingHolder;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        ratingHolder[0] = 2;
        // All five icons are set on every tap, so choosing two stars after a higher rating also
        // switches the higher stars off.
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_unactive);
        star4.setImageResource(R.drawable.icon_star_unactive);
        star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
