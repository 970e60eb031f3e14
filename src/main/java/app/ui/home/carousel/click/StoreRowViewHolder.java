/*
 * Builds and fills one store card in a home-screen carousel. create inflates the card layout,
 * looks up each required subview and wraps them all in a StoreRowBinding. bindItem then fills
 * those views from the store at a given position, choosing the card width, which detail blocks
 * appear, and the click handlers for the card and its go-to button. Because RecyclerView reuses
 * holders, bindItem first resets each width and visibility it may change, then applies the current
 * store's values. The three holder arguments identify the enclosing carousel and are passed
 * unchanged to the click listeners.
 */
package app.ui.home.carousel.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.shadow.ShadowLinearLayout;

import app.model.api.StoresItem;
import app.ui.binding.StoreRowBinding;
import app.util.AppUtils;
import app.ui.home.BannerAdapter;
import app.ui.home.MarketAdapter;
import app.ui.home.RestaurantAdapter;

import java.util.List;

public class StoreRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the card's views, found once in create, so that later binds reuse them without further
     * lookups.
     */
    public final StoreRowBinding binding;

    /**
     * Takes a binding that is already built. create is the path that first checks every view
     * exists.
     */
    public StoreRowViewHolder(StoreRowBinding storeRowBinding) {
        super(storeRowBinding.getRoot());
        binding = storeRowBinding;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the view to parent, while the
     * parent still supplies the layout parameters.
     */
    public static StoreRowViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_store, parent, false);
        // i always holds the id of the view currently being looked up, so if that lookup returns
        // null the exception names it. For example, if imgCategoryTitleIcon is found but
        // imgRestMarket is not, i is R.id.imgRestMarket when the nesting falls through.
        int i = R.id.imgCategoryTitleIcon;
        ImageView imgCategoryTitleIcon = (ImageView) view.findViewById(R.id.imgCategoryTitleIcon);
        if (imgCategoryTitleIcon != null) {
            i = R.id.imgRestMarket;
            ImageFilterView imgRestMarket = (ImageFilterView) view.findViewById(R.id.imgRestMarket);
            if (imgRestMarket != null) {
                i = R.id.itemRoundedShadowView;
                ShadowLinearLayout itemRoundedShadowView = (ShadowLinearLayout) view.findViewById(R.id.itemRoundedShadowView);
                if (itemRoundedShadowView != null) {
                    i = R.id.llBtnGoToMarketOrStore;
                    LinearLayout llBtnGoToMarketOrStore = (LinearLayout) view.findViewById(R.id.llBtnGoToMarketOrStore);
                    if (llBtnGoToMarketOrStore != null) {
                        i = R.id.llDetailView;
                        LinearLayout llDetailView = (LinearLayout) view.findViewById(R.id.llDetailView);
                        if (llDetailView != null) {
                            i = R.id.llItem;
                            RelativeLayout llItem = (RelativeLayout) view.findViewById(R.id.llItem);
                            if (llItem != null) {
                                i = R.id.llViewRating;
                                LinearLayout llViewRating = (LinearLayout) view.findViewById(R.id.llViewRating);
                                if (llViewRating != null) {
                                    i = R.id.llViewTxtWithHighlight;
                                    LinearLayout llViewTxtWithHighlight = (LinearLayout) view.findViewById(R.id.llViewTxtWithHighlight);
                                    if (llViewTxtWithHighlight != null) {
                                        i = R.id.rlViewRatingAndNew;
                                        RelativeLayout rlViewRatingAndNew = (RelativeLayout) view.findViewById(R.id.rlViewRatingAndNew);
                                        if (rlViewRatingAndNew != null) {
                                            i = R.id.txtAddress;
                                            TextView txtAddress = (TextView) view.findViewById(R.id.txtAddress);
                                            if (txtAddress != null) {
                                                i = R.id.txtAppliedDiscount;
                                                TextView txtAppliedDiscount = (TextView) view.findViewById(R.id.txtAppliedDiscount);
                                                if (txtAppliedDiscount != null) {
                                                    i = R.id.txtFreeDelivery;
                                                    TextView txtFreeDelivery = (TextView) view.findViewById(R.id.txtFreeDelivery);
                                                    if (txtFreeDelivery != null) {
                                                        i = R.id.txtHighlightCategoryTitle;
                                                        TextView txtHighlightCategoryTitle = (TextView) view.findViewById(R.id.txtHighlightCategoryTitle);
                                                        if (txtHighlightCategoryTitle != null) {
                                                            i = R.id.txtLabelGoToMarketOrStore;
                                                            TextView txtLabelGoToMarketOrStore = (TextView) view.findViewById(R.id.txtLabelGoToMarketOrStore);
                                                            if (txtLabelGoToMarketOrStore != null) {
                                                                i = R.id.txtName;
                                                                TextView txtName = (TextView) view.findViewById(R.id.txtName);
                                                                if (txtName != null) {
                                                                    i = R.id.txtNew;
                                                                    TextView txtNew = (TextView) view.findViewById(R.id.txtNew);
                                                                    if (txtNew != null) {
                                                                        i = R.id.txtStarTotalReview;
                                                                        TextView txtStarTotalReview = (TextView) view.findViewById(R.id.txtStarTotalReview);
                                                                        if (txtStarTotalReview != null) {
                                                                            i = R.id.txtStarValue;
                                                                            TextView txtStarValue = (TextView) view.findViewById(R.id.txtStarValue);
                                                                            if (txtStarValue != null) {
                                                                                i = R.id.txtStoreStatus;
                                                                                TextView txtStoreStatus = (TextView) view.findViewById(R.id.txtStoreStatus);
                                                                                if (txtStoreStatus != null) {
                                                                                    i = R.id.txtStoreTime;
                                                                                    TextView txtStoreTime = (TextView) view.findViewById(R.id.txtStoreTime);
                                                                                    if (txtStoreTime != null) {
                                                                                        i = R.id.viewOpacityBg;
                                                                                        View viewOpacityBg = view.findViewById(R.id.viewOpacityBg);
                                                                                        if (viewOpacityBg != null) {
                                                                                            i = R.id.viewSpace;
                                                                                            View viewSpace = view.findViewById(R.id.viewSpace);
                                                                                            if (viewSpace != null) {
                                                                                                // Reached only when all twenty-two lookups succeed.
                                                                                                // The layout's root must be a LinearLayout or this
                                                                                                // cast throws.
                                                                                                return new StoreRowViewHolder(new StoreRowBinding((LinearLayout) view,
                                                                                                        imgCategoryTitleIcon, imgRestMarket, itemRoundedShadowView,
                                                                                                        llBtnGoToMarketOrStore, llDetailView, llItem, llViewRating,
                                                                                                        llViewTxtWithHighlight, rlViewRatingAndNew, txtAddress,
                                                                                                        txtAppliedDiscount, txtFreeDelivery, txtHighlightCategoryTitle,
                                                                                                        txtLabelGoToMarketOrStore, txtName, txtNew, txtStarTotalReview,
                                                                                                        txtStarValue, txtStoreStatus, txtStoreTime, viewOpacityBg, viewSpace));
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls out of the nesting to this line. getResourceName turns the
        // id stored in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * position must be a valid index into items. stretchToFit and hideDetails choose the layout
     * mode, and businessTypes matters only when details are hidden. Both click listeners use the
     * first non-null of categoryHolder, horizontalHolder and storeHolder, in that order.
     */
    public void bindItem(int position,
            List<StoresItem> items,
            Integer businessTypes,
            boolean stretchToFit,
            boolean hideDetails,
            MarketAdapter.ItemListener categoryHolder,
            BannerAdapter.ItemListener storeHolder,
            RestaurantAdapter.ItemListener horizontalHolder) {
        // The context comes from the root view, so the holder needs no separate Activity
        // reference.
        Context context = binding.getRoot().getContext();
        StoresItem item = items.get(position);
        // The card is reset to the fixed 148dp width, and the spacer is hidden, on every bind. A
        // recycled holder may still have the full width or the spacer left from an earlier short
        // list.
        binding.itemRoundedShadowView.getLayoutParams().width = (int) AppUtils.dpToPx(148);
        binding.viewSpace.setVisibility(View.GONE);
        // With only one or two stores the card fills the row width
        if (stretchToFit && items.size() <= 2) {
            // -1 is MATCH_PARENT. With stretchToFit and two stores, position 0 fills the width
            // with no spacer, and position 1 fills it with viewSpace shown. With three stores,
            // every card stays 148dp.
            binding.itemRoundedShadowView.getLayoutParams().width = -1;
            if (position > 0) {
                binding.viewSpace.setVisibility(View.VISIBLE);
            }
        }
        // getIcon() is dereferenced three times, so every store needs a non-null icon. The larger
        // and smaller server images go into imgRestMarket, with a square placeholder and the
        // icon's blurhash.
        AppUtils.loadImage(
                context,
                item.getIcon().getServerImage2(),
                item.getIcon().getSmallServerImage(),
                binding.imgRestMarket,
                context.getResources().getDrawable(R.drawable.icon_home_place_holder_square),
                false,
                true,
                item.getIcon().getBlurhashImage(),
                true
        );
        binding.txtName.setText(item.getName());
        // Hidden by default and shown again only in the hideDetails case below, so a recycled card
        // never keeps the button from a previous bind.
        binding.llBtnGoToMarketOrStore.setVisibility(View.GONE);
        // Compact mode: the address and the rating/new row are set to GONE, so they take no space
        // and the card is shorter.
        if (hideDetails) {
            binding.txtAddress.setVisibility(View.GONE);
            binding.rlViewRatingAndNew.setVisibility(View.GONE);
            // The go-to button appears only on the last card, and only when businessTypes is 1.
            // The null check must come first, because comparing a null Integer with 1 unboxes it
            // and throws. With five stores and businessTypes 1, only position 4 shows the button.
            if (position == items.size() - 1 && businessTypes != null && businessTypes == 1) {
                binding.llBtnGoToMarketOrStore.setVisibility(View.VISIBLE);
            }
        } else {
            binding.rlViewRatingAndNew.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the address line's height even when a store has no
            // address. Only a non-null, non-empty address is shown.
            binding.txtAddress.setVisibility(View.INVISIBLE);
            if (item.getAddress() != null && !item.getAddress().isEmpty()) {
                binding.txtAddress.setVisibility(View.VISIBLE);
                binding.txtAddress.setText(item.getAddress());
            }
            // Starts with the new label and the rating hidden. Exactly one of the three branches
            // below then makes its block visible.
            binding.txtNew.setVisibility(View.INVISIBLE);
            binding.llViewRating.setVisibility(View.INVISIBLE);
            binding.txtStarTotalReview.setVisibility(View.GONE);
            // A new store shows the new label instead of any rating, even when rating data exists.
            if (item.getIsNew() != null && item.getIsNew().booleanValue()) {
                binding.txtNew.setVisibility(View.VISIBLE);
            } else if (item.getRating() != null) {
                binding.llViewRating.setVisibility(View.VISIBLE);
                binding.txtStarValue.setVisibility(View.GONE);
                // A missing or zero rating value keeps the star value hidden, while the count can
                // still appear. For example, value 0.0 with count 12 shows only (12), and a value
                // of 4.5 shows 4.5 in the bold font.
                if (item.getRating().getRatingValue() != null && item.getRating().getRatingValue() > 0.0) {
                    binding.txtStarValue.setVisibility(View.VISIBLE);
                    binding.txtStarValue.setText(String.valueOf(item.getRating().getRatingValue()));
                    binding.txtStarValue.setTypeface(ResourcesCompat.getFont(context, R.font.source_sans_pro_bold));
                }
                if (item.getRating().getRatingCount() != null) {
                    binding.txtStarTotalReview.setVisibility(View.VISIBLE);
                    // The count is wrapped in parentheses, so a count of 37 appears as (37).
                    binding.txtStarTotalReview.setText(String.format("(%s)", item.getRating().getRatingCount()));
                }
            } else {
                // With no rating data at all, the rating block shows the no-rating text in the
                // regular font. This replaces the bold font that a recycled view may still carry.
                binding.llViewRating.setVisibility(View.VISIBLE);
                binding.txtStarValue.setVisibility(View.VISIBLE);
                binding.txtStarValue.setText(context.getString(R.string.no_rating_yet));
                binding.txtStarValue.setTypeface(ResourcesCompat.getFont(context, R.font.source_sans_pro));
            }
        }
        StoreRowBinding storeRowBinding =  binding;
        // The shared helper fills the free-delivery, discount, highlight, status, time and
        // opacity-overlay views from the whole store item.
        AppUtils.bindRestaurantInfo(
                context,
                item,
                storeRowBinding.txtFreeDelivery,
                storeRowBinding.txtAppliedDiscount,
                storeRowBinding.llViewTxtWithHighlight,
                storeRowBinding.txtHighlightCategoryTitle,
                storeRowBinding.txtStoreStatus,
                storeRowBinding.txtStoreTime,
                storeRowBinding.viewOpacityBg);
        AppUtils.attachTouchListener(binding.llDetailView);
        // Tapping the card body reports this store. The item is captured when the listener is
        // created, so replacing that list entry afterwards does not change what a click reports.
        binding.llDetailView.setOnClickListener(new MarketCategoryClickListener(categoryHolder, item, horizontalHolder, storeHolder));
        AppUtils.attachTouchListener(binding.llBtnGoToMarketOrStore);
        // The go-to button reports the carousel rather than a store, so it gets no item. It is
        // wired on every bind, even while it is hidden.
        binding.llBtnGoToMarketOrStore.setOnClickListener(new MarketButtonClickListener(categoryHolder, horizontalHolder, storeHolder));
    }
}
