/*
 * Builds a read-only cart display from three levels of nested RecyclerView adapters. CartAdapter
 * shows one row per MenuSection. For each row it installs either a MarketCartAdapter over the
 * section's products, when the section is expanded, or a RestaurantAdapter over its categories.
 * RestaurantAdapter renders each category as a numbered card with an image chosen from a JSON
 * image list, and nests a MealItemAdapter for that category's CartFood items. MealItemAdapter
 * fills each food row with its name, plain or discounted price, add-on price, quantity, an HTML
 * details text built from add-on JSON, and a Glide image. Each nested adapter is created anew
 * inside its parent's bind, so every bind rebuilds the child list from the data the parent holds
 * at that moment.
 */
package app.cart.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.SwipeLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import app.cart.click.MarketCartAdapter;
import app.model.CartFood;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.model.Section;
import app.model.SectionItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups the cart adapters as nested classes; apart from the static timer field it holds no state
 * of its own.
 */
public class CartAdapters {

    public static CountDownTimer countDownTimer;

    /**
     * Top-level adapter with one row per MenuSection, where each row hosts its own vertical
     * RecyclerView whose adapter depends on that section's expanded flag.
     */
    public static class CartAdapter extends RecyclerView.Adapter {
        /**
         * Sections to display, kept as the reference the caller passed in; a null list is allowed
         * and shows zero rows, as getItemCount checks.
         */
        public ArrayList<MenuSection> restaurants;
        /**
         * Activity handed to the child adapters and used by each CartViewHolder to build its
         * layout manager.
         */
        public FragmentActivity context;

        /**
         * Stores both arguments as given without copying the list, so later changes to it appear
         * once the adapter is notified.
         */
        public CartAdapter(FragmentActivity context,ArrayList<MenuSection> items) {

            this.restaurants = items;
            this.context=context;
        }

        @Override
        public int getItemCount() {
            // Null guard: with no list the outer RecyclerView simply stays empty instead of
            // throwing.
            return restaurants != null ? restaurants.size() : 0;
        }

        /**
         * Picks the child adapter per section: expanded sections list their products directly
         * through MarketCartAdapter, while collapsed ones are grouped by category through
         * RestaurantAdapter. A fresh adapter is set on every bind, so a recycled row never keeps
         * the previous section's child adapter or data.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CartViewHolder restaurantViewHolder = (CartViewHolder) holder;

            if (restaurants.get(position).expanded){
                MarketCartAdapter adapter = new MarketCartAdapter(context,restaurants.get(position).products,null,true);
                restaurantViewHolder.cartRecycler.setAdapter(adapter);
            }else{
                RestaurantAdapter adapter = new RestaurantAdapter(context,restaurants.get(position).categories);
                restaurantViewHolder.cartRecycler.setAdapter(adapter);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout must contain the recycleViewCart view that CartViewHolder looks up,
            // or the cast and the layout manager call fail.
            View view = ViewHelper.inflateLayout(parent, R.layout.row_cart_item, null);
            return new CartViewHolder(view);
        }

        /**
         * Inner, non-static class so it can reach the outer adapter's context field when building
         * its layout manager.
         */
        public class CartViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView cartRecycler;
            public CartViewHolder(View v) {
                super(v);
                cartRecycler = (RecyclerView) v.findViewById(R.id.recycleViewCart);
                // A GridLayoutManager with one vertical span behaves like a plain vertical list;
                // it is set once per holder, so later binds only swap the adapter.
                cartRecycler.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

            }
        }


        //cart restaurant adapter
        public class RestaurantAdapter extends RecyclerView.Adapter {
            /**
             * Categories to show, each read for imageUrl, name and its items list; null shows no
             * cards.
             */
            public ArrayList<MenuCategory> items;
            /**
             * Activity used for strings, resources and Glide requests, and passed on to each
             * MealItemAdapter.
             */
            public Activity activity;

            /**
             * Keeps the list reference as given; nothing is copied.
             */
            public RestaurantAdapter(Activity activity, ArrayList<MenuCategory> items) {

                this.items = items;
                this.activity = activity;
            }

            @Override
            public int getItemCount() {
                // Null guard so an absent category list yields an empty nested list.
                return items != null ? items.size() : 0;
            }

            /**
             * Binds one category card: image from the imageUrl JSON, name, item count label, a
             * numbered caption and a nested MealItemAdapter. JSON and Glide failures are caught
             * inside the image block, so the text fields and item list below are still set when
             * the image data is malformed.
             */
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;

