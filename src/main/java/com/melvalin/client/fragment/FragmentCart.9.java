package com.melvalin.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import d.s.b.c0;
import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.model.CartFood;
import app.model.FoodGroup;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.model.Option;
import app.model.Price;
import app.model.ScreenState;
import app.cards.model.CreditCard;
import app.category.model.LocalizedCategory;
import g.k.a.b0.menu.ProductDetails;
import app.product.model.ProductItem;
import app.model.order.cart.meal.OrderDeal;
import app.model.order.cart.meal.OrderMeal;
import app.model.order.cart.product.OrderMarketDeal;
import app.model.order.cart.product.OrderProduct;
import app.product.model.MarketDetailResponse;
import app.order.checkout.fees.DeliveryFee;
import app.altaza.timeschedule.ui.ScheduleOptions;
import app.ui.MealAdapter;
import app.ui.listeners3.AppSettingsCallback;
import app.ui.listeners3.BooleanFlagAscendingComparator;
import app.ui.listeners3.BooleanFlagComparator;
import app.ui.listeners3.BooleanFlagComparator2;
import app.ui.listeners3.BooleanFlagDescendingComparator;
import app.ui.listeners3.BooleanFlagReverseComparator;
import app.ui.listeners3.BooleanKeyAscendingComparator;
import app.ui.listeners3.BooleanKeyDescendingComparator;
import app.ui.listeners3.CartFlagComparator;
import app.ui.listeners3.CartItemDecrementListener;
import app.ui.listeners3.CartQtyUpdateListener;
import app.ui.listeners3.DialogDismissListener5;
import app.ui.listeners3.FlagComparator;
import app.ui.listeners3.FlagComparatorDesc;
import app.ui.listeners3.FlagDescComparator;
import app.ui.listeners3.FlagOrderComparator;
import app.ui.listeners3.LoadMoreClickListener;
import app.ui.listeners3.PinnedFirstComparator;
import app.ui.listeners3.PinnedItemFirstComparator;
import app.ui.listeners3.SelectedFirstComparator;
import app.ui.listeners3.ShopItemPComparator;
import app.ui.listeners3.SortByFlagAltComparator;
import app.ui.listeners3.SortByPriorityAltComparator;
import app.market.marker.CategoryMarker;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.CartManager;
import app.util.PlaceFieldsHolder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import t.d_2;

public class FragmentCart extends s.a.a.a.b_2 implements CartManager.SettingsCallback {
    /**
     * Static and shared by all instances. cartTag serves as the area name when looking up the id
     * for the settings request, and areaId holds the id found.
     */
    public static String cartTag;
    public static String areaId;
    public ProductDetails productDetails;
    public List<ProductItem> productItems;
    public List<LocalizedCategory> categories;
    public ArrayList<MenuSection> menuSections;
    public ArrayList<String> itemKeys;
    public d_2<JsonObject> apiCall;
    public Dialog alertDialog;
    public PlaceFieldsHolder placeFieldsHolder;
    public Unbinder unbinder;
    public View rootView;
    public FragmentCart cartFragment;
    public c0 fragmentActivity;
    public CartDatabase cartPresenter;
    public BroadcastReceiver cartReceiver;
    public CartManager cartManager;
    public boolean isLoaded = false;
    public int itemCount = 0;
    public List<DeliveryFee> deliveryFees = Collections.emptyList();
    public Double totalPrice = 0.0;
    public String cartNote = "";
    public List<OrderMeal> orderMeals = new ArrayList<>();
    public List<OrderDeal> orderDeals = new ArrayList<>();
    public List<OrderProduct> orderProducts = new ArrayList<>();
    public List<OrderMarketDeal> orderMarketDeals = new ArrayList<>();
    public String branchId;
    public double latitude;
    public double longitude;
    public boolean isFirstLoad;
    public ArrayList<CreditCard> creditCards;
    public MarketDetailResponse marketDetail;
    public boolean isPaused;
    public boolean isRefreshPending;
    public boolean isViewCreated;
    public boolean isDataLoaded;
    public final ScheduleOptions scheduleOptions;

    /**
     * Adapter for the cart's sections. Each row holds its own RecyclerView for that section's
     * entries.
     */
    public class CartAdapter extends RecyclerView.Adapter implements CategoryMarker {
        public ArrayList<MenuSection> items;
        public c0 context;
        public RelativeLayout emptyLayout;
        public LinearLayout container;

        public class CartItemListViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;

