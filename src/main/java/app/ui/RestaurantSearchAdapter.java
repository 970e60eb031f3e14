/*
 * Backs a RecyclerView of search results in which each entry is drawn either as a restaurant card
 * or as a single food item, chosen per row by the entry's restaurantId. Binding reads
 * RestaurantInfo fields into a RowHolder, loads images with Glide, and sets an open or closed
 * label, either from a fixed status code or from the day's hours through showOpenStatus.
 * showAddCartDialog builds the add-to-cart dialog for one entry, clears the selection flags of the
 * deal's meals and hands paging through meal groups to bindDealItem. currentPosition and
 * groupCount are adapter-wide state shared by bindDealItem, bindMealGroup and the dialog
 * listeners, so the dialog resets them each time it opens. validateAddons walks each meal's addon
 * groups in order, using the addonIndex stored on the meal.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentHome;

import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.model.FoodGroup;
import app.model.CategoryGroup;
import app.model.ScreenState;
import app.category.model.LocalizedCategory;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder to RowHolder. That
 * cast holds because onCreateViewHolder only ever returns a RowHolder.
 */
public class RestaurantSearchAdapter extends RecyclerView.Adapter {
    /**
     * Returned by getListener; its interface declares no methods.
     */
    public ItemActionListener listener;
    /**
     * Before a new addCartDialog is created, both dealDialog and addCartDialog are dismissed if
     * they are showing, so an older dialog is not left on screen after the field is reassigned.
     */
    public Dialog dealDialog, addCartDialog;
    /**
     * Recreated in bindDealItem for the meal group being shown. validateAddons calls
     * notifyItemChanged on it with a meal's index in that group, so its rows must line up with
     * CategoryGroup.groups.
     */
    public SelectionAdapter groupAdapter;
    public Dialog extraDialog;
    /**
     * currentPosition is the zero-based meal or addon group on screen; groupCount is the last
     * valid index (size minus one), not the size. With three groups, groupCount is 2 and the page
     * label reads currentPosition + 1 over groupCount + 1.
     */
    public int currentPosition = 0, groupCount = 0;
    public Activity activity;
    /**
     * Assigned by reference in the constructor, not copied; getItemCount reads its size and every
     * bind indexes into it by position.
     */
    public ArrayList<RestaurantInfo> restaurants;
    public FragmentHome fragment;
    public CartDatabase cartDatabase;

    /**
     * Accepts the list as a raw ArrayList without checking element types, and opens one
     * CartDatabase for the adapter; showAddCartDialog opens a separate one for each dialog.
     */
    public RestaurantSearchAdapter(Activity activity, ArrayList a, FragmentHome fragment) {
        this.activity = activity;
        this.restaurants = a;
        this.fragment = fragment;
        cartDatabase = new CartDatabase(this.activity);
    }

