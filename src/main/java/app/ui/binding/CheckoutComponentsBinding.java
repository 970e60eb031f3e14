/*
 * Gathers the checkout screen's parts: components for coupons, credit coins, delivery method,
 * order-for-later, payment method and payment summary, all inside a fading-edge nested scroll view
 * under a LinearLayoutCompat root. Screen code reaches each part through a final field set once at
 * construction, so the set of reachable views stays fixed for the binding's lifetime. A layout
 * that adds a component needs both a new field and a new constructor argument. getRoot hands the
 * outer layout to whatever attaches the binding.
 */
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

public final class CheckoutComponentsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ComponentCoupons couponsComponent;

    @NonNull
    public final ComponentCreditCoins creditCoinsComponent;

    @NonNull
    public final ComponentDeliveryMethod deliveryComponent;

    @NonNull
    public final ComponentOrderForLater orderForLaterComponent;

    @NonNull
    public final ComponentPaymentMethod paymentComponent;

    @NonNull
    public final ComponentPaymentSummary summaryComponent;

    @NonNull
    public final TopFadeEdgeNestedScrollView scrollView;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageView icon;

    /**
     * Arguments bind by position. There are three LinearLayoutCompat arguments; rootView must come
     * first, because it is the one getRoot returns, and mScrollLayout and componentsContainer must
     * keep their slots after scrollView and at the end. Each component argument has its own type,
     * so the compiler enforces their order.
     */
    public CheckoutComponentsBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull ComponentCoupons couponsComponent,
        @NonNull ComponentCreditCoins creditCoinsComponent,
        @NonNull ComponentDeliveryMethod deliveryComponent,
        @NonNull ComponentOrderForLater orderForLaterComponent,
        @NonNull ComponentPaymentMethod paymentComponent,
        @NonNull ComponentPaymentSummary summaryComponent,
        @NonNull TopFadeEdgeNestedScrollView scrollView, @NonNull LinearLayoutCompat mScrollLayout,
        @NonNull View separator, @NonNull ImageView icon,
        @NonNull LinearLayoutCompat componentsContainer) {
        this.rootView = rootView;
        this.couponsComponent = couponsComponent;
        this.creditCoinsComponent = creditCoinsComponent;
        this.deliveryComponent = deliveryComponent;
        this.orderForLaterComponent = orderForLaterComponent;
        this.paymentComponent = paymentComponent;
        this.summaryComponent = summaryComponent;
        this.scrollView = scrollView;
        this.separator = separator;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
