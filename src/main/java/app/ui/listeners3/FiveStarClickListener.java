/*
 * Records a five-star rating. A tap writes 5 into the first slot of the shared ratings array and
 * sets all five star images to the active drawable.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class FiveStarClickListener
implements View.OnClickListener {
    /**
     * One-element holder shared with the code that built this listener, which reads the chosen
     * rating back from index 0. An empty array throws on click.
     */
    public final int[] ratings;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public FiveStarClickListener(
            int[] ratings,
            ImageView star1,
            ImageView star2,
            ImageView star3,
            ImageView star4,
            ImageView star5
    ) {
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
        // The rating is stored before the images change. The four-, three- and two-star listeners
        // write 4, 3 and 2 into the same slot in the same way.
        ratings[0] = 5;
        star1.setImageResource(R.drawable.icon_star_active);
        star2.setImageResource(R.drawable.icon_star_active);
        star3.setImageResource(R.drawable.icon_star_active);
        star4.setImageResource(R.drawable.icon_star_active);
        star5.setImageResource(R.drawable.icon_star_active);
    }
}
