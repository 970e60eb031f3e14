package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.fragment.FragmentCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.cart.select.ProductDetailsBottomSheet;
import app.ui.binding.ProductDetailBinding;

/** Market products in the cart: the total adds their prices after discount, in the store's currency. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartMarketTotalTest {
    @Test
    public void theCartTotalOfMarketProductsIsTheirPricesAfterDiscountInTheStoresCurrency() throws Exception {
        CartTestSupport.signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MarketDetailsActivity.class).putExtra("valueMarketId", 201);
        MarketDetailsActivity market = Robolectric.buildActivity(MarketDetailsActivity.class, i).setup().get();
        await(() -> market.marketLoaded);
        // Apples 9.9, and Bananas 7.5 at 20% off: 6
        for (int k = 0; k < 2; k++) {
            ProductDetailsBottomSheet.showProductDetails(market, market.selectedMarket, market.allProducts.get(k), false, market.productChangeCallback);
            await(() -> market.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom") != null);
            shadowOf(Looper.getMainLooper()).idle();
            ProductDetailsBottomSheet sheet = (ProductDetailsBottomSheet) market.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom");
            ((ProductDetailBinding) sheet.binding).actionButton.performClick();
            final int added = k + 1;
            await(() -> market.txtCountItem.getText().toString().startsWith(String.valueOf(added)));
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        FragmentCart cart = (FragmentCart) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> cart.recycleViewCart.getAdapter() != null && cart.recycleViewCart.getAdapter().getItemCount() >= 1);
        String total = cart.txtPriceTotal.getText().toString();
        assertTrue(total, total.contains("15.9") && total.contains("\u20aa"));
    }
}
