/*
 * Loads the markets for one tag and prepares them for display. onCreate inflates
 * activity_view_tag_restaurant, checks that eight required views exist, and wraps them in a
 * ShimmerListBinding. When the device is online, it builds a request to api/markets/tags/<TagId>,
 * keeps it in tagCall and enqueues it with a TagMarketCallback. Without a connection it shows a
 * no-internet message instead. onDestroy cancels a request that has started, and onResume restarts
 * the screen after the language is changed in settings. ShopGridAdapter turns a list of MarketItem
 * into grid cards that show status, discount and delivery-fee labels.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.api.DeliveryFeeLabel;
import app.model.market.MarketItem;
import app.ui.binding.ShimmerListBinding;
import app.ui.listeners2.TagMarketBackListener;
import app.ui.listeners2.TagMarketCallback;
import app.ui.listeners2.TagMarketItemClickListener;
import app.ui.listeners2.TagMarketPreDrawListener;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonArray;
import com.melvalin.client.R;

import androidx.appcompat.app.AppCompatActivity;


import retrofit2.Call;

import java.util.List;

public class ViewTagMarketActivity extends AppCompatActivity {
    /**
     * Static reference set in onCreate to the most recently created instance. The rest of onCreate
     * uses it as the Context for connectivity, language and message calls.
     */
    public static ViewTagMarketActivity instance = null;

    /**
     * Holds the views found in onCreate and stays null until that lookup succeeds.
     */
    public ShimmerListBinding binding;
    /**
     * The pending tag request. It is kept here so onDestroy can cancel it.
     */
    public Call<JsonArray> tagCall;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app's chosen locale before it is attached, so
        // resources loaded later use that language.
        super.attachBaseContext(AppUtils.updateLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        AppUtils.goBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar appearance call is made only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setStatusBarAppearance(this, true);
        }

        // The layout is inflated without a parent, so root becomes the content view on its own.
        View root = getLayoutInflater().inflate(R.layout.activity_view_tag_restaurant, null, false);
        ImageView imgBtnBack = root.findViewById(R.id.img_btn_back);
        RecyclerView recycleViewAllRestaurant = root.findViewById(R.id.recycle_view_all_restaurant);
        RelativeLayout rlViewIsRadiusRestricted = root.findViewById(R.id.rlViewIsRadiusRestricted);
        ShimmerFrameLayout shimmerViewContainer = root.findViewById(R.id.shimmer_view_container);
        TextView tvNameToolBar = root.findViewById(R.id.tv_name_tool_bar);
        TextView txtNoData = root.findViewById(R.id.txtNoData);
        TextView txtRadiusRestrictionLabel = root.findViewById(R.id.txtRadiusRestrictionLabel);
        TextView txtRadiusRestrictionLabel1 = root.findViewById(R.id.txtRadiusRestrictionLabel1);

        // The first required view that is absent from the layout aborts the screen
        int missingId = 0;
        // The views are checked in a fixed order. For example, if both tv_name_tool_bar and
        // txtNoData are absent, only tv_name_tool_bar is reported.
        if (imgBtnBack == null) {
            missingId = R.id.img_btn_back;
        } else if (recycleViewAllRestaurant == null) {
            missingId = R.id.recycle_view_all_restaurant;
        } else if (rlViewIsRadiusRestricted == null) {
            missingId = R.id.rlViewIsRadiusRestricted;
        } else if (shimmerViewContainer == null) {
            missingId = R.id.shimmer_view_container;
        } else if (tvNameToolBar == null) {
            missingId = R.id.tv_name_tool_bar;
        } else if (txtNoData == null) {
            missingId = R.id.txtNoData;
        } else if (txtRadiusRestrictionLabel == null) {
            missingId = R.id.txtRadiusRestrictionLabel;
        } else if (txtRadiusRestrictionLabel1 == null) {
            missingId = R.id.txtRadiusRestrictionLabel1;
        }
        // A missingId of 0 means every view was found, because 0 is never a valid resource id.
        // getResourceName turns the found id back into its name for the message.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        binding = new ShimmerListBinding((RelativeLayout) root, imgBtnBack, recycleViewAllRestaurant,
                rlViewIsRadiusRestricted, shimmerViewContainer, tvNameToolBar, txtNoData,
                txtRadiusRestrictionLabel, txtRadiusRestrictionLabel1);
        setContentView(root);

        instance = this;


        // Both extras come from the launching Intent. getStringExtra returns null when an extra is
        // absent, and tagId is then appended to the URL as-is.
        String tagId = this.getIntent().getStringExtra("TagId");
        String tagName = this.getIntent().getStringExtra("TagName");

        binding.instructionsText.setText(tagName);

        /*Check internet is available or not*/
        if (AppUtils.isInternetAvailable(instance)) {
            // The loading placeholder is made visible before the request is sent. The callback is
            // left to deal with it after the response.
            binding.instructionsShimmer.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
            String url = AppUtils.BASE_URL + "api/markets/tags/" + tagId;
            // Anonymous users get the request built by listBanners. Logged-in users have it
            // replaced by listHistory, which also sends the stored login token, and only one of
            // the two calls is enqueued.
            tagCall = apiService.listBanners(url, AppUtils.getLanguage(instance));
            if (AppPreferences.getBoolean2(ViewTagMarketActivity.this, AppPreferences.isLoginKey)) {
                tagCall = apiService.listHistory(url, AppPreferences.getString2(ViewTagMarketActivity.this, AppPreferences.loginUserTokenKey), AppUtils.getLanguage(instance));
            }
            // enqueue runs the request asynchronously, and TagMarketCallback receives the response
            // or failure along with this activity.
            tagCall.enqueue(new TagMarketCallback(this));
        } else {
            AppUtils.showNoInternetMessage(instance);
        }
        // The back control is wired in both branches, so the user can leave the screen even when
        // offline.
        binding.instructionsIcon.setOnClickListener(new TagMarketBackListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an executed call is cancelled. tagCall stays null when onCreate took the offline
        // branch.
        if (tagCall != null && tagCall.isExecuted()) {
            tagCall.cancel();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the restart. Otherwise the restarted activity would see it
        // again in onResume and restart in a loop.
        if (AppPreferences.getBoolean2(this, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(this, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.restartActivity(ViewTagMarketActivity.this);
        }
    }

    /**
     * An inner, non-static class, so each adapter also holds a reference to the enclosing
     * ViewTagMarketActivity. Item listeners and pre-draw listeners receive the adapter itself.
     */
    public class ShopGridAdapter extends RecyclerView.Adapter<ShopGridAdapter.ShopViewHolder> {

        public final Activity activity;
        /**
         * The caller's list is stored by reference, not copied, so later changes to it appear on
         * the next bind.
         */
        public final List<MarketItem> shops;

        public ShopGridAdapter(Activity activity, List<MarketItem> favoriteShopList) {
            this.shops = favoriteShopList;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return shops != null ? shops.size() : 0;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(ShopViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            AppUtils.setItemAnimation(position, viewHolder.shopButton, activity, false);
            DeliveryFeeLabel deliveryFeeLabel = shops.get(position).getDeliveryFeeLabel();
            // Visibility is set in both cases because recycled holders may still show the label
            // from an earlier row. A label object with null text counts as having no label.
            boolean hasFreeDelivery = deliveryFeeLabel != null && deliveryFeeLabel.getText() != null;
            viewHolder.freeDeliveryLayout.setVisibility(hasFreeDelivery ? View.VISIBLE : View.GONE);
            if(hasFreeDelivery) {
                String text = AppUtils.formatDeliveryLabel(activity, deliveryFeeLabel.getText());
                viewHolder.freeDeliveryLabel.setText(text);
            }
            viewHolder.shopButton.setVisibility(View.VISIBLE);
            // Every card shows the shop button and hides the view-more button, so no row here acts
            // as a view-more entry.
            viewHolder.viewMoreButton.setVisibility(View.GONE);
            // The discount block appears only when a discount exists and its amount is non-zero. A
            // discount with amount 0 is hidden like a missing one.
            if (shops.get(position).getDiscount() != null && shops.get(position).getDiscount().getAmount() != 0) {
                viewHolder.marketDiscountLayout.setVisibility(View.VISIBLE);
                AppUtils.showDiscount(activity, shops.get(position).getDiscount().getAmount(), shops.get(position).getDiscount().getType(), viewHolder.viewSaleLabel, viewHolder.discountLayout, viewHolder.saleValue);
            } else {
                viewHolder.marketDiscountLayout.setVisibility(View.GONE);
            }
            viewHolder.shopName.setText(AppUtils.formatName(activity, shops.get(position).getName()));
            viewHolder.shopAddress.setText(AppUtils.formatAddress(activity, shops.get(position).getAddress()));
            // A new pre-draw listener is registered on the image each time a row is bound.
            viewHolder.shopImage.getViewTreeObserver().addOnPreDrawListener(
                    new TagMarketPreDrawListener(this, viewHolder));
            AppUtils.loadImage(activity, shops.get(position).getIconServerImageUrl(),
                    shops.get(position).getIconServerImageUrl(), viewHolder.shopImage,
                    activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, null);
            // The status text is always white, and the background carries the colour: primary for
            // closed, orange for busy and soon, green for opened.
            viewHolder.shopStatus.setTextColor(activity.getResources().getColor(R.color.white));
            // Status 0 and 4 are shown as opened, unknown values as closed
            if (shops.get(position).getStatus() == 1) {
                viewHolder.shopStatus.setText(activity.getResources().getString(R.string.closed));
                viewHolder.shopStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
            } else if (shops.get(position).getStatus() == 2) {
                viewHolder.shopStatus.setText(activity.getResources().getString(R.string.busy));
                viewHolder.shopStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_orange));
            } else if (shops.get(position).getStatus() == 3) {
                viewHolder.shopStatus.setText(activity.getResources().getString(R.string.soon));
                viewHolder.shopStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_orange));
            } else if (shops.get(position).getStatus() == 4 || shops.get(position).getStatus() == 0) {
                viewHolder.shopStatus.setText(activity.getResources().getString(R.string.opened));
                viewHolder.shopStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
            } else {
                viewHolder.shopStatus.setText(activity.getResources().getString(R.string.closed));
                viewHolder.shopStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
            }
            // The listener captures the position at bind time, which is why the parameter's
            // RecyclerView lint warning is suppressed.
            viewHolder.shopButton.setOnClickListener(new TagMarketItemClickListener(this, position));
        }

        @SuppressLint("InflateParams")
        @Override
        public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without a parent, so they are not attached here. RecyclerView
            // attaches them itself.
            View itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.row_market_shop_grid_tag, null);
            return new ShopViewHolder(itemView);
        }

        public class ShopViewHolder extends RecyclerView.ViewHolder {

            public final TextView shopName;
            public final TextView shopAddress;
            public final ImageView shopImage;
            public final LinearLayout shopButton;
            public final TextView shopStatus;
            public final LinearLayout viewMoreButton;
            public final RelativeLayout marketDiscountLayout;
            public final TextView viewSaleLabel;
            public final LinearLayout discountLayout;
            public final TextView saleValue;
            public final RelativeLayout freeDeliveryLayout;
            public final TextView freeDeliveryLabel;

            /**
             * Each subview is looked up once when the holder is created, so binding recycled rows
             * does not repeat findViewById.
             */
            public ShopViewHolder(View itemView) {
                super(itemView);
                shopName = itemView.findViewById(R.id.txtShopName);
                shopAddress = itemView.findViewById(R.id.txtShopAddress);
                shopImage = itemView.findViewById(R.id.imgShop);
                shopButton = itemView.findViewById(R.id.llBtnShop);
                shopStatus = itemView.findViewById(R.id.txtShopStatus);
                viewMoreButton = itemView.findViewById(R.id.llViewMoreBtn);
                marketDiscountLayout = itemView.findViewById(R.id.rlViewMarketDiscount);
                viewSaleLabel = itemView.findViewById(R.id.txtViewSaleRes);
                discountLayout = itemView.findViewById(R.id.llViewDiscountRes);
                saleValue = itemView.findViewById(R.id.txtSaleValueRes);
                freeDeliveryLayout = itemView.findViewById(R.id.rlViewResSupportFreeDelivery);
                freeDeliveryLabel = itemView.findViewById(R.id.txtFreeDeliveryLabel);
            }
        }
    }
}
