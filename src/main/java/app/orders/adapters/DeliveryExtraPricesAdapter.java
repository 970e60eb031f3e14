/*
 * RecyclerView adapter that shows one row per extra delivery charge, with its name and its price
 * formatted in the given currency. onCreateViewHolder inflates the row and wraps its two text
 * views in a binding, and onBindViewHolder fills them from the item at that position.
 */
package app.orders.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;
import app.ui.binding.LinearTextBinding2;
import app.model.ExtraDeliveryPrice;
import app.util.AppUtils;

import java.util.ArrayList;

public class DeliveryExtraPricesAdapter extends RecyclerView.Adapter {

    public ArrayList<ExtraDeliveryPrice> items;
    public Activity activity;
    public final String currency;

    public DeliveryExtraPricesAdapter(Activity activity, ArrayList<ExtraDeliveryPrice> items, String currency) {
        this.items = items;
        this.activity = activity;
        this.currency = currency;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position indexes straight into items, so the list and the adapter's count must agree
        // when rows are bound.
        holder.binding.textRedeemYourPoints.setText(items.get(position).name);
        // The price is turned into a string first, then formatted with the adapter's currency.
        String price = AppUtils.formatPrice(activity,
                this.currency, String.valueOf(items.get(position).price));
        holder.binding.textPoints.setText(price);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearTextBinding2 binding;

        public ViewHolder(LinearTextBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = ViewHelper.inflateLayoutAttach(viewGroup, R.layout.row_delivery_extra_prices_old_orders, viewGroup, false);
        // id always holds the view currently being looked up, so the exception message names
        // whichever view was missing.
        int id = R.id.txt_delivery_charge;
        TextView typeText = itemView.findViewById(id);
        if (typeText != null) {
            id = R.id.txtLabel;
            TextView labelText = itemView.findViewById(id);
            if (labelText != null) {
                // The inflated root must be a LinearLayout or this cast throws ClassCastException;
                // the root fills two slots of the binding.
                LinearTextBinding2 binding = new LinearTextBinding2((LinearLayout) itemView, (LinearLayout) itemView, typeText, labelText);
                return new ViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }
}
