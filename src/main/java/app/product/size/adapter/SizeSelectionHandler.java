package app.product.size.adapter;

import app.product.model.ProductSize;
import app.util.ValueCallback;

/**
 * Handles a size tap for the adapter that owns it.
 */
public final class SizeSelectionHandler implements ValueCallback {
   public final SizeAdapter adapter;

   // Marks only the chosen size as selected, then passes it on to the adapter's listener.
   @Override
   public final void accept(Object value) {
      SizeAdapter adapter = this.adapter;
      ProductSize selected = (ProductSize) value;
      for (ProductSize size : adapter.getCurrentList()) {
         // Matches by id rather than by instance, so exactly the rows sharing the tapped id end up
         // selected.
         size.setSelected(selected.getId() == size.getId());
      }
      // Rebinds every row, because the previously selected row also changes.
      adapter.notifyDataSetChanged();
      adapter.listener.accept(selected);
   }

   public SizeSelectionHandler(SizeAdapter adapterInstance) {
      this.adapter = adapterInstance;
   }
}
