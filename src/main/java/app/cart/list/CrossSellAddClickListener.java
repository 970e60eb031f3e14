/*
 * Adds a cross-sell product to the cart with quantity 1 when its add button is tapped, then logs
 * an ADD_ITEM_VIA_CROSS_SELL analytics event and rebuilds the cart list. The cart fragment comes
 * from ProductAdapter's static sharedCallback, cast to CartAdapterListener. If that callback is
 * null or the fragment is not added, the tap does nothing. No preview is shown and no dialog is
 * closed.
 */
package app.cart.list;

import android.view.View;

import com.google.gson.Gson;
import com.melvalin.client.fragment.FragmentCart;

import app.analytics.AnalyticsEvent;
import app.product.model.ProductItem;
import app.ui.listeners3.CartAdapterListener;
import app.util.AppUtils;

public final class CrossSellAddClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductItem productItem;

    public CrossSellAddClickListener(ProductAdapter productAdapter, ProductItem productItem) {
        this.adapter = productAdapter;
        this.productItem = productItem;
    }

    @Override
    public final void onClick(View view) {
        ProductItem productItem = this.productItem;
        CartAdapterListener cartAdapterListener = (CartAdapterListener) ProductAdapter.sharedCallback;
        if (cartAdapterListener != null) {
            FragmentCart fragmentCart = cartAdapterListener.cart;
            if (fragmentCart.isAdded()) {
                // Set before serialization, so the quantity string and the product JSON both say
                // 1. This changes the adapter's own ProductItem.
                productItem.setValueQty(1);
                String sizes = AppUtils.serializeSizes(productItem.getProductSizes());
                String colors = AppUtils.serializeColors(productItem.getProductColors());
                String features = AppUtils.serializeFeatures(productItem.getProductFeatures());
                fragmentCart.cartPresenter.insertMarketItem(fragmentCart.activity, FragmentCart.areaId, AppUtils.currency, String.valueOf(fragmentCart.branch.getId()), new Gson().toJson(fragmentCart.branch), String.valueOf(productItem.getProductId()), String.valueOf(productItem.getValueQty()), new Gson().toJson(productItem), sizes, colors, features);
                // requireActivity is reached only after the isAdded check, because it throws when
                // the fragment has no activity.
                AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(fragmentCart.requireActivity());
                builder.eventName = "ADD_ITEM_VIA_CROSS_SELL";
                String productName = AppUtils.getLocalizedText(fragmentCart.requireActivity(), productItem.getName());
                // Only the fourth ColaCampaignDetails slot is filled, with the localized product name.
                builder.colaCampaignDetails = new AnalyticsEvent.ColaCampaignDetails(null, null, null, productName, null);
                // The event is posted after the insert request and before the list is rebuilt.
                builder.build().postLogEvent();
                fragmentCart.setupCartList(false);
            }
        }
    }
}
