/*
 * Click handler for one size row. It forwards its ProductSize to the callback only when the size
 * is available, not hidden and not already selected, so repeated taps on the selected size do
 * nothing.
 */
package app.product.size.adapter;

import android.view.View;

import app.product.model.ProductSize;
import app.util.ValueCallback;

public final class SizeClickListener implements View.OnClickListener {
   public final ProductSize item;
   public final ValueCallback listener;

   @Override
   public final void onClick(View view) {
      ProductSize item = this.item;
      ValueCallback listener = this.listener;
      boolean clickable;
      if (!item.isNotAvailable() && !item.isHide() && !item.isSelected()) {
         clickable = true;
      } else {
         clickable = false;
      }

      if (clickable) {
         listener.accept(item);
      }

   }

   public SizeClickListener(ProductSize item, ValueCallback listener) {
      this.item = item;
      this.listener = listener;
   }
}
