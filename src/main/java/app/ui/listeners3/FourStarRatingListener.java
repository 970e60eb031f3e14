/*
 * Records a four-star choice when tapped by writing 4 into index 0 of the shared ratings array,
 * showing the first four stars as active and the fifth as inactive. The code that holds the same
 * array can read the value after the click.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class FourStarRatingListener implements View.OnClickListener {
   /**
    * Index 0 is the only slot written, so the array must not be empty.
    */
   public final int[] ratings;
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final ImageView star4;
   public final ImageView star5;

   public FourStarRatingListener(int[] ratings, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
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
      ratings[0] = 4;
      star1.setImageResource(R.drawable.icon_star_active);
      star2.setImageResource(R.drawable.icon_star_active);
      star3.setImageResource(R.drawable.icon_star_active);
      star4.setImageResource(R.drawable.icon_star_active);
      // The fifth star is set to inactive on purpose, so moving down from a five-star choice dims
      // it.
      star5.setImageResource(R.drawable.icon_star_unactive);
   }
}
