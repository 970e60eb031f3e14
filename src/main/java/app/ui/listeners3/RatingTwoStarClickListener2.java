/*
 * Records a two-star rating when clicked and redraws the five stars so the first two look active
 * and the other three inactive.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class RatingTwoStarClickListener2 implements View.OnClickListener {
    /**
     * Only index 0 is used; the array lets the rating set here outlive the click for any code
     * holding the same reference.
     */
    public final int[] ratingHolder;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingTwoStarClickListener2(int[] iArr, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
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
