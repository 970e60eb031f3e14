/*
 * RecyclerView list adapter that shows product sizes as selectable rows. onCreateViewHolder
 * inflates the row layout and wraps its three child views in a CrossLineBinding. onBindViewHolder
 * collapses hidden sizes and styles the others by selection and availability. A tap passes through
 * SizeClickListener to a SizeSelectionHandler, which marks that size alone as selected, redraws
 * the list and then calls the constructor's listener. DiffUtil treats equal ids as the same item
 * and uses equals to decide whether it needs rebinding.
 */
package app.product.size.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.CrossLineView;

import app.product.model.ProductSize;
import app.ui.binding.CrossLineBinding;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import app.util.ValueCallback;

public class SizeAdapter extends ListAdapter<ProductSize, RecyclerView.ViewHolder> {
   public static final DiffUtil.ItemCallback<ProductSize> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductSize>() {
      @Override
      public boolean areContentsTheSame(ProductSize _oldItem, ProductSize _newItem) {
         return _oldItem.equals(_newItem);
      }

      @Override
      public boolean areItemsTheSame(ProductSize _oldItem, ProductSize _newItem) {
         boolean same;
         // Matching on id alone means a size whose fields change but whose id stays the same is
         // rebound in place, not removed and reinserted.
         if (_oldItem.getId() == _newItem.getId()) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
   };

   public final ValueCallback<ProductSize> listener;

   public SizeAdapter(ValueCallback<ProductSize> listener) {
      super(DIFF_CALLBACK);
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
      SizeViewHolder holder = (SizeViewHolder) _holder;
      ProductSize item = this.getItem(position);

      // A new handler wrapping this adapter is built on every bind. Its accept updates selection
      // across getCurrentList, calls notifyDataSetChanged, and then forwards the size to listener.
      ValueCallback listener = new SizeSelectionHandler(this);
      boolean visible;
      if (item.isHide()) {
         visible = false;
      } else {
         visible = true;
      }

      byte visibility;
      if (visible) {
         // 0 and 8 are the values of View.VISIBLE and View.GONE, so a hidden size takes no space
         // in the list.
         visibility = 0;
      } else {
         visibility = 8;
      }

      holder.binding.container.setVisibility(visibility);
      if (!item.isHide()) {
         String localizedName = AppUtils.getLocalizedName(holder.context, item.getName());
         // Example: a one-character name such as S gets holder.padding on both sides to widen the
         // row, while XL gets no padding.
         boolean smallText = localizedName.length() < 2;

         holder.binding.label.setPadding(smallText ? holder.padding : 0, 0,
            smallText ? holder.padding : 0, 0);

         holder.binding.label.setText(localizedName);


         holder.binding.label.setTextColor(
            ContextCompat.getColor(
               holder.context,
               item.isSelected() ?
                  R.color.colorPrimary :
                  R.color.newGrey300)
         );

         // Unavailable sizes still get a click listener below, but SizeClickListener ignores taps
         // on them.
         holder.binding.crossLine.setVisibility(item.isNotAvailable() ? View.VISIBLE : View.GONE);

         holder.binding.container.setAlpha(
            item.isNotAvailable() ?
               0.5f :
               1.0f
         );

         holder.binding.container.setSelected(item.isSelected());

         holder.binding.container.setOnClickListener(new SizeClickListener(item, listener));
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _parent, int viewType) {
      View view = ViewHelper.inflateLayoutAttach(_parent, R.layout.item_product_size_holder, _parent, false);
      // missingId tracks the lookup that failed so the exception can name it. The views are
      // checked in the order crossLine, container, then txtSize.
      int missingId = R.id.crossLine;
      CrossLineView crossLine = (CrossLineView) view.findViewById(R.id.crossLine);
      if (crossLine != null) {
         missingId = R.id.sizeHolderContainer;
         ConstraintLayout container = (ConstraintLayout) view.findViewById(R.id.sizeHolderContainer);
         if (container != null) {
            missingId = R.id.txtSize;
            TextView label = (TextView) view.findViewById(R.id.txtSize);
            if (label != null) {
               // The layout root must be a FrameLayout, or this cast throws ClassCastException.
               FrameLayout frame = (FrameLayout) view;
               CrossLineBinding binding = new CrossLineBinding(frame, crossLine, container, label);
               return new SizeViewHolder(binding);
            }
         }
      }
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}
