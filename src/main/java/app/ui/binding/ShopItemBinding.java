/*
 * Holds every view of a search grid cell as final fields. Three fields are nested bindings rather
 * than views, so their inner views are reached one level down. The constructor stores its
 * twenty-three arguments as given, and the pre-draw listeners in app.ui read llBtnShopProduct,
 * rlDataTransProductNotAvailable and imgShop from it to size parts of the cell.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for row_market_shop_grid_search, one cell of the shop/product search grid. The views are
 * looked up by MarketGridAdapter; root and rootView are the same layout root.
 */
public final class ShopItemBinding implements ViewBinding {
    /**
     * The cell's top LinearLayout and the value getRoot returns.
     */
    @NonNull public final LinearLayout root;
    /**
     * imgProduct and imgShop are plain ImageViews, while imgProductMarket is a RoundedImageView
     * from the makeramen library with its own corner settings.
     */
    @NonNull public final ImageView imgProduct;
    @NonNull public final RoundedImageView imgProductMarket;
    /**
     * ShopPreDrawListener makes this image square by setting its height from its measured width.
     */
    @NonNull public final ImageView imgShop;
    /**
     * includeDiscountMarket, includeDiscountProduct and rlViewResSupportFreeDelivery are bindings
     * of their own types rather than views, so their inner views are reached through them.
     */
    @NonNull public final RelativeSectionBinding includeDiscountMarket;
    @NonNull public final TwoTextBinding includeDiscountProduct;
    @NonNull public final LinearLayout llBtnShop;
    /**
     * ProductPreDrawListener copies this view's measured height onto
     * rlDataTransProductNotAvailable's layout params.
     */
    @NonNull public final LinearLayout llBtnShopProduct;
    @NonNull public final LinearLayout llHeightProductItem;
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llViewName;
    @NonNull public final RelativeLayout rlDataTransProductNotAvailable;
    @NonNull public final AutofitTextBinding rlViewResSupportFreeDelivery;
    @NonNull public final TextView txtLabelNotAvilable;
    @NonNull public final TextView txtLabelPrice;
    @NonNull public final TextView txtProductMarketName;
    @NonNull public final TextView txtProductName;
    @NonNull public final TextView txtProductPrice;
    @NonNull public final TextView txtProductPriceMrp;
    @NonNull public final TextView txtShopAddress;
    @NonNull public final TextView txtShopName;
    @NonNull public final TextView txtShopStatus;
    @NonNull public final TextView txtWeighableQuantity;

    /**
     * Parameters follow field order; five LinearLayouts and then ten TextViews run back to back,
     * so a swapped pair compiles and silently binds the wrong view.
     */
    public ShopItemBinding(@NonNull LinearLayout root, @NonNull ImageView imgProduct,
            @NonNull RoundedImageView imgProductMarket, @NonNull ImageView imgShop,
            @NonNull RelativeSectionBinding includeDiscountMarket, @NonNull TwoTextBinding includeDiscountProduct,
            @NonNull LinearLayout llBtnShop, @NonNull LinearLayout llBtnShopProduct,
            @NonNull LinearLayout llHeightProductItem, @NonNull LinearLayout rootView,
            @NonNull LinearLayout llViewName, @NonNull RelativeLayout rlDataTransProductNotAvailable,
            @NonNull AutofitTextBinding rlViewResSupportFreeDelivery, @NonNull TextView txtLabelNotAvilable,
            @NonNull TextView txtLabelPrice, @NonNull TextView txtProductMarketName,
            @NonNull TextView txtProductName, @NonNull TextView txtProductPrice,
            @NonNull TextView txtProductPriceMrp, @NonNull TextView txtShopAddress,
            @NonNull TextView txtShopName, @NonNull TextView txtShopStatus,
            @NonNull TextView txtWeighableQuantity) {
        this.root = root;
        this.imgProduct = imgProduct;
        this.imgProductMarket = imgProductMarket;
        this.imgShop = imgShop;
        this.includeDiscountMarket = includeDiscountMarket;
        this.includeDiscountProduct = includeDiscountProduct;
        this.llBtnShop = llBtnShop;
        this.llBtnShopProduct = llBtnShopProduct;
        this.llHeightProductItem = llHeightProductItem;
        this.rootView = rootView;
        this.llViewName = llViewName;
        this.rlDataTransProductNotAvailable = rlDataTransProductNotAvailable;
        this.rlViewResSupportFreeDelivery = rlViewResSupportFreeDelivery;
        this.txtLabelNotAvilable = txtLabelNotAvilable;
        this.txtLabelPrice = txtLabelPrice;
        this.txtProductMarketName = txtProductMarketName;
        this.txtProductName = txtProductName;
        this.txtProductPrice = txtProductPrice;
        this.txtProductPriceMrp = txtProductPriceMrp;
        this.txtShopAddress = txtShopAddress;
        this.txtShopName = txtShopName;
        this.txtShopStatus = txtShopStatus;
        this.txtWeighableQuantity = txtWeighableQuantity;
    }

    /**
     * Returns root; the pre-draw listeners work on child views reached through the fields instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
