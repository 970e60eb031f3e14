/*
 * A checkout price panel that inflates its own layout, binds seven price rows plus an order
 * button, a note and a weight-notice card, and keeps a PriceSummary in step with what it shows.
 * The setters for order price, service fee, delivery fee and credit balance each store their part
 * in summaryHelper and then call updateTotal. updateTotal recomputes the discount first, then the
 * redeemed coins, and only then prints the total. The public fields discount and useCreditCoins
 * are read only by updateDiscount and updateRedeemedCoins, so changing them shows nothing until
 * the next setter or a direct updateTotal call. When a summaryListener is set, it is cast to
 * CheckoutListener to report the spendable coin balance and to drive the credit-coins switch on
 * the checkout fragment.
 */
package com.melvalin.client.ui.components.checkout.summary;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import app.order.checkout.fees.DeliveryFee;
import app.order.checkout.fees.UserExtraFee;
import app.checkout.summary.listeners.ContinueClickListener;
import app.checkout.summary.listeners.PlaceOrderClickListener;
import app.checkout.summary.listeners.PriceSummary;
import app.checkout.summary.listeners.ServiceFeeClickListener;
import app.checkout.summary.listeners.WeightNoticeClickListener;
import app.checkout.CheckoutFragment.CheckoutListener;
import com.melvalin.client.checkout.controller.model.OrderType;
import app.util.AppUtils;
import app.ui.binding.CheckoutComponentsBinding;
import app.ui.binding.OrderSummaryBinding;
import app.ui.binding.PriceSectionBinding;
import app.coupon.Coupon;
import app.ui.fees.ExtraUserFeesAdapter;
import app.ui.fees.ExtraUserFeesViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * Hosts the inflated summary layout as its single child and exposes the binding and pricing state
 * as public fields for the checkout listeners.
 */
public class ComponentPaymentSummary extends FrameLayout {

