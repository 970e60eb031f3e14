/*
 * Toggle card offering to spend available credits at checkout, with a body text that formats a
 * credit amount by currency and language. Switch changes go through CreditCoinsSwitchListener,
 * which is given this component; switchListener, creditsEnabled and totalAvailableCredits are
 * public state for that path.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import app.ui.binding.FeatureToggleSwitchBinding;
import app.checkout.listeners.CreditCoinsSwitchListener;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.text.NumberFormat;
import java.util.Locale;

public class ComponentCreditCoins extends BorderCardView {

    @Nullable
    public ValueCallback<Boolean> switchListener;

    public FeatureToggleSwitchBinding binding;

    public Double totalAvailableCredits = 0.00;
    public boolean creditsEnabled = false;

    public ComponentCreditCoins(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        binding = FeatureToggleSwitchBinding.inflate(LayoutInflater.from(context), this, true);

        binding.imgIcon.setImageResource(R.drawable.ic_use_credit_coins_icon);
        binding.txtTitle.setText(R.string.use_credits);

        // Shows the zero default at once, so the body text starts formatted rather than empty.
        setAvailableCredits(totalAvailableCredits);

        binding.toggleSwitch.setSwitchListener(new CreditCoinsSwitchListener(this));
    }

    /**
     * A null amount becomes the string "null" through String.valueOf and leaves an empty amount in
     * the sentence. Otherwise, for 12.5 the US currency format gives "$12.50". MAD currency gives
     * "12.50 " plus the mad string; Arabic language puts the nis string after the number, and any
     * other case puts it before. Every result then has "$" removed.
     */
    public void setAvailableCredits(@Nullable final Double availableCredit) {

        final Context context = getContext();
        final String currency = AppUtils.currencyCode;

        String finalAmount = "";
        final String amount = String.valueOf(availableCredit);
        if (!amount.isEmpty() && !amount.equals("null")) {
            try {
                final NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
                final String formattedAmount = numberFormat.format(Double.valueOf(amount));
                final String prefixedAmount = context.getString(R.string.nis) + formattedAmount;

                boolean isArabic = AppUtils.getLanguage(context).equalsIgnoreCase(context.getString(R.string.language_arebic));
                final String localizedAmount = isArabic ? formattedAmount + context.getString(R.string.nis) : prefixedAmount;

                finalAmount = (currency.equalsIgnoreCase("MAD")
                        ? formattedAmount + " " + context.getString(R.string.mad)
                        : localizedAmount).replace("$", "");

            } catch (final NumberFormatException e) {
                finalAmount = "";
            }
        }
        binding.txtBody.setText(String.format(getContext().getString(R.string.you_have_credits_formatter), finalAmount));
    }

    public void setCanApplyCreditCoins(final boolean canApply) {
        binding.toggleSwitch.setSwitchEnabled(canApply);
    }

    public void setIsSupported(final boolean isSupported) {
        setVisibility(isSupported ? VISIBLE : GONE);
    }

    public void setSwitchListener(@Nullable final ValueCallback<Boolean> switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Only stores the value; the body text changes only when setAvailableCredits is called.
     */
    public void setTotalAvailableCredits(@Nullable final Double totalAvailableCredits) {
        this.totalAvailableCredits = totalAvailableCredits;
    }
}
