/*
 * Coupon entry card for checkout: the user types a code into an edit field, the text is mirrored
 * into a value view, and the action button toggles between apply and remove. couponState, coupon
 * and the views stay in step through setApplied, resetCoupon and setCouponCode, while resetCoupon
 * also clears the discount on the checkout payment summary through the listener's fragment. Tap
 * handling goes to the three listener classes wired in the constructor.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvalin.client.R;
import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;
import com.melvalin.client.ui.views.BorderCardView;

import app.coupon.Coupon;
import app.ui.binding.EditableCardBinding;
import app.checkout.listeners.CouponsApplyClickListener;
import app.checkout.listeners.CouponsClickListener;
import app.checkout.listeners.CouponsSheetClickListener;
import app.checkout.CheckoutFragment;

public class ComponentCoupons extends FrameLayout {
    /**
     * Marker interface; resetCoupon casts any set listener to CheckoutFragment.CouponsListener, so
     * other implementations fail there with a ClassCastException.
     */
    public interface CouponsListener {

    }

    /**
     * Holds 1 while a coupon is applied and 2 otherwise, as written by setApplied; the initial 2
     * matches the not-applied state.
     */
    public int couponState = 2;

    @Nullable
    public Coupon coupon = null;

    //track coupon editing for button states and changes in UI
    public final TextWatcher couponTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            //clear any error messages
            showError(false, null);

            // Copies the typed text into txtValue, which updateActionVisibility reads to decide
            // whether the action shows; an empty field hides it.
            binding.txtValue.setText(binding.edtPaymentMethod.getText());

            //show the action only when a code is entered
            updateActionVisibility();

            //action label
            binding.txtTitle.setText(R.string.apply_all_caps);
        }

        @Override
        public void afterTextChanged(final Editable editable) {

        }
    };

    @Nullable
    public CouponsListener couponsListener;

    public EditableCardBinding binding;

    public ComponentCoupons(@NonNull final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final View rootView = LayoutInflater.from(context).inflate(R.layout.component_coupons, this, false);
        addView(rootView);

        //bind required views, failing with the id of the first missing one
        int missingViewId = R.id.btnMoreCoupons;
        final BorderCardView moreButton = rootView.findViewById(R.id.btnMoreCoupons);
        if (moreButton != null) {
            missingViewId = R.id.componentCouponError;
            final BorderCardView errorCard = rootView.findViewById(R.id.componentCouponError);
            if (errorCard != null) {
                missingViewId = R.id.editTxtCouponCode;
                final EditText codeInput = rootView.findViewById(R.id.editTxtCouponCode);
                if (codeInput != null) {
                    missingViewId = R.id.imgInfoIcon;
                    final ImageView infoIcon = rootView.findViewById(R.id.imgInfoIcon);
                    if (infoIcon != null) {
                        missingViewId = R.id.sectionCouponEdit;
                        final LinearLayoutCompat editSection = rootView.findViewById(R.id.sectionCouponEdit);
                        if (editSection != null) {
                            missingViewId = R.id.txtBtnCouponAction;
                            final TextView actionText = rootView.findViewById(R.id.txtBtnCouponAction);
                            if (actionText != null) {
                                missingViewId = R.id.txtCouponCode;
                                final TextView codeText = rootView.findViewById(R.id.txtCouponCode);
                                if (codeText != null) {
                                    missingViewId = R.id.txtInfoMessage;
                                    final TextView infoMessage = rootView.findViewById(R.id.txtInfoMessage);
                                    if (infoMessage != null) {
                                        binding = new EditableCardBinding((ConstraintLayout) rootView, moreButton, errorCard,
                                                codeInput, infoIcon, editSection, actionText, codeText, infoMessage);
                                        // Runs before the watcher is attached, so clearing the
                                        // field here does not fire onTextChanged; couponsListener
                                        // is still null, so the summary is not touched.
                                        resetCoupon();
                                        showError(false, null);
                                        updateActionVisibility();

                                        //set up listeners, taps and events
                                        binding.cardRoot.setOnClickListener(new CouponsSheetClickListener(this));
                                        // From now on any text change, including the setText(null)
                                        // in resetCoupon, clears the error, copies the field into
                                        // the value view and relabels the action as apply.
                                        binding.edtPaymentMethod.addTextChangedListener(couponTextWatcher);
                                        binding.edtPaymentMethod.setOnClickListener(new CouponsClickListener(this));
                                        binding.txtTitle.setOnClickListener(new CouponsApplyClickListener(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Applied shows the value view, hides the edit field and its cursor, and labels the action
     * remove; not applied does the reverse and labels it apply.
     */
    public void setApplied(final boolean isApplied) {
        binding.txtValue.setVisibility(isApplied ? VISIBLE : GONE);
        binding.edtPaymentMethod.setVisibility(isApplied ? GONE : VISIBLE);
        binding.edtPaymentMethod.setCursorVisible(!isApplied);

        if (isApplied) {
            couponState = 1;
            binding.txtTitle.setText(R.string.remove);
        } else {
            couponState = 2;
            binding.txtTitle.setText(R.string.apply_all_caps);
        }
    }

    /**
     * Clears the held coupon, both text views and the applied state; with a listener set it also
     * drops the summary discount and recomputes the total.
     */
    public void resetCoupon() {
        //reset local field
        coupon = null;
        binding.edtPaymentMethod.setText(null);
        binding.txtValue.setText(null);
        setApplied(false);

        //clear the coupon on the payment summary
        if (couponsListener != null) {
            // The fragment's summary component is changed directly: its discount is set to null,
            // then updateTotal recomputes the shown total.
            final CheckoutFragment checkoutFragment = ((CheckoutFragment.CouponsListener) couponsListener).fragment;
            final ComponentPaymentSummary summaryComponent = checkoutFragment.binding.summaryComponent;
            summaryComponent.discount = null;
            summaryComponent.updateTotal();
        }
    }

    /**
     * The hint text is set on every call, whether the error card is shown or hidden; a null
     * message selects the default coupon_error_message string.
     */
    public void showError(final boolean showError, @Nullable final String errorMessage) {
        if (errorMessage == null) {
            binding.txtHint.setText(R.string.coupon_error_message);
        } else {
            binding.txtHint.setText(errorMessage);
        }
        binding.paymentInputCard.setVisibility(showError ? VISIBLE : GONE);
    }

    /**
     * Example: once a code such as SAVE10 is typed or applied, txtValue is non-empty and the
     * action shows; after resetCoupon it is empty and the action hides.
     */
    public void updateActionVisibility() {
        //show button for valid cases only
        final boolean isVisible = binding.txtValue.getText().length() > 0;
        binding.txtTitle.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Nullable
    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * A null coupon is ignored and leaves the current state unchanged. The code goes into
     * txtValue, not the edit field, so the text watcher does not fire here.
     */
    public void setCouponCode(@Nullable final Coupon coupon) {
        if (coupon != null) {
            this.coupon = coupon;
            binding.txtValue.setText(coupon.getCode());
            //setup ui for applied coupon
            setApplied(true);
            // Called after setApplied so the remove action shows when the code is non-empty and
            // hides for an empty code.
            updateActionVisibility();
            showError(false, null);
        }
    }

    public void setCouponsListener(@Nullable final CouponsListener couponsListener) {
        this.couponsListener = couponsListener;
    }
}
