/*
 * Handles a tap on one addon row of FoodAddonAdapter and updates that row's item in adapter.items.
 * A locked row only shows a toast naming the user, and a dirty row only shows a notice. An enabled
 * row is unchecked and its contacts reset to the first one. A disabled row is checked, but stays
 * checked only if AppUtils.updateAddonSelection accepts the new state.
 */
package app.ui;

import android.view.View;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public class AddonClickListener implements View.OnClickListener {
    public final FoodAddonAdapter adapter;
    /**
     * Adapter index captured when the listener was created; every lookup in onClick assumes items
     * still holds that row at this index.
     */
    public final int position;

    public AddonClickListener(FoodAddonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.items.get(position).locked) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendResAndString(adapter.activity, R.string.selected_addons_not_modified1, builder, " ");
            AppUtils.showToast(adapter.activity, builder.append(adapter.items.get(position).userName).append(" ").append(adapter.activity.getString(R.string.selected_addons_not_modified2)).toString());
            return;
        }
        // A dirty row changes nothing and only reports why, using the row's non-empty extraInfo in
        // place of the default string.
        if (adapter.items.get(position).dirty) {
            String addonMsg = adapter.activity.getString(R.string.selected_addons_not);
            if (adapter.items.get(position).extraInfo != null && !adapter.items.get(position).extraInfo.isEmpty())
                addonMsg = adapter.items.get(position).extraInfo;
            ViewHelper.appendAndShow(new StringBuilder(), adapter.items.get(position).userName, " ", addonMsg, adapter.activity);
        } else if (adapter.items.get(position).enabled) {
            // Addons with content type 2 cannot be unchecked by tapping again; the click does
            // nothing.
            if (adapter.items.get(position).selectedIndex != 2) {
                adapter.items.get(position).zoomLevel = 1;
                adapter.items.get(position).enabled = false;
                // The size check keeps get(0) from running on an empty list. After the loop
                // exactly one contact is selected, the first: [false, true, false] becomes [true,
                // false, false].
                if (adapter.items.get(position).contacts.size() > 0) {
                    for (int i = 0; i < adapter.items.get(position).contacts.size(); i++) {
                        if (adapter.items.get(position).contacts.get(i).selected)
                            adapter.items.get(position).contacts.get(i).selected = false;
                    }
                    adapter.items.get(position).contacts.get(0).selected = true;
                }
                adapter.notifyItemChanged(position);
            }
        } else {
            // Enabled is set before the call so updateAddonSelection sees it in items. It is
            // reverted if that call returns false, and the row is redrawn either way.
            adapter.items.get(position).enabled = true;
            boolean isSaved = AppUtils.updateAddonSelection(adapter.activity, adapter.mode, adapter.extra, adapter.items, true);
            if (!isSaved) {
                adapter.items.get(position).enabled = false;
            }
            adapter.notifyItemChanged(position);
        }
    }
}
