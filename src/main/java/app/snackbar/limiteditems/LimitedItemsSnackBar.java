/*
 * Builds and shows a three-second Snackbar that tells the user the minimum or maximum quantity
 * allowed for a product. The nested builder collects the view, product, padding and min/max
 * choice, and build() passes them to the constructor. show() then picks the limit and formats the
 * message. Weighable products with a positive step size get a weight (step × limit); other
 * products get an item count. It then inflates a custom error layout, styles it, and inserts it
 * into the Snackbar's own layout, whose background is made transparent.
 */
package app.snackbar.limiteditems;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.melvalin.client.R;

import app.product.model.ProductItem;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Holds only final settings; each call to show() creates and shows a new Snackbar from them.
 */
public class LimitedItemsSnackBar {
    public final ProductItem productsItem;
    public final View view;
    public final boolean isToShowMinValidation ;
    public final Integer horizontalPadding;

    /**
     * horizontalPadding is in pixels; show() replaces null or non-positive values with a default.
     */
    public LimitedItemsSnackBar(View view,
                                ProductItem productsItem,
                                @Dimension(unit = Dimension.PX) Integer horizontalPadding,
                                boolean isToShowMinValidation,
                                boolean setViewAsAnchor){
        this.view = view;
        this.productsItem = productsItem;
        this.horizontalPadding = horizontalPadding;
        this.isToShowMinValidation = isToShowMinValidation;
    }