    /**
     * Static accessor that takes the adapter as an argument and returns its activity;
     * getCartDatabase and getListener follow the same form.
     */
    public static Activity getActivity(RestaurantSearchAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Copies the addon-group limits and titles of slots 0 through 8 into jsonObject. Each slot
     * writes six keys: max, min, the base title, and the _AR, _EN and _HE titles, for 54 keys in
     * all. JSONObject.put overwrites keys already present. Any JSONException is rethrown as an
     * unchecked RuntimeException, so a failure partway leaves the keys written up to that point in
     * the object.
     */
    public static void putAddonGroups(RestaurantSearchAdapter adapter, JSONObject jsonObject, RestaurantInfo addon) {
        try {
            jsonObject.put("addons_MaxGroup0", addon.maxGroup0);
            jsonObject.put("addons_MinGroup0", addon.minGroup0);
            jsonObject.put("addons_TitleGroup0", addon.titleGroup0);
            jsonObject.put("addons_TitleGroup0_AR", addon.titleGroup0Ar);
            jsonObject.put("addons_TitleGroup0_EN", addon.titleGroup0En);
            jsonObject.put("addons_TitleGroup0_HE", addon.titleGroup0He);
            jsonObject.put("addons_MaxGroup1", addon.maxGroup1);
            jsonObject.put("addons_MinGroup1", addon.minGroup1);
            jsonObject.put("addons_TitleGroup1", addon.titleGroup1);
            jsonObject.put("addons_TitleGroup1_AR", addon.titleGroup1Ar);
            jsonObject.put("addons_TitleGroup1_EN", addon.titleGroup1En);
            jsonObject.put("addons_TitleGroup1_HE", addon.titleGroup1He);
            jsonObject.put("addons_MaxGroup2", addon.maxGroup2);
            jsonObject.put("addons_MinGroup2", addon.minGroup2);
            jsonObject.put("addons_TitleGroup2", addon.titleGroup2);
            jsonObject.put("addons_TitleGroup2_AR", addon.titleGroup2Ar);
            jsonObject.put("addons_TitleGroup2_EN", addon.titleGroup2En);
            jsonObject.put("addons_TitleGroup2_HE", addon.titleGroup2He);
            jsonObject.put("addons_MaxGroup3", addon.maxGroup3);
            jsonObject.put("addons_MinGroup3", addon.minGroup3);
            jsonObject.put("addons_TitleGroup3", addon.titleGroup3);
            jsonObject.put("addons_TitleGroup3_AR", addon.titleGroup3Ar);
            jsonObject.put("addons_TitleGroup3_EN", addon.titleGroup3En);
            jsonObject.put("addons_TitleGroup3_HE", addon.titleGroup3He);
            jsonObject.put("addons_MaxGroup4", addon.maxGroup4);
            jsonObject.put("addons_MinGroup4", addon.minGroup4);
            jsonObject.put("addons_TitleGroup4", addon.titleGroup4);
            jsonObject.put("addons_TitleGroup4_AR", addon.titleGroup4Ar);
            jsonObject.put("addons_TitleGroup4_EN", addon.titleGroup4En);
            jsonObject.put("addons_TitleGroup4_HE", addon.titleGroup4He);
            jsonObject.put("addons_MaxGroup5", addon.maxGroup5);
            jsonObject.put("addons_MinGroup5", addon.minGroup5);
            jsonObject.put("addons_TitleGroup5", addon.titleGroup5);
            jsonObject.put("addons_TitleGroup5_AR", addon.titleGroup5Ar);
            jsonObject.put("addons_TitleGroup5_EN", addon.titleGroup5En);
            jsonObject.put("addons_TitleGroup5_HE", addon.titleGroup5He);
            jsonObject.put("addons_MaxGroup6", addon.maxGroup6);
            jsonObject.put("addons_MinGroup6", addon.minGroup6);
            jsonObject.put("addons_TitleGroup6", addon.titleGroup6);
            jsonObject.put("addons_TitleGroup6_AR", addon.titleGroup6Ar);
            jsonObject.put("addons_TitleGroup6_EN", addon.titleGroup6En);
            jsonObject.put("addons_TitleGroup6_HE", addon.titleGroup6He);
            jsonObject.put("addons_MaxGroup7", addon.maxGroup7);
            jsonObject.put("addons_MinGroup7", addon.minGroup7);
            jsonObject.put("addons_TitleGroup7", addon.titleGroup7);
            jsonObject.put("addons_TitleGroup7_AR", addon.titleGroup7Ar);
            jsonObject.put("addons_TitleGroup7_EN", addon.titleGroup7En);
            jsonObject.put("addons_TitleGroup7_HE", addon.titleGroup7He);
            jsonObject.put("addons_MaxGroup8", addon.maxGroup8);
            jsonObject.put("addons_MinGroup8", addon.minGroup8);
            jsonObject.put("addons_TitleGroup8", addon.titleGroup8);
            jsonObject.put("addons_TitleGroup8_AR", addon.titleGroup8Ar);
            jsonObject.put("addons_TitleGroup8_EN", addon.titleGroup8En);
            jsonObject.put("addons_TitleGroup8_HE", addon.titleGroup8He);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static CartDatabase getCartDatabase(RestaurantSearchAdapter adapter) {
        return adapter.cartDatabase;
    }

    public static ItemActionListener getListener(RestaurantSearchAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Every row inflates the same layout whatever viewType is. onBindViewHolder then hides
        // either the restaurant or the food sub-row, so a recycled holder can serve both kinds.
        v = ViewHelper.inflateLayout(parent, R.layout.row_restaurant_sub_rest_search_item, null);
        return new RowHolder(v);
    }

    /**
     * Binds one entry: the restaurant case is chosen when restaurantId equals "Restaurants" in any
     * letter case, and anything else is drawn as a food item. Because holders are recycled, each
     * optional view is first hidden or reset and then shown only when its flag is set. Dropping a
     * reset would let a row keep a badge, color or image from the entry it showed before. The
     * click listeners capture pos as it is at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        final RowHolder rowHolder = ((RowHolder) holder);
        // Shared by both branches; it stays empty when no cuisine JSON entry supplies an image.
        String imageUrl = "";
        if (restaurants.get(pos).restaurantId.equalsIgnoreCase("Restaurants")) {
            rowHolder.restRow.setVisibility(View.VISIBLE);
            rowHolder.foodRow.setVisibility(View.GONE);
            // Both badges are hidden first so a recycled holder starts clear. A non-blank
            // description then shows the free-delivery badge with that text, and booked shows
            // fifaRestBadge.
            rowHolder.fifaRestBadge.setVisibility(View.GONE);
            rowHolder.freeDeliveryBadge.setVisibility(View.GONE);
            if (!AppUtils.isBlank(restaurants.get(pos).description)) {
                rowHolder.freeDeliveryBadge.setVisibility(View.VISIBLE);
                rowHolder.freeDeliveryLabel.setText(restaurants.get(pos).description);
            }
            if (restaurants.get(pos).booked) {
                rowHolder.fifaRestBadge.setVisibility(View.VISIBLE);
            }
            rowHolder.iftarRestBadge.setVisibility(View.GONE);
            if (restaurants.get(pos).delivers) {
                rowHolder.iftarRestBadge.setVisibility(View.VISIBLE);
            }
            // For a favorite, AppUtils.applySaleLabels fills the sale views from sortIndex and
            // cartCount, with trailing flags true and false. The food branch instead passes 0 and
            // discountValue, with false and false.
            if (restaurants.get(pos).favorite) {
                rowHolder.restDiscount.setVisibility(View.VISIBLE);
                AppUtils.applySaleLabels(activity, restaurants.get(pos).sortIndex, restaurants.get(pos).cartCount, rowHolder.restSaleText,
                        rowHolder.restDiscountBox, rowHolder.restSaleValue, rowHolder.restUpTo,
                        true, false);
            } else {
                rowHolder.restDiscount.setVisibility(View.GONE);
            }
            rowHolder.restName.setText(restaurants.get(pos).name);
            // A city that is null, or the literal text "null" in any case, shows as empty rather
            // than as that word.
            if (restaurants.get(pos).city != null && !restaurants.get(pos).city.equalsIgnoreCase("null")) {
                rowHolder.restAddress.setText(restaurants.get(pos).city);
            } else {
                rowHolder.restAddress.setText("");
            }
            rowHolder.restPhone.setText(restaurants.get(pos).area);
            // deliveryPrice is formatted with the shared currency from the image field, and
            // restPhone shows the area field, exactly as they are stored on RestaurantInfo.
            String itemPrice = AppUtils.formatPrice(activity, AppUtils.currency, restaurants.get(pos).image);
            rowHolder.deliveryPrice.setText(itemPrice);
            // A new PreDrawSizingListener, built from this adapter, the holder and pos, is added
            // to the image's view tree on every bind.
            rowHolder.restImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizingListener(this, rowHolder, pos));
            // The placeholder is loaded first so the image view never keeps a previous row's
            // picture. It is replaced below only when cuisine parses to a non-empty array and the
            // device is online.
            Glide.with(activity).load(R.drawable.place_holder_horizontal).centerCrop().into(rowHolder.restImage);
            // cuisine holds a JSON array of image entries and is skipped when it is null, empty or
            // "null". Each key goes through AppUtils.resolveJsonKey before lookup. Every entry
            // whose priority is "1" overwrites imageUrl, so when several entries have that
            // priority the last one wins. The URL is always imageBaseUrl followed by the entry's
            // serverImageUrl.
            if (restaurants.get(pos).cuisine != null && !restaurants.get(pos).cuisine.equalsIgnoreCase("") && !restaurants.get(pos).cuisine.equalsIgnoreCase("null")) {
                try {
                    JSONArray jsonArray = new JSONArray(restaurants.get(pos).cuisine);
                    boolean priority = false;
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getString(AppUtils.resolveJsonKey(jsonObject, "priority")).equalsIgnoreCase("1")) {
                                imageUrl = AppUtils.imageBaseUrl + jsonObject.getString(AppUtils.resolveJsonKey(jsonObject, "serverImageUrl"));
                                priority = true;
                            }
                        }
                        // no priority image: fall back to the first one
                        if (!priority && jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            imageUrl = AppUtils.imageBaseUrl + jsonObject.getString(AppUtils.resolveJsonKey(jsonObject, "serverImageUrl"));
                        }
                        // When offline, the placeholder set above is kept for this row.
                        if (AppUtils.isOnline(activity)) {
                            Glide.with(activity).load(imageUrl).centerCrop().placeholder(R.drawable.place_holder_horizontal).centerCrop().into(rowHolder.restImage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // These four resets undo the inverted colors that status code 3 applies, since a
            // recycled holder may still carry them from an earlier row.
            ViewHelper.setTextColorRes(activity, R.color.white, rowHolder.restOpenStatus);
            ViewHelper.setLayoutBackgroundColor(activity, R.color.white, rowHolder.restaurantBg);
            ViewHelper.setTextColorRes(activity, R.color.black, rowHolder.restName);
            ViewHelper.setTextColorRes(activity, R.color.black, rowHolder.restAddress);
            // itemCount works as a fixed status code: 1 is closed, 2 busy, 3 soon with inverted
            // card colors, and 4 opened. Any other value, such as 0, takes the label from the
            // photos list of day timings through showOpenStatus.
            if (restaurants.get(pos).itemCount == 1) {
                rowHolder.restOpenStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.closed, rowHolder.restOpenStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_color_primary, rowHolder.restOpenStatus);
            } else if (restaurants.get(pos).itemCount == 2) {
                rowHolder.restOpenStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.busy, rowHolder.restOpenStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_orange, rowHolder.restOpenStatus);
            } else if (restaurants.get(pos).itemCount == 3) {
                rowHolder.restOpenStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.soon, rowHolder.restOpenStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_white, rowHolder.restOpenStatus);
                ViewHelper.setTextColorRes(activity, R.color.soon_bg_text, rowHolder.restOpenStatus);
                ViewHelper.setLayoutBackgroundColor(activity, R.color.soon_bg_text, rowHolder.restaurantBg);
                ViewHelper.setTextColorRes(activity, R.color.white, rowHolder.restName);
                ViewHelper.setTextColorRes(activity, R.color.white, rowHolder.restAddress);
            } else if (restaurants.get(pos).itemCount == 4) {
                rowHolder.restOpenStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.opened, rowHolder.restOpenStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_green, rowHolder.restOpenStatus);
            } else {
                showOpenStatus(restaurants.get(pos).photos, rowHolder.restOpenStatus);
            }
            // phoneRow and the whole row each get their own listener, both capturing pos.
            rowHolder.phoneRow.setOnClickListener(new ItemClickListener(this, pos));
            rowHolder.rowLayout.setOnClickListener(new RestaurantClickListener(this, pos));
        } else {
            // Food entry: only the food sub-row is shown, and fifaFoodBadge is hidden, then shown
            // again if booked is set.
            rowHolder.restRow.setVisibility(View.GONE);
            rowHolder.foodRow.setVisibility(View.VISIBLE);
            rowHolder.fifaFoodBadge.setVisibility(View.GONE);
            if (restaurants.get(pos).booked) {
                rowHolder.fifaFoodBadge.setVisibility(View.VISIBLE);
            }
            // Four views get one shared height from the dimension resources: the 160 variant when
            // AppUtils.isSmallScreen reports a small screen, and the 175 variant otherwise. The
            // float dimension is truncated to int pixels by the cast.
            if (AppUtils.isSmallScreen(activity)) {
                rowHolder.mealContainer.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._160sdp);
                rowHolder.mealDiscount.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._160sdp);
                rowHolder.dealBg.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._160sdp);
                rowHolder.dataTransRow.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._160sdp);
            } else {
                rowHolder.mealContainer.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._175sdp);
                rowHolder.mealDiscount.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._175sdp);
                rowHolder.dealBg.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._175sdp);
                rowHolder.dataTransRow.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._175sdp);
            }
            if (restaurants.get(pos).dealActive) {
                rowHolder.dealBg.setVisibility(View.VISIBLE);
            } else {
                rowHolder.dealBg.setVisibility(View.GONE);
            }
            rowHolder.foodName.setText(restaurants.get(pos).itemName);
            if (restaurants.get(pos).itemDescription != null && !restaurants.get(pos).itemDescription.equalsIgnoreCase("null")) {
                rowHolder.foodDetails.setText(restaurants.get(pos).itemDescription);
            } else {
                rowHolder.foodDetails.setText("");
            }
            String itemPrice = AppUtils.formatPrice(activity, AppUtils.currency, restaurants.get(pos).price);
            rowHolder.foodPrice.setText(itemPrice);
            // A discount shows only when discountValue is above zero and discountedPrice is
            // non-empty. Then price is struck through in mealPriceMrp and foodPrice shows the
            // discounted price; for example, price "50" with discountedPrice "40" shows 50 crossed
            // out and 40 as the price. Otherwise the struck-through view is hidden and foodPrice
            // shows price.
            if (restaurants.get(pos).discountValue > 0 && restaurants.get(pos).discountedPrice != null && restaurants.get(pos).discountedPrice.length() > 0) {
                AppUtils.applySaleLabels(activity, 0, restaurants.get(pos).discountValue, rowHolder.mealSaleText,
                        rowHolder.mealDiscountBox, rowHolder.mealSaleValue, rowHolder.mealUpTo,
                        false, false);
                rowHolder.mealDiscount.setVisibility(View.VISIBLE);
                rowHolder.mealPriceMrp.setVisibility(View.VISIBLE);
                String itemMRPPrice = AppUtils.formatPrice(activity, AppUtils.currency, restaurants.get(pos).price);
                rowHolder.mealPriceMrp.setText(itemMRPPrice);
                rowHolder.mealPriceMrp.setPaintFlags(rowHolder.mealPriceMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String discountedPrice = AppUtils.formatPrice(activity, AppUtils.currency, restaurants.get(pos).discountedPrice);
                rowHolder.foodPrice.setText(discountedPrice);
            } else {
                rowHolder.mealDiscount.setVisibility(View.GONE);
                rowHolder.mealPriceMrp.setVisibility(View.GONE);
                String itemMRPPrice = AppUtils.formatPrice(activity, AppUtils.currency, restaurants.get(pos).price);
                rowHolder.foodPrice.setText(itemMRPPrice);
            }
            // imagePair holds "small>large" image paths
            if (restaurants.get(pos).imagePair != null) {
                // String.split drops trailing empty strings, so "a.jpg>" yields one element and
                // falls back to the placeholder, as does any part that is empty or "null". With
                // "s.jpg>l.jpg", Glide loads imageBaseUrl plus l.jpg, with imageBaseUrl plus s.jpg
                // as its thumbnail request, into both food image views.
                String[] imageArray = restaurants.get(pos).imagePair.split(">");
                if (imageArray.length > 1 && imageArray[0] != null && !imageArray[0].isEmpty() && !imageArray[0].equalsIgnoreCase("null")
                        && imageArray[1] != null && !imageArray[1].isEmpty() && !imageArray[1].equalsIgnoreCase("null")) {
                    String smallImage = AppUtils.imageBaseUrl + imageArray[0];
                    String largeImage = AppUtils.imageBaseUrl + imageArray[1];
                    try {
                        Glide.with(activity).load(largeImage).centerCrop()
                                .thumbnail(Glide.with(activity).load(smallImage).centerCrop())
                                .placeholder(R.drawable.place_holder_square).centerCrop().into(rowHolder.foodImage);
                        Glide.with(activity).load(largeImage).centerCrop()
                                .thumbnail(Glide.with(activity).load(smallImage).centerCrop())
                                .placeholder(R.drawable.place_holder_square).centerCrop().into(rowHolder.foodImage1);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The placeholder still goes through Glide, so a new request replaces any load
                    // still pending on these views from an earlier bind.
                    ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, Glide.with(activity)).placeholder(R.drawable.place_holder_square).centerCrop().into(rowHolder.foodImage);
                    ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, Glide.with(activity)).placeholder(R.drawable.place_holder_square).centerCrop().into(rowHolder.foodImage1);
                }
            } else {
                ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, Glide.with(activity)).placeholder(R.drawable.place_holder_square).centerCrop().into(rowHolder.foodImage);
                ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, Glide.with(activity)).placeholder(R.drawable.place_holder_square).centerCrop().into(rowHolder.foodImage1);
            }
            try {
                // In a food row the restaurant name comes from name and the small restaurant image
                // from cuisine. There is no priority check here, so the URLs of the last array
                // entry are used, with smallImageUrl loaded as the thumbnail for serverImageUrl.
                String title = "", cuisine = "", image = "";
                title = restaurants.get(pos).name;
                cuisine = restaurants.get(pos).cuisine;
                if (title != null) {
                    rowHolder.foodResName.setText(title);
                }
                try {
                    // Only null and empty are filtered here. A non-array text such as "null" makes
                    // the JSONArray constructor throw JSONException, which is caught and leaves
                    // resImage showing whatever it already held.
                    if (cuisine != null && !cuisine.equalsIgnoreCase("")) {
                        JSONArray jsonArray = new JSONArray(cuisine);
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                image = AppUtils.imageBaseUrl + jsonObject.getString(AppUtils.resolveJsonKey(jsonObject, "smallImageUrl"));
                                imageUrl = AppUtils.imageBaseUrl + jsonObject.getString(AppUtils.resolveJsonKey(jsonObject, "serverImageUrl"));
                            }
                            try {
                                Glide.with(activity).load(imageUrl).centerCrop()
                                        .thumbnail(Glide.with(activity).load(image).centerCrop())
                                        .placeholder(R.drawable.place_holder_square)
                                        .centerCrop().into(rowHolder.resImage);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When hasDelivery is set, the dataTransRow overlay is shown with statusText, or with
            // the not_available string when statusText is null or empty. showAddCartDialog checks
            // the same flag and, when it is set, shows only a toast.
            if (restaurants.get(pos).hasDelivery) {
                rowHolder.dataTransRow.setVisibility(View.VISIBLE);
                rowHolder.notAvailableLabel.setText(activity.getString(R.string.not_available));
                if (restaurants.get(pos).statusText != null && !restaurants.get(pos).statusText.isEmpty()) {
                    rowHolder.notAvailableLabel.setText(restaurants.get(pos).statusText);
                }
            } else {
                rowHolder.dataTransRow.setVisibility(View.GONE);
            }
            // resImage and the whole row get separate listeners; the row's listener also receives
            // the holder.
            rowHolder.resImage.setOnClickListener(new RestaurantRowClickListener(this, pos));

            rowHolder.rowLayout.setOnClickListener(new AddToCartClickListener2(this, pos, rowHolder));
        }
        View view = rowHolder.itemView;
        // Every bind, including a rebind of a row already on screen, fades the whole row in from
        // transparent over 500 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    /**
     * Shows the meal group at currentPosition of info.mealGroups and sets the paging controls;
     * nothing happens when currentPosition is past the end. The caller must set groupCount to
     * mealGroups.size() - 1 first, because the page count and the button rules read it. Arguments
     * bind by position, and showAddCartDialog passes views under other local names; for example,
     * llArrowNext receives the view found as R.id.llBtnNext and txtIndex receives txtGroupNo.
     * Trace ids through the call rather than relying on the parameter names.
     */
    public final void bindDealItem(RestaurantInfo info, RecyclerView rlDetails, TextView txtIndex, TextView txtMealTitle, LinearLayout llArrowNext, LinearLayout llArrowBack, LinearLayout llViewAddToCart, LinearLayout llViewCartItem, RelativeLayout rlEmpty, ImageView imgDealMeal, TextView txtDealMealName, TextView txtDealMealPrice, LinearLayout llViewAddonsExtraView, RecyclerView recycleViewSelectedAddons, LinearLayout llButton, TextView txtAddonGroupNo, TextView txtAddonGroupTitle, LinearLayout llViewItemDetails) {
        if (info.mealGroups.size() > currentPosition) {
            RestaurantInfo meal = null;
            int count = groupCount + 1;
            CategoryGroup group = info.mealGroups.get(currentPosition);
            // a group with a single meal shows that meal's addons directly
            if (group.groups != null && group.groups.size() == 1) {
                meal = group.groups.get(0);
                // A single meal without the hasDelivery flag is marked addonsDone. If it also has
                // addons it is marked addonsPending, which validateAddons later acts on.
                if (!meal.hasDelivery) {
                    meal.addonsDone = true;
                    if (meal.addons != null && meal.addons.size() > 0) {
                        meal.addonsPending = true;
                        Activity activity = this.activity;
                        if (meal.addonGroups.size() > 1) {
                            meal.addonGroups.size();
                        }
                        rlDetails.setVisibility(View.VISIBLE);
                        llViewCartItem.setVisibility(View.GONE);
                        txtAddonGroupTitle.setVisibility(View.GONE);
                        txtAddonGroupNo.setVisibility(View.GONE);
                        // When the meal has addon groups, the group list rlDetails is hidden and
                        // the meal's own panel llViewCartItem is shown. The title appears when
                        // there are several addon groups, or when the single group's title is
                        // non-empty and not "null".
                        if (meal.addonGroups.size() > 0) {
                            if (meal.addonGroups.size() > 1) {
                                txtAddonGroupTitle.setVisibility(View.VISIBLE);
                            } else {
                                if (meal.addonGroups.get(0).title != null && !meal.addonGroups.get(0).title.isEmpty() && !meal.addonGroups.get(0).title.equalsIgnoreCase("null")) {
                                    txtAddonGroupTitle.setVisibility(View.VISIBLE);
                                }
                            }
                            rlDetails.setVisibility(View.GONE);
                            llViewCartItem.setVisibility(View.VISIBLE);
                        } else {
                            txtAddonGroupTitle.setVisibility(View.GONE);
                        }
                        // The panel header is filled only while that panel is visible. A price is
                        // shown only if it parses to a number above zero; a non-numeric price
                        // makes Double.parseDouble throw NumberFormatException out of this method.
                        if (llViewCartItem.getVisibility() == View.VISIBLE) {
                            double price = 0.0;
                            if (meal.price != null && !meal.price.isEmpty() && Double.parseDouble(meal.price) > 0) {
                                price = Double.parseDouble(meal.price);
                                String itemPrice = AppUtils.formatPrice(activity, AppUtils.currency, ViewHelper.newBuilderWithString("").append(price).toString());
                                txtDealMealPrice.setText(itemPrice);
                            } else {
                                txtDealMealPrice.setText("");
                            }
                            txtDealMealName.setText(meal.itemName);
                            if (meal.imagePair != null) {
                                String[] imageArray = meal.imagePair.split(">");
                                if (imageArray.length > 1 && imageArray[0] != null && !imageArray[0].isEmpty() && !imageArray[0].equalsIgnoreCase("null")
                                        && imageArray[1] != null && !imageArray[1].isEmpty() && !imageArray[1].equalsIgnoreCase("null")) {
                                    String smallImage = AppUtils.imageBaseUrl + imageArray[0];
                                    String largeImage = AppUtils.imageBaseUrl + imageArray[1];
                                    try {
                                        // Unlike the list rows, the meal image here is loaded only
                                        // when AppUtils.isOnline is true, so offline the view
                                        // keeps whatever it held.
                                        if (AppUtils.isOnline(this.activity)) {
                                            Glide.with(this.activity).load(largeImage).centerCrop()
                                                    .thumbnail(Glide.with(this.activity).load(smallImage).centerCrop())
                                                    .placeholder(R.drawable.place_holder_square).centerCrop().into(imgDealMeal);
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (AppUtils.isOnline(activity)) {
                                        ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, Glide.with(activity), R.drawable.place_holder_square).into(imgDealMeal);
                                    }
                                }
                            } else {
                                if (AppUtils.isOnline(activity)) {
                                    ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, Glide.with(activity), R.drawable.place_holder_square).into(imgDealMeal);
                                }
                            }
                        }
                        // The selected-addons list shows the meal's addonGroups one per row, and
                        // rlEmpty gets a ClearSelectionListener that holds the meal and both
                        // panels.
                        recycleViewSelectedAddons.setLayoutManager(new GridLayoutManager(activity, 1));
                        recycleViewSelectedAddons.setAdapter(new AddonGroupAdapter(activity, meal.addonGroups, false, meal.open));
                        rlEmpty.setOnClickListener(new ClearSelectionListener(this, meal, rlDetails, llViewCartItem));
                    }
                }
            }
            // A new SelectionAdapter is created on every call for the group's meals and stored in
            // groupAdapter, which validateAddons notifies. The group's rating and sortOrder are
            // passed through unchanged.
            groupAdapter = new SelectionAdapter(this.activity, group.groups, llViewCartItem,
                    rlEmpty, imgDealMeal, txtDealMealName, txtDealMealPrice,
                    llViewAddonsExtraView, recycleViewSelectedAddons, llButton, txtAddonGroupNo, txtAddonGroupTitle, rlDetails, llViewItemDetails, group.rating, group.sortOrder);
            rlDetails.setAdapter(groupAdapter);
            if (group.title != null && !group.title.isEmpty() && !group.title.equalsIgnoreCase("null")) {
                txtMealTitle.setText(group.title);
            } else {
                txtMealTitle.setText("");
            }
            // Button rules, checked in this order: a single group shows only add-to-cart; the
            // first of several shows next; the last page (currentPosition equal to groupCount)
            // shows back and add-to-cart; any middle page shows next and back. With three groups,
            // position 0 shows next, 1 shows next and back, and 2 shows back and add-to-cart.
            if (groupCount == 0 && info.mealGroups.size() == 1) {
                llArrowNext.setVisibility(View.GONE);
                llArrowBack.setVisibility(View.GONE);
                llViewAddToCart.setVisibility(View.VISIBLE);
            } else if (currentPosition == 0 && info.mealGroups.size() > 1) {
                llArrowNext.setVisibility(View.VISIBLE);
                llArrowBack.setVisibility(View.GONE);
                llViewAddToCart.setVisibility(View.GONE);
            } else if (groupCount == currentPosition) {
                llArrowNext.setVisibility(View.GONE);
                llArrowBack.setVisibility(View.VISIBLE);
                llViewAddToCart.setVisibility(View.VISIBLE);
            } else {
                llArrowNext.setVisibility(View.VISIBLE);
                llArrowBack.setVisibility(View.VISIBLE);
                llViewAddToCart.setVisibility(View.GONE);
            }
            // The index label is 1-based, for example "2/3" at currentPosition 1 of three groups,
            // and blank when there is only one group.
            int pageNum = currentPosition + 1;
            if (count > 1) {
                txtIndex.setText(pageNum + "/" + count);
            } else {
                txtIndex.setText("");
            }
        }
    }


    /**
     * Uses the same paging as bindDealItem, but over the addonGroups of a single item. The group
     * at currentPosition fills rlDetails through an AddonsAdapter carrying its max and min
     * selection counts and its title, and groupCount must already hold addonGroups.size() - 1. If
     * currentPosition is out of range, the views are left unchanged.
     */
    public final void bindMealGroup(RestaurantInfo info, RecyclerView rlDetails, TextView txtIndex, TextView txtMealTitle, LinearLayout llArrowNext, LinearLayout llArrowBack, LinearLayout llViewAddToCart) {
        if (info.addonGroups.size() > currentPosition) {
            int count = groupCount + 1;
            FoodGroup group = info.addonGroups.get(currentPosition);
            AddonsAdapter adapter = new AddonsAdapter(activity, group.items, false, info.open, group.maxSelect, group.minSelect, group.title);
            rlDetails.setAdapter(adapter);
            if (group.title != null && !group.title.isEmpty() && !group.title.equalsIgnoreCase("null")) {
                txtMealTitle.setText(group.title);
            } else {
                txtMealTitle.setText("");
            }
            if (groupCount == 0 && info.addonGroups.size() == 1) {
                llArrowNext.setVisibility(View.GONE);
                llArrowBack.setVisibility(View.GONE);
                llViewAddToCart.setVisibility(View.VISIBLE);
            } else if (currentPosition == 0 && info.addonGroups.size() > 1) {
                llArrowNext.setVisibility(View.VISIBLE);
                llArrowBack.setVisibility(View.GONE);
                llViewAddToCart.setVisibility(View.GONE);
            } else if (groupCount == currentPosition) {
                llArrowNext.setVisibility(View.GONE);
                llArrowBack.setVisibility(View.VISIBLE);
                llViewAddToCart.setVisibility(View.VISIBLE);
            } else {
                llArrowNext.setVisibility(View.VISIBLE);
                llArrowBack.setVisibility(View.VISIBLE);
                llViewAddToCart.setVisibility(View.GONE);
            }
            int pageNum = currentPosition + 1;
            if (count > 1) {
                txtIndex.setText(pageNum + "/" + count);
            } else {
                txtIndex.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (null != restaurants ? restaurants.size() : 0);
    }

    /**
     * Holds every view of both sub-rows of the shared layout, looked up once per holder so that
     * binding makes no findViewById calls. Each view is cast to the type written here, so a layout
     * declaring a different view type fails with ClassCastException when the holder is created.
     */
    public class RowHolder extends RecyclerView.ViewHolder {
        public LinearLayout restaurantBg;
        public RelativeLayout dealBg;
        public LinearLayout restRow;
        public LinearLayout foodRow;
        public LinearLayout mealContainer;
        public RelativeLayout mealDiscount;
        public TextView mealSaleText;
        public LinearLayout mealDiscountBox;
        public TextView mealSaleValue;
        public TextView mealUpTo;
        public TextView mealPriceMrp;
        public RelativeLayout restDiscount;
        public RelativeLayout fifaRestBadge;
        public RelativeLayout iftarRestBadge;
        public RelativeLayout fifaFoodBadge;
        public RelativeLayout freeDeliveryBadge;
        public TextView freeDeliveryLabel;
        public TextView restSaleText;
        public LinearLayout restDiscountBox;
        public TextView restUpTo;
        public TextView restSaleValue;
        public TextView restName, restAddress, restPhone, deliveryPrice;
        public ImageView restImage;
        public LinearLayout phoneRow;
        public TextView restOpenStatus;
        public RelativeLayout dataTransRow;
        public TextView notAvailableLabel;
        public TextView foodName, foodDetails, foodPrice;
        public ImageView foodImage, foodImage1;
        public TextView foodResName;
        public ImageView resImage;
        public LinearLayout rowLayout;

        public RowHolder(View itemView) {
            super(itemView);
            restaurantBg = (LinearLayout) itemView.findViewById(R.id.llBgRes);
            dealBg = (RelativeLayout) itemView.findViewById(R.id.rlViewDealBg);
            this.restRow = (LinearLayout) itemView.findViewById(R.id.ll_view_rest);
            this.foodRow = (LinearLayout) itemView.findViewById(R.id.ll_view_food);
            mealContainer = (LinearLayout) itemView.findViewById(R.id.llHeightMealItem);
            mealDiscount = (RelativeLayout) itemView.findViewById(R.id.rlViewMealDiscount);
            mealSaleText = (TextView) itemView.findViewById(R.id.txtViewSale);
            mealDiscountBox = (LinearLayout) itemView.findViewById(R.id.llViewDiscount);
            mealSaleValue = (TextView) itemView.findViewById(R.id.txtSaleValue);
            mealUpTo = (TextView) itemView.findViewById(R.id.txtUpTo);
            mealPriceMrp = (TextView) itemView.findViewById(R.id.txt_food_price_with_mrp);
            restDiscount = (RelativeLayout) itemView.findViewById(R.id.rlViewResDiscount);
            fifaRestBadge = (RelativeLayout) itemView.findViewById(R.id.rlViewResFifaRes);
            iftarRestBadge = (RelativeLayout) itemView.findViewById(R.id.rlViewResIftarRes);
            fifaFoodBadge = (RelativeLayout) itemView.findViewById(R.id.rlViewResFifaFood);
            freeDeliveryBadge = (RelativeLayout) itemView.findViewById(R.id.rlViewResSupportFreeDelivery);
            freeDeliveryLabel = (TextView) itemView.findViewById(R.id.txtFreeDeliveryLabel);
            restSaleText = (TextView) itemView.findViewById(R.id.txtViewSaleRes);
            restDiscountBox = (LinearLayout) itemView.findViewById(R.id.llViewDiscountRes);
            restUpTo = (TextView) itemView.findViewById(R.id.txtUpToSearch);
            restSaleValue = (TextView) itemView.findViewById(R.id.txtSaleValueRes);
            this.restName = (TextView) itemView.findViewById(R.id.txt_restaurant_name);
            this.restAddress = (TextView) itemView.findViewById(R.id.txt_restaurant_address);
            this.restPhone = (TextView) itemView.findViewById(R.id.txt_restaurant_phone);
            this.deliveryPrice = (TextView) itemView.findViewById(R.id.txt_delivery_price);
            this.restImage = (ImageView) itemView.findViewById(R.id.img_restaurant);

            this.phoneRow = (LinearLayout) itemView.findViewById(R.id.ll_view_phone);
            this.restOpenStatus = (TextView) itemView.findViewById(R.id.txt_restaurant_is_open);

            this.dataTransRow = (RelativeLayout) itemView.findViewById(R.id.rlDataTrans);
            this.notAvailableLabel = (TextView) itemView.findViewById(R.id.txtLabelNotAvilable);
            this.foodName = (TextView) itemView.findViewById(R.id.txt_food_name);
            this.foodDetails = (TextView) itemView.findViewById(R.id.txt_food_details);
            this.foodPrice = (TextView) itemView.findViewById(R.id.txt_food_price);
            this.foodImage = (ImageView) itemView.findViewById(R.id.img_food);
            this.foodImage1 = (ImageView) itemView.findViewById(R.id.img_food1);
            this.foodResName = (TextView) itemView.findViewById(R.id.txt_food_res_name);
            this.resImage = (ImageView) itemView.findViewById(R.id.img_res);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.llRow);
        }
    }

    /**
     * Sets txtStatus to opened or closed from a weekly list of timings. nameEn is matched against
     * Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday). nameAr and nameHe are parsed as
     * integers after ".0" is removed and compared with the current time in minutes since midnight,
     * so they act as opening and closing minutes. An empty list, or no entry for today, shows
     * closed.
     */
    public final void showOpenStatus(ArrayList<LocalizedCategory> mealTimings, TextView txtStatus) {
        Calendar calendar = Calendar.getInstance();
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (mealTimings.size() != 0) {
            String start = "";
            String end = "";
            String startNext = "";
            String endNext = "";
            boolean closed = true;
            // find today's hours and the previous day's hours (for spans past midnight)
            for (int i = 0; i < mealTimings.size(); i++) {
                // The loop has no break, so if several entries carry today's number the last one
                // wins. The previous day is taken as the entry before the match in list order,
                // wrapping to the last entry when the match is first; this is yesterday only when
                // the list is ordered by day.
                if (mealTimings.get(i).nameEn.equalsIgnoreCase(String.valueOf(weekDay))) {
                    start = mealTimings.get(i).nameAr;
                    end = mealTimings.get(i).nameHe;
                    if (i == 0) {
                        endNext = mealTimings.get(mealTimings.size() - 1).nameHe;
                        startNext = mealTimings.get(mealTimings.size() - 1).nameAr;
                    } else {
                        endNext = mealTimings.get(i - 1).nameHe;
                        startNext = mealTimings.get(i - 1).nameAr;
                    }
                    closed = false;
                }
            }
            if (!closed) {
                // The label is set to opened before parsing, so if any of the four times fails to
                // parse, the exception is caught and the row stays opened.
                txtStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.opened, txtStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_green, txtStatus);
                try {
                    String timingSt = start.replace(".0", "");
                    String timingEnT = end.replace(".0", "");
                    int open = Integer.parseInt(timingSt);
                    int close = Integer.parseInt(timingEnT);
                    int openNext = Integer.parseInt(startNext.replace(".0", ""));
                    int closeNext = Integer.parseInt(endNext.replace(".0", ""));
                    Calendar calendars = Calendar.getInstance();
                    int hour = calendars.get(Calendar.HOUR_OF_DAY);
                    int minute = calendars.get(Calendar.MINUTE);
                    // minutes since midnight
                    if (hour > 0) {
                        minute = minute + (hour * 60);
                    }
                    boolean isg = true;
                    // A previous-day span that crosses midnight (openNext above closeNext) still
                    // counts as open in the early hours. With openNext 1080 and closeNext 60,
                    // 00:30 (minute 30) shows opened without checking today's hours.
                    if (openNext > closeNext && minute >= 0 && minute <= closeNext) {
                        txtStatus.setVisibility(View.VISIBLE);
                        txtStatus.setText(activity.getResources().getString(
                                R.string.opened));
                        txtStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                        String baseUrl = AppUtils.baseUrl;
                    } else {
                        isg = false;
                    }
                    if (!isg) {
                        // Today's span crosses midnight when open is above close, so it is open
                        // from open to the end of the day and from midnight to close. With open
                        // 1200 and close 120, 21:00 (1260) and 01:00 (60) show opened and 12:00
                        // (720) shows closed.
                        if (open > close) {
                            if (open <= minute && minute <= 2400) {
                                txtStatus.setVisibility(View.VISIBLE);
                                txtStatus.setText(activity.getResources().getString(
                                        R.string.opened));
                                txtStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                String baseUrl = AppUtils.baseUrl;
                            } else if (minute <= close && minute >= 0) {
                                txtStatus.setVisibility(View.VISIBLE);
                                txtStatus.setText(activity.getResources().getString(
                                        R.string.opened));
                                txtStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                String baseUrl = AppUtils.baseUrl;
                            } else {
                                txtStatus.setVisibility(View.VISIBLE);
                                txtStatus.setText(activity.getResources().getString(
                                        R.string.closed));
                                txtStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                String baseUrl = AppUtils.baseUrl;
                            }
                        } else {
                            // A same-day span is inclusive at both ends: with open 600 and close
                            // 1320, minute 870 shows opened and minute 1330 shows closed.
                            if (open <= minute && minute <= close) {
                                txtStatus.setVisibility(View.VISIBLE);
                                txtStatus.setText(activity.getResources().getString(
                                        R.string.opened));
                                txtStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                String baseUrl = AppUtils.baseUrl;
                            } else {
                                txtStatus.setVisibility(View.VISIBLE);
                                txtStatus.setText(activity.getResources().getString(
                                        R.string.closed));
                                txtStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                String baseUrl = AppUtils.baseUrl;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtStatus.setVisibility(View.VISIBLE);
                ViewHelper.setTextRes(activity, R.string.closed, txtStatus);
                ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_color_primary, txtStatus);
            }
        } else {
            txtStatus.setVisibility(View.VISIBLE);
            ViewHelper.setTextRes(activity, R.string.closed, txtStatus);
            ViewHelper.setBackgroundRes(activity, R.drawable.bg_radius_color_primary, txtStatus);
        }
    }

    /**
     * Opens the add-to-cart dialog for the entry at pos; a pos past the end of the list does
     * nothing. In either branch the row is disabled at once and an EnableButtonRunnable holding
     * the holder is posted to run 500 ms later. An entry flagged hasDelivery gets only a toast
     * showing its itemName followed by statusText, or the selected_meal_not string when statusText
     * is null or empty.
     */
    public final void showAddCartDialog(final RowHolder rowHolder, final int pos) {
        if (restaurants.size() > pos) {
            rowHolder.rowLayout.setEnabled(false);
            if (restaurants.get(pos).hasDelivery) {
                String notAvailableText = activity.getString(R.string.selected_meal_not);
                String itemText = restaurants.get(pos).statusText != null && !restaurants.get(pos).statusText.isEmpty() ? restaurants.get(pos).statusText : notAvailableText;
                Activity activity = this.activity;
                ViewHelper.showToast(new StringBuilder(), restaurants.get(pos).itemName, " ", itemText, activity);
            } else {
                // Any exception while the dialog is being built is printed and swallowed, so the
                // dialog may simply not appear. This also covers a NumberFormatException from the
                // price parsing in bindDealItem.
                final RestaurantInfo addon = restaurants.get(pos);
                ImageView imageView = rowHolder.foodImage1;
                try {
                    // A one-element array lets the increment and decrement listeners change one
                    // shared count, which starts at 1.
                    final int[] cartListCount = {1};
                    if (dealDialog != null && dealDialog.isShowing()) {
                        dealDialog.dismiss();
                    }
                    if (addCartDialog != null && addCartDialog.isShowing()) {
                        addCartDialog.dismiss();
                    }
                    addCartDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                    addCartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    addCartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    addCartDialog.setCancelable(true);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    final View view = inflater.inflate(R.layout.dlg_item_add_cart_for_deal, null);
                    // A CartDatabase opened for this dialog only; it is handed to
                    // MealCartClickHandler together with the quantity view and the row's
                    // foodImage1.
                    final CartDatabase cartDb = new CartDatabase(activity);
                    TextView mealName = (TextView) view.findViewById(R.id.txt_food_name);
                    mealName.setText(addon.itemName);
                    TextView description = (TextView) view.findViewById(R.id.txt_food_desc);
                    TextView mealDesc = description;
                    if (addon.itemDescription != null && !addon.itemDescription.equalsIgnoreCase("null")) {
                        mealDesc.setText(addon.itemDescription);
                        mealDesc.setVisibility(View.VISIBLE);
                        // Descriptions over 20 characters are passed to ExpandableText with the
                        // read-more and read-less labels.
                        if (addon.itemDescription.length() > 20) {
                            app.ui.text.ExpandableText readMore = new app.ui.text.ExpandableText();
                            readMore.textView = mealDesc;
                            readMore.maxLines = 2;
                            readMore.trimType = 2;
                            readMore.lessLabel = activity.getString(R.string.read_less);
                            readMore.moreLabel = activity.getString(R.string.read_more);
                            readMore.labelColor = "#FFFFFF";
                            readMore.apply();
                        }
                    } else {
                        mealDesc.setText("");
                        mealDesc.setVisibility(View.GONE);
                    }
                    ImageView mealImage = (ImageView) view.findViewById(R.id.img_food);
                    RelativeLayout llViewDiscount = (RelativeLayout) view.findViewById(R.id.rlViewMealDiscount);
                    TextView txtViewSale = (TextView) view.findViewById(R.id.txtViewSale);
                    LinearLayout llViewDiscountInner = (LinearLayout) view.findViewById(R.id.llViewDiscount);
                    TextView txtSaleValue = (TextView) view.findViewById(R.id.txtSaleValue);
                    TextView txtUpTo = (TextView) view.findViewById(R.id.txtUpTo);
                    RelativeLayout rlViewResFifa = (RelativeLayout) view.findViewById(R.id.rlViewResFifa);
                    rlViewResFifa.setVisibility(View.GONE);
                    if (addon.booked) {
                        rlViewResFifa.setVisibility(View.VISIBLE);
                    }
                    // Same discount rule as the food row: discountValue above zero and a non-empty
                    // discountedPrice.
                    if (addon.discountValue > 0 && addon.discountedPrice != null && addon.discountedPrice.length() > 0) {
                        AppUtils.applySaleLabels(activity, 0, addon.discountValue, txtViewSale, llViewDiscountInner, txtSaleValue, txtUpTo, false, false);
                        llViewDiscount.setVisibility(View.VISIBLE);
                    } else {
                        llViewDiscount.setVisibility(View.GONE);
                    }
                    if (addon.imagePair != null) {
                        String[] imageArray = addon.imagePair.split(">");
                        if (imageArray.length > 1 && imageArray[0] != null && !imageArray[0].isEmpty() && !imageArray[0].equalsIgnoreCase("null")
                                && imageArray[1] != null && !imageArray[1].isEmpty() && !imageArray[1].equalsIgnoreCase("null")) {
                            String smallImage = AppUtils.imageBaseUrl + imageArray[0];
                            String largeImage = AppUtils.imageBaseUrl + imageArray[1];
                            try {
                                Glide.with(activity).load(largeImage).centerCrop()
                                        .thumbnail(Glide.with(activity).load(smallImage).centerCrop())
                                        .placeholder(R.drawable.place_holder_square)
                                        .centerCrop().into(mealImage);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Glide.with(activity).load(R.drawable.place_holder_square)
                                    .centerCrop()
                                    .placeholder(R.drawable.place_holder_square)
                                    .centerCrop().into(mealImage);
                        }
                    } else {
                        Glide.with(activity).load(R.drawable.place_holder_square)
                                .centerCrop()
                                .placeholder(R.drawable.place_holder_square)
                                .centerCrop().into(mealImage);
                    }
                    ImageView mealMinusBtn = (ImageView) view.findViewById(R.id.img_btn_min);
                    TextView mealCount = (TextView) view.findViewById(R.id.txt_count);
                    ImageView mealAddBtn = (ImageView) view.findViewById(R.id.img_btn_add);
                    TextView txtAddonGroupNo = (TextView) view.findViewById(R.id.txtGroupNo);
                    TextView txtAddonGroupTitle = (TextView) view.findViewById(R.id.txtGroupTitle);
                    TextView txtAddToCart = (TextView) view.findViewById(R.id.txt_btn_add_cart);
                    ImageView imgAddCart = (ImageView) view.findViewById(R.id.imgAddCart);
                    LinearLayout llButton = (LinearLayout) view.findViewById(R.id.llBtnAddToCart1);
                    LinearLayout llArrowNext = (LinearLayout) view.findViewById(R.id.llBtnNext1);
                    LinearLayout llArrowBack = (LinearLayout) view.findViewById(R.id.llBtnBack1);
                    LinearLayout llViewAddToCart = (LinearLayout) view.findViewById(R.id.llBtnAddToCart);
                    LinearLayout llViewCartItem = (LinearLayout) view.findViewById(R.id.llBtnNext);
                    LinearLayout llViewAddonsExtraView = (LinearLayout) view.findViewById(R.id.llBtnBack);
                    // The three dialog buttons start hidden; they are set again just below and by
                    // bindDealItem.
                    llViewCartItem.setVisibility(View.GONE);
                    llViewAddonsExtraView.setVisibility(View.GONE);
                    llViewAddToCart.setVisibility(View.GONE);
                    ImageView mealCancel = (ImageView) view.findViewById(R.id.img_btn_cancel);
                    LinearLayout llViewAddons = (LinearLayout) view.findViewById(R.id.llViewAddons);
                    LinearLayout llViewAddonsExtra = (LinearLayout) view.findViewById(R.id.llViewAddonsExtraView);
                    RecyclerView rlDetails = (RecyclerView) view.findViewById(R.id.recycle_view_addons);
                    rlDetails.setLayoutManager(new GridLayoutManager(activity, 1));
                    LinearLayout llViewMainDealAllBtn = (LinearLayout) view.findViewById(R.id.llViewMainDealAllBtn);
                    LinearLayout llViewDealMealAddons = (LinearLayout) view.findViewById(R.id.llViewDealMealAddons);
                    RelativeLayout rlBtnDealMealUnSelectAddons = (RelativeLayout) view.findViewById(R.id.rlBtnDealMealUnSelectAddons);
                    ImageView imgDealMeal = (ImageView) view.findViewById(R.id.imgDealMeal);
                    TextView txtDealMealName = (TextView) view.findViewById(R.id.txtDealMealName);
                    TextView txtDealMealPrice = (TextView) view.findViewById(R.id.txtDealMealPrice);
                    LinearLayout llBtnBackDealMealAddon = (LinearLayout) view.findViewById(R.id.llBtnBackDealMealAddon);
                    TextView txtMealTitle = (TextView) view.findViewById(R.id.txtGroupTitleAddons);
                    TextView txtIndex = (TextView) view.findViewById(R.id.txtGroupNoAddons);
                    LinearLayout llViewBgDealMealAddons = (LinearLayout) view.findViewById(R.id.llViewBgDealMealAddons);
                    RecyclerView recycleViewSelectedAddons = (RecyclerView) view.findViewById(R.id.recycleViewDealMealAddons);
                    LinearLayout llBtnNext = (LinearLayout) view.findViewById(R.id.llBtnNextDealMealAddon);
                    // A deal with meal groups shows the addon panel and a filled button with white
                    // text and a white cart icon; without groups it shows the extra panel and the
                    // outlined variant in the primary color. The group number and title show when
                    // there are several groups, or one group whose title is non-empty and not
                    // "null".
                    if (addon.mealGroups.size() != 0) {
                        llViewAddons.setVisibility(View.VISIBLE);
                        llViewAddonsExtra.setVisibility(View.GONE);
                        txtAddToCart.setTextColor(activity.getResources().getColor(R.color.white));
                        imgAddCart.setImageResource(R.drawable.icon_cart_white);
                        llButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));
                        if (addon.mealGroups.size() > 1) {
                            txtAddonGroupNo.setVisibility(View.VISIBLE);
                            txtAddonGroupTitle.setVisibility(View.VISIBLE);
                        } else {
                            if (addon.mealGroups.get(0).title != null && !addon.mealGroups.get(0).title.isEmpty() && !addon.mealGroups.get(0).title.equalsIgnoreCase("null")) {
                                txtAddonGroupNo.setVisibility(View.VISIBLE);
                                txtAddonGroupTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        llViewAddons.setVisibility(View.GONE);
                        llViewAddonsExtra.setVisibility(View.VISIBLE);
                        txtAddToCart.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                        imgAddCart.setImageResource(R.drawable.icon_cart_red);
                        llButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                    }
                    // The paging state belongs to the adapter and is shared, so it is reset for
                    // each dialog. groupCount becomes mealGroups.size() - 1 when there are several
                    // groups and 0 otherwise; for example, 4 groups give 3.
                    currentPosition = 0;
                    groupCount = 0;
                    if (addon.mealGroups.size() > 1) {
                        groupCount = addon.mealGroups.size() - 1;
                    }
                    if (groupCount > 0) {
                        llViewCartItem.setVisibility(View.VISIBLE);
                        llViewAddonsExtraView.setVisibility(View.GONE);
                        llViewAddToCart.setVisibility(View.GONE);
                    } else {
                        llViewCartItem.setVisibility(View.GONE);
                        llViewAddonsExtraView.setVisibility(View.GONE);
                        llViewAddToCart.setVisibility(View.VISIBLE);
                    }
                    // reset the selection state of every meal and addon in the deal
                    if (addon.mealGroups != null && addon.mealGroups.size() > 0) {
                        for (int j = 0; j < addon.mealGroups.size(); j++) {
                            CategoryGroup group = addon.mealGroups.get(j);
                            for (int k = 0; k < group.groups.size(); k++) {
                                RestaurantInfo dealMeal = group.groups.get(k);
                                // Each meal's flags and addonIndex are cleared so a reopened
                                // dialog starts at the first addon group. Each addon is switched
                                // off and its zoomLevel set to 1, except addons with loading set,
                                // which are switched back on.
                                dealMeal.addonsPending = false;
                                dealMeal.addonIndex = 0;
                                dealMeal.addonsDone = false;
                                for (int i = 0; i < dealMeal.addons.size(); i++) {
                                    ScreenState dealAddon = dealMeal.addons.get(i);
                                    dealAddon.enabled = false;
                                    dealAddon.zoomLevel = 1;
                                    if (dealAddon.loading) {
                                        dealAddon.enabled = true;
                                    }
                                }
                            }
                        }
                    }

                    // bindDealItem then shows the first group, with currentPosition at 0. The
                    // arguments are positional, and several go in under names that differ from the
                    // parameters that receive them.
                    bindDealItem(addon, rlDetails, txtAddonGroupNo, txtAddonGroupTitle, llViewCartItem, llViewAddonsExtraView, llViewAddToCart, llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice, llBtnBackDealMealAddon, recycleViewSelectedAddons, llBtnNext, txtMealTitle, txtIndex, llViewBgDealMealAddons);

                    mealCancel.setOnClickListener(new DismissManagerClickListener(this));

                    // Next, back and the add-to-cart button each get a listener holding the deal
                    // item and the dialog's views, so they work on the same currentPosition and
                    // groupCount fields that bindDealItem reads.
                    llArrowNext.setOnClickListener(new PagedLoadListener(this, addon, recycleViewSelectedAddons, txtMealTitle, llBtnNext, llBtnBackDealMealAddon, txtIndex, llViewBgDealMealAddons, rlDetails, llViewDealMealAddons, txtAddonGroupNo, txtAddonGroupTitle,
                            llViewCartItem, llViewAddonsExtraView, llViewAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice));

                    llArrowBack.setOnClickListener(new GroupCollapseListener(this, addon, rlDetails, llViewDealMealAddons, txtIndex, txtMealTitle, txtAddonGroupNo, txtAddonGroupTitle,
                            llViewCartItem, llViewAddonsExtraView, llViewAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice, llBtnBackDealMealAddon, recycleViewSelectedAddons, llBtnNext, llViewBgDealMealAddons
                    ));

                    llButton.setOnClickListener(new MealCartClickHandler(this, addon, recycleViewSelectedAddons, txtMealTitle, llBtnNext, llBtnBackDealMealAddon, txtIndex, llViewBgDealMealAddons, rlDetails, llViewDealMealAddons, imageView, mealCount, cartDb
                    ));

                    mealAddBtn.setOnClickListener(new QuantityIncrementClickListener(cartListCount, mealCount));

                    mealMinusBtn.setOnClickListener(new CartQuantityDecrementListener(cartListCount, mealCount));

                    addCartDialog.setContentView(view);
                    // The dialog is shown only while the activity is not finishing, because
                    // showing a window for an activity that is going away can throw.
                    if (!activity.isFinishing()) {
                        addCartDialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            new Handler().postDelayed(new EnableButtonRunnable(rowHolder), 500);
        }
    }

    /**
     * Checks the meals of one meal group that still have addonsPending and moves each one through
     * its addon groups. It returns true only when no pending meal needs more input on this pass;
     * meals that are not pending are skipped. For a pending meal, the group at addonIndex must
     * pass AppUtils.isItemValid. If it fails, the list scrolls to that group, a
     * DelayedViewHolderTask is posted after 100 ms, and false is returned.
     */
    public final boolean validateAddons(CategoryGroup mealGroup, RecyclerView recycleViewSelectedAddons, LinearLayout llViewCartItem) {
        boolean isItemValid = true;
        for (int k = 0; k < mealGroup.groups.size(); k++) {
            RestaurantInfo dealMeal = mealGroup.groups.get(k);
            if (dealMeal.addonsPending) {
                int currentAddonIndex = dealMeal.addonIndex;
                int size = 0;
                // size is the last addon-group index, or 0 for zero or one group. A meal with no
                // addon groups meets the first check (0 <= 0), so it is marked done while this
                // pass still returns false.
                if (dealMeal.addonGroups.size() > 1) {
                    size = dealMeal.addonGroups.size() - 1;
                }
                if (dealMeal.addonGroups.size() <= currentAddonIndex || size < currentAddonIndex) {
                    isItemValid = false;
                    dealMeal.addonsPending = false;
                    dealMeal.addonsDone = true;
                    // notifyItemChanged uses k, the meal's index in mealGroup.groups, which
                    // matches groupAdapter's rows only when that adapter was built from this same
                    // group.
                    if (groupAdapter != null) {
                        groupAdapter.notifyItemChanged(k);
                    }
                    isItemValid = false;
                } else {
                    int selectedIndex = currentAddonIndex;
                    int currentIndex = currentAddonIndex + 1;
                    if (!AppUtils.isItemValid(activity, dealMeal.addonGroups.get(selectedIndex).maxSelect, dealMeal.addonGroups.get(selectedIndex).minSelect, dealMeal.addonGroups.get(selectedIndex).items, false)) {
                        recycleViewSelectedAddons.smoothScrollToPosition(currentAddonIndex);
                        new Handler().postDelayed(new DelayedViewHolderTask(this, recycleViewSelectedAddons, currentAddonIndex, llViewCartItem), 100);
                        isItemValid = false;
                    } else {
                        // skip the following addon groups that are already satisfied
                        currentIndex = currentAddonIndex + 1;
                        // Example with three addon groups and addonIndex 0: if group 0 is valid
                        // and group 1 fails isItemAvailable, currentIndex stops at 1, addonIndex
                        // becomes 1 and the method returns false. If groups 1 and 2 both pass,
                        // currentIndex reaches 3, the meal is marked done, its row in groupAdapter
                        // is refreshed, and isItemValid keeps its value.
                        if (dealMeal.addonGroups.size() > currentIndex) {
                            for (int index = currentAddonIndex + 1; index < dealMeal.addonGroups.size(); index++) {
                                if (!AppUtils.isItemAvailable(activity, dealMeal.addonGroups.get(index).maxSelect, dealMeal.addonGroups.get(index).minSelect, dealMeal.addonGroups.get(index).items, false)) {
                                    break;
                                }
                                currentIndex++;
                            }
                        }
                        if (dealMeal.addonGroups.size() <= currentIndex) {
                            dealMeal.addonsPending = false;
                            dealMeal.addonsDone = true;

                            if (groupAdapter != null) {
                                groupAdapter.notifyItemChanged(k);
                            }
                        } else {
                            dealMeal.addonIndex = currentIndex;
                            isItemValid = false;
                        }
                    }
                }
            }
        }
        return isItemValid;
    }

    /**
     * Declares no methods; it only gives the listener field its type.
     */
    public interface ItemActionListener {
    }
}
