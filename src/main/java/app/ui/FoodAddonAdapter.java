/*
 * Binds a list of ScreenState add-on rows in a deal meal screen; each row shows a name, a price,
 * an image, check and quantity controls, and a nested AddonSubAdapter listing the row's Option
 * choices. Binding also writes the computed price back into each item's zipCode and may clear its
 * enabled flag, so the items list carries what is shown on screen. A row is priced by tiers when
 * selectedIndex is 2 and prices is non-empty, using zoomLevel as the count. Any other row is
 * priced from avatarUrl. When splitHalf is set and an option after the first is selected, the
 * price is halved. Click listeners get this adapter and the row position and change the items list
 * from outside.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.ArrayList;

import app.model.Option;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public class FoodAddonAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the click listeners, which change it by position; binding itself writes enabled
     * and zipCode into these items.
     */
    public ArrayList<ScreenState> items;
    public final int mode;
    public final int extra;
    public final String section;
    public Activity activity;
    /**
     * The default of true is always replaced by the constructor argument.
     */
    public boolean splitHalf = true;

    public FoodAddonAdapter(Activity activity, ArrayList<ScreenState> items,
                            boolean multiSelect, boolean splitHalf,
                            int mode, int extra, String section) {
        this.items = items;
        this.activity = activity;
        this.splitHalf = splitHalf;
        this.mode = mode;
        this.extra = extra;
        this.section = section;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FoodAddonHolder viewHolder = (FoodAddonHolder) holder;
        // Rows are recycled, so visibility is reset on each bind before the item's flags are
        // applied.
        viewHolder.subList.setVisibility(View.GONE);
        viewHolder.rootLayout.setVisibility(View.GONE);
        if (items.get(position).locked) {
            viewHolder.rootLayout.setVisibility(View.VISIBLE);
        }
        // A dirty item is forced to enabled = false, which sends it to the unchecked branch below
        // and shows the dataLayout over the row.
        if (items.get(position).dirty) {
            items.get(position).enabled = false;
            viewHolder.dataLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dataLayout.setVisibility(View.GONE);
        }
        // The check button and the overlay get a smaller fixed height on small screens and a
        // larger one otherwise.
        if (AppUtils.isSmallScreen(activity)) {
            viewHolder.checkButton.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._28sdp);
            viewHolder.dataLayout.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._28sdp);
        } else {
            viewHolder.checkButton.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._35sdp);
            viewHolder.dataLayout.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._35sdp);
        }
        // Starting price: the first tier amount in tier mode, otherwise the avatarUrl text; for
        // example prices [4.0, 3.0] give "4.0".
        if (items.get(position).selectedIndex == 2 && items.get(position).prices.size() != 0) {
            items.get(position).zipCode = String.valueOf(items.get(position).prices.get(0).getAmount());
        } else {
            items.get(position).zipCode = items.get(position).avatarUrl;
        }
        // A non-empty zipCode must parse as a number; zero or negative prices leave the price text
        // blank.
        if (items.get(position).zipCode != null && !items.get(position).zipCode.isEmpty() && Double.parseDouble(items.get(position).zipCode) > 0) {
            String conPrice = "";
            conPrice = AppUtils.formatPrice(activity, AppUtils.currency, items.get(position).zipCode);
            viewHolder.priceText.setText(conPrice);
        } else {
            viewHolder.priceText.setText("");
        }
        viewHolder.nameText.setText(items.get(position).userName);
        // An enabled item that is not dirty shows the checked icon; its option list is shown only
        // while checked is false.
        if (items.get(position).enabled && !items.get(position).dirty) {
            viewHolder.checkIcon.setImageResource(R.drawable.icon_check_square);
            if (!items.get(position).checked) viewHolder.subList.setVisibility(View.VISIBLE);
            // Tier mode swaps the check icon for a counter that shows zoomLevel.
            if (items.get(position).selectedIndex == 2 && items.get(position).prices.size() != 0) {
                viewHolder.countLayout.setVisibility(View.VISIBLE);
                viewHolder.countText.setText(String.valueOf(items.get(position).zoomLevel));
                viewHolder.checkIcon.setVisibility(View.GONE);
                // Stays at the first tier amount when zoomLevel is 1 or less.
                double total = items.get(position).prices.size() > 0 ? items.get(position).prices.get(0).getAmount() : 0;
                if (items.get(position).zoomLevel > 1) { 	// if quantity is greater than 1
                    int currentZoomLevel = items.get(position).zoomLevel;
                    // When the count fits the list, the first zoomLevel amounts are summed; prices
                    // [5, 4, 3] with zoomLevel 2 give 9.
                    if (items.get(position).prices.size() >= currentZoomLevel) {
                        total = 0;
                        for (int q = 0; q < currentZoomLevel; q++) {
                            total += items.get(position).prices.get(q).getAmount();
                        }
                    } else
                    {
                        // units beyond the price list are charged at the last listed price
                        double beforeLimitTotal = 0;
                        // Prices [5, 4] with zoomLevel 4 give 9 for the listed units plus 4 × 2,
                        // so 17 in all.
                        for (int i = 0; i < items.get(position).prices.size(); i++) {
                            beforeLimitTotal += items.get(position).prices.get(i).getAmount();
                        }
                        double afterLimitPrice = items.get(position).prices.get(items.get(position).prices.size() - 1).getAmount();
                        int afterLimitCount = currentZoomLevel - items.get(position).prices.size();
                        total = beforeLimitTotal + (afterLimitPrice * afterLimitCount);
                    }
                }
                // A zero total leaves the price text set above and zipCode unchanged.
                if (total != 0) {
                    if (!items.get(position).checked) {
                        // Becomes the 1-based index of the last selected option, and stays 1 when
                        // none is selected.
                        int selectedCount = 1;
                        for (int j = 0; j < items.get(position).contacts.size(); j++) {
                            if (items.get(position).contacts.get(j).selected) {
                                selectedCount = j + 1;
                            }
                        }
                        // half price when any option other than the first is selected
                        total = splitHalf ? (selectedCount != 1) ? total *= 0.5 : total : total;
                    }
                    // The final tier price is stored as text so the items list reflects what is
                    // shown.
                    items.get(position).zipCode = String.valueOf(total);
                    if (total > 0) {
                        String conPrice = "";
                        conPrice = AppUtils.formatPrice(activity, AppUtils.currency, total + "");
                        viewHolder.priceText.setText(conPrice);
                    } else {
                        viewHolder.priceText.setText("");
                    }
                }
            } else {
                // Outside tier mode, avatarUrl must be numeric text; missing or empty text counts
                // as 0.
                double price = (items.get(position).avatarUrl == null || items.get(position).avatarUrl.isEmpty()) ? 0 : Double.parseDouble(items.get(position).avatarUrl);
                // Only rows with visible set apply the option-based halving; a zero price there
                // leaves zipCode and the text as set above.
                if (items.get(position).visible) {
                    if (price != 0) {
                        if (!items.get(position).checked) {
                            int selectedCount = 1;
                            for (int j = 0; j < items.get(position).contacts.size(); j++) {
                                if (items.get(position).contacts.get(j).selected) {
                                    selectedCount = j + 1;
                                }
                            }
                            // With the first option or no option selected, the price is kept as
                            // is.
                            price = splitHalf ? (selectedCount != 1) ? price *= 0.5 : price : price;
                        }
                        items.get(position).zipCode = String.valueOf(price);
                        if (price > 0) {
                            String conPrice = "";
                            conPrice = AppUtils.formatPrice(activity, AppUtils.currency, price + "");
                            viewHolder.priceText.setText(conPrice);
                        } else {
                            viewHolder.priceText.setText("");
                        }
                    }
                } else {
                    // Rows that are not visible store and show the parsed price unchanged.
                    items.get(position).zipCode = String.valueOf(price);
                    if (price > 0) {
                        String conPrice = "";
                        conPrice = AppUtils.formatPrice(activity, AppUtils.currency, price + "");
                        viewHolder.priceText.setText(conPrice);
                    } else {
                        viewHolder.priceText.setText("");
                    }
                }
                // Outside tier mode the counter is hidden and the check icon is shown instead.
                viewHolder.countLayout.setVisibility(View.GONE);
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            }

        } else {
            // Disabled or dirty rows show the unchecked icon and hide both the option list and the
            // counter.
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.checkIcon.setImageResource(R.drawable.icon_uncheck_square);
            viewHolder.subList.setVisibility(View.GONE);
            viewHolder.countLayout.setVisibility(View.GONE);
        }
        if (items.get(position).country != null) {
            // format: "<thumbnail>><full image>"
            String[] arrImg = items.get(position).country.split(">");
            // Both parts must be present, non-empty and not the text "null"; for "a.jpg>b.jpg" the
            // thumbnail loads from the base URL plus a.jpg while the full image loads from the
            // base URL plus b.jpg.
            if (arrImg.length > 1 && arrImg[0] != null && !arrImg[0].isEmpty() && !arrImg[0].equalsIgnoreCase("null")
                    && arrImg[1] != null && !arrImg[1].isEmpty() && !arrImg[1].equalsIgnoreCase("null")) {
                String small = AppUtils.imageBaseUrl + arrImg[0];
                String large = AppUtils.imageBaseUrl + arrImg[1];
                try {
                    // Images are loaded only while the activity is still usable.
                    if (AppUtils.isActivityValid(activity)) {
                        com.bumptech.glide.Glide.with(activity).load(large).
                                centerCrop().thumbnail(com.bumptech.glide.Glide.with(activity).load(small).centerCrop()).
                                placeholder(R.drawable.place_holder_square).centerCrop().
                                into(viewHolder.foodImage);
                    }
                } catch (IllegalArgumentException e) {
                    // On an IllegalArgumentException from the load, the stack trace is printed and
                    // the row is left as it was.
                    e.printStackTrace();
                }
            } else {
                // A country value without two usable parts gets the placeholder instead.
                if (AppUtils.isActivityValid(activity)) {
                    ((com.bumptech.glide.RequestBuilder) ViewHelper.loadPlaceholder(R.drawable.place_holder_square,
                            com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square))
                            .into(viewHolder.foodImage);
                }
            }
        } else {
            if (AppUtils.isActivityValid(activity)) {
                ((com.bumptech.glide.RequestBuilder) ViewHelper.loadPlaceholder(R.drawable.place_holder_square,
                        com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square))
                        .into(viewHolder.foodImage);
            }
        }
        // Rows with visible set get a horizontal option strip; the others get a two-column grid.
        if (items.get(position).visible) {
            int subPos = 0;
            // The loop keeps the index of the last selected option, or 0 if none is selected.
            for (int j = 0; j < items.get(position).contacts.size(); j++) {
                if (items.get(position).contacts.get(j).selected) {
                    subPos = j;
                }
            }
            ViewHelper.setLinearLayoutManager(LinearLayoutManager.HORIZONTAL, false, viewHolder.subList);
            // With a selection past index 3, the strip scrolls to its last item; for 6 options
            // that is position 5.
            if (subPos > 3) {
                viewHolder.subList.smoothScrollToPosition(items.get(position).contacts.size() - 1);
            }
        } else {
            viewHolder.subList.setLayoutManager(new GridLayoutManager(activity, 2));
        }
        // A new sub-adapter is built on each bind; it gets this row's options list, so option
        // clicks change the item directly, and the row position.
        AddonSubAdapter addsubDataAdapter = new AddonSubAdapter(activity, items.get(position).contacts, items.get(position).visible, position);
        viewHolder.subList.setAdapter(addsubDataAdapter);
        if (items.get(position).enabled && !items.get(position).dirty && !items.get(position).checked) {
            items.size();
        }
        // Listeners are rebuilt on each bind so they carry the row's current position.
        viewHolder.rowLayout.setOnClickListener(new NoOpClickListener4(this));
        viewHolder.checkButton.setOnClickListener(new AddonClickListener(this, position));
        viewHolder.minusButton.setOnClickListener(new CartQuantityDecrementListener2(this, position));
        viewHolder.addButton.setOnClickListener(new QuantityClickListener(this, position));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with a null root, so the row's layout params come from ViewHelper.
        View view = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal_food_addon, null);
        return new FoodAddonHolder(view);
    }

    /**
     * Looks up each row view once, so binding only changes content and visibility.
     */
    public class FoodAddonHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView foodImage, checkIcon;
        public TextView nameText, priceText;
        public RecyclerView subList;
        public RelativeLayout checkButton;
        public RelativeLayout dataLayout;
        public LinearLayout rowLayout, countLayout;
        public ImageView minusButton, addButton;
        public TextView countText;

        public FoodAddonHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rlViewResFifa);
            foodImage = (ImageView) itemView.findViewById(R.id.img_food_addons);
            nameText = (TextView) itemView.findViewById(R.id.txt_food_addons_name);
            priceText = (TextView) itemView.findViewById(R.id.txt_food_addons_price);
            checkIcon = (ImageView) itemView.findViewById(R.id.img_check);
            checkButton = (RelativeLayout) itemView.findViewById(R.id.rl_btn_check);
            subList = (RecyclerView) itemView.findViewById(R.id.recycle_food_addons_sub);
            dataLayout = (RelativeLayout) itemView.findViewById(R.id.rlDataTrans);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.llRow);
            countLayout = (LinearLayout) itemView.findViewById(R.id.llAddonCount);
            minusButton = (ImageView) itemView.findViewById(R.id.imgBtnAddonMin);
            countText = (TextView) itemView.findViewById(R.id.txtAddonCount);
            addButton = (ImageView) itemView.findViewById(R.id.imgBtnAddonAdd);
        }
    }

    /**
     * Binds one row's options either as image cards or as radio-style text entries, and hands each
     * click to SelectItemListener with the option position.
     */
    public class AddonSubAdapter extends RecyclerView.Adapter {
        public ArrayList<Option> subItems;

        public Activity activity;
        /**
         * Copied from the parent item's visible flag, so it matches the horizontal or grid layout
         * chosen for the option list.
         */
        public boolean showImages;
        /**
         * Position of the parent row in the outer list, kept for use outside this bind code.
         */
        public int groupPosition;
        /**
         * Gives the listeners access to the outer adapter and its items.
         */
        public final FoodAddonAdapter outer = FoodAddonAdapter.this;

        public AddonSubAdapter(Activity activity, ArrayList<Option> items,
                               boolean showImages, int groupPosition) {
            this.subItems = items;
            this.activity = activity;
            this.showImages = showImages;
            this.groupPosition = groupPosition;
        }

        @Override
        public int getItemCount() {
            return subItems != null ? subItems.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int resourceId;
            AddonSubHolder viewHolder = (AddonSubHolder) holder;
            if (showImages) {
                viewHolder.textLayout.setVisibility(View.GONE);
                viewHolder.selectLayout.setVisibility(View.VISIBLE);
                // The selected option gets the filled primary background with white text; the
                // others get the light background with black text.
                if (subItems.get(position).selected) {
                    viewHolder.selectLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                    ViewHelper.setTextColorRes(activity, R.color.white, viewHolder.subName);
                } else {
                    viewHolder.selectLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_light_color_primary));
                    ViewHelper.setTextColorRes(activity, R.color.black, viewHolder.subName);
                }
                // The option hint is used as a drawable name in this package; getIdentifier
                // returns 0 when no drawable has that name.
                resourceId = activity.getResources().getIdentifier(subItems.get(position).getHint(), "drawable", activity.getPackageName());
                viewHolder.subImage.setImageResource(resourceId);
            } else {
                viewHolder.textLayout.setVisibility(View.VISIBLE);
                viewHolder.selectLayout.setVisibility(View.GONE);
                if (subItems.get(position).selected) {
                    viewHolder.radioIcon.setImageResource(R.drawable.icon_round_fill);
                } else {
                    viewHolder.radioIcon.setImageResource(R.drawable.icon_round_unfill);
                }
                // Only a value equal to "Normal", ignoring case, gets the normal label; any other
                // value gets the extra label, and a null value throws.
                if (subItems.get(position).value.equalsIgnoreCase("Normal")) {
                    ViewHelper.setTextRes(activity, R.string.normal, viewHolder.subName);
                } else {
                    ViewHelper.setTextRes(activity, R.string.extra, viewHolder.subName);
                }

            }
            // A new listener is attached on each bind with this adapter and the option's position.
            viewHolder.rowLayout.setOnClickListener(new SelectItemListener(this, position));
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = ViewHelper.inflateLayout(parent, R.layout.row_food_addons_sub_deal, null);
            return new AddonSubHolder(view);
        }

        public class AddonSubHolder extends RecyclerView.ViewHolder {
            public ImageView subImage, radioIcon;

            public TextView subName;
            public LinearLayout selectLayout, textLayout;
            public LinearLayout rowLayout;

            public AddonSubHolder(View itemView) {
                super(itemView);
                subImage = (ImageView) itemView.findViewById(R.id.img_addons_sub);
                subName = (TextView) itemView.findViewById(R.id.txt_addons_sub);
                radioIcon = (ImageView) itemView.findViewById(R.id.img_radio_btn);
                selectLayout = (LinearLayout) itemView.findViewById(R.id.ll_sub_addons_select);
                textLayout = (LinearLayout) itemView.findViewById(R.id.ll_view_txt);
                rowLayout = (LinearLayout) itemView.findViewById(R.id.llRow);
            }
        }
    }
}
