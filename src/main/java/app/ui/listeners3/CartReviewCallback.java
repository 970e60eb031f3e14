/*
 * Handles the reply to a cart request and fills the cart's horizontal summary list from it. Both
 * outcomes first stop if the fragment is detached or the call was cancelled, then hide the payment
 * calculation view. On HTTP 200 with a body, the JSON is mapped to MenuResponse with Gson. A cart
 * with entries shows the reply's products through ProductAdapter, and an empty cart shows its
 * meals through DiscountProductAdapter. In each case a click callback is put on that adapter's
 * static field.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvalin.client.fragment.FragmentCart;

import app.cart.list.DiscountProductAdapter;
import app.cart.list.ProductAdapter;
import g.k.a.b0.menu.MenuResponse;
import app.ui.helpers.ViewHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartReviewCallback implements Callback<JsonObject> {
    public final FragmentCart cart;

    public CartReviewCallback(FragmentCart cart) {
        this.cart = cart;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        // A cancelled call or detached fragment leaves the views untouched, since binding would
        // then belong to a screen no longer shown.
        if (!cart.isAdded() || call.isCanceled()) return;
        cart.binding.paymentCalculation.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!cart.isAdded() || call.isCanceled()) return;

        // Hidden before the status check, so a non-200 reply or an empty body also clears it.
        cart.binding.paymentCalculation.setVisibility(View.GONE);
        if (response.code() == 200) {
            JsonObject body = response.body();
            if (body != null) {
                // The body is turned back into a string and parsed again, this time into
                // MenuResponse.
                MenuResponse strReply = new Gson().fromJson(body.toString(), MenuResponse.class);

                // hasCartEntries true needs a non-empty product list, false needs a non-empty meal
                // list; if the chosen list is null or empty, the spinner layout and summary list
                // stay as they were.
                if (cart.hasCartEntries && strReply.getProducts() != null && !strReply.getProducts().isEmpty()) {
                    cart.binding.layoutCategorySpinner.setVisibility(View.VISIBLE);
                    ProductAdapter cartProductAdapter = new ProductAdapter(cart.requireActivity(), strReply.getProducts(), true);
                    ViewHelper.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, cart.binding.summaryList);
                    cart.binding.summaryList.setAdapter(cartProductAdapter);
                    // sharedCallback is static, so this assignment replaces the callback for every
                    // ProductAdapter, not only the one created here.
                    ProductAdapter.sharedCallback = new CartAdapterListener(cart);
                } else if (!cart.hasCartEntries && strReply.getMeals() != null && !strReply.getMeals().isEmpty()) {
                    cart.binding.layoutCategorySpinner.setVisibility(View.VISIBLE);
                    DiscountProductAdapter discountProductAdapter = new DiscountProductAdapter(cart.requireActivity(), strReply.getMeals(), true);
                    ViewHelper.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, cart.binding.summaryList);
                    cart.binding.summaryList.setAdapter(discountProductAdapter);
                    // Same static-field rule as for products: each such reply swaps the callback
                    // used by all DiscountProductAdapter instances.
                    DiscountProductAdapter.sharedCallback = new CartSelectionListener(cart);
                }
            }
        }
    }
}
