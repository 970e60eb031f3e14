/*
 * Click handler for the sheet's decline button. With a network, it submits a decision for the
 * suggestion on the visible page through the view model, with ReplacementResponseCallback taking
 * the reply. Without one, it shows the no-network dialog.
 */
package app.order.replacement.ui;

import android.view.View;

import app.altaza.replacement.model.ProductApproval;
import app.ui.binding.BannerBinding;
import app.util.AppUtils;

public final class DeclineClickListener implements View.OnClickListener {
    public final OrderItemReplacementSheet sheet;

    public DeclineClickListener(OrderItemReplacementSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        final OrderItemReplacementSheet sheet = this.sheet;

        if (AppUtils.isNetworkAvailable(sheet.requireContext())) {
            // The current page indexes sheet.items, since the adapter was given that list, so page
            // 0 is the list's first suggestion.
            int position = ((BannerBinding) sheet.binding).bannerPager.getCurrentItem();
            String id = sheet.items.get(position).getSuggestion().getId();

            // The false flag marks a decline. Order number and response handling are the same as
            // for approval.
            ProductApproval productApproval = new ProductApproval(id, false);
            sheet.viewModel.submitApproval(
                    sheet.order.strOrderNumber, productApproval,
                    new ReplacementResponseCallback(sheet));

        } else {
            AppUtils.showNoNetworkDialog(sheet.requireActivity());
        }
    }
}
