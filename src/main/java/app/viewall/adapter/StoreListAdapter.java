/*
 * Binds a list of StoresItem objects to RecyclerView rows. onCreateViewHolder inflates the row
 * layout, gathers its views into a RowViewAllStoreBinding and wraps that in a StoreViewHolder.
 * onBindViewHolder then fills the binding from the store at the given position and attaches a
 * StoreClickListener. Clicks do not go through the adapter instance: StoreClickListener reads the
 * static callbacks field, which every instance shares and which must be set before a row is
 * tapped. The list is kept by reference, so later changes to it show only after the caller
 * notifies the adapter.
 */
package app.viewall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import app.ui.helpers.ViewHelper;
import app.ui.binding.RowViewAllStoreBinding;
import app.util.AppUtils;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never runs against a
     * null list.
     */
    public final List<StoresItem> stores;
    public final Activity activity;
    /**
     * Static, so one value is shared across all instances; StoreClickListener casts it to
     * StoreTagListener.
     */
    public static StoreAdapterCallbacks callbacks;

    /**
     * The context is used later for image loading, drawables, strings and fonts while binding.
     */
    public StoreListAdapter(Activity context, List<StoresItem> stores, boolean isFav) {
        this.stores = stores;
        this.activity = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewHelper.inflateLayoutAttach(viewGroup, R.layout.row_view_all_store, viewGroup, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.imgCategoryTitleIcon;
        // Before each lookup, missingId is advanced to the id about to be looked up, so when the
        // chain stops it names the first view that was not found. For example, if txtAddress is
        // absent, control falls out to the throw with missingId equal to R.id.txtAddress.
        ImageView imgCategoryTitleIcon = (ImageView) view.findViewById(R.id.imgCategoryTitleIcon);
        if (imgCategoryTitleIcon != null) {
            missingId = R.id.imgRestMarket;
            ImageFilterView imgRestMarket = (ImageFilterView) view.findViewById(R.id.imgRestMarket);
            if (imgRestMarket != null) {
                // The root is cast without a lookup, so a root of another type raises
                // ClassCastException rather than the missing-view error below.
                ShadowLinearLayout rootLayout = (ShadowLinearLayout) view;
                missingId = R.id.llDetailView;
                LinearLayout llDetailView = (LinearLayout) view.findViewById(R.id.llDetailView);
                if (llDetailView != null) {
                    missingId = R.id.llItem;
                    RelativeLayout llItem = (RelativeLayout) view.findViewById(R.id.llItem);
                    if (llItem != null) {
                        missingId = R.id.llViewRating;
                        LinearLayout llViewRating = (LinearLayout) view.findViewById(R.id.llViewRating);
                        if (llViewRating != null) {
                            missingId = R.id.llViewTxtWithHighlight;
                            LinearLayout llViewTxtWithHighlight = (LinearLayout) view.findViewById(R.id.llViewTxtWithHighlight);
                            if (llViewTxtWithHighlight != null) {
                                missingId = R.id.txtAddress;
                                TextView txtAddress = (TextView) view.findViewById(R.id.txtAddress);
                                if (txtAddress != null) {
                                    missingId = R.id.txtAppliedDiscount;
                                    TextView txtAppliedDiscount = (TextView) view.findViewById(R.id.txtAppliedDiscount);
                                    if (txtAppliedDiscount != null) {
                                        missingId = R.id.txtFreeDelivery;
                                        TextView txtFreeDelivery = (TextView) view.findViewById(R.id.txtFreeDelivery);
                                        if (txtFreeDelivery != null) {
                                            missingId = R.id.txtHighlightCategoryTitle;
                                            TextView txtHighlightCategoryTitle = (TextView) view.findViewById(R.id.txtHighlightCategoryTitle);
                                            if (txtHighlightCategoryTitle != null) {
                                                missingId = R.id.txtName;
                                                TextView txtName = (TextView) view.findViewById(R.id.txtName);
                                                if (txtName != null) {
                                                    missingId = R.id.txtNew;
                                                    TextView txtNew = (TextView) view.findViewById(R.id.txtNew);
                                                    if (txtNew != null) {
                                                        missingId = R.id.txtStarTotalReview;
                                                        TextView txtStarTotalReview = (TextView) view.findViewById(R.id.txtStarTotalReview);
                                                        if (txtStarTotalReview != null) {
                                                            missingId = R.id.txtStarValue;
                                                            TextView txtStarValue = (TextView) view.findViewById(R.id.txtStarValue);
                                                            if (txtStarValue != null) {
                                                                missingId = R.id.txtStoreStatus;
                                                                TextView txtStoreStatus = (TextView) view.findViewById(R.id.txtStoreStatus);
                                                                if (txtStoreStatus != null) {
                                                                    missingId = R.id.txtStoreTime;
                                                                    TextView txtStoreTime = (TextView) view.findViewById(R.id.txtStoreTime);
                                                                    if (txtStoreTime != null) {
                                                                        missingId = R.id.viewOpacityBg;
                                                                        View viewOpacityBg = view.findViewById(R.id.viewOpacityBg);
                                                                        if (viewOpacityBg != null) {
                                                                            // The same root view fills two constructor slots;
                                                                            // StoreViewHolder hands binding.rootView to
                                                                            // RecyclerView, and onBindViewHolder puts the click
                                                                            // listener on binding.rootLayout.
                                                                            RowViewAllStoreBinding binding = new RowViewAllStoreBinding(rootLayout,
                                                                                    imgCategoryTitleIcon, imgRestMarket, rootLayout,
                                                                                    llDetailView, llItem, llViewRating, llViewTxtWithHighlight,
                                                                                    txtAddress, txtAppliedDiscount, txtFreeDelivery,
                                                                                    txtHighlightCategoryTitle, txtName, txtNew,
                                                                                    txtStarTotalReview, txtStarValue, txtStoreStatus,
                                                                                    txtStoreTime, viewOpacityBg);
                                                                            return new StoreViewHolder(binding);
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
        // Reached only when some lookup returned null; getResourceName turns the saved id into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return stores != null ? stores.size() : 0;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StoreViewHolder holder = (StoreViewHolder) viewHolder;

        // The position lies in 0 to getItemCount() minus one, so the list must not shrink without
        // notifying the adapter.
        StoresItem store = stores.get(i);

        // getIcon() is dereferenced three times with no null check, so every store must carry an
        // icon object.
        AppUtils.loadImage(activity, store.getIcon().getServerImage2(), store.getIcon().getSmallServerImage(),
                holder.binding.imgRestMarket, activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, store.getIcon().getBlurhashImage());

        holder.binding.txtName.setText(store.getName());
        // Each visibility is reset before it is set because holders are recycled; otherwise a row
        // would keep the state of the store it showed before. INVISIBLE keeps the address's space
        // when the address is null or empty.
        holder.binding.txtAddress.setVisibility(View.INVISIBLE);
        if (store.getAddress() != null && !store.getAddress().isEmpty()) {
            holder.binding.txtAddress.setVisibility(View.VISIBLE);
            holder.binding.txtAddress.setText(store.getAddress());
        }

        // The badge area shows exactly one of three states. A "new" label shows when getIsNew() is
        // true; otherwise the rating details show when a rating object exists; otherwise a "no
        // rating yet" text appears in the star-value field. A null getIsNew() counts as not new.
        holder.binding.txtNew.setVisibility(View.INVISIBLE);
        holder.binding.llViewRating.setVisibility(View.INVISIBLE);
        holder.binding.txtStarTotalReview.setVisibility(View.GONE);
        if (store.getIsNew() != null && store.getIsNew()) {
            holder.binding.txtNew.setVisibility(View.VISIBLE);
        } else if (store.getRating() != null) {
            holder.binding.llViewRating.setVisibility(View.VISIBLE);

            holder.binding.txtStarValue.setVisibility(View.GONE);
            // The numeric value shows only when it is positive, so a null or 0.0 rating leaves
            // just the review count, if any. For example, value 4.5 with count 12 shows a bold
            // "4.5" followed by "(12)".
            if (store.getRating().getRatingValue() != null && store.getRating().getRatingValue() > 0.0) {
                holder.binding.txtStarValue.setVisibility(View.VISIBLE);
                holder.binding.txtStarValue.setText(String.valueOf(store.getRating().getRatingValue()));
                // The bold font is set here and the regular font in the no-rating branch; both are
                // needed because a recycled view keeps whichever font was applied last.
                holder.binding.txtStarValue.setTypeface(ResourcesCompat.getFont(this.activity, R.font.source_sans_pro_bold));
            }

            if (store.getRating().getRatingCount() != null) {
                holder.binding.txtStarTotalReview.setVisibility(View.VISIBLE);
                holder.binding.txtStarTotalReview.setText(String.format("(%s)", store.getRating().getRatingCount()));
            }
        } else {
            holder.binding.llViewRating.setVisibility(View.VISIBLE);
            holder.binding.txtStarValue.setVisibility(View.VISIBLE);

            holder.binding.txtStarValue.setText(this.activity.getString(R.string.no_rating_yet));
            holder.binding.txtStarValue.setTypeface(ResourcesCompat.getFont(this.activity, R.font.source_sans_pro));
        }

        // Delivery, discount, highlight, status, time and the opacity overlay are left to
        // AppUtils.bindStoreStatus, which receives the store and each view it may change.
        AppUtils.bindStoreStatus(activity, store, holder.binding.txtFreeDelivery, holder.binding.txtAppliedDiscount,
                holder.binding.llViewTxtWithHighlight, holder.binding.txtHighlightCategoryTitle,
                holder.binding.txtStoreStatus, holder.binding.txtStoreTime, holder.binding.viewOpacityBg);

        AppUtils.applyClickEffect(holder.binding.rootLayout);
        // A fresh listener is made on every bind, so a tap always refers to the store now shown in
        // this row.
        holder.binding.rootLayout.setOnClickListener(new StoreClickListener(store));
    }

    /**
     * Declares no methods and only types the static callbacks field, whose value
     * StoreClickListener casts to StoreTagListener.
     */
    public interface StoreAdapterCallbacks {

    }

    /**
     * Static, so it holds no reference to the adapter; keeping the binding means binding needs no
     * further view lookups.
     */
    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        public final RowViewAllStoreBinding binding;

        public StoreViewHolder(RowViewAllStoreBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