    /**
     * Running record of order price, fees, discount, redeemed coins and total, written by the
     * setters and update methods below and read back by them.
     */
    public final PriceSummary summaryHelper = new PriceSummary();
    public OrderSummaryBinding binding;
    /**
     * Null means no coupon, so updateDiscount leaves the discount at zero.
     */
    public Coupon discount = null;
    public SummaryListener summaryListener;
    /**
     * When true, updateRedeemedCoins takes up to userCreditCoins off the post-discount total;
     * updateDiscount turns it off once the total reaches zero.
     */
    public boolean useCreditCoins = false;
    public Double userCreditCoins = 0.0;
    /**
     * Chooses store wording over restaurant wording in setClosedMessage.
     */
    public boolean marketOrder = false;
    /**
     * Only read by setIsOrderScheduled, so set it before that call for the label to reflect it.
     */
    public boolean canReceiveScheduleOrder = false;
    /**
     * Last fee passed to setDeliveryFee, kept for getDeliveryFee.
     */
    public DeliveryFee deliveryFee;
    public ComponentPaymentSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching so that the returned root is the layout itself, which is then
        // added by hand and later cast to LinearLayoutCompat.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.component_payment_summary, this, false);
        addView(view);
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the first view that was not found.
        missingId:
        {
            id = R.id.btnPlaceOrder;
            TextView titleText = (TextView) view.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.componentDynamicWeightInformation;
            BorderCardView borderCard = (BorderCardView) view.findViewById(id);
            if (borderCard == null) {
                break missingId;
            }
            id = R.id.deliveryFee;
            View deliveryFee = view.findViewById(id);
            if (deliveryFee == null) {
                break missingId;
            }
            PriceSectionBinding priceRowOne = PriceSectionBinding.bind(deliveryFee);
            id = R.id.discountPrice;
            View discountPrice = view.findViewById(id);
            if (discountPrice == null) {
                break missingId;
            }
            PriceSectionBinding priceRowTwo = PriceSectionBinding.bind(discountPrice);
            id = R.id.imgDynamicWeight;
            ImageView imgDynamicWeight = (ImageView) view.findViewById(id);
            if (imgDynamicWeight == null) {
                break missingId;
            }
            id = R.id.orderPrice;
            View orderPrice = view.findViewById(id);
            if (orderPrice == null) {
                break missingId;
            }
            PriceSectionBinding priceRowThree = PriceSectionBinding.bind(orderPrice);
            id = R.id.redeemedCoins;
            View redeemedCoins = view.findViewById(id);
            if (redeemedCoins == null) {
                break missingId;
            }
            PriceSectionBinding priceRowFour = PriceSectionBinding.bind(redeemedCoins);
            id = R.id.reservedPrice;
            View reservedPrice = view.findViewById(id);
            if (reservedPrice == null) {
                break missingId;
            }
            PriceSectionBinding priceRowFive = PriceSectionBinding.bind(reservedPrice);
            id = R.id.serviceFee;
            View serviceFee = view.findViewById(id);
            if (serviceFee == null) {
                break missingId;
            }
            PriceSectionBinding priceRowSix = PriceSectionBinding.bind(serviceFee);
            id = R.id.totalPrice;
            View totalPrice = view.findViewById(id);
            if (totalPrice == null) {
                break missingId;
            }
            PriceSectionBinding priceRowSeven = PriceSectionBinding.bind(totalPrice);
            id = R.id.txtDynamicWeight;
            TextView totalText = (TextView) view.findViewById(id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.txtOrderForLaterInformation;
            TextView noteText = (TextView) view.findViewById(id);
            if (noteText == null) {
                break missingId;
            }

            // The PriceSectionBinding rows map to fields by position: One delivery, Two discount,
            // Three order price, Four redeemed coins, Five reserved-for-weight, Six service fee,
            // Seven total.
            binding = new OrderSummaryBinding((LinearLayoutCompat) view, titleText, borderCard, priceRowOne,
                    priceRowTwo, imgDynamicWeight, priceRowThree, priceRowFour, priceRowFive, priceRowSix,
                    priceRowSeven, totalText, noteText);
            // Starts in the empty state: every optional row and the weight card are hidden and
            // their amounts cleared, and they only reappear when a setter supplies a nonzero
            // value.
            binding.priceRowFive.rootView.setVisibility(GONE);
            binding.priceRowFive.finalPriceText.setText(null);
            setDeliveryFeeVisible(false);
            setServiceFeeVisible(false);
            setDiscountVisible(false);
            setRedeemedCoinsVisible(false);

            binding.borderCard.setVisibility(GONE);
            binding.priceRowThree.priceLabelText.setText(R.string.order_price);
            binding.priceRowFive.priceLabelText.setText(R.string.reserved_for_items_sold_by_weight);
            binding.priceRowOne.priceLabelText.setText(R.string.delivery);
            binding.priceRowSix.priceLabelText.setText(R.string.service_fee_label);
            binding.priceRowTwo.priceLabelText.setText(R.string.Discount1);
            binding.priceRowFour.priceLabelText.setText(R.string.redeemed_coins_label);
            binding.priceRowSeven.priceLabelText.setText(R.string.total_price);
            // The total amount is drawn in red to set it apart from the other rows.
            binding.priceRowSeven.finalPriceText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.red500));

            // Only the reserved and service-fee rows show an info icon, and each icon gets its own
            // click listener below.
            binding.priceRowFive.priceInfoIcon.setVisibility(VISIBLE);
            binding.priceRowSix.priceInfoIcon.setVisibility(VISIBLE);
            binding.priceRowSeven.divider.setVisibility(GONE);

