/*
 * Handles each result state sent back by submitApproval for one approve or decline. An idle result
 * shows the loader. Any other state hides it, and then either applies the returned data or shows
 * an error. With data, the answered suggestion is removed from the sheet's list and adapter. The
 * sheet then closes and reports TRUE when the list is empty, or moves the pager and refreshes the
 * counter when items remain.
 */
package app.order.replacement.ui;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;
import app.altaza.replacement.model.ProductApproval;
import app.ui.binding.BannerBinding;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.util.Objects;

import kotlin.Pair;

public final class ReplacementResponseCallback implements ValueCallback {
    public final OrderItemReplacementSheet sheet;

    public ReplacementResponseCallback(OrderItemReplacementSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void accept(Object value) {
        OrderItemReplacementSheet sheet = this.sheet;
        Result2 resource = (Result2) value;

        // An idle state is met while the request is pending, so the loader is shown.
        if (resource.isIdle()) {
            AppUtils.showLoader(sheet.requireActivity(), false, false);
        } else {
            // The loader is hidden before any branch, so the error dialog and the message never
            // sit under it.
            AppUtils.hideLoader();

            if (resource.hasData()) {
                // The data is a Pair: first the ProductApproval that was sent, second a body whose
                // message is shown to the user.
                AppUtils.showMessage(sheet.requireActivity(),
                        ((ResultMessageBody) ((Pair) resource.data).getSecond()).getMessage());

                ProductApproval productApproval = (ProductApproval) ((Pair) resource.data).getFirst();

                // find position to remove
                int position = -1;
                // The approval is matched by suggestion id, not by page position, so the right
                // item goes even if the page changed while the request ran. Objects.equals
                // tolerates a null id.
                for (int i = 0; i < sheet.items.size(); i++) {
                    if (Objects.equals(sheet.items.get(i).getSuggestion().getId(),
                            productApproval.getItemId())) {
                        position = i;
                        break;
                    }
                }

                if (position != -1) { // found
                    // The list and the adapter notice are done together, so the adapter learns of
                    // the same index that left items.
                    sheet.items.remove(position);
                    sheet.replacementAdapter.notifyItemRemoved(position);
                }

                // When the list is empty, the sheet is dismissed first, and then the caller is
                // told every suggestion was handled.
                if (sheet.items.isEmpty()) {
                    sheet.dismiss();
                    sheet.resultCallback.accept(Boolean.TRUE);

                } else {
                    int currentPosition = ((BannerBinding) sheet.binding).bannerPager.getCurrentItem();

                    // When the removed index is at or before the current page and that page is not
                    // the first, the pager steps back one. For example, viewing index 2 of 3 and
                    // answering it gives removal 2, current 2, new page 1. Otherwise the current
                    // page is set again.
                    if (position <= currentPosition && currentPosition > 0) {
                        ((BannerBinding) sheet.binding).bannerPager.setCurrentItem(
                                ((BannerBinding) sheet.binding).bannerPager.getCurrentItem() - 1);
                    } else {
                        ((BannerBinding) sheet.binding).bannerPager.setCurrentItem(
                                ((BannerBinding) sheet.binding).bannerPager.getCurrentItem());
                    }

                    // The item count changed, so the counter and arrow states are refreshed even
                    // when the page index stayed the same.
                    sheet.updatePageIndicator(((BannerBinding) sheet.binding).bannerPager.getCurrentItem());
                }

            } else if (resource.hasError()) {
                // An error keeps the item in the list, so the user can retry from the same page.
                AppUtils.showErrorDialog(sheet.requireActivity(), resource.error.title, resource.error.message);
            }
        }
    }
}
