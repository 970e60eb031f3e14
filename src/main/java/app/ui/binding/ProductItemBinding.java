/*
 * Gives each view of a market product row its own final field so holders update the row without
 * lookups. The constructor stores its eighteen arguments as given, with no checks, and getRoot
 * returns root, the RoundedShadowView at the top of the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.RoundedShadowView;

/**
 * Binding for item_market_product_holder. ProductViewHolder.create looks the views up; root and
 * rootView are the same layout root.
 */
public final class ProductItemBinding implements ViewBinding {
    @NonNull public final RoundedShadowView root;
    /**
     * The add and remove ImageViews are separate fields; nothing in this class ties them to
     * txtItemQuantity.
     */
    @NonNull public final ImageView imgBtnAddItem;
    @NonNull public final ImageView imgBtnRemoveItem;
    @NonNull public final ImageView imgProductThumbnail;
    /**
     * Same class as root but a separate field, so changes to it do not reach root through this
     * binding.
     */
    @NonNull public final RoundedShadowView itemsUpdaterSection;
    /**
     * A ConstraintLayout helper Flow: it arranges the views it references but draws nothing of its
     * own.
     */
    @NonNull public final Flow priceFlow;
    @NonNull public final FrameLayout priceSection;
    @NonNull public final ConstraintLayout priceSectionFlexLayout;
    @NonNull public final ConstraintLayout productRoot;
    @NonNull public final RoundedShadowView rootView;
    /**
     * A LinearLayoutCompat from AppCompat, not the platform LinearLayout.
     */
    @NonNull public final LinearLayoutCompat showMore;
    @NonNull public final TextView txtDealAndDiscountInfo;
    @NonNull public final TextView txtItemQuantity;
    @NonNull public final TextView txtNotAvailable;
    @NonNull public final TextView txtPrice;
    @NonNull public final TextView txtProductTitle;
    @NonNull public final TextView txtStrikeOutPrice;
    @NonNull public final TextView txtWeightDetails;

    /**
     * Parameters follow the fields, alphabetical by name after root; three ImageViews, two
     * ConstraintLayouts and seven TextViews sit side by side, so a swapped pair compiles and binds
     * the wrong views.
     */
    public ProductItemBinding(@NonNull RoundedShadowView root, @NonNull ImageView imgBtnAddItem,
            @NonNull ImageView imgBtnRemoveItem, @NonNull ImageView imgProductThumbnail,
            @NonNull RoundedShadowView itemsUpdaterSection, @NonNull Flow priceFlow,
            @NonNull FrameLayout priceSection, @NonNull ConstraintLayout priceSectionFlexLayout,
            @NonNull ConstraintLayout productRoot, @NonNull RoundedShadowView rootView,
            @NonNull LinearLayoutCompat showMore, @NonNull TextView txtDealAndDiscountInfo,
            @NonNull TextView txtItemQuantity, @NonNull TextView txtNotAvailable,
            @NonNull TextView txtPrice, @NonNull TextView txtProductTitle,
            @NonNull TextView txtStrikeOutPrice, @NonNull TextView txtWeightDetails) {
        this.root = root;
        this.imgBtnAddItem = imgBtnAddItem;
        this.imgBtnRemoveItem = imgBtnRemoveItem;
        this.imgProductThumbnail = imgProductThumbnail;
        this.itemsUpdaterSection = itemsUpdaterSection;
        this.priceFlow = priceFlow;
        this.priceSection = priceSection;
        this.priceSectionFlexLayout = priceSectionFlexLayout;
        this.productRoot = productRoot;
        this.rootView = rootView;
        this.showMore = showMore;
        this.txtDealAndDiscountInfo = txtDealAndDiscountInfo;
        this.txtItemQuantity = txtItemQuantity;
        this.txtNotAvailable = txtNotAvailable;
        this.txtPrice = txtPrice;
        this.txtProductTitle = txtProductTitle;
        this.txtStrikeOutPrice = txtStrikeOutPrice;
        this.txtWeightDetails = txtWeightDetails;
    }

    /**
     * Returns root typed as View, as ViewBinding declares.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