            // Each listener is given this component so it can reach the binding and summaryHelper.
            binding.titleText.setOnClickListener(new PlaceOrderClickListener(this));
            binding.noteText.setOnClickListener(new ContinueClickListener(this));
            binding.priceRowSix.priceInfoIcon.setOnClickListener(new ServiceFeeClickListener(this));
            binding.priceRowFive.priceInfoIcon.setOnClickListener(new WeightNoticeClickListener(this));
            return;
        }
        // Reached only through a break, so id is the missing view; getResourceName turns it into a
        // readable name for the error.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes coins off the current total without rereading fees, so it relies on updateDiscount
     * having just reset the total, as updateTotal does. Example: total 30 and balance 50 give
     * redeemCoins 30, a total of 0, and 20 reported as still available.
     */
    public final synchronized void updateRedeemedCoins() {
        Double totalAfterDiscount = summaryHelper.getTotalPrice();
        // Stays zero when coins are off, which also clears the row text and reports the full
        // balance.
        Double redeemCoins = 0.0;
        if (useCreditCoins) {
            redeemCoins = Math.min(totalAfterDiscount, userCreditCoins);
            totalAfterDiscount -= redeemCoins;
            summaryHelper.setTotalPrice(totalAfterDiscount);
        }
        summaryHelper.setRedeemedCoins(redeemCoins);
        if (redeemCoins > 0) {
            String priceOfRedeemedCoin = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(redeemCoins));
            // right-to-left layouts put the minus sign after the amount
            if (AppUtils.isRtl(getContext())) {
                binding.priceRowFour.finalPriceText.setText(priceOfRedeemedCoin + "-");
            } else {
                binding.priceRowFour.finalPriceText.setText("-" + priceOfRedeemedCoin);
            }
        } else {
            binding.priceRowFour.finalPriceText.setText(null);
        }
        // The listener gets the balance left after this redemption, not the raw balance.
        if (summaryListener != null) {
            ((CheckoutListener) summaryListener).onAvailableCreditsChanged(userCreditCoins - redeemCoins);
        }
    }

    /**
     * Rebuilds the total from getTotalWithFees before any coins are taken off, so calling it again
     * does not stack discounts.
     */
    public final synchronized void updateDiscount() {
        Double totalBeforeDiscount = summaryHelper.getTotalWithFees();
        Double discountPrice = 0.0;
        if (discount != null) {
            // coupon type 1 takes a percentage of the total, type 2 a fixed amount
            switch (discount.getCouponType().ordinal()) {
                // Ordinal 0 yields no discount even when a coupon is set.
                case 0:
                    discountPrice = 0.0;
                    break;
                case 1:
                    // A percentage is capped at the total, so a value above 100 cannot make the
                    // total negative. Example: 10 on a total of 80 gives 8, leaving 72.
                    discountPrice =
                            Math.min(discount.getDiscount() / 100.0 * totalBeforeDiscount,
                                    totalBeforeDiscount);
                    break;
                case 2:
                    // Example: a fixed 100 on a total of 80 is capped to 80, leaving a total of 0,
                    // which then disables coin redemption below.
                    discountPrice = Math.min(discount.getDiscount(), totalBeforeDiscount);
                    break;
            }
        }
        if (discountPrice > 0) {
            setDiscountVisible(true);
            String priceOfDiscount = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(discountPrice));
            if (AppUtils.isRtl(getContext())) {
                binding.priceRowTwo.finalPriceText.setText(priceOfDiscount + "-");
            } else {
                binding.priceRowTwo.finalPriceText.setText("-" + priceOfDiscount);
            }
        } else {
            setDiscountVisible(false);
            binding.priceRowTwo.finalPriceText.setText(null);
        }
        summaryHelper.setDiscount(discountPrice);
        Double totalPriceAfterDiscount = totalBeforeDiscount - discountPrice;
        summaryHelper.setTotalPrice(totalPriceAfterDiscount);
        // Coins can only be applied while something is left to pay after the discount.
        boolean canStillUseRedeemCoin = summaryHelper.getTotalPrice() > 0;
        if (useCreditCoins) {
            setRedeemedCoinsVisible(canStillUseRedeemCoin);
            // Turning the flag off here makes the following updateRedeemedCoins redeem nothing.
            if (!canStillUseRedeemCoin)
                useCreditCoins = false;
        }
        if (summaryListener != null) {
            // With nothing left to pay, redeemed coins are cleared and the whole balance is
            // reported as available again.
            if (!canStillUseRedeemCoin) {
                summaryHelper.setRedeemedCoins(0.0);
                ((CheckoutListener) summaryListener).onAvailableCreditsChanged(userCreditCoins);
            }
            CheckoutListener listener = (CheckoutListener) summaryListener;
            if (!canStillUseRedeemCoin) {
                // Uses setCheckedNoEvent so that unchecking the switch does not fire its own
                // change handler back into this component.
                listener.fragment.binding.creditCoinsComponent.binding.toggleSwitch.setCheckedNoEvent(false);
            }
            // Runs on every update, so the credit-coins control is re-enabled as soon as the total
            // rises above zero again.
            listener.fragment.binding.creditCoinsComponent.setCanApplyCreditCoins(canStillUseRedeemCoin);
        }
    }


    /**
     * The order of the calls matters: the discount resets the total from the fees, and only then
     * are the coins subtracted, so the printed value is the order plus fees minus discount minus
     * coins.
     */
    public final synchronized void updateTotal() {
        updateDiscount();
        updateRedeemedCoins();
        Double totalAfterRedeem = summaryHelper.getTotalPrice();
        String totalPriceTxt = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(totalAfterRedeem));

        binding.priceRowSeven.finalPriceText.setText(totalPriceTxt);
    }


    /**
     * Hiding a row also clears its amount, so a row that is made visible again shows nothing until
     * a setter writes a new value.
     */
    public void setDeliveryFeeVisible(boolean visible) {
        binding.priceRowOne.rootView.setVisibility(visible ? VISIBLE : GONE);
        if (!visible)
            binding.priceRowOne.finalPriceText.setText(null);
    }

    public void setDiscountVisible(boolean visible) {
        binding.priceRowTwo.rootView.setVisibility(visible ? VISIBLE : GONE);
        if (!visible)
            binding.priceRowTwo.finalPriceText.setText(null);
    }

    public void setServiceFeeVisible(boolean visible) {
        binding.priceRowSix.rootView.setVisibility(visible ? VISIBLE : GONE);
        if (!visible)
            binding.priceRowSix.finalPriceText.setText(null);
    }

    public void setRedeemedCoinsVisible(boolean visible) {
        binding.priceRowFour.rootView.setVisibility(visible ? VISIBLE : GONE);
        if (!visible)
            binding.priceRowFour.finalPriceText.setText(null);
    }


    public DeliveryFee getDeliveryFee() {
        return deliveryFee;
    }

    public PriceSummary getSummaryHelper() {
        return summaryHelper;
    }

    /**
     * The note's visibility follows shouldShow whatever the option type. Ordinals 0 and 1 ask the
     * user to order for later, 2 asks them to pick a delivery method, and any other ordinal keeps
     * the previous text.
     */
    public void setClosedMessage(boolean shouldShow, OrderType optionType) {
        binding.noteText.setVisibility(shouldShow ? VISIBLE : GONE);
        switch (optionType.ordinal()) {
            case 0:
            case 1:
                if (marketOrder) {
                    binding.noteText.setText(R.string.store_is_closed_please_click_on_order_for_later);

                } else {
                    binding.noteText.setText(R.string.restaurant_is_closed_please_click_on_order_for_later);
                }
                break;
            case 2:
                if (marketOrder) {
                    binding.noteText.setText(R.string.store_is_closed_select_delivery_method);
                } else {
                    binding.noteText.setText(R.string.restaurant_is_closed_select_delivery_method);
                }
                break;
        }
    }

    public void setCanReceiveScheduleOrder(boolean canReceiveScheduleOrder) {
        this.canReceiveScheduleOrder = canReceiveScheduleOrder;
    }

    /**
     * Resets summaryHelper's delivery total to the user fee before setExtraDeliveryFee adds the
     * extras, and calls updateTotal last so the printed total includes both.
     */
    public void setDeliveryFee(DeliveryFee deliveryFee) {
        this.deliveryFee = deliveryFee;
        if (deliveryFee != null) {
            summaryHelper.setTotalDeliveryFee(deliveryFee.getUserFee());
            // The strike text starts hidden and is only shown by the two discounted-fee branches
            // below.
            binding.priceRowOne.strikePriceText.setVisibility(GONE);
            // Free-delivery case, for example user fee 0 and original fee 8: the amount column
            // shows 8 struck through, and the strike text shows the green free label with its
            // strike flag removed.
            if (deliveryFee.getUserFee() <= 0 && deliveryFee.getOriginalUserFee() > 0) {
                int originalPaintFlag = binding.priceRowOne.strikePriceText.getPaintFlags();
                binding.priceRowOne.strikePriceText.setTextAppearance(getContext(), R.style.TextTitleStyle);
                binding.priceRowOne.strikePriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.green500));
                binding.priceRowOne.finalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String priceOfFee = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(deliveryFee.getOriginalUserFee()));
                binding.priceRowOne.finalPriceText.setText(priceOfFee);
                binding.priceRowOne.strikePriceText.setPaintFlags(originalPaintFlag & (~Paint.STRIKE_THRU_TEXT_FLAG));
                binding.priceRowOne.strikePriceText.setText(R.string.free);
                binding.priceRowOne.strikePriceText.setVisibility(VISIBLE);
            } else {
                // Paid case: the amount column drops any strike left by the free case and shows
                // the user fee in the normal title color.
                int originalPaintFlag = binding.priceRowOne.finalPriceText.getPaintFlags();
                binding.priceRowOne.strikePriceText.setTextAppearance(getContext(), R.style.TextBodyStyle);
                binding.priceRowOne.finalPriceText.setPaintFlags(originalPaintFlag & (~Paint.STRIKE_THRU_TEXT_FLAG));
                binding.priceRowOne.strikePriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String priceOfFee = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(deliveryFee.getUserFee()));
                binding.priceRowOne.finalPriceText.setText(priceOfFee);
                binding.priceRowOne.finalPriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.titleColor));
                // Shows the original fee struck through and turns the amount red only when the two
                // fees differ. Example: user fee 5 and original fee 8 show a struck 8 beside a red
                // 5.
                if (deliveryFee.getOriginalUserFee() > 0
                        && !Objects.equals(deliveryFee.getUserFee(), deliveryFee.getOriginalUserFee())) {
                    String originalPriceOfFee = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(deliveryFee.getOriginalUserFee()));
                    binding.priceRowOne.strikePriceText.setText(originalPriceOfFee);
                    binding.priceRowOne.strikePriceText.setVisibility(VISIBLE);
                    binding.priceRowOne.finalPriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.red500));
                }
            }
            setExtraDeliveryFee(deliveryFee.getUserExtraFees());

        } else {
            // No fee object means no delivery charge and no extras, and the row is hidden just
            // below.
            summaryHelper.setTotalDeliveryFee(0.0);
            binding.priceRowOne.finalPriceText.setText(null);
        }
        setDeliveryFeeVisible(deliveryFee != null);
        updateTotal();
    }

    /**
     * A new adapter is set on every call. A null list hides the list and adds nothing. Otherwise
     * each fee's value is added to summaryHelper.getTotalDeliveryFee() and written back with
     * setTotalDeliveryFee, so callers must set the base fee first.
     */
    public void setExtraDeliveryFee(List<UserExtraFee> deliveryFee) {
        // A new adapter replaces any earlier list instead of reusing it.
        ListAdapter<UserExtraFee, ExtraUserFeesViewHolder> fees = new ExtraUserFeesAdapter();
        binding.priceRowOne.extraFeesList.setAdapter(fees);
        binding.priceRowOne.extraFeesList.setVisibility(deliveryFee == null ? GONE : VISIBLE);
        fees.submitList(deliveryFee);
        if (deliveryFee != null) {
            // Example: a base fee of 5 with extras of 1.5 and 2 leaves getTotalDeliveryFee at 8.5.
            for (UserExtraFee i : deliveryFee) {
                double total = summaryHelper.getTotalDeliveryFee() + i.getValue();
                summaryHelper.setTotalDeliveryFee(total);
            }
        }
    }


    public void setIsOrderScheduled(boolean isOrderScheduled) {
        // Either flag switches the button to the order-for-later label, so clearing
        // isOrderScheduled does not restore the plain label while canReceiveScheduleOrder is true.
        binding.titleText.setText(isOrderScheduled || canReceiveScheduleOrder ? R.string.place_order_for_later : R.string.place_order);
    }

    public void setMarketOrder(boolean marketOrder) {
        this.marketOrder = marketOrder;
    }

    /**
     * The order price is stored before updateTotal so that the discount is computed on the new
     * amount.
     */
    public void setOrderPrice(Double orderPrice) {
        summaryHelper.setOrderPrice(orderPrice);
        String priceOfOrder = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(orderPrice));
        binding.priceRowThree.finalPriceText.setText(priceOfOrder);
        updateTotal();
    }

    /**
     * The parameter is the service fee amount. Null, zero or negative stores 0 and hides the row,
     * and hiding the row also clears its text.
     */
    public void setServiceFee(Double orderPrice) {
        if (orderPrice != null && orderPrice > 0) {
            summaryHelper.setServiceFee(orderPrice);
            setServiceFeeVisible(true);
            String priceOfFee = AppUtils.formatPrice(getContext(), AppUtils.currencyFormat, String.valueOf(orderPrice));
            binding.priceRowSix.finalPriceText.setText(priceOfFee);
        } else {
            summaryHelper.setServiceFee(0.0);
            setServiceFeeVisible(false);
        }
        updateTotal();
    }


    public void setSummaryListener(SummaryListener discountListener) {
        this.summaryListener = discountListener;
    }

    /**
     * Recomputes the whole total, so a new balance is capped against the current post-discount
     * total straight away.
     */
    public void setUserCreditCoins(Double userCreditCoins) {
        this.userCreditCoins = userCreditCoins;
        updateTotal();
    }

    /**
     * Callback for checkout screens; this component casts it to CheckoutListener, so other
     * implementations only fit when no summaryListener is set.
     */
    public interface SummaryListener {
        /**
         * Receives the coin balance still unspent after the current redemption, or the full
         * balance when redemption was cleared.
         */
        void onAvailableCreditsChanged(Double availableCredits);

        void onTipClicked(app.checkout.summary.listeners.TipEvent tipEvent);
    }
}
