/*
 * Shows each MealContent of one group as a row. The bind derives the row's display price, so
 * binding writes content.price and can force selected to false. Check, minus and plus clicks
 * change selected and amount in the shared list, confirm the change through an AppUtils check over
 * the whole list with minSelect and maxSelect, and roll it back when the check fails. Each row
 * holds a nested SizeOptionAdapter over the content's sizeOptions. A size click selects one option
 * and asks this adapter to rebind the content row, which is how the chosen size reaches the price.
 * Pricing depends on mealContentType 2 with amountablePrices, on the pizza flag, and on
 * partialPricing.
 */
package com.melvalin.client.adapter;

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

import com.melvalin.client.R;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.SizeOption;

import java.util.List;

import app.ui.NoOpClickListener3;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

/**
 * Lists the contents of one meal content group, each with its size options. Selection state lives
 * in the MealContent items: the row listeners change them and then call notifyItemChanged.
 */
public class MealContentAdapter extends RecyclerView.Adapter {

    /**
     * minSelect and maxSelect are the group's limits, checked when a content is selected.
     */
    public final int minSelect;
    public final int maxSelect;
    public final String title;
    /**
     * Held by reference. This adapter writes selected, amount, price and the size options'
     * selected flags straight into these items, even while binding.
     */
    public List<MealContent> contents;
    public Activity activity;
    /**
     * When true, a price is halved if the last selected size option isn't the first.
     */
    public boolean partialPricing = true;

