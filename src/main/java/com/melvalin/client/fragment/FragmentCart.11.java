package com.melvalin.client.fragment;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;

import com.melvalin.client.R;
import d.s.b.c0;
import app.model.MenuSection;
import app.model.Section;
import app.model.SectionItem;
import app.model.CartFood;
import app.model.MenuCategory;
import g.k.a.b0.menu.ProductDetails;
import app.util.LocationSettingsHelper;
import app.util.AppUtils;
import app.ui.MealAdapter;
import app.ui.listeners3.ScoreAscComparator;
import app.ui.listeners3.CountDescComparator;
import app.ui.listeners3.IndexAscComparator;
import app.ui.listeners3.OrderPositionComparator;
import app.ui.listeners3.CartQuantityIncrementListener;
import app.ui.listeners3.DescendingCountComparator;
import app.ui.listeners3.CartItemStarClickListener;
import app.ui.listeners3.CartRowClickListener;
import app.ui.listeners3.CartQuantityClickListener;
import app.ui.listeners3.CartItemClickListener;
import app.ui.listeners3.CartItemClickListener2;
import app.ui.listeners3.ItemPriorityComparator2;
import app.market.marker.CategoryMarker;
import app.db.CartDatabase;
import app.ui.helpers.ViewHelper;
import support.base.BaseCartFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen fragment. It also receives location settings results through SettingsCallback.
 */
public class FragmentCart extends BaseCartFragment implements LocationSettingsHelper.SettingsCallback {

    /**
     * These fields are static, so every instance of the fragment shares them.
     */
    public static String areaId;
    public static String cartTag;
    public List<ProductDetails> cartItems2;
    public ArrayList<String> stringValues;
    public Unbinder unbinder;
    public View rootView;
    public FragmentCart cartFragment;
    public c0 activity;
    public CartDatabase cartPresenter;
    public BroadcastReceiver cartReceiver;
    public LocationSettingsHelper cartPresenter2;
    public String branchId = "";
    public double subtotal;
    public double deliveryCharge;
    public double cartTotal;
    public boolean hasCoupon2;
    public boolean hasLoaded;

    /**
     * Outer adapter over menu sections. Each of its rows holds a nested list of cart lines.
     */
    public class CartAdapter extends RecyclerView.Adapter implements CategoryMarker {

        public ArrayList<MenuSection> items;
        public LinearLayout container;

        public class CartItemListViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;

            public CartItemListViewHolder(View view) {
                super(view);

                // A vertical grid with one span lays the cart lines out as a plain list.
                recyclerView = (RecyclerView) view.findViewById(R.id.recycleViewCart);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
            }
        }

        /**
         * Adapter for the cart groups. It owns the per-line adapter below.
         */
        public class CartGroupAdapter extends RecyclerView.Adapter {

            public ArrayList<MenuCategory> deals;
            public LinearLayout footerLayout;

            /**
             * Adapter for single cart lines. It builds price and addon text from each item's
             * stored JSON.
             */
            public class CartItemAdapter extends RecyclerView.Adapter<CartItemViewHolder> {
                public Dialog dialog;
                public MealAdapter itemAdapter;
                public int groupPosition2 = 0;
                public ArrayList<CartFood> items;
                public Activity activity;

