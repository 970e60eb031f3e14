/*
 * Raises the count held in zoomLevel for one addon by one, capped by its pageCount when that is
 * positive. The change is kept only if AppUtils.validateQuantity accepts the whole addon list with
 * the adapter's quantityLimit and minCount.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public final class QuantityIncrementListener2 implements View.OnClickListener {
    public QuantityIncrementListener2(AddonsAdapter host, int i) {
        this.adapter=host;
        this.position=i;
    }

    public final void onClick(View view) {
        AddonsAdapter addOnItemAdapter=this.adapter;
        int i=this.position;
        double d=addOnItemAdapter.addons.get(i).pageCount;
        int i2=addOnItemAdapter.addons.get(i).zoomLevel;
        // A pageCount above zero is a ceiling. With pageCount 3, a count of 2 may rise to 3, but a
        // count of 3 stays unchanged and nothing is validated. Zero or below means no ceiling.
        if (d>0.0) {
            if (i2<d) {
                int i3=i2+1;
                addOnItemAdapter.addons.get(i).zoomLevel=i3;
                // The new value is written before validation because the check reads the list
                // itself. If validation rejects it, the value is rolled back and the row is not
                // rebound.
                if (!AppUtils.validateQuantity(addOnItemAdapter.activity, addOnItemAdapter.quantityLimit, addOnItemAdapter.minCount, addOnItemAdapter.addons, true)) {
                    addOnItemAdapter.addons.get(i).zoomLevel=i3-1;
                } else {
                    addOnItemAdapter.notifyItemChanged(i);
                }
            }
        } else {
            int i4=i2+1;
            addOnItemAdapter.addons.get(i).zoomLevel=i4;
            if (!AppUtils.validateQuantity(addOnItemAdapter.activity, addOnItemAdapter.quantityLimit, addOnItemAdapter.minCount, addOnItemAdapter.addons, true)) {
                addOnItemAdapter.addons.get(i).zoomLevel=i4-1;
            } else {
                addOnItemAdapter.notifyItemChanged(i);
            }
        }
    }

    public final AddonsAdapter adapter;
    public final int position;
}
