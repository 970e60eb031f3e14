/*
 * Bottom sheet that walks the user through an order's replacement suggestions, one per pager page,
 * each pairing an ordered product with its proposed replacement. The constructor links every
 * suggestion to its order product. createBinding builds the view binding, initViews wires the
 * approve, decline, next and previous listeners, and onBindingCreated fills the pager and the
 * heading. updatePageIndicator keeps the counter and navigation buttons in step with the page; it
 * runs on page changes and after each server response. The view model is created in onCreate,
 * before any button can submit.
 */
package app.order.replacement.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvalin.client.R;

import app.model.DeliveriesCurrentModel;
import app.order.approval.OrderProduct;
import app.order.replacement.ui.adapter.ReplacementPageAdapter;
import app.altaza.replacement.model.ReplacementSuggestionItem;
import app.altaza.replacement.viewmodel.ReplacementApprovalViewModel;
import app.altaza.replacement.viewmodel.ReplacementViewModelFactory;
import app.product.model.MarketDetailResponse;
import app.ui.binding.BannerBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.ValueCallback;

import java.util.List;
import java.util.Locale;

public class OrderItemReplacementSheet extends ViewBindingBottomSheetDialogFragment {
    /**
     * Null only for a sheet rebuilt through the no-argument constructor. Its order number is sent
     * with every approval.
     */
    public final DeliveriesCurrentModel order;
    /**
     * This is the same list object as order.replacementSuggestionItemList, not a copy, so removals
     * made by the response callback also shrink the order's list.
     */
    public final List<ReplacementSuggestionItem> items;
    /**
     * Receives TRUE once the last suggestion has been answered and removed.
     */
    public final ValueCallback<Boolean> resultCallback;
    /**
     * Shared with ReplacementResponseCallback, which notifies it of each removed item.
     */
    public final ReplacementPageAdapter replacementAdapter = new ReplacementPageAdapter();

    /**
     * Set in onCreate. The approve and decline listeners submit through it.
     */
    public ReplacementApprovalViewModel viewModel;