                @Override
                public void onBindViewHolder(CartItemViewHolder holder, final int position) {

                    // Two columns in landscape and one in portrait. This is evaluated on every
                    // bind, so it follows rotation.
                    if (AppUtils.isLandscape(CartGroupAdapter.this.activity)) {
                        holder.swipeLayout.setSpanCount(2);
                    } else {
                        holder.swipeLayout.setSpanCount(1);
                    }

                    holder.rightDeleteCard.setOnClickListener(new CartItemStarClickListener(this, position));

                    holder.leftDeleteCard.setOnClickListener(new CartRowClickListener(this, position));


                    // Both branches set the visibility because the holder may still show state
                    // from another item.
                    if (items.get(position).isDealMeal()) {
                        holder.dealBgLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.dealBgLayout.setVisibility(View.GONE);
                    }

                    // Hidden first, then shown only for brand promos, so a recycled row never
                    // keeps a previous item's promo badge.
                    holder.brandPromoLayout.setVisibility(View.GONE);
                    if (items.get(position).isBrandPromo()) {
                        holder.brandPromoLayout.setVisibility(View.VISIBLE);
                    }
                    holder.dataTransLayout.setVisibility(View.GONE);

                    holder.foodNameText.setText(items.get(position).getName());
                    // Integer.parseInt throws NumberFormatException for non-integer text. This
                    // value multiplies every price shown in the row.
                    int count = Integer.parseInt(items.get(position).getQuantityOrOne());

                    // Reset to black on every bind because the discount branch switches this view
                    // to the primary colour and rows are recycled.
                    holder.foodPriceText.setTextColor(CartGroupAdapter.this.activity.getResources().getColor(R.color.black));
                    // The discount layout is used only when the percentage is above zero and a
                    // non-empty discounted price exists. Otherwise the plain price path runs.
                    if (items.get(position).getDiscountPercentage() > 0 && items.get(position).getPriceAfterDiscount() != null && !items.get(position).getPriceAfterDiscount().isEmpty()) {
                        //Setting dynamic discount in the view
                        AppUtils.setDiscountBadge(activity, 0, items.get(position).getDiscountPercentage(), holder.viewSaleText, holder.discountLayout, holder.saleValueText, holder.upToText, false, false);
                        //Setting real price and Mrp in the price text (i.e. Price with a line marking as well as strike price)

                        holder.mealDiscountLayout.setVisibility(View.VISIBLE);
                        holder.foodPriceWithMrpText.setVisibility(View.VISIBLE);

                        // The struck-through price is the full price times the quantity. For
                        // example, 2 × 12.5 = 25.0.
                        double actualPrice = count * Double.parseDouble(items.get(position).getPrice());
                        String price       = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(actualPrice));

                        holder.foodPriceWithMrpText.setText(price);
                        // OR-ing in the strike flag keeps the view's other paint flags.
                        holder.foodPriceWithMrpText.setPaintFlags(holder.foodPriceWithMrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // The shown price is the discounted unit price times the quantity. For
                        // example, 2 × 10.0 = 20.0.
                        actualPrice = count * Double.parseDouble(items.get(position).getPriceAfterDiscount());
                        price = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(actualPrice));
                        holder.foodPriceText.setText(price);
                        holder.foodPriceText.setTextColor(CartGroupAdapter.this.activity.getResources().getColor(R.color.colorPrimary));
                    } else {
                        holder.mealDiscountLayout.setVisibility(View.GONE);
                        holder.foodPriceWithMrpText.setVisibility(View.GONE);
                        double actualPrice = count * Double.parseDouble(items.get(position).getPrice());
                        String price       = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(actualPrice));
                        holder.foodPriceText.setText(price);
                    }

                    // Only the exact texts "0" and "0.0" count as no modifier price. Other
                    // spellings such as "0.00" still pass and are shown. The price is per unit:
                    // count 3 with modPrice "1.5" shows " + " followed by 4.5 formatted.
                    if (items.get(position).getModPrice() != null && !items.get(position).getModPrice().equalsIgnoreCase("0") && !items.get(position).getModPrice().equalsIgnoreCase("0.0")) {
                        double modPrice = count * Double.parseDouble(items.get(position).getModPrice());
                        String mod_price = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(modPrice));
                        holder.foodPriceAddonText.setText(String.format(" + %s", mod_price));
                        holder.foodPriceAddonText.setVisibility(View.VISIBLE);
                    } else {
                        holder.foodPriceAddonText.setVisibility(View.GONE);
                    }

