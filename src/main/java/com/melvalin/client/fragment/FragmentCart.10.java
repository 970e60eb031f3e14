package com.melvalin.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import d.s.b.c0;

import app.ui.MealAdapter;
import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.cards.model.CreditCard;
import app.altaza.timeschedule.ui.ScheduleOptions;
import app.model.CartFood;
import app.model.FoodGroup;
import app.model.MealItem;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.model.Option;
import app.model.OrderSummary;
import app.model.Price;
import app.model.ScreenState;
import app.category.model.LocalizedCategory;
import app.order.checkout.fees.DeliveryFee;
import order.meal.OrderDeals;
import order.meal.OrderMeals;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.model.suggestions.CartSuggestion;
import app.ui.listeners3.AppSettingsCallback2;
import app.ui.listeners3.BooleanAscendingComparator;
import app.ui.listeners3.CartDialogDismissListener;
import app.ui.listeners3.CartExpandClickListener;
import app.ui.listeners3.CartQuantityUpdateListener;
import app.ui.listeners3.CartStepClickListener;
import app.ui.listeners3.DismissDialogClickListener;
import app.ui.listeners3.FlagComparator2;
import app.ui.listeners3.FlagDescComparator2;
import app.ui.listeners3.FlaggedItemComparator;
import app.ui.listeners3.ItemBooleanComparator;
import app.ui.listeners3.ItemFlagComparator;
import app.ui.listeners3.ItemKeyComparator;
import app.ui.listeners3.ItemPriorityComparator;
import app.ui.LayoutHideRunnable2;
import app.ui.listeners3.PinnedFirstComparator2;
import app.ui.listeners3.PinnedItemComparator;
import app.ui.listeners3.ReverseKeyComparator;
import app.ui.listeners3.SelectedAscComparator;
import app.ui.listeners3.SelectedDescComparator;
import app.ui.listeners3.SelectedFirstComparator;
import app.ui.listeners3.ShopItemFlagComparator;
import app.ui.listeners3.ShopItemFlagOrderComparator;
import app.ui.listeners3.SortByFlagComparator;
import app.ui.listeners3.SortByPriorityComparator;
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

/**
 * Cart screen fragment. cartTag and areaId are static and shared by every instance. The item
 * dialog's update button overwrites areaId when itemCode matches an area name.
 */
public class FragmentCart extends s.a.a.a.b_2 implements CartManager.SettingsCallback {
    public static String cartTag;
    public static String areaId;
    public MarketDetailResponse branch;
    public List<ProductItem> cartItems;
    public List<CartSuggestion> suggestions;
    public ArrayList<MenuSection> cartProducts;
    public ArrayList<String> itemNames;
    public d_2<JsonObject> apiCall;
    public GoogleMap.OnCameraIdleListener cameraIdleListener;
    public Dialog addressDialog;
    public PlaceFieldsHolder appHelper;
    public Unbinder unbinder;
    public View rootView;
    public FragmentCart cartFragment;
    public c0 activity;
    public CartDatabase cartPresenter;
    public BroadcastReceiver cartReceiver;
    public CartManager cartPresenter2;
    public boolean hasCoupon = false;
    public int cartCount = 0;
    /**
     * This starts as the immutable empty list, so it has to be replaced rather than added to.
     */
    public List<CreditCard> charges = Collections.emptyList();
    public Double totalAmount = 0.0;
    public String branchId = "";
    public List<OrderMeals> cartLines = new ArrayList<>();
    public List<OrderDeals> addons = new ArrayList<>();
    public List<OrderProducts> cartSides = new ArrayList<>();
    public List<OrderMarketDeals> cartExtras = new ArrayList<>();
    public String addressType;
    public double subtotal;
    public double taxAmount;
    public double discount;
    public boolean hasDiscount;
    public ArrayList<LocalizedCategory> cartItems3;
    public DeliveryFee deliveryFee;
    public boolean hasLoaded;
    public boolean hasDeliveryFee;
    public boolean hasCoupon2;
    public boolean isAddressSelected;
    public final ScheduleOptions cartStore;


    /**
     * Adapter over the cart's menu sections. Each row holds its own nested list.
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
                recyclerView = itemView.findViewById(R.id.recycleViewCart);
                // A single-column vertical grid, so each entry spans the full row width.
                recyclerView.setLayoutManager(new GridLayoutManager(CartAdapter.this.context, 1, GridLayoutManager.VERTICAL, false));
            }
        }


        public class CartGroupAdapter extends RecyclerView.Adapter {
            public ArrayList<MenuCategory> deals;
            public Activity activity;
            public RelativeLayout headerLayout;
            public LinearLayout footerLayout;

            /**
             * Adapter over the cart food items of one group. It owns the item edit dialog and
             * tracks the dialog's deal-group step in mealPosition and groupPosition2.
             */
            public class CartItemAdapter extends RecyclerView.Adapter {

                public Dialog dialog;
                public Dialog cartDialog;
                public MealAdapter itemAdapter;
                public int mealPosition = 0;
                public int groupPosition2 = 0;
                public ArrayList<CartFood> items;
                public Activity activity;
                public int groupPosition;