    /**
     * The tag lookup keeps a second tap from stacking another sheet. If one is already attached,
     * the order and callback passed here are ignored.
     */
    public static void showIfAbsent(FragmentActivity activity, DeliveriesCurrentModel order, ValueCallback<Boolean> resultCallback) {
        String tag = "OrderItem_ReplaceBottom";
        OrderItemReplacementSheet sheet = (OrderItemReplacementSheet) activity.getSupportFragmentManager().findFragmentByTag(tag);

        if (sheet == null) {
            sheet = new OrderItemReplacementSheet(order, resultCallback);
            sheet.show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * The fragment manager rebuilds the sheet through this one when the screen is recreated. The
     * order is not kept, so onCreate closes such a sheet; the order picked again shows it again.
     */
    public OrderItemReplacementSheet() {
        this.order = null;
        this.items = null;
        this.resultCallback = null;
    }

    /**
     * The order's suggestion list and product array must both be non-null, or the loops throw
     * NullPointerException.
     */
    public OrderItemReplacementSheet(DeliveriesCurrentModel order, ValueCallback<Boolean> resultCallback) {
        this.order = order;
        this.items = order.replacementSuggestionItemList;
        this.resultCallback = resultCallback;

        // Each suggestion is matched with a linear scan, so the cost is suggestions times
        // products.
        for (ReplacementSuggestionItem item : items) {
            int itemProductId = item.getOrderProductId();

            for (OrderProduct product : order.arrayProduct) {
                // The first product whose id equals the suggestion's order product id wins. A
                // suggestion with no match keeps its previous actualProduct, and the adapter then
                // skips that half of the page.
                if (product.getProductId() == itemProductId) {
                    item.actualProduct = product;
                    break;
                }
            }
        }
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isSkipCollapsed() {
        return false;
    }

    @Override
    public boolean isCancelableDialog() {
        return false;
    }

    /**
     * Each required view is looked up in turn, and missingId is set just before each lookup. When
     * a lookup fails, the exception names the first absent view. For example, if the drag handle
     * and next button exist but the previous button does not, the message names
     * imgBtnPreviousItem. The layout root must be a LinearLayoutCompat or the cast throws.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.bottomsheet_order_item_replacement, container, false);
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.dragHandle;
        ImageFilterView dragHandle = (ImageFilterView) root.findViewById(R.id.dragHandle);
        if (dragHandle != null) {
            missingId = R.id.imgBtnNextItem;
            ImageView nextButton = (ImageView) root.findViewById(R.id.imgBtnNextItem);
            if (nextButton != null) {
                missingId = R.id.imgBtnPreviousItem;
                ImageView previousButton = (ImageView) root.findViewById(R.id.imgBtnPreviousItem);
                if (previousButton != null) {
                    missingId = R.id.orderItemsReplacedViewPager;
                    ViewPager2 pager = (ViewPager2) root.findViewById(R.id.orderItemsReplacedViewPager);
                    if (pager != null) {
                        missingId = R.id.pageIndicator;
                        FrameLayout pageIndicator = (FrameLayout) root.findViewById(R.id.pageIndicator);
                        if (pageIndicator != null) {
                            missingId = R.id.txtBtnApprove;
                            TextView approveButton = (TextView) root.findViewById(R.id.txtBtnApprove);
                            if (approveButton != null) {
                                missingId = R.id.txtBtnDecline;
                                TextView declineButton = (TextView) root.findViewById(R.id.txtBtnDecline);
                                if (declineButton != null) {
                                    missingId = R.id.txtItemCountDisplay;
                                    TextView itemCountText = (TextView) root.findViewById(R.id.txtItemCountDisplay);
                                    if (itemCountText != null) {
                                        missingId = R.id.txtViewHeadingMessage;
                                        TextView headingText = (TextView) root.findViewById(R.id.txtViewHeadingMessage);
                                        if (headingText != null) {
                                            return new BannerBinding((LinearLayoutCompat) root, dragHandle, nextButton,
                                                    previousButton, pager, pageIndicator, approveButton, declineButton,
                                                    itemCountText, headingText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(ViewBinding binding) {
        BannerBinding pageBinding = (BannerBinding) binding;
        pageBinding.subtitleText.setOnClickListener(new DeclineClickListener(this));
        pageBinding.titleText.setOnClickListener(new ApproveClickListener(this));
        pageBinding.leftIcon.setOnClickListener(new NextItemClickListener(this, pageBinding));
        pageBinding.rightIcon.setOnClickListener(new PreviousItemClickListener(this, pageBinding));
    }

    /**
     * This must run before the listeners can use the pager, because it installs the adapter
     * holding the items.
     */
    @Override
    public void onBindingCreated(ViewBinding binding) {
        BannerBinding pageBinding = (BannerBinding) binding;
        replacementAdapter.submitList(items);
        pageBinding.bannerPager.setAdapter(replacementAdapter);
        // Swipes are off, so pages change only through the buttons and the response callback's
        // setCurrentItem calls.
        pageBinding.bannerPager.setUserInputEnabled(false);
        pageBinding.bannerContainer.setVisibility(hasMultipleItems(items) ? View.VISIBLE : View.GONE);

        MarketDetailResponse marketDetail = order.marketDetail;
        String replacementSuggestionMessage;

        // When the market name is known, it fills the %s placeholder in the message resource.
        if (marketDetail != null && marketDetail.getNameString() != null) {
            replacementSuggestionMessage = String.format(
                    getString(R.string.order_item_replacement_suggestion_message),
                    marketDetail.getNameString());
        } else {
            // Without a name, the placeholder and the single space after it are cut out, so no
            // literal %s reaches the screen.
            replacementSuggestionMessage = getString(
                    R.string.order_item_replacement_suggestion_message).replace("%s ", "");
        }
        pageBinding.actionText.setText(replacementSuggestionMessage);

        // Registers the page callback, then fills the counter once for the initial page without
        // waiting for a page change.
        pageBinding.bannerPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        updatePageIndicator(pageBinding.bannerPager.getCurrentItem());
    }

    public final boolean hasNextItem() {
        // True while a later page exists. With 3 items, pages 0 and 1 give true and page 2 gives
        // false. An empty list gives -1 as the bound, so the result is false.
        return ((BannerBinding) binding).bannerPager.getCurrentItem() < items.size() - 1;
    }

    public final boolean hasMultipleItems(List<ReplacementSuggestionItem> items) {
        // Callers always pass this sheet's items. A single suggestion hides the page indicator
        // container.
        return items.size() > 1;
    }

    /**
     * Called with the newly selected page, or with the pager's current page after a removal.
     */
    public final void updatePageIndicator(int position) {
        ((BannerBinding) binding).bannerContainer.setVisibility(hasMultipleItems(items) ? View.VISIBLE : View.GONE);

        // The counter is one-based and formatted with Locale.US so the digits stay ASCII; position
        // 1 of 3 reads "2/3". With one item, this block is skipped and the old counter and button
        // states stay behind the hidden container.
        if (hasMultipleItems(items)) {
            ((BannerBinding) binding).footerText.setText(String.format(
                    Locale.US, "%d/%d", position + 1, items.size()));

            ((BannerBinding) binding).leftIcon.setEnabled(hasNextItem());
            ((BannerBinding) binding).rightIcon.setEnabled(((BannerBinding) binding).bannerPager.getCurrentItem() > 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReplacementViewModelFactory factory = new ReplacementViewModelFactory(requireActivity().getApplication());
        // The view model is scoped to this fragment, and the factory supplies the application.
        viewModel = new ViewModelProvider(this, factory).get(ReplacementApprovalViewModel.class);
        // The view model is created before this check, so viewModel is set even on a sheet that
        // closes at once.
        if (order == null) dismiss();
    }
}
