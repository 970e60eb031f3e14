/*
 * Builds and holds the views of a product item. The inflate method inflates the item layout,
 * optionally attaches it to a parent, then looks up each required child by id. The first missing
 * child ends the lookups and raises a NullPointerException naming its resource; if all are
 * present, they go to the constructor, which stores them in final fields. The layout's top view is
 * a ShadowLinearLayout kept as both rootView and root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.RoundedShadowView;
import com.melvalin.client.ui.views.shadow.ShadowLinearLayout;

public final class ColaItemHolderBinding
        implements ViewBinding {

    @NonNull
    public final ShadowLinearLayout rootView;

    @NonNull
    public final ImageFilterView imgBtnAddItem;

    @NonNull
    public final ImageView imgProductThumbnail;

    @NonNull
    public final RoundedShadowView itemsUpdaterSection;

    @NonNull
    public final Flow priceFlow;

    @NonNull
    public final ConstraintLayout productRoot;

    @NonNull
    public final ShadowLinearLayout root;

    @NonNull
    public final TextView txtDealAndDiscountInfo;

    @NonNull
    public final TextView txtNotAvailable;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtProductTitle;

    @NonNull
    public final TextView txtStrikeOutPrice;

    @NonNull
    public final TextView txtWeightDetails;

    /**
     * Arguments bind by position only. The many TextView, ConstraintLayout and ShadowLinearLayout
     * parameters mean a swapped pair would compile but assign the wrong views to fields.
     */
    public ColaItemHolderBinding(@NonNull ShadowLinearLayout rootView, @NonNull ImageFilterView imgBtnAddItem,
            @NonNull ImageView imgProductThumbnail,
            @NonNull RoundedShadowView itemsUpdaterSection, @NonNull Flow priceFlow,
            @NonNull FrameLayout priceSection, @NonNull ConstraintLayout priceSectionFlexLayout,
            @NonNull ConstraintLayout productRoot, @NonNull ShadowLinearLayout root,
            @NonNull TextView txtDealAndDiscountInfo, @NonNull TextView txtNotAvailable,
            @NonNull TextView txtPrice, @NonNull TextView txtProductTitle,
            @NonNull TextView txtStrikeOutPrice, @NonNull TextView txtWeightDetails) {
        this.rootView = rootView;
        this.imgBtnAddItem = imgBtnAddItem;
        this.imgProductThumbnail = imgProductThumbnail;
        this.itemsUpdaterSection = itemsUpdaterSection;
        this.priceFlow = priceFlow;
        this.productRoot = productRoot;
        this.root = root;
        this.txtDealAndDiscountInfo = txtDealAndDiscountInfo;
        this.txtNotAvailable = txtNotAvailable;
        this.txtPrice = txtPrice;
        this.txtProductTitle = txtProductTitle;
        this.txtStrikeOutPrice = txtStrikeOutPrice;
        this.txtWeightDetails = txtWeightDetails;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the addView call throws NullPointerException before any lookup runs.
     */
    @NonNull
    public static ColaItemHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false while still passing parent lets the inflater build
        // layout params from the parent without adding the view. Attaching, if requested, is done
        // separately just below.
        View rootView = inflater.inflate(R.layout.item_cola_item_holder, parent, false);
        if (attachToParent) {
            // The view is attached before the lookups, so if a later lookup fails, the exception
            // is thrown with the view already inside parent.
            parent.addView(rootView);
        }
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, so after a break id names the first
            // view not found. For example, if priceFlow is absent, the lookups from priceSection
            // onward never run and the message names priceFlow.
            id = R.id.imgBtnAddItem;
            ImageFilterView imgBtnAddItem = rootView.findViewById(id);
            if (imgBtnAddItem == null) {
                break missingId;
            }

            id = R.id.imgProductThumbnail;
            ImageView imgProductThumbnail = rootView.findViewById(id);
            if (imgProductThumbnail == null) {
                break missingId;
            }

            id = R.id.itemsUpdaterSection;
            RoundedShadowView itemsUpdaterSection = rootView.findViewById(id);
            if (itemsUpdaterSection == null) {
                break missingId;
            }

            id = R.id.priceFlow;
            Flow priceFlow = rootView.findViewById(id);
            if (priceFlow == null) {
                break missingId;
            }

            // priceSection and priceSectionFlexLayout are checked like the other children, so a
            // layout lacking either one makes inflate throw.
            id = R.id.priceSection;
            FrameLayout priceSection = rootView.findViewById(id);
            if (priceSection == null) {
                break missingId;
            }

            id = R.id.priceSectionFlexLayout;
            ConstraintLayout priceSectionFlexLayout = rootView.findViewById(id);
            if (priceSectionFlexLayout == null) {
                break missingId;
            }

            id = R.id.productRoot;
            ConstraintLayout productRoot = rootView.findViewById(id);
            if (productRoot == null) {
                break missingId;
            }

            // This cast comes after seven successful lookups, so a missing earlier view is
            // reported by name before a wrong root type could raise ClassCastException.
            ShadowLinearLayout root = (ShadowLinearLayout) rootView;

            id = R.id.txtDealAndDiscountInfo;
            TextView txtDealAndDiscountInfo = rootView.findViewById(id);
            if (txtDealAndDiscountInfo == null) {
                break missingId;
            }

            id = R.id.txtNotAvailable;
            TextView txtNotAvailable = rootView.findViewById(id);
            if (txtNotAvailable == null) {
                break missingId;
            }

            id = R.id.txtPrice;
            TextView txtPrice = rootView.findViewById(id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txtProductTitle;
            TextView txtProductTitle = rootView.findViewById(id);
            if (txtProductTitle == null) {
                break missingId;
            }

            id = R.id.txtStrikeOutPrice;
            TextView txtStrikeOutPrice = rootView.findViewById(id);
            if (txtStrikeOutPrice == null) {
                break missingId;
            }

            id = R.id.txtWeightDetails;
            TextView txtWeightDetails = rootView.findViewById(id);
            if (txtWeightDetails == null) {
                break missingId;
            }

            // root is passed for both the rootView and root parameters, so the two fields refer to
            // the same view.
            return new ColaItemHolderBinding(root, imgBtnAddItem,
                    imgProductThumbnail, itemsUpdaterSection, priceFlow, priceSection,
                    priceSectionFlexLayout, productRoot, root, txtDealAndDiscountInfo,
                    txtNotAvailable, txtPrice, txtProductTitle, txtStrikeOutPrice, txtWeightDetails);
        }
        // Reached only by a break out of the labelled block. getResourceName gives the full name
        // of the id recorded last, which is then appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
