/*
 * Observes ProductAction results for the product details bottom sheet and turns each one into UI
 * feedback. A MarketDenial shows an alert whose title is built from a translated market name and a
 * string resource. A VariationDenial shows a toast for the variation that blocked the action. An
 * Updated result broadcasts a cart count refresh, may toast success, closes the sheet and passes
 * the changed quantities to the sheet's variants callback. A null value is ignored, and so is any
 * value that arrives after the sheet is no longer added.
 */
package app.cart.select;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.R;

import app.market.model.ProductChanged;
import app.product.model.ProductItem;
import app.product.model2.ProductAction;
import app.product.model2.ProductVariation;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CartResultObserver implements Observer {
    public final ProductDetailsBottomSheet presenter;

    public CartResultObserver(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        ProductAction state = (ProductAction) obj;
        // isAdded is checked first because requireContext and requireActivity, used below, throw
        // when the fragment is detached.
        if (presenter.isAdded() && state != null) {
            if (state instanceof ProductAction.MarketDenial) {
                ProductAction.MarketDenial denial = (ProductAction.MarketDenial) state;
                Context context = presenter.requireContext();
                String marketName = AppUtils.translateName(context, denial.marketName);
                int resTitle = denial.titleSuffix;
                // The title is the translated market name, one space, then the text of the
                // titleSuffix resource; the body is a string resource id resolved through the
                // sheet.
                AppUtils.showAlertDialog(
                        presenter.requireActivity(),
                        String.format("%s %s", marketName, context.getString(resTitle)),
                        presenter.getString(denial.body)
                );
            } else if (state instanceof ProductAction.VariationDenial) {
                ProductVariation variation = ((ProductAction.VariationDenial) state).variation;
                ProductMediaBinder productBinder = presenter.getProductBinder();
                Context context = presenter.requireContext();
                // requireNonNull throws a NullPointerException straight away when the sheet has no
                // product binder.
                Objects.requireNonNull(productBinder);
                if (variation != null) {
                    // Only Feature appends the translated feature name after its message. Color2 and
                    // Size show the message alone, and a null or other variation shows
                    // nothing.
                    if (variation instanceof ProductVariation.Feature) {
                        StringBuilder builder = new StringBuilder();
                        ProductVariation.Feature named = (ProductVariation.Feature) variation;
                        builder.append(context.getString(named.stringRes));
                        builder.append(" ");
                        AppUtils.showToast(context, builder.append(AppUtils.translateName(context, named.featureName)).toString());
                    } else if (variation instanceof ProductVariation.Color2) {
                        AppUtils.showToast(context, context.getString(((ProductVariation.Color2) variation).stringRes));
                    } else if (variation instanceof ProductVariation.Size) {
                        AppUtils.showToast(context, context.getString(((ProductVariation.Size) variation).stringRes));
                    }
                }
            } else if (state instanceof ProductAction.Updated) {
                List<ProductItem> messages = ((ProductAction.Updated) state).productsChanged;
                // Each changed product is reduced to its id and current quantity, keeping the
                // list's order and size.
                List<ProductChanged> changedItems = new ArrayList<>(messages.size());
                for (ProductItem item : messages) {
                    changedItems.add(new ProductChanged(item.getProductId(), item.getValueQty()));
                }

                // The broadcast stays inside the app. isUpdateQty is added only when the sheet was
                // opened from the cart.
                Intent intent = new Intent("android.intent.action.RefreshCartCount");
                if (presenter.isFromCart())
                    intent.putExtra("isUpdateQty", true);

                LocalBroadcastManager.getInstance(presenter.requireContext()).sendBroadcast(intent);

                if (presenter.viewModel.needsRefresh)
                    AppUtils.showToast(presenter.requireContext(), presenter.getString(R.string.add_item_on_cart_successfully));
                presenter.dismiss();

                // The variants callback is optional. When it is set, it receives the
                // ProductChanged list built above.
                ValueCallback variantsCallback = presenter.getVariantsCallback();
                if (variantsCallback != null) {
                    variantsCallback.accept(changedItems);
                }
            }
        }
    }
}