            public CartItemListViewHolder(View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleViewCart);
                // With one column and a vertical layout, the grid behaves as a plain list.
                recyclerView.setLayoutManager(new GridLayoutManager(CartAdapter.this.context, 1, GridLayoutManager.VERTICAL, false));
            }
        }

        /**
         * Adapter for the MenuCategory entries inside one section.
         */
        public class CartGroupAdapter extends RecyclerView.Adapter {
            public ArrayList<MenuCategory> deals;
            public Activity activity;
            public RelativeLayout headerLayout;
            public LinearLayout footerLayout;

            /**
             * Adapter for the foods of one category. It also owns the edit dialog and the paging
             * state that its listeners read.
             */
            public class CartItemAdapter extends RecyclerView.Adapter {
                public Dialog dialog;
                public Dialog cartDialog;
                public MealAdapter itemAdapter;
                /**
                 * mealPosition is the page now shown and groupPosition is the index of the last
                 * page. Both are reset each time the dialog opens.
                 */
                public int mealPosition = 0;
                public int groupPosition = 0;
                public ArrayList<CartFood> items;
                public Activity activity;
                public int parentPosition;

                // Opens the dialog that edits the quantity and addons of a cart item.
                public final void showItemDialog(final CartFood groupDealBook, final int position, final LinearLayout linearLayout, String field) {
                    try {
                        // Any dialog left open from an earlier tap is closed first, so only one
                        // edit dialog shows at a time.
                        if (this.dialog != null && this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        if (this.cartDialog != null && this.cartDialog.isShowing()) {
                            this.cartDialog.dismiss();
                        }
                        this.dialog = new Dialog(this.activity, R.style.AppCompatAlertDialogStyleBig);
                        // 1 is Window.FEATURE_NO_TITLE, which must be requested before
                        // setContentView. ColorDrawable(0) gives the window a transparent
                        // background.
                        this.dialog.requestWindowFeature(1);
                        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        this.dialog.setCancelable(true);
                        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dlg_item_add_cart, null);
                        RelativeLayout relativeLayout = inflate.findViewById(R.id.rlViewResFifa);
                        relativeLayout.setVisibility(View.GONE);
                        if (groupDealBook.isCocaColaBrand()) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        ((TextView) inflate.findViewById(R.id.txt_food_name)).setText(groupDealBook.getName());
                        TextView IText = inflate.findViewById(R.id.txt_food_desc);
                        // The literal text "null" from the stored data counts as no description.
                        if (groupDealBook.getDescription() == null || groupDealBook.getDescription().equalsIgnoreCase("null")) {
                            IText.setText("");
                            IText.setVisibility(View.GONE);
                        } else {
                            IText.setText(groupDealBook.getDescription());
                            IText.setVisibility(View.VISIBLE);
                            if (groupDealBook.getDescription().length() > 20) {
                                g.f.a.b_2 expandable = new g.f.a.b_2();
                                expandable.h(IText);
                                expandable.f(2);
                                expandable.c(activity.getString(R.string.read_less));
                                expandable.e(activity.getString(R.string.read_more));
                                expandable.d("#FFFFFF");
                                expandable.g();
                            }
                        }
                        ImageView imageView = inflate.findViewById(R.id.img_food);
                        RelativeLayout binding = inflate.findViewById(R.id.rlViewMealDiscount);
                        TextView button = inflate.findViewById(R.id.txtViewSale);
                        LinearLayout relativeLayout2 = inflate.findViewById(R.id.llViewDiscount);
                        TextView button3 = inflate.findViewById(R.id.txtSaleValue);
                        TextView button4 = inflate.findViewById(R.id.txtUpTo);

                        // The discount badge shows only with a positive percentage and a non-empty
                        // price after discount.
                        if (!(groupDealBook.getDiscountPercentage() <= 0 || groupDealBook.getPriceAfterDiscount() == null || groupDealBook.getPriceAfterDiscount().isEmpty())) {
                            AppUtils.setDiscountViews(this.activity, 0, groupDealBook.getDiscountPercentage(), button, relativeLayout2, button3, button4, false, false);
                            binding.setVisibility(View.VISIBLE);
                        } else {
                            binding.setVisibility(View.GONE);
                        }
                        if (groupDealBook.getImageUrl() != null) {
                            // The image field holds two paths separated by ">", and each is
                            // prefixed with imageBaseUrl. Both parts must be present and not the
                            // text "null", otherwise the placeholder is shown.
                            String[] split = groupDealBook.getImageUrl().split(">");
                            if (split.length <= 1 || split[0] == null || split[0].isEmpty() || split[0].equalsIgnoreCase("null") || split[1] == null || split[1].isEmpty() || split[1].equalsIgnoreCase("null")) {
                                // isContextValid guards every image request against a context that
                                // can no longer be used.
                                if (AppUtils.isContextValid(this.activity)) {
                                    ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(this.activity)
                                            .o(R.drawable.place_holder_square).c())
                                            .q(R.drawable.place_holder_square)).c()).J(imageView);
                                }
                            } else {
                                String str = AppUtils.imageBaseUrl + split[0];
                                String str2 = AppUtils.imageBaseUrl + split[1];
                                try {
                                    if (AppUtils.isContextValid(this.activity)) {
                                        ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(this.activity).p(str2).c())
                                                .Q((g.d.a.j_2) g.d.a.e_2.e(this.activity).p(str).c())
                                                .q(R.drawable.place_holder_square)).c()).J(imageView);
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (AppUtils.isContextValid(this.activity)) {
                            ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(this.activity)
                                    .o(R.drawable.place_holder_square).c())
                                    .q(R.drawable.place_holder_square)).c()).J(imageView);
                        }
                        // These are final because the update listener reads and rebuilds this list
                        // and reuses cartDB to store the result.
                        final ArrayList addonItems = new ArrayList<>();
                        final CartDatabase cartDB = new CartDatabase(this.activity);
                        // Column 0 of this cursor holds the row count for the food.
                        Cursor groupDeals = cartDB.countFoodById(groupDealBook.getFoodId());
                        int groupCount = 0;
                        if (groupDeals != null) {
                            // Only the last row's count is kept.
                            while (groupDeals.moveToNext()) {
                                groupCount = groupDeals.getInt(0);
                            }
                            groupDeals.close();
                        }
                        String groupTitle0 = "";
                        int maxGroupZero = 0;
                        int minGroupZero = 0;
                        String groupTitle1 = "";
                        int maxGroupOne = 0;
                        int minGroupOne = 0;
                        String groupTitle2 = "";
                        int maxGroupTwo = 0;
                        int minGroupTwo = 0;
                        String groupTitle3 = "";
                        int maxGroupThree = 0;
                        int minGroupThree = 0;
                        String groupTitle4 = "";
                        int maxGroupFour = 0;
                        int minGroupFour = 0;
                        String groupTitle5 = "";
                        int maxGroupFive = 0;
                        int minGroupFive = 0;
                        String groupTitle6 = "";
                        int maxGroupSix = 0;
                        int minGroupSix = 0;
                        String groupTitle7 = "";
                        int maxGroupSeven = 0;
                        int minGroupSeven = 0;
                        String groupTitle8 = "";
                        int maxGroupEight = 0;
                        int minGroupEight = 0;
                        // Starts true and stays true unless an addon states otherwise.
                        boolean hasPartialPricing = true;
                        // A zero count, or no cursor, skips addon parsing, and the dialog opens
                        // without addon pages.
                        if (groupCount > 0) {
                            Cursor foodById = cartDB.getFoodById(groupDealBook.getFoodId());
                            int isPizza = 0;
                            String addonsItems = "";
                            if (foodById != null) {
                                // All rows are read. The addons text comes from the last row, and
                                // the pizza flag is set if any row's column 12 is "1". A null
                                // column 12 throws, and the dialog is not shown.
                                while (foodById.moveToNext()) {
                                    // Column 11 holds the addon catalog JSON and column 12 the
                                    // pizza flag.
                                    addonsItems = foodById.getString(11);
                                    if (foodById.getString(12).equalsIgnoreCase("1")) {
                                        isPizza = 1;
                                    }
                                }
                                foodById.close();
                            }
                            // Empty addons text means no addons. Anything else must parse as a
                            // JSON array.
                            if (!addonsItems.equalsIgnoreCase("")) {
                                JSONArray jSONArray = new JSONArray(addonsItems);
                                int i2 = 0;
                                while (i2 < jSONArray.length()) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i2);
                                    ScreenState resScreenItems = new ScreenState();
                                    // Keys read without a has() check are required. A missing one
                                    // makes getString, getInt or getBoolean throw JSONException,
                                    // the outer catch takes it, and the dialog never opens.
                                    resScreenItems.setToken(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_id")));
                                    resScreenItems.setUserName(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_name")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_HE"))) {
                                        resScreenItems.setPhone(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_HE")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_AR"))) {
                                        resScreenItems.setEmail(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_AR")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_EN"))) {
                                        resScreenItems.setAddress(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_EN")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_FR"))) {
                                        resScreenItems.setCity(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_FR")));
                                    }
                                    resScreenItems.setCountry(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_img")));
                                    resScreenItems.setZipCode(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_price")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_price_default"))) {
                                        // Without addons_price_default, the default price falls
                                        // back to addons_price.
                                        resScreenItems.setAvatarUrl(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_price_default")));
                                    } else {
                                        resScreenItems.setAvatarUrl(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_price")));
                                    }
                                    resScreenItems.setChecked(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_HideExtra")));
                                    resScreenItems.setCurrentPage(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_ValuePriority")));
                                    resScreenItems.setPageSize(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_ValueGroup")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_Hide"))) {
                                        resScreenItems.setExpanded(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_Hide")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_NotAvailable"))) {
                                        resScreenItems.setDirty(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_NotAvailable")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_NonModifiable"))) {
                                        resScreenItems.setReady(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_NonModifiable")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_isCocaColaBrand"))) {
                                        resScreenItems.setLocked(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_isCocaColaBrand")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_MealContentType"))) {
                                        resScreenItems.setSelectedIndex(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MealContentType")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount"))) {
                                        resScreenItems.setSortOrder(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountableMaxAmount"))) {
                                        resScreenItems.setPageCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableMaxAmount")));
                                    }
                                    ArrayList<Price> prices = new ArrayList<>();
                                    // Content type 2 is the amountable kind, whose price depends
                                    // on the quantity picked.
                                    if (resScreenItems.getSelectedIndex() == 2) {
                                        if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountablePrices"))) {
                                            // The raw level array is kept as text in message, so
                                            // saveCartItem writes it back unchanged as
                                            // addons_AmountablePrices.
                                            resScreenItems.setMessage(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_AmountablePrices")));
                                            JSONArray jSONArray2 = new JSONArray(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_AmountablePrices")));
                                            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                                Price price = new Price();
                                                // Each level must carry integer Id and Level fields,
                                                // or parsing throws and the dialog is not shown.
                                                // Only Price is kept.
                                                jSONArray2.getJSONObject(i3).getInt(AppUtils.getJsonKey(jSONArray2.getJSONObject(i3), "Id"));
                                                jSONArray2.getJSONObject(i3).getInt(AppUtils.getJsonKey(jSONArray2.getJSONObject(i3), "Level"));
                                                price.setAmount(jSONArray2.getJSONObject(i3).getDouble(AppUtils.getJsonKey(jSONArray2.getJSONObject(i3), "Price")));
                                                prices.add(price);
                                            }
                                        }
                                        if (prices.size() > 0) {
                                            // For amountable addons the shown price is replaced by
                                            // the first level's price. It is recomputed for the
                                            // saved quantity only if the addon was chosen.
                                            resScreenItems.setZipCode(String.valueOf(prices.get(0).getAmount()));
                                            // The default amount becomes the starting quantity.
                                            // When it is absent or not above 0, the quantity falls
                                            // back to 1.
                                            resScreenItems.setZoomLevel(jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")) && jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")) > 0 ? jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")) : 1);
                                        }
                                    }
                                    resScreenItems.setPrices(prices);
                                    resScreenItems.setColumnCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup0")));
                                    // Limits and titles are overwritten for every addon parsed, so
                                    // every group ends up with the limits and titles carried by
                                    // the last addon in the array.
                                    maxGroupZero = resScreenItems.getColumnCount();
                                    resScreenItems.setScrollPosition(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup0")));
                                    minGroupZero = resScreenItems.getScrollPosition();
                                    resScreenItems.setTitle(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_HE"));
                                    }
                                    groupTitle0 = resScreenItems.getTitle();
                                    resScreenItems.setRowCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup1")));
                                    maxGroupOne = resScreenItems.getRowCount();
                                    resScreenItems.setScrollOffset(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup1")));
                                    minGroupOne = resScreenItems.getScrollOffset();
                                    resScreenItems.setSubtitle(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_HE"));
                                    }
                                    groupTitle1 = resScreenItems.getSubtitle();
                                    resScreenItems.setMarginLeft(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup2")));
                                    maxGroupTwo = resScreenItems.getMarginLeft();
                                    resScreenItems.setViewWidth(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup2")));
                                    minGroupTwo = resScreenItems.getViewWidth();
                                    resScreenItems.setFooterText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_HE"));
                                    }
                                    groupTitle2 = resScreenItems.getFooterText();
                                    resScreenItems.setMarginTop(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup3")));
                                    maxGroupThree = resScreenItems.getMarginTop();
                                    resScreenItems.setViewHeight(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup3")));
                                    minGroupThree = resScreenItems.getViewHeight();
                                    resScreenItems.setHeaderText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_HE"));
                                    }
                                    groupTitle3 = resScreenItems.getHeaderText();
                                    resScreenItems.setMarginRight(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup4")));
                                    maxGroupFour = resScreenItems.getMarginRight();
                                    resScreenItems.setRowSpan(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup4")));
                                    minGroupFour = resScreenItems.getRowSpan();
                                    resScreenItems.setButtonLabel(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_HE"));
                                    }
                                    groupTitle4 = resScreenItems.getButtonLabel();
                                    resScreenItems.setMarginBottom(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup5")));
                                    maxGroupFive = resScreenItems.getMarginBottom();
                                    resScreenItems.setItemCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup5")));
                                    minGroupFive = resScreenItems.getItemCount();
                                    resScreenItems.setHintText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_HE"));
                                    }
                                    groupTitle5 = resScreenItems.getHintText();
                                    resScreenItems.setPaddingLeft(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup6")));
                                    maxGroupSix = resScreenItems.getPaddingLeft();
                                    resScreenItems.setMaxItems(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup6")));
                                    minGroupSix = resScreenItems.getMaxItems();
                                    resScreenItems.setErrorText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_HE"));
                                    }
                                    groupTitle6 = resScreenItems.getErrorText();
                                    resScreenItems.setPaddingTop(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup7")));
                                    maxGroupSeven = resScreenItems.getPaddingTop();
                                    resScreenItems.setOffsetX(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup7")));
                                    minGroupSeven = resScreenItems.getOffsetX();
                                    resScreenItems.setEmptyText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_HE"));
                                    }
                                    groupTitle7 = resScreenItems.getEmptyText();
                                    resScreenItems.setPaddingRight(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup8")));
                                    maxGroupEight = resScreenItems.getPaddingRight();
                                    resScreenItems.setOffsetY(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup8")));
                                    minGroupEight = resScreenItems.getOffsetY();
                                    resScreenItems.setActionText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_HE"));
                                    }
                                    groupTitle8 = resScreenItems.getActionText();
                                    // Every addon starts unchosen. Only those found in the item's
                                    // saved addons are enabled further down.
                                    resScreenItems.setEnabled(false);
                                    // Pizza addons can cover the whole pizza, a half or a quarter; others a normal or extra portion.
                                    ArrayList<Option> options = new ArrayList<>();
                                    // These labels are stored as addons_sub_id and matched when
                                    // the dialog reopens. 3 is the whole pizza and the default, 1
                                    // and 2 are the halves, and 4 to 7 are the quarters. Changing
                                    // a label breaks matching for items already in the cart.
                                    if (isPizza != 0) {
                                        resScreenItems.setVisible(true);
                                        Option option = new Option();
                                        option.setSelected(true);
                                        option.setLabel("3");
                                        option.setValue("Full Pizza");
                                        option.setHint("pizza_3");
                                        options.add(option);
                                        Option option2 = new Option();
                                        option2.setSelected(false);
                                        option2.setLabel("1");
                                        option2.setValue("Left Cut Pizza");
                                        option2.setHint("pizza_1");
                                        options.add(option2);
                                        Option option3 = new Option();
                                        option3.setSelected(false);
                                        option3.setLabel("2");
                                        option3.setValue("Right Cut Pizza");
                                        option3.setHint("pizza_2");
                                        options.add(option3);
                                        // The quarter options are added unless
                                        // addonsIsDisablePizzaQuarter is present and true.
                                        if (!jSONObject.has(AppUtils.getJsonKey(jSONObject, "addonsIsDisablePizzaQuarter")) || !jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addonsIsDisablePizzaQuarter"))) {
                                            Option option4 = new Option();
                                            option4.setSelected(false);
                                            option4.setLabel("4");
                                            option4.setValue("Up Right Quarter Pizza");
                                            option4.setHint("pizza_4");
                                            options.add(option4);
                                            Option option5 = new Option();
                                            option5.setSelected(false);
                                            option5.setLabel("5");
                                            option5.setValue("Up Left Quarter Pizza");
                                            option5.setHint("pizza_5");
                                            options.add(option5);
                                            Option option6 = new Option();
                                            option6.setSelected(false);
                                            option6.setLabel("6");
                                            option6.setValue("Down Right Quarter Pizza");
                                            option6.setHint("pizza_6");
                                            options.add(option6);
                                            Option option7 = new Option();
                                            option7.setSelected(false);
                                            option7.setLabel("7");
                                            option7.setValue("Down Left Quarter Pizza");
                                            option7.setHint("pizza_7");
                                            options.add(option7);
                                        }
                                    } else {
                                        resScreenItems.setVisible(false);
                                        // For other addons, label 1 is Normal and label 2 is
                                        // Extra, so the same label means a different choice than
                                        // it does for pizzas. The hints reuse the pizza names.
                                        Option option8 = new Option();
                                        option8.setSelected(true);
                                        option8.setLabel("1");
                                        option8.setValue("Normal");
                                        option8.setHint("pizza_3");
                                        options.add(option8);
                                        Option option9 = new Option();
                                        option9.setSelected(false);
                                        option9.setLabel("2");
                                        option9.setValue("Extra");
                                        option9.setHint("pizza_1");
                                        options.add(option9);
                                    }
                                    resScreenItems.setContacts(options);
                                    // A missing or null addonsIsPartialMealContentPricing counts
                                    // as on. hasPartialPricing keeps the last explicit value seen
                                    // and is handed to the paging listeners.
                                    if (!jSONObject.has(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing")) || jSONObject.isNull(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing"))) {
                                        resScreenItems.setActive(true);
                                    } else {
                                        resScreenItems.setActive(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing")));
                                        hasPartialPricing = jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing"));
                                    }
                                    // Addons flagged addons_Hide are left out here. Because
                                    // saveCartItem rebuilds its list from groups, saving also
                                    // drops them from the stored addons.
                                    if (!resScreenItems.isExpanded()) {
                                        addonItems.add(resScreenItems);
                                    }
                                    i2++;
                                }
                            }
                        }
                        ArrayList group0Items = new ArrayList<>();
                        ArrayList group1Items = new ArrayList<>();
                        ArrayList group2Items = new ArrayList<>();
                        ArrayList group3Items = new ArrayList<>();
                        ArrayList group4Items = new ArrayList<>();
                        ArrayList group5Items = new ArrayList<>();
                        ArrayList group6Items = new ArrayList<>();
                        ArrayList group7Items = new ArrayList<>();
                        ArrayList group8Items = new ArrayList<>();
                        final ArrayList<FoodGroup> groups = new ArrayList<>();
                        if (addonItems.size() != 0) {
                            // An item saved with no addons chosen holds the "Dry meal" marker
                            // instead of JSON, as does an empty string. Both skip matching, so
                            // every addon stays unchosen.
                            if (!(groupDealBook.getAddonsItems().equalsIgnoreCase("") || groupDealBook.getAddonsItems().equalsIgnoreCase("Dry meal"))) {
                                JSONArray jSONArray3 = new JSONArray(groupDealBook.getAddonsItems());
                                for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                    JSONObject jSONObject2 = jSONArray3.getJSONObject(i4);
                                    for (int i5 = 0; i5 < addonItems.size(); i5++) {
                                        // Matching is by addons_id, ignoring case. A match marks
                                        // the addon as chosen and restores its quantity and
                                        // selected option.
                                        if (((ScreenState) addonItems.get(i5)).getToken().equalsIgnoreCase(jSONObject2.getString(AppUtils.getJsonKey(jSONObject2, "addons_id")))) {
                                            ((ScreenState) addonItems.get(i5)).setEnabled(true);
                                            int i7 = 1;
                                            if (jSONObject2.has(AppUtils.getJsonKey(jSONObject2, "addons_qty"))) {
                                                ((ScreenState) addonItems.get(i5)).setZoomLevel(jSONObject2.getInt(AppUtils.getJsonKey(jSONObject2, "addons_qty")));
                                                i7 = jSONObject2.getInt(AppUtils.getJsonKey(jSONObject2, "addons_qty"));
                                            }
                                            for (int i8 = 0; i8 < ((ScreenState) addonItems.get(i5)).getContacts().size(); i8++) {
                                                // Only the option whose label equals the saved
                                                // addons_sub_id stays selected. If none matches, all
                                                // options are cleared, and this addon writes nothing
                                                // on save even though it is enabled.
                                                if (((Option) ((ScreenState) addonItems.get(i5)).getContacts().get(i8)).getLabel().equalsIgnoreCase(jSONObject2.getString(AppUtils.getJsonKey(jSONObject2, "addons_sub_id")))) {
                                                    ((Option) ((ScreenState) addonItems.get(i5)).getContacts().get(i8)).setSelected(true);
                                                } else {
                                                    ((Option) ((ScreenState) addonItems.get(i5)).getContacts().get(i8)).setSelected(false);
                                                }
                                            }
                                            // Amountable addons are priced per level; quantities past the last level repeat its price.
                                            if (((ScreenState) addonItems.get(i5)).getSelectedIndex() == 2) {
                                                // At quantity 1, or when the saved entry has no
                                                // addons_qty, the price stays at the first level, or
                                                // 0 when the addon has no levels.
                                                double d = 0.0d;
                                                double amount = ((ScreenState) addonItems.get(i5)).getPrices().size() > 0 ? ((Price) ((ScreenState) addonItems.get(i5)).getPrices().get(0)).getAmount() : 0.0d;
                                                if (i7 > 1) {
                                                    // When the quantity fits within the levels, only the
                                                    // first quantity levels are summed. Levels 5, 4 and
                                                    // 3 at quantity 2 give 9. A sum of exactly zero
                                                    // keeps the first level's price instead.
                                                    if (((ScreenState) addonItems.get(i5)).getPrices().size() >= i7) {
                                                        double d2 = 0.0d;
                                                        for (int i9 = 0; i9 < i7; i9++) {
                                                            d2 += ((Price) ((ScreenState) addonItems.get(i5)).getPrices().get(i9)).getAmount();
                                                        }
                                                        if (d2 != 0.0d) {
                                                            amount = d2;
                                                        }
                                                    } else {
                                                        for (int i9 = 0; i9 < ((ScreenState) addonItems.get(i5)).getPrices().size(); i9++) {
                                                            d += ((Price) ((ScreenState) addonItems.get(i5)).getPrices().get(i9)).getAmount();
                                                        }
                                                        // Worked example with level prices 5, 4 and 3 at
                                                        // quantity 5: the three levels add up to 12, and the
                                                        // two units past the last level add 3 × 2 = 6, so
                                                        // the stored price is 18.
                                                        amount = d + (((Price) ((ScreenState) addonItems.get(i5)).getPrices().get(((ScreenState) addonItems.get(i5)).getPrices().size() - 1)).getAmount() * ((double) (i7 - ((ScreenState) addonItems.get(i5)).getPrices().size())));
                                                    }
                                                }
                                                // This check runs only inside the amountable branch,
                                                // so other addon types keep the addons_price they
                                                // were loaded with.
                                                if (((ScreenState) addonItems.get(i5)).isVisible()) {
                                                    int i10 = 1;
                                                    for (int i11 = 0; i11 < ((ScreenState) addonItems.get(i5)).getContacts().size(); i11++) {
                                                        if (((Option) ((ScreenState) addonItems.get(i5)).getContacts().get(i11)).isSelected()) {
                                                            i10 = i11 + 1;
                                                        }
                                                    }
                                                    // Half price applies only to pizza addons that have
                                                    // partial pricing on and a selected option other
                                                    // than the first one, the whole pizza. With the 18
                                                    // from the example above, a half or quarter choice
                                                    // stores 9. i10 is one more than the index of the
                                                    // last selected option.
                                                    if (((ScreenState) addonItems.get(i5)).isActive() && i10 != 1) {
                                                        amount *= 0.5d;
                                                    }
                                                }
                                                ((ScreenState) addonItems.get(i5)).setZipCode(String.valueOf(amount));
                                            }
                                        }
                                    }
                                }
                            }
                            // Addons are grouped by addons_ValueGroup. Values 1 to 8 each get
                            // their own group; 0 and anything outside 1–8 go to group 0.
                            for (int i12 = 0; i12 < addonItems.size(); i12++) {
                                if (((ScreenState) addonItems.get(i12)).getPageSize() == 1) {
                                    group1Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 2) {
                                    group2Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 3) {
                                    group3Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 4) {
                                    group4Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 5) {
                                    group5Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 6) {
                                    group6Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 7) {
                                    group7Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 8) {
                                    group8Items.add((ScreenState) addonItems.get(i12));
                                } else {
                                    group0Items.add((ScreenState) addonItems.get(i12));
                                }
                            }
                            // Collections.sort is stable, so the second comparator sets the order
                            // and the first only breaks its ties. Swapping the two lines changes
                            // the order shown on the page.
                            if (group0Items.size() != 0) {
                                Collections.sort(group0Items, CartFlagComparator.INSTANCE);
                                Collections.sort(group0Items, SortByFlagAltComparator.INSTANCE);
                                // Empty groups are skipped, so a FoodGroup's position in groups
                                // need not match its group number. Paging walks positions, not
                                // numbers.
                                groups.add(new FoodGroup(0, maxGroupZero, minGroupZero, groupTitle0, group0Items));
                            }
                            if (group1Items.size() != 0) {
                                Collections.sort(group1Items, BooleanFlagDescendingComparator.instance);
                                Collections.sort(group1Items, SelectedFirstComparator.INSTANCE);
                                groups.add(new FoodGroup(1, maxGroupOne, minGroupOne, groupTitle1, group1Items));
                            }
                            if (group2Items.size() != 0) {
                                Collections.sort(group2Items, BooleanFlagComparator2.INSTANCE);
                                Collections.sort(group2Items, FlagOrderComparator.INSTANCE);
                                groups.add(new FoodGroup(2, maxGroupTwo, minGroupTwo, groupTitle2, group2Items));
                            }
                            if (group3Items.size() != 0) {
                                Collections.sort(group3Items, ShopItemPComparator.INSTANCE);
                                Collections.sort(group3Items, BooleanFlagComparator.INSTANCE);
                                groups.add(new FoodGroup(3, maxGroupThree, minGroupThree, groupTitle3, group3Items));
                            }
                            if (group4Items.size() != 0) {
                                Collections.sort(group4Items, BooleanFlagAscendingComparator.instance);
                                Collections.sort(group4Items, BooleanFlagReverseComparator.INSTANCE);
                                groups.add(new FoodGroup(4, maxGroupFour, minGroupFour, groupTitle4, group4Items));
                            }
                            if (group5Items.size() != 0) {
                                Collections.sort(group5Items, PinnedFirstComparator.INSTANCE);
                                Collections.sort(group5Items, FlagDescComparator.instance);
                                groups.add(new FoodGroup(5, maxGroupFive, minGroupFive, groupTitle5, group5Items));
                            }
                            if (group6Items.size() != 0) {
                                Collections.sort(group6Items, PinnedItemFirstComparator.INSTANCE);
                                Collections.sort(group6Items, FlagComparatorDesc.INSTANCE);
                                groups.add(new FoodGroup(6, maxGroupSix, minGroupSix, groupTitle6, group6Items));
                            }
                            if (group7Items.size() != 0) {
                                Collections.sort(group7Items, SortByPriorityAltComparator.INSTANCE);
                                Collections.sort(group7Items, BooleanKeyAscendingComparator.instance);
                                groups.add(new FoodGroup(7, maxGroupSeven, minGroupSeven, groupTitle7, group7Items));
                            }
                            if (group8Items.size() != 0) {
                                Collections.sort(group8Items, FlagComparator.INSTANCE);
                                Collections.sort(group8Items, BooleanKeyDescendingComparator.instance);
                                groups.add(new FoodGroup(8, maxGroupEight, minGroupEight, groupTitle8, group8Items));
                            }
                        }
                        ImageView imageView2 = inflate.findViewById(R.id.img_btn_min);
                        final TextView qtyView = inflate.findViewById(R.id.txt_count);
                        qtyView.setText(groupDealBook.getQuantityOrOne());
                        ImageView imageView3 = inflate.findViewById(R.id.img_btn_add);
                        TextView textView3 = inflate.findViewById(R.id.txtGroupNo);
                        TextView textView4 = inflate.findViewById(R.id.txtGroupTitle);
                        TextView textView5 = inflate.findViewById(R.id.txt_btn_add_cart);
                        ImageView imageView6 = inflate.findViewById(R.id.imgAddCart);
                        // The label says update because this dialog edits an item already in the
                        // cart.
                        textView5.setText(FragmentCart.this.getResources().getString(R.string.update_cart_item));
                        LinearLayout llViewAddToCart = inflate.findViewById(R.id.llBtnAddToCart1);
                        LinearLayout buttonView2 = inflate.findViewById(R.id.llBtnNext1);
                        LinearLayout bViewPrevious = inflate.findViewById(R.id.llBtnBack1);
                        LinearLayout addToCartView1 = inflate.findViewById(R.id.llBtnAddToCart);
                        LinearLayout nextView2 = inflate.findViewById(R.id.llBtnNext);
                        LinearLayout backView1 = inflate.findViewById(R.id.llBtnBack);
                        // Next, Back and the add button start hidden; the paging state below
                        // decides which ones show.
                        nextView2.setVisibility(View.GONE);
                        backView1.setVisibility(View.GONE);
                        addToCartView1.setVisibility(View.GONE);
                        ImageView buttonView3 = inflate.findViewById(R.id.img_btn_cancel);
                        LinearLayout llViewAddons = inflate.findViewById(R.id.llViewAddons);
                        LinearLayout llViewAddonsExtraView = inflate.findViewById(R.id.llViewAddonsExtraView);
                        RecyclerView recyclerView = inflate.findViewById(R.id.recycle_view_addons);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                        if (groups.size() != 0) {
                            llViewAddons.setVisibility(View.VISIBLE);
                            llViewAddonsExtraView.setVisibility(View.GONE);
                            textView5.setTextColor(this.activity.getResources().getColor(R.color.white));
                            imageView6.setImageResource(R.drawable.icon_cart_white);
                            llViewAddToCart.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));
                            // The page number and title show when there are several pages, or when
                            // the single page has a title that is neither empty nor the text
                            // "null".
                            if (groups.size() > 1) {
                                textView3.setVisibility(View.VISIBLE);
                                textView4.setVisibility(View.VISIBLE);
                            } else if (!(groups.get(0).getTitle() == null || groups.get(0).getTitle().isEmpty() || groups.get(0).getTitle().equalsIgnoreCase("null"))) {
                                textView3.setVisibility(View.VISIBLE);
                                textView4.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llViewAddons.setVisibility(View.GONE);
                            llViewAddonsExtraView.setVisibility(View.VISIBLE);
                            textView5.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                            imageView6.setImageResource(R.drawable.icon_cart_red);
                            llViewAddToCart.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                        }
                        this.mealPosition = 0;
                        this.groupPosition = 0;
                        // mealPosition is the page shown and groupPosition is the index of the
                        // last page. With more than one page, Next is shown in place of the add
                        // button.
                        if (groups.size() > 1) {
                            this.groupPosition = groups.size() - 1;
                        }
                        if (this.groupPosition > 0) {
                            nextView2.setVisibility(View.VISIBLE);
                            backView1.setVisibility(View.GONE);
                            addToCartView1.setVisibility(View.GONE);
                        } else {
                            nextView2.setVisibility(View.GONE);
                            backView1.setVisibility(View.GONE);
                            addToCartView1.setVisibility(View.VISIBLE);
                        }
                        bindOptionPage(recyclerView, textView3, textView4, groups, nextView2, backView1, addToCartView1, hasPartialPricing);
                        LoadMoreClickListener navigationButton2 = new LoadMoreClickListener(this, groups, recyclerView, textView3, textView4, nextView2, backView1, addToCartView1, hasPartialPricing);
                        buttonView2.setOnClickListener(navigationButton2);
                        bViewPrevious.setOnClickListener(new CartItemDecrementListener(this, recyclerView, textView3, textView4, groups, nextView2, backView1, addToCartView1, hasPartialPricing));
                        // Closing discards all changes, since nothing is written until the update
                        // button is tapped.
                        buttonView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CartItemAdapter.this.dialog.dismiss();
                            }
                        });
                        llViewAddToCart.setOnClickListener(new View.OnClickListener() {
                            public Dialog confirmDialog;

                            @Override
                            public void onClick(View view) {
                                // The fragment may have been detached while the dialog was open;
                                // in that case the tap does nothing.
                                if (!FragmentCart.this.isAdded()) {
                                    return;
                                }
                                if (!AppUtils.isNetworkAvailable(CartItemAdapter.this.activity)) {
                                    AppUtils.showNoInternetDialog(CartItemAdapter.this.activity);
                                } else if (FragmentCart.this.isAdded()) {
                                    // Before saving, the selection limits of the page being shown
                                    // must pass. If the check fails, the method returns and
                                    // nothing is saved.
                                    if (groups.size() != 0) {
                                        CartItemAdapter adapter = CartItemAdapter.this;
                                        int lastGroup = adapter.groupPosition;
                                        int currentGroup = adapter.mealPosition;
                                        if (lastGroup >= currentGroup) {
                                            FoodGroup group = groups.get(currentGroup);
                                            if (!AppUtils.isGroupSelectionValid(CartItemAdapter.this.activity, group.maxSelect, group.minSelect, group.items, false)) {
                                                return;
                                            }
                                        }
                                    }
                                    // With this setting on, app settings are fetched first and
                                    // AppSettingsCallback handles the reply. Otherwise the item is
                                    // saved at once.
                                    if (AppPreferences.getBoolean(CartItemAdapter.this.activity, AppPreferences.isAppEnableCloseBusyKey)) {
                                        if (!AppUtils.isNetworkAvailable(CartItemAdapter.this.activity)) {
                                            AppUtils.showNoInternetDialog(CartItemAdapter.this.activity);
                                        } else {
                                            // cartTag is treated as an area name and looked up in
                                            // AppUtils.areaNames, ignoring case. The matching
                                            // index is then read from areaIds, so the two lists
                                            // must stay aligned. With no match the area id stays
                                            // "0", and if several names match, the last one wins.
                                            String str = cartTag;
                                            AppUtils.showProgress(CartItemAdapter.this.activity, false, false);
                                            String str2 = "0";
                                            ArrayList<String> areaIds = AppUtils.areaIds;
                                            if (areaIds != null && areaIds.size() > 0) {
                                                ArrayList<String> areaNames = AppUtils.areaNames;
                                                if (areaNames != null && areaNames.size() > 0) {
                                                    for (int i2 = 0; i2 < AppUtils.areaNames.size(); i2++) {
                                                        if (AppUtils.areaNames.get(i2).equalsIgnoreCase(str)) {
                                                            str2 = AppUtils.areaIds.get(i2);
                                                            // The matched id is also kept in the static areaId.
                                                            FragmentCart.areaId = AppUtils.areaIds.get(i2);
                                                        }
                                                    }
                                                }
                                            }
                                            ApiService apiService = ApiClients.getInstance().create(ApiService.class);
                                            String settingsPath = "api/restaurantsdata/AppSettings" + "?AreaId=" + str2;
                                            String settingsUrl = AppUtils.baseUrl + settingsPath;
                                            String language = FragmentCart.this.getString(R.string.language_arebic);
                                            if (AppPreferences.getString(CartItemAdapter.this.activity, AppPreferences.selectedLanguageKey) != null) {
                                                language = AppPreferences.getString(CartItemAdapter.this.activity, AppPreferences.selectedLanguageKey);
                                            }
                                            // A stored "iw", Java's legacy code for Hebrew, is
                                            // sent as "he", and "en" is sent as "en-US". Other
                                            // codes pass through unchanged. When no language is
                                            // stored, the language_arebic string is the default.
                                            if (language.equalsIgnoreCase("iw")) {
                                                language = "he";
                                            } else if (language.equalsIgnoreCase("en")) {
                                                language = "en-US";
                                            }
                                            d_2<JsonObject> settingsCall = apiService.getAppSettings(settingsUrl, language);
                                            (AppPreferences.getBoolean(CartItemAdapter.this.activity, AppPreferences.isLoggedInKey).booleanValue()
                                                    ? apiService.getAppSettingsWithToken(settingsUrl, AppPreferences.getString(CartItemAdapter.this.activity, AppPreferences.loginUserTokenKey), language)
                                                    : settingsCall)
                                                    .enqueue(new AppSettingsCallback(this));
                                        }
                                    } else {
                                        saveCartItem();
                                    }
                                }
                            }

                            public final void saveCartItem() {
                                // The list is rebuilt from the groups, so the save follows page
                                // and sort order and leaves out hidden addons.
                                addonItems.clear();
                                for (int i3 = 0; i3 < groups.size(); i3++) {
                                    FoodGroup group = groups.get(i3);
                                    addonItems.addAll(group.items);
                                }
                                String addonsItemIds = groupDealBook.addonsItemIds;
                                JSONArray jSONArray = new JSONArray();
                                String str3 = "";
                                for (int i4 = 0; i4 < addonItems.size(); i4++) {
                                    // Only chosen addons are written, one JSON object for each
                                    // selected option.
                                    if (((ScreenState) addonItems.get(i4)).enabled) {
                                        for (int i5 = 0; i5 < ((ScreenState) addonItems.get(i4)).contacts.size(); i5++) {
                                            if (((ScreenState) addonItems.get(i4)).contacts.get(i5).selected) {
                                                JSONObject jSONObject = new JSONObject();
                                                try {
                                                    // These keys match the ones read when the dialog
                                                    // opens, so a saved item can be edited again.
                                                    // Renaming a key on only one side breaks reopening.
                                                    jSONObject.put("addons_name", ((ScreenState) addonItems.get(i4)).userName);
                                                    jSONObject.put("addons_ValuePriority", ((ScreenState) addonItems.get(i4)).currentPage);
                                                    jSONObject.put("addons_ValueGroup", ((ScreenState) addonItems.get(i4)).pageSize);
                                                    jSONObject.put("addons_name_AR", ((ScreenState) addonItems.get(i4)).email);
                                                    jSONObject.put("addons_name_HE", ((ScreenState) addonItems.get(i4)).phone);
                                                    jSONObject.put("addons_name_EN", ((ScreenState) addonItems.get(i4)).address);
                                                    jSONObject.put("addons_name_FR", ((ScreenState) addonItems.get(i4)).city);
                                                    jSONObject.put("addons_img", ((ScreenState) addonItems.get(i4)).country);
                                                    jSONObject.put("addons_id", ((ScreenState) addonItems.get(i4)).token);
                                                    // zipCode holds the price worked out for the chosen
                                                    // quantity and option, not the catalog price.
                                                    jSONObject.put("addons_price", ((ScreenState) addonItems.get(i4)).zipCode);
                                                    jSONObject.put("addons_price_default", ((ScreenState) addonItems.get(i4)).avatarUrl);
                                                    jSONObject.put("addons_MealContentType", ((ScreenState) addonItems.get(i4)).selectedIndex);
                                                    jSONObject.put("addons_AmountableDefaultAmount", ((ScreenState) addonItems.get(i4)).sortOrder);
                                                    jSONObject.put("addons_AmountableMaxAmount", ((ScreenState) addonItems.get(i4)).pageCount);
                                                    jSONObject.put("addons_AmountablePrices", ((ScreenState) addonItems.get(i4)).message);
                                                    jSONObject.put("addons_qty", ((ScreenState) addonItems.get(i4)).zoomLevel);
                                                    jSONObject.put("addons_isCocaColaBrand", ((ScreenState) addonItems.get(i4)).locked);
                                                    jSONObject.put("addons_HideExtra", ((ScreenState) addonItems.get(i4)).checked);
                                                    jSONObject.put("addons_sub_name", ((ScreenState) addonItems.get(i4)).contacts.get(i5).value);
                                                    jSONObject.put("addons_sub_id", ((ScreenState) addonItems.get(i4)).contacts.get(i5).label);
                                                } catch (JSONException e2) {
                                                    e2.printStackTrace();
                                                }
                                                // str3 lists the chosen addons as id:label pairs
                                                // joined by commas. For example, "12:3,15:1" is
                                                // addon 12 on the whole pizza plus addon 15 with
                                                // label 1.
                                                if (str3.length() == 0) {
                                                    str3 = ((ScreenState) addonItems.get(i4)).token + ":" + ((ScreenState) addonItems.get(i4)).contacts.get(i5).label;
                                                } else {
                                                    StringBuilder stringBuilder2 = new StringBuilder();
                                                    stringBuilder2.append(str3);
                                                    stringBuilder2.append(",");
                                                    stringBuilder2.append(((ScreenState) addonItems.get(i4)).token);
                                                    stringBuilder2.append(":");
                                                    stringBuilder2.append(((ScreenState) addonItems.get(i4)).contacts.get(i5).label);
                                                    str3 = stringBuilder2.toString();
                                                }
                                                jSONArray.put(jSONObject);
                                            }
                                        }
                                    }
                                }
                                // When addons exist but none is chosen, the user must confirm
                                // adding the item without them, and continuing passes the "Dry
                                // meal" marker instead of JSON. An item with no addons at all is
                                // saved directly with the empty array "[]".
                                if (addonItems.size() != 0 && jSONArray.length() == 0) {
                                    try {
                                        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                                            this.confirmDialog.dismiss();
                                        }
                                        this.confirmDialog = new Dialog(CartItemAdapter.this.activity, R.style.AppCompatAlertDialogStyleBig);
                                        this.confirmDialog.requestWindowFeature(1);
                                        this.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        // Not cancelable, so the user can only leave through
                                        // continue or back.
                                        this.confirmDialog.setCancelable(false);
                                        View inflate2 = LayoutInflater.from(CartItemAdapter.this.activity).inflate(R.layout.custom_dialog_add_addons, null);
                                        TextView textView = inflate2.findViewById(R.id.txt_yes);
                                        textView.setText(CartItemAdapter.this.activity.getResources().getString(R.string.continue1));
                                        TextView textView2 = inflate2.findViewById(R.id.txt_no);
                                        textView2.setText(CartItemAdapter.this.activity.getResources().getString(R.string.Back));
                                        ((TextView) inflate2.findViewById(R.id.tv_msg)).setText(CartItemAdapter.this.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));
                                        textView.setOnClickListener(new CartQtyUpdateListener(this, "Dry meal", addonsItemIds, str3));
                                        textView2.setOnClickListener(new DialogDismissListener5(this));
                                        this.confirmDialog.setContentView(inflate2);
                                        // Showing a dialog on a finishing activity raises
                                        // WindowManager.BadTokenException, so it is skipped.
                                        if (!CartItemAdapter.this.activity.isFinishing()) {
                                            this.confirmDialog.show();
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                } else {
                                    String json = String.valueOf(jSONArray);
                                    // The plus and minus buttons keep the shown count between 1
                                    // and 99.
                                    int quantity = Integer.valueOf(qtyView.getText().toString());
                                    cartDB.updateFoodQtyAndAddons(groupDealBook.foodId, String.valueOf(quantity), json, addonsItemIds, str3);
                                    CartItemAdapter.this.updateItem(position, json, quantity, str3);
                                    Activity activity3 = CartItemAdapter.this.activity;
                                    AppUtils.showToast(activity3, activity3.getResources().getString(R.string.update_cart_item));
                                    FragmentCart.this.refreshCart(false, true);
                                    // Local broadcast for listeners of RefreshCartCount;
                                    // isUpdateQty marks it as a quantity change.
                                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                                    intent.putExtra("isUpdateQty", true);
                                    d.x.a.a.a(CartItemAdapter.this.activity).c(intent);
                                    CartItemAdapter.this.dialog.dismiss();
                                }
                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View p1) {
                                int count = Integer.valueOf(qtyView.getText().toString());
                                // The quantity stops at 99.
                                if (count < 99) {
                                    count++;
                                    qtyView.setText(String.valueOf(count));
                                }
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View p1) {
                                int count = Integer.valueOf(qtyView.getText().toString());
                                // The quantity never goes below 1, so this dialog cannot remove an
                                // item.
                                if (count > 1) {
                                    count--;
                                    qtyView.setText(String.valueOf(count));
                                }
                            }
                        });
                        dialog.setContentView(inflate);
                        // Skipped for a finishing activity, for the same reason as the confirm
                        // dialog.
                        if (!this.activity.isFinishing()) {
                            dialog.show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // This runs even when building the dialog failed. The row that opened the
                    // dialog is enabled again 400 ms later, but only while the fragment is still
                    // attached.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (FragmentCart.this.isAdded()) {
                                linearLayout.setEnabled(true);
                            }
                        }
                    }, 400L);
                }
            }
        }
    }
}
