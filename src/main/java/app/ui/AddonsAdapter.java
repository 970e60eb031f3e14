/*
 * Binds addon rows from a list of ScreenState entries. Each row has a nested SubAddonsAdapter that
 * lists the entry's contacts as Options. On each bind, onBindViewHolder derives the displayed
 * price and stores it as text in the entry's zipCode field. It also shows either a check icon or
 * count controls, loads the image with Glide, and attaches click listeners. Those listeners
 * receive this adapter and the row position, and the ones shown mutate the same list and call
 * notifyItemChanged, which rebinds the row and recomputes its price. quantityLimit and minCount
 * are only read by the listeners. halfPriceEnabled halves the price when a contact other than the
 * first is selected.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Option;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import com.melvalin.client.R;

import java.util.ArrayList;

public class AddonsAdapter extends RecyclerView.Adapter {

    public final int quantityLimit;
    public final int minCount;
    public final String groupName;
    /**
     * The listeners edit this list in place. Every bind both reads it and writes back zipCode, and
     * enabled for dirty rows.
     */
    public ArrayList<ScreenState> addons;
    public Activity activity;
    public boolean halfPriceEnabled = true;

    public AddonsAdapter(Activity activity, ArrayList<ScreenState> contacts, boolean isMultipleSelectEnabled, boolean halfPriceEnabled, int quantityLimit, int minCount, String groupName) {
        this.addons = contacts;
        this.activity = activity;
        this.halfPriceEnabled = halfPriceEnabled;
        this.quantityLimit = quantityLimit;
        this.minCount = minCount;
        this.groupName = groupName;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a crash.
        return addons != null ? addons.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, @SuppressLint({"RecyclerView"}) final int position) {

        final AddonViewHolder holder = (AddonViewHolder) holder2;
        // Recycled holders keep the visibility from their previous row, so both sections are
        // hidden first and then reopened as needed.
        holder.subAddonsList.setVisibility(View.GONE);
        holder.cardLayout.setVisibility(View.GONE);
        if (addons.get(position).locked) {
            holder.cardLayout.setVisibility(View.VISIBLE);
        }
        // A dirty entry is forced to unchecked in the model itself, and its dataLayout overlay is
        // shown.
        if (addons.get(position).dirty) {
            addons.get(position).enabled = false;
            holder.dataLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dataLayout.setVisibility(View.GONE);
        }
        // Base price: rows with selectedIndex 2 and at least one price use the first price amount.
        // All other rows use the avatarUrl text.
        if (addons.get(position).selectedIndex == 2 && addons.get(position).prices.size() != 0) {

            addons.get(position).zipCode = String.valueOf(addons.get(position).prices.get(0).getAmount());
        } else {
            addons.get(position).zipCode = addons.get(position).avatarUrl;
        }

        // Double.parseDouble throws NumberFormatException on non-numeric text. Empty, null or
        // non-positive values show no price.
        if (addons.get(position).zipCode != null && !addons.get(position).zipCode.isEmpty() && Double.parseDouble(addons.get(position).zipCode) > 0) {
            holder.priceView.setText(AppUtils.formatPrice(activity, AppUtils.currency, addons.get(position).zipCode));
        } else {
            holder.priceView.setText("");
        }
        holder.nameView.setText(addons.get(position).userName);

        if (addons.get(position).enabled && !addons.get(position).dirty) {

            holder.checkIcon.setImageResource(R.drawable.icon_check_square);
            // The nested list appears only for checked rows whose checked flag is false.
            if (!addons.get(position).checked) {
                holder.subAddonsList.setVisibility(View.VISIBLE);
            }
            // Counted rows price zoomLevel units from the price list. For example, with prices
            // [2.0, 1.5], counts of 1, 2 and 4 give 2.0, 3.5 and 2.0 + 1.5 + 2 × 1.5 = 6.5.
            if (addons.get(position).selectedIndex == 2 && addons.get(position).prices.size() != 0) {

                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(addons.get(position).zoomLevel));
                holder.checkIcon.setVisibility(View.GONE);
                double zipCode = 0;
                if (addons.get(position).prices.size() > 0) {
                    zipCode = addons.get(position).prices.get(0).getAmount();
                }
                int index = addons.get(position).zoomLevel;
                // A count of 1 or less keeps the first price alone.
                if (index > 1) {

                    if (addons.get(position).prices.size() >= index) {

                        zipCode = 0;
                        for (int i = 0; i < index; i++) {

                            zipCode = zipCode + addons.get(position).prices.get(i).getAmount();
                        }
                    } else {

                        // Prices beyond the list repeat the last listed price
                        zipCode = 0;
                        for (int i = 0; i < addons.get(position).prices.size(); i++) {

                            zipCode = zipCode + addons.get(position).prices.get(i).getAmount();
                        }
                        zipCode = zipCode + (index - addons.get(position).prices.size()) * addons.get(position).prices.get(addons.get(position).prices.size() - 1).getAmount();
                    }
                }
                // A total of zero keeps the base price text set above and leaves zipCode
                // unchanged.
                if (zipCode != 0) {
                    if (!addons.get(position).checked) {
                        // i2 becomes the one-based index of the last selected contact, and stays 1
                        // when none is selected. Any other value halves the price when
                        // halfPriceEnabled. For example, 6.5 with the second contact selected
                        // becomes 3.25.
                        int i2 = 1;
                        for (int i = 0; i < addons.get(position).contacts.size(); i++) {

                            if (addons.get(position).contacts.get(i).selected) {

                                i2 = i + 1;
                            }
                        }

                        if (halfPriceEnabled) {
                            if (i2 != 1) {
                                zipCode = zipCode * 0.5;
                            }
                        }
                    }
                    // The final price overwrites zipCode as text, for example "3.25".
                    addons.get(position).zipCode = String.valueOf(zipCode);
                    if (zipCode > 0) {
                        holder.priceView.setText(AppUtils.formatPrice(activity, AppUtils.currency, zipCode + ""));
                    } else {
                        holder.priceView.setText("");
                    }
                }
            } else {

                // Non-counted rows take the price straight from avatarUrl, which must hold numeric
                // text or parsing throws.
                double zipCode = Double.parseDouble(addons.get(position).avatarUrl);
                // Visible rows apply the half-price rule only to a non-zero price, and a zero
                // price keeps the text set earlier. Non-visible rows store and show the raw price
                // with no halving.
                if (addons.get(position).visible) {
                    if (zipCode != 0) {

                        if (!addons.get(position).checked) {
                            int i2 = 1;
                            for (int i = 0; i < addons.get(position).contacts.size(); i++) {

                                if (addons.get(position).contacts.get(i).selected) {

                                    i2 = i + 1;
                                }
                            }

                            if (halfPriceEnabled) {
                                if (i2 != 1) {
                                    zipCode = zipCode * 0.5;
                                }
                            }
                        }
                        addons.get(position).zipCode = String.valueOf(zipCode);
                        if (zipCode > 0) {
                            holder.priceView.setText(AppUtils.formatPrice(activity, AppUtils.currency, zipCode + ""));
                        } else {
                            holder.priceView.setText("");
                        }

                    }

                } else {
                    addons.get(position).zipCode = String.valueOf(zipCode);
                    if (zipCode > 0) {
                        holder.priceView.setText(AppUtils.formatPrice(activity, AppUtils.currency, zipCode + ""));
                    } else {
                        holder.priceView.setText("");
                    }
                }
                holder.countLayout.setVisibility(View.GONE);
                holder.checkIcon.setVisibility(View.VISIBLE);
            }

        } else {

            // Unchecked or dirty rows show the empty box and hide both the nested list and the
            // count controls.
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.icon_uncheck_square);
            holder.subAddonsList.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);

        }

        if (addons.get(position).country != null) {
            // country holds a small and a large image path separated by ">", and each is appended
            // to AppUtils.imageBaseUrl. A missing, empty or "null" part falls back to the
            // placeholder, and parts after the second are ignored.
            String[] addonSizes = addons.get(position).country.split(">");

            if (addonSizes.length > 1 && addonSizes[0] != null && !addonSizes[0].isEmpty() && !addonSizes[0].equalsIgnoreCase("null")

                    && addonSizes[1] != null && !addonSizes[1].isEmpty() && !addonSizes[1].equalsIgnoreCase("null")) {

                String avatarUrlSm = AppUtils.imageBaseUrl + addonSizes[0];
                String avatarUrlBig = AppUtils.imageBaseUrl + addonSizes[1];

                try {
                    // Loads are skipped when the activity is not alive. An
                    // IllegalArgumentException from the load is logged instead of failing the
                    // bind.
                    if (AppUtils.isActivityAlive(activity)) {

                        // Load the large image, showing the small one as a thumbnail
                        com.bumptech.glide.Glide.with(activity)
                                .load(avatarUrlBig)
                                .centerCrop()
                                .thumbnail(com.bumptech.glide.Glide.with(activity)
                                        .load(avatarUrlSm)
                                        .centerCrop())
                                .placeholder(R.drawable.place_holder_square).centerCrop()
                                .into(holder.foodImage);
                    }
                } catch (IllegalArgumentException e) {

                    e.printStackTrace();
                }

            } else {
                if (AppUtils.isActivityAlive(activity)) {

                    ((com.bumptech.glide.RequestBuilder) ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square))
                            .into(holder.foodImage);
                }

            }
        } else {
            if (AppUtils.isActivityAlive(activity)) {

                ((com.bumptech.glide.RequestBuilder) ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square))
                        .into(holder.foodImage);
            }

        }

        if (addons.get(position).visible) {
            // Here i2 is the zero-based index of the last selected contact, or 0 when none is
            // selected.
            int i2 = 0;
            for (int i = 0; i < addons.get(position).contacts.size(); i++) {

                if (addons.get(position).contacts.get(i).selected) {

                    i2 = i;
                }
            }

            ViewHelper.setLinearLayoutManager(0, false, holder.subAddonsList);
            // When a contact past index 3 is selected, the list scrolls to its last contact so the
            // selection stays in view.
            if (i2 > 3) {
                holder.subAddonsList.smoothScrollToPosition(addons.get(position).contacts.size() - 1);
            }
        } else {

            // Non-visible rows lay their contacts out in a two-column grid.
            holder.subAddonsList.setLayoutManager(new GridLayoutManager(activity, 2));

        }

        // A new nested adapter is built on every bind over the same contacts list, so taps in
        // sub-rows edit the model directly. The visible flag selects image mode, and the row
        // position is passed as groupIndex.
        SubAddonsAdapter adapter = new SubAddonsAdapter(activity, addons.get(position).contacts, addons.get(position).visible, position);
        holder.subAddonsList.setAdapter(adapter);

        // Listeners capture the position at bind time. Because a bind happens on every
        // notifyItemChanged, the captured position matches the current list for rows rebound since
        // the last list change.
        holder.rowLayout.setOnClickListener(new EmptyClickListener(AddonsAdapter.this));

        holder.checkButton.setOnClickListener(new AddonSelectClickListener(AddonsAdapter.this, position));

        holder.minusButton.setOnClickListener(new QuantityDecrementClickListener(AddonsAdapter.this, position));

        holder.plusButton.setOnClickListener(new QuantityIncrementListener2(AddonsAdapter.this, position));

        final View view = holder.itemView;
        // The fade-in runs on every bind, including rebinds caused by the row's own clicks.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        alphaAnimation.setDuration(500);

        view.startAnimation(alphaAnimation);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateLayout(parent, R.layout.row_food_addons, null);
        AddonViewHolder slh = new AddonViewHolder(view);
        return slh;
    }

    /**
     * Looks up the row's views once so each bind only reads these fields.
     */
    public class AddonViewHolder extends RecyclerView.ViewHolder {

        public ImageView minusButton, plusButton;
        public TextView priceView, countView;
        public ImageView foodImage, checkIcon;
        public RecyclerView subAddonsList;
        public RelativeLayout checkButton;
        public RelativeLayout dataLayout, cardLayout;
        public LinearLayout countLayout;
        public TextView nameView;
        public LinearLayout rowLayout;

        public AddonViewHolder(View view) {
            super(view);

            cardLayout = view.findViewById(R.id.rlViewResFifa);
            foodImage = view.findViewById(R.id.img_food_addons);
            nameView = view.findViewById(R.id.txt_food_addons_name);
            priceView = view.findViewById(R.id.txt_food_addons_price);
            checkIcon = view.findViewById(R.id.img_check);
            checkButton = view.findViewById(R.id.rl_btn_check);
            subAddonsList = view.findViewById(R.id.recycle_food_addons_sub);
            dataLayout = view.findViewById(R.id.rlDataTrans);
            rowLayout = view.findViewById(R.id.llRow);
            countLayout = view.findViewById(R.id.llAddonCount);
            minusButton = view.findViewById(R.id.imgBtnAddonMin);
            countView = view.findViewById(R.id.txtAddonCount);
            plusButton = view.findViewById(R.id.imgBtnAddonAdd);

        }
    }

    /**
     * Inner adapter for one addon's contacts. Being an inner class, it reaches the outer adapter
     * through host.
     */
    public class SubAddonsAdapter extends RecyclerView.Adapter {

        public ArrayList<Option> addons;
        public boolean useImages;
        public Activity activity;
        public int groupIndex;
        public final AddonsAdapter host = AddonsAdapter.this;

        public SubAddonsAdapter(Activity activity, ArrayList<Option> addons, boolean useImages, int groupIndex) {
            this.addons = addons;
            this.activity = activity;
            this.useImages = useImages;
            this.groupIndex = groupIndex;

        }

        @Override
        public int getItemCount() {
            return addons != null ? addons.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int pos) {
            SubAddonViewHolder holder = (SubAddonViewHolder) holder2;
            // Image mode shows the selectable tile. A selected tile gets the solid primary
            // background and white text, and an unselected one the light background and black
            // text.
            if (useImages) {

                holder.textLayout.setVisibility(View.GONE);
                holder.selectLayout.setVisibility(View.VISIBLE);

                if (addons.get(pos).selected) {

                    holder.selectLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                    ViewHelper.setTextColorRes(activity, R.color.white, holder.nameView);
                } else {

                    holder.selectLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_light_color_primary));
                    ViewHelper.setTextColorRes(activity, R.color.black, holder.nameView);
                }

                // The image is found by drawable name from getHint. getIdentifier returns 0 when
                // no drawable has that name.
                int image = activity.getResources().getIdentifier(addons.get(pos).getHint(), "drawable", activity.getPackageName());
                holder.image.setImageResource(image);
            } else {

                holder.textLayout.setVisibility(View.VISIBLE);
                holder.selectLayout.setVisibility(View.GONE);
                if (addons.get(pos).selected) {

                    holder.radioImage.setImageResource(R.drawable.icon_round_fill);
                } else {
                    holder.radioImage.setImageResource(R.drawable.icon_round_unfill);
                }

                // Text mode shows the radio icon. The value "Normal", ignoring case, shows the
                // normal label, and any other value shows the extra label.
                if (addons.get(pos).value.equalsIgnoreCase("Normal")) {

                    ViewHelper.setTextRes(activity, R.string.normal, holder.nameView);

                } else {

                    ViewHelper.setTextRes(activity, R.string.extra, holder.nameView);
                }
            }

            // The click listener receives this nested adapter and the sub-row position.
            holder.rowLayout.setOnClickListener(new SelectItemClickListener2(SubAddonsAdapter.this, pos));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewHelper.inflateLayout(parent, R.layout.row_food_addons_sub, null);
            SubAddonViewHolder slh = new SubAddonViewHolder(view);
            return slh;
        }

        public class SubAddonViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout textLayout, selectLayout;
            public ImageView radioImage;
            public ImageView image;
            public TextView nameView;
            public LinearLayout rowLayout;

            public SubAddonViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.img_addons_sub);
                nameView = view.findViewById(R.id.txt_addons_sub);
                radioImage = view.findViewById(R.id.img_radio_btn);
                selectLayout = view.findViewById(R.id.ll_sub_addons_select);
                textLayout = view.findViewById(R.id.ll_view_txt);
                rowLayout = view.findViewById(R.id.llRow);
            }
        }

    }
}
