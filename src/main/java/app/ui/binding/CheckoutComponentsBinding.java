package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvalin.client.ui.components.checkout.ComponentCoupons;
import com.melvalin.client.ui.components.checkout.ComponentCreditCoins;
import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;
import com.melvalin.client.ui.components.checkout.ComponentOrderForLater;
import com.melvalin.client.ui.components.checkout.ComponentPaymentMethod;
import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;
import com.melvalin.client.ui.views.TopFadeEdgeNestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayoutCompat holding the checkout components. Each component field keeps its
 * own custom view type.
 */
public final class CheckoutComponentsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ComponentCoupons componentCoupons;

    @NonNull
    public final ComponentCreditCoins componentCreditCoins;

    @NonNull
    public final ComponentDeliveryMethod componentDeliveryMethod;

    @NonNull
    public final ComponentOrderForLater componentOrderForLater;

    @NonNull
    public final ComponentPaymentMethod componentPaymentMethod;

    @NonNull
    public final ComponentPaymentSummary componentPaymentSummary;

    @NonNull
    public final TopFadeEdgeNestedScrollView mScrollView;

    @NonNull
    public final View mainSeparator;

    @NonNull
    public final ImageView instructionsTitleIcon;

    /**
     * Twelve arguments, ten stored; mScrollLayout and componentsContainer are not kept. The root,
     * mScrollLayout and componentsContainer share the LinearLayoutCompat type, so only position
     * tells them apart. Passing the scroll layout first would make getRoot return it.
     */
    public CheckoutComponentsBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull ComponentCoupons componentCoupons,
        @NonNull ComponentCreditCoins componentCreditCoins,
        @NonNull ComponentDeliveryMethod componentDeliveryMethod,
        @NonNull ComponentOrderForLater componentOrderForLater,
        @NonNull ComponentPaymentMethod componentPaymentMethod,
        @NonNull ComponentPaymentSummary componentPaymentSummary,
        @NonNull TopFadeEdgeNestedScrollView mScrollView, @NonNull LinearLayoutCompat mScrollLayout,
        @NonNull View mainSeparator, @NonNull ImageView instructionsTitleIcon,
        @NonNull LinearLayoutCompat componentsContainer) {
        this.rootView = rootView;
        this.componentCoupons = componentCoupons;
        this.componentCreditCoins = componentCreditCoins;
        this.componentDeliveryMethod = componentDeliveryMethod;
        this.componentOrderForLater = componentOrderForLater;
        this.componentPaymentMethod = componentPaymentMethod;
        this.componentPaymentSummary = componentPaymentSummary;
        this.mScrollView = mScrollView;
        this.mainSeparator = mainSeparator;
        this.instructionsTitleIcon = instructionsTitleIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