                // A null, empty or literal "null" imageUrl skips image loading entirely, leaving
                // the image view as it was.
                if (items.get(position).imageUrl != null) {
                    String item = "";
                    String itemSmall = "";

                    if (!items.get(position).imageUrl.equalsIgnoreCase("") && !items.get(position).imageUrl.equalsIgnoreCase("null")) {

                        try {
                            // imageUrl is parsed as a JSON array of image entries, each read for
                            // priority, smallImageUrl and serverImageUrl, with every key passed
                            // through AppUtils.resolveKey first. A missing key makes getString
                            // throw JSONException, which abandons the image and is caught at the
                            // end of this block.
                            JSONArray jArray = new JSONArray(items.get(position).imageUrl);

                            // An empty array loads nothing, since both the selection and the Glide
                            // call sit inside this check.
                            if (jArray.length() != 0) {
                                boolean priorityFound = false;

                                // Every entry whose priority is "1" is visited, so when several
                                // qualify the last one with both URLs non-empty and not "null"
                                // wins. Example: entries {priority 1, small "a", server "A"} and
                                // {priority 1, small "b", server "B"} end with item = imageBaseUrl
                                // + "B" and itemSmall = imageBaseUrl + "b".
                                for (int j = 0; j < jArray.length(); j++) {

                                    JSONObject jsonObject = jArray.getJSONObject(j);

                                    String priority = jsonObject.getString(AppUtils.resolveKey(jsonObject, "priority"));

                                    if (priority.equalsIgnoreCase("1")) {

                                        priorityFound = true;
                                        if (jsonObject.getString(AppUtils.resolveKey(jsonObject, "smallImageUrl")) != null && !jsonObject.getString(AppUtils.resolveKey(jsonObject, "smallImageUrl")).isEmpty() && !jsonObject.getString(AppUtils.resolveKey(jsonObject, "smallImageUrl")).equalsIgnoreCase("null") && jsonObject.getString(AppUtils.resolveKey(jsonObject, "serverImageUrl")) != null && !jsonObject.getString(AppUtils.resolveKey(jsonObject, "serverImageUrl")).isEmpty() && !jsonObject.getString(AppUtils.resolveKey(jsonObject, "serverImageUrl")).equalsIgnoreCase("null")) {
                                            item = AppUtils.imageBaseUrl + jsonObject.getString(AppUtils.resolveKey(jsonObject, "serverImageUrl"));
                                            itemSmall = AppUtils.imageBaseUrl + jsonObject.getString(AppUtils.resolveKey(jsonObject, "smallImageUrl"));
                                        }
                                    }
                                }

                                // The first entry is used only when no entry had priority "1"; a
                                // priority-1 entry with blank URLs still sets priorityFound and so
                                // skips this fallback.
                                if (!priorityFound) {
                                    if (jArray.length() > 0) {
                                        if (jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "smallImageUrl")) != null && !jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "smallImageUrl")).isEmpty() && !jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "smallImageUrl")).equalsIgnoreCase("null") && jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "serverImageUrl")) != null && !jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "serverImageUrl")).isEmpty() && !jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "serverImageUrl")).equalsIgnoreCase("null")) {
                                            item = AppUtils.imageBaseUrl + jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "serverImageUrl"));
                                            itemSmall = AppUtils.imageBaseUrl + jArray.getJSONObject(0).getString(AppUtils.resolveKey(jArray.getJSONObject(0), "smallImageUrl"));
                                        }
                                    }
                                }

                                // Glide loads the full image into the card, with a request for the
                                // small image as thumbnail and the square placeholder shown until
                                // either arrives. An IllegalArgumentException from Glide is only
                                // printed, and the bind carries on.
                                try {
                                    //Show item image, the small one as thumbnail
                                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(item).centerCrop())
                                            .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(itemSmall).centerCrop()).placeholder(R.drawable.place_holder_square))
                                            .centerCrop()).into(restaurantViewHolder.restaurantImage);


                                } catch (IllegalArgumentException exception) {
                                    exception.printStackTrace();

                                }

                            }

                        } catch (JSONException e) {
                            // A malformed image JSON is printed and ignored; the rest of the card
                            // is still bound below.
                            e.printStackTrace();
                        }


                    }

                }

                //name
                restaurantViewHolder.restaurantNameText.setText(items.get(position).name);
                //items
                String itemString = activity.getString(R.string.item_label);
                // The plural label is used only when the category holds more than one item, so 0
                // or 1 items take the singular label. Example: 3 items shows "3" followed by the
                // items string.
                if (items.get(position).items.size() > 1)
                    itemString = activity.getString(R.string.items);

                restaurantViewHolder.restaurantItemsText.setText(String.format("%s %s", items.get(position).items.size(), itemString));

                //cart number
                restaurantViewHolder.restaurantAddressText.setText(String.format("%s %s", activity.getResources().getString(R.string.my_cart), position + 1));

                // The delete icon is hidden on every bind because this card only displays. The
                // caption above numbers cards from 1 by adapter position, so position 0 shows the
                // my_cart string followed by 1.
                restaurantViewHolder.deleteImage.setVisibility(View.GONE);

                // A new one-span vertical layout manager is installed on every bind, replacing
                // whatever a recycled holder had.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
                restaurantViewHolder.itemsRecycler.setLayoutManager(layoutManager);

                //Items
                MealItemAdapter adapter = new MealItemAdapter(activity, items.get(position).items, position);
                // The food list adapter is rebuilt per bind from this category's items, so a
                // recycled card shows only the current category's foods.
                restaurantViewHolder.itemsRecycler.setAdapter(adapter);

            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The inflated layout must provide every id the RestaurantViewHolder looks up,
                // because bind calls methods on each view without null checks.
                View view = ViewHelper.inflateLayout(parent, R.layout.row_cart_item_restaurant, null);
                return new RestaurantViewHolder(view);
            }

            /**
             * Caches the card's views by id once per holder, so binds only set their content.
             */
            public class RestaurantViewHolder extends RecyclerView.ViewHolder {
                public TextView restaurantNameText;
                public TextView restaurantAddressText;
                public RecyclerView itemsRecycler;
                public ImageView restaurantImage;
                public ImageView deleteImage;
                public TextView restaurantItemsText;

                public RestaurantViewHolder(View view) {
                    super(view);

                    restaurantNameText = view.findViewById(R.id.txt_restaurant_name);
                    restaurantAddressText = view.findViewById(R.id.txt_restaurant_address);
                    itemsRecycler = view.findViewById(R.id.recycle_view_items);
                    restaurantItemsText = view.findViewById(R.id.txtRestaurantItems);
                    restaurantImage = view.findViewById(R.id.img_res);
                    deleteImage = view.findViewById(R.id.img_delete);

                    LinearLayout llRow = view.findViewById(R.id.llRow);


                }
            }


            //cart food items
            public class MealItemAdapter extends RecyclerView.Adapter {
                /**
                 * CartFood rows of one category; null shows no rows.
                 */
                public ArrayList<CartFood> products;
                /**
                 * Activity passed in by RestaurantAdapter's bind. The bind uses both this field
                 * and RestaurantAdapter.this.activity, which are the same object when created from
                 * there.
                 */
                public Activity activity;

                /**
                 * Stores the product list and activity; the position argument is accepted but not
                 * stored.
                 */
                public MealItemAdapter(Activity activity, ArrayList<CartFood> products, int orderPosition) {

                    this.products = products;
                    this.activity = activity;
                }

                @Override
                public int getItemCount() {
                    // Null guard so a category without a product list renders no rows.
                    return products != null ? products.size() : 0;
                }

                /**
                 * Fills one food row. Each view whose visibility, text or color varies by item is
                 * set on both branches, because holders are recycled and would otherwise keep the
                 * previous item's state.
                 */
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final MealItemViewHolder itemHolder = (MealItemViewHolder) holder;
                    // Swipe is switched off on every bind, so rows in this list cannot be swiped
                    // open.
                    itemHolder.getSwipeLayout().setSwipeEnabled(false);
                    // Hidden first and shown again only for items flagged colaUpsell, so a
                    // recycled row drops it for items without the flag.
                    itemHolder.getFifaLayout().setVisibility(View.GONE);
                    if (products.get(position).colaUpsell) {
                        itemHolder.getFifaLayout().setVisibility(View.VISIBLE);
                    }
                    if (products.get(position).isDealMeal()) {
                        itemHolder.getDealBgLayout().setVisibility(View.VISIBLE);
                        // For deal meals the background panel must match the item's height, which
                        // is known only after measurement. The global layout listener waits for
                        // that pass, removes itself so it runs once, copies the item's measured
                        // height into the panel and requests a new layout. Without the removal it
                        // would resize the panel on every later layout pass.
                        itemHolder.getItemLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                itemHolder.itemLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                itemHolder.dealBgLayout.getLayoutParams().height = itemHolder.itemLayout.getMeasuredHeight();
                                itemHolder.dealBgLayout.requestLayout();
                            }
                        });
                    } else {
                        // Non-deal rows hide the panel, clearing a deal state left by a recycled
                        // holder.
                        itemHolder.getDealBgLayout().setVisibility(View.GONE);
                    }
                    //name
                    String strfoodName = products.get(position).getName();
                    itemHolder.getFoodNameText().setText(strfoodName);

                    //price
                    itemHolder.getFoodPriceText().setTextColor(RestaurantAdapter.this.activity.getResources().getColor(R.color.black));
                    // Discount mode needs both a positive percentage and a non-empty discounted
                    // price; otherwise the plain-price branch runs. The price text was reset to
                    // black just above, so a recycled row loses the primary color from an earlier
                    // discounted item. Example: price "10", 20 percent, after-discount "8" shows
                    // 10 struck through and 8 in the primary color.
                    if (products.get(position).getDiscountPercentage() > 0 && products.get(position).getPriceAfterDiscount() != null && !products.get(position).getPriceAfterDiscount().isEmpty()) {


                        // Fills the discount badge views from the percentage through
                        // AppUtils.showDiscountBadge before the badge layout is made visible.
                        AppUtils.showDiscountBadge(this.activity, 0, (products.get(position).getDiscountPercentage()), itemHolder.getSaleText(), itemHolder.getDiscountLayout(), itemHolder.getSaleValueText(), itemHolder.getUpToText(), false, false);

                        itemHolder.getMealDiscountLayout().setVisibility(View.VISIBLE);

                        itemHolder.getFoodPriceWithMrpText().setVisibility(View.VISIBLE);
                        String strmrpPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, products.get(position).getPrice());

                        itemHolder.getFoodPriceWithMrpText().setText(strmrpPrice);
                        // OR-ing STRIKE_THRU_TEXT_FLAG adds the strike-through while keeping the
                        // view's other paint flags.
                        itemHolder.getFoodPriceWithMrpText().setPaintFlags(itemHolder.getFoodPriceWithMrpText().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        String strfoodPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, products.get(position).getPriceAfterDiscount());


                        itemHolder.getFoodPriceText().setText(strfoodPrice);
                        itemHolder.getFoodPriceText().setTextColor(RestaurantAdapter.this.activity.getResources().getColor(R.color.colorPrimary));


                    } else {
                        // No discount: the badge and original-price views are hidden and only the
                        // regular price is shown, in the black set above.
                        itemHolder.getMealDiscountLayout().setVisibility(View.GONE);
                        itemHolder.getFoodPriceWithMrpText().setVisibility(View.GONE);
                        String strfoodPrice = AppUtils.formatPrice(this.activity, AppUtils.currency, products.get(position).getPrice());
                        itemHolder.getFoodPriceText().setText(strfoodPrice);
                    }


                    //addon price
                    String addonQuantity = products.get(position).getQuantity();
                    // The add-on price text comes from getQuantity(); null, "0" and "0.0" hide the
                    // " + price" view. Any other value must be numeric text, or Double.valueOf
                    // throws NumberFormatException out of the bind.
                    if (addonQuantity == null || products.get(position).getQuantity().equalsIgnoreCase("0") || products.get(position).getQuantity().equalsIgnoreCase("0.0")) {
                        itemHolder.getFoodPriceAddonText().setVisibility(View.GONE);
                    } else {
                        Double addonPrice = Double.valueOf(products.get(position).getQuantity());

                        // Round-tripping through Double normalizes the text before formatting: "3"
                        // becomes "3.0" and "2.50" becomes "2.5".
                        String priceText = new StringBuilder().append("").append(addonPrice).toString();

                        priceText = AppUtils.formatPrice(this.activity, AppUtils.currency, priceText);

                        itemHolder.getFoodPriceAddonText().setText(" + " + priceText);
                        itemHolder.getFoodPriceAddonText().setVisibility(View.VISIBLE);
                    }

                    // The quantity label comes from getQuantityOrOne, combined with the localized
                    // qty string as "label: value".
                    itemHolder.getProductQtyText().setText(activity.getResources().getString(R.string.qty) + ": " + products.get(position).getQuantityOrOne());

                    // The details are built as lines joined by "\n" with inline HTML tags, then
                    // rendered once through Html.fromHtml at the end.
                    String strfoodDetails = "";

                    // "Dry meal" in any case replaces all add-on details with the localized dry
                    // meal string, while an empty add-on string leaves the details empty.
                    // getAddonsItems must not be null here, since equalsIgnoreCase is called on it
                    // directly.
                    if (products.get(position).getAddonsItems().equalsIgnoreCase("Dry meal")) {
                        strfoodDetails = activity.getResources().getString(R.string.dry_meal);
                    } else {
                        if (!products.get(position).getAddonsItems().equalsIgnoreCase("")) {
                            // Non-deal items store a flat JSON array of add-on objects; deal meals
                            // store an array of meals, each with its own meal_addons array,
                            // handled in the else branch.
                            if (!products.get(position).isDealMeal()) {
                                try {
                                    JSONArray jArray = new JSONArray(products.get(position).getAddonsItems());
                                    if (jArray.length() == 0) {
                                    } else {
                                        // Each add-on object is kept as its JSON text in the
                                        // SectionItem label, with addons_ValueGroup as position
                                        // and addons_ValuePriority as quantity, so the comparators
                                        // can order them; the label is parsed back into JSON
                                        // below.
                                        ArrayList<SectionItem> listItems = new ArrayList<>();
                                        for (int i = 0; i < jArray.length(); i++) {

                                            JSONObject sectionObject = jArray.getJSONObject(i);
                                            SectionItem ssitem = new SectionItem();
                                            ssitem.setLabel(sectionObject.toString());
                                            ssitem.setPosition(sectionObject.getInt(AppUtils.resolveKey(sectionObject, "addons_ValueGroup")));
                                            ssitem.setQuantity(sectionObject.getInt(AppUtils.resolveKey(sectionObject, "addons_ValuePriority")));
                                            listItems.add(ssitem);
                                        }

                                        // Collections.sort is stable, so after both calls the list
                                        // is ordered by the second comparator, with ties keeping
                                        // the order the first comparator produced.
                                        Collections.sort(listItems, DescendingRankComparator.INSTANCE);
                                        Collections.sort(listItems, AscendingOrderComparator.INSTANCE);

                                        // an addon without a known sub name keeps the previous one
                                        String strName = "";
                                        for (int j = 0; j < listItems.size(); j++) {
                                            JSONObject sectionContent = new JSONObject(listItems.get(j).getLabel());

                                            // Known sub names map case-insensitively to localized
                                            // strings. getString throws when addons_sub_name is
                                            // absent, which ends the whole details build through
                                            // the catch below while keeping the lines already
                                            // appended.
                                            if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Normal")) {
                                                strName = activity.getResources().getString(R.string.normal);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Extra")) {
                                                strName = activity.getResources().getString(R.string.extra);

                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Full Pizza")) {
                                                strName = activity.getResources().getString(R.string.full_pizza);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Left Cut Pizza")) {
                                                strName = activity.getResources().getString(R.string.left_cut_pizza);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Right Cut Pizza")) {
                                                strName = activity.getResources().getString(R.string.right_cut_pizza);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Up Right Quarter Pizza")) {
                                                strName = activity.getResources().getString(R.string.up_right_cut_pizaa);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Up Left Quarter Pizza")) {
                                                strName = activity.getResources().getString(R.string.up_left_cut_pizaa);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Down Right Quarter Pizza")) {
                                                strName = activity.getResources().getString(R.string.down_right_cut_pizaa);
                                            } else if (sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_sub_name")).equalsIgnoreCase("Down Left Quarter Pizza")) {
                                                strName = activity.getResources().getString(R.string.down_left_cut_pizaa);
                                            }

                                            String strExtra;
                                            // The sub name is shown in parentheses unless it
                                            // equals the localized normal string or
                                            // addons_HideExtra is true. Before any add-on has
                                            // matched a known sub name, strName is empty, so the
                                            // parentheses enclose nothing.
                                            if (!strName.equalsIgnoreCase(activity.getResources().getString(R.string.normal)) && !sectionContent.getBoolean(AppUtils.resolveKey(sectionContent, "addons_HideExtra"))) {
                                                strExtra = " ( " + strName + " ) ";
                                            } else {
                                                strExtra = " ";
                                            }

                                            String strQty = "";

                                            // A quantity tag is added only when
                                            // addons_MealContentType is 2 and addons_qty is above
                                            // 1; for example, qty 3 gives "(", the qty label,
                                            // ":3)".
                                            if (sectionContent.has(AppUtils.resolveKey(sectionContent, "addons_MealContentType")) && (sectionContent.getInt(AppUtils.resolveKey(sectionContent, "addons_MealContentType")) == 2)) {

                                                if (sectionContent.has(AppUtils.resolveKey(sectionContent, "addons_qty")) && sectionContent.getInt(AppUtils.resolveKey(sectionContent, "addons_qty")) > 1) {
                                                    strQty = "(" + activity.getString(R.string.qty) + ":" + sectionContent.getInt(AppUtils.resolveKey(sectionContent, "addons_qty")) + ")";
                                                }
                                            }

                                            String price = "";
                                            // Free add-ons show no price. A positive addons_price
                                            // is re-stringified through Double, formatted with the
                                            // app currency, and wrapped in a colored font tag
                                            // after the nbsp entity text. addons_price must be
                                            // numeric text, since parseDouble throws
                                            // NumberFormatException, which the JSONException catch
                                            // does not handle.
                                            if (Double.parseDouble(sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_price"))) > 0) {
                                                Double addonPrice = Double.parseDouble(sectionContent.getString(AppUtils.resolveKey(sectionContent, "addons_price")));
                                                String priceText = new StringBuilder().append("").append(addonPrice).toString();
                                                priceText = AppUtils.formatPrice(this.activity, AppUtils.currency, priceText);
                                                price = new StringBuilder().append("&nbsp").append("<" + "font color='#B30D35'" + ">").append(priceText).append("</font>").toString();
                                            }

                                            // The first add-on starts the text and later ones
                                            // follow a "\n" that becomes a line break at render
                                            // time. Example line: the localized name, " ( Extra )
                                            // ", the qty tag, then the colored price.
                                            if (strfoodDetails.length() == 0) {
                                                strfoodDetails = new StringBuilder().append(AppUtils.getLocalizedText(this.activity, sectionContent, AppUtils.resolveKey(sectionContent, "addons_name"))).append(strExtra).append(strQty).append(price).toString();
                                            } else {
                                                strfoodDetails = new StringBuilder().append(strfoodDetails).append("\n").append(AppUtils.getLocalizedText(this.activity, sectionContent, AppUtils.resolveKey(sectionContent, "addons_name"))).append(strExtra).append(strQty).append(price).toString();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Malformed add-on JSON is only printed; the details built
                                    // before the failure are still shown.
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // Deal details start empty and are rebuilt meal by meal.
                                    strfoodDetails = "";
                                    JSONArray jArray = new JSONArray(products.get(position).getAddonsItems());

                                    if (jArray.length() == 0) {
                                    } else {
                                        // Each meal becomes a Section holding its JSON text as
                                        // title, meal_group_DealGroupId as start index and
                                        // meal_ValuePriority as end index, with its add-ons as
                                        // SectionItems built the same way as in the flat branch.
                                        final ArrayList<Section> sections = new ArrayList<>();
                                        for (int i = 0; i < jArray.length(); i++) {
                                            JSONObject sectionObject = jArray.getJSONObject(i);
                                            JSONArray addonsArray = sectionObject.getJSONArray(AppUtils.resolveKey(sectionObject, "meal_addons"));
                                            ArrayList<SectionItem> sectionItems = new ArrayList<>();
                                            for (int indexItem = 0; indexItem < addonsArray.length(); indexItem++) {
                                                JSONObject menuItemObject = addonsArray.getJSONObject(indexItem);
                                                SectionItem ssitem = new SectionItem();
                                                ssitem.setLabel(menuItemObject.toString());
                                                ssitem.setPosition(menuItemObject.getInt(AppUtils.resolveKey(menuItemObject, "addons_ValueGroup")));
                                                ssitem.setQuantity(menuItemObject.getInt(AppUtils.resolveKey(menuItemObject, "addons_ValuePriority")));
                                                sectionItems.add(ssitem);
                                            }

                                            // Each meal's add-ons get the same stable two-pass
                                            // sort: the second comparator decides the order and
                                            // the first breaks its ties.
                                            Collections.sort(sectionItems, DescendingScoreComparator.INSTANCE);
                                            Collections.sort(sectionItems, AscendingIndexComparator.INSTANCE);

                                            Section section = new Section();
                                            section.setTitle(new StringBuilder().append(sectionObject).toString());
                                            section.setStartIndex(sectionObject.getInt(AppUtils.resolveKey(sectionObject, "meal_group_DealGroupId")));
                                            section.setEndIndex(sectionObject.getInt(AppUtils.resolveKey(sectionObject, "meal_ValuePriority")));
                                            section.setItems(sectionItems);

                                            sections.add(section);
                                        }

                                        Collections.sort(sections, DescendingUnitCountComparator.INSTANCE);
                                        // Meals are ordered the same way, with the later sort
                                        // deciding and the earlier one surviving only among ties.
                                        Collections.sort(sections, AscendingUnitRankComparator.INSTANCE);

                                        for (int i = 0; i < sections.size(); i++) {

                                            JSONObject jsonObject = new JSONObject(sections.get(i).getTitle());

                                            // The meal quantity tag appears only when meal_qty is
                                            // above 1; for example, 2 gives " (", the qty label,
                                            // ":2)".
                                            String strmealName = jsonObject.getInt(AppUtils.resolveKey(jsonObject, "meal_qty")) > 1 ? (" (" + RestaurantAdapter.this.activity.getString(R.string.qty) + ":" + jsonObject.getInt(AppUtils.resolveKey(jsonObject, "meal_qty")) + ")") : "";

                                            String strmealPrice = "";

                                            Double mealInstancePrice = Double.valueOf(Double.parseDouble(jsonObject.getString(AppUtils.resolveKey(jsonObject, "meal_price"))));
                                            // A meal price shows only when positive; it is
                                            // formatted with the app currency inside the same
                                            // colored font tag used for add-ons.
                                            if (mealInstancePrice > 0.0D)
                                                strmealPrice = new StringBuilder().append("&nbsp").append("<" + "font color='#B30D35'" + ">").append(AppUtils.formatPrice(this.activity, AppUtils.currency, new StringBuilder().append(Double.parseDouble(jsonObject.getString(AppUtils.resolveKey(jsonObject, "meal_price")))).toString())).append("</font>").toString();
                                            // Each meal title is bold and starts with a marker
                                            // entity and a non-breaking space, followed by the
                                            // localized meal_name, the qty tag and the price.
                                            String mealTitle = new StringBuilder().append("").append("<strong>").append("&#11044;\u00a0").append(AppUtils.getLocalizedText(this.activity, jsonObject, AppUtils.resolveKey(jsonObject, "meal_name"))).append(strmealName).append(strmealPrice).append("</strong>").toString();
                                            // Meals after the first are separated by a blank line,
                                            // because the two "\n" become two line breaks.
                                            strfoodDetails = strfoodDetails.isEmpty() ? mealTitle : new StringBuilder().append(strfoodDetails).append("\n").append("\n").append(mealTitle).toString();

                                            // an addon without a known sub name keeps the previous one of this meal
                                            String strName = "";
                                            // Lists this meal's add-ons in their sorted order;
                                            // strName is declared per meal, so a sub name never
                                            // carries over from the previous meal.
                                            for (int k = 0; k < sections.get(i).getItems().size(); k++) {
                                                JSONObject addonsObject = new JSONObject(sections.get(i).getItems().get(k).getLabel());

                                                if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Normal")) {
                                                    strName = activity.getResources().getString(R.string.normal);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Extra")) {
                                                    strName = activity.getResources().getString(R.string.extra);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Full Pizza")) {
                                                    strName = activity.getResources().getString(R.string.full_pizza);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Left Cut Pizza")) {
                                                    strName = activity.getResources().getString(R.string.left_cut_pizza);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Right Cut Pizza")) {
                                                    strName = activity.getResources().getString(R.string.right_cut_pizza);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Up Right Quarter Pizza")) {
                                                    strName = activity.getResources().getString(R.string.up_right_cut_pizaa);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Up Left Quarter Pizza")) {
                                                    strName = activity.getResources().getString(R.string.up_left_cut_pizaa);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Down Right Quarter Pizza")) {
                                                    strName = activity.getResources().getString(R.string.down_right_cut_pizaa);
                                                } else if (addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_sub_name")).equalsIgnoreCase("Down Left Quarter Pizza")) {
                                                    strName = activity.getResources().getString(R.string.down_left_cut_pizaa);
                                                }

                                                String strExtra;
                                                // Same rule as the flat list: the sub name is shown
                                                // in parentheses unless it is normal or
                                                // addons_HideExtra is true.
                                                if (!strName.equalsIgnoreCase(activity.getResources().getString(R.string.normal)) && !addonsObject.getBoolean(AppUtils.resolveKey(addonsObject, "addons_HideExtra"))) {
                                                    strExtra = " ( " + strName + " ) ";
                                                } else {
                                                    strExtra = " ";
                                                }

                                                String strQty = "";

                                                // The qty tag again needs content type 2 and
                                                // addons_qty above 1.
                                                if (addonsObject.has(AppUtils.resolveKey(addonsObject, "addons_MealContentType")) && (addonsObject.getInt(AppUtils.resolveKey(addonsObject, "addons_MealContentType")) == 2)) {

                                                    if (addonsObject.has(AppUtils.resolveKey(addonsObject, "addons_qty")) && addonsObject.getInt(AppUtils.resolveKey(addonsObject, "addons_qty")) > 1) {
                                                        strQty = "(" + RestaurantAdapter.this.activity.getString(R.string.qty) + ":" + addonsObject.getInt(AppUtils.resolveKey(addonsObject, "addons_qty")) + ")";

                                                    }
                                                }

                                                String strPrice = "";
                                                // Add-on prices must be numeric text; only values
                                                // above zero get a colored price span.
                                                Double price = Double.valueOf(Double.parseDouble(addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_price"))));
                                                if (price > 0.0D)
                                                    strPrice = new StringBuilder().append("&nbsp").append("<" + "font color='#B30D35'" + ">").append(AppUtils.formatPrice(this.activity, AppUtils.currency, new StringBuilder().append(Double.parseDouble(addonsObject.getString(AppUtils.resolveKey(addonsObject, "addons_price")))).toString())).append("</font>").toString();
                                                // Each add-on line is indented by three non-breaking
                                                // spaces so it sits under its meal title, and it is
                                                // appended after a "\n" to the text built so far.
                                                String strReturnItem = "";
                                                if (strfoodDetails.isEmpty()) {
                                                    strReturnItem = new StringBuilder().append("").append("\u00a0\u00a0\u00a0").append(AppUtils.getLocalizedText(this.activity, addonsObject, AppUtils.resolveKey(addonsObject, "addons_name"))).append(strExtra).append(strQty).append(strPrice).toString();
                                                } else {
                                                    strReturnItem = new StringBuilder().append(strfoodDetails).append("\n").append("\u00a0\u00a0\u00a0").append(AppUtils.getLocalizedText(this.activity, addonsObject, AppUtils.resolveKey(addonsObject, "addons_name"))).append(strExtra).append(strQty).append(strPrice).toString();
                                                }
                                                strfoodDetails = strReturnItem;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Deal JSON failures are reported through
                                    // AppUtils.reportNonFatal; whatever details were built before
                                    // the failure are still displayed.
                                    AppUtils.reportNonFatal(CartAdapters.class, e);
                                }
                            }
                        }
                    }

                    // Html.fromHtml treats raw newlines as plain whitespace, so each "\n" is first
                    // turned into a <br> tag to keep the line breaks; the font and strong tags
                    // become styled spans.
                    itemHolder.getFoodDetailsText().setText(Html.fromHtml(strfoodDetails.replace("\n", "<br>")), TextView.BufferType.SPANNABLE);

                    // The cancel icon is hidden on every bind, leaving the row without a remove
                    // action.
                    itemHolder.getCancelFoodImage().setVisibility(View.GONE);

                    if (products.get(position).getImageUrl() != null) {
                        String itemSmall = "";
                        String item = "";

                        // getImageUrl holds two paths joined by ">". Example: "a.jpg>a_s.jpg"
                        // gives item = imageBaseUrl + "a.jpg" and itemSmall = imageBaseUrl +
                        // "a_s.jpg".
                        String[] array_string = products.get(position).getImageUrl().split(">");

                        // Both segments must be present, non-empty and not "null". Otherwise, or
                        // when getImageUrl is null, the placeholder drawable is loaded, so a
                        // recycled row does not keep the previous food's image.
                        if (array_string.length > 1 && array_string[0] != null && !array_string[0].isEmpty() && !array_string[0].equalsIgnoreCase("null") && array_string[1] != null && !array_string[1].isEmpty() && !array_string[1].equalsIgnoreCase("null")) {
                            item = AppUtils.imageBaseUrl + array_string[0];
                            itemSmall = AppUtils.imageBaseUrl + array_string[1];

                            // Here itemSmall is the main request and item the thumbnail, the
                            // opposite of the category card load; Glide's IllegalArgumentException
                            // is printed and ignored.
                            try {
                                //Show item image
                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(itemSmall).centerCrop())
                                        .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(item).centerCrop()).placeholder(R.drawable.place_holder_square))
                                        .centerCrop()).into(itemHolder.getFoodImage());
                            } catch (IllegalArgumentException exception) {
                                exception.printStackTrace();
                            }

                        } else {
                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ViewHelper.resolveStyleAsset(R.drawable.place_holder_square,
                                    com.bumptech.glide.Glide.with(activity))).placeholder(R.drawable.place_holder_square)).centerCrop()).into(itemHolder.getFoodImage());
                        }

                    } else {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ViewHelper.resolveStyleAsset(R.drawable.place_holder_square,
                                com.bumptech.glide.Glide.with(activity))).placeholder(R.drawable.place_holder_square)).centerCrop()).into(itemHolder.getFoodImage());
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The sub-item layout must contain every id the MealItemViewHolder looks up,
                    // since bind uses them without null checks.
                    View view = ViewHelper.inflateLayout(parent, R.layout.row_cart_sub_item, null);
                    return new MealItemViewHolder(view);
                }

                /**
                 * Caches every view of a food row by id; the constructor shows the quantity label
                 * and hides the editable quantity controls, so rows show quantity as text only.
                 */
                public class MealItemViewHolder extends RecyclerView.ViewHolder {

                    public TextView foodNameText;
                    public TextView foodDetailsText;
                    public TextView foodPriceText;
                    public TextView foodPriceAddonText;
                    public TextView foodPriceWithMrpText;

                    public TextView saleText;
                    public LinearLayout discountLayout;
                    public TextView saleValueText;
                    public TextView upToText;
                    public RelativeLayout mealDiscountLayout;
                    public ImageView cancelFoodImage;
                    public ImageView foodImage;
                    public TextView productQtyText;
                    public LinearLayout editableQuantityLayout;
                    /**
                     * Deal background panel whose height the bind copies from itemLayout after
                     * measurement.
                     */
                    public RelativeLayout dealBgLayout;

                    /**
                     * Swipe container whose swiping is disabled on each bind.
                     */
                    public SwipeLayout swipeLayout;
                    /**
                     * Shown only for items flagged colaUpsell.
                     */
                    public RelativeLayout fifaLayout;
                    public RelativeLayout itemLayout;

                    public MealItemViewHolder(View view) {
                        super(view);
                        fifaLayout = view.findViewById(R.id.rlViewResFifa);
                        dealBgLayout = view.findViewById(R.id.rlViewDealBg);
                        itemLayout = view.findViewById(R.id.rlViewItem);
                        mealDiscountLayout = view.findViewById(R.id.rlViewMealDiscount);
                        saleText = view.findViewById(R.id.txtViewSale);
                        discountLayout = view.findViewById(R.id.llViewDiscount);
                        saleValueText = view.findViewById(R.id.txtSaleValue);
                        upToText = view.findViewById(R.id.txtUpTo);
                        foodPriceWithMrpText = view.findViewById(R.id.txt_food_price_with_mrp);
                        cancelFoodImage = view.findViewById(R.id.img_cancel_food);
                        foodImage = view.findViewById(R.id.img_food);
                        foodNameText = view.findViewById(R.id.txt_food_name);
                        foodDetailsText = view.findViewById(R.id.txt_food_details);
                        foodPriceText = view.findViewById(R.id.txt_food_price);
                        foodPriceAddonText = view.findViewById(R.id.txt_food_price_addon);

                        productQtyText = view.findViewById(R.id.txtProductQty);
                        productQtyText.setVisibility(View.VISIBLE);

                        LinearLayout llRow = view.findViewById(R.id.llRow);
                        editableQuantityLayout = view.findViewById(R.id.editableProdcutQuantity);
                        editableQuantityLayout.setVisibility(View.GONE);
                        swipeLayout = view.findViewById(R.id.swipe_layout);
                    }

                    /**
                     * These accessors are what the bind uses, while the onGlobalLayout callback
                     * reads the itemLayout and dealBgLayout fields directly; both paths reach the
                     * same views.
                     */
                    public RelativeLayout getDealBgLayout() {
                        return this.dealBgLayout;
                    }

                    public RelativeLayout getItemLayout() {
                        return this.itemLayout;
                    }

                    public TextView getFoodNameText() {
                        return this.foodNameText;
                    }

                    public TextView getFoodPriceText() {
                        return this.foodPriceText;
                    }

                    public TextView getSaleText() {
                        return this.saleText;
                    }

                    public LinearLayout getDiscountLayout() {
                        return this.discountLayout;
                    }

                    public TextView getSaleValueText() {
                        return this.saleValueText;
                    }

                    public TextView getUpToText() {
                        return this.upToText;
                    }

                    public RelativeLayout getMealDiscountLayout() {
                        return this.mealDiscountLayout;
                    }

                    public TextView getFoodPriceWithMrpText() {
                        return this.foodPriceWithMrpText;
                    }

                    public TextView getFoodPriceAddonText() {
                        return this.foodPriceAddonText;
                    }

                    public TextView getProductQtyText() {
                        return this.productQtyText;
                    }

                    public TextView getFoodDetailsText() {
                        return this.foodDetailsText;
                    }

                    public ImageView getCancelFoodImage() {
                        return this.cancelFoodImage;
                    }

                    public ImageView getFoodImage() {
                        return this.foodImage;
                    }

                    public SwipeLayout getSwipeLayout() {
                        return this.swipeLayout;
                    }

                    public RelativeLayout getFifaLayout() {
                        return this.fifaLayout;
                    }

                }
            }
        }
    }
}
