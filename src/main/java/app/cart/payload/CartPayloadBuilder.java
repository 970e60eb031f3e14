/*
 * Builds the request headers for API calls and turns the local cart database into totals and
 * checkout payloads. buildHeaders gathers auth, language, device and area values, starts a
 * location request when allowed, and reads the shared static lastLatLng for the locationWithIP
 * header. calculateCartTotal reads restaurant rows by column position, prices each food and deal
 * row with its addon JSON, then adds the product cart summary. buildCartResult calls loadFoods and
 * loadDeals for each restaurant row and then collectOrderItems for product entries, and gathers
 * all four lists into one Order inside an OrderCheckoutBody. Each loader handles its own parse
 * errors, so a bad row shrinks the payload instead of failing the build.
 */
package app.cart.payload;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvalin.client.utils.LocationProvider;

import app.cart.CartUtils;
import app.db.CartDatabase;
import app.model.ProductEntry;
import app.order.checkout.fees.OrderCheckoutBody;
import app.order.model.Order;
import app.product.model.FeatureItemsItem;
import app.product.model.ProductColor;
import app.product.model.ProductDeal;
import app.product.model.ProductFeatures;
import app.product.model.ProductItem;
import app.product.model.ProductSize;
import app.util.AppPreferences;
import app.util.AppUtils;


