/*
 * Click handler that opens the product details bottom sheet for the product selected in a
 * MarketItem. It builds a MarketDetailResponse from the product's market fields: id, localized
 * name string, a per-language name copy, status and icon. It then passes that response and the
 * product to ProductDetailsBottomSheet.showProductDetails. The list and position only guard the
 * click, so nothing happens once the position is outside the list.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.cart.select.ProductDetailsBottomSheet;
import app.localized.LocalizedName;
import app.model.market.MarketItem;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.util.AppUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final Context context;
    public final FragmentActivity fragMan;
    public final List items;
    public final MarketItem model;
    public final int position;

    public ProductDetailClickListener(List items, int position, MarketItem model, Context context, FragmentActivity fragMan) {
        this.items = items;
        this.position = position;
        this.model = model;
        this.context = context;
        this.fragMan = fragMan;
    }

    @Override
    public final void onClick(View view) {
        List items = this.items;
        int position = this.position;
        MarketItem model = this.model;
        Context context = this.context;
        FragmentActivity fragMan = this.fragMan;
        if (items.size() > position) {
            ProductItem selection = model.selection;
            MarketDetailResponse detailResponse = new MarketDetailResponse();
            detailResponse.setId(selection.getMarketId());
            detailResponse.setNameString(AppUtils.localizeText(context, selection.getMarketName()));
            // The name is copied language by language into a new LocalizedName; with a null market
            // name the response gets an empty LocalizedName rather than null.
            LocalizedName name = new LocalizedName();
            if (selection.getMarketName() != null) {
                name.setAr(selection.getMarketName().getAr());
                name.setEnUS(selection.getMarketName().getEnUS());
                name.setHe(selection.getMarketName().getHe());
                name.setFr(selection.getMarketName().getFr());
            }
            detailResponse.setName(name);
            detailResponse.setStatus(selection.getMarketStatus());
            detailResponse.setIconServerImageUrl(selection.getMarketIcon());
            // The sheet opens only for a product that is not marked unavailable, not hidden and
            // available now; otherwise the built response is discarded and the click has no
            // visible effect.
            if (!selection.isNotAvailable() && !selection.isHide() && selection.isAvailableNow()) {
                ProductDetailsBottomSheet.showProductDetails(fragMan, detailResponse, selection, false, null);
            }
        }
    }
}
