/*
 * Builds the nested lists of a market screen out of RecyclerView adapters. The outer adapter binds
 * one row per ItemList, and each row gets a horizontal strip of tags from MarketTagAdapter and a
 * vertical list from MarketByTagAdapter; both are fed the same list of MarketTag. Each by-tag row
 * in turn builds a ShopListAdapter holding at most ten shops plus a "view more" marker entry. The
 * inner adapters are non-static inner classes, so they can reach the outer activity and items
 * list. Every bind creates fresh child adapters instead of reusing earlier ones.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.model.ItemList;
import app.model.api.DeliveryFeeLabel;
import app.model.market.MarketItem;
import app.model.market.MarketTag;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Raw-typed adapter: onBindViewHolder casts each holder to MarketHolder, so onCreateViewHolder
 * must keep returning that type or binding throws ClassCastException.
 */
public class MarketAdapter extends RecyclerView.Adapter {
    public MarketAdapter(Activity activity, ArrayList<ItemList> items){
        this.items = items;
        this.activity = activity;
    }
    public final Activity activity;
    public final ArrayList<ItemList> items;
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MarketHolder holder = (MarketHolder) viewHolder;
        // A fresh tag adapter is built from this row's tag list on every bind, so a recycled
        // holder never keeps the tags of the row it showed before.
        MarketTagAdapter adapter = new MarketTagAdapter(activity, items.get(position).items, position);
        holder.recyclerViewTag.setAdapter(adapter);

        // Both vertical lists are hidden first and only the by-tag list is shown again below, so
        // the selected-tag grid stays hidden after every bind.
        holder.recyclerViewMarketByTag.setVisibility(View.GONE);
        holder.recyclerViewMarketSelectedTag.setVisibility(View.GONE);

        Objects.requireNonNull(items.get(position));
        MarketByTagAdapter marketByTagAdapter = new MarketByTagAdapter(activity, items.get(position).items);
        holder.recyclerViewMarketByTag.setAdapter(marketByTagAdapter);

