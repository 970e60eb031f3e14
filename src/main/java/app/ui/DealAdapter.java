/*
 * Binds a list of meal add-on items into the rows of a RecyclerView for a deal. Each bind fills
 * the row from the item at that position: price, name, availability text, a tick or plus icon and
 * the count controls. It loads the item's image through Glide when the image string has both a
 * thumbnail part and a full part. It then attaches new toggle, minus and plus listeners that
 * receive this adapter and the position. Holders look up their views once, and binding only sets
 * them.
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

import androidx.recyclerview.widget.RecyclerView;

import app.model.MealItem;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

import com.melvalin.client.R;

import java.util.ArrayList;

public class DealAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<MealItem> items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final DealViewHolder mHolder = (DealViewHolder) viewHolder;

        MealItem addonItem = items.get(position);
        // The price is shown only when it parses to a number above zero. The parsed double is
        // turned back into text before formatting, so "12" is passed on in the double's string
        // form, while "0" or an empty price gives empty text.
        if (addonItem.price != null && !addonItem.price.isEmpty() && Double.parseDouble(addonItem.price) > 0) {
            mHolder.priceText.setText(AppUtils.formatPrice(activity, AppUtils.currencySymbol, ViewHelper.newBuilderWithString("").append(Double.parseDouble(addonItem.price)).toString()));
        } else {
            mHolder.priceText.setText("");
        }

        mHolder.fifaLayout.setVisibility(View.GONE);
        mHolder.nameText.setText(addonItem.name);

        // isAvailable is set to true only for items marked notAvailable, and it decides whether
        // dataLayout is visible.
        boolean isAvailable = false;
        // A non-empty unavailableMessage replaces the default "not available" text.
        if (items.get(position).notAvailable) {
            mHolder.unavailableText.setText(activity.getString(R.string.not_available));
            // A non-null, non-empty unavailableMessage overrides the default text that was set
            // just above.
            if (items.get(position).unavailableMessage != null && !items.get(position).unavailableMessage.isEmpty()) {
                mHolder.unavailableText.setText(items.get(position).unavailableMessage);
            }
            isAvailable = true;
        }

        mHolder.arrowImage.setVisibility(View.GONE);
        // dataLayout is visible only for items flagged notAvailable and gone for every other item.
        if (!isAvailable) {
            mHolder.dataLayout.setVisibility(View.GONE);
        } else {
            mHolder.dataLayout.setVisibility(View.VISIBLE);
        }

        mHolder.addonCountText.setText(String.valueOf(addonItem.quantity));
        // A selected item shows the tick icon and its count controls, while an unselected one
        // shows the plus icon with the count hidden. The count text is set either way.
        if (addonItem.selected) {
            mHolder.checkImage.setImageResource(R.drawable.ic_round_tick);
            mHolder.addonCountLayout.setVisibility(View.VISIBLE);
        } else {
            mHolder.checkImage.setImageResource(R.drawable.ic_round_plus);
            mHolder.addonCountLayout.setVisibility(View.GONE);
        }

        // The image path holds "thumbnail>full" parts
        String strImagePath = addonItem.image;
        if (strImagePath != null) {
            String[] imgPaths = strImagePath.split(">");
            // Both parts must be non-empty and must not be the text "null". For example,
            // "a.jpg>b.jpg" loads b.jpg from imageBaseUrl with a.jpg as the thumbnail. Any parts
            // after the second are ignored, and a single part falls back to the placeholder.
            if (imgPaths.length > 1 && imgPaths[0] != null && !imgPaths[0].isEmpty()
                    && !imgPaths[0].equalsIgnoreCase("null")
                    && imgPaths[1] != null && !imgPaths[1].isEmpty()
                    && !imgPaths[1].equalsIgnoreCase("null")) {
                String thumbnailPath = AppUtils.imageBaseUrl + imgPaths[0];
                String strSelectedImagePath = AppUtils.imageBaseUrl + imgPaths[1];
                try {
                    // Glide is started only while isActivityRunning reports the activity as live.
                    // An IllegalArgumentException from building the request is only printed, and
                    // no placeholder is set in that case.
                    if (AppUtils.isActivityRunning(activity)) {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(strSelectedImagePath).centerCrop())
                                .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(thumbnailPath).centerCrop())
                                .placeholder(R.drawable.place_holder_square)).centerCrop())
                                .into(mHolder.addonImage);
                    }
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }

            } else if (AppUtils.isActivityRunning(activity)) {
                ((com.bumptech.glide.RequestBuilder) ViewHelper.loadResource(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square))
                        .into(mHolder.addonImage);
            }
        } else if (AppUtils.isActivityRunning(activity)) {
            ((com.bumptech.glide.RequestBuilder) ViewHelper.loadResource(R.drawable.place_holder_square, com.bumptech.glide.Glide.with(activity), R.drawable.place_holder_square))
                    .into(mHolder.addonImage);
        }

        // The listeners are recreated on every bind with the current position, so a recycled
        // holder's buttons act on the row now bound rather than on the row it held before.
        mHolder.checkButton.setOnClickListener(new MealToggleListener(this, addonItem, position));

        mHolder.minusButton.setOnClickListener(new QuantityDecrementListener2(this, position));

        mHolder.plusButton.setOnClickListener(new QuantityIncrementClick(this, position));

        View itemView = mHolder.itemView;
        // Every bind fades the row in over 500 ms, including rebinds of rows that are already on
        // screen.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        itemView.startAnimation(animation);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal_coke, null);
        return new DealViewHolder(view);
    }

    /**
     * Looks up each row's views once, when the holder is created, so onBindViewHolder only has to
     * set them.
     */
    public class DealViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout fifaLayout;
        public ImageView addonImage;
        public ImageView checkImage;
        public TextView nameText;
        public RelativeLayout checkButton;
        public RelativeLayout dataLayout;
        public TextView priceText;
        public ImageView arrowImage;
        public TextView unavailableText;
        public LinearLayout addonCountLayout;
        public TextView addonCountText;
        public ImageView minusButton;
        public ImageView plusButton;

        public DealViewHolder(View view) {
            super(view);
            fifaLayout = (RelativeLayout) view.findViewById(R.id.rlViewResFifa);
            addonImage = (ImageView) view.findViewById(R.id.img_food_addons);
            nameText = (TextView) view.findViewById(R.id.txt_food_addons_name);
            priceText = (TextView) view.findViewById(R.id.txt_food_addons_price);
            arrowImage = (ImageView) view.findViewById(R.id.imgUpArrow);
            checkImage = (ImageView) view.findViewById(R.id.img_check);
            checkButton = (RelativeLayout) view.findViewById(R.id.rl_btn_check);
            dataLayout = (RelativeLayout) view.findViewById(R.id.rlDataTrans);
            unavailableText = (TextView) view.findViewById(R.id.txtLabelNotAvilable);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.llRow);
            addonCountLayout = (LinearLayout) view.findViewById(R.id.llAddonCount);
            minusButton = (ImageView) view.findViewById(R.id.imgBtnAddonMin);
            addonCountText = (TextView) view.findViewById(R.id.txtAddonCount);
            plusButton = (ImageView) view.findViewById(R.id.imgBtnAddonAdd);
        }
    }

    /**
     * The adapter keeps the given list itself, so changes the caller makes to it later are seen by
     * getItemCount and onBindViewHolder.
     */
    public DealAdapter(Activity activity, ArrayList<MealItem> arrayList) {
        this.items = arrayList;
        this.activity = activity;
    }
}
