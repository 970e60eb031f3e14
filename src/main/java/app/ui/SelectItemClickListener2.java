/*
 * Makes the tapped sub-addon the only selected one in its list. It then refreshes this list and
 * the parent addon row at groupIndex so the group shows the new choice.
 */
package app.ui;

import android.view.View;

public final class SelectItemClickListener2 implements View.OnClickListener {
    public SelectItemClickListener2(AddonsAdapter.SubAddonsAdapter subAddonsAdapter, int i) {
        this.adapter=subAddonsAdapter;
        this.position=i;
    }

    public final void onClick(View view) {
        AddonsAdapter.SubAddonsAdapter subAddonsAdapter=this.adapter;
        int i=this.position;
        // Clearing every entry first leaves at most one entry selected, like a radio group.
        for (int i2=0; i2<subAddonsAdapter.addons.size(); i2++) {
            subAddonsAdapter.addons.get(i2).selected=false;
        }
        subAddonsAdapter.addons.get(i).selected=true;
        // A full refresh is needed because the previously selected row, wherever it is, must also
        // redraw.
        subAddonsAdapter.notifyDataSetChanged();
        subAddonsAdapter.host.notifyItemChanged(subAddonsAdapter.groupIndex);
    }

    public final AddonsAdapter.SubAddonsAdapter adapter;
    public final int position;
}
