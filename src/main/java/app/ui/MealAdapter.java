/*
 * Lists the meals of a deal, one row per MealItem, with price, name, badge, image and a check box.
 * Unavailable meals get an overlay, and available meals get an arrow when they have addons.
 * Besides its own rows, the adapter drives a panel of views passed in from outside. When a bound
 * meal is expanded, bindAddons fills that panel with the meal's price, name and image and a nested
 * AddonGroupAdapter for its addon groups. Row clicks go to listener objects that capture this
 * adapter and the row position, and the panel header gets a listener that captures the expanded
 * meal's position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.ArrayList;

import app.model.MealItem;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public class MealAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public int spanCount = 0, maxCount = 0;
    public RecyclerView addonsList, emptyView;
    public ArrayList<MealItem> rows;
    public RelativeLayout header;
    public ImageView image;
    public TextView title, priceText, unavailableLabel, addonsLabel;
    public LinearLayout addonsContainer;

    public MealAdapter(Activity activity, ArrayList<MealItem> rows, LinearLayout addonsContainer, RelativeLayout header, ImageView ivStoreLogo, TextView quantityText, TextView price, LinearLayout priceLayout, RecyclerView addonsList, LinearLayout plusLayout, TextView priceUnavailableText, TextView variationLabel, RecyclerView emptyView, LinearLayout minusLayout, int maxCount, int spanCount) {
        this.rows = rows;
        this.activity = activity;
        this.addonsContainer = addonsContainer;
        this.header = header;
        this.image = ivStoreLogo;
        this.title = quantityText;
        this.priceText = price;
        this.addonsList = addonsList;
        this.unavailableLabel = priceUnavailableText;
        this.addonsLabel = variationLabel;
        this.emptyView = emptyView;
        this.spanCount = maxCount;
        this.maxCount = spanCount;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        MealViewHolder holder = (MealViewHolder) holder1;
        final MealItem member = rows.get(position);


        // A price that is null, empty or not above zero shows as blank. A positive price such as
        // "12" is parsed to 12.0, and that number's text is formatted with the shared currency
        // symbol.
        if (member.price != null && !member.price.isEmpty() && Double.parseDouble(member.price) > 0) {
            String rating = AppUtils.formatPrice(activity, AppUtils.currencySymbol, ViewHelper.newBuilderWithString("").append(Double.parseDouble(member.price)).toString());
            holder.priceText.setText(rating);
        } else {
            holder.priceText.setText("");
        }
        // Reset first because holders are recycled. Only meals with the badge show this layout.
        holder.restaurantLayout.setVisibility(View.GONE);
        if (member.fifaBadge) {
            holder.restaurantLayout.setVisibility(View.VISIBLE);

        }
        holder.nameText.setText(member.name);

        // maxLayout marks an unavailable meal and decides below between the unavailable overlay
        // and the normal expandable row.
        boolean maxLayout = false;
        if (rows.get(position).notAvailable) {
            maxLayout = true;
            // The default not-available text is replaced by the meal's own message when one is
            // set.
            holder.unavailableText.setText(activity.getString(R.string.not_available));
            if (rows.get(position).unavailableMessage != null && !rows.get(position).unavailableMessage.isEmpty()) {
                holder.unavailableText.setText(rows.get(position).unavailableMessage);
            }
        }

        if (!maxLayout) {

            if (member.addons.size() > 0) {
                holder.arrowImage.setVisibility(View.VISIBLE);
            } else {
                holder.arrowImage.setVisibility(View.GONE);

            }
            // The overlay is hidden explicitly because a recycled holder may have shown it for an
            // unavailable meal.
            holder.dataLayout.setVisibility(View.GONE);


            // Only an expanded meal refreshes the shared addon panel, so binding other rows leaves
            // that panel untouched.
            if (member.expanded) {
                
                bindAddons(member, position);
        }

        } else {
            // Unavailable meals show the overlay and lose the quantity controls and the addon
            // arrow.
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
        }
        // This block runs after the availability block and sets the count visibility again in
        // every branch, so it decides the final visibility of the quantity stepper for every meal.
        if (member.selected) {
            holder.checkImage.setImageResource(R.drawable.icon_check_square);
            // Selected meals with addons hide the quantity stepper. Selected meals without addons
            // show it, with the stored quantity, only when spanCount exceeds 1.
            if (member.addons != null && member.addons.size() > 0) {
                holder.countLayout.setVisibility(View.GONE);
            } else {
                if (spanCount > 1) {
                    holder.countText.setText(String.valueOf(rows.get(position).quantity));
                    holder.countLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.countLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.checkImage.setImageResource(R.drawable.icon_uncheck_square);
            holder.countLayout.setVisibility(View.GONE);
        }
        String imageUrl = AppUtils.buildImageUrl(rows.get(position).image);
        AppUtils.loadImage(activity, imageUrl, null, holder.foodImage, activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, rows.get(position).imageExtra);

        // Listeners are rebuilt on every bind, so each one captures the current meal and position
        // and a recycled holder never acts on the row it showed before.
        holder.checkButton.setOnClickListener(new MealExpandClickListener(this, member, position));
        holder.minusButton.setOnClickListener(new ItemDecrementListener(this, position));
        holder.plusButton.setOnClickListener(new QuantityClickListener2(this, position));
        // Every bind, including a rebind from notifyItemChanged, fades the row in from transparent
        // to opaque over 500 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        holder.itemView.startAnimation(anim);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal, null);
        return new MealViewHolder(convertView);
    }

    public class MealViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout countLayout;
        public TextView priceText, unavailableText, nameText, countText;
        public ImageView foodImage, checkImage, arrowImage, minusButton, plusButton;
        public RelativeLayout checkButton, dataLayout, restaurantLayout;

        public MealViewHolder(View itemView) {
            super(itemView);
            restaurantLayout = itemView.findViewById(R.id.rlViewResFifa);
            foodImage = itemView.findViewById(R.id.img_food_addons);
            nameText = itemView.findViewById(R.id.txt_food_addons_name);
            priceText = itemView.findViewById(R.id.txt_food_addons_price);
            arrowImage = itemView.findViewById(R.id.imgUpArrow);
            checkImage = itemView.findViewById(R.id.img_check);
            checkButton = itemView.findViewById(R.id.rl_btn_check);
            dataLayout = itemView.findViewById(R.id.rlDataTrans);
            unavailableText = itemView.findViewById(R.id.txtLabelNotAvilable);
            LinearLayout rowLayout = itemView.findViewById(R.id.llRow);
            countLayout = itemView.findViewById(R.id.llAddonCount);
            minusButton = itemView.findViewById(R.id.imgBtnAddonMin);
            countText = itemView.findViewById(R.id.txtAddonCount);
            plusButton = itemView.findViewById(R.id.imgBtnAddonAdd);
        }
    }

    /**
     * Fills the externally supplied addon panel for one expanded meal. It first resets the panel
     * to its empty state, then shows the panel when the meal has at least one addon group. The
     * label above the groups appears when there are several groups, or when the only group has a
     * real title. While the panel is visible it also shows the meal's price, name and image. The
     * nested group list and the header's click listener are set in every case, even when there are
     * no groups.
     */
    public final void bindAddons(MealItem member, int position) {
        int count = 0;

        if (member.addonGroups.size() > 1) {
            count = member.addonGroups.size();
        }
        // Starting from the empty state means a meal with no addon groups leaves only emptyView
        // showing.
        emptyView.setVisibility(View.VISIBLE);
        addonsContainer.setVisibility(View.GONE);
        addonsLabel.setVisibility(View.GONE);
        unavailableLabel.setVisibility(View.GONE);
        if (member.addonGroups.size() > 0) {
            if (member.addonGroups.size() > 1) {
                this.addonsLabel.setVisibility(View.VISIBLE);
            } else if (member.addonGroups.get(0).title != null && !member.addonGroups.get(0).title.isEmpty() && !member.addonGroups.get(0).title.equalsIgnoreCase("null")) {
                addonsLabel.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
            addonsContainer.setVisibility(View.VISIBLE);

        } else {
            addonsLabel.setVisibility(View.GONE);
        }
        // Price, name and image are filled only when the panel is visible, so a meal without
        // groups leaves these views as they were.
        if (this.addonsContainer.getVisibility() == View.VISIBLE) {

            if (member.price != null && !member.price.isEmpty() && Double.parseDouble(member.price) > 0) {
                String rating = AppUtils.formatPrice(activity, AppUtils.currencySymbol, ViewHelper.newBuilderWithString("").append(Double.parseDouble(member.price)).toString());
                priceText.setText(rating);
            } else {
                priceText.setText("");
            }
            title.setText(member.name);
            String imageUrl = member.image;
            if (imageUrl != null) {
                // The image field may hold two paths separated by ">". For "a.jpg>b.jpg",
                // imageBaseUrl plus "a.jpg" is the thumbnail shown until imageBaseUrl plus "b.jpg"
                // loads as the full image.
                String images[] = imageUrl.split(">");

                // Both parts must be present and must not be empty or "null". A single path such
                // as "a.jpg" falls through to the placeholder.
                if (images.length > 1 && images[0] != null && !images[0].isEmpty() && !images[0].equalsIgnoreCase("null") && images[1] != null && !images[1].isEmpty() && !images[1].equalsIgnoreCase("null")) {
                    String url = AppUtils.imageBaseUrl + images[0];
                    String url1 = AppUtils.imageBaseUrl + images[1];
                    try {
                        // Glide.with rejects a destroyed activity with an
                        // IllegalArgumentException. The load is therefore skipped when the
                        // activity is gone, and the catch covers an activity that dies between the
                        // check and the call.
                        if (AppUtils.isActivityAlive(this.activity)) {
                            com.bumptech.glide.RequestBuilder glider = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.activity).load(url1).centerCrop();

                            com.bumptech.glide.RequestBuilder glide = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.activity).load(url).centerCrop();

                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) glider.thumbnail(glide).placeholder(R.drawable.place_holder_square)).centerCrop()).into(image);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (AppUtils.isActivityAlive(this.activity)) {
                        ((com.bumptech.glide.RequestBuilder) ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(this.activity), R.drawable.place_holder_square)).into(image);
                    }
                }
            } else {
                if (AppUtils.isActivityAlive(this.activity)) {
                    ((com.bumptech.glide.RequestBuilder) ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(this.activity), R.drawable.place_holder_square)).into(image);
                }
            }
        }
        // A fresh one-column layout manager and adapter replace the previous meal's groups each
        // time. isPartialMealContentPricing becomes the nested adapter's enabled flag.
        this.addonsList.setLayoutManager(new GridLayoutManager(this.activity, 1));
        AddonGroupAdapter mAdapter = new AddonGroupAdapter(activity, member.addonGroups, false, member.isPartialMealContentPricing);
        this.addonsList.setAdapter(mAdapter);
        // The header listener captures this meal's position and replaces any listener set for a
        // previously expanded meal.
        header.setOnClickListener(new ItemResetClickListener(this, position));
    }
}
