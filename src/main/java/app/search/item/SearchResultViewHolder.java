/*
 * Fills one row of a search results list from a SearchResultItem: the title, category chip,
 * distance, business name, price, small icon and main image, plus at most one overlay. The overlay
 * is an unavailable or status label, a discount badge with a struck-through old price, or nothing.
 * bind runs top to bottom and first resets the label, both badges, the old price and the image
 * foreground to hidden. It then re-shows only what the item's category ordinal, availability and
 * labels call for, with bindLabels and setBadgeVisibility handling the label and badge part.
 * Because a recycled holder keeps whatever the previous row set, many branches reset visibility,
 * text or margins explicitly. The row's click listener is chosen by the same branches, and
 * bindLabels can replace it while it scans labels.
 */
package app.search.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvalin.client.R;
import com.melvalin.client.model.search.LabelType;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultItem;
import com.melvalin.client.model.search.response.Labels;

import app.search.ui.SearchActionHandler;
import app.ui.binding.SearchCompaniesItemBinding;
import app.util.AppUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * Wraps one generated item binding; whiteBackground is fixed per holder, while every other view
 * property is set again on each bind.
 */
public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public final SearchCompaniesItemBinding binding;
    /**
     * Chooses between the white and dark_white row background on every bind.
     */
    public final boolean whiteBackground;
    /**
     * Zero means not yet resolved; the first bind fills it from _8sdp and later binds reuse that
     * value.
     */
    public int spacingPx;

    public SearchResultViewHolder(SearchCompaniesItemBinding binding, boolean whiteBackground) {
        super(binding.getRoot());
        this.binding = binding;
        this.whiteBackground = whiteBackground;
    }

    /**
     * The result must be a SearchResultItem, since it is cast without a check and any other
     * subtype throws ClassCastException. Ordinals that match no case in a switch below leave that
     * switch's settings as the last bound row left them.
     */
    public void bind(final SearchResultBase result, final SearchActionHandler searchActionHandler) {
        final Resources resources = itemView.getResources();
        final Context context = itemView.getContext();
        if (spacingPx == 0)
            spacingPx = resources.getDimensionPixelSize(R.dimen._8sdp);
        // Both result and searchResultItem are used below; they are the same object, viewed
        // through two types.
        SearchResultItem searchResultItem = (SearchResultItem) result;

        // Set on every bind, because a recycled view would otherwise keep the previous row's
        // background.
        if (whiteBackground) {
            itemView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null));
        } else {
            itemView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dark_white, null));
        }

        binding.titleView.setText(searchResultItem.getSpannableString());
        binding.type.setText(searchResultItem.getSearchCategoryTypesEnum().getShortName(context));
        // The switches below go by the category's ordinal
        switch (searchResultItem.getSearchCategoryTypesEnum().ordinal()) {
            case 1:
                binding.type.setTextColor(ContextCompat.getColor(context, R.color.otherSearchLabelColor));
                binding.type.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.restaurantLabelColor));
                break;
            case 2:
                binding.type.setTextColor(ContextCompat.getColor(context, R.color.otherSearchLabelColor));
                binding.type.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.storeLabelColor));
                break;
            default:
                binding.type.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.otherSearchLabelColor));
                binding.type.setTextColor(ContextCompat.getColor(context, R.color.secondaryMain));
        }
        // Distance arrives as a string. Null, empty, zero or unparseable values all hide the field
        // and clear its text. For example, "3.456" parses to 3.456, is formatted as "3.46" and is
        // inserted into distance_in_km; Locale.US keeps the decimal point a dot whatever the
        // device locale.
        if (searchResultItem.getDistance() != null && !searchResultItem.getDistance().isEmpty()) {
            try {
                final double distance = Double.parseDouble(searchResultItem.getDistance());
                if (distance == 0) {
                    setDistanceVisibility(View.GONE);
                    binding.distance.setText("");
                } else {
                    setDistanceVisibility(View.VISIBLE);
                    String distinaceStringFormated = resources.getString(R.string.distance_in_km, String.format(Locale.US, "%.2f", distance));
                    setDistanceText(distinaceStringFormated);
                }
            } catch (NullPointerException | NumberFormatException ex) {
                setDistanceVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().recordException(ex);
                binding.distance.setText("");
            }
        } else {
            setDistanceVisibility(View.GONE);
            binding.distance.setText("");
        }

        // Ordinals 1 to 3 get an 84dp image container and 4 to 5 get 98dp; any other ordinal keeps
        // whatever width the container last had.
        switch(result.getSearchCategoryTypesEnum().ordinal()){
            case 1:
            case 2:
            case 3:
                binding.imageContainer.getLayoutParams().width = (int) AppUtils.dpToPx(84);
                break;
            case 4:
            case 5:
                binding.imageContainer.getLayoutParams().width = (int) AppUtils.dpToPx(98);
                break;
        }

        // True when the notAvailable flag is exactly TRUE (null counts as available), or else when
        // AppUtils.isAvailable rejects the availability list; it is only consulted later for
        // PRODUCTS items.
        boolean unavailableStatus = false;
        if (Boolean.TRUE.equals(searchResultItem.getNotAvailable()))
            unavailableStatus = true;
        else {
            final java.util.List<?> availability = searchResultItem.getAvailability();
            if (!AppUtils.isAvailable(availability))
                unavailableStatus = true;
        }
        // Ordinals 3 to 5 show the name, price and small icon when their data exist; 1 and 2 hide
        // and clear them and cancel pending Glide loads on both image views. The main image is
        // reloaded further down for every category.
        switch (result.getSearchCategoryTypesEnum().ordinal()) {
            case 3:
            case 4:
            case 5:
                if (searchResultItem.getBusinessName() != null && !searchResultItem.getBusinessName().isEmpty()) {
                    binding.name.setVisibility(View.VISIBLE);
                    String businessNameWithDot = resources.getString(R.string.company_name_with_dot, searchResultItem.getBusinessName());
                    // This reads the distance visibility set above, so the distance block must run
                    // first. When a distance follows, a trailing separator is added, giving the
                    // dotted name, a space and the dot string.
                    if(binding.distance.getVisibility() == View.VISIBLE) {
                        String s = String.format("%s %s", businessNameWithDot, resources.getString(R.string.dot));
                        binding.name.setText(s);
                    } else {
                        binding.name.setText(businessNameWithDot);
                    }
                } else {
                    binding.name.setVisibility(View.GONE);
                    binding.name.setText("");
                }
                // For example "12.5" parses to 12.5 and becomes "12.50", then gets the item's
                // currency symbol if it has a currency. Hiding the price here does not clear its
                // text.
                if (searchResultItem.getPrice() != null && !searchResultItem.getPrice().isEmpty()) {
                    try {
                        final double price = Double.parseDouble(searchResultItem.getPrice());
                        String priceStringFormatted = String.format(Locale.US, "%.2f", price);
                        if (searchResultItem.getCurrency() != null) {
                            binding.price.setText(app.util.AppUtils.formatPriceWithCurrency(context, searchResultItem.getCurrency().symbol, priceStringFormatted));
                        } else {
                            binding.price.setText(priceStringFormatted);
                        }
                        binding.price.setVisibility(View.VISIBLE);
                    } catch (NullPointerException | NumberFormatException ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        binding.price.setVisibility(View.GONE);
                    }
                } else {
                    binding.price.setVisibility(View.GONE);
                }
                // The icon is shown only when a small URL exists, yet loadImage also receives the
                // big URL.
                if (searchResultItem.getSmallIconUrl() != null && !searchResultItem.getSmallIconUrl().isEmpty()){
                    binding.smallIcon.setVisibility(View.VISIBLE);
                    app.util.AppUtils.loadImage(context, searchResultItem.getBigIconUrl(), searchResultItem.getSmallIconUrl(), binding.smallIcon, ResourcesCompat.getDrawable(resources, R.drawable.place_holder_square, null), false, true, "", false );
                }
                else{
                    binding.smallIcon.setVisibility(View.GONE);
                }
                // The listener is attached even when the icon was just hidden.
                binding.smallIcon.setOnClickListener(new BusinessTypeClickListener(searchActionHandler, result, searchResultItem));
                break;
            case 1:
            case 2:
                binding.name.setVisibility(View.GONE);
                binding.name.setText("");
                binding.price.setVisibility(View.GONE);
                binding.price.setText("");
                binding.smallIcon.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context).clear(binding.smallIcon);
                com.bumptech.glide.Glide.with(context).clear(binding.image);
                break;
        }

        // Reset block: restore the default image background and hide the label, both badges, the
        // old price and the foreground, so no overlay from a previously bound row survives into
        // the branches below.
        binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_background));
        binding.labelContainer.setVisibility(View.GONE);
        binding.productDiscount.getRoot().setVisibility(View.GONE);
        binding.discountLabel.getRoot().setVisibility(View.GONE);
        binding.discountPrice.setVisibility(View.GONE);
        binding.imageContainer.setForeground(null);

        // Three listener paths. An unavailable PRODUCTS item gets ResultOpenListener and at most
        // the unavailable label, with no discounts. An available PRODUCTS item gets
        // ItemSectionClickListener plus bindLabels. Every other category gets
        // ItemTypeClickListener plus bindLabels, and bindLabels may replace the listener.
        if(searchResultItem.getSearchCategoryTypesEnum().equals(SearchCategoryTypesEnum.PRODUCTS)){
            if(unavailableStatus) { //product is unavailable
                itemView.setOnClickListener(new ResultOpenListener(searchActionHandler, searchResultItem));
                // The unavailable label is drawn only for ordinal 3; for any other ordinal this
                // path leaves the reset state with no label at all.
                if(result.getSearchCategoryTypesEnum().ordinal() == 3 && result instanceof SearchResultItem && unavailableStatus) {
                    binding.labelContainer.setVisibility(View.VISIBLE);
                    //Hide the discount related labels
                    setBadgeVisibility(result, View.GONE);
                    binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_background));
                    // Colours here come from resources rather than label strings, and the catch
                    // follows the same pattern as bindLabels.
                    try {
                        binding.labelCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.unavailableColor));
                        binding.label.setTextColor(ContextCompat.getColor(context, R.color.white));
                        binding.label.setText(context.getString(R.string.unavailable));
                        binding.imageContainer.setForeground(ContextCompat.getDrawable(context, R.drawable.search_company_item_foreground));
                    } catch (IllegalArgumentException ex) {
                        FirebaseCrashlytics.getInstance().log("Exception during parse label");
                    }
                }
            } else { //product is available
                itemView.setOnClickListener(new ItemSectionClickListener(searchActionHandler, result, searchResultItem));
                bindLabels(searchResultItem, context, result, searchActionHandler);
            }
        } else { //Search result Item is not products and therefore no unavailableStatus is required
            itemView.setOnClickListener(new ItemTypeClickListener(searchActionHandler, result, searchResultItem));
            bindLabels(searchResultItem, context, result, searchActionHandler);
        }

        // The main image is loaded for every category after the overlays are set, using the
        // business big and small URLs with a square placeholder.
        app.util.AppUtils.loadImage(context, searchResultItem.getBussinessBigUrl(), searchResultItem.getBussinessSmallUrl(), binding.image, ResourcesCompat.getDrawable(resources, R.drawable.place_holder_square, null), false, true, "", false );

        // These read visibilities decided earlier in this bind, so they must stay after the name
        // and small icon branches.
        boolean smallIconExists = binding.smallIcon.getVisibility() == View.VISIBLE;
        boolean businessNameExists = binding.name.getVisibility() == View.VISIBLE;

        // The name gets a 6sdp start margin when the small icon precedes it, and the distance gets
        // 2sdp when a name precedes it. The zero branches undo margins left by a previous row. The
        // casts require both views to sit directly in a ConstraintLayout.
        if(smallIconExists) {
            float leftemargin = resources.getDimension(R.dimen._6sdp);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.name.getLayoutParams();
            layoutParams.setMarginStart((int)leftemargin);
            binding.name.setLayoutParams(layoutParams);
        }
        else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.name.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            binding.name.setLayoutParams(layoutParams);
        }
        if(businessNameExists) {
            float leftemargin = resources.getDimension(R.dimen._2sdp);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.distance.getLayoutParams();
            layoutParams.setMarginStart((int)leftemargin);
            binding.distance.setLayoutParams(layoutParams);
        }
        else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.distance.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            binding.distance.setLayoutParams(layoutParams);
        }
        // Text and layout direction are applied again on every bind from the context.
        binding.titleView.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
        binding.titleView.setLayoutDirection(AppUtils.getRtlFlag(context));
        binding.smallIcon.setLayoutDirection(AppUtils.getRtlFlag(context));
        binding.name.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
        binding.name.setLayoutDirection(AppUtils.getRtlFlag(context));
        binding.distance.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
        binding.distance.setLayoutDirection(AppUtils.getRtlFlag(context));
        binding.type.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
        binding.type.setLayoutDirection(AppUtils.getRtlFlag(context));
        // The strike-through flag is ORed into the existing paint flags, so repeating it on later
        // binds changes nothing.
        binding.discountPrice.setPaintFlags(binding.discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.price.setTextDirection(AppUtils.getCurrencyDirectionCode(context));
        binding.price.setLayoutDirection(AppUtils.getRtlFlag(context));
    }

    /**
     * Ordinals 1 and 2 use the discountLabel badge and 3 to 5 use productDiscount; each call
     * touches only one of the two, and other ordinals touch neither.
     */
    public final void setBadgeVisibility(SearchResultBase result, int visibility) {
        switch (result.getSearchCategoryTypesEnum().ordinal()) {
            case 1:
            case 2:
                binding.discountLabel.getRoot().setVisibility(visibility);
                break;
            case 3:
            case 4:
            case 5:
                binding.productDiscount.getRoot().setVisibility(visibility);
                break;
        }
    }

    public final void setDistanceText(String distance){
        binding.distance.setText(distance);
    }

    public final void setDistanceVisibility(int visibility){
        binding.distance.setVisibility(visibility);
    }

    /**
     * Scans the labels once, keeping the first availability, status and discount label found, then
     * shows by precedence: an availability label first, else a status label, else a discount
     * badge, else nothing. The old price is hidden up front and re-shown only on the discount
     * path.
     */
    public final void bindLabels(SearchResultItem searchResultItem, Context context, SearchResultBase result, SearchActionHandler searchActionHandler) {
        binding.discountPrice.setVisibility(View.GONE);
        if(searchResultItem.getLabels() != null && !searchResultItem.getLabels().isEmpty()) {
            Labels availabilityLabel = null, statusLabel = null, discountLabel = null;
            for(Labels label: searchResultItem.getLabels()) {
                // An availability label counts only while no status label has been recorded, and
                // it ends the loop at once, so labels later in the list are never examined. Its
                // listener replaces whatever bind attached.
                if(Objects.equals(label.type, LabelType.MENU_ITEM_AVAILABILITY.getValue()) && statusLabel == null) {
                    availabilityLabel = label;
                    itemView.setOnClickListener(new ResultOpenClickListener(searchActionHandler, searchResultItem));
                    break;
                }
                if(Objects.equals(label.type, LabelType.BUSINESS_STATUS.getValue()) && statusLabel == null) {
                    statusLabel = label;
                    // Only status text equal to UNAVAILABLE, ignoring case, swaps the listener to
                    // ResultDetailClickListener; other status labels keep the listener from bind.
                    if(label.text.equalsIgnoreCase("UNAVAILABLE")) {
                        itemView.setOnClickListener(new ResultDetailClickListener(searchActionHandler, searchResultItem));
                    }
                }
                // The first business or menu item discount label with a non-null discountType is
                // kept; later ones are ignored.
                if((Objects.equals(label.type, LabelType.BUSINESS_DISCOUNT_STATUS.getValue()) || Objects.equals(label.type, LabelType.MENU_ITEM_DISCOUNT.getValue())) && discountLabel == null && label.discountType != null) {
                    discountLabel = label;
                }
            }
            // Colours are parsed from the label strings, for example "#FF0000". Both are parsed
            // before either is applied, so a bad value throws IllegalArgumentException before any
            // change, and the visible label keeps the card colour and text it already had.
            if(availabilityLabel != null) {
                binding.labelContainer.setVisibility(View.VISIBLE);
                //Hide the discount related labels
                setBadgeVisibility(result, View.GONE);
                binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_background));
                binding.imageContainer.setForeground(ContextCompat.getDrawable(context, R.drawable.search_company_item_foreground));
                try {
                    final int backgroundColor = Color.parseColor(availabilityLabel.color);
                    final int textColor = Color.parseColor(availabilityLabel.textColor);
                    binding.labelCard.setCardBackgroundColor(backgroundColor);
                    binding.label.setTextColor(textColor);
                    binding.label.setText(availabilityLabel.text);
                } catch (IllegalArgumentException ex) {
                    FirebaseCrashlytics.getInstance().log("Exception during parse label");
                }
            }
            else if(statusLabel != null) {
                binding.labelContainer.setVisibility(View.VISIBLE);
                //Hide the discount related labels
                setBadgeVisibility(result, View.GONE);
                binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_background));
                binding.imageContainer.setForeground(ContextCompat.getDrawable(context, R.drawable.search_company_item_foreground));
                try {
                    final int backgroundColor = Color.parseColor(statusLabel.color);
                    final int textColor = Color.parseColor(statusLabel.textColor);
                    binding.labelCard.setCardBackgroundColor(backgroundColor);
                    binding.label.setTextColor(textColor);
                    binding.label.setText(statusLabel.text);
                } catch (IllegalArgumentException ex) {
                    FirebaseCrashlytics.getInstance().log("Exception during parse label");
                }
            }
            else if(discountLabel != null){
                binding.labelContainer.setVisibility(View.GONE);
                //Show the discount related labels
                setBadgeVisibility(result, View.VISIBLE);
                binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_discount_background));
                //Set the Old Price
                binding.discountPrice.setText(app.util.AppUtils.formatPriceWithCurrency(context, app.util.AppUtils.currencySymbol, String.valueOf(discountLabel.priceBeforeDiscount)));
                binding.discountPrice.setVisibility(View.VISIBLE);
                Double discount = discountLabel.discount;
                String discountType = discountLabel.discountType;
                String displayDiscount = "";
                // Badge text depends on discountType. Absolute truncates the discount to an int,
                // formats it with the currency symbol and strips any ".00" or ".0". Percentage
                // gives "-15%" for ordinals 1 and 2 but "15%" without the minus for 3 to 5. Any
                // other type leaves the text empty, which hides the old price and the badge again.
                switch(result.getSearchCategoryTypesEnum().ordinal()) {
                    case 1:
                    case 2:
                        if(Objects.equals(discountType, "Absolute")) {
                            String discountPriceEdited = app.util.AppUtils.formatPriceWithCurrency(context, app.util.AppUtils.currencySymbol, String.valueOf(discount.intValue()));
                            displayDiscount = new StringBuilder("-")
                                    .append(discountPriceEdited.replace(".00", "").replace(".0", ""))
                                    .toString();
                        } else if(Objects.equals(discountType, "Percentage")){
                            displayDiscount = new StringBuilder("-")
                                    .append(discount.intValue())
                                    .append('%')
                                    .toString();
                        }
                        if(displayDiscount.isEmpty()) {
                            binding.discountPrice.setVisibility(View.GONE);
                            binding.discountLabel.getRoot().setVisibility(View.GONE);
                        } else {
                            binding.discountLabel.textView.setText(displayDiscount);
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                        if(Objects.equals(discountType, "Absolute")) {
                            String discountPriceEdited = app.util.AppUtils.formatPriceWithCurrency(context, app.util.AppUtils.currencySymbol, String.valueOf(discount.intValue()));
                            displayDiscount = new StringBuilder("-")
                                    .append(discountPriceEdited.replace(".00", "").replace(".0", ""))
                                    .toString();
                        } else if(Objects.equals(discountType, "Percentage")){
                            displayDiscount = discount.intValue() + "%";
                        }
                        if(displayDiscount.isEmpty()) {
                            binding.discountPrice.setVisibility(View.GONE);
                            binding.productDiscount.getRoot().setVisibility(View.GONE);
                        } else {
                            binding.productDiscount.valueText.setText(displayDiscount);
                        }
                        break;
                }
                // priceAfterDiscount is formatted to two decimals (19.9 becomes "19.90") and
                // overwrites the price text from bind. The price's visibility is not changed, so
                // where bind hid the price, for ordinals 1 and 2, it stays hidden.
                String priceEdited = String.format(Locale.US, "%.2f", discountLabel.priceAfterDiscount);
                if(searchResultItem.getCurrency() != null) {
                    binding.price.setText(app.util.AppUtils.formatPriceWithCurrency(context, searchResultItem.getCurrency().symbol, priceEdited));
                } else {
                    binding.price.setText(priceEdited);
                }
            }
            else {
                binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_background));
                binding.labelContainer.setVisibility(View.GONE);
                //Hide the discount related labels
                setBadgeVisibility(result, View.GONE);
            }
        }
        else {
            binding.imageContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_company_icon_background));
            binding.labelContainer.setVisibility(View.GONE);
            //Hide the discount related labels
            setBadgeVisibility(result, View.GONE);
        }
    }
}