    /**
     * Keeps the contents list by reference. The partialPricing argument always replaces the
     * field's default of true.
     */
    public MealContentAdapter(Activity activity, List<MealContent> contents, boolean isMultipleSelectEnabled, boolean partialPricing, int minSelect, int maxSelect, String title) {
        this.contents = contents;
        this.activity = activity;
        this.partialPricing = partialPricing;
        this.minSelect = minSelect;
        this.maxSelect = maxSelect;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return contents != null ? contents.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, @SuppressLint({"RecyclerView"}) final int position) {
        // The cast holds because onCreateViewHolder only creates ContentViewHolder.
        final ContentViewHolder holder = (ContentViewHolder) holder2;
        MealContent content = contents.get(position);
        // Rows are recycled, so visibility is reset before the conditions below set it again.
        holder.sizeList.setVisibility(View.GONE);
        holder.cardLayout.setVisibility(View.GONE);
        if (content.cocaColaBrand) {
            holder.cardLayout.setVisibility(View.VISIBLE);
        }
        // An unavailable content is forced to unselected on every bind and shows the overlay.
        if (content.unavailable) {
            // The flag is cleared in the shared list, so once this row has bound, later AppUtils
            // checks over contents no longer count this content.
            content.selected = false;
            holder.dataLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dataLayout.setVisibility(View.GONE);
        }
        // price holds the row's display price as text. Amountable contents (type 2 with prices)
        // start from the first price level, others from originalPrice.
        if (content.mealContentType == 2 && content.amountablePrices.size() != 0) {
            content.price = String.valueOf(content.amountablePrices.get(0).price);
        } else {
            content.price = content.originalPrice;
        }
        // A price that is not a number makes Double.parseDouble throw NumberFormatException here.
        if (content.price != null && !content.price.isEmpty() && Double.parseDouble(content.price) > 0) {
            holder.priceView.setText(AppUtils.formatPrice(activity, AppUtils.currency, content.price));
        } else {
            holder.priceView.setText("");
        }
        holder.nameView.setText(content.name);

        if (content.selected && !content.unavailable) {
            holder.checkIcon.setImageResource(R.drawable.icon_check_square);
            // hideExtra keeps the size list hidden even for a selected content.
            if (!content.hideExtra) {
                holder.sizeList.setVisibility(View.VISIBLE);
            }
            // An amountable content shows the amount stepper instead of the checkbox and is priced
            // by its amount.
            if (content.mealContentType == 2 && content.amountablePrices.size() != 0) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(content.amount));
                holder.checkIcon.setVisibility(View.GONE);
                double price = content.amountablePrices.get(0).price;
                // For amount n, sum the first n price levels; amounts beyond the list repeat the
                // last level's price.
                if (content.amount > 1) {
                    price = 0;
                    // Example: level prices 5, 3 and 2 with amount 4 give levels 3 and a sum of
                    // 10, plus one repeat of 2, so 12. Amount 2 gives 5 + 3 = 8.
                    int levels = Math.min(content.amount, content.amountablePrices.size());
                    for (int i = 0; i < levels; i++) {
                        price = price + content.amountablePrices.get(i).price;
                    }
                    if (content.amount > levels) {
                        price = price + (content.amount - levels) * content.amountablePrices.get(levels - 1).price;
                    }
                }
                // A total of 0 skips halving and leaves the price and the text as they were set
                // before this branch.
                if (price != 0) {
                    price = halvedPrice(content, price);
                    // content.price now holds the amount total, for example "12.0" from the
                    // example above without halving. This replaces the first-level value written
                    // earlier in the bind.
                    content.price = String.valueOf(price);
                    holder.priceView.setText(price > 0 ? AppUtils.formatPrice(activity, AppUtils.currency, price + "") : "");
                }
            } else {
                // A null or empty originalPrice counts as 0.
                double price = content.originalPrice != null && !content.originalPrice.isEmpty() ? Double.parseDouble(content.originalPrice) : 0;
                // For a pizza, a zero price leaves price and the text from above alone. Otherwise
                // the price is always rewritten, with no halving.
                if (!content.pizza || price != 0) {
                    if (content.pizza) {
                        // Only pizza contents pass through halvedPrice in this branch. The result
                        // depends on which size option is selected.
                        price = halvedPrice(content, price);
                    }
                    content.price = String.valueOf(price);
                    // For a non-pizza content the stored price becomes the double's text, so "8"
                    // is rewritten as "8.0".
                    holder.priceView.setText(price > 0 ? AppUtils.formatPrice(activity, AppUtils.currency, price + "") : "");
                }
                holder.countLayout.setVisibility(View.GONE);
                holder.checkIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Restores the checkbox that a selected amountable row may have hidden before this
            // holder was recycled.
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.icon_uncheck_square);
            holder.sizeList.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
        }

        // image holds two paths joined by ">". Both must be non-empty and not the text "null", or
        // the placeholder is shown.
        String[] images = content.image != null ? content.image.split(">") : new String[0];
        // For an activity that is no longer alive no load starts, and the ImageView keeps whatever
        // image the recycled holder last had.
        if (AppUtils.isActivityAlive(activity)) {
            if (images.length > 1 && !images[0].isEmpty() && !images[0].equalsIgnoreCase("null")
                    && !images[1].isEmpty() && !images[1].equalsIgnoreCase("null")) {
                try {
                    // Load the large image, showing the small one as a thumbnail
                    com.bumptech.glide.Glide.with(activity)
                            .load(AppUtils.imageBaseUrl + images[1])
                            .centerCrop()
                            .thumbnail(com.bumptech.glide.Glide.with(activity)
                                    .load(AppUtils.imageBaseUrl + images[0])
                                    .centerCrop())
                            .placeholder(R.drawable.place_holder_square).centerCrop()
                            .into(holder.foodImage);
                } catch (IllegalArgumentException e) {
                    // Glide.with can throw IllegalArgumentException for a destroyed activity. The
                    // exception is only logged, and the image is left as it was.
                    e.printStackTrace();
                }
            } else {
                ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square)
                        .into(holder.foodImage);
            }
        }

        if (content.pizza) {
            // Pizza parts scroll in one row; the last one is brought into view when a part after
            // the fourth is selected.
            ViewHelper.setLinearLayoutManager(0, false, holder.sizeList);
            // Example: with six parts and the fifth selected, lastSelectedSize gives 4, so the
            // list scrolls to index 5.
            if (lastSelectedSize(content) > 3) {
                holder.sizeList.smoothScrollToPosition(content.sizeOptions.size() - 1);
            }
        } else {
            // Non-pizza size options are laid out in two columns.
            holder.sizeList.setLayoutManager(new GridLayoutManager(activity, 2));
        }
        // A new SizeOptionAdapter is built on every bind and captures this position. Its clicks
        // use that position to rebind this row.
        holder.sizeList.setAdapter(new SizeOptionAdapter(activity, content.sizeOptions, content.pizza, position));

        holder.rowLayout.setOnClickListener(NoOpClickListener3.INSTANCE);
        // The lambdas capture this bind's position. notifyItemChanged rebinds the row and renews
        // them.
        holder.checkButton.setOnClickListener(v -> onCheckClick(position));
        holder.minusButton.setOnClickListener(v -> onMinusClick(position));
        holder.plusButton.setOnClickListener(v -> onPlusClick(position));

        // Every bind fades the row in over 500 ms, including rebinds from notifyItemChanged.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        holder.itemView.startAnimation(alphaAnimation);
    }

    /** The index of the last selected size option, or 0 when none is selected. */
    private static int lastSelectedSize(MealContent content) {
        int index = 0;
        // Requires non-null sizeOptions. The scan runs to the end, so if several options are
        // marked, the last one wins.
        for (int i = 0; i < content.sizeOptions.size(); i++) {
            if (content.sizeOptions.get(i).selected) {
                index = i;
            }
        }
        return index;
    }

    /** With partial pricing, a content shown with its extras is halved when a later part is chosen. */
    private double halvedPrice(MealContent content, double price) {
        // Example: with hideExtra false, partialPricing true and the second option selected, 10.0
        // becomes 5.0. With the first option selected, or none, 10.0 is kept.
        if (!content.hideExtra && partialPricing && lastSelectedSize(content) != 0) {
            return price * 0.5;
        }
        return price;
    }

    /**
     * Handles the checkbox of one content. Blocked contents only show a message, a selected
     * non-amountable content is deselected, and an unselected one is selected under the group
     * limits.
     */
    public final void onCheckClick(int position) {
        MealContent content = contents.get(position);
        // A non-modifiable content can't be changed; the message puts its name between two parts.
        if (content.nonModifiable) {
            // The message reads: first part, the content's name, then the second part, joined by
            // spaces.
            AppUtils.showMessage(activity, activity.getString(R.string.selected_addons_not_modified1) + " " + content.name + " " + activity.getString(R.string.selected_addons_not_modified2));
        } else if (content.unavailable) {
            String errMsg = activity.getString(R.string.selected_addons_not);
            if (content.unavailabilityReason != null && !content.unavailabilityReason.isEmpty()) {
                errMsg = content.unavailabilityReason;
            }
            // The message is the name, a space, then the content's own reason or the default text.
            AppUtils.showMessage(activity, content.name + " " + errMsg);
        } else if (content.selected) {
            // A click never deselects an amountable content; its stepper does.
            if (content.mealContentType != 2) {
                // Deselecting resets the amount to 1 and leaves the first size as the only one.
                content.amount = 1;
                content.selected = false;
                if (content.sizeOptions.size() > 0) {
                    for (int i = 0; i < content.sizeOptions.size(); i++) {
                        content.sizeOptions.get(i).selected = false;
                    }
                    // When size options exist, option 0 ends up selected. After reselection
                    // lastSelectedSize is 0, so halvedPrice leaves the price whole.
                    content.sizeOptions.get(0).selected = true;
                }
                notifyItemChanged(position);
            }
        } else {
            // Select first so the check counts this content. Roll back if the group's limits
            // reject it.
            content.selected = true;
            // validateAddonSelection receives the list with this content already marked. When it
            // is rejected the row is still rebound and shows the unchecked state.
            if (!AppUtils.validateAddonSelection(activity, maxSelect, minSelect, contents, true)) {
                content.selected = false;
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Steps the amount down. At 1 the content is deselected and its amount stays 1, so reselecting
     * starts from 1. Above 1 the amount drops by one, and at 0 or less nothing happens.
     */
    public final void onMinusClick(int position) {
        MealContent content = contents.get(position);
        if (content.amount == 1) {
            content.selected = false;
            notifyItemChanged(position);
        } else if (content.amount > 1) {
            content.amount = content.amount - 1;
            notifyItemChanged(position);
        }
    }

    public final void onPlusClick(int position) {
        MealContent content = contents.get(position);
        // A maxAmount above 0 caps the amount; zero or less means no cap.
        if (content.maxAmount <= 0 || content.amount < content.maxAmount) {
            // Example: maxAmount 2 stops plus at amount 2, while maxAmount 0 allows any amount
            // that validateQuantity accepts.
            content.amount = content.amount + 1;
            // The check sees the list with the new amount already applied.
            if (!AppUtils.validateQuantity(activity, maxSelect, minSelect, contents, true)) {
                // A rejected step is rolled back without a rebind, so the row keeps its old count
                // and price.
                content.amount = content.amount - 1;
            } else {
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every content row uses the same layout, so viewType is ignored.
        View view = ViewHelper.inflateLayout(parent, R.layout.row_food_addons, null);
        return new ContentViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets their content.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView minusButton, plusButton;
        public TextView priceView, countView;
        public ImageView foodImage, checkIcon;
        public RecyclerView sizeList;
        public RelativeLayout checkButton;
        public RelativeLayout dataLayout, cardLayout;
        public LinearLayout countLayout;
        public TextView nameView;
        public LinearLayout rowLayout;

        public ContentViewHolder(View view) {
            super(view);
            cardLayout = view.findViewById(R.id.rlViewResFifa);
            foodImage = view.findViewById(R.id.img_food_addons);
            nameView = view.findViewById(R.id.txt_food_addons_name);
            priceView = view.findViewById(R.id.txt_food_addons_price);
            checkIcon = view.findViewById(R.id.img_check);
            checkButton = view.findViewById(R.id.rl_btn_check);
            sizeList = view.findViewById(R.id.recycle_food_addons_sub);
            dataLayout = view.findViewById(R.id.rlDataTrans);
            rowLayout = view.findViewById(R.id.llRow);
            countLayout = view.findViewById(R.id.llAddonCount);
            minusButton = view.findViewById(R.id.imgBtnAddonMin);
            countView = view.findViewById(R.id.txtAddonCount);
            plusButton = view.findViewById(R.id.imgBtnAddonAdd);
        }
    }

    /**
     * Lists one content's size options, either as pizza-part tiles with their icons or as
     * Normal/Extra radio rows. One option is selected at a time.
     */
    public class SizeOptionAdapter extends RecyclerView.Adapter {

        public List<SizeOption> options;
        /**
         * Set from the content's pizza flag. It chooses tiles with icons over radio rows.
         */
        public boolean useImages;
        public Activity activity;
        /**
         * The parent row's position at the time that row bound. A size click rebinds that row so
         * its price follows the new option.
         */
        public int contentIndex;

        public SizeOptionAdapter(Activity activity, List<SizeOption> options, boolean useImages, int contentIndex) {
            this.options = options;
            this.activity = activity;
            this.useImages = useImages;
            this.contentIndex = contentIndex;
        }

        @Override
        public int getItemCount() {
            return options != null ? options.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int pos) {
            SizeViewHolder holder = (SizeViewHolder) holder2;
            SizeOption option = options.get(pos);
            if (useImages) {
                holder.textLayout.setVisibility(View.GONE);
                holder.selectLayout.setVisibility(View.VISIBLE);
                if (option.selected) {
                    // A selected tile gets the filled background and white text. The others get
                    // the light background and black text.
                    holder.selectLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                    ViewHelper.setTextColorRes(activity, R.color.white, holder.nameView);
                } else {
                    holder.selectLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_light_color_primary));
                    ViewHelper.setTextColorRes(activity, R.color.black, holder.nameView);
                }
                // icon names a drawable in this package; getIdentifier gives 0 when none matches.
                holder.image.setImageResource(activity.getResources().getIdentifier(option.icon, "drawable", activity.getPackageName()));
            } else {
                holder.textLayout.setVisibility(View.VISIBLE);
                holder.selectLayout.setVisibility(View.GONE);
                // Radio rows need a non-null option.name, because it is compared just below.
                holder.radioImage.setImageResource(option.selected ? R.drawable.icon_round_fill : R.drawable.icon_round_unfill);
                // Any name other than "Normal" (ignoring case) shows the extra label.
                ViewHelper.setTextRes(activity, option.name.equalsIgnoreCase("Normal") ? R.string.normal : R.string.extra, holder.nameView);
            }
            // A click clears every option and selects this one, so exactly one option stays
            // selected whatever the earlier state.
            holder.rowLayout.setOnClickListener(v -> {
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).selected = false;
                }
                options.get(pos).selected = true;
                // All options are redrawn because the option that was selected before may sit
                // anywhere in the list.
                notifyDataSetChanged();
                // Rebinding the parent row recomputes its price, because halving depends on the
                // index of the selected option.
                MealContentAdapter.this.notifyItemChanged(contentIndex);
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every size option uses the same layout, so viewType is ignored.
            View view = ViewHelper.inflateLayout(parent, R.layout.row_food_addons_sub, null);
            return new SizeViewHolder(view);
        }

        /**
         * Looks up the option row's views once per holder, so each bind only sets their content.
         */
        public class SizeViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout textLayout, selectLayout;
            public ImageView radioImage;
            public ImageView image;
            public TextView nameView;
            public LinearLayout rowLayout;

            public SizeViewHolder(View view) {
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
