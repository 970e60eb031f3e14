/*
 * Binds the home screen's vertical list of sections: each FilterState row becomes a market banner,
 * a restaurant grid, a horizontal keyword strip, a two-column recommended grid or a coloured
 * notice, depending on the first of its flags that is set. Every row is inflated from one shared
 * layout; bind hides all of its panes and shows at most one again. Restaurant and recommended rows
 * get a new inner adapter on each bind over the row's StoreDetails list, and the inner lists take
 * item views from three RecycledViewPools owned by the outer adapter. Both store adapters show an
 * open/closed label taken from a status code or, when the code is not 1 to 4, worked out from the
 * weekly schedule and the current minute of the day. Click handling goes to listener objects built
 * with an adapter and, in most cases, the bound position.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentHome;

import app.category.model.LocalizedCategory;
import app.db.CartDatabase;
import app.model.FilterState;
import app.model.SearchFilter;
import app.model.StoreDetails;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Outer adapter. items is read by index on every bind, so any change to that list must be followed
 * by the matching RecyclerView notify call. SectionHolder is an inner class that uses this
 * adapter's activity as the context for its layout managers, so activity must be set before any
 * holder is created.
 */
public class RestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<FilterState> items;
    public FragmentHome fragment;
    /**
     * Each nested list kind has one pool shared by every section row. Tag, recommended and
     * restaurant item views that scroll out of one section can then be reused by another section
     * of the same kind instead of being inflated again.
     */
    public final RecyclerView.RecycledViewPool tagPool;
    public final RecyclerView.RecycledViewPool adsPool;
    public final RecyclerView.RecycledViewPool restaurantPool;

    /**
     * The list is kept by reference, not copied, so the caller and this adapter share the same
     * ArrayList. The three pools are created once here and last as long as the adapter.
     */
    public RestaurantListAdapter(Activity activity, ArrayList<FilterState> items, FragmentHome fragment) {

        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
        tagPool = new RecyclerView.RecycledViewPool();
        adsPool = new RecyclerView.RecycledViewPool();
        restaurantPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the outer list shows nothing instead of failing before
        // items is assigned.
        return (items) != null ? items.size() : 0;
    }

    /**
     * Picks one presentation per row by testing flags in a fixed order: market banner, restaurant
     * section, keywords, recommended, out of range, radius restricted, refreshable, notice. A row
     * with several flags set shows only the first match. A row with none of them set leaves every
     * pane hidden.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {

        // The cast holds because onCreateViewHolder ignores the view type and always returns a
        // SectionHolder.
        SectionHolder holder = (SectionHolder) viewHolder;

        // Holders are recycled across section kinds, so every pane is hidden first. Without this,
        // a holder that last showed a banner would keep it visible under a restaurant grid.
        holder.secondRowLayout.setVisibility(View.GONE);
        holder.radiusRestrictedLayout.setVisibility(View.GONE);
        holder.marketBannerLayout.setVisibility(View.GONE);
        holder.adsLayout.setVisibility(View.GONE);
        holder.mealsList.setVisibility(View.GONE);

        if (items.get(i).isMarketBanner) {
            holder.marketBannerLayout.setVisibility(View.VISIBLE);
            // The banner image follows the app language. The Arabic code selects the Arabic image,
            // any language that matches neither Hebrew code selects the English image, and only
            // the two Hebrew codes reach the Hebrew image.
            if (AppUtils.getLanguage(activity).equalsIgnoreCase(activity.getString(R.string.language_arebic))) {
                holder.marketBannerImage.setImageResource(R.drawable.image_market_banner_ar);
            } else if (!AppUtils.getLanguage(activity).equalsIgnoreCase(activity.getString(R.string.language_hebrew))
                    && !AppUtils.getLanguage(activity).equalsIgnoreCase(activity.getString(R.string.language_hebrew_he))) {
                holder.marketBannerImage.setImageResource(R.drawable.image_market_banner_en);
            } else {
                holder.marketBannerImage.setImageResource(R.drawable.image_market_banner_he);
            }
            // A new listener is attached on every bind and replaces the one left from the holder's
            // previous use. It receives only the adapter.
            holder.marketBannerLayout.setOnClickListener(new MarketBannerClickListener(this));
        } else if (items.get(i).isRestaurantSection) {
            holder.secondRowLayout.setVisibility(View.VISIBLE);
            // View all is offered only when the row asks for it and its sectionId is not the
            // string "0". sectionId must be non-null when hasViewAll is true, or equalsIgnoreCase
            // throws.
            if (items.get(i).hasViewAll && !items.get(i).sectionId.equalsIgnoreCase("0")) {
                holder.viewAllButton.setVisibility(View.VISIBLE);
            } else {
                holder.viewAllButton.setVisibility(View.GONE);
            }
            String logTag = AppUtils.TAG;
            // Sizing cascade for the grid container. A null list, or three stores or fewer, fits
            // in a single three-column row, so the container wraps its content and both scroll
            // controls stay hidden.
            if (items.get(i).restaurants == null || items.get(i).restaurants.size() < 4) {
                holder.itemHeightLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                holder.scrollDownView.setVisibility(View.GONE);
                holder.scrollUpButton.setVisibility(View.GONE);
            } else if (items.get(i).isExpanded) {
                holder.scrollDownView.setVisibility(View.GONE);
                holder.scrollUpButton.setVisibility(View.GONE);
                if (!items.get(i).isScrollUpHidden) {
                    holder.scrollUpButton.setVisibility(View.VISIBLE);
                }
                holder.itemHeightLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            } else if (items.get(i).visibleRowCount != 0 && items.get(i).visibleRowCount > 0) {
                // Example: 10 stores give ceil(10 / 3.0) = 4 rows. With visibleRowCount 2 that is
                // over the limit, so the container is clipped to 2 × _160sdp + _80sdp and the
                // scroll-down view is shown. With visibleRowCount 4 the whole grid fits and the
                // container wraps its content.
                int visibleRowCount = items.get(i).visibleRowCount;
                // three restaurants per grid row
                double rowCount = Math.ceil(items.get(i).restaurants.size() / 3.0);
                // Throws NullPointerException during bind if any store entry in this section is
                // null.
                for (int j = 0; j < items.get(i).restaurants.size(); j++) {
                    Objects.requireNonNull(items.get(i).restaurants.get(j));
                }
                if (rowCount <= visibleRowCount) {
                    holder.itemHeightLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    holder.scrollDownView.setVisibility(View.GONE);
                    holder.scrollUpButton.setVisibility(View.GONE);
                } else {
                    // The height is one _160sdp band per visible row plus one _80sdp band.
                    // getDimension returns pixels as a float, and each int cast truncates its
                    // value before the addition.
                    int height = visibleRowCount * (int) activity.getResources().getDimension(R.dimen._160sdp)
                            + (int) activity.getResources().getDimension(R.dimen._80sdp);
                    holder.scrollDownView.setVisibility(View.VISIBLE);
                    holder.scrollUpButton.setVisibility(View.GONE);
                    holder.itemHeightLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                }
            } else {
                // A section with four or more stores that is not expanded and has no positive
                // visibleRowCount gets a fixed _240sdp container and a scroll-down control.
                holder.scrollDownView.setVisibility(View.VISIBLE);
                holder.scrollUpButton.setVisibility(View.GONE);
                holder.itemHeightLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) activity.getResources().getDimension(R.dimen._240sdp)));
            }
            // The title is set in every restaurant-section bind, so a recycled holder never shows
            // the previous section's heading.
            holder.restaurantName.setText(items.get(i).title);
            // A new RestaurantAdapter is built on every bind rather than updated, so nothing from
            // the previous section carries over, while its cells still come from restaurantPool.
            // The section id and title go in as its last two arguments.
            RestaurantAdapter eventsAdapter = new RestaurantAdapter(activity, items.get(i).restaurants, items.get(i).sectionId, items.get(i).title);
            holder.restaurantList.setAdapter(eventsAdapter);
            // The three listeners capture i, the position at bind time. Rows must therefore be
            // rebound after items is reordered, or the listeners keep the old index.
            holder.scrollDownButton.setOnClickListener(new SectionScrollDownClickListener(this, i));
            holder.scrollUpButton.setOnClickListener(new SectionScrollUpClickListener(this, i));
            holder.viewAllButton.setOnClickListener(new SectionViewAllClickListener(this, i));
            holder.rowLayout.setOnClickListener(v -> {
            });
        } else if (items.get(i).hasKeywords) {
            // Keyword rows show only the horizontal strip, backed by a new TagAdapter over the
            // row's userKeywords.
            holder.mealsList.setVisibility(View.VISIBLE);
            TagAdapter mealsAdapter = new TagAdapter(activity, items.get(i).userKeywords);
            holder.mealsList.setAdapter(mealsAdapter);
        } else if (items.get(i).hasRecommended) {
            // Recommended rows show the two-column grid over the row's restaurants list, the same
            // field the restaurant-section branch reads.
            holder.adsLayout.setVisibility(View.VISIBLE);
            AdsAdapter adsAdapter = new AdsAdapter(activity, items.get(i).restaurants);
            holder.adsList.setAdapter(adsAdapter);
        } else if (items.get(i).isOutOfRange) {
            // Out-of-range rows use the notice pane with the primary-colour background, white text
            // and neither button. The radius-restricted branch below renders the same way and
            // differs only in the flag that selects it.
            holder.radiusRestrictedLayout.setVisibility(View.VISIBLE);
            holder.refreshButton.setVisibility(View.GONE);
            holder.closeButton.setVisibility(View.GONE);
            holder.radiusRestrictionLabel.setText(items.get(i).message);
            holder.radiusRestrictedLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_10));
            ViewHelper.setTextColorRes(activity, R.color.white, holder.radiusRestrictionLabel);
        } else if (items.get(i).isRadiusRestricted) {
            holder.radiusRestrictedLayout.setVisibility(View.VISIBLE);
            holder.refreshButton.setVisibility(View.GONE);
            holder.closeButton.setVisibility(View.GONE);
            holder.radiusRestrictionLabel.setText(items.get(i).message);
            holder.radiusRestrictedLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_10));
            ViewHelper.setTextColorRes(activity, R.color.white, holder.radiusRestrictionLabel);
        } else if (items.get(i).isRefreshable) {
            // Refreshable rows use the light-yellow background with black text and show only the
            // refresh button. Every notice branch sets the text colour explicitly, because
            // otherwise the label keeps whatever colour the holder's last notice gave it.
            holder.radiusRestrictedLayout.setVisibility(View.VISIBLE);
            holder.refreshButton.setVisibility(View.VISIBLE);
            holder.closeButton.setVisibility(View.GONE);
            holder.radiusRestrictionLabel.setText(items.get(i).message);
            holder.radiusRestrictedLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_light_yellow_10));
            ViewHelper.setTextColorRes(activity, R.color.black, holder.radiusRestrictionLabel);
            // The refresh listener receives only the adapter, not the position.
            holder.refreshButton.setOnClickListener(new RadiusRefreshClickListener(this));
        } else if (items.get(i).isNotice) {
            // A closable notice has the refreshable styling but shows the close button instead.
            // The close listener receives the position.
            if (items.get(i).isClosable) {
                holder.radiusRestrictedLayout.setVisibility(View.VISIBLE);
                holder.refreshButton.setVisibility(View.GONE);
                holder.closeButton.setVisibility(View.VISIBLE);
                holder.radiusRestrictionLabel.setText(items.get(i).message);
                holder.radiusRestrictedLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_light_yellow_10));
                ViewHelper.setTextColorRes(activity, R.color.black, holder.radiusRestrictionLabel);
                holder.closeButton.setOnClickListener(new RadiusCloseClickListener(this, i));
            } else {
                // A non-closable notice resets both buttons but never shows the notice pane. The
                // pane stays hidden from the reset at the top, so the row renders with no visible
                // pane.
                holder.refreshButton.setVisibility(View.GONE);
                holder.closeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores the view type: every row is inflated from the same layout and differs only in the
     * pane that bind reveals.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = ViewHelper.inflateLayout(parent, R.layout.row_restaurant_item, null);
        SectionHolder sectionHolder = new SectionHolder(view);
        // The pools are attached once per holder when it is created, so the inner lists of every
        // section share them from then on.
        sectionHolder.mealsList.setRecycledViewPool(tagPool);
        sectionHolder.adsList.setRecycledViewPool(adsPool);
        sectionHolder.restaurantList.setRecycledViewPool(restaurantPool);

        return sectionHolder;
    }

    /**
     * Looks up every pane of row_restaurant_item once and sets the three inner lists' layout
     * managers, so bind only has to swap adapters.
     */
    public class SectionHolder extends RecyclerView.ViewHolder {
        public TextView restaurantName, viewAllButton;
        public LinearLayout rowLayout, scrollUpButton, scrollDownButton;
        public RelativeLayout itemHeightLayout, secondRowLayout, adsLayout, radiusRestrictedLayout, scrollDownView, marketBannerLayout;
        public RecyclerView restaurantList, adsList, mealsList;
        public ImageView marketBannerImage;
        public TextView radiusRestrictionLabel;
        public LinearLayout refreshButton, closeButton;
        public SectionHolder(View v) {
            super(v);
            restaurantName = (TextView) v.findViewById(R.id.txt_restaurant_name);
            viewAllButton = (TextView) v.findViewById(R.id.txt_btn_view_all);
            itemHeightLayout = (RelativeLayout) v.findViewById(R.id.rlItemHeight);
            scrollDownView = (RelativeLayout) v.findViewById(R.id.llViewScrollDown);
            scrollDownButton = (LinearLayout) v.findViewById(R.id.llBtnScrollDown);
            scrollUpButton = (LinearLayout) v.findViewById(R.id.llBtnScrollUp);
            restaurantList = (RecyclerView) v.findViewById(R.id.recycle_view_restaurant);
            // The three columns here are what the bind code assumes when it divides the store
            // count by 3.0 to count grid rows. The two values must change together or the height
            // calculation no longer matches the grid.
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
            restaurantList.setLayoutManager(mLayoutManager);
            // Nested scrolling is turned off on all three inner lists, so a drag scrolls the outer
            // list instead of being taken by an inner one. The grid's visible height is limited by
            // itemHeightLayout instead.
            restaurantList.setNestedScrollingEnabled(false);
            rowLayout = (LinearLayout) v.findViewById(R.id.llRow);
            secondRowLayout = (RelativeLayout) v.findViewById(R.id.llRow1);
            adsLayout = (RelativeLayout) v.findViewById(R.id.ll_view_ads_restaurant);
            radiusRestrictedLayout = (RelativeLayout) v.findViewById(R.id.llViewIsRadiusRestricted);
            marketBannerLayout = (RelativeLayout) v.findViewById(R.id.rlViewMarketBanner);
            marketBannerImage = (ImageView) v.findViewById(R.id.imgMarketBanner);
            radiusRestrictionLabel = (TextView) v.findViewById(R.id.txtRadiusRestrictionLabel);
            refreshButton = (LinearLayout) v.findViewById(R.id.llViewBtnRefresh);
            closeButton = (LinearLayout) v.findViewById(R.id.llViewBtnClose);
            adsList = (RecyclerView) v.findViewById(R.id.recycle_view_ads_recommended);
            mealsList = (RecyclerView) v.findViewById(R.id.recycle_view_meals);
            // Recommended stores are laid out two per row.
            RecyclerView.LayoutManager adsLayoutManager = new GridLayoutManager(activity, 2);
            adsList.setLayoutManager(adsLayoutManager);
            adsList.setNestedScrollingEnabled(false);
            // The keyword strip scrolls horizontally and is not reversed.
            LinearLayoutManager sliderLayoutManager
                    = new LinearLayoutManager(activity,  LinearLayoutManager.HORIZONTAL, false);
            mealsList.setLayoutManager(sliderLayoutManager);
            mealsList.setNestedScrollingEnabled(false);

        }

    }

    /**
     * Binds one section's stores into the three-column grid. An entry whose verified is true
     * becomes a view-all tile; any other entry becomes a full card with badges, image, price and
     * an open/closed label.
     */
    public class RestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<StoreDetails> items;
        public Activity activity;

        /**
         * The list is kept by reference, in the same way as the outer adapter.
         */
        public RestaurantAdapter(Activity activity, ArrayList<StoreDetails> items, String cuisine, String city) {
            this.items = items;
            this.activity = activity;
            new CartDatabase(activity);
        }

        @Override
        public int getItemCount() {
            // A null store list counts as empty.
            return (items) != null ? items.size() : 0;
        }

        /**
         * Fills one grid cell. The data layout and the view-all tile are both hidden first and
         * exactly one is shown again, because cells are recycled through the shared pool.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final @SuppressLint("RecyclerView") int i) {
            RestaurantHolder holder = (RestaurantHolder) viewHolder;

            holder.dataLayout.setVisibility(View.GONE);
            holder.viewAllLayout.setVisibility(View.GONE);

            // A verified entry shows only the view-all tile, whose listener gets the adapter but
            // no position. None of the store fields below are read for it.
            if(items.get(i).verified) {
                holder.viewAllLayout.setVisibility(View.VISIBLE);

                holder.viewAllLayout.setOnClickListener(new RestaurantViewAllClickListener(this));
            }
            else {
                holder.dataLayout.setVisibility(View.VISIBLE);

                // Each optional badge is hidden before its condition is checked, so a recycled
                // cell never keeps a badge from another store.
                holder.fifaLayout.setVisibility(View.GONE);
                holder.freeDeliveryLayout.setVisibility(View.GONE);
                // A non-blank storeEmail both shows freeDeliveryLayout and supplies the text of
                // its label.
                if (!AppUtils.isBlank(items.get(i).storeEmail)){
                    holder.freeDeliveryLayout.setVisibility(View.VISIBLE);

                    holder.freeDeliveryLabel.setText(items.get(i).storeEmail);
                }

                if (items.get(i).delivers){
                    holder.fifaLayout.setVisibility(View.VISIBLE);
                }

                holder.iftarLayout.setVisibility(View.GONE);
                if (items.get(i).pickup){
                    holder.iftarLayout.setVisibility(View.VISIBLE);
                }

                // When booked is true, the discount badge is shown and filled by
                // AppUtils.bindStoreBadges from minOrder and reviews. A HeightSyncListener is also
                // registered on backgroundLayout's pre-draw pass, with a new one added on each
                // bind that takes this branch.
                if (items.get(i).booked) {
                    holder.discountLayout.setVisibility(View.VISIBLE);
                    AppUtils.bindStoreBadges(activity, items.get(i).minOrder, items.get(i).reviews, holder.saleView, holder.discountContainer, holder.saleValue, holder.upToLabel, true, false);
                    holder.backgroundLayout.getViewTreeObserver().addOnPreDrawListener(new HeightSyncListener(this, holder, i));
                } else {
                    holder.discountLayout.setVisibility(View.GONE);
                }
                holder.restaurantName.setText(items.get(i).storeName);
                // A null address, or the literal text "null" in any letter case, is shown as an
                // empty string, so the cell does not keep the previous store's address.
                if (items.get(i).storeAddress!= null && !items.get(i).storeAddress.equalsIgnoreCase("null")){
                    holder.restaurantAddress.setText(items.get(i).storeAddress);
                } else {
                    holder.restaurantAddress.setText("");
                }
                holder.restaurantPhone.setText(items.get(i).storePhone);
                // deliveryPrice shows storeWebsite after AppUtils.formatPrice formats it with the
                // app's currency key.
                String priceStr = AppUtils.formatPrice(activity, AppUtils.currencyKey , items.get(i).storeWebsite);
                holder.deliveryPrice.setText(priceStr);

                if (items.get(i).storeImage != null && !items.get(i).storeImage.equalsIgnoreCase("") && !items.get(i).storeImage.equalsIgnoreCase("null")) {
                    // storeImage holds two parts joined by '>', thumbnail first and then the full
                    // image. For example "a.jpg>b.jpg" gives poster imageBaseUrl + "a.jpg" and
                    // path imageBaseUrl + "b.jpg". If either part is missing, empty or "null",
                    // both URLs stay empty strings.
                    String[] imgArray = items.get(i).storeImage.split(">");
                    String path = "";
                    String imagePoster = "";
                    if (imgArray.length > 1 && imgArray[0] != null && !imgArray[0].isEmpty() && !imgArray[0].equalsIgnoreCase("null") && imgArray[1] != null && !imgArray[1].isEmpty() && !imgArray[1].equalsIgnoreCase("null")) {
                        imagePoster = AppUtils.imageBaseUrl + imgArray[0];
                        path = AppUtils.imageBaseUrl + imgArray[1];
                    }

                    try {
                        // The request is made only when AppUtils.isImageLoadAllowed permits it.
                        // Glide shows place_holder_horizontal and the poster as a thumbnail while
                        // the full image loads, and centre-crops them.
                        if(AppUtils.isImageLoadAllowed(activity)){
                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(path).centerCrop())
                                    .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(imagePoster).centerCrop())
                                    .load(holder.restaurantImage.getWidth(), holder.restaurantImage.getHeight()))
                                    .placeholder(R.drawable.place_holder_horizontal)).centerCrop()).into(holder.restaurantImage);
                        }

                    } catch (IllegalArgumentException ex) {
                        // An IllegalArgumentException from building the request is only printed,
                        // so the rest of the cell still binds.
                        ex.printStackTrace();
                    }

                }

                // Resets the colours that status code 3 overrides. Without this, a recycled cell
                // that last showed a soon store would keep white text on the soon background.
                ViewHelper.setTextColorRes(activity, R.color.white,holder.openStatus);
                ViewHelper.setLayoutBackgroundColor(activity , R.color.white, holder.backgroundLayout);
                ViewHelper.setTextColorRes(activity , R.color.black, holder.restaurantName);
                ViewHelper.setTextColorRes(activity , R.color.black, holder.restaurantAddress);
                // reviewCount is used as a status code: 1 closed, 2 busy, 3 soon (which also
                // recolours the whole card), 4 opened. Any other value falls through to working
                // out the state from the weekly schedule.
                if (items.get(i).reviewCount == 1) {
                    holder.openStatus.setVisibility(View.VISIBLE);
                    ViewHelper.setTextRes(activity, R.string.closed , holder.openStatus);
                    ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_color_primary , holder.openStatus);

                } else if (items.get(i).reviewCount == 2) {
                    holder.openStatus.setVisibility(View.VISIBLE);
                    ViewHelper.setTextRes(activity, R.string.busy , holder.openStatus);
                    ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_orange , holder.openStatus);

                } else if (items.get(i).reviewCount == 3) {
                    holder.openStatus.setVisibility(View.VISIBLE);
                    ViewHelper.setTextRes(activity, R.string.soon , holder.openStatus);
                    ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_white , holder.openStatus);
                    ViewHelper.setTextColorRes(activity, R.color.soon_bg_text , holder.openStatus);
                    ViewHelper.setLayoutBackgroundColor(activity, R.color.soon_bg_text , holder.backgroundLayout);
                    ViewHelper.setTextColorRes(activity , R.color.white, holder.restaurantName);
                    ViewHelper.setTextColorRes(activity , R.color.white, holder.restaurantAddress);

                } else if (items.get(i).reviewCount == 4) {
                    holder.openStatus.setVisibility(View.VISIBLE);
                    ViewHelper.setTextRes(activity, R.string.opened , holder.openStatus);
                    ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_green , holder.openStatus);

                } else {
                    // Schedule fallback: each LocalizedCategory stands for one day. nameEn holds
                    // the Calendar day number (1 Sunday to 7 Saturday), nameAr the opening time
                    // and nameHe the closing time, both compared below with the minute of the day.
                    // schedules must not be null here.
                    ArrayList<LocalizedCategory> schedulesList =items.get(i).schedules;
                    TextView openStatus = holder.openStatus;
                    String fromItem = "";
                    String toItem = "";
                    String fromItemPrev = "";
                    String toItemPrev = "";
                    boolean isPrevDate = true;
                    boolean isCalendar = true;
                    int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                    // The loop does not break, so if several entries match today's number the last
                    // one wins.
                    if (schedulesList.size() != 0) {
                        for (int j = 0; j < schedulesList.size(); j++) {
                            if (schedulesList.get(j).nameEn.equalsIgnoreCase(String.valueOf(dayOfWeek))) {
                                fromItem = schedulesList.get(j).nameAr;
                                toItem = schedulesList.get(j).nameHe;
                                // The previous day is the entry just before the match in list
                                // order, wrapping to the last entry when the match is first. This
                                // relies on the list being ordered by day.
                                if(j == 0){
                                    fromItemPrev = schedulesList.get(schedulesList.size()-1).nameHe;
                                    toItemPrev = schedulesList.get(schedulesList.size()-1).nameAr;

                                }else {
                                    fromItemPrev = schedulesList.get(j-1).nameHe;
                                    toItemPrev = schedulesList.get(j-1).nameAr;

                                }
                                isCalendar = false;
                            }

                        }
                    }
                    // isCalendar still true means no entry matched today, or the list is empty. In
                    // that case the card shows closed without any time check.
                    if (isCalendar) {
                        openStatus.setVisibility(View.VISIBLE);
                        ViewHelper.setTextRes(activity, R.string.closed , openStatus);
                        ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_color_primary , openStatus);

                    } else {
                        // Opened is set before parsing. If any of the four times fails to parse,
                        // the exception is caught and the card stays opened.
                        openStatus.setVisibility(View.VISIBLE);
                        ViewHelper.setTextRes(activity, R.string.opened , openStatus);
                        ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_green , openStatus);

                        try {
                            // replace strips every ".0" substring before parsing, so "540.0"
                            // becomes 540. A value such as "9:00" throws NumberFormatException,
                            // which is caught below.
                            int startTime = Integer.parseInt(fromItem.replace(".0", ""));
                            int endTime = Integer.parseInt(toItem.replace(".0", ""));
                            int startTimePrev = Integer.parseInt(toItemPrev.replace(".0", ""));
                            int endTimePrev = Integer.parseInt(fromItemPrev.replace(".0", ""));
                            // currentTime ends up as minutes since midnight, 0 to 1439. For
                            // example 14:30 gives 14 × 60 + 30 = 870. At hour 0 the guard skips
                            // the multiplication, which gives the same result.
                            Calendar c = Calendar.getInstance();
                            int startHour = c.get(Calendar.HOUR_OF_DAY);
                            int currentTime = c.get(Calendar.MINUTE);
                            if(startHour > 0){
                                currentTime = (startHour*60)+currentTime;
                            }
                            // previous day's opening hours still running past midnight
                            if(startTimePrev > endTimePrev){
                                // Example: yesterday's hours 1200 to 180 and the time now 02:00
                                // (120). Since 120 ≤ 180 the card shows opened, and isPrevDate
                                // turns false so today's hours are not checked.
                                if (currentTime >= 0 && currentTime <= endTimePrev) {
                                    isPrevDate = false;
                                    openStatus.setVisibility(View.VISIBLE);
                                    openStatus.setText(activity.getString(R.string.opened));
                                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                    String logTag = AppUtils.TAG;

                                }
                            }
                            if (isPrevDate) {
                                // A start greater than the end means today's span crosses
                                // midnight. currentTime never exceeds 1439, so the first test
                                // reduces to currentTime ≥ startTime, and the second covers the
                                // early minutes up to endTime. For example, 1080 to 120 at 01:00
                                // (60) is opened by the second test.
                                if (startTime > endTime) {
                                    if (startTime <= currentTime && currentTime <= 2400) {
                                        openStatus.setVisibility(View.VISIBLE);
                                        openStatus.setText(activity.getString(R.string.opened));
                                        openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                        String logTag = AppUtils.TAG;

                                    } else if (currentTime <= endTime && currentTime >= 0) {
                                        openStatus.setVisibility(View.VISIBLE);
                                        openStatus.setText(activity.getString(R.string.opened));
                                        openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                        String logTag = AppUtils.TAG;

                                    } else {
                                        openStatus.setVisibility(View.VISIBLE);
                                        openStatus.setText(activity.getString(R.string.closed));
                                        openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                        String logTag = AppUtils.TAG;

                                    }
                                } else {
                                    // A same-day span counts as open at both ends. For example,
                                    // 540 to 1320 shows opened at 870 and closed at 1330.
                                    if (startTime <= currentTime && currentTime <= endTime) {
                                        openStatus.setVisibility(View.VISIBLE);
                                        openStatus.setText(activity.getString(R.string.opened));
                                        openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                        String logTag = AppUtils.TAG;

                                    } else {
                                        openStatus.setVisibility(View.VISIBLE);
                                        openStatus.setText(activity.getString(R.string.closed));
                                        openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                        String logTag = AppUtils.TAG;

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Catches any exception, not only parse errors, and only prints it.
                            e.printStackTrace();
                        }
                    }
                }

                // Listeners are attached again on each bind with position i; the phone area and
                // the whole row get separate listeners.
                holder.phoneLayout.setOnClickListener(new ShopItemClickListener(this, i));
                holder.rowLayout.setOnClickListener(new MarketOrRestaurantClickListener(this, i));
            }
        }

        /**
         * Every cell is inflated from row_restaurant_sub_rest_item_new1, which holds both the
         * view-all tile and the data layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View v = ViewHelper.inflateLayout(viewGroup, R.layout.row_restaurant_sub_rest_item_new1, null);			return new RestaurantHolder(v);
        }

        /**
         * Caches the card's views once per inflated cell, so bind does no view lookups.
         */
        public class RestaurantHolder extends RecyclerView.ViewHolder {
            public TextView restaurantName, restaurantAddress, restaurantPhone,  saleView,  upToLabel, saleValue,   deliveryPrice, openStatus;
            public ImageView restaurantImage;
            public LinearLayout rowLayout,phoneLayout,viewAllLayout,dataLayout , discountContainer, backgroundLayout;
            public RelativeLayout discountLayout  , freeDeliveryLayout , iftarLayout , fifaLayout;
            public TextView  freeDeliveryLabel;
            public RestaurantHolder(View v) {
                super(v);
                backgroundLayout = (LinearLayout) v.findViewById(R.id.llBgRes);
                freeDeliveryLayout = (RelativeLayout)v.findViewById(R.id.rlViewResSupportFreeDelivery);
                freeDeliveryLabel = (TextView)v.findViewById(R.id.txtFreeDeliveryLabel) ;
                discountLayout = (RelativeLayout)v.findViewById(R.id.rlViewResDiscount);
                fifaLayout = (RelativeLayout)v.findViewById(R.id.rlViewResFifa);
                iftarLayout = (RelativeLayout)v.findViewById(R.id.rlViewResIftar);
                saleView = (TextView)v.findViewById(R.id.txtViewSaleRes) ;
                discountContainer = (LinearLayout)v.findViewById(R.id.llViewDiscountRes) ;
                saleValue = (TextView)v.findViewById(R.id.txtSaleValueRes) ;
                upToLabel = (TextView)v.findViewById(R.id.txtUpTo) ;
                restaurantName = (TextView) v.findViewById(R.id.txt_restaurant_name);
                restaurantAddress = (TextView) v.findViewById(R.id.txt_restaurant_address);
                restaurantPhone = (TextView) v.findViewById(R.id.txt_restaurant_phone);
                deliveryPrice = (TextView) v.findViewById(R.id.txt_delivery_price);
                restaurantImage = (ImageView) v.findViewById(R.id.img_restaurant);
                phoneLayout = (LinearLayout) v.findViewById(R.id.ll_view_phone);
                openStatus = (TextView) v.findViewById(R.id.txt_restaurant_is_open);
                ImageView likeImage = (ImageView) v.findViewById(R.id.img_like);
                rowLayout = (LinearLayout) v.findViewById(R.id.llRow);
                dataLayout = (LinearLayout) v.findViewById(R.id.ll_view_data);

                viewAllLayout = (LinearLayout) v.findViewById(R.id.ll_view_all);
                LinearLayout viewAllButton = (LinearLayout) v.findViewById(R.id.ll_btn_view_all);

            }
        }
    }

    /**
     * Binds the two-column recommended grid. It uses the same badge, address, image and status
     * rules as RestaurantAdapter, but has no view-all tile, phone or price fields, and it does not
     * check AppUtils.isImageLoadAllowed before loading images.
     */
    public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<StoreDetails> items;
        public Activity activity;

        /**
         * The store list is kept by reference.
         */
        public AdsAdapter(Activity activity, ArrayList<StoreDetails> items) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (items) != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final @SuppressLint("RecyclerView") int i) {
            AdsHolder holder = (AdsHolder) viewHolder;
            // A SyncHeightListener is added to the image's pre-draw pass on every bind, before any
            // badge is set.
            holder.restaurantImage.getViewTreeObserver().addOnPreDrawListener(new SyncHeightListener(this, holder, i));

            // Badges are hidden first and shown again from storeEmail, delivers, pickup and
            // booked, for the same recycling reason as in the grid adapter. Here booked registers
            // no extra height listener.
            holder.freeDeliveryLayout.setVisibility(View.GONE);

            if (!AppUtils.isBlank(items.get(i).storeEmail)){
                holder.freeDeliveryLayout.setVisibility(View.VISIBLE);
                holder.freeDeliveryLabel.setText(items.get(i).storeEmail);
            }

            holder.fifaLayout.setVisibility(View.GONE);
            if (items.get(i).delivers){
                holder.fifaLayout.setVisibility(View.VISIBLE);
            }

            holder.iftarLayout.setVisibility(View.GONE);
            if (items.get(i).pickup){
                holder.iftarLayout.setVisibility(View.VISIBLE);
            }

            if (items.get(i).booked){
                holder.discountLayout.setVisibility(View.VISIBLE);
                AppUtils.bindStoreBadges(activity, items.get(i).minOrder, items.get(i).reviews, holder.saleView, holder.discountContainer, holder.saleValue, holder.upToLabel, true, false);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
            holder.restaurantName.setText(items.get(i).storeName);
            if (items.get(i).storeAddress!= null && !items.get(i).storeAddress.equalsIgnoreCase("null")){
                holder.restaurantAddress.setText(items.get(i).storeAddress);
            } else {
                holder.restaurantAddress.setText("");
            }

            // Same "thumbnail>full" split as the grid adapter: both URLs stay empty unless both
            // parts are usable.
            if (items.get(i).storeImage != null && !items.get(i).storeImage.equalsIgnoreCase("") && !items.get(i).storeImage.equalsIgnoreCase("null")) {
                String[] imgArray = items.get(i).storeImage.split(">");
                String path = "";
                String imagePoster = "";
                if (imgArray.length > 1 && imgArray[0] != null && !imgArray[0].isEmpty() && !imgArray[0].equalsIgnoreCase("null") && imgArray[1] != null && !imgArray[1].isEmpty() && !imgArray[1].equalsIgnoreCase("null")) {
                    imagePoster = AppUtils.imageBaseUrl + imgArray[0];
                    path = AppUtils.imageBaseUrl + imgArray[1];
                }

                // The request is always attempted; an IllegalArgumentException is printed and the
                // bind goes on.
                try {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(path).centerCrop())
                            .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(imagePoster).centerCrop())
                            .load(holder.restaurantImage.getWidth(), holder.restaurantImage.getHeight()))
                            .placeholder(R.drawable.place_holder_horizontal)).centerCrop()).into(holder.restaurantImage);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
            // Resets the colours first, because status code 3 recolours the card and the holder
            // may be recycled.
            ViewHelper.setTextColorRes(activity, R.color.white,holder.openStatus);
            ViewHelper.setLayoutBackgroundColor(activity , R.color.white, holder.backgroundLayout);
            ViewHelper.setTextColorRes(activity , R.color.black, holder.restaurantName);
            ViewHelper.setTextColorRes(activity , R.color.black, holder.restaurantAddress);
            // Status codes 1 to 4 map to the same labels as in the grid adapter. Other values use
            // the schedule below.
            if (items.get(i).reviewCount == 1) {
                holder.openStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.closed , holder.openStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_color_primary , holder.openStatus);

            } else if (items.get(i).reviewCount == 2) {
                holder.openStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.busy , holder.openStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_orange , holder.openStatus);

            } else if (items.get(i).reviewCount == 3) {
                holder.openStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.soon , holder.openStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_white , holder.openStatus);
                ViewHelper.setTextColorRes(activity, R.color.soon_bg_text , holder.openStatus);
                ViewHelper.setLayoutBackgroundColor(activity, R.color.soon_bg_text , holder.backgroundLayout);
                ViewHelper.setTextColorRes(activity , R.color.white, holder.restaurantName);
                ViewHelper.setTextColorRes(activity , R.color.white, holder.restaurantAddress);

            } else if (items.get(i).reviewCount == 4) {
                holder.openStatus.setVisibility(View.VISIBLE);
                holder.openStatus.setText(activity.getString(R.string.opened));
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_green , holder.openStatus);

            } else {
                // Schedule fallback as in the grid adapter. Today's entry is found by Calendar day
                // number, the previous entry (wrapping to the last) serves for yesterday, and
                // nameAr is the opening time while nameHe is the closing time.
                String fromItem = "";
                String toItem = "";
                String fromItemPrev = "";
                String toItemPrev = "";
                ArrayList<LocalizedCategory> schedulesList = items.get(i).schedules;
                TextView openStatus = holder.openStatus;
                boolean isPrevDate = true;
                boolean isCalendar = true;
                int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                if (schedulesList.size() != 0) {
                    for (int j = 0; j < schedulesList.size(); j++) {
                        if (schedulesList.get(j).nameEn.equalsIgnoreCase(String.valueOf(dayOfWeek))) {
                            fromItem = schedulesList.get(j).nameAr;
                            toItem = schedulesList.get(j).nameHe;
                            if(j == 0){
                                fromItemPrev = schedulesList.get(schedulesList.size()-1).nameHe;
                                toItemPrev = schedulesList.get(schedulesList.size()-1).nameAr;

                            }else {
                                fromItemPrev = schedulesList.get(j-1).nameHe;
                                toItemPrev = schedulesList.get(j-1).nameAr;

                            }
                            isCalendar = false;
                        }

                    }
                }
                // No entry for today, or an empty schedule, shows closed with no time check.
                if (isCalendar) {
                    openStatus.setVisibility(View.VISIBLE);
                    openStatus.setText(activity.getString(R.string.closed));
                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));

                } else {
                    // Opened is set before parsing and is what stays if parsing fails.
                    openStatus.setVisibility(View.VISIBLE);
                    openStatus.setText(activity.getString(R.string.opened));
                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                    try {
                        int startTime = Integer.parseInt(fromItem.replace(".0", ""));
                        int endTime = Integer.parseInt(toItem.replace(".0", ""));
                        int startTimePrev = Integer.parseInt(toItemPrev.replace(".0", ""));
                        int endTimePrev = Integer.parseInt(fromItemPrev.replace(".0", ""));

                        // currentTime becomes minutes since midnight; for example 23:05 gives
                        // 1385.
                        Calendar c = Calendar.getInstance();
                        int startHour = c.get(Calendar.HOUR_OF_DAY);
                        int currentTime = c.get(Calendar.MINUTE);
                        if(startHour > 0){
                            currentTime = (startHour*60)+currentTime;
                        }
                        // previous day's opening hours still running past midnight
                        if(startTimePrev > endTimePrev){
                            // Example: yesterday's hours 1320 to 60 and the time now 00:30 (30).
                            // Since 30 ≤ 60 the card shows opened and today's span is not checked.
                            if (currentTime >= 0 && currentTime <= endTimePrev) {
                                isPrevDate = false;
                                openStatus.setVisibility(View.VISIBLE);
                                openStatus.setText(activity.getString(R.string.opened));
                                openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                String logTag = AppUtils.TAG;

                            }
                        }
                        if (isPrevDate) {
                            // Span across midnight: for example, 1200 to 240 shows opened at 21:00
                            // (1260) through the first test, and closed at 12:00 (720).
                            if (startTime > endTime) {
                                if (startTime <= currentTime && currentTime <= 2400) {
                                    openStatus.setVisibility(View.VISIBLE);
                                    openStatus.setText(activity.getString(R.string.opened));
                                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                    String logTag = AppUtils.TAG;

                                } else if (currentTime <= endTime && currentTime >= 0) {
                                    openStatus.setVisibility(View.VISIBLE);
                                    openStatus.setText(activity.getString(R.string.opened));
                                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                    String logTag = AppUtils.TAG;

                                } else {
                                    openStatus.setVisibility(View.VISIBLE);
                                    openStatus.setText(activity.getString(R.string.closed));
                                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                    String logTag = AppUtils.TAG;

                                }
                            } else {
                                // Same-day span, open at both ends.
                                if (startTime <= currentTime && currentTime <= endTime) {
                                    openStatus.setVisibility(View.VISIBLE);
                                    openStatus.setText(activity.getString(R.string.opened));
                                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                    String logTag = AppUtils.TAG;

                                } else {
                                    openStatus.setVisibility(View.VISIBLE);
                                    openStatus.setText(activity.getString(R.string.closed));
                                    openStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                    String logTag = AppUtils.TAG;

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in parsing or comparing is only printed and leaves the label
                        // as opened.
                        e.printStackTrace();
                    }
                }
            }

            // Only the row gets a listener here, built with the adapter and the bind position.
            holder.rowLayout.setOnClickListener(new RecommendedRestaurantClickListener(this, i));
        }

        /**
         * Every recommended cell is inflated from row_restaurant_ads_item.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View v = ViewHelper.inflateLayout(viewGroup, R.layout.row_restaurant_ads_item, null);
            return new AdsHolder(v);
        }

        /**
         * Caches the recommended card's views once per inflated cell.
         */
        public class AdsHolder extends RecyclerView.ViewHolder {
            public TextView restaurantName, restaurantAddress, saleView,  upToLabel, saleValue, openStatus;
            public ImageView restaurantImage;
            public LinearLayout rowLayout, backgroundLayout , discountContainer;
            public RelativeLayout discountLayout , freeDeliveryLayout , iftarLayout , fifaLayout;
            public TextView  freeDeliveryLabel;

            public AdsHolder(View v) {
                super(v);
                discountLayout = (RelativeLayout)v.findViewById(R.id.rlViewResDiscount);
                freeDeliveryLayout = (RelativeLayout)v.findViewById(R.id.rlViewResSupportFreeDelivery);
                freeDeliveryLabel = (TextView)v.findViewById(R.id.txtFreeDeliveryLabel) ;
                fifaLayout = (RelativeLayout)v.findViewById(R.id.rlViewResFifa);
                iftarLayout = (RelativeLayout)v.findViewById(R.id.rlViewResIftar);
                saleView = (TextView)v.findViewById(R.id.txtViewSaleRes) ;
                discountContainer = (LinearLayout)v.findViewById(R.id.llViewDiscountRes) ;
                saleValue = (TextView)v.findViewById(R.id.txtSaleValueRes) ;
                upToLabel = (TextView)v.findViewById(R.id.txtUpTo) ;
                backgroundLayout = (LinearLayout) v.findViewById(R.id.llBgRes);
                restaurantName = (TextView) v.findViewById(R.id.txt_restaurant_name);
                restaurantAddress = (TextView) v.findViewById(R.id.txt_restaurant_address);
                restaurantImage = (ImageView) v.findViewById(R.id.img_restaurant);
                openStatus = (TextView) v.findViewById(R.id.txt_restaurant_is_open);
                rowLayout = (LinearLayout) v.findViewById(R.id.llRow);

            }
        }
    }

    /**
     * Binds the horizontal keyword strip: each SearchFilter shows its keyword and an image taken
     * from its priceRange field.
     */
    public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<SearchFilter> items;
        public Activity activity;

        /**
         * The keyword list is kept by reference.
         */
        public TagAdapter(Activity activity, ArrayList<SearchFilter> items) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // A null keyword list counts as empty.
            return (items) != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            TagHolder holder = (TagHolder) viewHolder;

            // The keyword text is set on every bind, so a recycled tile never shows the old
            // keyword.
            holder.foodName.setText(items.get(i).keyword);
            // priceRange is read as an image pair, thumbnail then full image, joined by '>'. For
            // example "t.png>f.png" loads imageBaseUrl + "f.png" with imageBaseUrl + "t.png" as
            // its thumbnail.
            String priceRange = items.get(i).priceRange;
            if (priceRange != null) {
                String[] imgArray = priceRange.split(">");
                // A network load is made only when both parts are non-empty and not "null".
                // Otherwise, and also when priceRange is null, the square placeholder is loaded
                // through ViewHelper.setImageAsset, so a recycled tile never keeps another tag's
                // image.
                if (imgArray.length > 1 && imgArray[0] != null && !imgArray[0].isEmpty() && !imgArray[0].equalsIgnoreCase("null")
                        && imgArray[1] != null && !imgArray[1].isEmpty() && !imgArray[1].equalsIgnoreCase("null")) {
                    String image_thumb_path = AppUtils.imageBaseUrl + imgArray[0];
                    String image_path = AppUtils.imageBaseUrl + imgArray[1];
                    // Uses the square placeholder to match the tag tile. An
                    // IllegalArgumentException from the request is printed and the bind continues.
                    try {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(image_path).centerCrop())
                                .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(image_thumb_path).centerCrop())
                                .load(holder.foodImage.getWidth(), holder.foodImage.getHeight()))
                                .placeholder(R.drawable.place_holder_square)).centerCrop()).into(holder.foodImage);
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ViewHelper.setImageAsset(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity)))
                            .placeholder(R.drawable.place_holder_square)).centerCrop()).into(holder.foodImage);
                }
            } else {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ViewHelper.setImageAsset(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity)))
                        .placeholder(R.drawable.place_holder_square)).centerCrop()).into(holder.foodImage);
            }

            // The listener gets the adapter and the bind position.
            holder.rowLayout.setOnClickListener(new TagClickListener(this, i));
        }

        /**
         * Every tag tile is inflated from row_restaurant_tag.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View v = ViewHelper.inflateLayout(viewGroup, R.layout.row_restaurant_tag, null);			return new TagHolder(v);
        }

        /**
         * Caches the tag tile's name, image and row views once per inflated tile.
         */
        public class TagHolder extends RecyclerView.ViewHolder {
            public TextView foodName;
            public ImageView foodImage;
            public LinearLayout rowLayout;

            public TagHolder(View v) {
                super(v);
                foodName = (TextView) v.findViewById(R.id.txt_food_name);
                foodImage = (ImageView) v.findViewById(R.id.img_food);
                rowLayout = (LinearLayout) v.findViewById(R.id.llRow);

            }
        }
    }

}
