/*
 * Toggles the check state of one addon in AddonsAdapter.addons. Entries flagged ready or dirty
 * only show a message and stay unchanged. A checked addon, unless its selectedIndex is 2, is
 * unchecked: its count is reset to 1 and its first contact is selected. An unchecked addon is
 * checked, then reverted if AppUtils.validateAddonSelection rejects the new selection against the
 * adapter's quantityLimit and minCount.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

import com.melvalin.client.R;

public class AddonSelectClickListener implements View.OnClickListener {

    public final AddonsAdapter adapter;
    public final int position;

    public AddonSelectClickListener(final AddonsAdapter adapter, final int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A ready addon cannot be modified, so only a message is shown.
        if (adapter.addons.get(position).ready) {
            AppUtils.showMessage(adapter.activity, adapter.activity.getString(R.string.selected_addons_not_modified1) + " " + adapter.addons.get(position).userName + " " + adapter.activity.getString(R.string.selected_addons_not_modified2));
        } else {

            // For a dirty addon, a non-empty extraInfo replaces the default error text.
            if (adapter.addons.get(position).dirty) {
                String errMsg = adapter.activity.getString(R.string.selected_addons_not);
                if (adapter.addons.get(position).extraInfo != null && !adapter.addons.get(position).extraInfo.isEmpty()) {
                    errMsg = adapter.addons.get(position).extraInfo;
                }

                AppUtils.showMessage(adapter.activity, adapter.addons.get(position).userName + " " + errMsg);

            } else {

                if (adapter.addons.get(position).enabled) {

                    // Rows with selectedIndex 2 ignore unchecking here. In AddonsAdapter, such
                    // rows that have prices hide the check icon and show count controls instead.
                    if (adapter.addons.get(position).selectedIndex != 2) {

                        adapter.addons.get(position).zoomLevel = 1;
                        adapter.addons.get(position).enabled = false;
                        if (adapter.addons.get(position).contacts.size() > 0) {

                            // Clears every selected contact and then selects index 0, so exactly
                            // one contact is selected after unchecking. An empty contacts list is
                            // skipped.
                            for (int i = 0; i < adapter.addons.get(position).contacts.size(); i++) {

                                if (adapter.addons.get(position).contacts.get(i).selected) {

                                    adapter.addons.get(position).contacts.get(i).selected = false;
                                }
                            }
                            adapter.addons.get(position).contacts.get(0).selected = true;
                        }
                        adapter.notifyItemChanged(position);
                    }
                } else {

                    // The addon is enabled before validation so the validator counts it. It is
                    // switched back off when the check fails.
                    adapter.addons.get(position).enabled = true;
                    if (!AppUtils.validateAddonSelection(adapter.activity, adapter.quantityLimit, adapter.minCount, adapter.addons, true)) {

                        adapter.addons.get(position).enabled = false;
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }
}
