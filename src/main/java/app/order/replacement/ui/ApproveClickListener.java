/*
 * Click handler for the sheet's approve button. With a network, it sends an approval for the
 * suggestion on the visible page through the sheet's view model, and ReplacementResponseCallback
 * handles the reply. With no network, it only shows a dialog.
 */
package app.order.replacement.ui;

import android.view.View;

import app.altaza.replacement.model.ProductApproval;
import app.ui.binding.BannerBinding;
import app.util.AppUtils;

public final class ApproveClickListener implements View.OnClickListener {
    public final OrderItemReplacementSheet sheet;

    public ApproveClickListener(OrderItemReplacementSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        final OrderItemReplacementSheet sheet = this.sheet;

        if (AppUtils.isNetworkAvailable(sheet.requireContext())) {
            // The pager position is used as an index into sheet.items, because onBindingCreated
            // filled the pager from that same list.
            int position = ((BannerBinding) sheet.binding).bannerPager.getCurrentItem();
            String id = sheet.items.get(position).getSuggestion().getId();

            // The true flag marks this as an approval, the only difference from the decline
            // handler.
            ProductApproval productApproval = new ProductApproval(id, true);
            sheet.viewModel.submitApproval(
                    sheet.order.strOrderNumber, productApproval,
                    new ReplacementResponseCallback(sheet));

        } else {
            AppUtils.showNoNetworkDialog(sheet.requireActivity());
        }
    }
}
