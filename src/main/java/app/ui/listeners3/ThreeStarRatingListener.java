/*
 * Records a three-star choice when tapped by writing 3 into index 0 of the shared ratings array,
 * showing the first three stars as active and the last two as inactive. The code that shares the
 * array reads the value afterwards.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;

public final class ThreeStarRatingListener implements View.OnClickListener {
   /**
    * Only the first element is written, so an empty array makes onClick throw.
    */
   public final int[] ratings;
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final ImageView star4;
   public final ImageView star5;

   public ThreeStarRatingListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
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
      ratings[0] = 3;
      star1.setImageResource(R.drawable.icon_star_active);
      star2.setImageResource(R.drawable.icon_star_active);
      star3.setImageResource(R.drawable.icon_star_active);
      // The fourth and fifth stars are dimmed on purpose, so that moving down from a higher choice
      // updates the display.
      star4.setImageResource(R.drawable.icon_star_unactive);
      star5.setImageResource(R.drawable.icon_star_unactive);
   }
}