    /**
     * Show SnackBar-Limited Items
     */
    public void show() {
        // Nothing to show when there is no minimum limit
        if (isToShowMinValidation && productsItem.getMinUnit() == 0){
            return;
        }
        Context itemContext = view.getContext();
        // The min flag chooses which product bound becomes the count or multiplier used in every
        // message below.
        int limit = isToShowMinValidation ? productsItem.getMinUnit() : productsItem.getMaxUnit();
        String message;
        // The weight message needs all of these: quantity type "weighable" (case-insensitive),
        // unit details present, and a step size above zero. Otherwise the item-count messages are
        // used.
        if (productsItem.getQuantityType() != null
                && productsItem.getQuantityType().equalsIgnoreCase("weighable")
                && productsItem.getUnitDetails() != null
                && productsItem.getUnitDetails().getStepSize() > 0.0) {
            // For example, a step of 250 and a limit of 6 give 1500.
            double weight = productsItem.getUnitDetails().getStepSize() * limit;
            String label = itemContext.getString(isToShowMinValidation ? R.string.min_limit_is : R.string.max_limit_is);
            // Any unit other than "Gram" is printed as kilograms with two decimals, e.g.
            // 0.5 × 3 gives "1.50".
            if (productsItem.getUnitDetails().getUnitType().equalsIgnoreCase("Gram")) {
                // Grams switch to kilograms from 1000 up, so 1500 prints "1.50" with the kg label.
                // 750 prints "750" with the gram label, and the (int) cast drops fractions, so
                // 12.7 becomes 12.
                if (weight >= 1000.0) {
                    message = label + String.format(Locale.US, "%.2f", weight / 1000.0)
                            + itemContext.getString(R.string.kg_label_no_space);
                } else {
                    message = label + (int) weight + itemContext.getString(R.string.gram_label_no_space);
                }
            } else {
                message = label + String.format(Locale.US, "%.2f", weight)
                        + itemContext.getString(R.string.kg_label_no_space);
            }
        } else if (limit == 1) {
            message = itemContext.getString(isToShowMinValidation
                    ? R.string.min_limit_is_d_item : R.string.max_limit_is_d_item);
        } else {
            // The plural resource gets the limit as its only format argument; Locale.US keeps the
            // digits in ASCII form.
            message = String.format(Locale.US,
                    itemContext.getString(isToShowMinValidation
                            ? R.string.min_limit_is_d_items : R.string.max_limit_is_d_items),
                    limit);
        }

        Resources res = view.getResources();
        Objects.requireNonNull(view, "view is marked non-null but is null");
        @Dimension (unit = Dimension.PX)
        int bottomMargin = (int) res.getDimension(R.dimen._12sdp);
        @Dimension (unit = Dimension.PX)
        int defaultHorizontalPadding = (int) res.getDimension(R.dimen._10sdp);
        @Dimension (unit = Dimension.PX)
        Integer horizontalPadding = defaultHorizontalPadding;
        // Only a positive caller value overrides the default, so 0 or null keeps the _10sdp size.
        if (this.horizontalPadding != null && this.horizontalPadding > 0) {
            horizontalPadding = this.horizontalPadding;
        }

        Context context = view.getContext();

        // The Snackbar gets empty text; the visible message comes from the custom layout added
        // later.
        Snackbar snackbar =  Snackbar.make(view,"", (int) TimeUnit.SECONDS.toMillis(3));
        // Get Layout
        View customLayout = LayoutInflater.from(context)
                .inflate(R.layout.snackbar_error_layout, null, false);

        ImageView errorIcon = customLayout.findViewById(R.id.errorIcon);
        // Both views are required; a missing one fails at once, and the exception names the
        // missing resource ID.
        if (errorIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(customLayout.getResources().getResourceName(R.id.errorIcon)));
        }
        TextView errorMsg = customLayout.findViewById(R.id.errorMessage);
        if (errorMsg == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(customLayout.getResources().getResourceName(R.id.errorMessage)));
        }
        // The layout root must be a LinearLayoutCompat, or this cast throws.
        LinearLayoutCompat snackbarBg = (LinearLayoutCompat) customLayout;

        errorMsg.setText(message);
        //Sets Icon
        Integer icon = R.drawable.ic_error_warning_new_hexagon;
        if (icon != null) errorIcon.setImageResource(icon);

        // Anchors the snackbar to the given view
        snackbar.setAnchorView(view);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        //Sets tint Color
        Integer bgColorRsc = R.color.snackBarBlack;
        if (bgColorRsc != null) {
            // Tinting keeps the root's background drawable and only recolours it.
            snackbarBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, bgColorRsc)));
        }
        Integer iconColorRsc = R.color.white;
        if (iconColorRsc != null) {
            errorIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, iconColorRsc)));
        }
        Integer textColorRsc = R.color.white;
        if (textColorRsc != null){
            errorMsg.setTextColor(ContextCompat.getColor(context, textColorRsc));
        }
        Integer fontResource = R.font.poppins_regular_5;
        if (fontResource != null){
            Typeface font = ResourcesCompat.getFont(context, fontResource);
            errorMsg.setTypeface(font);
        }
        int rightPadding = 0;
        int leftPadding = 0;
        if (horizontalPadding != null) {
            leftPadding = rightPadding = horizontalPadding;
        }

        // The cast assumes Snackbar.make produced a SnackbarLayout.
        Snackbar.SnackbarLayout snackbarLayoutView = (Snackbar.SnackbarLayout)snackbar.getView();
        // A transparent Snackbar background leaves only the tinted custom card visible, inset by
        // the padding set next.
        snackbarLayoutView.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayoutView.setPadding(leftPadding, 0, rightPadding, bottomMargin);
        // Index 0 puts the custom card before the Snackbar's default content.
        snackbarLayoutView.addView(snackbarBg, 0);
        snackbar.show();
    }


    /**
     * Creates a Builder with view of which this snackbar need to be built upon
     * @param view the view for which snackbar need to be built upon
     * @return the builder with view
     */
    public static LimitedItemsBuilder builder(View view){
        // Only the view is set here; the other builder fields are public and assigned directly
        // before build().
        LimitedItemsBuilder limitedItemsBuilder = new LimitedItemsBuilder();
        limitedItemsBuilder.view = view;
        return limitedItemsBuilder;
    }

    /**
     * Builds the {@link LimitedItemsSnackBar}
     */
    public static class LimitedItemsBuilder {
        public View view;
        public ProductItem productsItem;
        public Integer horizontalPadding;
        public boolean isToShowMinValidationSet;
        public boolean isToShowMinValidationValue;

        /**
         * If setMinValidation was never called, the snackbar shows the maximum-limit message.
         */
        public LimitedItemsSnackBar build() {
            boolean toShowMinValidation = isToShowMinValidationValue;
            if (!isToShowMinValidationSet){
                toShowMinValidation = false;
            }

            return new LimitedItemsSnackBar(view,
                    productsItem,
                    horizontalPadding,
                    toShowMinValidation,
                    true);
        }

        public LimitedItemsBuilder setMinValidation(boolean isToShowMinValidation) {
            this.isToShowMinValidationValue = isToShowMinValidation;
            this.isToShowMinValidationSet = true;
            return this;
        }

        /**
         * Produces a debug string of the builder's fields.
         */
        @Override
        public String toString() {
            return new StringBuilder("HaatSnackBars.LimitedItems.LimitedItemsBuilder(view=").append(view)
                    .append(", productsItem=").append(productsItem)
                    .append(", horizontalPadding=").append(horizontalPadding)
                    .append(", isToShowMinValidation$value=").append(isToShowMinValidationValue)
                    .append(", setViewAsAnchor$value=").append(false)
                    .append(")").toString();
        }
    }
}
