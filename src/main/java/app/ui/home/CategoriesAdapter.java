/*
 * Turns a list of CategoriesItem entries into home-screen rows for a RecyclerView, where each row
 * can show one of several sections: a top banner pager, a horizontal tag list, a horizontal store
 * list, a promoted banner, a suggested-store carousel, or a pair of vertical store cards.
 * onCreateViewHolder inflates one layout that holds every section and resolves all of its views
 * into a HomeBinding. onBindViewHolder then hides the top-level section containers, picks one
 * section from the item's flags and element type, and fills it. Nested lists get fresh child
 * adapters on each bind, and most clicks go to small listener objects built from the item and its
 * bind-time position. The static clickListener field is one slot shared by all instances of the
 * class.
 */
package app.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;

import app.model.api.Banner;
import app.model.api.BannerSection;
import app.model.api.CategoriesItem;
import app.model.api.ImageUrls;
import app.model.api.StoresItem;
import app.model.api.TagsItem;
import app.ui.binding.HomeBinding;
import app.util.AppUtils;

import java.util.List;

/**
 * The adapter keeps the caller's list reference, so later changes to that list must be followed by
 * a RecyclerView notify call before the rows reflect them.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Can be null, and getItemCount then reports zero rows; onBindViewHolder reads it by index
     * without a null check.
     */
    public final List<CategoriesItem> items;
    public final Activity activity;
    /**
     * Static, so assigning it from any instance replaces the listener for every CategoriesAdapter
     * in the process.
     */
    public static CategoryClickListener clickListener;

    /**
     * Passed on unchanged to MarketPagerAdapter and TagListAdapter; the other branches do not read
     * it.
     */
    public final boolean useCardStyle;
    /**
     * sectionName and sourceScreen are read only by the top-banner branch, which passes both to
     * MarketPagerAdapter.
     */
    public final String sectionName;
    public final String sourceScreen;

    /**
     * Stores the arguments as given, with no copying or validation; a null items list is allowed,
     * as getItemCount shows.
     */
    public CategoriesAdapter(Activity activity, List<CategoriesItem> items,
                             boolean useCardStyle, String sectionName, String sourceScreen) {
        this.items = items;
        this.activity = activity;
        this.useCardStyle = useCardStyle;
        this.sectionName = sectionName;
        this.sourceScreen = sourceScreen;
    }


    /**
     * viewType is ignored, so every row inflates the same layout containing all sections, and the
     * bind step decides which section is visible.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the layout's own layout params be inflated.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_restaurant_categories, parent, false);

        // The layout root must be a RelativeLayout or this cast throws. Arguments are positional,
        // so their order must match the HomeBinding constructor's parameter order exactly, and an
        // added view needs a matching parameter in the same slot.
        HomeBinding binding = new HomeBinding((RelativeLayout) view,
                requireView(view, R.id.imgBgEnumHorizontalNormal),
                requireView(view, R.id.imgCategoryTitleIcon),
                requireView(view, R.id.imgCategoryTitleIcon1),
                requireView(view, R.id.imgCategoryTitleIcon2),
                requireView(view, R.id.imgEnumHorizontalPromotedBanner),
                requireView(view, R.id.imgRestCarouseEnumSuggested),
                requireView(view, R.id.imgRestMarket1),
                requireView(view, R.id.imgRestMarket1Dummy),
                requireView(view, R.id.imgRestMarket2),
                requireView(view, R.id.imgRestMarket2Dummy),
                requireView(view, R.id.itemRoundedShadowView1),
                requireView(view, R.id.itemRoundedShadowView1Dummy),
                requireView(view, R.id.itemRoundedShadowView2),
                requireView(view, R.id.itemRoundedShadowView2Dummy),
                requireView(view, R.id.llBtnShowLess),
                requireView(view, R.id.llBtnShowMore),
                requireView(view, R.id.llDetailView1),
                requireView(view, R.id.llDetailView2),
                requireView(view, R.id.llItem1),
                requireView(view, R.id.llItem1Dummy),
                requireView(view, R.id.llItem2),
                requireView(view, R.id.llItem2Dummy),
                requireView(view, R.id.llViewEnumHorizontalPromotedBanner),
                requireView(view, R.id.llViewEnumHorizontalSponsoredWithCard),
                requireView(view, R.id.llViewEnumHorizontalTag),
                requireView(view, R.id.llViewEnumSuggested),
                requireView(view, R.id.llViewRating1),
                requireView(view, R.id.llViewRating2),
                requireView(view, R.id.llViewStores),
                requireView(view, R.id.llViewStoresEnumVertical),
                requireView(view, R.id.llViewTitleEnumHorizontalNormal),
                requireView(view, R.id.llViewTitleEnumHorizontalSponsoredWithCard),
                requireView(view, R.id.llViewTitleEnumSuggested),
                requireView(view, R.id.llViewTitleEnumVertical),
                requireView(view, R.id.llViewTxtWithHighlight),
                requireView(view, R.id.llViewTxtWithHighlight1),
                requireView(view, R.id.llViewTxtWithHighlight2),
                requireView(view, R.id.pagerEnumTopBanner),
                requireView(view, R.id.recycleViewEnumHorizontalNormal),
                requireView(view, R.id.recycleViewEnumHorizontalPromotedBanner),
                requireView(view, R.id.recycleViewEnumHorizontalSponsoredWithCard),
                requireView(view, R.id.recycleViewEnumHorizontalTag),
                requireView(view, R.id.recyclerviewCarouseEnumSuggested),
                requireView(view, R.id.rlViewCarouseEnumSuggested),
                requireView(view, R.id.rlViewEnumHorizontalNormal),
                requireView(view, R.id.rlViewEnumTopBanner),
                requireView(view, R.id.rlViewEnumVertical),
                requireView(view, R.id.rlViewStoresDummy),
                requireView(view, R.id.tabDotsEnumTopBanner),
                requireView(view, R.id.txtAddress1),
                requireView(view, R.id.txtAddress2),
                requireView(view, R.id.txtAppliedDiscount1),
                requireView(view, R.id.txtAppliedDiscount1Dummy),
                requireView(view, R.id.txtAppliedDiscount2),
                requireView(view, R.id.txtAppliedDiscount2Dummy),
                requireView(view, R.id.txtBtnViewAllEnumHorizontalNormal),
                requireView(view, R.id.txtBtnViewAllEnumHorizontalSponsoredWithCard),
                requireView(view, R.id.txtBtnViewAllEnumVertical),
                requireView(view, R.id.txtFreeDelivery1),
                requireView(view, R.id.txtFreeDelivery1Dummy),
                requireView(view, R.id.txtFreeDelivery2),
                requireView(view, R.id.txtFreeDelivery2Dummy),
                requireView(view, R.id.txtHighlightCategoryTitle),
                requireView(view, R.id.txtHighlightCategoryTitle1),
                requireView(view, R.id.txtHighlightCategoryTitle2),
                requireView(view, R.id.txtName1),
                requireView(view, R.id.txtName2),
                requireView(view, R.id.txtNew1),
                requireView(view, R.id.txtNew2),
                requireView(view, R.id.txtShowMore),
                requireView(view, R.id.txtSponsoredEnumSuggested),
                requireView(view, R.id.txtStarTotalReview1),
                requireView(view, R.id.txtStarTotalReview2),
                requireView(view, R.id.txtStarValue1),
                requireView(view, R.id.txtStarValue2),
                requireView(view, R.id.txtStoreStatus1),
                requireView(view, R.id.txtStoreStatus2),
                requireView(view, R.id.txtStoreTime1),
                requireView(view, R.id.txtStoreTime2),
                requireView(view, R.id.txtSubCarouseEnumSuggested),
                requireView(view, R.id.txtTitleCarouseEnumSuggested),
                requireView(view, R.id.txtTitleEnumHorizontalNormal),
                requireView(view, R.id.txtTitleEnumHorizontalSponsoredWithCard),
                requireView(view, R.id.txtTitleEnumHorizontalTag),
                requireView(view, R.id.txtTitleEnumSuggested),
                requireView(view, R.id.txtTitleEnumVertical),
                requireView(view, R.id.viewOpacityBg1),
                requireView(view, R.id.viewOpacityBg1Dummy),
                requireView(view, R.id.viewOpacityBg2),
                requireView(view, R.id.viewOpacityBg2Dummy));
        // Each holder owns one binding for its whole life and is reused for many items. Every bind
        // therefore has to reset any view a previous item may have changed.
        return new CategoryViewHolder(binding);

    }

    // Looks up a child view of the row layout; every view of the binding is required.
    private static <T extends View> T requireView(View root, int id) {
        // T is inferred from the HomeBinding parameter that receives the result, so a wrong view
        // type in the layout fails with a ClassCastException at the call site, not here.
        T found = root.findViewById(id);
        if (found == null) {
            // getResourceName returns the full "package:type/entry" name, so the message
            // identifies which id in the layout is absent.
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            // Throwing during creation stops a layout that does not match HomeBinding at its first
            // inflated row, before any bind code touches a null view.
            throw new NullPointerException(message);
        }
        return found;
    }

    /**
     * The lint suppression covers the Resources.getDrawable(int) calls that load placeholder
     * drawables throughout this method.
     */
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only returns CategoryViewHolder.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Listeners created below capture this position as it was at bind time; they do not look
        // it up again when clicked.
        CategoriesItem item = items.get(position);

        // Holders are recycled, so every top-level section container is hidden first and at most
        // one branch shows its own. For example, a holder that last showed a banner and is now
        // bound to a tag item has relativeFive hidden and linearFive shown. An item that matches
        // no branch, or a tag item with null tags, leaves the whole row empty.
        holder.binding.relativeFive.setVisibility(View.GONE);
        holder.binding.linearFive.setVisibility(View.GONE);
        holder.binding.relativeFour.setVisibility(View.GONE);

        holder.binding.linearThree.setVisibility(View.GONE);
        holder.binding.linearFour.setVisibility(View.GONE);
        holder.binding.linearSix.setVisibility(View.GONE);
        holder.binding.relativeSix.setVisibility(View.GONE);

        // The top-banner flag is tested before the top-tags flag and before any element type, so
        // an item with both flags shows only the banner.
        if (item.isToShowTopBanner()) {
            holder.binding.relativeFive.setVisibility(View.VISIBLE);

            // The pager height is 80% of the display width in pixels. For example, a width of 1080
            // gives 864.0, cast to 864. The layout params are changed in place and are read on the
            // next layout pass.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float screen80per = (displayMetrics.widthPixels * (0.80f));
            ((RelativeLayout.LayoutParams) holder.binding.bannerPager.getLayoutParams()).height = (int) screen80per;

            Activity act = activity;
            List<Banner> list = null;
            BannerSection bannerSection = item.getMainPageBanners();
            if (bannerSection != null && bannerSection.getBanners() != null) {
                list = bannerSection.getBanners();
                holder.binding.bannerPager.setVisibility(View.VISIBLE);
                holder.binding.tabLayout.setupWithViewPager(holder.binding.bannerPager, true);


                String bname = sectionName;
                String bsrcScreen = sourceScreen;
                boolean bCard = useCardStyle;
                // A fresh pager adapter is built on every bind, so the pager always shows this
                // item's banners, even on a recycled holder.
                MarketPagerAdapter adapter = new MarketPagerAdapter(act, list, bname, bsrcScreen, bCard);
                holder.binding.bannerPager.setAdapter(adapter);
                holder.binding.bannerPager.setCurrentItem(0);

                // With more than one banner the indicator is shown, the pager starts on the last
                // index (size 3 gives item 2), and it scrolls automatically in a cycle.
                // getInterval is in seconds and is multiplied into milliseconds with long
                // arithmetic, so 5 becomes 5000 ms.
                if (bannerSection.getBanners().size() > 1) {
                    holder.binding.tabLayout.setVisibility(View.VISIBLE);
                    holder.binding.bannerPager.setCurrentItem(bannerSection.getBanners().size() - 1);
                    holder.binding.bannerPager.startAutoScroll();
                    holder.binding.bannerPager.setInterval(bannerSection.getInterval() * 1000L);
                    holder.binding.bannerPager.setCycle(true);
                    holder.binding.bannerPager.setStopScrollWhenTouch(true);
                } else {
                    holder.binding.tabLayout.setVisibility(View.GONE);
                    holder.binding.bannerPager.setCurrentItem(0);
                    holder.binding.bannerPager.stopAutoScroll();
                    holder.binding.bannerPager.setCycle(false);
                    holder.binding.bannerPager.setStopScrollWhenTouch(false);
                }
            }
        } else if (item.isToShowTopTags()) {
            if (item.getTags() != null) {
                holder.binding.linearFive.setVisibility(View.VISIBLE);
                holder.binding.textThirtyThree.setText(item.getTags().getTitle());
                Activity act = activity;
                List<TagsItem> Items = item.getTags().getTags();
                boolean bcard = useCardStyle;
                TagListAdapter adapter = new TagListAdapter(act, Items, bcard);
                // A new horizontal LinearLayoutManager and TagListAdapter are set on each bind,
                // replacing whatever the recycled holder had.
                holder.binding.recyclerFour.setLayoutManager(new LinearLayoutManager(holder.binding.recyclerFour.getContext(), LinearLayoutManager.HORIZONTAL, false));
                holder.binding.recyclerFour.setAdapter(adapter);
                ((SimpleItemAnimator) holder.binding.recyclerFour.getItemAnimator()).setSupportsChangeAnimations(false);
                TagListAdapter.listener = DefaultCallback.INSTANCE;
            }

        } else if (item.getElementType().equalsIgnoreCase("MarketHorizontalCategory") || item.getElementType().equalsIgnoreCase("RestaurantHorizontalCategory")) {
            // Boolean.TRUE.equals treats a null isSponsored as false, so such items fall through
            // to the non-sponsored layouts.
            if (Boolean.TRUE.equals(item.getIsSponsored())) {
                holder.binding.linearFour.setVisibility(View.VISIBLE);
                // The View All button is hidden first and shown only when viewAll is TRUE, so a
                // recycled holder cannot keep the button from an earlier item.
                holder.binding.textEight.setVisibility(View.GONE);
                if (Boolean.TRUE.equals(item.getViewAll())) {
                    holder.binding.textEight.setVisibility(View.VISIBLE);
                }
                holder.binding.textThirtyTwo.setText(item.getName());
                Activity act = activity;
                List<StoresItem> list = item.getStores();
                boolean isMarket = false;
                if (item.getElementType().equalsIgnoreCase("MarketHorizontalCategory")) {
                    isMarket = true;
                }
                RestaurantAdapter adapter = new RestaurantAdapter(act, list, isMarket, false, true, null);


                // Two or fewer stores use a two-column grid, so one or two cards sit side by side
                // and fill the width. Three or more use a horizontally scrolling list. An empty
                // list also takes the grid path.
                if (item.getStores().size() <= 2) {
                    holder.binding.recyclerThree.setLayoutManager(new GridLayoutManager(activity, 2));
                } else {
                    holder.binding.recyclerThree.setLayoutManager(new LinearLayoutManager(holder.binding.recyclerThree.getContext(), LinearLayoutManager.HORIZONTAL, false));
                }

                holder.binding.recyclerThree.setAdapter(adapter);


                // This row's own adapter takes the listener, so its stores report this row, as for
                // BannerAdapter and MarketAdapter below. The TagListAdapter listener above is
                // assigned through the class name; it is one stateless callback for every row.
                adapter.listener = new VerticalCategoryItem(this, item, position);

                // BannerClick receives the item and bind-time position; the button is wired even
                // when it is hidden.
                holder.binding.textEight.setOnClickListener(new BannerClick(item, position));


            } else {
                // A non-sponsored item takes the top-image layout only when the top image has a
                // non-empty server image. Otherwise it falls back to the tile layout with its own
                // title and View All button.
                if (item.getTopImage() != null && item.getTopImage().getServerImage() != null && !item.getTopImage().getServerImage().isEmpty()) {

                    holder.binding.linearThree.setVisibility(View.VISIBLE);
                    // The store strip starts hidden and is shown only once stores are bound below,
                    // so an item with no stores cannot display a recycled holder's old stores.
                    holder.binding.recyclerTwo.setVisibility(View.GONE);


                    holder.binding.notificationImage.setVisibility(View.VISIBLE);

                    AppUtils.loadImageFallback(activity, item.getTopImage().getServerImage(), item.getTopImage().getSmallServerImage(), holder.binding.notificationImage, activity.getResources().getDrawable(R.drawable.place_holder_horizontal), false, false,
                            item.getTopImage().getBlurhashImage());

                    // White is set first, then replaced by the item's color when it parses.
                    // Color.parseColor accepts forms like "#FF5722" after trimming. A three-digit
                    // value such as "#fff" throws, is logged as non-fatal with the element type,
                    // and leaves the row white.
                    holder.binding.linearThree.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    if (item.getBackgroundColor() != null && !item.getBackgroundColor().isEmpty()) {
                        try {
                            holder.binding.linearThree.setBackgroundColor(Color.parseColor(item.getBackgroundColor().trim()));
                        } catch (Exception e) {
                            app.util.AppUtils.logNonFatal("CategoriesAdapter " + item.getElementType(), e);
                        }
                    }


                    if (item.getStores() != null && !item.getStores().isEmpty()) {
                        Activity act = activity;
                        List<StoresItem> list = item.getStores();
                        boolean isMarket = false;
                        if (item.getElementType().equalsIgnoreCase("MarketHorizontalCategory")) {
                            isMarket = true;

                        }
                        // topImageType is passed through as a possibly null Integer; this adapter
                        // does not interpret it.
                        Integer topImageType = item.getTopImageType();
                        BannerAdapter adapter = new BannerAdapter(act, list, isMarket, true, false, topImageType);
                        holder.binding.recyclerTwo.setLayoutManager(new LinearLayoutManager(holder.binding.recyclerTwo.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        holder.binding.recyclerTwo.setAdapter(adapter);
                        holder.binding.recyclerTwo.setVisibility(View.VISIBLE);


                        // BannerItem receives this adapter, the item and the position, so events
                        // from the inner list can be tied back to this row.
                        adapter.listener = new BannerItem(this, item, position);

                    }


                    app.util.AppUtils.attachTouchListener(holder.binding.notificationImage);
                    // TypeBasedClick handles taps on the top image, with the item and its
                    // bind-time position.
                    holder.binding.notificationImage.setOnClickListener(new TypeBasedClick(item, position));

                } else {
                    // Tile layout: white background by default, and View All shown only when
                    // viewAll is TRUE, reset as in the sponsored branch.
                    holder.binding.relativeFour.setVisibility(View.VISIBLE);
                    holder.binding.relativeFour.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    holder.binding.textSeven.setVisibility(View.GONE);
                    if (Boolean.TRUE.equals(item.getViewAll())) {
                        holder.binding.textSeven.setVisibility(View.VISIBLE);
                    }
                    holder.binding.textThirtyOne.setText(item.getName());
                    Activity act = activity;
                    List<StoresItem> list = item.getStores();
                    boolean isMarket = false;
                    if (item.getElementType().equalsIgnoreCase("MarketHorizontalCategory")) {
                        isMarket = true;
                    }
                    MarketAdapter adapter = new MarketAdapter(act, list, isMarket, false, false, null);
                    holder.binding.recyclerOne.setLayoutManager(new LinearLayoutManager(holder.binding.recyclerOne.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    holder.binding.recyclerOne.setAdapter(adapter);
                    // TileItem gets the same adapter, item and position triple as the other
                    // inner-list listeners.
                    adapter.listener = new TileItem(this, item, position);

                    // The background image view is hidden unless the item has a background image
                    // with a server image. The later branches then fall back to a background
                    // color, or clear the view.
                    holder.binding.logoImage.setVisibility(View.GONE);
                    if (item.getBackgroundImage() != null && item.getBackgroundImage().getServerImage() != null) {
                        holder.binding.logoImage.setVisibility(View.VISIBLE);

                        AppUtils.loadImage(activity, item.getBackgroundImage().getServerImage(), item.getBackgroundImage().getSmallServerImage(), holder.binding.logoImage,
                                activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, false,
                                item.getBackgroundImage().getBlurhashImage(), true);
                        // Registered on the tile container's ViewTreeObserver, the holder-aware
                        // listener runs just before the container is next drawn, when its size has
                        // been measured.
                        holder.binding.relativeFour.getViewTreeObserver()
                                .addOnPreDrawListener(new PreDrawHeightListener(holder));

                    } else if (item.getBackgroundColor() != null && !item.getBackgroundColor().isEmpty()) {
                        try {
                            holder.binding.relativeFour.setBackgroundColor(Color.parseColor(item.getBackgroundColor().trim()));
                        } catch (Exception e) {
                            app.util.AppUtils.logNonFatal("CategoriesAdapter " + item.getElementType(), e);
                        }
                    } else {
                        // Glide's clear cancels any pending load into this view and releases its
                        // image, so a recycled holder does not later receive a picture requested
                        // for a previous item.
                        Glide.with(holder.binding.logoImage).clear(holder.binding.logoImage);
                    }

                    holder.binding.textSeven.setOnClickListener(new HorizontalCategoryAltClick(item, position));

                }
            }

        } else if (item.getElementType().equalsIgnoreCase("RestaurantPromotedBanner") || item.getElementType().equalsIgnoreCase("MarketPromotedBanner") || item.getElementType().equalsIgnoreCase("GeneralPromotedBanner")) {
            holder.binding.linearThree.setVisibility(View.VISIBLE);
            holder.binding.recyclerTwo.setVisibility(View.GONE);

            // The placeholder is set before any load, so an item with no image shows the
            // placeholder and not a recycled holder's picture.
            holder.binding.notificationImage.setImageResource(R.drawable.icon_home_place_holder_square);
            if (item.getImage() != null) {
                AppUtils.loadImage(activity, item.getImage().getServerImage(), item.getImage().getSmallServerImage(), holder.binding.notificationImage,
                        activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, false,
                        item.getImage().getBlurhashImage(), true);
            }

            app.util.AppUtils.attachTouchListener(holder.binding.notificationImage);
            // HorizontalCategoryClick is built from the item and position; a tap goes to it
            // whether or not an image loaded.
            holder.binding.notificationImage.setOnClickListener(new HorizontalCategoryClick(item, position));

        } else if (item.getElementType().equalsIgnoreCase("SuggestedRestaurantsCategory") || item.getElementType().equalsIgnoreCase("SuggestedMarketsCategory")) {

            // The section is made visible, then its title row and store card are hidden and
            // re-shown only by the flags below. An item with neither flag shows an empty section.
            holder.binding.linearSix.setVisibility(View.VISIBLE);
            holder.binding.linearEleven.setVisibility(View.GONE);
            holder.binding.relativeThree.setVisibility(View.GONE);

            // One params object serves both cases. The top margin is 12 dp, converted by dpToPx,
            // when the title is shown, and zero when only the store card is shown. Re-applying the
            // same object in the store step keeps the 12 dp margin set for the title.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            boolean bSectionTitle = false;
            if (item.isToShowTitleSuggestedStore()) {
                bSectionTitle = true;
                rlParams.setMargins(0, (int) app.util.AppUtils.dpToPx(12), 0, 0);
                holder.binding.linearSix.setLayoutParams(rlParams);
                holder.binding.linearEleven.setVisibility(View.VISIBLE);
                holder.binding.textThirtyFour.setText(item.getName());
            }

            if (item.isToShowSuggestedStore() && item.getStore() != null) {

                if (!bSectionTitle) {
                    rlParams.setMargins(0, 0, 0, 0);
                }
                holder.binding.linearSix.setLayoutParams(rlParams);

                holder.binding.relativeThree.setVisibility(View.VISIBLE);
                holder.binding.textThirty.setText(item.getStore().getTitle());
                holder.binding.textTwentyNine.setText(item.getStore().getSubTitle());


                if (item.getStore().getBackgroundImage() != null) {
                    AppUtils.loadImage(activity, item.getStore().getBackgroundImage().getServerImage(), item.getStore().getBackgroundImage().getSmallServerImage(), holder.binding.filterImageOne,
                            activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true,
                            item.getStore().getBackgroundImage().getBlurhashImage(), true);
                }

                // The carousel adapter is replaced only when foreground images exist. The list
                // must be non-null here, because isEmpty is called on it directly.
                if (!item.getStore().getForegroundImage().isEmpty()) {
                    Activity act = activity;
                    List<ImageUrls> Items = item.getStore().getForegroundImage();

                    RestaurantMealAdapter adapter = new RestaurantMealAdapter(act, Items);
                    holder.binding.carouselList.setAdapter(adapter);
                    holder.binding.carouselList.setAlpha(true);
                    holder.binding.carouselList.setFlat(false);
                    holder.binding.carouselList.set3DItem(false);
                    holder.binding.carouselList.setInfinite(true);
                }


                app.util.AppUtils.attachTouchListener(holder.binding.filterImageOne);
                // SuggestedMarketClick is tied to the background image, the largest tappable area
                // of the suggested card.
                holder.binding.filterImageOne.setOnClickListener(new SuggestedMarketClick(item, position));

            }

        } else if (item.getElementType().equalsIgnoreCase("RestaurantVerticalCategory") || item.getElementType().equalsIgnoreCase("MarketVerticalCategory")) {
            // Only the market type sets this flag, which is passed to ShowMoreClick so the
            // show-more action knows the category kind.
            boolean isMarketCategory = false;
            if (item.getElementType().equalsIgnoreCase("MarketVerticalCategory")) {
                isMarketCategory = true;
            }

            holder.binding.relativeSix.setVisibility(View.VISIBLE);
            holder.binding.textNine.setVisibility(View.GONE);
            if (Boolean.TRUE.equals(item.getViewAll())) {
                holder.binding.textNine.setVisibility(View.VISIBLE);
            }


            // The title row, the store pair container and the show-less button are all hidden
            // first, then re-shown by the flags below.
            holder.binding.linearTwelve.setVisibility(View.GONE);
            holder.binding.linearTen.setVisibility(View.GONE);
            holder.binding.linearOne.setVisibility(View.GONE);


            holder.binding.linearThirteen.setVisibility(View.GONE);
            if (item.isToShowTitleVerticalStore()) {
                holder.binding.linearTwelve.setVisibility(View.VISIBLE);
                holder.binding.textThirtyFive.setText(item.getName());

                if (item.getTitle() != null) {

                    holder.binding.textFourteen.setVisibility(View.GONE);
                    holder.binding.searchImage.setVisibility(View.GONE);

                    // The subtitle appears only for non-empty text. Its font is chosen by
                    // comparing AppUtils.getLanguage with the language_arebic string resource,
                    // ignoring case: a match uses source_sans_pro_bold, anything else
                    // roboto_medium.
                    if (item.getTitle().getText() != null && !item.getTitle().getText().isEmpty()) {
                        holder.binding.linearThirteen.setVisibility(View.VISIBLE);
                        holder.binding.textFourteen.setVisibility(View.VISIBLE);

                        if (AppUtils.getLanguage(activity).equalsIgnoreCase(activity.getString(R.string.language_arebic))) {
                            holder.binding.textFourteen.setTypeface(ResourcesCompat.getFont(activity, R.font.source_sans_pro_bold));
                        } else {
                            holder.binding.textFourteen.setTypeface(ResourcesCompat.getFont(activity, R.font.roboto_medium));
                        }

                        holder.binding.textFourteen.setText(item.getTitle().getText());
                    }


                    // Integer.valueOf(1).equals is false for a null type, so the icon is shown
                    // only for a type of exactly 1.
                    if (Integer.valueOf(1).equals(item.getTitle().getType())) {
                        holder.binding.searchImage.setVisibility(View.VISIBLE);
                        holder.binding.searchImage.setImageResource(R.drawable.ic_pickup_human);
                    }
                }
            }

            if (item.isToShowVerticalStore() && item.getPairOfStore() != null) {
                holder.binding.linearTen.setVisibility(View.VISIBLE);
                // Both card containers and all four cards are hidden here. Each later path then
                // shows only the cards whose stores are present, so a pair with one store shows
                // one card.
                holder.binding.linearNine.setVisibility(View.GONE);
                holder.binding.shadowCardOne.setVisibility(View.GONE);
                holder.binding.shadowCardThree.setVisibility(View.GONE);

                holder.binding.relativeSeven.setVisibility(View.GONE);

                holder.binding.shadowCardTwo.setVisibility(View.GONE);
                holder.binding.shadowCardFour.setVisibility(View.GONE);

                // The rows give the dummy pair (relativeSeven) priority when show-more and
                // viewHideOrShow are both true; otherwise the real pair is shown unless isViewHide
                // is true, in which case neither pair appears.
                if (item.isShowMoreButton() && item.isViewHideOrShow()) {

                    if (item.getPairOfStoreDummy() != null) {
                        holder.binding.relativeSeven.setVisibility(View.VISIBLE);

                        if (item.getPairOfStoreDummy().first != null) {
                            holder.binding.shadowCardTwo.setVisibility(View.VISIBLE);
                            StoresItem first = item.getPairOfStoreDummy().first;

                            // Each store's icon must be non-null, as it is read without a check.
                            // Dummy cards bind only image and summary info, and get no click
                            // listener.
                            AppUtils.loadImage(activity, first.getIcon().getServerImage2(), first.getIcon().getSmallServerImage(), holder.binding.filterImageThree, activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, first.getIcon().getBlurhashImage(), true);

                            app.util.AppUtils.bindRestaurantInfo(activity, first, holder.binding.textEleven, holder.binding.textFour, null, null, null, null, holder.binding.dividerTwo);

                        }
                        if (item.getPairOfStoreDummy().second != null) {
                            holder.binding.shadowCardFour.setVisibility(View.VISIBLE);
                            StoresItem second = item.getPairOfStoreDummy().second;
                            AppUtils.loadImage(activity, second.getIcon().getServerImage2(), second.getIcon().getSmallServerImage(), holder.binding.filterImageFive, activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, second.getIcon().getBlurhashImage(), true);

                            app.util.AppUtils.bindRestaurantInfo(activity, second, holder.binding.textThirteen, holder.binding.textSix, null, null, null, null, holder.binding.dividerFour);
                        }

                    }
                } else if (!item.isViewHide()) {
                    holder.binding.linearNine.setVisibility(View.VISIBLE);
                    // Horizontal padding is 10 dp and top padding 4 dp. Bottom padding is 0, or 8
                    // dp when isToApplyBottomMargin. The base padding is applied every time so a
                    // recycled holder loses an earlier 8 dp bottom.
                    holder.binding.linearNine.setPadding((int) app.util.AppUtils.dpToPx(10), (int) app.util.AppUtils.dpToPx(4), (int) app.util.AppUtils.dpToPx(10), 0);

                    if (item.isToApplyBottomMargin()) {
                        holder.binding.linearNine.setPadding((int) app.util.AppUtils.dpToPx(10), (int) app.util.AppUtils.dpToPx(4), (int) app.util.AppUtils.dpToPx(10), (int) app.util.AppUtils.dpToPx(8));
                    }

                    if (item.getPairOfStore().first != null) {
                        holder.binding.shadowCardOne.setVisibility(View.VISIBLE);
                        StoresItem first = item.getPairOfStore().first;

                        AppUtils.loadImage(activity, first.getIcon().getServerImage2(), first.getIcon().getSmallServerImage(), holder.binding.filterImageTwo,
                                activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, first.getIcon().getBlurhashImage(), true);

                        holder.binding.textSeventeen.setText(first.getName());

                        // INVISIBLE keeps the view's space in the layout, so the card's height
                        // does not change when a store has no address.
                        holder.binding.textOne.setVisibility(View.INVISIBLE);
                        if (first.getAddress() != null && !first.getAddress().isEmpty()) {
                            holder.binding.textOne.setVisibility(View.VISIBLE);
                            holder.binding.textOne.setText(first.getAddress());
                        }

                        holder.binding.textNineteen.setVisibility(View.INVISIBLE);
                        holder.binding.linearSeven.setVisibility(View.INVISIBLE);
                        holder.binding.textTwentyOne.setVisibility(View.GONE);
                        // Only one badge is shown, checked in this order: a new store shows the
                        // new label; otherwise a non-null rating shows the rating row; otherwise
                        // "no rating yet" in the regular font. For value 4.5 and count 120 the row
                        // reads "4.5" and "(120)". A value of 0 hides the number but still shows a
                        // non-null count.
                        if (Boolean.TRUE.equals(first.getIsNew())) {
                            holder.binding.textNineteen.setVisibility(View.VISIBLE);
                        } else if (first.getRating() != null) {
                            holder.binding.linearSeven.setVisibility(View.VISIBLE);

                            holder.binding.textTwentyThree.setVisibility(View.GONE);
                            if (first.getRating().getRatingValue() != null && first.getRating().getRatingValue() > 0) {

                                holder.binding.textTwentyThree.setVisibility(View.VISIBLE);
                                holder.binding.textTwentyThree.setText(String.valueOf(first.getRating().getRatingValue()));
                                holder.binding.textTwentyThree.setTypeface(ResourcesCompat.getFont(activity, R.font.source_sans_pro_bold));

                            }
                            if (first.getRating().getRatingCount() != null) {
                                holder.binding.textTwentyOne.setVisibility(View.VISIBLE);
                                holder.binding.textTwentyOne.setText(String.format("(%s)", first.getRating().getRatingCount()));
                            }
                        } else {
                            holder.binding.linearSeven.setVisibility(View.VISIBLE);

                            holder.binding.textTwentyThree.setVisibility(View.VISIBLE);
                            holder.binding.textTwentyThree.setText(activity.getString(R.string.no_rating_yet));
                            holder.binding.textTwentyThree.setTypeface(ResourcesCompat.getFont(activity, R.font.source_sans_pro));
                        }

                        // bindRestaurantInfo fills the first card's info views; nulls appear only
                        // on the dummy cards, which lack these views.
                        app.util.AppUtils.bindRestaurantInfo(activity, first, holder.binding.textTen, holder.binding.textThree, holder.binding.linearFourteen, holder.binding.textFifteen, holder.binding.textTwentyFive, holder.binding.textTwentySeven, holder.binding.dividerOne);

                        app.util.AppUtils.attachTouchListener(holder.binding.relativeOne);
                        // The first card uses MarketTileAltClick and the second uses
                        // MarketTileClick; each is given its own store, the row item and the
                        // position.
                        holder.binding.relativeOne.setOnClickListener(new MarketTileAltClick(first, item, position));
                    }

                    if (item.getPairOfStore().second != null) {
                        holder.binding.shadowCardThree.setVisibility(View.VISIBLE);
                        StoresItem second = item.getPairOfStore().second;

                        AppUtils.loadImage(activity, second.getIcon().getServerImage2(), second.getIcon().getSmallServerImage(), holder.binding.filterImageFour,
                                activity.getResources().getDrawable(R.drawable.icon_home_place_holder_square), false, true, second.getIcon().getBlurhashImage(), true);

                        holder.binding.textEighteen.setText(second.getName());

                        holder.binding.textTwo.setVisibility(View.INVISIBLE);
                        if (second.getAddress() != null && !second.getAddress().isEmpty()) {
                            holder.binding.textTwo.setVisibility(View.VISIBLE);
                            holder.binding.textTwo.setText(second.getAddress());
                        }

                        // The second card repeats the first card's badge rules with its own views,
                        // so a change to one should be mirrored in the other.
                        holder.binding.textTwenty.setVisibility(View.INVISIBLE);
                        holder.binding.linearEight.setVisibility(View.INVISIBLE);
                        holder.binding.textTwentyTwo.setVisibility(View.GONE);
                        if (Boolean.TRUE.equals(second.getIsNew())) {
                            holder.binding.textTwenty.setVisibility(View.VISIBLE);
                        } else if (second.getRating() != null) {
                            holder.binding.linearEight.setVisibility(View.VISIBLE);


                            holder.binding.textTwentyFour.setVisibility(View.GONE);
                            if (second.getRating().getRatingValue() != null && second.getRating().getRatingValue() > 0) {

                                holder.binding.textTwentyFour.setVisibility(View.VISIBLE);
                                holder.binding.textTwentyFour.setText(String.valueOf(second.getRating().getRatingValue()));
                                holder.binding.textTwentyFour.setTypeface(ResourcesCompat.getFont(activity, R.font.source_sans_pro_bold));

                            }
                            if (second.getRating().getRatingCount() != null) {
                                holder.binding.textTwentyTwo.setVisibility(View.VISIBLE);
                                holder.binding.textTwentyTwo.setText(String.format("(%s)", second.getRating().getRatingCount()));
                            }
                        } else {
                            holder.binding.linearEight.setVisibility(View.VISIBLE);

                            holder.binding.textTwentyFour.setVisibility(View.VISIBLE);
                            holder.binding.textTwentyFour.setText(activity.getString(R.string.no_rating_yet));
                            holder.binding.textTwentyFour.setTypeface(ResourcesCompat.getFont(activity, R.font.source_sans_pro));
                        }

                        app.util.AppUtils.bindRestaurantInfo(activity, second, holder.binding.textTwelve, holder.binding.textFive, holder.binding.linearFifteen, holder.binding.textSixteen, holder.binding.textTwentySix, holder.binding.textTwentyEight, holder.binding.dividerThree);

                        app.util.AppUtils.attachTouchListener(holder.binding.relativeTwo);
                        holder.binding.relativeTwo.setOnClickListener(new MarketTileClick(second, item, position));
                    }
                }
            }


            // The show-less button appears only when both flags are set; it was hidden at the top
            // of this branch.
            if (item.isToVisibleShowLessButton() && item.isShowLessButton()) {
                holder.binding.linearOne.setVisibility(View.VISIBLE);
            }

            // Show-more and show-less handlers are attached on every bind, whether or not their
            // views are visible. Each receives this adapter, so its action can work on the
            // adapter's own items.
            app.util.AppUtils.attachTouchListener(holder.binding.linearTwo);
            holder.binding.linearTwo.setOnClickListener(new ShowMoreClick(this, isMarketCategory, item, position));
            app.util.AppUtils.attachTouchListener(holder.binding.linearOne);
            holder.binding.linearOne.setOnClickListener(new ToggleSelectionClick(this, item));

            // VerticalCategoryClick serves the View All text, which is visible only when viewAll
            // is TRUE.
            holder.binding.textNine.setOnClickListener(new VerticalCategoryClick(item, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    /**
     * The five callbacks carry positions, ids and a business type. The two boolean flags (isNew,
     * isRestaurant) let a single receiver handle restaurants and markets.
     */
    public interface CategoryClickListener {
        void onStoreClick(int position, String id, int businessType, boolean isNew, String shopImage);

        void onProductClick(StoresItem product, boolean isRestaurant, int businessType, String id, int categoryPosition);

        void onViewAllClick(String title, Integer catId, int businessType, boolean isRestaurant);

        void onPromoBannerClick(int position, boolean isRestaurant);

        void onItemClick(int position, String id, int businessType);
    }


    /**
     * The holder only keeps the binding and hands its root to RecyclerView as the item view; all
     * state lives in the bound views.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final HomeBinding binding;

        public CategoryViewHolder(HomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
