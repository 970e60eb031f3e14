/*
 * Records a five-star choice when tapped by writing 5 into index 0 of the shared ratings array and
 * showing all five star images as active. The code that holds the same array can read the choice
 * after the click. Each tap overwrites the earlier value, so tapping again does not clear it.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class FiveStarRatingListener implements View.OnClickListener {
   /**
    * Only index 0 is written, so the array needs at least one element or onClick throws.
    */
   public final int[] ratings;
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final ImageView star4;
   public final ImageView star5;

   public FiveStarRatingListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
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
      String currencySymbol = FragmentDeliveriesCurrentOrders.currencySymbol;
      // Every star is set to active, so a lower earlier choice is fully replaced on screen.
      ratings[0] = 5;
      star1.setImageResource(R.drawable.icon_star_active);
      star2.setImageResource(R.drawable.icon_star_active);
      star3.setImageResource(R.drawable.icon_star_active);
      star4.setImageResource(R.drawable.icon_star_active);
      star5.setImageResource(R.drawable.icon_star_active);
   }
}
