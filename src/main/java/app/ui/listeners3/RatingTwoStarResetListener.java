/*
 * Sets the rating to 2 on a click, whatever it held before, and repaints the stars as two active
 * followed by three inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingTwoStarResetListener implements View.OnClickListener {
    /**
     * Slot 0 carries the current rating; writing into the caller's array rather than a field makes
     * the new value visible to other holders of it.
     */
    public final int[] ratingHolder;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingTwoStarResetListener(int[] iArr, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.ratingHolder = iArr;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        this.ratingHolder[0] = 2;
        this.star1.setImageResource(R.drawable.icon_star_active);
        this.star2.setImageResource(R.drawable.icon_star_active);
        this.star3.setImageResource(R.drawable.icon_star_unactive);
        this.star4.setImageResource(R.drawable.icon_star_unactive);
        this.star5.setImageResource(R.drawable.icon_star_unactive);
    }
}