import order.meal.OrderDeals;
import order.meal.OrderMealGroupContent;
import order.meal.OrderMeals;
import order.meal.OrderMealsContents;
import order.meal.SelectedMealsInDeal;
import order.product.DynamicWeightDetails;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;
import order.product.SelectedProductsInDeal;
import order.product.UnitDetails;
import shop.deal.model.color.OrderProductColor;
import shop.deal.model.feature.OrderProductFeatureItem;
import shop.deal.model.feature.OrderProductFeatures;
import shop.deal.model.size.OrderProductSize;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartPayloadBuilder {

    /**
     * Listener of the most recent location request; each buildHeaders call that starts a request
     * replaces it.
     */
    public static LocationProvider.LocationListener locationListener;
    /**
     * Coordinates shared across calls; null until the first buildHeaders call, which sets it to
     * 0,0 if no fix has arrived yet.
     */
    public static LatLng lastLatLng;

    /**
     * Builds request headers for API calls.
     *
     * @param activity The current context.
     * @return Map of headers.
     */
    public static Map<String, String> buildHeaders(Context activity) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Platform", "Android");
        headers.put("Platform-Version", "15.0");
        headers.put("Authorization", AppUtils.getAuthorizationHeader(activity));
        headers.put("Accept-Language", AppUtils.getAppLanguage(activity));
        // Whole seconds since the epoch, cut down by integer division, so 12,345,678 ms becomes
        // "12345".
        headers.put("timeStamp", Long.toString(System.currentTimeMillis() / 1000L));
        // Read from stored preferences on every call, so a changed login or token shows up in the
        // next set of headers.
        headers.put("userId", AppUtils.getPreferenceString(activity, AppPreferences.loginUserIdKey));
        headers.put("deviceToken", AppUtils.getPreferenceString(activity, AppPreferences.anonymousUserFcmTokenKey));
        headers.put("appLanguage", AppUtils.getAppLanguage(activity));


        // The request below answers later, so the header carries the last fix an earlier call's
        // request delivered; before any fix it is 0,0.
        if (lastLatLng == null) lastLatLng = new LatLng(0.0, 0.0);

        // The location request starts only when permission is granted and location services are
        // on; otherwise the header keeps the last fix, or 0,0 when there is none.
        if (AppUtils.hasLocationPermission(activity) && AppUtils.isLocationEnabled(activity)) {
            // A new listener is made for each request, and the static field keeps only the newest
            // one.
            locationListener = new LocationCallbackAdapter();
            LocationProvider.LocationRequestBuilder requestBuilder = new LocationProvider.LocationRequestBuilder();
            requestBuilder.context = activity;
            requestBuilder.listener = locationListener;
            requestBuilder.build().start();
        }
        // The value is read now, before the request just started can answer, so these headers get
        // the fix from an earlier request.
        LatLng locationOjb = lastLatLng;

        // Returns the first non-loopback IPv4 address, or an empty string when none is found or
        // the lookup fails.
        final String ipAddress = findIpAddress();


        if (locationOjb.latitude != 0.0D && locationOjb.longitude != 0.0D)
            headers.put("locationWithIP", String.format(Locale.US, "%s_%f,%f", ipAddress, locationOjb.latitude, locationOjb.longitude));
        else
            headers.put("locationWithIP", String.format(Locale.US, "%s_%f,%f", ipAddress, 0.0F, 0.0F));


        // The app version, like Platform-Version above, is a fixed literal and is not read from
        // the build.
        headers.put("appVersion", "15.0");
        headers.put("os", "Android");
        headers.put("deviceOsVersion", Build.VERSION.RELEASE);
        headers.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);


        // areaId is always put, even when empty. areaName is added only when it is non-empty, and
        // it is URL-encoded as UTF-8, so "North Area" becomes "North+Area".
        headers.put("areaId", AppUtils.getPreferenceString(activity, AppPreferences.selectedAreaIdKey));
        if (!AppUtils.getPreferenceString(activity, AppPreferences.selectedAreaNameKey).isEmpty()) {
            try {
                headers.put("areaName", URLEncoder.encode(AppUtils.getPreferenceString(activity, AppPreferences.selectedAreaNameKey), StandardCharsets.UTF_8.toString()));
            } catch (Exception e) {
              // If encoding fails, the header is left out, the error is reported, and the rest of
              // the headers are still returned.
              AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), e);

            }
        }
        return headers;
    }

    /**
     * Walks the interfaces and their addresses in the order they are listed and returns at the
     * first IPv4 address that is not loopback, so IPv6 addresses are skipped. Any exception is
     * logged as a Crashlytics custom key instead of being thrown.
     */
    private static String findIpAddress() {
        try {
            for (final NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (final InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().setCustomKey("IP_EXCEPTION", Objects.requireNonNull(ex.getMessage()));
        }
        return "";
    }

    /**
     * Copies a LatLng object safely.
     *
     * @param latLng Original LatLng object.
     * @return Copied LatLng instance.
     */
    public static LatLng copyLatLng(LatLng latLng) {
        // Builds a new instance with the same coordinates, so later changes to the copy do not
        // touch the original. A null argument throws a NullPointerException.
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Calculates the total cart amount (foods + deals + products).
     *
     * @return total price
     */
    public static double calculateCartTotal(CartDatabase context) {

        // Column 1 of each restaurant row is the id used to fetch that restaurant's food and deal
        // rows.
        Cursor restaurants = context.getAllRestaurants();
        double totalCost = 0;

        if (restaurants != null) {
            while (restaurants.moveToNext()) {
                // Food and deal rows are read by column position: 6 is the base price, 7
                // multiplies the prices, 8 holds the addon JSON, 24 is the discounted price and 25
                // is the discount percentage.
                String id = restaurants.getString(1);

                // Foods
                Cursor foods = context.getFoodsByRestaurantId(id);
                if (foods != null) {
                    while (foods.moveToNext()) {
                        if (!foods.getString(8).equalsIgnoreCase("")) {
                            try {
                                // Each addon price is multiplied by column 7 and added at once.
                                // Addons 2.0 and 3.0 with column 7 equal to 2 add 10.0. If a
                                // JSONException stops the loop, the addons already counted stay in
                                // the total.
                                JSONArray addonsArray = new JSONArray(foods.getString(8));
                                for (int i = 0; i < addonsArray.length(); i++) {
                                    JSONObject addonsObject = addonsArray.getJSONObject(i);
                                    String addonPrice = addonsObject.getString(AppUtils.getJsonKey(addonsObject, "addons_price"));
                                    double addprice = Double.parseDouble(addonPrice) * Double.parseDouble(foods.getString(7));
                                    totalCost = totalCost + addprice;
                                }
                            } catch (JSONException e) {
                              AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), e);
                            }
                        }

                        String priceStr = foods.getString(6); // base price

                        // The discounted price is used only when column 25 parses to a positive
                        // integer and column 24 is non-empty. Only JSONException is caught here,
                        // so text in column 25 that is not an integer throws out of the method.
                        int hasDiscount = foods.getString(25) != null && !foods.getString(25).isEmpty()
                                ? Integer.parseInt(foods.getString(25)) : 0;
                        if (hasDiscount > 0 && foods.getString(24) != null && !foods.getString(24).isEmpty()) {
                            // use discounted price
                            priceStr = foods.getString(24);
                        }

                        // A base price of 40 with a discount, a discounted price of 36 and column
                        // 7 equal to 3 adds 108.
                        double price = Double.parseDouble(priceStr);
                        totalCost += (price * Double.parseDouble(foods.getString(7)));
                    }
                }

                // Deals
                Cursor deals = context.getDealsByRestaurantId(id);
                if (deals != null) {
                    while (deals.moveToNext()) {
                        // Reset for each deal row, so addons from one deal never carry into the
                        // next.
                        double addonsPrice = 0;
                        if (!deals.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray addonsArray = new JSONArray(deals.getString(8));
                                double addprice2 = 0.0;
                                for (int i = 0; i < addonsArray.length(); i++) {
                                    JSONObject addonsObject = addonsArray.getJSONObject(i);
                                    // Each meal in the deal JSON has its own addon array. Addons
                                    // of content type 2 count their price once, and all other
                                    // addons count price times their own quantity.
                                    JSONArray jsonArray1 = addonsObject.getJSONArray(AppUtils.getJsonKey(addonsObject, "meal_addons"));
                                    double addprice3 = 0.0;
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        if (jsonObject1.has(AppUtils.getJsonKey(jsonObject1, "addons_MealContentType")) && jsonObject1.getInt(AppUtils.getJsonKey(jsonObject1, "addons_MealContentType")) == 2) {
                                            String addonPrice = jsonObject1.getString(AppUtils.getJsonKey(jsonObject1, "addons_price"));
                                            addprice3 += Double.parseDouble(addonPrice);
                                        } else {
                                            String addonPrice = jsonObject1.getString(AppUtils.getJsonKey(jsonObject1, "addons_price"));
                                            String addonQty = jsonObject1.getString(AppUtils.getJsonKey(jsonObject1, "addons_qty"));
                                            addprice3 += (Double.parseDouble(addonPrice) * Double.parseDouble(addonQty));
                                        }
                                    }
                                    // For a meal priced 5 with quantity 2, a type-2 addon of 1 and
                                    // another addon of 2 times 3, addprice3 is 7 and the meal adds
                                    // 10 + 7 = 17 to the running sum.
                                    String mealPrice = addonsObject.getString(AppUtils.getJsonKey(addonsObject, "meal_price"));
                                    String mealQty = addonsObject.getString(AppUtils.getJsonKey(addonsObject, "meal_qty"));
                                    // running sum of every meal's price and its addons
                                    addprice2 = Double.parseDouble(mealPrice) * Double.parseDouble(mealQty) + addprice2 + addprice3;
                                    // Updated after each meal, so a JSON failure keeps the meals
                                    // finished before it.
                                    addonsPrice = addprice2;
                                }
                            } catch (JSONException e) {
                              AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), e);
                            }
                        }

                        String priceStr = deals.getString(6); // base price
                        int hasDiscount = deals.getString(25) != null && !deals.getString(25).isEmpty()
                                ? Integer.parseInt(deals.getString(25)) : 0;
                        if (hasDiscount > 0 && deals.getString(24) != null && !deals.getString(24).isEmpty()) {
                            priceStr = deals.getString(24); // discounted price
                        }


                        // Addons are added to the unit price before multiplying, so they scale
                        // with column 7: a price of 30 plus addons of 17, with column 7 equal to
                        // 2, gives 94.
                        double totalPrice = (Double.parseDouble(priceStr) + addonsPrice);
                        totalCost += (totalPrice * Double.parseDouble(deals.getString(7)));
                    }
                }
            }
            // The restaurant cursor is closed only after every restaurant's foods and deals have
            // been summed.
            restaurants.close();
        }

        // Add product cart totals
        List<ProductEntry> productItems = CartUtils.readCartItems(context);
        // Product totals come from the cart summary's finalPrice. A null or empty product list
        // adds nothing, so an empty cart totals 0.
        if (productItems != null && !productItems.isEmpty()) {
            totalCost += AppUtils.buildCartSummary(productItems).finalPrice;
        }
        return totalCost;
    }

    /**
     * Collects product and market deal order items from the cart into the given lists.
     *
     * @return the business id of the last cart item, or -1 if the cart has none
     */
    public static int collectOrderItems(CartDatabase context, List<OrderProducts> products, List<OrderMarketDeals> deals) {
        // Results are appended to the caller's lists, which are not cleared first.
        List<ProductEntry> productItems = CartUtils.readCartItems(context);
        // -1 means there are no product entries. Every entry overwrites the id, so entries from
        // businesses 7 and then 9 return 9. Each entry must have a non-null eItem, because its id
        // is read before any null check.
        int businessId = -1;
        if (productItems != null && !productItems.isEmpty()) {

            for (ProductEntry item : productItems) {
                // Set business id from product or deal

                businessId = item.eItem.getId();

                // isIItem picks the deal branch (iItem) or the product branch (oItem). A null in
                // the chosen field skips the entry, but that entry has already set the business
                // id.
                if (item.isIItem()) {
                    ProductDeal dealItem = item.iItem;
                    if (dealItem != null) {
                        OrderMarketDeals orderMarketDeals = new OrderMarketDeals();
                        orderMarketDeals.setQuantity(dealItem.getDealQuantity());
                        orderMarketDeals.setDealQuantity(dealItem.getQuantity());
                        orderMarketDeals.setPrice(dealItem.getPrice());
                        orderMarketDeals.setMarketDealId(dealItem.getDealId());
                        ArrayList<SelectedProductsInDeal> selectedProductsInDeals = new ArrayList<>();
                        // Each product in the deal adds its base price, id and valueQty. A null or
                        // empty list gives an empty list rather than null.
                        if (dealItem.getProductsInDeal() != null && !dealItem.getProductsInDeal().isEmpty()) {
                            for (ProductItem productItem : dealItem.getProductsInDeal()) {
                                SelectedProductsInDeal productsInDeal = new SelectedProductsInDeal();
                                productsInDeal.setPrice(productItem.getBasePrice());
                                productsInDeal.setProductId(productItem.getProductId());
                                productsInDeal.setQuantity(productItem.getValueQty());
                                selectedProductsInDeals.add(productsInDeal);

                            }
                        }
                        orderMarketDeals.setSelectedProductsInDeal(selectedProductsInDeals);
                        deals.add(orderMarketDeals);
                    }
                } else {
                    // Convert product item to order product
                    ProductItem productItem = item.oItem;
                    if (productItem != null) {
                        OrderProducts orderProducts = new OrderProducts();

                        orderProducts.setDiscountPercentage(productItem.getDiscountPercentage());

                        // The discount price always gets a value: priceAfterDiscount when it is
                        // positive, otherwise the base price. A base of 20 with an after-discount
                        // price of 15 sends 20 and 15, and with 0 it sends 20 and 20.
                        orderProducts.setPrice(productItem.getBasePrice());
                        if (productItem.getDiscount() != null && productItem.getDiscount().getPriceAfterDiscount() > 0) {
                            orderProducts.setDiscountPrice(productItem.getDiscount().getPriceAfterDiscount());
                        } else {
                            orderProducts.setDiscountPrice(productItem.getBasePrice());
                        }
                        orderProducts.setQuantity(productItem.getValueQty());

                        // ✅ Colors
                        OrderProductColor orderProductColor = new OrderProductColor();
                        // Every selected color overwrites the fields, so the last selected color
                        // in the list wins. When none is selected, an empty OrderProductColor is
                        // still attached. The colors list must be non-null because size() is
                        // called on it.
                        if (productItem.getProductColors().size() > 0) {
                            for (int j = 0; j < productItem.getProductColors().size(); j++) {
                                ProductColor productColor = productItem.getProductColors().get(j);
                                if (productColor.isSelected()) {
                                    // --- Product Color Info ---
                                    orderProductColor.setProductColorId(productColor.getId());
                                    orderProductColor.setVariants(productColor.getName());
                                    orderProductColor.setServerImageUrl(productColor.getServerImageUrl());
                                    orderProductColor.setSmallImageUrl(productColor.getSmallImageUrl());
                                    orderProductColor.setHexColor(productColor.getHexColor());
                                    orderProductColor.setPrice(productColor.getExtraPrice());
                                }
                            }
                        }
                        orderProducts.setOrderProductColor(orderProductColor);

                        // ✅ Sizes
                        OrderProductSize orderProductSize = new OrderProductSize();
                        // Sizes follow the same rule as colors: the last selected size wins, and
                        // an empty OrderProductSize is attached when none is selected.
                        if (productItem.getProductSizes().size() > 0) {
                            for (int j = 0; j < productItem.getProductSizes().size(); j++) {
                                ProductSize productSize = productItem.getProductSizes().get(j);
                                if (productSize.isSelected()) {
                                    orderProductSize.setProductSizeId(productSize.getId());
                                    orderProductSize.setVariants(productSize.getName());
                                    orderProductSize.setServerImageUrl(productSize.getServerImageUrl());
                                    orderProductSize.setSmallImageUrl(productSize.getSmallImageUrl());
                                    orderProductSize.setPrice(productSize.getExtraPrice());
                                }
                            }
                        }

                        orderProducts.setOrderProductSize(orderProductSize);

                        // ✅ ---   OrderProductFeatures
                        ArrayList<OrderProductFeatures> orderProductFeatures = new ArrayList<>();
                        if (productItem.getProductFeatures().size() > 0) {
                            for (int k = 0; k < productItem.getProductFeatures().size(); k++) {
                                ProductFeatures features = productItem.getProductFeatures().get(k);
                                // Features with no item list are skipped entirely.
                                if (features.getFeatureItems() == null) {
                                    continue;
                                }
                                boolean isfeatureItemSecleted = false;
                                OrderProductFeatures orderProductFeature = new OrderProductFeatures();
                                orderProductFeature.setVariants(features.getName());
                                orderProductFeature.setProductFeatureId(features.getId());

                                // setFeatureItem keeps one item per feature, so if items A and B
                                // are both selected the feature carries B.
                                for (int l = 0; l < features.getFeatureItems().size(); l++) {
                                    FeatureItemsItem featureItemsItem = features.getFeatureItems().get(l);
                                    if (featureItemsItem.isSelected()) {
                                        OrderProductFeatureItem orderProductFeatureItem = new OrderProductFeatureItem();
                                        orderProductFeatureItem.setPrice(featureItemsItem.getExtraPrice());
                                        orderProductFeatureItem.setFeatureItemId(featureItemsItem.getId());
                                        orderProductFeatureItem.setVariants(featureItemsItem.getName());
                                        orderProductFeatureItem.setServerImageUrl(featureItemsItem.getServerImageUrl());
                                        orderProductFeatureItem.setSmallImageUrl(featureItemsItem.getSmallImageUrl());
                                        orderProductFeature.setFeatureItem(orderProductFeatureItem);
                                        isfeatureItemSecleted =true;
                                    }
                                }

                                // A feature is sent only when at least one of its items is
                                // selected.
                                if (isfeatureItemSecleted)
                                    orderProductFeatures.add(orderProductFeature);
                            }
                        }
                        orderProducts.setOrderProductFeatures(orderProductFeatures);


                        // Stays empty when the product has no unit details, but it is still
                        // attached to the dynamic weight details below.
                        UnitDetails orderUnitDetails=new UnitDetails();
                        if (productItem.getUnitDetails()!=null){
                            orderUnitDetails.setStepSize(productItem.getUnitDetails().getStepSize());
                            orderUnitDetails.setUnitType(productItem.getUnitDetails().getUnitType());
                        }

                        // Filled directly from the product's weight and pricing fields for every
                        // product, whether or not dynamic pricing is supported.
                        DynamicWeightDetails orderDynamicWeightDetails=new DynamicWeightDetails();
                        orderDynamicWeightDetails.setQuantityType(productItem.getQuantityType());
                        orderDynamicWeightDetails.setUnitDetails(orderUnitDetails);
                        orderDynamicWeightDetails.setSupportDynamicPricing(productItem.isSupportDynamicPricing());
                        orderDynamicWeightDetails.setAvgWeightPerItem(productItem.getAvgWeightPerItem());
                        orderDynamicWeightDetails.setPricePerWeight(productItem.getPricePerWeight());
                        orderDynamicWeightDetails.setWeightToPresent(productItem.getWeightToPresent());
                        orderProducts.setDynamicWeightDetails(orderDynamicWeightDetails);
                        // finalize
                        orderProducts.setProductId(productItem.getProductId());
                        // The product id is set last, just before the finished order product is
                        // appended.
                        products.add(orderProducts);
                    }
                }
            }
        }

        return businessId;
    }


    /**
     * Cart = foods + deals + products.
     */
    public static synchronized OrderCheckoutBody buildCartResult(CartDatabase context) {
        // Synchronized on the class, so concurrent builds run one at a time.
        OrderCheckoutBody body = new OrderCheckoutBody();
        Order order = new Order();


        // Holds every restaurant id plus the product business id. An id can appear twice when the
        // product business is also a restaurant in the cart.
        ArrayList<Integer> ids = new ArrayList<>();
        // With no restaurant rows these stay empty lists.
        List<OrderMeals> foodItems = new ArrayList<>();
        List<OrderDeals> dealItems = new ArrayList<>();
        // After the loop this holds the last restaurant's id. It stays 0 when there are neither
        // restaurants nor products.
        int bid = 0;
        // Read foods & deals
        Cursor restaurants = context.getAllRestaurants();
        if (restaurants != null) {
            try {
                while (restaurants.moveToNext()) {
                    // An id that is not numeric throws NumberFormatException out of the method,
                    // and the finally block still closes the cursor.
                    bid = Integer.parseInt(restaurants
                            .getString(restaurants.getColumnIndexOrThrow("cartRestaurant_col_id")));
                    // The loaders report their own errors and return whatever rows they finished,
                    // so one restaurant's bad data does not stop the others.
                    foodItems.addAll(loadFoods(context, String.valueOf(bid)));
                    dealItems.addAll(loadDeals(context, String.valueOf(bid)));
                    ids.add(bid);
                }
            } finally {
                restaurants.close();
            }
        }


        // Read products
        List<OrderProducts> productItems = new ArrayList<>();
        List<OrderMarketDeals> productDealItems = new ArrayList<>();
        // Fills the two product lists and returns the business id of the last product entry.
        int businessIdProduct = collectOrderItems(context, productItems, productDealItems);
        // A business id from the products takes precedence over the one from foods/deals
        if (businessIdProduct != -1) {
            ids.add(businessIdProduct);
            // For restaurants 4 and 6 and a product business 9, ids becomes [4, 6, 9] and bid
            // becomes 9. With no products, bid stays 6.
            bid = businessIdProduct;
        }

        // Populate final order model
        order.setBusinessId(bid);
        // businessId and restaurantId both come from bid, one as a number and one as its string
        // form.
        order.setRestaurantId(String.valueOf(bid));
        order.setRestaurantIds(ids);
        order.setOrderMeals(foodItems);
        order.setOrderDeals(dealItems);
        order.setOrderProducts(productItems);
        order.setOrderMarketDeals(productDealItems);
        // All four lists are set even when empty, so none of them is null in the body.
        body.setOrder(order);
        return body;
    }

    /**
     * Load deals for a given business.
     */
    public static List<OrderDeals> loadDeals(CartDatabase context, String businessId) {
        // The method never returns null. If the cursor fails before the first row, the result is
        // an empty list.
        final List<OrderDeals> dealItems = new ArrayList<>();
        // Try-with-resources closes the cursor on every path and skips the close when the query
        // returns null.
        try (Cursor dealsCursor = context.getDealsByRestaurantId(businessId)) {
            if (dealsCursor != null) {
                while (dealsCursor.moveToNext()) {
                    final String id = dealsCursor.getString(dealsCursor.getColumnIndexOrThrow("cartDeal_col_id"));
                    final String quantity = dealsCursor.getString(dealsCursor.getColumnIndexOrThrow("cartDeal_col_qty"));
                    final String priceActual = dealsCursor.getString(dealsCursor.getColumnIndexOrThrow("cartDeal_col_price"));
                    final String discountPercentage = dealsCursor.getString(dealsCursor.getColumnIndexOrThrow("cartDeal_col_discount_percentage"));
                    // The discount rule matches calculateCartTotal but looks columns up by name. A
                    // price of "30" with discount "15" and a discounted price of "25.5" sends
                    // 25.5. A discount of "0" or an empty value sends 30.
                    int hasDiscount = discountPercentage != null && !discountPercentage.isEmpty()
                            ? Integer.parseInt(discountPercentage) : 0;
                    final String priceDiscount = dealsCursor.getString(dealsCursor.getColumnIndexOrThrow("cartDeal_col_price_with_discount"));
                    String finalPrice = priceActual;

                    if (hasDiscount > 0 && priceDiscount != null && !priceDiscount.isEmpty()) {
                        finalPrice = priceDiscount;
                    }
                    OrderDeals deal = new OrderDeals();
                    ArrayList<SelectedMealsInDeal> selectedMealsInDeals = new ArrayList<>();
                    JSONArray mealsArray = new JSONArray();

                    final String addonsJson = dealsCursor.getString(dealsCursor.getColumnIndexOrThrow("cartDeal_col_addons"));
                    // Each meal in the JSON becomes one selected meal, and each entry in its
                    // meal_addons becomes one group content. addons_sub_id is sent as the
                    // content's type.
                    if (addonsJson != null && !addonsJson.equalsIgnoreCase("")) {
                        try {
                            mealsArray = new JSONArray(addonsJson);
                            for (int i = 0; i < mealsArray.length(); i++) {
                                JSONObject mealObj = mealsArray.getJSONObject(i);
                                SelectedMealsInDeal selectedMealsInDeal = new SelectedMealsInDeal();
                                ArrayList<OrderMealGroupContent> orderMealGroupContents = new ArrayList<>();
                                JSONArray addonsArray = mealObj.getJSONArray(AppUtils.getJsonKey(mealObj, "meal_addons"));
                                for (int j = 0; j < addonsArray.length(); j++) {
                                    JSONObject addonObj = addonsArray.getJSONObject(j);
                                    OrderMealGroupContent orderMealGroupContent = new OrderMealGroupContent();
                                    orderMealGroupContent.setMealContentId(Integer.valueOf(addonObj.getString(AppUtils.getJsonKey(addonObj, "addons_id"))));
                                    orderMealGroupContent.setType(Integer.valueOf(addonObj.getString(AppUtils.getJsonKey(addonObj, "addons_sub_id"))));
                                    orderMealGroupContent.setQuantity(Integer.valueOf(addonObj.getString(AppUtils.getJsonKey(addonObj, "addons_qty"))));
                                    orderMealGroupContent.setPrice(Double.valueOf(addonObj.getString(AppUtils.getJsonKey(addonObj, "addons_price"))));
                                    orderMealGroupContent.setMealContentType(Integer.valueOf(addonObj.getString(AppUtils.getJsonKey(addonObj, "addons_MealContentType"))));
                                    orderMealGroupContents.add(orderMealGroupContent);

                                }

                                // The meal's price, quantity and group id are parsed from strings.
                                // A non-numeric value throws NumberFormatException, which escapes
                                // the JSONException handler and is caught by the outer one.
                                selectedMealsInDeal.setPrice(Double.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "meal_price"))));
                                selectedMealsInDeal.setQuantity(Integer.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "meal_qty"))));
                                selectedMealsInDeal.setMealGroupId(Integer.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "meal_group_GroupId"))));
                                selectedMealsInDeal.setOrderMealGroupContent(orderMealGroupContents);
                                selectedMealsInDeals.add(selectedMealsInDeal);

                            }
                        } catch (JSONException e) {
                          AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), e);
                        }
                    }

                    // Runs after the addon handler, so a JSONException still adds the deal with
                    // the meals parsed before the failure.
                    deal.setDealId(Integer.valueOf(id));
                    deal.setQuantity(Integer.valueOf(quantity));
                    deal.setPrice(Double.valueOf(finalPrice));
                    deal.setSelectedMealsInDeal(selectedMealsInDeals);
                    dealItems.add(deal);
                }
            }
        } catch (Exception ex) {
            // Any other failure ends the loop. Deals already added are still returned and the
            // error is reported.
            AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), ex);
        }
        return dealItems;
    }

    /**
     * Load foods for a given business.
     */
    public static List<OrderMeals> loadFoods(CartDatabase context, String businessId) {
        // Same flow as loadDeals, but addons here form a flat content list instead of meals
        // grouped inside a deal.
        List<OrderMeals> foodItems = new ArrayList<>();
        try (Cursor foodsCursor = context.getFoodsByRestaurantId(businessId)) {
            if (foodsCursor != null) {
                while (foodsCursor.moveToNext()) {
                    String id = foodsCursor.getString(foodsCursor.getColumnIndexOrThrow("cartFood_col_id"));
                    String quantity = foodsCursor.getString(foodsCursor.getColumnIndexOrThrow("cartFood_col_qty"));
                    String priceActual = foodsCursor.getString(foodsCursor.getColumnIndexOrThrow("cartFood_col_price"));
                    final String discountPercentage = foodsCursor.getString(foodsCursor.getColumnIndexOrThrow("cartFood_col_discount_percentage"));
                    int hasDiscount = discountPercentage != null && !discountPercentage.isEmpty()
                            ? Integer.parseInt(discountPercentage) : 0;
                    final String priceDiscount = foodsCursor.getString(foodsCursor.getColumnIndexOrThrow("cartFood_col_price_with_discount"));
                    String finalPrice = priceActual;

                    // For a price of "12" with discount "10" and a discounted price of "10.8", the
                    // meal is sent at 10.8.
                    if (hasDiscount > 0 && priceDiscount != null && !priceDiscount.isEmpty()) {
                        finalPrice = priceDiscount;
                    }

                    OrderMeals food = new OrderMeals();
                    ArrayList<OrderMealsContents> mealsContents = new ArrayList<>();

                    String addonsJson = foodsCursor.getString(foodsCursor.getColumnIndexOrThrow("cartFood_col_addons"));
                    // Each addon object becomes one meal content with its id, sub id as type,
                    // quantity, price and content type, all parsed from strings.
                    if (addonsJson != null && !addonsJson.equalsIgnoreCase("")) {
                        try {
                            JSONArray mealsArray = new JSONArray(addonsJson);
                            for (int i = 0; i < mealsArray.length(); i++) {
                                JSONObject mealObj = mealsArray.getJSONObject(i);
                                OrderMealsContents mealsContent = new OrderMealsContents();
                                mealsContent.setMealContentId(Integer.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "addons_id"))));
                                mealsContent.setType(Integer.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "addons_sub_id"))));
                                mealsContent.setQuantity(Integer.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "addons_qty"))));
                                mealsContent.setPrice(Double.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "addons_price"))));
                                mealsContent.setMealContentType(Integer.valueOf(mealObj.getString(AppUtils.getJsonKey(mealObj, "addons_MealContentType"))));
                                mealsContents.add(mealsContent);
                            }
                        } catch (JSONException e) {
                          AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), e);
                        }
                    }

                    // A JSON error above still lets the food be added with the contents parsed so
                    // far. A bad id, quantity or price throws to the outer handler, which ends the
                    // list.
                    food.setMealId(Integer.valueOf(id));
                    food.setQuantity(Integer.valueOf(quantity));
                    food.setPrice(Double.valueOf(finalPrice));
                    food.setOrderMealsContents(mealsContents);
                    foodItems.add(food);

                }
            }
        } catch (Exception e) {
          // Errors are reported rather than thrown, so callers always get a list, possibly shorter
          // than the cart.
          AppUtils.reportNonFatal(CartPayloadBuilder.class.getCanonicalName(), e);
        }
        return foodItems;
    }


}
