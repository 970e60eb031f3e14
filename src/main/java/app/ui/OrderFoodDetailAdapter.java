/*
 * Binds order line items (RestaurantInfo) into a RecyclerView of food detail rows.
 * onCreateViewHolder inflates the row layout and caches its views in FoodDetailViewHolder.
 * onBindViewHolder then builds an HTML name line from the item name, quantity and extra price, and
 * an HTML description from the enabled option groups, and loads the item image with Glide. The
 * options panel, divider and description are set on every bind because holders are reused across
 * positions. Prices pass through AppUtils.formatPrice with the shared currency resource and are
 * wrapped in a font colour tag before Html.fromHtml renders them.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.Option;
import app.model.RestaurantInfo;
import app.model.ScreenState;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts it
 * to the FoodDetailViewHolder that onCreateViewHolder returns.
 */
public class OrderFoodDetailAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Read by reference on every bind; its size also decides which row is last and hides its
     * divider.
     */
    public ArrayList<RestaurantInfo> items;

    public OrderFoodDetailAdapter(Activity activity, ArrayList<RestaurantInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * True for anything Double.parseDouble accepts, such as 5, 2.50 or -1; used to decide whether
     * an option group's price string can be formatted.
     */
    private static boolean isNumber(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FoodDetailViewHolder viewHolder = (FoodDetailViewHolder) holder;

        // Reset to hidden first so a reused holder doesn't keep the panel shown from a booked
        // item.
        viewHolder.optionsLayout.setVisibility(View.GONE);
        if (items.get(position).booked) {
            // Visible when Booked
            viewHolder.optionsLayout.setVisibility(View.VISIBLE);
        }

        // Every row but the last shows a divider; with three items, positions 0 and 1 show it and
        // position 2 hides it.
        if (position != items.size() - 1) {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
        }

        RestaurantInfo item = items.get(position);

        String quantity = "";
        // A quantity of 1 shows no suffix. A quantity of 3 gives "&nbsp(", then the qty string,
        // then ": 3)".
        if (item.quantity > 1) {


            StringBuilder qty = new StringBuilder("&nbsp(");

            qty.append(activity.getString(R.string.qty));

            qty.append(": ");
            qty.append(item.quantity);
            qty.append(")");
            quantity = qty.toString();
        }

        String extraText = "";
        // The checks run in order so parseDouble never sees null or an empty string; a non-numeric
        // extraPrice would still throw NumberFormatException. An extraPrice of 3 is reparsed and
        // handed to formatPrice as 3.0.
        if (item.extraPrice != null && !item.extraPrice.isEmpty() && Double.parseDouble(item.extraPrice) > 0) {
            StringBuilder extra = new StringBuilder();
            extra.append("&nbsp");
            extra.append("<font color='#B30D35'>");
            extra.append(AppUtils.formatPrice(activity, AppUtils.currencyRes, new StringBuilder().append(Double.parseDouble(item.extraPrice)).toString()));
            extra.append("</font>");
            extraText = extra.toString();
        }

        String x = new StringBuilder()
                .append(item.itemName)
                .append(quantity)
                .append(extraText)
                .toString();
        // Newlines in the name become br tags because Html.fromHtml treats a plain newline as
        // whitespace.
        viewHolder.nameView.setText(Html.fromHtml(x.replace("\n", "<br>")), TextView.BufferType.SPANNABLE);

        StringBuilder descriptionText = new StringBuilder();

        // Each enabled group adds one line and disabled groups add nothing; a br goes before a
        // line only when text is already present, so the first line has no leading break.
        if (item.optionGroups.size() != 0) {
            for (int counter = 0; counter < item.optionGroups.size(); counter++) {

                ScreenState state = item.optionGroups.get(counter);
                String tempName = "";
                // tempName is reset for each group, so a label only ever comes from that group's
                // own options.
                if (state.enabled) {
                    // Option labels are read only when checked is false; if several options are
                    // selected, the last one found overwrites the earlier labels.
                    if (!state.checked) {

                        for (int ic = 0; ic < state.contacts.size(); ic++) {
                            Option option = state.contacts.get(ic);

                            if (option.selected) {

                                // Known values map to localized strings; any other value gives an
                                // empty label, so the text becomes " (  ) " with nothing between
                                // the brackets.
                                tempName = " ( " + (option.value.equalsIgnoreCase("Normal") ? activity.getResources().getString(R.string.normal)
                                        : option.value.equalsIgnoreCase("Extra") ? activity.getResources().getString(R.string.extra)
                                        : option.value.equalsIgnoreCase("Full Pizza") ? activity.getResources().getString(R.string.full_pizza)
                                        : option.value.equalsIgnoreCase("Left Cut Pizza") ? activity.getResources().getString(R.string.left_cut_pizza)
                                        : option.value.equalsIgnoreCase("Right Cut Pizza") ? activity.getResources().getString(R.string.right_cut_pizza)
                                        : option.value.equalsIgnoreCase("Up Right Quarter Pizza") ? activity.getResources().getString(R.string.up_right_cut_pizaa)
                                        : option.value.equalsIgnoreCase("Up Left Quarter Pizza") ? activity.getResources().getString(R.string.up_left_cut_pizaa)
                                        : option.value.equalsIgnoreCase("Down Right Quarter Pizza") ? activity.getResources().getString(R.string.down_right_cut_pizaa)
                                        : option.value.equalsIgnoreCase("Down Left Quarter Pizza") ? activity.getResources().getString(R.string.down_left_cut_pizaa)
                                        : "") + " ) ";
                            }
                        }
                    }

                    // This empty check only chooses whether the group's line is prefixed with br;
                    // the two branches below differ from the later pair only by that prefix.
                    if (descriptionText.toString().equals("")) {
                        // zipCode holds the price shown for the group. If it is null, "0",
                        // "0.0" or not a number, the name is shown without a price.
                        if (item.optionGroups.get(counter).zipCode != null && !item.optionGroups.get(counter).zipCode.equalsIgnoreCase("0")
                                && !item.optionGroups.get(counter).zipCode.equalsIgnoreCase("0.0") && isNumber(item.optionGroups.get(counter).zipCode)) {
                            String strQuantity = "";
                            // A quantity suffix appears only when selectedIndex is 2 and zoomLevel
                            // is above 1; a zoomLevel of 3 gives an opening bracket, the qty
                            // string, ": 3" and a closing bracket.
                            if (state.selectedIndex == 2 && state.zoomLevel > 1) {


                                StringBuilder qty = new StringBuilder("(");

                                qty.append(activity.getString(R.string.qty));

                                qty.append(": ");
                                qty.append(state.zoomLevel);
                                qty.append(")");
                                strQuantity = qty.toString();
                            }
                            descriptionText.append(state.userName).append(tempName).append(strQuantity).append("&nbsp<font color='#B30D35'>");

                            // zipCode is reparsed, so 4 reaches formatPrice as 4.0 and 4.50 as
                            // 4.5.
                            descriptionText.append(AppUtils.formatPrice(activity, AppUtils.currencyRes, new StringBuilder().append(Double.parseDouble(state.zipCode)).toString()));
                            descriptionText.append("</font>");

                        } else {

                            String strQuantity = "";
                            if (state.selectedIndex == 2 && state.zoomLevel > 1) {


                                StringBuilder qty = new StringBuilder("(");

                                qty.append(activity.getString(R.string.qty));

                                qty.append(": ");
                                qty.append(state.zoomLevel);
                                qty.append(")");
                                strQuantity = qty.toString();
                            }
                            descriptionText.append(state.userName).append(tempName).append(strQuantity);
                        }
                    } else {

                        // Same price test as the first branch, but here a br goes before the
                        // group's text.
                        if (item.optionGroups.get(counter).zipCode != null && !item.optionGroups.get(counter).zipCode.equalsIgnoreCase("0")
                                && !item.optionGroups.get(counter).zipCode.equalsIgnoreCase("0.0") && isNumber(item.optionGroups.get(counter).zipCode)) {

                            String strQuantity = "";
                            if (state.selectedIndex == 2 && state.zoomLevel > 1) {


                                StringBuilder qty = new StringBuilder("(");

                                qty.append(activity.getString(R.string.qty));

                                qty.append(": ");
                                qty.append(state.zoomLevel);
                                qty.append(")");
                                strQuantity = qty.toString();
                            }
                            descriptionText.append("<br>");
                            descriptionText.append(state.userName).append(tempName).append(strQuantity).append("&nbsp<font color='#B30D35'>");

                            descriptionText.append(AppUtils.formatPrice(activity, AppUtils.currencyRes, new StringBuilder().append(Double.parseDouble(state.zipCode)).toString()));
                            descriptionText.append("</font>");
                        } else {

                            String strQuantity = "";
                            if (state.selectedIndex == 2 && state.zoomLevel > 1) {


                                StringBuilder qty = new StringBuilder("(");

                                qty.append(activity.getString(R.string.qty));

                                qty.append(": ");
                                qty.append(state.zoomLevel);
                                qty.append(")");
                                strQuantity = qty.toString();
                            }
                            descriptionText.append("<br>");
                            descriptionText.append(state.userName).append(tempName).append(strQuantity);

                        }
                    }
                }
            }
        }
        // An empty description sets an empty string so a reused row doesn't keep a previous item's
        // options.
        if (!descriptionText.toString().isEmpty()) {
            viewHolder.descriptionView.setText(Html.fromHtml(descriptionText.toString()));
        } else {
            viewHolder.descriptionView.setText("");
        }

        if (item.imageUrls != null) {

            // Thumbnail and full image paths are separated by '>'
            String[] images = item.imageUrls.split(">");

            // Both parts must exist and must not be the literal text "null"; a string with no '>'
            // splits into one part and gets the placeholder instead.
            if (images.length > 1 && images[0] != null && !images[0].isEmpty() && !images[0].equalsIgnoreCase("null") &&
                    images[1] != null && !images[1].isEmpty() && !images[1].equalsIgnoreCase("null")) {


                // The stored paths are relative, so the shared base URL is prefixed to each part.
                images[0] = AppUtils.baseUrl + images[0];
                images[1] = AppUtils.baseUrl + images[1];

                try {
                    // Nothing loads when canLoadImages returns false, so the view keeps whatever
                    // image the reused row last showed.
                    if (AppUtils.canLoadImages(activity)) {
                        // The second part is the main request and the first is its thumbnail
                        // request, so the smaller image can appear while the larger one loads.
                        Glide.with(activity)
                                .load(images[1])
                                .centerCrop()
                                .thumbnail(Glide.with(activity)
                                        .load(images[0])
                                        .centerCrop())
                                .placeholder(R.drawable.place_holder_square)
                                .centerCrop()
                                .into(viewHolder.imageView);
                    }


                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the load is printed, and the row gets no
                    // new image.
                    e.printStackTrace();
                }
            } else {
                // Incomplete image paths fall back to the square placeholder drawable loaded
                // through ViewHelper.loadResource.
                if (AppUtils.canLoadImages(activity)) {
                    ((RequestBuilder) app.ui.helpers.ViewHelper.loadResource(R.drawable.place_holder_square, Glide.with(activity), R.drawable.place_holder_square))
                            .into(viewHolder.imageView);
                }
            }
        } else {
            if (AppUtils.canLoadImages(activity)) {
                ((RequestBuilder) app.ui.helpers.ViewHelper.loadResource(R.drawable.place_holder_square, Glide.with(activity), R.drawable.place_holder_square))
                        .into(viewHolder.imageView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_deal_summary_food_detail, parent, false);
        return new FoodDetailViewHolder(v);
    }

    /**
     * Looks up the row's views once so each bind only sets values; a missing id leaves its field
     * null and fails at the first bind that uses it.
     */
    public class FoodDetailViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout optionsLayout;
        public TextView nameView, descriptionView;
        public ImageView imageView;
        public View dividerView;

        public FoodDetailViewHolder(View itemView) {
            super(itemView);
            optionsLayout = (RelativeLayout) itemView.findViewById(R.id.rlViewResFifa);
            nameView = (TextView) itemView.findViewById(R.id.tvOrderFoodName);
            descriptionView = (TextView) itemView.findViewById(R.id.tvOrderFoodDescription);
            imageView = (ImageView) itemView.findViewById(R.id.ivOrderFood);
            dividerView = itemView.findViewById(R.id.viewLine);
        }
    }
}