        holder.recyclerViewMarketByTag.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the row's root view are
        // not applied inside the RecyclerView.
        View v = LayoutInflater.from(activity).inflate(R.layout.row_market_item, null);
        return new MarketHolder(v);
    }

    /**
     * Sets up the three nested lists once per holder: tags scroll horizontally, shops by tag stack
     * vertically, and the selected-tag grid has three columns. Nested scrolling is turned off on
     * each, so the outer list does the scrolling.
     */
    public class MarketHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerViewTag;
        public final RecyclerView recyclerViewMarketSelectedTag;
        public final RecyclerView recyclerViewMarketByTag;

        public MarketHolder(View view) {
            super(view);

            recyclerViewTag = (RecyclerView) view.findViewById(R.id.recycleViewTag);
            recyclerViewTag.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerViewTag.setNestedScrollingEnabled(false);
            recyclerViewTag.setHasFixedSize(true);

            recyclerViewMarketByTag = (RecyclerView) view.findViewById(R.id.recycleViewMarketByTag);
            recyclerViewMarketByTag.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            recyclerViewMarketByTag.setNestedScrollingEnabled(false);
            recyclerViewMarketByTag.setHasFixedSize(true);

            recyclerViewMarketSelectedTag = (RecyclerView) view.findViewById(R.id.recycleViewMarketSelectedTag);
            // This list takes the outer activity as its context, while the other two take the row
            // view's context.
            recyclerViewMarketSelectedTag.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerViewMarketSelectedTag.setNestedScrollingEnabled(false);
            recyclerViewMarketSelectedTag.setHasFixedSize(true);
        }
    }

    /**
     * One row per MarketTag, made of the tag's display name and a horizontal list of that tag's
     * shops.
     */
    public class MarketByTagAdapter extends RecyclerView.Adapter {
        public final List<MarketTag> marketTags;
        public final Activity activity;

        public MarketByTagAdapter(Activity activity, List<MarketTag> marketTags){
            this.marketTags = marketTags;
            this.activity = activity;
        }
        @Override
        public int getItemCount() {
            return marketTags != null ? marketTags.size() : 0;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            MarketByTagHolder holder = (MarketByTagHolder) viewHolder;
            holder.txtTitle.setText(AppUtils.getDisplayName(activity, marketTags.get(position).getName()));

            List<MarketItem> items = new ArrayList<>();

            // At most 10 shops are listed, followed by a "view more" entry
            if(marketTags.get(position).getMarketsByTag().size() >= 10){
                // Worked cases: 25 shops give the first 10 plus the marker (11 entries), exactly
                // 10 shops also give 11 entries, and 9 shops give just those 9 with no marker.
                for(int i = 0; i < 10; i++){
                    items.add(marketTags.get(position).getMarketsByTag().get(i));
                }
                // The marker is built from a true flag and the tag id; ShopListAdapter draws any
                // item whose selected field is true as the view-more button instead of a shop
                // card.
                items.add(new MarketItem(true, marketTags.get(position).getId()));
            }else{
                items.addAll(marketTags.get(position).getMarketsByTag());
            }
            DisplayMetrics metrics = new DisplayMetrics();
            // The screen width in pixels is read from the default display on each bind and passed
            // to the shop adapter.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Passing false picks the horizontal row layout and the list-style margin rules in
            // ShopListAdapter.
            ShopListAdapter adapter = new ShopListAdapter(activity, items, false, width);
            holder.recyclerView.setAdapter(adapter);
            // The holder's inner list gets no layout manager in its constructor, so one is set
            // here on every bind.
            ViewHelper.setLinearLayoutManager( LinearLayoutManager.HORIZONTAL, false, holder.recyclerView);
            holder.recyclerView.setHasFixedSize(true);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewHelper.inflateLayout(parent, R.layout.row_market_by_tag, null);
            return new MarketByTagHolder(view);
        }

        public class MarketByTagHolder extends RecyclerView.ViewHolder {
            public final TextView txtTitle;
            public final RecyclerView recyclerView;

            public MarketByTagHolder(@NonNull View itemView) {
                super(itemView);
                txtTitle =  itemView.findViewById(R.id.txt_market_tag_name);
                LinearLayout ll = itemView.findViewById(R.id.llViewMarketByTagSub);
                recyclerView =  itemView.findViewById(R.id.recycleViewMarketByTagSub);
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Shows shop cards, or a lone view-more button for marker items; isLHor picks between the grid
     * layout with grid margins and the horizontal layout with list margins.
     */
    public class ShopListAdapter extends RecyclerView.Adapter {
        public final List<MarketItem> items;
        public final Activity activity;
        public boolean isLHor;

        public ShopListAdapter(Activity activity, List<MarketItem> items, boolean isLHor, int width){
            this.items = items;
            this.activity = activity;
            this.isLHor = isLHor;
        }
        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            ShopHolder holder = (ShopHolder) viewHolder;
            // Margins go on llBtnRes by position; grid mode ignores the list size, while list mode
            // passes it along with the 1sdp and 5sdp dimensions.
            if(isLHor) {
                AppUtils.setGridItemMargins(position, holder.llBtnRes, activity, false);
            }else{
                AppUtils.setListItemMargins(position, items.size(), holder.llBtnRes, activity,
                        activity.getResources().getDimension(R.dimen._1sdp),
                        activity.getResources().getDimension(R.dimen._5sdp));
            }

            // Marker entries hide the shop card and show only the view-more button, whose click
            // handler gets this adapter and the position.
            if(items.get(position).selected){
                holder.llBtnRes.setVisibility(View.GONE);
                holder.llViewMoreBtn.setVisibility(View.VISIBLE);

                holder.llViewMoreBtn.setOnClickListener(new TagClickListener2(this, position));

            }else{
                //Check if restaurant supports free delivery then show label
                DeliveryFeeLabel label = items.get(position).getDeliveryFeeLabel();
                // A label whose text is null counts as no label, so the free-delivery badge is
                // hidden in that case too.
                if(label != null && label.getText() != null){
                    holder.rlViewSupportFreeDelivery.setVisibility(View.VISIBLE);

                    String text = AppUtils.getDisplayLabel(MarketAdapter.this.activity,label.getText());
                    holder.txtFreeDeliveryLabel.setText(text);
                }else{
                    holder.rlViewSupportFreeDelivery.setVisibility(View.GONE);
                }

                // Visibility is set both ways because a recycled holder may have shown the
                // view-more button for a marker before.
                holder.llBtnRes.setVisibility(View.VISIBLE);
                holder.llViewMoreBtn.setVisibility(View.GONE);

                //Check if restaurant has discount then show label
                if(items.get(position).getDiscountLabel() != null){
                    holder.rlViewMarketDiscount.setVisibility(View.VISIBLE);
                    AppUtils.showDiscountLabel(MarketAdapter.this.activity, items.get(position).getDiscountLabel().getLabel(), items.get(position).getDiscountLabel().getDiscountValueOnLabel(), holder.txtViewSaleRes, holder.ll_view_discount_res, holder.txtSaleValueRes);
                }else{
                    holder.rlViewMarketDiscount.setVisibility(View.GONE);
                }

                holder.txtName.setText(AppUtils.getDisplayName(activity, items.get(position).getName()));
                holder.txtAddress.setText(AppUtils.getDisplayAddress(activity, items.get(position).getAddress()));
                AppUtils.loadImage(activity, items.get(position).getIconServerImageUrl(), items.get(position).getIconServerImageUrl(), holder.img, activity.getResources().getDrawable(R.drawable.place_holder_square), false, true, null);

                // The status text is white for every status; only the string and background
                // drawable change below.
                ViewHelper.setTextColorRes(activity,R.color.white, holder.txtStatus);

                // Status codes: 1 closed, 2 busy, 3 soon, 0 and 4 opened, anything else closed
                if (items.get(position).getStatus() == 1) {
                    ViewHelper.setTextRes(activity,R.string.closed, holder.txtStatus);
                    ViewHelper.setBackgroundRes(activity,R.drawable.bg_radius_color_primary, holder.txtStatus);
                } else if (items.get(position).getStatus() == 2) {
                    ViewHelper.setTextRes(activity,R.string.busy, holder.txtStatus);
                    ViewHelper.setBackgroundRes(activity,R.drawable.bg_radius_orange, holder.txtStatus);
                } else if (items.get(position).getStatus() == 3) {
                    ViewHelper.setTextRes(activity,R.string.soon, holder.txtStatus);
                    ViewHelper.setBackgroundRes(activity,R.drawable.bg_radius_orange, holder.txtStatus);

                } else if (items.get(position).getStatus() == 4 || items.get(position).getStatus() == 0) {
                    ViewHelper.setTextRes(activity,R.string.opened, holder.txtStatus);
                    ViewHelper.setBackgroundRes(activity,R.drawable.bg_radius_green, holder.txtStatus);

                } else {
                    // Any status outside 0 to 4, such as 5 or -1, lands here and looks the same as
                    // status 1.
                    ViewHelper.setTextRes(activity,R.string.closed, holder.txtStatus);
                    ViewHelper.setBackgroundRes(activity,R.drawable.bg_radius_color_primary, holder.txtStatus);
                }

                // The listener keeps the position from bind time, so the row must be rebound if
                // items move or the click will point at the wrong shop.
                holder.llBtnRes.setOnClickListener(new MarketClickListener(this, position));
            }


        }

        @SuppressLint("InflateParams")
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //init row view
            View view =  null;
            // ShopHolder looks up the same ids in either layout, so both layouts need all of them
            // for onBindViewHolder to work.
            if(isLHor){
                view = LayoutInflater.from(activity).inflate(R.layout.row_market_shop_grid, null);
            }else{
                view = LayoutInflater.from(activity).inflate(R.layout.row_market_shop_horizontal, null);
            }

            return new ShopHolder(view);
        }


        /**
         * Holds the card views looked up once per inflated row; onBindViewHolder only sets their
         * content and visibility.
         */
        public class ShopHolder extends RecyclerView.ViewHolder {
            public final TextView txtAddress;
            public final TextView txtStatus;
            public final TextView txtName;
            public final RelativeLayout rlViewSupportFreeDelivery;
            public final RelativeLayout rlViewMarketDiscount;
            public final LinearLayout llViewMoreBtn;
            public final TextView txtFreeDeliveryLabel;
            public final TextView txtViewSaleRes;
            public final LinearLayout ll_view_discount_res;
            public final TextView txtSaleValueRes;
            public final ImageView img;
            public final LinearLayout llBtnRes;

            public ShopHolder(View v) {
                super(v);
                txtName = v.findViewById(R.id.txtShopName);
                txtAddress = v.findViewById(R.id.txtShopAddress);
                img = v.findViewById(R.id.imgShop);
                llBtnRes = v.findViewById(R.id.llBtnShop);
                txtStatus =  v.findViewById(R.id.txtShopStatus);
                llViewMoreBtn = v.findViewById(R.id.llViewMoreBtn);
                rlViewMarketDiscount = v.findViewById(R.id.rlViewMarketDiscount);
                txtViewSaleRes = v.findViewById(R.id.txtViewSaleRes);
                ll_view_discount_res = v.findViewById(R.id.llViewDiscountRes);
                txtSaleValueRes = v.findViewById(R.id.txtSaleValueRes);
                rlViewSupportFreeDelivery = v.findViewById(R.id.rlViewResSupportFreeDelivery);
                txtFreeDeliveryLabel = v.findViewById(R.id.txtFreeDeliveryLabel);
            }
        }
    }

    /**
     * Horizontal strip of tag chips, each showing a tag's name and image and handing clicks to
     * TagMarketClickListener with its position.
     */
    public class MarketTagAdapter extends RecyclerView.Adapter {
        public final List<MarketTag> items;
        public final Activity activity;

        public MarketTagAdapter(Activity activity, List<MarketTag> items, int position){
            this.items = items;
            this.activity = activity;
        }
        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            MarketTagHolder holder = (MarketTagHolder) viewHolder;
            AppUtils.setListItemMargins(position, MarketAdapter.this.items.size(), holder.llBtnTag, MarketAdapter.this.activity,
                    MarketAdapter.this.activity.getResources().getDimension(R.dimen._5sdp),
                    activity.getResources().getDimension(R.dimen._12sdp));

            MarketTag marketTag = items.get(position);
            // A null tag throws NullPointerException here, before any view is touched.
            Objects.requireNonNull(marketTag);
            // The border width is reset to zero on every bind, so recycled image views never carry
            // a border.
            holder.tagImage.setBorderWidth(0.0F);
            holder.tagName.setText(AppUtils.getDisplayName(activity, marketTag.getName()));
            AppUtils.loadImage(activity, items.get(position).getServerImageUrl(), marketTag.getSmallImageUrl(), holder.tagImage, activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, null);


            // The position is taken at bind time and fixed inside the listener.
            holder.llBtnTag.setOnClickListener(new TagMarketClickListener(this, position));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewHelper.inflateLayout(parent, R.layout.row_market_tag, null);
            return new MarketTagHolder(view);
        }

        public class MarketTagHolder extends RecyclerView.ViewHolder {
            public final TextView tagName;
            public final RoundedImageView tagImage;
            public final LinearLayout llBtnTag;

            public MarketTagHolder(View v) {
                super(v);
                tagName = v.findViewById(R.id.txt_market_tag_name);
                tagImage = v.findViewById(R.id.img_market_tag);
                llBtnTag = v.findViewById(R.id.llBtnTag);

            }
        }
    }
}
