/*
 * Renders a list of ProductEntry rows in a swipeable cart or market layout, drawing each row in
 * one of three forms depending on the entry: an eItem row, an iItem deal row, or a plain oItem
 * product row. onCreateViewHolder inflates the row layout and looks up every view it needs,
 * throwing if any one is absent. onBindViewHolder first resets section visibilities to a fixed
 * baseline. It then shows the parts that match the entry kind and cartMode, computes the displayed
 * prices, and attaches a fresh listener object for each clickable view. The listener objects
 * receive this adapter and the bound position. The items list, context and cartMode are shared by
 * every bind, and cartMode picks between the cart layout and the market layout for the same data.
 */
package app.cart.click;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.fragment.app.FragmentActivity;

import app.market.marker.CategoryMarker;
import app.model.ProductEntry;
import app.product.model.FeatureItemsItem;
import app.product.model.ProductColor;
import app.product.model.ProductDeal;
import app.product.model.ProductFeatures;
import app.product.model.ProductItem;
import app.product.model.ProductSize;
import app.product.model2.ProductQuantityType;
import app.product.basket.ProductBasketPrice;
import app.ui.binding.SwipeItemBinding;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter over a list of ProductEntry, with one view type. Each holder is bound from
 * scratch on every call, because recycled rows may have shown a different kind of entry before.
 */
public class MarketCartAdapter extends RecyclerView.Adapter {
    /**
     * Callback supplied at construction and fixed for the adapter's lifetime. It is public and
     * final, so anything holding the adapter can read it, including the listener objects created
     * during binding, which receive this adapter.
     */
    public final CategoryMarker listener;
    /**
     * Fixed at construction and read on every bind. When true, eItem rows show sectionSeven and
     * roundImageThree, and other rows show sectionOne on the cart background. When false, rows
     * keep sectionSix and sectionThree, and deal rows and product rows can show sectionFive,
     * sectionFour or the left and right cards.
     */
    public final boolean cartMode;
    /**
     * Assigned directly from the constructor argument, so a caller changing that same list sees
     * the change on the next bind. After structural changes the caller has to notify the adapter,
     * or getItemCount and the positions captured by the listeners fall out of step with the list.
     */
    public List<ProductEntry> items;
    /**
     * Used for resources, strings, plurals, colors, drawables, image loading and the RTL and
     * language checks, and handed to the nested CartDealAdapter built for deal rows.
     */
    public FragmentActivity context;

    /**
     * Stores the four arguments as given, with no copying and no null checks; every other method
     * reads these fields.
     */
    public MarketCartAdapter(FragmentActivity context, List<ProductEntry> cartItemList, CategoryMarker mListener, boolean cartMode) {
        this.items = cartItemList;
        this.context = context;
        this.listener = mListener;
        this.cartMode = cartMode;
    }