                    holder.foodQtyText.setText(items.get(position).getQuantityOrOne());
                    String addonsString = "";
                    // "Dry meal" is a fixed marker replaced by a localized string. An empty string
                    // leaves the details text empty. Anything else is parsed as a JSON array.
                    if (items.get(position).getAddonsItems().equalsIgnoreCase("Dry meal")) {
                        addonsString = activity.getResources().getString(R.string.dry_meal);
                    } else if (!items.get(position).getAddonsItems().equalsIgnoreCase("")) {
                        // Deal meals hold an array of meals, each with its own meal_addons array.
                        // Other items hold one flat addon array.
                        if (items.get(position).isDealMeal()) {
                            try {

                                JSONArray mealsArray = new JSONArray(items.get(position).getAddonsItems());
                                if (mealsArray.length() > 0) {
                                    ArrayList<Section> requiredSTags = new ArrayList<Section>();
                                    for (int i = 0; i < mealsArray.length(); ++i) {
                                        JSONObject tag = mealsArray.getJSONObject(i);
                                        JSONArray addonsArray = tag.getJSONArray(AppUtils.resolveKey(tag, "meal_addons"));
                                        ArrayList<SectionItem> tagList = new ArrayList<>();
                                        for (int j = 0; j < addonsArray.length(); ++j) {
                                            JSONObject object = addonsArray.getJSONObject(j);
                                            SectionItem tagListItem = new SectionItem();
                                            // The full addon object is kept as JSON text in the
                                            // label and parsed again when the text is built.
                                            // Position and quantity only carry the sort keys.
                                            tagListItem.setLabel(object.toString());
                                            tagListItem.setPosition(object.getInt(AppUtils.resolveKey(object, "addons_ValueGroup")));
                                            tagListItem.setQuantity(object.getInt(AppUtils.resolveKey(object, "addons_ValuePriority")));
                                            tagList.add(tagListItem);
                                        }
                                        // Collections.sort is stable, so the second sort below
                                        // sets the main order and this one only decides the order
                                        // among items the second comparator treats as equal.
                                        // Swapping the two lines changes which key wins.
                                        Collections.sort(tagList, CountDescComparator.INSTANCE);
                                        Collections.sort(tagList, ScoreAscComparator.INSTANCE);
                                        Section newTag = new Section();
                                        // The whole meal object is kept as its JSON text in the
                                        // title so it can be parsed again after sorting. The start
                                        // and end indexes only carry the sort keys.
                                        newTag.setTitle(tag.toString());
                                        newTag.setStartIndex(tag.getInt(AppUtils.resolveKey(tag, "meal_group_DealGroupId")));
                                        newTag.setEndIndex(tag.getInt(AppUtils.resolveKey(tag, "meal_ValuePriority")));
                                        newTag.setItems(tagList);
                                        requiredSTags.add(newTag);
                                    }
                                    // Same two-pass stable sort for the meal groups: the next
                                    // line's comparator is the main key and this one breaks ties,
                                    // so keep the order of the two calls.
                                    Collections.sort(requiredSTags, DescendingCountComparator.INSTANCE);
                                    Collections.sort(requiredSTags, IndexAscComparator.INSTANCE);
                                    for (int i = 0; i < requiredSTags.size(); ++i) {
                                        JSONObject jsonObject = new JSONObject(requiredSTags.get(i).getTitle());
                                        String title = "";
                                        String displayQuantity = "";
                                        String displayCost = "";
                                        // The meal quantity is shown only when it is above 1.
                                        if (jsonObject.getInt(AppUtils.resolveKey(jsonObject, "meal_qty")) > 1) {
                                            displayQuantity = " (" + FragmentCart.this.getString(R.string.qty) + ":" + jsonObject.getInt(AppUtils.resolveKey(jsonObject, "meal_qty")) + ")";
                                        }
                                        // The meal cost is shown only when it parses above zero.
                                        // It is read as text and parsed, then formatted again.
                                        if (Double.parseDouble(jsonObject.getString(AppUtils.resolveKey(jsonObject, "meal_price"))) > 0)
                                            displayCost = "&nbsp<font color='#B30D35'>" + AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, "" + Double.parseDouble(jsonObject.getString(AppUtils.resolveKey(jsonObject, "meal_price")))) + "</font>";
                                        // Each meal title is bold and starts with a bullet entity
                                        // and a no-break space. This HTML is rendered by
                                        // Html.fromHtml below.
                                        title = "<strong>" + "&#11044;\u00A0" + AppUtils.getLocalizedName(activity, jsonObject, AppUtils.resolveKey(jsonObject, "meal_name")) + displayQuantity + displayCost + "</strong>";
                                        // Meals after the first are preceded by a blank line.
                                        if (addonsString.length() != 0) {
                                            addonsString += "\n\n" + title;
                                        } else {
                                            addonsString = "" + title;
                                        }
                                        // An addon whose sub name matches none below keeps the previous addon's label
                                        String displayTextAddon = "";
                                        for (int j = 0; j < requiredSTags.get(i).getItems().size(); ++j) {
                                            JSONObject jsonObjectAddon = new JSONObject(requiredSTags.get(i).getItems().get(j).getLabel());

                                            if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Normal"))
                                                displayTextAddon = activity.getResources().getString(R.string.normal);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Extra"))
                                                displayTextAddon = activity.getResources().getString(R.string.extra);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Full Pizza"))
                                                displayTextAddon = activity.getResources().getString(R.string.full_pizza);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Left Cut Pizza"))
                                                displayTextAddon = activity.getResources().getString(R.string.left_cut_pizza);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Right Cut Pizza"))
                                                displayTextAddon = activity.getResources().getString(R.string.right_cut_pizza);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Right Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.up_right_cut_pizaa);
                                            } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Left Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.up_left_cut_pizaa);
                                            } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Right Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.down_right_cut_pizaa);
                                            } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Left Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.down_left_cut_pizaa);
                                            }

                                            String displaySubNameAddon;
                                            // The sub name shows in parentheses unless it resolved
                                            // to the "normal" text or addons_HideExtra is true.
                                            // getBoolean throws JSONException when
                                            // addons_HideExtra is absent.
                                            if (!displayTextAddon.equalsIgnoreCase(activity.getResources().getString(R.string.normal)) && !jsonObjectAddon.getBoolean(AppUtils.resolveKey(jsonObjectAddon, "addons_HideExtra"))) {
                                                displaySubNameAddon = " ( " + displayTextAddon + " ) ";
                                            } else {
                                                displaySubNameAddon = " ";
                                            }
                                            String displayQuantityAddon = "";
                                            // The quantity suffix appears only when
                                            // addons_MealContentType is present and equals 2, and
                                            // addons_qty is present and above 1. Any other case
                                            // adds nothing.
                                            if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")))
                                                if (jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")) == 2) {
                                                    if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) && jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) > 1) {
                                                        displayQuantityAddon = " (" + FragmentCart.this.getString(R.string.qty) + ":" + jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) + ")";
                                                    }
                                                }
                                            String displayCostAddon = "";
                                            // The addon cost is appended only when it is above
                                            // zero.
                                            if (Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price"))) > 0)
                                                displayCostAddon = "&nbsp<font color='#B30D35'>" + AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, "" + Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price")))) + "</font>";
                                            if (addonsString.length() == 0) {
                                                addonsString = "\u00A0\u00A0\u00A0\u00A0" + AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                            } else {
                                                // Deal addons are indented with four no-break spaces
                                                // under their meal title, which HTML rendering does
                                                // not collapse.
                                                addonsString += "\n\u00A0\u00A0\u00A0\u00A0" + AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                            }
                                        }
                                    }
                                }
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONArray addonsArray = new JSONArray(items.get(position).getAddonsItems());
                                if (addonsArray.length() > 0) {
                                    ArrayList<SectionItem> requiredItems = new ArrayList<>();
                                    for (int i = 0; i < addonsArray.length(); ++i) {
                                        JSONObject object = addonsArray.getJSONObject(i);
                                        SectionItem tagListItem = new SectionItem();
                                        tagListItem.setLabel(object.toString());
                                        tagListItem.setPosition(object.getInt(AppUtils.resolveKey(object, "addons_ValueGroup")));
                                        tagListItem.setQuantity(object.getInt(AppUtils.resolveKey(object, "addons_ValuePriority")));
                                        requiredItems.add(tagListItem);
                                    }
                                    // Two stable sorts again: the following comparator gives the
                                    // main order and this one only orders its ties, so the calls
                                    // must stay in this sequence.
                                    Collections.sort(requiredItems, ItemPriorityComparator2.INSTANCE);
                                    Collections.sort(requiredItems, OrderPositionComparator.INSTANCE);
                                    // An addon whose sub name matches none below keeps the previous addon's label
                                    String displayTextAddon = "";
                                    for (int i = 0; i < requiredItems.size(); ++i) {
                                        JSONObject jsonObjectAddon = new JSONObject(requiredItems.get(i).getLabel());
                                        if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Normal"))
                                            displayTextAddon = activity.getResources().getString(R.string.normal);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Extra"))
                                            displayTextAddon = activity.getResources().getString(R.string.extra);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Full Pizza"))
                                            displayTextAddon = activity.getResources().getString(R.string.full_pizza);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Left Cut Pizza"))
                                            displayTextAddon = activity.getResources().getString(R.string.left_cut_pizza);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Right Cut Pizza"))
                                            displayTextAddon = activity.getResources().getString(R.string.right_cut_pizza);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Right Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.up_right_cut_pizaa);
                                        } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Left Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.up_left_cut_pizaa);
                                        } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Right Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.down_right_cut_pizaa);
                                        } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Left Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.down_left_cut_pizaa);
                                        }
                                        String displaySubNameAddon;
                                        // Same rule as for deal addons: a "normal" sub name or a
                                        // true addons_HideExtra hides the parenthesised sub name,
                                        // and a missing addons_HideExtra key throws JSONException.
                                        if (!displayTextAddon.equalsIgnoreCase(activity.getResources().getString(R.string.normal)) && !jsonObjectAddon.getBoolean(AppUtils.resolveKey(jsonObjectAddon, "addons_HideExtra"))) {
                                            displaySubNameAddon = " ( " + displayTextAddon + " ) ";
                                        } else {
                                            displaySubNameAddon = " ";
                                        }

                                        String displayQuantityAddon = "";
                                        // The quantity is shown only for content type 2 with
                                        // addons_qty above 1. The has() checks keep absent keys
                                        // from throwing.
                                        if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")))
                                            if (jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")) == 2) {
                                                if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) && jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) > 1) {
                                                    displayQuantityAddon = " (" + FragmentCart.this.getString(R.string.qty) + ":" + jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) + ")";
                                                }
                                            }
                                        String displayCostAddon = "";
                                        // The cost is shown only when the parsed price is above
                                        // zero.
                                        if (Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price"))) > 0)
                                            displayCostAddon = "&nbsp<font color='#B30D35'>" + AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, "" + Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price")))) + "</font>";
                                        if (addonsString.length() == 0) {
                                            // Plain items list their addons without indentation,
                                            // one per line.
                                            addonsString = AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                        } else {
                                            addonsString += "\n" + AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                        }
                                    }
                                }
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    // Html.fromHtml treats raw newlines as plain whitespace, so every "\n" becomes
                    // <br>. A single "\n" breaks the line, and "\n\n" between meals leaves a blank
                    // line.
                    holder.foodDetailsText.setText(Html.fromHtml(addonsString.replace("\n", "<br>")), TextView.BufferType.SPANNABLE);
                    // This overwrites the item's notes with the same HTML text on every bind, so
                    // the stored notes follow the latest rendering, including a partial one after
                    // a JSON error.
                    items.get(position).setNotes(addonsString.replace("\n", "<br>"));
                    //imageUrl
                    if (items.get(position).getImageUrl() != null) {
                        // The image field holds two paths joined by '>', thumbnail first. For
                        // example, "t/1.jpg>p/1.jpg" gives thumbnail t/1.jpg and product image
                        // p/1.jpg. Both parts must be non-empty and not the text "null", otherwise
                        // the placeholder is loaded.
                        String[] imageUrls = items.get(position).getImageUrl().split(">");
                        if (imageUrls.length > 1 && imageUrls[0] != null && !imageUrls[0].isEmpty() && !imageUrls[0].equalsIgnoreCase("null") && imageUrls[1] != null && !imageUrls[1].isEmpty() && !imageUrls[1].equalsIgnoreCase("null")) {
                            String thumbnail = AppUtils.IMAGE_BASE_URL + imageUrls[0];
                            String productImage = AppUtils.IMAGE_BASE_URL + imageUrls[1];
                            // IllegalArgumentException from the load is printed and leaves the
                            // row's image unchanged.
                            try {
                                // The image load runs only while the context is valid. Otherwise
                                // the row keeps whatever image it had.
                                if (AppUtils.isContextValid(activity)) {
                                    g.d.a.e_2.e(activity).p(productImage).c()
                                            .Q(g.d.a.e_2.e(activity).p(thumbnail).c())
                                            .q(R.drawable.place_holder_square)
                                            .c()
                                            .J(holder.foodImage);

                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A path pair that does not meet the rule above falls back to the
                            // square placeholder.
                            if (AppUtils.isContextValid(activity)) {
                                ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, g.d.a.e_2.e(activity)).q(R.drawable.place_holder_square).c().J(holder.foodImage);
                            }
                        }
                    } else {
                        // A null image field also gets the placeholder.
                        if (AppUtils.isContextValid(activity)) {
                            ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, g.d.a.e_2.e(activity)).q(R.drawable.place_holder_square).c().J(holder.foodImage);
                        }
                    }

                    // Each listener is created with the position at bind time, so the adapter must
                    // be re-bound after items are added or removed.
                    holder.cancelFoodImage.setOnClickListener(new CartItemClickListener2(this, position));


                    holder.rowLayout.setOnClickListener(new CartItemClickListener(this, position, holder));

                    // row item count minus image click
                    holder.minButton.setOnClickListener(new CartQuantityClickListener(this, position, holder));

                    holder.addButton.setOnClickListener(new CartQuantityIncrementListener(this, position, holder));
                }
            }
        }
    }

}
