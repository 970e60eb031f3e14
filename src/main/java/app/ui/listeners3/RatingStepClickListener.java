/*
 * Moves a multi-page rating flow in the old orders list back by one page. The current page number
 * is kept in index 0 of a shared int array. From page 2, it goes back to page 1: layout1 fades and
 * slides back in, the action label is reset to Next, and the skip label is hidden. When forward is
 * set, page 3 can also go back to page 2 through layout2. Nothing changes once the adapter's
 * fragment is detached.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public final class RatingStepClickListener implements View.OnClickListener {
   /**
    * This flag decides whether page 3 is handled and which image shows the progress.
    */
   public final boolean forward;
   public final int[] ratings;
   public final TextView nextText;
   public final TextView skipText;
   public final ImageView image1;
   public final ImageView image2;
   public final LinearLayout layout1;
   public final LinearLayout layout2;
   public final FragmentDeliveriesOldOrders.OrdersAdapter owner;

   public RatingStepClickListener(FragmentDeliveriesOldOrders.OrdersAdapter owner, boolean forward, int[] ratings, LinearLayout layout1, TextView nextText, TextView skipText, ImageView image1, LinearLayout layout2, ImageView image2) {
      this.owner = owner;
      this.forward = forward;
      this.ratings = ratings;
      this.layout1 = layout1;
      this.nextText = nextText;
      this.skipText = skipText;
      this.image1 = image1;
      this.layout2 = layout2;
      this.image2 = image2;
   }

   @Override
   public final void onClick(View view) {
      FragmentDeliveriesOldOrders.OrdersAdapter owner = this.owner;
      boolean forward = this.forward;
      int[] ratings = this.ratings;
      LinearLayout layout1 = this.layout1;
      TextView nextText = this.nextText;
      TextView skipText = this.skipText;
      ImageView image1 = this.image1;
      LinearLayout layout2 = this.layout2;
      ImageView image2 = this.image2;
      if (owner.fragment.isAdded()) {
         // Step back to the previous rating page
         if (forward) {
            // From page 2 the count drops to 1, and image1 gets the first-step icon.
            if (ratings[0] == 2) {
               ratings[0]--;
               // The animation brings back full opacity and zero horizontal offset over 500 ms,
               // and the layout is made visible so the animation shows.
               layout1.animate().alpha(1.0F).translationX(0.0F).setDuration(500L);
               layout1.setVisibility(View.VISIBLE);
               nextText.setText(owner.fragment.getString(R.string.Next));
               skipText.setVisibility(View.GONE);
               image1.setImageResource(R.drawable.icon_rate_load1);
            } else if (ratings[0] == 3) {
               ratings[0]--;
               layout2.animate().alpha(1.0F).translationX(0.0F).setDuration(500L);
               layout2.setVisibility(View.VISIBLE);
               nextText.setText(owner.fragment.getString(R.string.Next));
               image1.setImageResource(R.drawable.icon_rate_load2);
            }
         } else if (ratings[0] == 2) {
            ratings[0]--;
            layout1.animate().alpha(1.0F).translationX(0.0F).setDuration(500L);
            layout1.setVisibility(View.VISIBLE);
            nextText.setText(owner.fragment.getString(R.string.Next));
            skipText.setVisibility(View.GONE);
            image2.setImageResource(R.drawable.icon_rate_load12);
         }
      }
   }
}
