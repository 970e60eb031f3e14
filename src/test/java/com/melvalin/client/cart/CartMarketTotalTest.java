/*
 * Tests market products in the cart end to end. Products are added through the market page's own
 * details sheet or its search. The cart is then opened through CartActivity, the dashboard's cart
 * tab or openCart, and its total, line quantities and suggestion row are read. Each test signs in
 * and opens market 201, waiting for marketLoaded, before adding anything. The looper is paused, so
 * every step waits with await or idle before views are read.
 */
package com.melvalin.client.cart;

import static com.melvalin.client.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.DashboardActivity;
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

/** Market products in the cart: the total adds their prices after discount, in the store's currency; + and − on their lines. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartMarketTotalTest {
    @Test
    public void theCartTotalOfMarketProductsIsTheirPricesAfterDiscountInTheStoresCurrency() throws Exception {
        CartTestSupport.signedIn();
        MarketDetailsActivity market = openMarket();
        // Apples 9.9, and Bananas 7.5 at 20% off: 6
        for (int k = 0; k < 2; k++) {
            ProductDetailsBottomSheet.showProductDetails(market, market.selectedMarket, market.allProducts.get(k), false, market.productChangeCallback);
            await(() -> market.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom") != null);
            // Runs the sheet's pending layout work, so its binding and action button exist before
            // the click.
            shadowOf(Looper.getMainLooper()).idle();
            ProductDetailsBottomSheet sheet = (ProductDetailsBottomSheet) market.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom");
            ((ProductDetailBinding) sheet.binding).actionButton.performClick();
            // added copies k into a final for the lambda: the count text must start with 1 after
            // the first pass and with 2 after the second.
            final int added = k + 1;
            await(() -> market.txtCountItem.getText().toString().startsWith(String.valueOf(added)));
            sheet.dismiss();
            // Dismissing and idling before the next pass removes this sheet's tag, so the next
            // lookup finds the new sheet and not this one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        FragmentCart cart = (FragmentCart) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The total is read only after the list has at least one item, since the cart fills it on
        // later looper steps.
        await(() -> cart.recycleViewCart.getAdapter() != null && cart.recycleViewCart.getAdapter().getItemCount() >= 1);
        String total = cart.txtPriceTotal.getText().toString();
        // Both the number and the currency sign must appear in the total text.
        assertTrue(total, total.contains("15.9") && total.contains("\u20aa"));
    }

    /**
     * Tomatoes added from the market's search; on the dashboard's cart tab the line's + adds one a
     * tap and − takes one off, the line and the total show it (the line kept showing 1 until the cart
     * heard RefreshCartCount from addToCart) and the tab still counts one line.
     */
    @Test
    public void plusAndMinusOnAMarketLineChangeItsQuantityAndTheTotal() throws Exception {
        CartTestSupport.signedIn();
        addTomatoes(openMarket());
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        CartTestSupport.tap("cart tab", d.findViewById(R.id.ll_btn_tab_cart));
        // The cart tab's fragment is taken from tabFragments at TAB_CART rather than looked up by
        // tag.
        FragmentCart cart = (FragmentCart) d.tabFragments[DashboardActivity.TAB_CART];
        // Waits for the cart to be resumed with exactly one section, the market's.
        await(() -> cart.isResumed() && cart.recycleViewCart.getAdapter() != null && cart.recycleViewCart.getAdapter().getItemCount() == 1);
        CartTestSupport.tap("plus", marketLine(cart).findViewById(R.id.imgBtnAdd));
        // The totals imply 6.9 a tomato: one from the search, then + makes 2 (13.8), + makes 3
        // (20.7), and − makes 2 again (13.8).
        await(() -> cart.txtPriceTotal.getText().toString().contains("13.8"));
        assertEquals("2", ((TextView) marketLine(cart).findViewById(R.id.txtProductQty)).getText().toString());
        CartTestSupport.tap("plus", marketLine(cart).findViewById(R.id.imgBtnAdd));
        await(() -> cart.txtPriceTotal.getText().toString().contains("20.7"));
        assertEquals("3", ((TextView) marketLine(cart).findViewById(R.id.txtProductQty)).getText().toString());
        CartTestSupport.tap("minus", marketLine(cart).findViewById(R.id.imgBtnMin));
        await(() -> cart.txtPriceTotal.getText().toString().contains("13.8"));
        assertEquals("2", ((TextView) marketLine(cart).findViewById(R.id.txtProductQty)).getText().toString());
        // The badge counts lines, not units, so it still reads 1 with two tomatoes.
        assertEquals("1", ((TextView) d.findViewById(R.id.txt_count_cart)).getText().toString());
    }

    /** With Tomatoes in the cart, the cart suggests the market's cheapest other products; swiping that row reaches Apples, which has a deal and no discount. */
    @Test
    public void theSuggestionRowShowsAProductWithADealAndNoDiscount() throws Exception {
        CartTestSupport.signedIn();
        addTomatoes(openMarket());
        RecyclerView suggestions = CartTestSupport.openCart().binding.summaryList;
        await(() -> suggestions.isShown() && suggestions.getChildCount() > 0);
        // A 10000 px scroll goes past the end of any row, so the last laid-out child is the row's
        // end.
        suggestions.scrollBy(10000, 0); // a swipe to the row's end
        shadowOf(Looper.getMainLooper()).idle();
        View apples = suggestions.getChildAt(suggestions.getChildCount() - 1);
        assertEquals("Apples", ((TextView) apples.findViewById(R.id.txtProductTitle)).getText().toString());
        assertTrue(apples.isShown());
    }

    /** Searches the market for Tomatoes and adds them from the result, as a user does. */
    private static void addTomatoes(MarketDetailsActivity market) {
        CartTestSupport.tap("search", market.findViewById(R.id.llBtnSearch));
        await(() -> market.edtSearch.isShown() && market.edtSearch.getWidth() > 0);
        // The query is typed in upper case and must still yield exactly one result, Tomatoes,
        // which is awaited next.
        CartTestSupport.type("search", market.edtSearch, "TOMA");
        await(() -> market.recycleViewSearch.getChildCount() == 1);
        CartTestSupport.tap("add Tomatoes", market.recycleViewSearch.getChildAt(0).findViewById(R.id.imgBtnAddItem));
    }

    /** Harbour Grocery (201), once its page has loaded. */
    private static MarketDetailsActivity openMarket() throws Exception {
        // valueMarketId is the int extra MarketDetailsActivity reads its market from, as in the
        // deep link test.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MarketDetailsActivity.class).putExtra("valueMarketId", 201);
        MarketDetailsActivity market = Robolectric.buildActivity(MarketDetailsActivity.class, i).setup().get();
        await(() -> market.marketLoaded);
        return market;
    }

    /** The product line under the market's header in the cart's one section. */
    private static View marketLine(FragmentCart cart) {
        FragmentCart.CartAdapter.CartItemListViewHolder section = (FragmentCart.CartAdapter.CartItemListViewHolder) CartTestSupport.row(cart.recycleViewCart, 0);
        // In the section's inner list, index 0 is the market header and index 1 is the product
        // line.
        return CartTestSupport.row(section.recyclerView, 1).itemView;
    }
}
