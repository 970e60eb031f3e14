/*
 * Adds a discounted meal to the food cart when tapped, then logs an ADD_ITEM_VIA_CROSS_SELL
 * analytics event and rebuilds the cart list. The fragment comes from DiscountProductAdapter's
 * static sharedCallback, cast to CartSelectionListener. A null callback or a fragment that is not
 * added makes the tap a no-op. Unlike CrossSellConfirmClickListener, it shows no preview and
 * closes no dialog.
 */
package app.cart.list;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import app.analytics.AnalyticsEvent;
import g.k.a.b0.menu.MealDetails;
import app.ui.listeners3.CartSelectionListener;
import app.util.AppUtils;

public final class CrossSellTrackClickListener implements View.OnClickListener {
    public final DiscountProductAdapter adapter;
    public final MealDetails mealDetails;

    public CrossSellTrackClickListener(DiscountProductAdapter discountProductAdapter, MealDetails mealDetails) {
        this.adapter = discountProductAdapter;
        this.mealDetails = mealDetails;
    }

    @Override
    public final void onClick(View view) {
        MealDetails mealDetails = this.mealDetails;
        CartSelectionListener cartSelectionListener = (CartSelectionListener) DiscountProductAdapter.sharedCallback;
        if (cartSelectionListener != null) {
            FragmentCart fragmentCart = cartSelectionListener.cart;
            if (fragmentCart.isAdded()) {
                // Small and server image URLs are joined by '>', small first. For example, "s.png"
                // and "l.png" give "s.png>l.png".
                String str = mealDetails.getSmallImageUrl() + ">" + mealDetails.getServerImageUrl();
                // The argument order matches the ProductDetails call in
                // CrossSellConfirmClickListener. Quantity is "1" and language fields run Arabic,
                // Hebrew, English, French. Positional strings give no compile-time check on order.
                fragmentCart.cartPresenter.insertFood(fragmentCart.branchId, String.valueOf(mealDetails.getId()), AppUtils.getLocalizedText(fragmentCart.requireActivity(), mealDetails.getNamesDictionary()), str, AppUtils.getLocalizedText(fragmentCart.requireActivity(), mealDetails.getDescriptionDictionary()), String.valueOf(mealDetails.getPrice()), "1", "", "", "0", "", "0", mealDetails.getPriority(), "", "", "", "", mealDetails.getNamesDictionary().getAr(), mealDetails.getNamesDictionary().getHe(), mealDetails.getNamesDictionary().getEnUS(), mealDetails.getDescriptionDictionary().getAr(), mealDetails.getDescriptionDictionary().getHe(), mealDetails.getDescriptionDictionary().getEnUS(), fragmentCart.activity, String.valueOf(mealDetails.getPriceAfterDiscount()), String.valueOf(mealDetails.getDiscountPercentage()), mealDetails.getNamesDictionary().getFr(), mealDetails.getDescriptionDictionary().getFr(), String.valueOf(mealDetails.isCocaColaBrand()), "false");
                // requireActivity is only reached after the isAdded check, because it throws when
                // no activity is attached.
                AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(fragmentCart.requireActivity());
                builder.eventName = "ADD_ITEM_VIA_CROSS_SELL";
                String mealName = AppUtils.getLocalizedText(fragmentCart.requireActivity(), mealDetails.getNamesDictionary());
                // Only the fourth slot of the campaign details is filled. It holds the meal name,
                // localized again from the same names dictionary used for the insert.
                builder.colaCampaignDetails = new AnalyticsEvent.ColaCampaignDetails(null, null, null, mealName, null);
                builder.build().postLogEvent();
                // The list is rebuilt after the event is posted.
                fragmentCart.setupCartList(false);
            }
        }
    }
}
