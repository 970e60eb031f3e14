/*
 * Holds references to a checkout summary panel inside a FrameLayout: a search field, a category
 * picker container, a payment-calculation block with total, delivery-fee, discount and tax lines,
 * a summary list and a divider view. Screen code writes computed amounts into the total text views
 * and fills the list. The binding itself computes nothing and only keeps references set at
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CheckoutSummaryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final LinearLayout layoutCategorySpinner;

    @NonNull
    public final LinearLayout paymentCalculation;

    @NonNull
    public final RecyclerView summaryList;

    @NonNull
    public final TextView totalPaymentAmount;

    @NonNull
    public final TextView totalPaymentDeliveryFees;

    @NonNull
    public final TextView totalPaymentDiscountSub;

    @NonNull
    public final TextView totalPaymentTaxSub;

    @NonNull
    public final View view1;

    /**
     * Takes eighteen views in a fixed order, seven of them TextViews and three of them
     * LinearLayouts. A misplaced argument therefore compiles silently. For example,
     * totalPaymentDiscountSub is the fifteenth argument and totalPaymentTaxSub the seventeenth,
     * and each sits right after a TextView with a similar name.
     */
    public CheckoutSummaryBinding(@NonNull FrameLayout rootView,
                                   @NonNull EditText editTextSearch,
                                   @NonNull ImageView imageView4,
                                   @NonNull ImageView imageView6,
                                   @NonNull LinearLayout layoutCategorySpinner,
                                   @NonNull LinearLayout orderForSummaryList,
                                   @NonNull LinearLayout paymentCalculation,
                                   @NonNull RecyclerView paymentItemList,
                                   @NonNull RelativeLayout shimmerSummaryRoot,
                                   @NonNull RecyclerView summaryList, @NonNull TextView textView33,
                                   @NonNull TextView totalPaymentAmount,
                                   @NonNull TextView totalPaymentDeliveryFees,
                                   @NonNull TextView totalPaymentDiscount,
                                   @NonNull TextView totalPaymentDiscountSub,
                                   @NonNull TextView totalPaymentTax,
                                   @NonNull TextView totalPaymentTaxSub, @NonNull View view1) {
        this.rootView = rootView;
        this.editTextSearch = editTextSearch;
        this.layoutCategorySpinner = layoutCategorySpinner;
        this.paymentCalculation = paymentCalculation;
        // summaryList comes from the tenth argument, not from paymentItemList in eighth place,
        // although both are RecyclerViews.
        this.summaryList = summaryList;
        this.totalPaymentAmount = totalPaymentAmount;
        this.totalPaymentDeliveryFees = totalPaymentDeliveryFees;
        this.totalPaymentDiscountSub = totalPaymentDiscountSub;
        this.totalPaymentTaxSub = totalPaymentTaxSub;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