                /**
                 * Opens the edit dialog for one cart item. It reads the item's stored deal groups
                 * from the cart database, restores the saved meal, addon and option choices,
                 * reprices amountable addons, and wires the step, quantity and update buttons.
                 * position is the row updated after saving. container is re-enabled 400 ms later.
                 * itemCode is matched against area names when settings are checked. Any exception
                 * while building leaves the dialog unshown.
                 */
                public final void showItemDialog(CartFood cart_Item_Object, int position, LinearLayout container, String itemCode) {
                    try {

                        // A dialog still open from an earlier tap is dismissed first, so at most
                        // one item dialog and one cart dialog are up at a time.
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        if (cartDialog != null) {
                            if (cartDialog.isShowing()) {
                                cartDialog.dismiss();
                            }
                        }

                        cartDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        // The no-title feature must be requested before any content is set.
                        // setContentView is called only at the end, after all views are wired.
                        cartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        cartDialog.setCancelable(true);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_item_add_cart_for_deal, null);

                        RelativeLayout rlViewResFifa = dialogView.findViewById(R.id.rlViewResFifa);

                        rlViewResFifa.setVisibility(View.GONE);

                        TextView tv_food_name = dialogView.findViewById(R.id.txt_food_name);
                        tv_food_name.setText(cart_Item_Object.getName());
                        TextView txt_food_desc = dialogView.findViewById(R.id.txt_food_desc);

                        // A description stored as the text "null" counts as missing and hides the
                        // field.
                        if (cart_Item_Object.getDescription() != null && !cart_Item_Object.getDescription().equalsIgnoreCase("null")) {
                            txt_food_desc.setText(cart_Item_Object.getDescription());
                            txt_food_desc.setVisibility(View.VISIBLE);
                            // Only descriptions longer than 20 characters get the read-more and
                            // read-less setup. Shorter ones show in full.
                            if (cart_Item_Object.getDescription().length() > 20) {
                                g.f.a.b_2 et_resturants_desc = new g.f.a.b_2();
                                et_resturants_desc.h(txt_food_desc);
                                et_resturants_desc.f(2);
                                et_resturants_desc.c(activity.getString(R.string.read_less));
                                et_resturants_desc.e(activity.getString(R.string.read_more));
                                et_resturants_desc.d("#FFFFFF");
                                et_resturants_desc.g();
                            }
                        } else {
                            txt_food_desc.setText("");
                            txt_food_desc.setVisibility(View.GONE);
                        }

                        ImageView img_food = dialogView.findViewById(R.id.img_food);
                        RelativeLayout rlViewMealDiscount = dialogView.findViewById(R.id.rlViewMealDiscount);
                        TextView txtSale = dialogView.findViewById(R.id.txtViewSale);
                        LinearLayout llViewDiscount = dialogView.findViewById(R.id.llViewDiscount);
                        TextView txtSaleValue = dialogView.findViewById(R.id.txtSaleValue);
                        TextView txtUpTo = dialogView.findViewById(R.id.txtUpTo);

                        // The discount block shows only when the discount is above 0 and the
                        // discount text is non-empty. A discount with empty text stays hidden.
                        if (cart_Item_Object.getDiscount() > 0 && cart_Item_Object.getDiscountText() != null && !cart_Item_Object.getDiscountText().isEmpty()) {
                            AppUtils.showDiscount(activity, 0, cart_Item_Object.getDiscount(),
                                    txtSale, llViewDiscount, txtSaleValue, txtUpTo, false, false);
                            rlViewMealDiscount.setVisibility(View.VISIBLE);
                        } else {
                            rlViewMealDiscount.setVisibility(View.GONE);
                        }

                        if (cart_Item_Object.getImage() != null) {
                            // The image field holds two names separated by ">", for example
                            // "a.jpg>b.jpg". Index 0 and index 1 are each appended to
                            // AppUtils.imageBaseUrl. Unless both parts are present, non-empty and
                            // not "null", the placeholder is loaded instead, so a value with no
                            // ">" always shows the placeholder.
                            String[] CartItemImage = cart_Item_Object.getImage().split(">");
                            if (CartItemImage.length > 1 && CartItemImage[0] != null && !CartItemImage[0].isEmpty() && !CartItemImage[0].equalsIgnoreCase("null") &&
                                    CartItemImage[1] != null && !CartItemImage[1].isEmpty() && !CartItemImage[1].equalsIgnoreCase("null")) {

                                String IMAGE_ITEM_TEMP = AppUtils.imageBaseUrl + CartItemImage[0];
                                String IMAGE_ITEM = AppUtils.imageBaseUrl + CartItemImage[1];

                                try {
                                    ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(activity).p(IMAGE_ITEM).c())
                                            .Q((g.d.a.j_2) g.d.a.e_2.e(activity).p(IMAGE_ITEM_TEMP).c())
                                            .q(R.drawable.place_holder_square)).c()).J(img_food);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(activity)
                                        .o(R.drawable.place_holder_square).c())
                                        .q(R.drawable.place_holder_square)).c()).J(img_food);
                            }
                        } else {
                            ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(activity)
                                    .o(R.drawable.place_holder_square).c())
                                    .q(R.drawable.place_holder_square)).c()).J(img_food);
                        }

                        ArrayList<OrderSummary> summaries = new ArrayList<>();

                        // A new CartDatabase is opened for each dialog. The update button uses the
                        // same instance to write the row back.
                        CartDatabase cartDatabase = new CartDatabase(activity);

                        // Both cursors keep only the value from their last row. A null cursor or
                        // one with no rows leaves the count at 0 and the addon data empty. Each
                        // cursor is closed right after it is read.
                        Cursor cursorCount = cartDatabase.getCartItemCount(cart_Item_Object.getItemId());
                        int cursorCountData = 0;
                        if (cursorCount != null) {
                            while (cursorCount.moveToNext()) {
                                cursorCountData = cursorCount.getInt(0);
                            }
                            cursorCount.close();
                        }

                        if (cursorCountData > 0) {

                            // Column 11 of the cart row holds the deal-group JSON. An empty value
                            // means the item has no deal groups, and the dialog then shows the
                            // plain quantity layout.
                            Cursor cursor = cartDatabase.getCartItem(cart_Item_Object.getItemId());

                            String addonsData = "";
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    addonsData = cursor.getString(11);
                                }
                                cursor.close();
                            }

                            if (!addonsData.equalsIgnoreCase("")) {
                                // Malformed JSON here throws out of the whole try, so the dialog
                                // is never shown. The delayed re-enable at the end still runs.
                                JSONArray jsonArrayAll = new JSONArray(addonsData);
                                for (int ii = 0; ii < jsonArrayAll.length(); ii++) {
                                    JSONObject object = jsonArrayAll.getJSONObject(ii);

                                    OrderSummary summary = new OrderSummary();
                                    // Group ids, limits and priority are required. Only the
                                    // per-language titles below are optional, and each is skipped
                                    // when it is missing or JSON null.
                                    summary.setDealGroupId(object.getInt(AppUtils.getKey(object, "group_DealGroupId")));
                                    summary.setGroupId(object.getInt(AppUtils.getKey(object, "group_GroupId")));
                                    summary.setMax(object.getInt(AppUtils.getKey(object, "group_Max")));
                                    summary.setMin(object.getInt(AppUtils.getKey(object, "group_Min")));
                                    summary.setPriority(object.getInt(AppUtils.getKey(object, "group_Priority")));
                                    summary.setTitle(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), object, AppUtils.getKey(object, "group_name_Title")));
                                    if (object.has(AppUtils.getKey(object, "group_name_Title_ar")) && !object.isNull(AppUtils.getKey(object, "group_name_Title_ar"))) {
                                        summary.setTitleAr(object.getString(AppUtils.getKey(object, "group_name_Title_ar")));
                                    }
                                    if (object.has(AppUtils.getKey(object, "group_name_Title_he")) && !object.isNull(AppUtils.getKey(object, "group_name_Title_he"))) {
                                        summary.setTitleHe(object.getString(AppUtils.getKey(object, "group_name_Title_he")));
                                    }
                                    if (object.has(AppUtils.getKey(object, "group_name_Title_en")) && !object.isNull(AppUtils.getKey(object, "group_name_Title_en"))) {
                                        summary.setTitleEn(object.getString(AppUtils.getKey(object, "group_name_Title_en")));
                                    }

                                    ArrayList<MealItem> mealItems = new ArrayList<>();

                                    JSONArray jsonArrayMealsAll = object.getJSONArray(AppUtils.getKey(object, "group_meal_all"));
                                    for (int jj = 0; jj < jsonArrayMealsAll.length(); jj++) {
                                        JSONObject objectMeal = jsonArrayMealsAll.getJSONObject(jj);
                                        MealItem mealItem = new MealItem();
                                        mealItem.setId(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_id")));
                                        mealItem.setName(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), objectMeal, AppUtils.getKey(objectMeal, "meal_name")));

                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_AR")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_AR"))) {
                                            mealItem.setNameAr(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_AR")));
                                        }
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_HE")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_HE"))) {
                                            mealItem.setNameHe(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_HE")));

                                        }
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_EN")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_EN"))) {
                                            mealItem.setNameEn(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_EN")));
                                        }
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_FR")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_FR"))) {
                                            mealItem.setNameFr(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_FR")));
                                        }

                                        mealItem.setPrice(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_price")));
                                        mealItem.setQuantity(objectMeal.getInt(AppUtils.getKey(objectMeal, "meal_qty")));
                                        mealItem.setValueDealGroup(objectMeal.getInt(AppUtils.getKey(objectMeal, "meal_ValueDealGroup")));
                                        mealItem.setValueGroup(objectMeal.getInt(AppUtils.getKey(objectMeal, "meal_ValueGroup")));

                                        // A flag counts as true only when the key exists, is not
                                        // JSON null, is not the text "null", and holds true.
                                        // Otherwise it becomes false. getString on a JSON boolean
                                        // gives "true" or "false", so the text check never rejects
                                        // a real value.
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_isNotAvailable")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_isNotAvailable")) &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_isNotAvailable")).equalsIgnoreCase("null")) {
                                            mealItem.setNotAvailable(objectMeal.getBoolean(AppUtils.getKey(objectMeal, "meal_isNotAvailable")));
                                        } else {
                                            mealItem.setNotAvailable(false);
                                        }

                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_isNonModifiable")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_isNonModifiable")) &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_isNonModifiable")).equalsIgnoreCase("null")) {
                                            mealItem.setNonModifiable(objectMeal.getBoolean(AppUtils.getKey(objectMeal, "meal_isNonModifiable")));
                                        } else {
                                            mealItem.setNonModifiable(false);
                                        }

                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")) &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")).equalsIgnoreCase("null")) {
                                            mealItem.setCocaColaBrand(objectMeal.getBoolean(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")));
                                        } else {
                                            mealItem.setCocaColaBrand(false);
                                        }


                                        // Addon text and id fields start empty for every meal
                                        // parsed here.
                                        mealItem.setAddonsText("");
                                        mealItem.setAddonsText("");
                                        mealItem.setAddonsIds("");
                                        mealItem.setSubAddonsIds("");
                                        mealItem.setSubAddonsText("");

                                        mealItem.setImage(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_img")));
                                        mealItem.setExpanded(false);

                                        boolean hasMealAdded = false;
                                        String mealID = "";


                                        // An empty string or the marker "Dry meal" means the item
                                        // was saved without meal choices, so there is no JSON to
                                        // parse. The same marker is passed by the confirmation
                                        // dialog in updateCart. A meal matches a saved entry only
                                        // if meal id (case-insensitive), group id and deal group
                                        // id all agree. The saved quantity then replaces the menu
                                        // quantity, and when several entries match, the last one
                                        // wins.
                                        if (!cart_Item_Object.getSelectedMeals().equalsIgnoreCase("") && !cart_Item_Object.getSelectedMeals().equalsIgnoreCase("Dry meal")) {
                                            JSONArray jsonArraySelectedMeal = new JSONArray(cart_Item_Object.getSelectedMeals());
                                            for (int ll = 0; ll < jsonArraySelectedMeal.length(); ll++) {
                                                JSONObject objectSelectedMeals = jsonArraySelectedMeal.getJSONObject(ll);

                                                if (mealItem.getId().equalsIgnoreCase(objectSelectedMeals.getString(AppUtils.getKey(objectSelectedMeals, "meal_id")))
                                                        && mealItem.getValueGroup() == objectSelectedMeals.getInt(AppUtils.getKey(objectSelectedMeals, "meal_group_GroupId"))
                                                        && summary.getDealGroupId() == objectSelectedMeals.getInt(AppUtils.getKey(objectSelectedMeals, "meal_group_DealGroupId"))) {

                                                    mealID = mealItem.getId();
                                                    hasMealAdded = true;
                                                    mealItem.setSelected(true);
                                                    if (objectSelectedMeals.has(AppUtils.getKey(objectSelectedMeals, "meal_qty"))) {
                                                        mealItem.setQuantity(objectSelectedMeals.getInt(AppUtils.getKey(objectSelectedMeals, "meal_qty")));
                                                    }
                                                }
                                            }
                                        }


                                        ArrayList<ScreenState> optionsOfaddons = new ArrayList<>();


                                        ArrayList<ScreenState> addons_group_1 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_2 = new ArrayList<>();

                                        ArrayList<ScreenState> addons_group_3 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_4 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_5 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_6 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_7 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_8 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_9 = new ArrayList<>();


                                        ArrayList<FoodGroup> groups = new ArrayList<>();

                                        // org.json returns a JSON null from getString as the text
                                        // "null", so this one check catches both a JSON null and
                                        // the literal string. A missing key throws instead and
                                        // ends the whole dialog build.
                                        if (objectMeal.getString(AppUtils.getKey(objectMeal, "meal_addons_all")) != null &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_addons_all")).equals("null")) {


                                            JSONArray addonsJsonArray = objectMeal.getJSONArray(AppUtils.getKey(objectMeal, "meal_addons_all"));


                                            // These limits and titles are overwritten by every
                                            // addon in the loop below. Each group therefore ends
                                            // up with the min, max and title of the last addon
                                            // parsed. Hidden addons count too, since the values
                                            // are assigned before the hidden check.
                                            String addons_tittle_group_0 = "";
                                            int addons_min_group_0 = 0;
                                            int addons_max_group_0 = 0;

                                            String addons_tittle_group_1 = "";
                                            int addons_min_group_1 = 0;
                                            int addons_max_group_1 = 0;

                                            String addons_tittle_group_2 = "";
                                            int addons_min_group_2 = 0;
                                            int addons_max_group_2 = 0;

                                            String addons_tittle_group_3 = "";
                                            int addons_min_group_3 = 0;
                                            int addons_max_group_3 = 0;


                                            String addons_tittle_group_4 = "";
                                            int addons_min_group_4 = 0;
                                            int addons_max_group_4 = 0;

                                            String addons_tittle_group_5 = "";
                                            int addons_min_group_5 = 0;
                                            int addons_max_group_5 = 0;

                                            String addons_tittle_group_6 = "";
                                            int addons_min_group_6 = 0;
                                            int addons_max_group_6 = 0;

                                            String addons_tittle_group_7 = "";
                                            int addons_min_group_7 = 0;
                                            int addons_max_group_7 = 0;

                                            String addons_tittle_group_8 = "";
                                            int addons_min_group_8 = 0;
                                            int addons_max_group_8 = 0;


                                            for (int kk = 0; kk < addonsJsonArray.length(); kk++) {

                                                JSONObject jsonObjectAddons = addonsJsonArray.getJSONObject(kk);
                                                ScreenState addons = new ScreenState();
                                                addons.setId(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_id")));
                                                addons.setName(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_name")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_HE"))) {
                                                    addons.setNameHe(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_HE")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_AR"))) {
                                                    addons.setNameAr(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_AR")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_EN"))) {
                                                    addons.setNameEn(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_EN")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_FR"))) {
                                                    addons.setNameFr(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_FR")));
                                                }

                                                addons.setImage(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_img")));
                                                addons.setPrice(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_price")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_price_default"))) {
                                                    addons.setDefaultPrice(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_price_default")));
                                                } else {
                                                    addons.setDefaultPrice(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_price")));
                                                }


                                                // These keys, the MaxGroup and MinGroup keys 0 to 8,
                                                // and addons_IsPizaa are read without a has() check.
                                                // If any of them is missing, the JSONException
                                                // reaches the outer catch and no dialog is shown.
                                                addons.setHideExtra(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_HideExtra")));
                                                addons.setValuePriority(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_ValuePriority")));
                                                addons.setValueGroup(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_ValueGroup")));

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_Hide"))) {
                                                    addons.setHidden(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_Hide")));
                                                }


                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_NotAvailable"))) {
                                                    addons.setNotAvailable(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_NotAvailable")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_NonModifiable"))) {
                                                    addons.setNonModifiable(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_NonModifiable")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_isCocaColaBrand"))) {
                                                    addons.setCocaColaBrand(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_isCocaColaBrand")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_MealContentType"))) {
                                                    addons.setMealContentType(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MealContentType")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount"))) {
                                                    addons.setAmountableDefaultAmount(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountableMaxAmount"))) {
                                                    addons.setAmountableMaxAmount(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableMaxAmount")));
                                                }

                                                ArrayList<Price> prices = new ArrayList<>();
                                                // Content type 2 marks an amountable addon priced
                                                // from its level list. The addon's price becomes the
                                                // first level. Its quantity becomes the default
                                                // amount when that is above 0, and 1 otherwise. With
                                                // no levels, the listed price and quantity stay.
                                                if (addons.getMealContentType() == 2) {
                                                    if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountablePrices"))) {
                                                        addons.setAmountablePrices(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_AmountablePrices")));
                                                        JSONArray jsonArray = new JSONArray(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_AmountablePrices")));
                                                        for (int ll = 0; ll < jsonArray.length(); ll++) {
                                                            Price price = new Price();
                                                            jsonArray.getJSONObject(ll).getInt(AppUtils.getKey(jsonArray.getJSONObject(ll), "Id"));
                                                            jsonArray.getJSONObject(ll).getInt(AppUtils.getKey(jsonArray.getJSONObject(ll), "Level"));

                                                            price.setPrice(jsonArray.getJSONObject(ll).getDouble(AppUtils.getKey(jsonArray.getJSONObject(ll), "Price")));

                                                            prices.add(price);
                                                        }
                                                    }

                                                    if (prices.size() > 0) {
                                                        addons.setPrice(String.valueOf(prices.get(0).getPrice()));
                                                        addons.setQuantity(jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")) && jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")) > 0 ? jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")) : 1);
                                                    }
                                                }
                                                addons.setPriceLevels(prices);


                                                addons.setMaxGroup0(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup0")));
                                                addons_max_group_0 = addons.getMaxGroup0();
                                                addons.setMinGroup0(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup0")));
                                                addons_min_group_0 = addons.getMinGroup0();
                                                addons.setTitleGroup0(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_HE"));
                                                }
                                                addons_tittle_group_0 = addons.getTitleGroup0();


                                                addons.setMaxGroup1(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup1")));
                                                addons_max_group_1 = addons.getMaxGroup1();
                                                addons.setMinGroup1(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup1")));
                                                addons_min_group_1 = addons.getMinGroup1();
                                                addons.setTitleGroup1(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_HE"));
                                                }
                                                addons_tittle_group_1 = addons.getTitleGroup1();


                                                addons.setMaxGroup2(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup2")));
                                                addons_max_group_2 = addons.getMaxGroup2();
                                                addons.setMinGroup2(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup2")));
                                                addons_min_group_2 = addons.getMinGroup2();
                                                addons.setTitleGroup2(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_HE"));
                                                }
                                                addons_tittle_group_2 = addons.getTitleGroup2();


                                                addons.setMaxGroup3(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup3")));
                                                addons_max_group_3 = addons.getMaxGroup3();
                                                addons.setMinGroup3(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup3")));
                                                addons_min_group_3 = addons.getMinGroup3();
                                                addons.setTitleGroup3(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_HE"));
                                                }
                                                addons_tittle_group_3 = addons.getTitleGroup3();


                                                addons.setMaxGroup4(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup4")));
                                                addons_max_group_4 = addons.getMaxGroup4();
                                                addons.setMinGroup4(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup4")));
                                                addons_min_group_4 = addons.getMinGroup4();
                                                addons.setTitleGroup4(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_HE"));
                                                }
                                                addons_tittle_group_4 = addons.getTitleGroup4();


                                                addons.setMaxGroup5(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup5")));
                                                addons_max_group_5 = addons.getMaxGroup5();
                                                addons.setMinGroup5(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup5")));
                                                addons_min_group_5 = addons.getMinGroup5();
                                                addons.setTitleGroup5(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_HE"));
                                                }
                                                addons_tittle_group_5 = addons.getTitleGroup5();


                                                addons.setMaxGroup6(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup6")));
                                                addons_max_group_6 = addons.getMaxGroup6();
                                                addons.setMinGroup6(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup6")));
                                                addons_min_group_6 = addons.getMinGroup6();
                                                addons.setTitleGroup6(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_HE"));
                                                }
                                                addons_tittle_group_6 = addons.getTitleGroup6();


                                                addons.setMaxGroup7(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup7")));
                                                addons_max_group_7 = addons.getMaxGroup7();
                                                addons.setMinGroup7(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup7")));
                                                addons_min_group_7 = addons.getMinGroup7();
                                                addons.setTitleGroup7(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_HE"));
                                                }
                                                addons_tittle_group_7 = addons.getTitleGroup7();


                                                addons.setMaxGroup8(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup8")));
                                                addons_max_group_8 = addons.getMaxGroup8();
                                                addons.setMinGroup8(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup8")));
                                                addons_min_group_8 = addons.getMinGroup8();
                                                addons.setTitleGroup8(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_HE"));
                                                }
                                                addons_tittle_group_8 = addons.getTitleGroup8();


                                                // Every addon starts unselected. Selections come
                                                // only from the saved meal data restored below.
                                                addons.setSelected(false);

                                                ArrayList<Option> options = new ArrayList<>();

                                                // The option ids set here are saved as addons_sub_id
                                                // and in the selected id string, then matched back
                                                // on the next edit, so they must not change. Full
                                                // pizza (id 3) starts selected, the halves are 1 and
                                                // 2, and the quarters 4 to 7 are added unless
                                                // addonsIsDisablePizzaQuarter is true.
                                                if (jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_IsPizaa"))) {

                                                    addons.setPizza(true);
                                                    Option option = new Option();
                                                    option.setSelected(true);
                                                    option.setId("3");
                                                    option.setName("Full Pizza");
                                                    option.setImageName("pizza_3");
                                                    options.add(option);

                                                    Option option1 = new Option();
                                                    option1.setSelected(false);
                                                    option1.setId("1");
                                                    option1.setName("Left Cut Pizza");
                                                    option1.setImageName("pizza_1");
                                                    options.add(option1);


                                                    Option option2 = new Option();
                                                    option2.setSelected(false);
                                                    option2.setId("2");
                                                    option2.setName("Right Cut Pizza");
                                                    option2.setImageName("pizza_2");
                                                    options.add(option2);

                                                    if (!jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addonsIsDisablePizzaQuarter")) ||
                                                            !jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addonsIsDisablePizzaQuarter"))) {
                                                        Option option3 = new Option();
                                                        option3.setSelected(false);
                                                        option3.setId("4");
                                                        option3.setName("Up Right Quarter Pizza");
                                                        option3.setImageName("pizza_4");
                                                        options.add(option3);

                                                        Option option4 = new Option();
                                                        option4.setSelected(false);
                                                        option4.setId("5");
                                                        option4.setName("Up Left Quarter Pizza");
                                                        option4.setImageName("pizza_5");
                                                        options.add(option4);


                                                        Option option5 = new Option();
                                                        option5.setSelected(false);
                                                        option5.setId("6");
                                                        option5.setName("Down Right Quarter Pizza");
                                                        option5.setImageName("pizza_6");
                                                        options.add(option5);


                                                        Option option6 = new Option();
                                                        option6.setSelected(false);
                                                        option6.setId("7");
                                                        option6.setName("Down Left Quarter Pizza");
                                                        option6.setImageName("pizza_7");
                                                        options.add(option6);
                                                    }
                                                } else {
                                                    // Other addons get Normal (id 1, selected) and Extra
                                                    // (id 2). These ids overlap the pizza ids, so an
                                                    // option id only has meaning together with its
                                                    // addon.
                                                    addons.setPizza(false);
                                                    Option option = new Option();
                                                    option.setSelected(true);
                                                    option.setId("1");
                                                    option.setName("Normal");
                                                    option.setImageName("pizza_3");

                                                    options.add(option);

                                                    Option option1 = new Option();
                                                    option1.setSelected(false);
                                                    option1.setId("2");
                                                    option1.setName("Extra");
                                                    option1.setImageName("pizza_1");
                                                    options.add(option1);

                                                }
                                                addons.setOptions(options);


                                                // When the flag is missing or JSON null, partial
                                                // pricing defaults to on, so pizza halves and
                                                // quarters are charged at half price.
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing")) &&
                                                        !jsonObjectAddons.isNull(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing"))) {

                                                    addons.setPartialMealContentPricing(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing")));
                                                    jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing"));


                                                } else {
                                                    addons.setPartialMealContentPricing(true);
                                                }

                                                // Hidden addons are left out of the list entirely.
                                                // They cannot be restored from the saved selection
                                                // and are never written back by updateCart.
                                                if (!addons.isHidden()) {
                                                    optionsOfaddons.add(addons);
                                                }
                                            }

                                            if (optionsOfaddons.size() != 0) {

                                                // Addon choices are restored only for a meal that
                                                // matched above. Here the saved entry is matched by
                                                // meal id and deal group id alone, without the group
                                                // id check used above. Each matching saved entry
                                                // must carry meal_addons, and every saved addon that
                                                // matches an addon id must carry addons_sub_id. If
                                                // either is missing, parsing stops and the dialog is
                                                // not shown.
                                                if (hasMealAdded && !cart_Item_Object.getSelectedMeals().equalsIgnoreCase("") && !cart_Item_Object.getSelectedMeals().equalsIgnoreCase("Dry meal")) {


                                                    JSONArray jsonArray = new JSONArray(cart_Item_Object.getSelectedMeals());
                                                    for (int ll = 0; ll < jsonArray.length(); ll++) {

                                                        JSONObject jsonObjectDrink = jsonArray.getJSONObject(ll);
                                                        if ((jsonObjectDrink.getString(AppUtils.getKey(jsonObjectDrink, "meal_id"))).equalsIgnoreCase(mealID) && summary.getDealGroupId() == jsonObjectDrink.getInt(AppUtils.getKey(jsonObjectDrink, "meal_group_DealGroupId"))) {
                                                            mealItem.setSelected(true);

                                                            if (jsonObjectDrink.has(AppUtils.getKey(jsonObjectDrink, "meal_qty"))) {
                                                                mealItem.setQuantity(jsonObjectDrink.getInt(AppUtils.getKey(jsonObjectDrink, "meal_qty")));
                                                            }


                                                            JSONArray addonsJsonArray1 = jsonObjectDrink.getJSONArray(AppUtils.getKey(jsonObjectDrink, "meal_addons"));
                                                            for (int zz = 0; zz < addonsJsonArray1.length(); zz++) {

                                                                JSONObject jsonObjectAddons = addonsJsonArray1.getJSONObject(zz);

                                                                for (int zzz = 0; zzz < optionsOfaddons.size(); zzz++) {
                                                                    if (optionsOfaddons.get(zzz).getId().equalsIgnoreCase(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_id")))) {
                                                                        optionsOfaddons.get(zzz).setSelected(true);

                                                                        // The quantity defaults to 1 when the saved addon
                                                                        // has no addons_qty. That value drives the
                                                                        // price-level sum below, while the addon's own
                                                                        // quantity keeps the parsed value.
                                                                        int addonQty = 1;
                                                                        if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_qty"))) {
                                                                            optionsOfaddons.get(zzz).setQuantity(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_qty")));
                                                                            addonQty = jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_qty"));
                                                                        }

                                                                        // Exactly one option can end up selected: the one
                                                                        // whose id equals the saved addons_sub_id. All the
                                                                        // others, including the default, are cleared. A
                                                                        // saved id that matches no option leaves nothing
                                                                        // selected.
                                                                        for (int zzzz = 0; zzzz < optionsOfaddons.get(zzz).getOptions().size(); zzzz++) {
                                                                            if (((Option) optionsOfaddons.get(zzz).getOptions().get(zzzz)).getId()
                                                                                    .equalsIgnoreCase(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_sub_id")))) {
                                                                                ((Option) optionsOfaddons.get(zzz).getOptions().get(zzzz)).setSelected(true);
                                                                            } else {
                                                                                ((Option) optionsOfaddons.get(zzz).getOptions().get(zzzz)).setSelected(false);
                                                                            }


                                                                        }


                                                                        // Only amountable addons (content type 2) are
                                                                        // repriced here. The price for a quantity is the sum
                                                                        // of that many price levels, starting from the
                                                                        // first. With levels 5, 4, 3: quantity 1 costs 5,
                                                                        // quantity 2 costs 9 and quantity 3 costs 12. A sum
                                                                        // of exactly 0 keeps the first-level price.
                                                                        if (optionsOfaddons.get(zzz).getMealContentType() == 2) {

                                                                            double optionPrice = 0;
                                                                            if (optionsOfaddons.get(zzz).getPriceLevels().size() > 0) {
                                                                                optionPrice = ((Price) optionsOfaddons.get(zzz).getPriceLevels().get(0)).getPrice();
                                                                            }


                                                                            if (addonQty > 1) {
                                                                                if (optionsOfaddons.get(zzz).getPriceLevels().size() >= addonQty) {
                                                                                    double tempPrice = 0;
                                                                                    for (int zzzz = 0; zzzz < addonQty; zzzz++) {
                                                                                        tempPrice = tempPrice + ((Price) optionsOfaddons.get(zzz).getPriceLevels().get(zzzz)).getPrice();
                                                                                    }
                                                                                    if (tempPrice != 0) {
                                                                                        optionPrice = tempPrice;
                                                                                    }
                                                                                } else {


                                                                                    // When the quantity is larger than the number of
                                                                                    // levels, every listed level is summed first. With
                                                                                    // levels 5, 4, 3 and quantity 5, that is 12 plus 3
                                                                                    // times 2, which gives 18.
                                                                                    double tempPrice = 0;
                                                                                    for (int zzzz = 0; zzzz < optionsOfaddons.get(zzz).getPriceLevels().size(); zzzz++) {
                                                                                        tempPrice = tempPrice + ((Price) optionsOfaddons.get(zzz).getPriceLevels().get(zzzz)).getPrice();
                                                                                    }


                                                                                    // quantities beyond the listed levels are charged at the last level's price
                                                                                    int reqQuantity = addonQty - optionsOfaddons.get(zzz).getPriceLevels().size();
                                                                                    double lastPrice = ((Price) optionsOfaddons.get(zzz).getPriceLevels().get(optionsOfaddons.get(zzz).getPriceLevels().size() - 1)).getPrice();
                                                                                    optionPrice = tempPrice + (lastPrice * reqQuantity);

                                                                                }
                                                                            }


                                                                            // The half-price rule depends on where the selected
                                                                            // option sits in the list, not on its id. Position 1
                                                                            // is the first option built above, which is the full
                                                                            // pizza with id 3. Any other selected option, a half
                                                                            // or a quarter, multiplies the price by 0.5. So 8.0
                                                                            // becomes 4.0 for a quarter as well as for a half.
                                                                            // If no option is selected, the position stays 1 and
                                                                            // the full price is kept. This sits inside the
                                                                            // content-type-2 block, so pizza addons of other
                                                                            // content types keep their listed price. Reordering
                                                                            // the option lists changes which choice is charged
                                                                            // in full.
                                                                            if (optionsOfaddons.get(zzz).isPizza()) {
                                                                                int selectedPosition = 1;
                                                                                for (int zzzz = 0; zzzz < optionsOfaddons.get(zzz).getOptions().size(); zzzz++) {
                                                                                    if (((Option) optionsOfaddons.get(zzz).getOptions().get(zzzz)).isSelected()) {
                                                                                        selectedPosition = zzzz + 1;
                                                                                    }
                                                                                }

                                                                                if (optionsOfaddons.get(zzz).isPartialMealContentPricing()) {
                                                                                    if (selectedPosition != 1) {
                                                                                        optionPrice = 0.5 * optionPrice;
                                                                                    }
                                                                                }
                                                                            }

                                                                            // The price is stored as the text of a double, for
                                                                            // example "4.0". This is the value updateCart later
                                                                            // writes out as addons_price.
                                                                            optionsOfaddons.get(zzz).setPrice(String.valueOf(optionPrice));
                                                                        }
                                                                    }
                                                                }
                                                            }


                                                        }
                                                    }
                                                }

                                                // Addons are bucketed by ValueGroup. Values 1 to 8
                                                // each get their own list, and every other value,
                                                // including 0, falls into the catch-all list. Groups
                                                // with no addons are left out of the group list. A
                                                // meal's addonGroupPosition therefore counts
                                                // positions in this compacted list, not ValueGroup
                                                // numbers. For example, a meal with addons only in
                                                // groups 2 and 5 has positions 0 and 1.
                                                for (int multiAddonsSize = 0; multiAddonsSize < optionsOfaddons.size(); multiAddonsSize++) {

                                                    if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 1) {
                                                        addons_group_1.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 2) {
                                                        addons_group_2.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 3) {
                                                        addons_group_3.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 4) {
                                                        addons_group_4.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 5) {
                                                        addons_group_5.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 6) {
                                                        addons_group_6.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 7) {
                                                        addons_group_7.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getValueGroup() == 8) {
                                                        addons_group_8.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else {
                                                        addons_group_9.add(optionsOfaddons.get(multiAddonsSize));
                                                    }
                                                }


                                                // Collections.sort is stable, so in each pair the
                                                // second comparator sets the order and the first one
                                                // only breaks its ties. Swapping the two sort lines
                                                // changes the displayed order of the group.
                                                if (addons_group_9.size() != 0) {
                                                    Collections.sort(addons_group_9, PinnedItemComparator.INSTANCE);
                                                    Collections.sort(addons_group_9, ShopItemFlagComparator.INSTANCE);
                                                    // Addons whose ValueGroup is outside 1 to 8 form
                                                    // group 0 and take the group-0 limits and title.
                                                    // This group is added before the others, so when
                                                    // present it is always the first addon step.
                                                    groups.add(new FoodGroup(0, addons_max_group_0, addons_min_group_0, addons_tittle_group_0, addons_group_9));
                                                }

                                                if (addons_group_1.size() != 0) {
                                                    Collections.sort(addons_group_1, SelectedDescComparator.INSTANCE);
                                                    Collections.sort(addons_group_1, ItemKeyComparator.INSTANCE);
                                                    groups.add(new FoodGroup(1, addons_max_group_1, addons_min_group_1, addons_tittle_group_1, addons_group_1));
                                                }

                                                if (addons_group_2.size() != 0) {
                                                    Collections.sort(addons_group_2, ItemPriorityComparator.INSTANCE);
                                                    Collections.sort(addons_group_2, FlagComparator2.INSTANCE);
                                                    groups.add(new FoodGroup(2, addons_max_group_2, addons_min_group_2, addons_tittle_group_2, addons_group_2));
                                                }

                                                if (addons_group_3.size() != 0) {
                                                    Collections.sort(addons_group_3, SelectedAscComparator.INSTANCE);
                                                    Collections.sort(addons_group_3, ReverseKeyComparator.INSTANCE);
                                                    groups.add(new FoodGroup(3, addons_max_group_3, addons_min_group_3, addons_tittle_group_3, addons_group_3));
                                                }

                                                if (addons_group_4.size() != 0) {
                                                    Collections.sort(addons_group_4, BooleanAscendingComparator.INSTANCE);
                                                    Collections.sort(addons_group_4, ShopItemFlagOrderComparator.INSTANCE);
                                                    groups.add(new FoodGroup(4, addons_max_group_4, addons_min_group_4, addons_tittle_group_4, addons_group_4));
                                                }

                                                if (addons_group_5.size() != 0) {
                                                    Collections.sort(addons_group_5, PinnedFirstComparator2.INSTANCE);
                                                    Collections.sort(addons_group_5, SortByFlagComparator.INSTANCE);
                                                    groups.add(new FoodGroup(5, addons_max_group_5, addons_min_group_5, addons_tittle_group_5, addons_group_5));
                                                }

                                                if (addons_group_6.size() != 0) {
                                                    Collections.sort(addons_group_6, SelectedFirstComparator.INSTANCE);
                                                    Collections.sort(addons_group_6, FlagDescComparator2.INSTANCE);
                                                    groups.add(new FoodGroup(6, addons_max_group_6, addons_min_group_6, addons_tittle_group_6, addons_group_6));
                                                }

                                                if (addons_group_7.size() != 0) {
                                                    Collections.sort(addons_group_7, ItemFlagComparator.INSTANCE);
                                                    Collections.sort(addons_group_7, ItemBooleanComparator.INSTANCE);
                                                    groups.add(new FoodGroup(7, addons_max_group_7, addons_min_group_7, addons_tittle_group_7, addons_group_7));
                                                }

                                                if (addons_group_8.size() != 0) {
                                                    Collections.sort(addons_group_8, SortByPriorityComparator.INSTANCE);
                                                    Collections.sort(addons_group_8, FlaggedItemComparator.INSTANCE);
                                                    groups.add(new FoodGroup(8, addons_max_group_8, addons_min_group_8, addons_tittle_group_8, addons_group_8));
                                                }
                                            }
                                        }


                                        mealItem.setAddons(optionsOfaddons);
                                        mealItem.setAddonGroups(groups);

                                        // Unavailable meals are dropped after parsing, so they
                                        // never appear in the dialog and can never be saved as
                                        // selected.
                                        if (!mealItem.isNotAvailable()) {
                                            mealItems.add(mealItem);
                                        }

                                    }

                                    summary.setMeals(mealItems);
                                    summaries.add(summary);
                                }
                            }

                        }


                        ImageView img_btn_min = dialogView.findViewById(R.id.img_btn_min);
                        TextView txt_count = dialogView.findViewById(R.id.txt_count);
                        txt_count.setText(cart_Item_Object.getQuantity());

                        ImageView img_btn_add = dialogView.findViewById(R.id.img_btn_add);

                        TextView txtGroupNo = dialogView.findViewById(R.id.txtGroupNo);
                        TextView txtGroupTitle = dialogView.findViewById(R.id.txtGroupTitle);

                        TextView txtCartItemBtn = dialogView.findViewById(R.id.txt_btn_add_cart);
                        ImageView imgAddCartBtn = dialogView.findViewById(R.id.imgAddCart);
                        txtCartItemBtn.setText(FragmentCart.this.getResources().getString(R.string.update_cart_item));

                        LinearLayout llBtnAddToCart1 = dialogView.findViewById(R.id.llBtnAddToCart1);
                        LinearLayout llBtnNext1 = dialogView.findViewById(R.id.llBtnNext1);
                        LinearLayout llBtnBack1 = dialogView.findViewById(R.id.llBtnBack1);


                        LinearLayout llBtnAddToCart = dialogView.findViewById(R.id.llBtnAddToCart);
                        LinearLayout llBtnNext = dialogView.findViewById(R.id.llBtnNext);
                        LinearLayout llBtnBack = dialogView.findViewById(R.id.llBtnBack);


                        // All step buttons start hidden. The block below then shows either Next or
                        // the add-to-cart button.
                        llBtnNext.setVisibility(View.GONE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.GONE);


                        ImageView imgToolBarCancel = dialogView.findViewById(R.id.img_btn_cancel);


                        LinearLayout llViewAddons = dialogView.findViewById(R.id.llViewAddons);
                        LinearLayout llViewAddonsExtraView = dialogView.findViewById(R.id.llViewAddonsExtraView);

                        RecyclerView dlgAddons = dialogView.findViewById(R.id.recycle_view_addons);

                        LinearLayout llViewMainDealAllBtn = dialogView.findViewById(R.id.llViewMainDealAllBtn);
                        LinearLayout llViewDealMealAddons = dialogView.findViewById(R.id.llViewDealMealAddons);
                        RelativeLayout rlBtnDealMealUnSelectAddons = dialogView.findViewById(R.id.rlBtnDealMealUnSelectAddons);

                        ImageView imgDealMealImage = dialogView.findViewById(R.id.imgDealMeal);
                        TextView txtDealMealName = dialogView.findViewById(R.id.txtDealMealName);
                        TextView txtDealMealPrice = dialogView.findViewById(R.id.txtDealMealPrice);


                        LinearLayout llBtnBackDealMealAddon = dialogView.findViewById(R.id.llBtnBackDealMealAddon);
                        TextView txtGroupTitleAddons = dialogView.findViewById(R.id.txtGroupTitleAddons);
                        TextView txtGroupNoAddons = dialogView.findViewById(R.id.txtGroupNoAddons);

                        LinearLayout llViewBgDealMealAddons = dialogView.findViewById(R.id.llViewBgDealMealAddons);
                        RecyclerView recycleViewDealMealAddons = dialogView.findViewById(R.id.recycleViewDealMealAddons);
                        LinearLayout llBtnNextDealMealAddon = dialogView.findViewById(R.id.llBtnNextDealMealAddon);


                        // With deal groups, the addon list is shown and the update button gets
                        // white text on the primary background. Without them, the plain layout is
                        // shown with the colors inverted.
                        if (summaries.size() != 0) {
                            llViewAddons.setVisibility(View.VISIBLE);
                            llViewAddonsExtraView.setVisibility(View.GONE);
                            txtCartItemBtn.setTextColor(getActivity2(CartGroupAdapter.this).getResources().getColor(R.color.white));
                            imgAddCartBtn.setImageResource(R.drawable.icon_cart_white);
                            llBtnAddToCart1.setBackground(getActivity2(CartGroupAdapter.this).getResources().getDrawable(R.drawable.bg_radius_color_primary_40));



                            // The group number and title are shown for several groups, or for a
                            // single group whose title is real text. Otherwise they keep the
                            // layout's visibility.
                            if (summaries.size() > 1) {
                                txtGroupNo.setVisibility(View.VISIBLE);
                                txtGroupTitle.setVisibility(View.VISIBLE);

                            } else {
                                if (summaries.get(0).getTitle() != null && !summaries.get(0).getTitle().isEmpty() &&
                                        !summaries.get(0).getTitle().equalsIgnoreCase("null")) {
                                    txtGroupNo.setVisibility(View.VISIBLE);
                                    txtGroupTitle.setVisibility(View.VISIBLE);

                                }
                            }

                        } else {
                            llViewAddons.setVisibility(View.GONE);
                            llViewAddonsExtraView.setVisibility(View.VISIBLE);
                            txtCartItemBtn.setTextColor(getActivity2(CartGroupAdapter.this).getResources().getColor(R.color.colorPrimary));
                            imgAddCartBtn.setImageResource(R.drawable.icon_cart_red);
                            llBtnAddToCart1.setBackground(getActivity2(CartGroupAdapter.this).getResources().getDrawable(R.drawable.bg_radius_white_40));

                        }


                        // mealPosition is the current deal-group step and groupPosition2 is the
                        // last step index: 0 for one group or none, and 2 for three groups. The
                        // Next button is shown only when there is more than one step.
                        mealPosition = 0;
                        groupPosition2 = 0;
                        if (summaries.size() > 1) {
                            groupPosition2 = summaries.size() - 1;
                        }


                        if (groupPosition2 > 0) {

                            llBtnNext.setVisibility(View.VISIBLE);
                            llBtnBack.setVisibility(View.GONE);
                            llBtnAddToCart.setVisibility(View.GONE);

                        } else {
                            llBtnNext.setVisibility(View.GONE);
                            llBtnBack.setVisibility(View.GONE);
                            llBtnAddToCart.setVisibility(View.VISIBLE);
                        }


                        // Each meal starts outside addon-editing mode at its first addon group, so
                        // validateGroup begins from group 0 every time the dialog opens.
                        if (summaries.size() != 0) {
                            for (int ii = 0; ii < summaries.size(); ii++) {
                                OrderSummary summary = summaries.get(ii);

                                for (int jj = 0; jj < summary.getMeals().size(); jj++) {
                                    MealItem objectMeal = (MealItem) summary.getMeals().get(jj);
                                    objectMeal.setEditingAddons(false);
                                    objectMeal.setAddonGroupPosition(0);
                                }
                            }
                        }

                        // These are effectively final copies, captured by the step listeners and
                        // the anonymous click handler below.
                        ArrayList<OrderSummary> finalSummary1 = summaries;
                        TextView txtGroupTitle1 = txtGroupTitle;
                        TextView txtGroupNo1 = txtGroupNo;
                        TextView txt_count1 = txt_count;

                        bindProductPage(dlgAddons, txtGroupNo, txtGroupTitle, finalSummary1, llBtnNext, llBtnBack, llBtnAddToCart,
                                llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMealImage, txtDealMealName,
                                txtDealMealPrice, llBtnBackDealMealAddon, recycleViewDealMealAddons, llBtnNextDealMealAddon, txtGroupTitleAddons,
                                txtGroupNoAddons, llViewBgDealMealAddons);
                        llBtnNext1.setOnClickListener(new CartStepClickListener(this, finalSummary1, recycleViewDealMealAddons, txtGroupTitleAddons, llBtnNextDealMealAddon
                                , llBtnBackDealMealAddon, txtGroupNoAddons, llViewBgDealMealAddons, dlgAddons
                                , llViewDealMealAddons, txtGroupNo1, txtGroupTitle1, llBtnNext, llBtnBack, llBtnAddToCart
                                , rlBtnDealMealUnSelectAddons, imgDealMealImage, txtDealMealName, txtDealMealPrice));

                        llBtnBack1.setOnClickListener(new CartExpandClickListener(this, finalSummary1, dlgAddons
                                , llViewDealMealAddons, txtGroupNoAddons, txtGroupTitleAddons, txtGroupNo1, txtGroupTitle1, llBtnNext, llBtnBack, llBtnAddToCart
                                , rlBtnDealMealUnSelectAddons, imgDealMealImage, txtDealMealName, txtDealMealPrice
                                , llBtnBackDealMealAddon, recycleViewDealMealAddons
                                , llBtnNextDealMealAddon, llViewBgDealMealAddons));

                        imgToolBarCancel.setOnClickListener(new CartDialogDismissListener(this));

                        llBtnAddToCart1.setOnClickListener(new View.OnClickListener() {
                            // This is kept on the listener so that a second tap dismisses the
                            // previous confirmation before a new one is built.
                            public Dialog confirmDialog;

                            // Writes the selected meals and addons of every deal group back to the cart
                            public final void updateCart() {
                                // The selected meals of every group are written with the same keys
                                // the parser above reads back through AppUtils.getKey: meal_id,
                                // meal_group_GroupId, meal_group_DealGroupId, meal_qty,
                                // meal_addons, addons_id, addons_qty and addons_sub_id. Renaming
                                // any of them here stops the selection from being restored on the
                                // next edit.
                                String product_id = cart_Item_Object.addonsItemIds;
                                JSONArray affirmSelectedMealArray = new JSONArray();

                                // Selected ids are comma-joined meal:addon:option triples. For
                                // example, meal 12 with addon 5 on option 3, plus meal 14 with
                                // nothing chosen, gives "12:5:3,14:-1:-1".
                                String selected_ids = "";
                                for (int ii = 0; ii < finalSummary1.size(); ii++) {
                                    OrderSummary summary = finalSummary1.get(ii);
                                    // A JSONException stops only the current group's remaining
                                    // meals. Meals already added to the array stay there, and the
                                    // next group is still processed.
                                    try {
                                        for (int jj = 0; jj < summary.meals.size(); jj++) {
                                            MealItem objectMeal = summary.meals.get(jj);
                                            if (objectMeal.selected) {
                                                JSONObject jsonObject = new JSONObject();
                                                JSONArray addonsArray = new JSONArray();
                                                jsonObject.put("meal_name", objectMeal.name);
                                                jsonObject.put("meal_ValuePriority", objectMeal.valuePriority);
                                                jsonObject.put("meal_group_DealGroupId", objectMeal.valueDealGroup);
                                                jsonObject.put("meal_group_GroupId", objectMeal.valueGroup);
                                                jsonObject.put("meal_name_AR", objectMeal.nameAr);
                                                jsonObject.put("meal_name_HE", objectMeal.nameHe);
                                                jsonObject.put("meal_name_EN", objectMeal.nameEn);
                                                jsonObject.put("meal_img", objectMeal.image);
                                                jsonObject.put("meal_id", objectMeal.id);
                                                jsonObject.put("meal_price", objectMeal.price);
                                                // The default price is written as the meal's current
                                                // price, not as a separate default value.
                                                jsonObject.put("meal_price_default", objectMeal.price);
                                                jsonObject.put("meal_MealContentType", objectMeal.mealContentType);
                                                jsonObject.put("meal_qty", objectMeal.quantity);
                                                jsonObject.put("meal_isCocaColaBrand", objectMeal.cocaColaBrand);

                                                boolean isSelectedtruemeal = false;
                                                for (int a = 0; a < objectMeal.addons.size(); a++) {
                                                    ScreenState objectave = objectMeal.addons.get(a);
                                                    // A selected addon is written even when none of its
                                                    // options is selected, but it then adds nothing to
                                                    // the id string. A meal where no addon has a
                                                    // selected option is recorded as meal:-1:-1.
                                                    if (objectave.selected) {
                                                        JSONObject jsonObjectAddons = new JSONObject();
                                                        jsonObjectAddons.put("addons_name", objectave.name);
                                                        jsonObjectAddons.put("addons_ValuePriority", objectave.valuePriority);
                                                        jsonObjectAddons.put("addons_ValueGroup", objectave.valueGroup);

                                                        jsonObjectAddons.put("addons_name_AR", objectave.nameAr);
                                                        jsonObjectAddons.put("addons_name_HE", objectave.nameHe);
                                                        jsonObjectAddons.put("addons_name_EN", objectave.nameEn);
                                                        jsonObjectAddons.put("addons_name_FR", objectave.nameFr);
                                                        jsonObjectAddons.put("addons_img", objectave.image);

                                                        jsonObjectAddons.put("addons_id", objectave.id);
                                                        jsonObjectAddons.put("addons_price", objectave.price);
                                                        jsonObjectAddons.put("addons_price_default", objectave.defaultPrice);

                                                        jsonObjectAddons.put("addons_MealContentType", objectave.mealContentType);
                                                        jsonObjectAddons.put("addons_AmountableDefaultAmount", objectave.amountableDefaultAmount);
                                                        jsonObjectAddons.put("addons_AmountableMaxAmount", objectave.amountableMaxAmount);
                                                        jsonObjectAddons.put("addons_AmountablePrices", objectave.amountablePrices);
                                                        jsonObjectAddons.put("addons_qty", objectave.quantity);

                                                        jsonObjectAddons.put("addons_isCocaColaBrand", objectave.cocaColaBrand);
                                                        jsonObjectAddons.put("addons_HideExtra", objectave.hideExtra);

                                                        for (int aa = 0; aa < objectave.options.size(); aa++) {
                                                            Option option = objectave.options.get(aa);
                                                            if (option.selected) {

                                                                jsonObjectAddons.put("addons_sub_name", option.name);
                                                                jsonObjectAddons.put("addons_sub_id", option.id);
                                                                if (selected_ids.length() == 0) {
                                                                    selected_ids = objectMeal.id + ":" + objectave.id + ":" + option.id;
                                                                } else {
                                                                    selected_ids = selected_ids + "," + objectMeal.id + ":" + objectave.id + ":" + option.id;
                                                                }
                                                                isSelectedtruemeal = true;
                                                            }
                                                        }
                                                        addonsArray.put(jsonObjectAddons);
                                                    }
                                                }

                                                if (!isSelectedtruemeal) {
                                                    if (selected_ids.length() == 0) {
                                                        selected_ids = objectMeal.id + ":-1:-1";
                                                    } else {
                                                        selected_ids = selected_ids + "," + objectMeal.id + ":-1:-1";
                                                    }
                                                }
                                                jsonObject.put("meal_addons", addonsArray);
                                                affirmSelectedMealArray.put(jsonObject);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                // The cart row is written when the item has no deal groups, in
                                // which case the meal data is "[]", or when at least one meal is
                                // selected. If there are groups but nothing is selected, the
                                // confirmation dialog opens instead.
                                if (finalSummary1.size() == 0 || affirmSelectedMealArray.length() != 0) {
                                    String meal_data = String.valueOf(affirmSelectedMealArray);
                                    // The count text here is always a whole number from 1 to 99,
                                    // kept in that range by the plus and minus buttons.
                                    int totalQuantity = Integer.valueOf(txt_count1.getText().toString());

                                    // The database row is updated before the adapter row, the cart
                                    // refresh and the count broadcast, so all of them come after
                                    // the stored change. The dialog is dismissed last.
                                    cartDatabase.updateCartItem(cart_Item_Object.cartId, String.valueOf(totalQuantity), meal_data, product_id, selected_ids);
                                    updateItem(position, meal_data, totalQuantity, selected_ids);
                                    AppUtils.showToast(activity, activity.getResources().getString(R.string.update_cart_item));

                                    FragmentCart.this.refreshCart(false, true);
                                    // Receivers of this action get the extra isUpdateQty set to
                                    // true.
                                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                                    intent.putExtra("isUpdateQty", true);
                                    d.x.a.a.a(activity).c(intent);
                                    cartDialog.dismiss();

                                } else {
                                    try {
                                        if (confirmDialog != null) {
                                            if (confirmDialog.isShowing()) {
                                                confirmDialog.dismiss();
                                            }
                                        }
                                        confirmDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                                        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        // The dialog is not cancelable, so the user has to choose
                                        // Continue, which saves with the "Dry meal" marker, or
                                        // Back.
                                        confirmDialog.setCancelable(false);
                                        View dlgCommon = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_add_addons, null);
                                        TextView tv_yes = dlgCommon.findViewById(R.id.txt_yes);
                                        tv_yes.setText(activity.getResources().getString(R.string.continue1));
                                        TextView tv_no = dlgCommon.findViewById(R.id.txt_no);
                                        tv_no.setText(activity.getResources().getString(R.string.Back));
                                        TextView tv_msg = dlgCommon.findViewById(R.id.tv_msg);
                                        tv_msg.setText(activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

                                        // "Dry meal" is the same marker the parser above treats as
                                        // having no saved meals.
                                        tv_yes.setOnClickListener(new CartQuantityUpdateListener(this, "Dry meal", product_id, selected_ids));
                                        tv_no.setOnClickListener(new DismissDialogClickListener(this));


                                        confirmDialog.setContentView(dlgCommon);

                                        // The confirmation is not shown for an activity that is
                                        // finishing.
                                        if (!activity.isFinishing()) {
                                            confirmDialog.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onClick(View v) {
                                // Clicks arriving after the fragment is detached are ignored.
                                if (!isAdded()) return;

                                // The current step is checked before saving: first the addon
                                // groups of meals still being edited, then the deal group's max
                                // and min selection. mealPosition indexes finalSummary1 directly,
                                // so it must stay between 0 and groupPosition2. Either failure
                                // returns and leaves the dialog open.
                                if (finalSummary1.size() != 0 && groupPosition2 >= mealPosition) {
                                    OrderSummary summary = finalSummary1.get(mealPosition);
                                    if (!validateGroup(summary, recycleViewDealMealAddons, llViewBgDealMealAddons)) {
                                        return;
                                    }
                                    // This switches back from the meal addon page to the group
                                    // list before the deal-group check.
                                    dlgAddons.setVisibility(View.VISIBLE);
                                    llViewDealMealAddons.setVisibility(View.GONE);
                                    txtGroupNoAddons.setVisibility(View.GONE);
                                    txtGroupTitleAddons.setVisibility(View.GONE);
                                    if (!AppUtils.isDealGroupValid(activity, summary.maxSelect, summary.minSelect, summary.meals, false)) {
                                        return;
                                    }
                                }
                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    AppUtils.showNoInternet(activity);
                                    return;
                                }

                                if (isAdded()) {
                                    // With the settings check on, the area settings are requested
                                    // first and the response goes to AppSettingsCallback2.
                                    // Otherwise the cart is written at once.
                                    if (AppPreferences.getBoolean(activity, AppPreferences.KEY_CHECK_SETTINGS)) {
                                        if (!AppUtils.isNetworkAvailable(activity)) {
                                            AppUtils.showNoInternet(activity);
                                            return;
                                        }

                                        AppUtils.showProgress(activity, false, false);
                                        // The area id defaults to "0". itemCode is compared
                                        // case-insensitively with each area name, the last match
                                        // wins, and it is also stored in the static areaId.
                                        String area_id = "0";
                                        if (AppUtils.areaIds != null && AppUtils.areaIds.size() > 0) {
                                            if (AppUtils.areaNames != null && AppUtils.areaNames.size() > 0) {
                                                for (int iii = 0; iii < AppUtils.areaNames.size(); iii++) {
                                                    if (AppUtils.areaNames.get(iii).equalsIgnoreCase(itemCode)) {
                                                        area_id = AppUtils.areaIds.get(iii);
                                                        areaId = AppUtils.areaIds.get(iii);
                                                    }
                                                }
                                            }
                                        }


                                        ApiService apiService = ApiClients.getDefaultClient().b(ApiService.class);
                                        String accountInfo = "api/restaurantsdata/AppSettings" + "?AreaId=" + area_id;
                                        String fetchUrl = AppUtils.baseUrl + accountInfo;
                                        // A stored language overrides the resource default. "iw",
                                        // the older Java code for Hebrew, is sent as "he", and
                                        // "en" is sent as "en-US". Other values pass through
                                        // unchanged.
                                        String locale = FragmentCart.this.getString(R.string.language_arebic);
                                        if (AppPreferences.getString(activity, AppPreferences.KEY_LANGUAGE) != null) {
                                            locale = AppPreferences.getString(activity, AppPreferences.KEY_LANGUAGE);
                                        }

                                        if (locale.equalsIgnoreCase("iw")) {
                                            locale = "he";
                                        } else if (locale.equalsIgnoreCase("en")) {
                                            locale = "en-US";
                                        }

                                        // Both requests use the same URL. Logged-in users send
                                        // their token through getAccountInfo instead of getTerms.
                                        d_2<JsonObject> call = apiService.getTerms(fetchUrl, locale);
                                        if (AppPreferences.getBoolean(activity, AppPreferences.KEY_IS_LOGGED_IN)) {
                                            call = apiService.getAccountInfo(fetchUrl, AppPreferences.getString(activity, AppPreferences.KEY_TOKEN), locale);
                                        }

                                        call.enqueue(new AppSettingsCallback2(this));
                                    } else {
                                        updateCart();
                                    }
                                }
                            }


                        });

                        img_btn_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int qty = Integer.valueOf((txt_count1.getText().toString()));
                                // The quantity stays between 1 and 99, and taps past either end
                                // are ignored.
                                if (qty < 99) {
                                    qty = qty + 1;
                                    txt_count1.setText(String.valueOf(qty));
                                }
                            }
                        });

                        img_btn_min.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int qty = Integer.valueOf((txt_count1.getText().toString()));
                                if (qty > 1) {
                                    qty = qty - 1;
                                    txt_count1.setText(String.valueOf(qty));
                                }

                            }
                        });

                        cartDialog.setContentView(dialogView);
                        // The dialog is not shown for an activity that is finishing, since showing
                        // a window for it can fail.
                        if (!activity.isFinishing()) {
                            cartDialog.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // This is placed after the try, so it runs even when building the dialog
                    // failed. The container is re-enabled 400 ms later, but only while the
                    // fragment is still added.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                container.setEnabled(true);
                            }
                        }
                    }, 400);
                }

                // Advances each meal that is being edited through its addon groups; false while any meal still needs input
                public final boolean validateGroup(OrderSummary summary, RecyclerView dlgAddons, LinearLayout llBtnNext) {
                    // Returns true only when no meal is in addon-editing mode, or when every such
                    // meal finished its last group during this call. The local groupPosition2
                    // below shadows the adapter field of the same name, so changing it here never
                    // moves the deal-group step.
                    boolean isValid = true;
                    for (int ii = 0; ii < summary.meals.size(); ii++) {
                        MealItem mealItem = summary.meals.get(ii);
                        if (mealItem.editingAddons) {
                            int groupPosition2 = mealItem.addonGroupPosition;
                            int valueGroup = 0;

                            // valueGroup starts as the last group index, which is 0 when there is
                            // one group or none. Together with the size check, this keeps the
                            // position within 0 to size minus 1 before a group is read.
                            if (mealItem.addonGroups.size() > 1) {
                                valueGroup = mealItem.addonGroups.size() - 1;
                            }

                            if (mealItem.addonGroups.size() > groupPosition2 && valueGroup >= groupPosition2) {
                                FoodGroup foodGroup = (mealItem.addonGroups.get(groupPosition2));


                                // An invalid current group keeps the meal on that group. The list
                                // is moved to that position, and the runnable is posted 100 ms
                                // later with the position and the layout passed as the third
                                // argument.
                                if (!AppUtils.isAddonGroupValid(activity, foodGroup.maxSelect, foodGroup.minSelect, foodGroup.addons, false)) {
                                    dlgAddons.s0(groupPosition2);
                                    new Handler().postDelayed(new LayoutHideRunnable2(this, dlgAddons, groupPosition2, llBtnNext), 100);
                                } else {
                                    // After a valid group, any following groups that are already
                                    // filled are skipped. Take four groups at position 0: group 0
                                    // is valid, group 1 is filled and group 2 is not, so the meal
                                    // moves to position 2. If groups 1 to 3 are all filled, the
                                    // position reaches 4 and the meal is finished.
                                    groupPosition2 = groupPosition2 + 1;
                                    if (mealItem.addonGroups.size() > groupPosition2) {
                                        valueGroup = groupPosition2;

                                        for (int ff = valueGroup; ff < mealItem.addonGroups.size(); ff++) {
                                            FoodGroup objectFoodGroup = (mealItem.addonGroups.get(ff));
                                            if (AppUtils.isAddonGroupFilled(activity, objectFoodGroup.maxSelect, objectFoodGroup.minSelect, objectFoodGroup.addons, false)) {
                                                valueGroup = valueGroup + 1;
                                            } else {
                                                break;
                                            }
                                        }
                                        groupPosition2 = valueGroup;
                                    }
                                    // A finished meal leaves editing mode and is marked selected.
                                    // The continue skips the false below, so finishing a meal does
                                    // not fail the check.
                                    if (mealItem.addonGroups.size() <= groupPosition2) {
                                        mealItem.editingAddons = false;
                                        mealItem.selected = true;
                                        if (itemAdapter != null) {
                                            itemAdapter.notifyItemChanged(ii);
                                        }
                                        continue;
                                    } else {
                                        mealItem.addonGroupPosition = groupPosition2;
                                    }
                                }

                            } else {
                                // A position outside the group list, including a meal with no
                                // groups, also ends editing and selects the meal, but this call
                                // still returns false.
                                mealItem.editingAddons = false;
                                mealItem.selected = true;
                                if (itemAdapter != null) {
                                    itemAdapter.notifyItemChanged(ii);
                                }
                            }
                            isValid = false;
                        }

                    }

                    return isValid;

                }


                @Override
                public int getItemCount() {
                    // The count is 0 while items is null.
                    return items != null ? items.size() : 0;
                }
            }
        }

    }
}
