/*
 * Checks how the product details sheet prices product 9004 in the market opened through
 * MarketTestSupport. Each test signs in and opens the market. openMilk then finds the product in
 * the activity's allProducts, shows the sheet through ProductDetailsBottomSheet and returns the
 * sheet's binding. The first test checks the extra-price view for the default size. The second
 * test selects the size at adapter position 1 and adds the product. It then builds a CartActivity
 * and reads the total the cart fragment shows.
 */
package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.market.MarketTestSupport.openMarket;
import static com.melvalin.client.market.MarketTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.fragment.FragmentCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.select.ProductDetailsBottomSheet;
import app.product.model.ProductItem;
import app.product.size.adapter.SizeViewHolder;
import app.ui.binding.ProductDetailBinding;

/** The market product's details sheet, found giving a wrong result in the audit. */
@RunWith(RobolectricTestRunner.class)
public class ProductSheetTest {

    /**
     * Product 9004 (6.5) with its default size "1 l" (no extra price): the sheet shows the price
     * and no "+ extra" beside it, as the cart's row adds only the chosen options' extras.
     */
    @Test
    public void defaultSizeShowsNoExtraPrice() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        ProductDetailBinding binding = openMilk(a);
        // The rendered text is the failure message, so a wrong result shows what the sheet
        // printed.
        assertEquals(binding.extraPriceText.getText().toString(), View.GONE, binding.extraPriceText.getVisibility());
    }

    /**
     * Milk in its "2 l" size (6.5 and 5.5 extra) added from the sheet: the cart's total is 12, as
     * its row reads "6.5 + 5.5" and the order sends the size's price.
     */
    @Test
    public void cartTotalAddsTheChosenSizesExtraPrice() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        ProductDetailBinding binding = openMilk(a);
        RecyclerView sizes = binding.productVariationSection.thirdList;
        // The holder for position 1 is created and bound by hand, without the list laying it out.
        // Clicking its container still runs the row's own selection listener.
        RecyclerView.ViewHolder row = sizes.getAdapter().createViewHolder(sizes, sizes.getAdapter().getItemViewType(1));
        sizes.getAdapter().bindViewHolder(row, 1);
        ((SizeViewHolder) row).binding.container.performClick();
        // The idle lets the selection update the sheet before the action button adds the product.
        idle(1000);
        binding.actionButton.performClick();
        // A count badge starting with "1" shows the item reached the cart before the cart screen
        // is built.
        await(() -> a.txtCountItem.getText().toString().startsWith("1"));
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        FragmentCart cart = (FragmentCart) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The wait ends once the adapter exists with at least one row. The idle that follows lets
        // the total be computed.
        await(() -> cart.recycleViewCart.getAdapter() != null && cart.recycleViewCart.getAdapter().getItemCount() >= 1);
        idle(1000);
        String total = cart.txtPriceTotal.getText().toString();
        // The expected total is 6.5 base plus 5.5 for the chosen size, which makes 12. The check
        // also needs the escaped currency character. Any text containing "12", such as "12.00",
        // passes.
        assertTrue(total, total.contains("12") && total.contains("\u20aa"));
    }

    /** Opens product 9004's details sheet from the market. */
    private static ProductDetailBinding openMilk(MarketDetailsActivity a) {
        ProductItem milk = null;
        // The loop keeps the last product with id 9004. If there is none, milk stays null and null
        // is passed to showProductDetails.
        for (ProductItem p : a.allProducts) {
            if (p.getProductId() == 9004) {
                milk = p;
            }
        }
        ProductDetailsBottomSheet.showProductDetails(a, a.selectedMarket, milk, false, a.productChangeCallback);
        idle(2000);
        // The tag must match the one showProductDetails uses, or the lookup returns null.
        ProductDetailsBottomSheet sheet = (ProductDetailsBottomSheet) a.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom");
        return (ProductDetailBinding) sheet.binding;
    }
}
