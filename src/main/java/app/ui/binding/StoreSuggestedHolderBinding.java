/*
 * Binds one suggested-product row whose root is a custom ShadowLinearLayout. inflate inflates the
 * item layout and optionally adds it to the parent. It then checks thirteen required IDs one after
 * another: add button, thumbnail, items-updater section, price flow and two price sections,
 * product root, and six text views for deal info, availability, prices, title and weight. The
 * first missing ID stops the chain and is reported by name in a NullPointerException. Otherwise
 * all views go to the constructor, which keeps them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.RoundedShadowView;
import com.melvalin.client.ui.views.shadow.ShadowLinearLayout;

public final class StoreSuggestedHolderBinding implements ViewBinding {

    @NonNull
    public final ImageFilterView addItemButton;

    @NonNull
    public final TextView dealInfo;

    @NonNull
    public final TextView notAvailable;

    @NonNull
    public final TextView price;

    /**
     * A ConstraintLayout Flow helper that lays out the views it references in a chain or in
     * wrapping rows. Which views it references is set in the layout.
     */
    @NonNull
    public final Flow priceFlow;

    @NonNull
    public final ConstraintLayout productRoot;

    @NonNull
    public final TextView productTitle;

    @NonNull
    public final RoundedShadowView itemsUpdater;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ShadowLinearLayout root;

    /**
     * After inflate, this holds the same ShadowLinearLayout as root, because the row root is
     * passed for both rootView and root.
     */
    @NonNull
    public final ShadowLinearLayout rootLayout;

    @NonNull
    public final TextView strikeOutPrice;

    @NonNull
    public final TextView weightDetails;

    /** The priceSectionFlexLayout argument. */
    @NonNull
    public final ConstraintLayout priceSectionFlex;

    /**
     * Arguments follow inflate's lookup order, not the field order. rootView feeds root and
     * getRoot, root feeds rootLayout, and the txt-prefixed TextViews are stored under shorter
     * field names such as dealInfo and price.
     */
    public StoreSuggestedHolderBinding(@NonNull final ShadowLinearLayout rootView, 
                                       @NonNull final ImageFilterView addItemButton, 
                                       @NonNull final ImageView thumbnail,
                                       @NonNull final RoundedShadowView itemsUpdater,
                                       @NonNull final Flow priceFlow,
                                       @NonNull final FrameLayout priceSection,
                                       @NonNull final ConstraintLayout priceSectionFlexLayout,
                                       @NonNull final ConstraintLayout productRoot,
                                       @NonNull final ShadowLinearLayout root,
                                       @NonNull final TextView txtDealAndDiscountInfo,
                                       @NonNull final TextView txtNotAvailable,
                                       @NonNull final TextView txtPrice,
                                       @NonNull final TextView productTitle,
                                       @NonNull final TextView strikeOutPrice,
                                       @NonNull final TextView weightDetails) {
        this.root = rootView;
        this.addItemButton = addItemButton;
        this.thumbnail = thumbnail;
        this.itemsUpdater = itemsUpdater;
        this.priceFlow = priceFlow;
        this.productRoot = productRoot;
        this.rootLayout = root;
        this.dealInfo = txtDealAndDiscountInfo;
        this.notAvailable = txtNotAvailable;
        this.price = txtPrice;
        this.productTitle = productTitle;
        this.strikeOutPrice = strikeOutPrice;
        this.weightDetails = weightDetails;
        this.priceSectionFlex = priceSectionFlexLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static StoreSuggestedHolderBinding inflate(@NonNull final LayoutInflater inflater, 
                                                          @NonNull final ViewGroup parent, 
                                                          final boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, so the
        // ShadowLinearLayout cast below works. Attachment is done by hand with addView only when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.item_store_suggected_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Set on exactly one failing branch. The successful branch returns before the throw, so id
        // is always assigned when read.
        final int id;
        // The button is typed ImageFilterView, so the element with imgBtnAddItem must be that
        // widget or a subclass. Otherwise the assignment fails with ClassCastException.
        final ImageFilterView addItemButton = root.findViewById(R.id.imgBtnAddItem);
        if (addItemButton == null) {
            id = R.id.imgBtnAddItem;
        } else {
            final ImageView thumbnail = root.findViewById(R.id.imgProductThumbnail);
            if (thumbnail == null) {
                id = R.id.imgProductThumbnail;
            } else {
                final RoundedShadowView itemsUpdater = root.findViewById(R.id.itemsUpdaterSection);
                if (itemsUpdater == null) {
                    id = R.id.itemsUpdaterSection;
                } else {
                    final Flow priceFlow = root.findViewById(R.id.priceFlow);
                    if (priceFlow == null) {
                        id = R.id.priceFlow;
                    } else {
                        // priceSection and priceSectionFlexLayout are required, so a missing one
                        // fails inflation even though no field keeps priceSection.
                        final FrameLayout priceSection = root.findViewById(R.id.priceSection);
                        if (priceSection == null) {
                            id = R.id.priceSection;
                        } else {
                            final ConstraintLayout priceSectionFlexLayout = root.findViewById(R.id.priceSectionFlexLayout);
                            if (priceSectionFlexLayout == null) {
                                id = R.id.priceSectionFlexLayout;
                            } else {
                                // productRoot comes from a lookup. The row root is the inflated
                                // view itself, cast to ShadowLinearLayout on the next line once
                                // every earlier lookup has succeeded.
                                final ConstraintLayout productRoot = root.findViewById(R.id.productRoot);
                                if (productRoot == null) {
                                    id = R.id.productRoot;
                                } else {
                                    // The cast comes before the remaining text lookups, so a root
                                    // of another type throws ClassCastException even if later text
                                    // views are missing.
                                    final ShadowLinearLayout root2 = (ShadowLinearLayout) root;
                                    // The six text lookups run in a fixed order: deal info,
                                    // not-available, price, product title, strike-out price,
                                    // weight details.
                                    final TextView txtDealAndDiscountInfo = root.findViewById(R.id.txtDealAndDiscountInfo);
                                    if (txtDealAndDiscountInfo == null) {
                                        id = R.id.txtDealAndDiscountInfo;
                                    } else {
                                        final TextView txtNotAvailable = root.findViewById(R.id.txtNotAvailable);
                                        if (txtNotAvailable == null) {
                                            id = R.id.txtNotAvailable;
                                        } else {
                                            final TextView txtPrice = root.findViewById(R.id.txtPrice);
                                            if (txtPrice == null) {
                                                id = R.id.txtPrice;
                                            } else {
                                                final TextView productTitle = root.findViewById(R.id.txtProductTitle);
                                                if (productTitle == null) {
                                                    id = R.id.txtProductTitle;
                                                } else {
                                                    final TextView strikeOutPrice = root.findViewById(R.id.txtStrikeOutPrice);
                                                    if (strikeOutPrice == null) {
                                                        id = R.id.txtStrikeOutPrice;
                                                    } else {
                                                        final TextView weightDetails = root.findViewById(R.id.txtWeightDetails);
                                                        if (weightDetails == null) {
                                                            id = R.id.txtWeightDetails;
                                                        } else {
                                                            // root2 goes in twice, as rootView and as root. This
                                                            // is why root and rootLayout hold the same view.
                                                            return new StoreSuggestedHolderBinding(root2, addItemButton, thumbnail, itemsUpdater, priceFlow, priceSection, priceSectionFlexLayout, productRoot, root2, txtDealAndDiscountInfo, txtNotAvailable, txtPrice, productTitle, strikeOutPrice, weightDetails);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, a row missing only txtStrikeOutPrice gets past eleven lookups and the root
        // cast, sets id to that view's ID, and fails here with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
