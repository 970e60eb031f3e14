package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import d.s.b.c0;
import app.model.MenuSection;
import app.model.MenuCategory;
import app.model.CartFood;
import app.model.ProductEntry;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import g.k.a.b0.menu.ProductDetails;
import app.shared.core.util.AppUtils;
import app.util.LocationSettingsHelper;
import app.cart.CartUtils;
import app.cart.MarketCheckoutDetails;
import app.shared.core.ui.adapter.CartItemAdapter;
import app.cart.list.PromoItemAdapter;
import app.ui.binding.CheckoutSummaryBinding;
import app.shared.core.db.CartDatabase;
import app.api.ApiClients;
import app.api.ApiService;
import app.ui.listeners3.CartDialogCallback;
import app.ui.listeners3.ShowDialogRunnable;
import app.ui.listeners3.CartBackgroundTouchListener;
import app.ui.listeners3.CartCloseClickListener;
import app.ui.listeners3.CartDialogCallback2;
import app.ui.listeners3.CartBackgroundTouchListener2;
import app.ui.listeners3.CartReviewCallback;
import app.ui.listeners3.CartItemComparator2;
import app.ui.listeners3.NoThanksClickListener;
import retrofit2.Call;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCart extends s.a.a.a.b_2 implements LocationSettingsHelper.SettingsCallback {
    public c0 activity;
    @BindView(R.id.txt_price_total)
    public TextView txtPriceTotal;
    public ArrayList<MenuSection> cartProducts;
    public ArrayList<String> itemNames;
    /**
     * Static, and written by both restaurant rows and E items; the last one written wins.
     */
    public static String areaId;

    public boolean hasCoupon = false;
    public double cartTotal;
    public boolean hasCartEntries = false;
    public Double totalAmount = 0.0;
    public List<ProductItem> cartItems;
    public int cartCount = 0;
    public MarketDetailResponse branch;
    public CheckoutSummaryBinding binding;
    public boolean hasDeliveryFee;
    public boolean cartFlag;
    public List<ProductDetails> cartItems2;
    public BroadcastReceiver cartReceiver;
    public LocationSettingsHelper locationSettingsHelper;
    public CartDatabase cartPresenter;
    public Call<JsonObject> apiCall;
    public String promoCode = "";
    public String branchId = "";

    /**
     * Rebuilds the cart from the database: restaurant rows with their deals and foods, then
     * product entries. It then updates the total and optionally shows the cross-sale dialog. The
     * suggestions request is skipped when refreshCoupon is true.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshCart(boolean enableCrossSaleDialog, boolean refreshCoupon) {
        // Stops here when the fragment is detached, because requireActivity below would throw.
        if (!isAdded()) return;
        hasCoupon = false;
        ArrayList<Integer> addonsList;
        ArrayList<Integer> pricesList;
        // These static lists are rebuilt from scratch on every refresh.
        AppUtils.cartIds = new ArrayList<>();
        AppUtils.cartKeys = new ArrayList<>();
        double grandTotal = 0;
        cartProducts = new ArrayList<>();
        itemNames = new ArrayList<>();
        ArrayList<MenuCategory> categories = new ArrayList<>();
        Cursor res = cartPresenter.getAllRestaurants();
        boolean isFirst = false;
        if (res != null) {
            while (res.moveToNext()) {
                MenuCategory menuCategory = new MenuCategory();
                ArrayList<CartFood> foodList = new ArrayList<>();
                String business_id = res.getString(1);
                // Overwritten on every restaurant row and again by any E item below, so the
                // cross-sell request uses the last branch seen.
                branchId = business_id;
                Cursor res2 = cartPresenter.getDealsByRestaurantId(res.getString(1));
                if (res2 != null) {
                    while (res2.moveToNext()) {
                        double rowTotal = 0;
                        double itemPrice = 0;
                        CartFood cartFood = new CartFood();
                        cartFood.dealMeal = true;
                        cartFood.colaBrand = Boolean.parseBoolean(res2.getString(28));
                        cartFood.resId = res2.getString(1);
                        cartFood.foodId = res2.getString(2);
                        cartFood.name = AppUtils.buildLocalizedName(getActivity(), res2.getString(3), res2.getString(18), res2.getString(19), res2.getString(20), res2.getString(26));
                        itemNames.add(cartFood.name);
                        cartFood.imageUrl = res2.getString(4);
                        cartFood.description = AppUtils.buildLocalizedName(getActivity(), res2.getString(5), res2.getString(21), res2.getString(22), res2.getString(23), res2.getString(27));
                        cartFood.price = res2.getString(6);
                        cartFood.priceAfterDiscount = res2.getString(24);
                        if (res2.getString(25) != null && !res2.getString(25).isEmpty()) {
                            cartFood.discountPercentage = Integer.parseInt(res2.getString(25));
                        }
                        cartFood.quantity = res2.getString(7);
                        cartFood.addonsItems = res2.getString(8);
                        cartFood.addonsItemIds = res2.getString(9);
                        cartFood.catIdType = res2.getString(10);
                        // The priority falls back to 0 for a null column, the literal "null" or an
                        // empty string.
                        if (res2.getString(13) != null && !res2.getString(13).equalsIgnoreCase("null") && !res2.getString(13).equalsIgnoreCase("")) {
                            cartFood.mealTypePriority = Integer.parseInt(res2.getString(13));
                        } else {
                            cartFood.mealTypePriority = 0;
                        }
                        addonsList = new ArrayList<>();
                        pricesList = new ArrayList<>();
                        if (!res2.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray myList = new JSONArray(res2.getString(8));
                                double sum2 = 0;
                                for (int i = 0; i < myList.length(); i++) {
                                    JSONObject myListObj = myList.getJSONObject(i);
                                    addonsList.add(Integer.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "meal_id"))));
                                    JSONArray addonsObjs = myListObj.getJSONArray(AppUtils.resolveJsonKey(myListObj, "meal_addons"));
                                    for (int j = 0; j < addonsObjs.length(); j++) {
                                        JSONObject addonsObj = addonsObjs.getJSONObject(j);
                                        pricesList.add(Integer.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_id"))));

                                        // Add-ons with content type 2 count their price once and
                                        // ignore addons_qty. All other add-ons count price * qty.
                                        if (addonsObj.has(AppUtils.resolveJsonKey(addonsObj, "addons_MealContentType")) && addonsObj.getInt(AppUtils.resolveJsonKey(addonsObj, "addons_MealContentType")) == 2) {
                                            sum2 += Double.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_price")));
                                        } else {
                                            sum2 = Double.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_price"))) * Double.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_qty"))) + sum2;
                                        }
                                    }
                                    // Each meal adds meal_price * meal_qty plus its own add-on
                                    // sum, so rowTotal grows across meals and sum2 is reset after
                                    // each one. Example: meal 5 x 2 with a type-2 add-on of 1 and
                                    // another add-on 0.5 x 4 gives 10 + 1 + 2 = 13. mealTotalPrice
                                    // ends up holding the total over all meals.
                                    rowTotal = Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "meal_price"))) * Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "meal_qty"))) + rowTotal + sum2;
                                    sum2 = 0;
                                    cartFood.mealTotalPrice = String.valueOf(rowTotal);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Discounted price applies only when a positive discount and a discounted price are stored
                        String val = res2.getString(6);
                        if ((res2.getString(25) != null && !res2.getString(25).isEmpty() ? Integer.parseInt(res2.getString(25)) : 0) > 0 && res2.getString(24) != null && !res2.getString(24).isEmpty()) {
                            val = res2.getString(24);
                        }
                        // A deal's unit price is its own (possibly discounted) price plus the
                        // nested meals total. Example: price 20, rowTotal 13, quantity 2 adds 2 *
                        // 33 = 66 to grandTotal.
                        itemPrice = Double.valueOf(val) + rowTotal;
                        grandTotal += Double.valueOf(res2.getString(7)) * itemPrice;
                        cartFood.optionIds = addonsList;
                        cartFood.extraIds = pricesList;
                        foodList.add(cartFood);
                    }
                }
                Cursor res3 = cartPresenter.getFoodsByRestaurantId(res.getString(1));
                if (res3 != null) {
                    while (res3.moveToNext()) {
                        double itemPrice;
                        CartFood cartFood = new CartFood();
                        cartFood.colaBrand = Boolean.parseBoolean(res3.getString(28));
                        // getColumnIndexOrThrow fails if the column is missing. A blank value
                        // leaves colaUpsell at its default.
                        String isColaUpsell = res3.getString(res3.getColumnIndexOrThrow("cartFood_col_is_cola_upsell"));
                        if (isColaUpsell != null && !isColaUpsell.isEmpty()) {
                            cartFood.colaUpsell = Boolean.parseBoolean(isColaUpsell);
                        }
                        cartFood.resId = res3.getString(1);
                        cartFood.foodId = res3.getString(2);
                        cartFood.name = AppUtils.buildLocalizedName(getActivity(), res3.getString(3), res3.getString(18), res3.getString(19), res3.getString(20), res3.getString(26));
                        itemNames.add(cartFood.name);
                        cartFood.imageUrl = res3.getString(4);
                        cartFood.description = AppUtils.buildLocalizedName(getActivity(), res3.getString(5), res3.getString(21), res3.getString(22), res3.getString(23), res3.getString(27));
                        cartFood.price = res3.getString(6);
                        cartFood.priceAfterDiscount = res3.getString(24);
                        if (res3.getString(25) != null && !res3.getString(25).isEmpty()) {
                            // Food rows may hold the percentage as "10.0". Stripping ".0" lets it
                            // parse as 10.
                            cartFood.discountPercentage = Integer.parseInt(res3.getString(25).replace(".0", ""));
                        }
                        cartFood.quantity = res3.getString(7);
                        cartFood.addonsItems = res3.getString(8);
                        cartFood.addonsItemIds = res3.getString(9);
                        cartFood.catIdType = res3.getString(10);
                        if (res3.getString(13) != null && !res3.getString(13).equalsIgnoreCase("null") && !res3.getString(13).equalsIgnoreCase("")) {
                            cartFood.mealTypePriority = Integer.parseInt(res3.getString(13));
                        } else {
                            cartFood.mealTypePriority = 0;
                        }
                        addonsList = new ArrayList<>();
                        // For foods, the add-on JSON is a flat list, and its ids become extraIds;
                        // optionIds is left unset.
                        if (!res3.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray myList = new JSONArray(res3.getString(8));
                                double sum = 0;
                                for (int j = 0; j < myList.length(); j++) {
                                    JSONObject myListObj = myList.getJSONObject(j);
                                    addonsList.add(Integer.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_id"))));
                                    String val = Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_price"))) + "*" + res3.getString(7);
                                    // Food add-ons go straight into grandTotal, multiplied by the
                                    // row quantity. Their per-unit sum only feeds mealTotalPrice.
                                    // Example: base 8, add-ons 1 and 2, quantity 3 gives 3 * 3 + 3
                                    // * 8 = 33.
                                    grandTotal += Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_price"))) * Double.valueOf(res3.getString(7));
                                    sum += Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_price")));
                                    cartFood.mealTotalPrice = String.valueOf(sum);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String val = res3.getString(6);
                        if ((res3.getString(25) != null && !res3.getString(25).isEmpty() ? Integer.parseInt(res3.getString(25).replace(".0", "")) : 0) > 0 && res3.getString(24) != null && !res3.getString(24).isEmpty()) {
                            val = res3.getString(24);
                        }
                        itemPrice = Double.valueOf(val);
                        grandTotal += Double.valueOf(res3.getString(7)) * itemPrice;
                        cartFood.extraIds = addonsList;
                        foodList.add(cartFood);
                    }
                }
                menuCategory.restaurantId = (res.getString(1));
                // cartIds and cartKeys each get exactly one entry per restaurant row and per E
                // item. Indexes in the two lists therefore refer to the same cart entry.
                AppUtils.cartIds.add(res.getString(1));
                // The currency comes from the first restaurant row. A product entry sets it only
                // when there were no restaurant rows.
                if (!isFirst) {
                    AppUtils.currencyCode = (res.getString(13));
                    isFirst = true;
                }
                menuCategory.currency = (res.getString(13));
                promoCode = AppUtils.buildLocalizedName(getActivity(), res.getString(2), res.getString(8), res.getString(9), res.getString(10), res.getString(12));
                menuCategory.restaurantName = AppUtils.buildLocalizedName(getActivity(), res.getString(2), res.getString(8), res.getString(9), res.getString(10), res.getString(12));
                menuCategory.restaurantLogo = (res.getString(3));
                areaId = res.getString(7);
                AppUtils.cartKeys.add(res.getString(7));

                if (foodList.size() != 0) {
                    // Each restaurant's foods are sorted in place before being attached to it.
                    Collections.sort(foodList, CartItemComparator2.INSTANCE);
                }

                menuCategory.foods = (foodList);
                boolean isCOScart = Boolean.parseBoolean(res.getString(11));

                categories.add(menuCategory);
            }
            res.close();
        }

        // All restaurant rows go into one collapsed section. Product entries get a second,
        // expanded section.
        if (categories.size() > 0) {
            cartProducts.add(new MenuSection(false, categories, null));
        }

        List<ProductEntry> cartProductItems = CartUtils.readCartItems(cartPresenter);
        MarketCheckoutDetails checkoutCart = g.j.b.d.b.b_2.f0(cartProductItems);
        // A weighable product makes the total approximate, shown by the "~" prefix below.
        hasCoupon = checkoutCart.weighableProductPresent;
        cartCount = checkoutCart.weighablePriceVariation;

        hasCartEntries = false;
        if (!cartProductItems.isEmpty()) {
            hasCartEntries = true;
            for (ProductEntry prodItem : cartProductItems) {
                // E items only add an id and key and set the branch. The continue also keeps them
                // from setting the currency or adding a name.
                if (prodItem.isEItem()) {
                    AppUtils.cartIds.add(String.valueOf(prodItem.key));
                    areaId = prodItem.areaId;
                    AppUtils.cartKeys.add(areaId);
                    branch = prodItem.market;
                    branchId = String.valueOf(branch.getId());
                    continue;
                } else if (prodItem.isIItem()) {
                    if (prodItem.iItem != null && prodItem.iItem.getProducts() != null) {
                        for (ProductItem productDetails : prodItem.iItem.getProducts()) {
                            itemNames.add(AppUtils.getLocalizedText(requireActivity(), productDetails.getName()));
                        }
                    }

                } else {
                    itemNames.add(AppUtils.getLocalizedText(requireActivity(), prodItem.oItem.getName()));
                }
                if (!isFirst) {
                    AppUtils.currencyCode = prodItem.name;
                    isFirst = true;
                }
            }
            cartProducts.add(new MenuSection(true, null, cartProductItems));
        }

        // Restaurant rows and product entries are priced separately and added here. With no rows
        // at all this is 0.0, which is still shown before the early return.
        totalAmount = grandTotal + checkoutCart.finalPrice;
        txtPriceTotal.setText((hasCoupon ? "~" : "") + AppUtils.formatPrice(getActivity(), AppUtils.currencyCode, String.format(Locale.ENGLISH, "%s", totalAmount)));

        // Nothing in the cart, so neither the dialog nor the suggestions request is needed.
        if (cartProducts == null || cartProducts.isEmpty()) {
            return;
        }

        if (enableCrossSaleDialog && isAdded()) {
            Dialog dialog = new Dialog(requireActivity(), R.style.DialogSlideAnimFull);
            if (dialog.getWindow() != null) {
                // Window features must be requested before setContentView, which runs further
                // down.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            boolean shouldShowCampaign = false;
            boolean alreadyExistsInCart = false;

            View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bottom_sheet_cola_campign, null, false);

            // Each required view is looked up in turn, and id keeps the last id tried. A missing
            // view falls through to the throw below, naming that id. Success leaves the block
            // through break missingId.
            missingId:
            {
                int id = R.id.cardsRecyclerView;
                RecyclerView cardsRecyclerView = (RecyclerView) view.findViewById(id);
                if (cardsRecyclerView != null) {
                    id = R.id.imgBtnCancel;
                    ImageView imgBtnCancel = (ImageView) view.findViewById(id);
                    if (imgBtnCancel != null) {
                        id = R.id.txtBtnSkip;
                        TextView txtBtnSkip = (TextView) view.findViewById(id);
                        if (txtBtnSkip != null) {
                            id = R.id.txtNoCards;
                            TextView txtNoCards = (TextView) view.findViewById(id);
                            if (txtNoCards != null) {
                                id = R.id.viewBg;
                                View viewBg = view.findViewById(id);
                                if (viewBg != null) {

                                    // The layout root must be a LinearLayout or this cast throws.
                                    dialog.setContentView((LinearLayout) view);
                                    dialog.setCancelable(true);

                                    // Product suggestions in cartItems are used when the cart has
                                    // product entries. Meal suggestions in cartItems2 are used
                                    // otherwise. If any single suggestion is already in the cart,
                                    // the whole dialog is skipped.
                                    if (hasCartEntries && cartItems != null) {
                                        if (!cartItems.isEmpty()) {
                                            boolean isCampaignProductAlreadyInCart = false;
                                            loop:
                                            for (ProductItem campaignProduct : cartItems) {
                                                int productId = campaignProduct.getProductId();
                                                List<ProductEntry> restProducts = cartProducts.get(0).products;
                                                boolean isCampaignProduct = false;
                                                loop2:
                                                for (ProductEntry restProduct : restProducts) {
                                                    if (restProduct.isEItem()) {
                                                        continue;
                                                    } else if (restProduct.isIItem()) {
                                                        if (restProduct.iItem != null && restProduct.iItem.getProducts() != null) {
                                                            for (ProductItem iItemProduct : restProduct.iItem.getProducts()) {
                                                                if (iItemProduct.getProductId() == productId) {
                                                                    isCampaignProduct = true;
                                                                    break loop2;
                                                                }
                                                            }
                                                        }
                                                    } else if (restProduct.oItem.getProductId() == productId) {
                                                        isCampaignProduct = true;
                                                        break loop2;
                                                    }
                                                }
                                                if (isCampaignProduct) {
                                                    isCampaignProductAlreadyInCart = true;
                                                    break loop;
                                                }
                                            }
                                            alreadyExistsInCart = isCampaignProductAlreadyInCart;

                                            if (!alreadyExistsInCart) {
                                                shouldShowCampaign = true;

                                                CartItemAdapter cartSuggestionsAdapter = new CartItemAdapter(requireActivity(), cartItems, false);
                                                cardsRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
                                                cardsRecyclerView.setAdapter(cartSuggestionsAdapter);
                                                // The adapter callback is static, so it is bound to
                                                // the most recently built dialog.
                                                CartItemAdapter.callback = new CartDialogCallback(this, dialog);
                                            }
                                        }
                                    } else if (cartItems2 != null && !cartItems2.isEmpty()) {
                                        boolean isCampaignProductAlreadyInCart3 = false;
                                        loop3:
                                        for (ProductDetails productDetails : cartItems2) {
                                            int mealId = productDetails.getId();
                                            boolean isCampaignProduct = false;
                                            List<MenuCategory> restProducts2 = cartProducts.get(0).categories;
                                            outerloop:
                                            for (MenuCategory productCategory : restProducts2) {
                                                for (CartFood cartFood : productCategory.foods) {
                                                    // A meal counts as present if it is a cart food
                                                    // itself or one of the meals inside a deal
                                                    // (optionIds).
                                                    if (cartFood.foodId.equalsIgnoreCase(String.valueOf(mealId))) {
                                                        isCampaignProduct = true;
                                                        break outerloop;
                                                    }
                                                    List<Integer> optionIds = cartFood.optionIds != null ? cartFood.optionIds : Collections.emptyList();
                                                    for (Integer optionId : optionIds) {
                                                        if (optionId.intValue() == mealId) {
                                                            isCampaignProduct = true;
                                                            break outerloop;
                                                        }
                                                    }
                                                }
                                            }

                                            if (isCampaignProduct) {
                                                isCampaignProductAlreadyInCart3 = true;
                                                break loop3;
                                            }
                                        }
                                        alreadyExistsInCart = isCampaignProductAlreadyInCart3;

                                        if (!alreadyExistsInCart) {
                                            shouldShowCampaign = true;

                                            PromoItemAdapter cartSuggestionsAdapter2 = new PromoItemAdapter(requireActivity(), cartItems2, false);
                                            cardsRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
                                            cardsRecyclerView.setAdapter(cartSuggestionsAdapter2);
                                            PromoItemAdapter.callback = new CartDialogCallback2(this, dialog);
                                        }
                                    }

                                    viewBg.setOnClickListener(new CartBackgroundTouchListener2(this, dialog));
                                    imgBtnCancel.setOnClickListener(new CartCloseClickListener(this, dialog));
                                    txtBtnSkip.setOnClickListener(new NoThanksClickListener(this, dialog));
                                    dialog.setOnCancelListener(new CartBackgroundTouchListener(this));
                                    if (!alreadyExistsInCart && shouldShowCampaign) {
                                        // Shown after 400 ms on the calling thread's looper. The
                                        // listeners above are attached even when the dialog is
                                        // never shown.
                                        new Handler().postDelayed(new ShowDialogRunnable(this, dialog), 400L);
                                    }
                                    break missingId;
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // The suggestions request is made only when refreshCoupon is false.
        if (!refreshCoupon && isAdded()) {
            // An earlier request is cancelled so that it cannot deliver its result after this
            // newer one.
            if (apiCall != null && apiCall.isExecuted()) {
                apiCall.cancel();
            }
            List<Integer> campaignMeals = new ArrayList<>();
            List<Integer> campaignExtras = new ArrayList<>();
            List<Integer> campaignProducts = new ArrayList<>();
            if (cartProducts != null && !cartProducts.isEmpty()) {
                for (MenuSection section : cartProducts) {
                    // Expanded sections hold product entries, whose ids go to products; E items
                    // carry none. Other sections hold restaurant foods.
                    if (section.expanded) {
                        for (ProductEntry prod : section.products) {
                            if (!prod.isEItem()) {
                                if (prod.isIItem()) {
                                    if (prod.iItem != null && prod.iItem.getProducts() != null) {
                                        for (ProductItem prodItem : prod.iItem.getProducts()) {
                                            campaignProducts.add(Integer.valueOf(prodItem.getProductId()));
                                        }
                                    }
                                } else {
                                    campaignProducts.add(Integer.valueOf(prod.oItem.getProductId()));
                                }
                            }
                        }

                    } else {
                        //Old meals
                        for (MenuCategory category : section.categories) {
                            for (CartFood cartFood : category.foods) {
                                // Deals send no own id, only their nested meal ids from optionIds.
                                // Add-on ids go to mealContents. foodId must be numeric or
                                // Integer.valueOf throws.
                                if (cartFood.dealMeal == false) {
                                    campaignMeals.add(Integer.valueOf(cartFood.foodId));
                                }
                                List<Integer> optionIds = cartFood.optionIds != null ? cartFood.optionIds : Collections.emptyList();
                                campaignMeals.addAll(optionIds);
                                List<Integer> extraIds = cartFood.extraIds != null ? cartFood.extraIds : Collections.emptyList();
                                campaignExtras.addAll(extraIds);
                            }
                        }
                    }
                }
            }

            String mealsQuery = g.j.b.d.b.b_2.T(campaignMeals, "?meals=");
            String mealContentsQuery = g.j.b.d.b.b_2.T(campaignExtras, "&mealContents=");
            String productsQuery = g.j.b.d.b.b_2.T(campaignProducts, "&products=");

            binding.headerContainer.setVisibility(View.GONE);
            binding.footerContainer.setVisibility(View.VISIBLE);

            ApiService apiService = ApiClients.getDefaultClient().b(ApiService.class);
            String apiPath = String.format(Locale.US, "api/checkout/%s/cross-sell-suggestions", branchId);

            // Only the meals part is given the "?" prefix and the others "&" prefixes, so this
            // order keeps "?" first.
            String url = AppUtils.baseUrl + apiPath + mealsQuery + mealContentsQuery + productsQuery;
            // When logged in, this call is replaced before it is enqueued, so only the voucher
            // call is sent.
            apiCall = apiService.getFaq(url, AppUtils.getAuthToken(requireActivity()));
            if (AppUtils.isLoggedIn(requireActivity())) {
                apiCall = apiService.getVoucher(url, AppUtils.getSessionToken(requireActivity()), AppUtils.getAuthToken(requireActivity()));
            }
            apiCall.enqueue(new CartReviewCallback(this));
        }
    }

}