    /**
     * Holder that keeps the binding built in onCreateViewHolder, so that binding reaches each row
     * view through one object instead of repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SwipeItemBinding binding;

        /**
         * RecyclerView needs the row's root view as itemView; the binding supplies it as rootView.
         */
        public ViewHolder(SwipeItemBinding rowBinding) {
            super(rowBinding.rootView);
            this.binding = rowBinding;
        }
    }

    /**
     * A null items list counts as zero rows, so no bind is ever requested while the list is null.
     */
    @Override
    public int getItemCount() {
        // For example, a list of 4 entries gives 4 rows, and positions 0 to 3 are passed to
        // onBindViewHolder.
        return items != null ? items.size() : 0;
    }

    /**
     * Inflates the row layout and looks up each required child view in a fixed order, each lookup
     * nested inside the previous non-null check. Only when every view is found does it build the
     * binding and holder. Otherwise control falls out of the nesting to the throw at the end.
     * viewType is ignored because the adapter has a single row layout.
     */
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params resolve against the RecyclerView, while attach
        // is false because RecyclerView attaches the holder's view itself; attaching here would
        // add the view twice.
        final View view = ViewHelper.inflateLayoutAttach(parent, R.layout.row_cart_item_market, parent, false);
        // i always holds the id of the lookup being attempted. If that lookup returns null, the
        // nesting ends and the throw below reports exactly this id. For example, a layout without
        // imgBtnMin leaves i at R.id.imgBtnMin.
        int i = R.id.cardBtnLeftDelete;
        final CardView cardBtnLeftDelete = (CardView) view.findViewById(i);
        if (cardBtnLeftDelete != null) {
            i = R.id.cardBtnRightDelete;
            final CardView cardBtnRightDelete = (CardView) view.findViewById(i);
            if (cardBtnRightDelete != null) {
                i = R.id.imgBtnAdd;
                final ImageView imgBtnAdd = (ImageView) view.findViewById(i);
                if (imgBtnAdd != null) {
                    i = R.id.imgBtnDelete;
                    final ImageView imgBtnDelete = (ImageView) view.findViewById(i);
                    if (imgBtnDelete != null) {
                        i = R.id.imgBtnDeleteMarket;
                        final ImageView imgBtnDeleteMarket = (ImageView) view.findViewById(i);
                        if (imgBtnDeleteMarket != null) {
                            i = R.id.imgBtnMin;
                            final ImageView imgBtnMin = (ImageView) view.findViewById(i);
                            if (imgBtnMin != null) {
                                i = R.id.imgColorType;
                                final RoundedImageView imgColorType = (RoundedImageView) view.findViewById(i);
                                if (imgColorType != null) {
                                    i = R.id.imgMarket;
                                    final RoundedImageView imgMarket = (RoundedImageView) view.findViewById(i);
                                    if (imgMarket != null) {
                                        i = R.id.imgMarketVertical;
                                        final RoundedImageView imgMarketVertical = (RoundedImageView) view.findViewById(i);
                                        if (imgMarketVertical != null) {
                                            i = R.id.imgProduct;
                                            final RoundedImageView imgProduct = (RoundedImageView) view.findViewById(i);
                                            if (imgProduct != null) {
                                                i = R.id.lViewProductQtyForConfirmation;
                                                final LinearLayout lViewProductQtyForConfirmation = (LinearLayout) view.findViewById(i);
                                                if (lViewProductQtyForConfirmation != null) {
                                                    i = R.id.left_view;
                                                    final FrameLayout leftView = (FrameLayout) view.findViewById(i);
                                                    if (leftView != null) {
                                                        i = R.id.llRow;
                                                        final LinearLayout llRow = (LinearLayout) view.findViewById(i);
                                                        if (llRow != null) {
                                                            i = R.id.llViewColorType;
                                                            final LinearLayout llViewColorType = (LinearLayout) view.findViewById(i);
                                                            if (llViewColorType != null) {
                                                                i = R.id.llViewDeal;
                                                                final LinearLayoutCompat llViewDeal = (LinearLayoutCompat) view.findViewById(i);
                                                                if (llViewDeal != null) {
                                                                    i = R.id.llViewEditQtyFill;
                                                                    final LinearLayout llViewEditQtyFill = (LinearLayout) view.findViewById(i);
                                                                    if (llViewEditQtyFill != null) {
                                                                        i = R.id.llViewForDeal;
                                                                        final LinearLayout llViewForDeal = (LinearLayout) view.findViewById(i);
                                                                        if (llViewForDeal != null) {
                                                                            i = R.id.llViewForProductDeal;
                                                                            final LinearLayout llViewForProductDeal = (LinearLayout) view.findViewById(i);
                                                                            if (llViewForProductDeal != null) {
                                                                                i = R.id.llViewMarketDataHorizontal;
                                                                                final LinearLayout llViewMarketDataHorizontal = (LinearLayout) view.findViewById(i);
                                                                                if (llViewMarketDataHorizontal != null) {
                                                                                    i = R.id.llViewMarketDataVertical;
                                                                                    final LinearLayout llViewMarketDataVertical = (LinearLayout) view.findViewById(i);
                                                                                    if (llViewMarketDataVertical != null) {
                                                                                        i = R.id.llViewMarketDetails;
                                                                                        final LinearLayout llViewMarketDetails = (LinearLayout) view.findViewById(i);
                                                                                        if (llViewMarketDetails != null) {
                                                                                            i = R.id.poductSubDescriptionLayout;
                                                                                            final LinearLayout poductSubDescriptionLayout = (LinearLayout) view.findViewById(i);
                                                                                            if (poductSubDescriptionLayout != null) {
                                                                                                i = R.id.pricePerWeightQuantityContainer;
                                                                                                final LinearLayoutCompat pricePerWeightQuantityContainer = (LinearLayoutCompat) view.findViewById(i);
                                                                                                if (pricePerWeightQuantityContainer != null) {
                                                                                                    i = R.id.recyclerViewDealProducts;
                                                                                                    final RecyclerView recyclerViewDealProducts = (RecyclerView) view.findViewById(i);
                                                                                                    if (recyclerViewDealProducts != null) {
                                                                                                        i = R.id.right_view;
                                                                                                        final FrameLayout rightView = (FrameLayout) view.findViewById(i);
                                                                                                        if (rightView != null) {
                                                                                                            i = R.id.rlDataTrans;
                                                                                                            final RelativeLayout rlDataTrans = (RelativeLayout) view.findViewById(i);
                                                                                                            if (rlDataTrans != null) {
                                                                                                                i = R.id.rlRow;
                                                                                                                final RelativeLayout rlRow = (RelativeLayout) view.findViewById(i);
                                                                                                                if (rlRow != null) {
                                                                                                                    i = R.id.rl_view_img;
                                                                                                                    final RelativeLayout rlViewImg = (RelativeLayout) view.findViewById(i);
                                                                                                                    if (rlViewImg != null) {
                                                                                                                        i = R.id.rlViewItem;
                                                                                                                        final RelativeLayout rlViewItem = (RelativeLayout) view.findViewById(i);
                                                                                                                        if (rlViewItem != null) {
                                                                                                                            i = R.id.rlViewProduct;
                                                                                                                            final RelativeLayout rlViewProduct = (RelativeLayout) view.findViewById(i);
                                                                                                                            if (rlViewProduct != null) {
                                                                                                                                i = R.id.rlViewProductDealData;
                                                                                                                                final RelativeLayout rlViewProductDealData = (RelativeLayout) view.findViewById(i);
                                                                                                                                if (rlViewProductDealData != null) {
                                                                                                                                    // The inflated root itself is cast rather than
                                                                                                                                    // looked up, so the layout's top element must be a
                                                                                                                                    // SwipeLayout, or this cast throws
                                                                                                                                    // ClassCastException before any later lookup runs.
                                                                                                                                    final SwipeLayout swipeLayout = (SwipeLayout) view;
                                                                                                                                    i = R.id.txtColorPrice;
                                                                                                                                    final TextView txtColorPrice = (TextView) view.findViewById(i);
                                                                                                                                    if (txtColorPrice != null) {
                                                                                                                                        i = R.id.txtDealAndDiscountInfo;
                                                                                                                                        final TextView txtDealAndDiscountInfo = (TextView) view.findViewById(i);
                                                                                                                                        if (txtDealAndDiscountInfo != null) {
                                                                                                                                            i = R.id.txtDealQuantity;
                                                                                                                                            final TextView txtDealQuantity = (TextView) view.findViewById(i);
                                                                                                                                            if (txtDealQuantity != null) {
                                                                                                                                                i = R.id.txtFeatureType;
                                                                                                                                                final TextView txtFeatureType = (TextView) view.findViewById(i);
                                                                                                                                                if (txtFeatureType != null) {
                                                                                                                                                    i = R.id.txtLabelNotAvilable;
                                                                                                                                                    final TextView txtLabelNotAvilable = (TextView) view.findViewById(i);
                                                                                                                                                    if (txtLabelNotAvilable != null) {
                                                                                                                                                        i = R.id.txtMarketItems;
                                                                                                                                                        final TextView txtMarketItems = (TextView) view.findViewById(i);
                                                                                                                                                        if (txtMarketItems != null) {
                                                                                                                                                            i = R.id.txtMarketName;
                                                                                                                                                            final TextView txtMarketName = (TextView) view.findViewById(i);
                                                                                                                                                            if (txtMarketName != null) {
                                                                                                                                                                i = R.id.txtMarketNameVertical;
                                                                                                                                                                final TextView txtMarketNameVertical = (TextView) view.findViewById(i);
                                                                                                                                                                if (txtMarketNameVertical != null) {
                                                                                                                                                                    i = R.id.txtProductName;
                                                                                                                                                                    final TextView txtProductName = (TextView) view.findViewById(i);
                                                                                                                                                                    if (txtProductName != null) {
                                                                                                                                                                        i = R.id.txtProductPrice;
                                                                                                                                                                        final TextView txtProductPrice = (TextView) view.findViewById(i);
                                                                                                                                                                        if (txtProductPrice != null) {
                                                                                                                                                                            i = R.id.txtProductPricePerWeightUnit;
                                                                                                                                                                            final TextView txtProductPricePerWeightUnit = (TextView) view.findViewById(i);
                                                                                                                                                                            if (txtProductPricePerWeightUnit != null) {
                                                                                                                                                                                i = R.id.txtProductPricePerWeightValue;
                                                                                                                                                                                final TextView txtProductPricePerWeightValue = (TextView) view.findViewById(i);
                                                                                                                                                                                if (txtProductPricePerWeightValue != null) {
                                                                                                                                                                                    i = R.id.txtProductPriceWithMrp;
                                                                                                                                                                                    final TextView txtProductPriceWithMrp = (TextView) view.findViewById(i);
                                                                                                                                                                                    if (txtProductPriceWithMrp != null) {
                                                                                                                                                                                        i = R.id.txtProductQty;
                                                                                                                                                                                        final TextView txtProductQty = (TextView) view.findViewById(i);
                                                                                                                                                                                        if (txtProductQty != null) {
                                                                                                                                                                                            i = R.id.txtProductQtyForConfirmation;
                                                                                                                                                                                            final TextView txtProductQtyForConfirmation = (TextView) view.findViewById(i);
                                                                                                                                                                                            if (txtProductQtyForConfirmation != null) {
                                                                                                                                                                                                i = R.id.txtProductSubPrice;
                                                                                                                                                                                                final TextView txtProductSubPrice = (TextView) view.findViewById(i);
                                                                                                                                                                                                if (txtProductSubPrice != null) {
                                                                                                                                                                                                    i = R.id.txtSizeType;
                                                                                                                                                                                                    final TextView txtSizeType = (TextView) view.findViewById(i);
                                                                                                                                                                                                    if (txtSizeType != null) {
                                                                                                                                                                                                        i = R.id.txtView;
                                                                                                                                                                                                        final TextView txtView = (TextView) view.findViewById(i);
                                                                                                                                                                                                        if (txtView != null) {
                                                                                                                                                                                                            i = R.id.txtWeighableQuantity;
                                                                                                                                                                                                            final TextView txtWeighableQuantity = (TextView) view.findViewById(i);
                                                                                                                                                                                                            if (txtWeighableQuantity != null) {
                                                                                                                                                                                                                i = R.id.viewSpace;
                                                                                                                                                                                                                final View viewSpace = view.findViewById(i);
                                                                                                                                                                                                                if (viewSpace != null) {
                                                                                                                                                                                                                    // Built only after all lookups have succeeded, so
                                                                                                                                                                                                                    // every view reference handed in is non-null. The
                                                                                                                                                                                                                    // SwipeLayout root is passed both as the binding's
                                                                                                                                                                                                                    // root and again later in the argument list.
                                                                                                                                                                                                                    final SwipeItemBinding binding = new SwipeItemBinding(swipeLayout, cardBtnLeftDelete, cardBtnRightDelete, imgBtnAdd,
                                                                                                                                                                                                                            imgBtnDelete, imgBtnDeleteMarket, imgBtnMin, imgColorType, imgMarket, imgMarketVertical, imgProduct,
                                                                                                                                                                                                                            lViewProductQtyForConfirmation, leftView, llRow, llViewColorType,
                                                                                                                                                                                                                            llViewDeal, llViewEditQtyFill, llViewForDeal, llViewForProductDeal, llViewMarketDataHorizontal,
                                                                                                                                                                                                                            llViewMarketDataVertical, llViewMarketDetails,
                                                                                                                                                                                                                            poductSubDescriptionLayout, pricePerWeightQuantityContainer, recyclerViewDealProducts, rightView,
                                                                                                                                                                                                                            rlDataTrans, rlRow, rlViewImg, rlViewItem,
                                                                                                                                                                                                                            rlViewProduct, rlViewProductDealData, swipeLayout, txtColorPrice, txtDealAndDiscountInfo,
                                                                                                                                                                                                                            txtDealQuantity, txtFeatureType, txtLabelNotAvilable, txtMarketItems, txtMarketName,
                                                                                                                                                                                                                            txtMarketNameVertical, txtProductName, txtProductPrice, txtProductPricePerWeightUnit,
                                                                                                                                                                                                                            txtProductPricePerWeightValue, txtProductPriceWithMrp, txtProductQty, txtProductQtyForConfirmation,
                                                                                                                                                                                                                            txtProductSubPrice, txtSizeType, txtView, txtWeighableQuantity, viewSpace);
                                                                                                                                                                                                                    // This return is the only successful exit; every
                                                                                                                                                                                                                    // path that skips it reaches the throw.
                                                                                                                                                                                                                    return new ViewHolder(binding);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findViewById returned null. i still holds that id, and
        // getResourceName turns it into its package, type and entry name for the message, so a
        // layout change that drops or renames a view fails here at inflation time instead of later
        // during binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    /**
     * Binds one entry into a recycled holder in four stages. It first sets the divider, the swipe
     * direction and the baseline visibilities. It then branches on the entry kind: eItem rows get
     * an image, name and item count; iItem deal rows get deal text, basket prices and a nested
     * list; product rows get an image, quantity, unit or discounted price, and the selected size,
     * color and feature text with their combined extra price. Last, it attaches click listeners
     * that receive this adapter, the entry and the position.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        final ViewHolder viewHolder = ((ViewHolder) holder);

        // The divider is shown for every row except the first; both cases are set because a
        // recycled holder may still carry the other state.
        if (position != 0) {
            viewHolder.binding.viewDivider.setVisibility(View.VISIBLE);

        } else {
            viewHolder.binding.viewDivider.setVisibility(View.GONE);
        }
        // The swipe direction is reassigned on each bind from the current RTL check: 2 under RTL
        // and 1 otherwise. A recycled holder therefore always follows the layout direction in
        // effect now.
        if (AppUtils.isRtl(context)) {
            viewHolder.binding.contentSwipe.swipeDirection = 2;
        } else {
            viewHolder.binding.contentSwipe.swipeDirection = 1;
        }

        // Baseline reset: sectionSix, sectionThree and relativeThree start visible, and every
        // other section, the details and compact layouts, and both side cards start gone. Each
        // branch below then only turns on what its entry needs. Without this reset, a holder that
        // last showed a deal could keep its deal sections when rebound to a product.
        viewHolder.binding.sectionEight.setVisibility(View.GONE);
        viewHolder.binding.productDetailsLayout.setVisibility(View.GONE);
        viewHolder.binding.compactSection.setVisibility(View.GONE);
        viewHolder.binding.sectionSix.setVisibility(View.VISIBLE);
        viewHolder.binding.sectionSeven.setVisibility(View.GONE);
        viewHolder.binding.sectionThree.setVisibility(View.VISIBLE);
        viewHolder.binding.sectionOne.setVisibility(View.GONE);
        viewHolder.binding.sectionFour.setVisibility(View.GONE);
        viewHolder.binding.sectionFive.setVisibility(View.GONE);
        viewHolder.binding.rightCard.setVisibility(View.GONE);
        viewHolder.binding.leftCard.setVisibility(View.GONE);
        viewHolder.binding.relativeThree.setVisibility(View.VISIBLE);

        // Assumes position is within items, which RecyclerView guarantees as long as getItemCount
        // and the list agree.
        final ProductEntry item = items.get(position);
        // eItem rows use their own sections and skip all price logic; relativeThree is hidden so
        // only sectionEight carries the content.
        if (item.isEItem()) {

            // In cart mode sectionSeven replaces the baseline sectionSix for this kind of row;
            // outside cart mode the baseline is kept.
            if (cartMode) {
                viewHolder.binding.sectionSix.setVisibility(View.GONE);
                viewHolder.binding.sectionSeven.setVisibility(View.VISIBLE);
            }
            viewHolder.binding.relativeThree.setVisibility(View.GONE);
            viewHolder.binding.sectionEight.setVisibility(View.VISIBLE);

            // The image goes into roundImageThree in cart mode and into roundImageTwo otherwise,
            // matching the section made visible above. The server URL and the small URL are both
            // passed, with a square placeholder and no blurhash.
            AppUtils.loadImage(context, item.eItem.getIconServerImageUrl(), item.eItem.getIconSmallImageUrl(), cartMode ? viewHolder.binding.roundImageThree : viewHolder.binding.roundImageTwo, context.getResources().getDrawable(R.drawable.place_holder_square), false, false, null);
            // The same localized name is written to textE and textF, so it is in place whichever
            // of the two is visible on screen.
            viewHolder.binding.textE.setText(AppUtils.getLocalizedName(context, item.eItem.getName()));
            viewHolder.binding.textF.setText(AppUtils.getLocalizedName(context, item.eItem.getName()));
            // getQuantityString chooses the plural form from item.quantity and also formats that
            // number into it. For example, a quantity of 1 uses the singular form and a quantity
            // of 3 uses the plural form with 3 inserted.
            viewHolder.binding.textD.setText(context.getResources().getQuantityString(R.plurals.numberOfItems, item.quantity, item.quantity));
            // Each listener object captures the position at bind time. If entries are inserted or
            // removed, the adapter must be notified so that rows rebind and the listeners get
            // current positions.
            viewHolder.binding.roundImageTwo.setOnClickListener(new MarketDetailsClickListener(this, position));
            viewHolder.binding.imageThree.setOnClickListener(new DisableAndSubmitListener(this, viewHolder, item, position));

        } else {
            // For deal rows and product rows, cart mode swaps sectionThree for sectionOne.
            // relativeTwo gets its background in both branches, so a recycled row never keeps the
            // background chosen for the other mode.
            if (cartMode) {
                viewHolder.binding.sectionThree.setVisibility(View.GONE);
                viewHolder.binding.sectionOne.setVisibility(View.VISIBLE);
                viewHolder.binding.relativeTwo.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_cart_bg_10));
            } else {
                viewHolder.binding.relativeTwo.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_white_10));
            }
            // iItem entries are deals: the compact section shows the deal summary, the basket
            // prices and a nested list of the deal's products.
            if (item.isIItem()) {

                // sectionFive appears only outside cart mode and stays gone from the baseline in
                // cart mode.
                if (!cartMode)
                    viewHolder.binding.sectionFive.setVisibility(View.VISIBLE);

                final ProductDeal deal = item.iItem;

                viewHolder.binding.compactSection.setVisibility(View.VISIBLE);

                // The deal price is turned into a string, passed through shortenVersion, and then
                // formatted with the shared currency code before it is inserted into the deal
                // label.
                String price = app.util.AppUtils.formatPriceWithCurrency(context, AppUtils.currencyCode, app.util.AppUtils.shortenVersion(String.valueOf(deal.getPrice())));
                // Locale.US fixes how this format call renders its arguments whatever the device
                // locale. The deal quantity and the formatted price fill the deals_label_formatter
                // resource in that order.
                String dealMsg = String.format(Locale.US, context.getString(R.string.deals_label_formatter), String.valueOf(deal.getQuantity()), price);
                viewHolder.binding.textA.setText(dealMsg);

                // textB is shown only when more than one deal is in the cart. For example, a
                // dealQuantity of 1 hides it, while 2 shows "2" through the price format pattern.
                if (item.iItem.getDealQuantity() > 1) {
                    viewHolder.binding.textB.setVisibility(View.VISIBLE);
                    viewHolder.binding.textB.setText(String.format(app.util.AppUtils.getPriceFormat(context), String.valueOf(deal.getDealQuantity())));
                } else {
                    viewHolder.binding.textB.setVisibility(View.GONE);
                }
                // textL gets the bare deal count and textM gets the qty label followed by the
                // count; the product branch writes these same two views from its quantity info.
                viewHolder.binding.textL.setText(String.valueOf(deal.getDealQuantity()));
                viewHolder.binding.textM.setText(String.format("%s: %s", context.getString(R.string.qty), deal.getDealQuantity()));

                // The basket price supplies all three amounts shown for a deal: strikePrice for
                // the crossed-out total, finalPrice for the main total and extraPrice for the
                // add-on.
                final ProductBasketPrice basketPrice = deal.getBasketPrice();

                viewHolder.binding.textK.setVisibility(View.VISIBLE);
                // The strike-through flag is OR'd into the existing paint flags so other flags on
                // textK are kept.
                viewHolder.binding.textK.setPaintFlags(viewHolder.binding.textK.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.binding.textK.setText(AppUtils.formatPrice(viewHolder.binding.textK.getContext(), AppUtils.currencyFormat, String.valueOf(basketPrice.strikePrice)));
                viewHolder.binding.textH.setText(AppUtils.formatPrice(viewHolder.binding.textH.getContext(), AppUtils.currencyFormat, String.valueOf(basketPrice.finalPrice)));
                // The deal total is drawn in the primary color; the product branch resets textH to
                // black first, so a recycled deal row does not pass its color on to a product row.
                viewHolder.binding.textH.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                // textN is hidden first and shown only when there is a positive extra amount, so a
                // zero or negative extraPrice leaves no stale add-on text.
                viewHolder.binding.textN.setVisibility(View.GONE);

                if (basketPrice.extraPrice > 0) {
                    // For the language_arebic language the plus sign follows the amount; for other
                    // languages it comes before the amount with a leading space. An extraPrice of
                    // 5.0 gives " + " followed by the formatted 5.0 in the second case.
                    viewHolder.binding.textN.setText(AppUtils.getLanguage(context).equalsIgnoreCase(context.getString(R.string.language_arebic)) ?
                            String.format("%s + ", AppUtils.formatPrice(context, AppUtils.currencyFormat, String.valueOf(basketPrice.extraPrice))) :
                            String.format(" + %s", AppUtils.formatPrice(context, AppUtils.currencyFormat, String.valueOf(basketPrice.extraPrice))));
                    viewHolder.binding.textN.setVisibility(View.VISIBLE);
                }

                // A new vertical layout manager and a new CartDealAdapter are set on each bind, so
                // the nested list always shows this deal's getProductsInDeal and never the
                // previous entry's products.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                viewHolder.binding.itemList.setLayoutManager(linearLayoutManager);
                CartDealAdapter cartItemAdapter = new CartDealAdapter(context, deal.getProductsInDeal());
                viewHolder.binding.itemList.setAdapter(cartItemAdapter);

            } else {
                // Any entry that is neither an eItem nor an iItem is drawn as a single product
                // from oItem.
                final ProductItem productItem = item.oItem;

                viewHolder.binding.productDetailsLayout.setVisibility(View.VISIBLE);

                // sectionFour is cleared before the deal check so a recycled row that showed it
                // does not keep it.
                viewHolder.binding.sectionFour.setVisibility(View.GONE);

                // Outside cart mode a product with a deal shows sectionFour, and one without a
                // deal shows both side cards. In cart mode neither condition holds, so all three
                // stay gone.
                if (!cartMode && productItem.hasDeal()) {
                    viewHolder.binding.sectionFour.setVisibility(View.VISIBLE);
                }
                if (!cartMode && !productItem.hasDeal()) {
                    viewHolder.binding.rightCard.setVisibility(View.VISIBLE);
                    viewHolder.binding.leftCard.setVisibility(View.VISIBLE);
                }

                // Only the first product image is used, and its small URL is passed for both URL
                // arguments together with its blurhash. With no images the placeholder is set
                // directly, so a recycled row never keeps the previous product's picture.
                if (productItem.getProductImages() != null && productItem.getProductImages().size() > 0) {
                    AppUtils.loadImage(context, productItem.getProductImages().get(0).getSmallImageUrl(), productItem.getProductImages().get(0).getSmallImageUrl(), viewHolder.binding.roundImageFour, context.getResources().getDrawable(R.drawable.place_holder_square), false, true, productItem.getProductImages().get(0).getBlurhash());
                } else {
                    viewHolder.binding.roundImageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.place_holder_square));
                }
                viewHolder.binding.textG.setText(AppUtils.getLocalizedName(context, productItem.getName()));

                // A Weighable quantity carries a string amount and a string resource id for its
                // unit. The unit text is appended with no space, so an amount "2" with unit text
                // "u" shows "2u". A Countable quantity carries an int shown as is. If quantityInfo
                // is neither type, textL and textM are not written here.
                final ProductQuantityType quantityInfo = productItem.getQuantityInfo();
                if (quantityInfo instanceof ProductQuantityType.Weighable) {
                    final ProductQuantityType.Weighable weighable = (ProductQuantityType.Weighable) quantityInfo;
                    String quantity = weighable.quantity;
                    int unit = weighable.unit;
                    String text = context.getString(unit);
                    viewHolder.binding.textL.setText(String.format("%s%s", quantity, text));
                    viewHolder.binding.textM.setText(String.format("%s: %s%s", context.getString(R.string.qty), quantity, text));
                } else if (quantityInfo instanceof ProductQuantityType.Countable) {
                    final ProductQuantityType.Countable countable = (ProductQuantityType.Countable) quantityInfo;
                    String quantity = String.valueOf(countable.quantity);
                    viewHolder.binding.textL.setText(quantity);
                    viewHolder.binding.textM.setText(String.format("%s: %s", context.getString(R.string.qty), quantity));
                }

                // textJ and textI share a single condition, so the per-weight price and its unit
                // label are always shown or hidden together.
                viewHolder.binding.textJ.setVisibility(productItem.hasWeightPricing() ? View.VISIBLE : View.GONE);
                viewHolder.binding.textI.setVisibility(productItem.hasWeightPricing() ? View.VISIBLE : View.GONE);

                if (productItem.hasWeightPricing()) {
                    viewHolder.binding.textJ.setText(AppUtils.formatPrice(context, AppUtils.currencyCode, String.valueOf(productItem.getPricePerWeight())));
                    // No-break spaces keep the slash attached to its neighbors when the text
                    // wraps. Under RTL the weight comes first and is followed by the slash;
                    // otherwise the slash comes first and is followed by the weight.
                    viewHolder.binding.textI.setText(String.format(AppUtils.isRtl(context) ? "%s\u00A0/\u00A0" : " /\u00A0%s", productItem.getWeightToPresent()));
                }

                // prefix is "~" only when the quantity type equals "weighableQuantity", ignoring
                // case. In that case textP also shows the one_item label and the base price in
                // parentheses. Every other case, including a null type, leaves prefix empty and
                // textP gone.
                viewHolder.binding.textP.setVisibility(View.GONE);
                final String prefix;
                if (productItem.getQuantityType() != null) {
                    String quantityType = productItem.getQuantityType();
                    String baseUrl = AppUtils.baseUrl;
                    if (quantityType.equalsIgnoreCase("weighableQuantity")) {
                        prefix = "~";
                        viewHolder.binding.textP.setVisibility(View.VISIBLE);
                        viewHolder.binding.textP.setText(ViewHelper.newBuilderWithString("(").append(context.getString(R.string.one_item)).append(AppUtils.formatPrice(context, AppUtils.currencyFormat, String.valueOf(productItem.getBasePrice()))).append(")").toString());
                    } else {
                        prefix = "";
                    }
                } else {
                    prefix = "";
                }

                // textK is hidden and textH set back to black before the discount check; only the
                // discount branch turns the strike price on and recolors the total.
                viewHolder.binding.textK.setVisibility(View.GONE);
                viewHolder.binding.textH.setTextColor(context.getResources().getColor(R.color.black));

                double basePrice;

                // With a discount, both the discounted price and the original price are multiplied
                // by valueQty when it is positive. For example, 8.0 and 10.0 with valueQty 3 show
                // 24.0 as the total and 30.0 struck through. A valueQty of zero or less leaves the
                // unit prices as they are.
                if (productItem.getDiscount() != null) {

                    viewHolder.binding.textK.setVisibility(View.VISIBLE);

                    basePrice = productItem.getDiscount().getPriceAfterDiscount();
                    double strikePrice = productItem.getDiscount().getOriginalPrice();

                    if (productItem.getValueQty() > 0) {
                        basePrice = basePrice * productItem.getValueQty();
                        strikePrice = strikePrice * productItem.getValueQty();
                    }

                    viewHolder.binding.textK.setPaintFlags(viewHolder.binding.textK.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.binding.textK.setText(AppUtils.formatPrice(viewHolder.binding.textK.getContext(), AppUtils.currencyFormat, String.valueOf(strikePrice)));
                    // The "~" prefix goes after the formatted amount for the language_arebic
                    // language and before it otherwise, so for other languages a weighable total
                    // of 24.0 reads "~" followed by the formatted 24.0.
                    if (AppUtils.getLanguage(context).equalsIgnoreCase(context.getString(R.string.language_arebic))) {
                        viewHolder.binding.textH.setText(String.format("%s%s", AppUtils.formatPrice(viewHolder.binding.textH.getContext(), AppUtils.currencyFormat, String.valueOf(basePrice)), prefix));
                    } else {
                        viewHolder.binding.textH.setText(String.format("%s%s", prefix, AppUtils.formatPrice(viewHolder.binding.textH.getContext(), AppUtils.currencyFormat, String.valueOf(basePrice))));
                    }
                    viewHolder.binding.textH.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    // Without a discount the base price is scaled by the same positive valueQty
                    // rule. The total keeps the black color set above, and no strike price is
                    // shown.
                    basePrice = productItem.getBasePrice();
                    if (productItem.getValueQty() > 0) {
                        basePrice = basePrice * productItem.getValueQty();
                    }
                    if (AppUtils.getLanguage(context).equalsIgnoreCase(context.getString(R.string.language_arebic))) {
                        viewHolder.binding.textH.setText(String.format("%s%s", AppUtils.formatPrice(viewHolder.binding.textK.getContext(), AppUtils.currencyFormat, String.valueOf(basePrice)), prefix));
                    } else {
                        viewHolder.binding.textH.setText(String.format("%s%s", prefix, AppUtils.formatPrice(viewHolder.binding.textK.getContext(), AppUtils.currencyFormat, String.valueOf(basePrice))));
                    }
                }

                // extraPrice collects the extra cost of every selected size, color and feature
                // item before it is scaled once by valueQty. textO starts hidden and is shown only
                // if at least one size was selected.
                viewHolder.binding.textO.setVisibility(View.GONE);
                double extraPrice = 0;
                // For each selected size, the size_type label and the localized name are appended,
                // followed by the extra cost in parentheses when that cost is positive. Several
                // selected sizes are joined with no separator between them.
                if (productItem.getProductSizes() != null && productItem.getProductSizes().size() > 0) {
                    final StringBuilder sizes = new StringBuilder();
                    for (int k = 0; k < productItem.getProductSizes().size(); k++) {
                        final ProductSize size = productItem.getProductSizes().get(k);
                        if (size.isSelected()) {
                            extraPrice = extraPrice + size.getExtraPrice();
                            sizes.append(context.getString(R.string.size_type) + AppUtils.getLocalizedName(context, size.getName()));
                            if (size.getExtraPrice() > 0) {
                                sizes.append(" (");
                                sizes.append(AppUtils.formatPrice(context, AppUtils.currencyFormat, ViewHelper.newBuilderWithString("").append(size.getExtraPrice()).toString()));
                                sizes.append(")");
                            }
                        }
                    }
                    if (sizes.length() != 0) {
                        viewHolder.binding.textO.setText(sizes.toString());
                        viewHolder.binding.textO.setVisibility(View.VISIBLE);
                    }
                }

                viewHolder.binding.sectionTwo.setVisibility(View.GONE);
                viewHolder.binding.txtActiveOrderProductTitleAndExtraCount.setVisibility(View.GONE);
                // Each selected color adds its extra cost. Because the loop keeps overwriting, the
                // last selected color's hex and the last positive extra label are the ones shown.
                // The hex must be a format Color.parseColor accepts, such as #RRGGBB, or that call
                // throws IllegalArgumentException. sectionTwo shows only when some selected color
                // supplied a non-empty hex.
                if (productItem.getProductColors() != null && productItem.getProductColors().size() > 0) {
                    String colourHex = "";
                    for (int k = 0; k < productItem.getProductColors().size(); k++) {
                        final ProductColor color = productItem.getProductColors().get(k);
                        if (color.isSelected()) {
                            extraPrice = extraPrice + color.getExtraPrice();
                            colourHex = color.getHexColor();
                            if (color.getExtraPrice() > 0) {
                                String text = ViewHelper.newBuilderWithString("(").append(AppUtils.formatPrice(context, AppUtils.currencyFormat, ViewHelper.newBuilderWithString("").append(color.getExtraPrice()).toString())).append(")").toString();
                                viewHolder.binding.txtActiveOrderProductTitleAndExtraCount.setText(text);
                                viewHolder.binding.txtActiveOrderProductTitleAndExtraCount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (!colourHex.isEmpty()) {
                        viewHolder.binding.roundImageOne.setColorFilter(Color.parseColor(colourHex));
                        viewHolder.binding.sectionTwo.setVisibility(View.VISIBLE);
                    }
                }

                viewHolder.binding.textC.setVisibility(View.GONE);
                // Features whose item list is null are skipped. Each selected item adds its extra
                // cost and one line of the form "feature: item", with the cost in parentheses when
                // positive, ending in a newline. textC is shown whenever the feature list is
                // non-empty, even if no item is selected and the text is empty.
                if (productItem.getProductFeatures() != null && productItem.getProductFeatures().size() > 0) {

                    final StringBuilder sizeBuilder = new StringBuilder();
                    for (int j = 0; j < productItem.getProductFeatures().size(); j++) {
                        final ProductFeatures feature = productItem.getProductFeatures().get(j);
                        if (feature.getFeatureItems() == null) {
                            continue;
                        }
                        for (int k = 0; k < feature.getFeatureItems().size(); k++) {
                            final FeatureItemsItem featureItemsItem = feature.getFeatureItems().get(k);
                            if (featureItemsItem.isSelected()) {
                                extraPrice += featureItemsItem.getExtraPrice();
                                sizeBuilder.append(AppUtils.getLocalizedName(context, feature.getName())).append(": ")
                                        .append(AppUtils.getLocalizedName(context, featureItemsItem.getName()));
                                if (featureItemsItem.getExtraPrice() > 0) {
                                    sizeBuilder.append(" (");
                                    sizeBuilder.append(AppUtils.formatPrice(context, AppUtils.currencyFormat, ViewHelper.newBuilderWithString("").append(featureItemsItem.getExtraPrice()).toString()));
                                    sizeBuilder.append(")");
                                }
                                sizeBuilder.append("\n");
                            }
                        }
                    }
                    viewHolder.binding.textC.setText(sizeBuilder.toString());
                    viewHolder.binding.textC.setVisibility(View.VISIBLE);
                } else
                    viewHolder.binding.textC.setVisibility(View.GONE);

                // The combined extra cost is scaled by valueQty at most once, after all three
                // loops. For example, a size at 2.0, a color at 1.0 and a feature at 0.5 give 3.5,
                // and with valueQty 2 textN shows " + " followed by the formatted 7.0. A total of
                // zero leaves textN hidden.
                viewHolder.binding.textN.setVisibility(View.GONE);
                if (extraPrice > 0) {

                    if (productItem.getValueQty() > 0) {
                        extraPrice = extraPrice * productItem.getValueQty();
                    }

                    viewHolder.binding.textN.setText(AppUtils.getLanguage(context).equalsIgnoreCase(context.getString(R.string.language_arebic)) ?
                            String.format("%s + ", AppUtils.formatPrice(context, AppUtils.currencyFormat, String.valueOf(extraPrice))) :
                            String.format(" + %s", AppUtils.formatPrice(context, AppUtils.currencyFormat, String.valueOf(extraPrice))));
                    viewHolder.binding.textN.setVisibility(View.VISIBLE);
                }

                // These three listeners are set only on product rows; each one receives this
                // adapter, the entry and the position captured now.
                viewHolder.binding.imageTwo.setOnClickListener(new ClickDisableListener(this, viewHolder, item, position));
                viewHolder.binding.leftCard.setOnClickListener(new CartItemClickListener(this, item, position));
                viewHolder.binding.rightCard.setOnClickListener(new CartItemAltClickListener(this, item, position));
            }

            // These listeners are set after the deal/product branch, so deal rows and product rows
            // both get them; eItem rows never reach this point and keep only their own two
            // listeners.
            viewHolder.binding.relativeThree.setOnClickListener(new CartDialogClickListener(this, item, position));
            viewHolder.binding.imageFour.setOnClickListener(new CartQtyDecrementListener(this, item, position));
            viewHolder.binding.imageOne.setOnClickListener(new CartQtyIncrementListener(this, item, position));
        }
    }
}
