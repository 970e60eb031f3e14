/*
 * Toggles the expanded flag of one order item row when it is clicked and has the adapter rebind
 * just that row; items with an empty description never expand.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public class FeedbackItemClickListener implements View.OnClickListener {
    public final FragmentDeliveriesOldOrders.OrdersAdapter.OrderItemAdapter adapter;
    public final int position;

    public FeedbackItemClickListener(FragmentDeliveriesOldOrders.OrdersAdapter.OrderItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.items.get(position).description.equalsIgnoreCase("")) {
            if (adapter.items.get(position).expanded) {
                adapter.items.get(position).expanded = false;
            } else {
                adapter.items.get(position).expanded = true;
            }
            // notifyItemChanged rebinds only this position, so the row is redrawn in its new
            // state.
            adapter.notifyItemChanged(position);
        }
    }
}
