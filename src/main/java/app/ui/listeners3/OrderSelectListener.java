/*
 * Click handler for one order number entry. It makes that order the only selected one, updates the
 * fragment's current index and selected order id, and binds that order's details.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class OrderSelectListener implements View.OnClickListener {

    public final FragmentDeliveriesCurrentOrders.OrderNumbersAdapter adapter;
    public final int position;

    public OrderSelectListener(FragmentDeliveriesCurrentOrders.OrderNumbersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FragmentDeliveriesCurrentOrders.OrderNumbersAdapter a = this.adapter;
        int pos = this.position;
        // Tapping an out-of-range or already selected entry does nothing.
        if (a.items.size() <= pos || a.items.get(pos).selected) return;
        // The other entries are cleared first; for example, with three entries and pos 1, entries
        // 0 and 2 are deselected and redrawn.
        for (int i = 0; i < a.items.size(); i++) {
            if (pos != i) {
                a.items.get(i).selected = false;
                a.notifyItemChanged(i);
            }
        }
        try {
            // If orders is shorter than items, the other entries stay deselected but pos is never
            // selected.
            if (a.fragment.orders.size() > pos) {
                a.fragment.currentIndex = pos;
                a.items.get(pos).selected = true;
                a.notifyItemChanged(a.fragment.currentIndex);
                a.fragment.selectedOrderId = a.fragment.orders.get(a.fragment.currentIndex).strOrderNumber;
                a.fragment.bindOrderDetails(a.fragment.orders.get(a.fragment.currentIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
