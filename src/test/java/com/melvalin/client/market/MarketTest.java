package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.market.MarketTestSupport.layOut;
import static com.melvalin.client.market.MarketTestSupport.openMarket;
import static com.melvalin.client.market.MarketTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.fragment.FragmentMarketHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.cart.select.ProductDetailsBottomSheet;
import app.product.model.ProductItem;
import app.ui.binding.ProductDetailBinding;
import app.util.AppPreferences;
import app.util.AppUtils;

/** The market jobs of issue 11 against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Test
    public void shopTabShowsMarkets() throws Exception {
        signedIn();
        // the area the user picked on the shop tab (Harbour)
        AppPreferences.putString2(RuntimeEnvironment.getApplication(), AppPreferences.selectedAreaIdForViewKey, "1");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        d.selectTab(DashboardActivity.TAB_SHOP);
        idle(2000);
        FragmentMarketHome home = (FragmentMarketHome) d.tabFragments[DashboardActivity.TAB_SHOP];
        assertNotNull(home);
        await(() -> home.categoriesAdapter != null && home.categoriesAdapter.getItemCount() > 0);
    }

    @Test
    public void marketShowsCategoriesAndProducts() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        assertTrue(a.sectionList.size() > 0);
        assertTrue(a.allProducts.size() > 0);
        assertEquals(View.VISIBLE, a.recycleViewAll.getVisibility());
    }

    @Test
    public void categoryPageOpens() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        a.openCategoryFragment(0);
        await(() -> a.categoryFragment != null && a.categoryFragment.isResumed());
    }

    @Test
    public void searchAndAddTwoProductsThenCart() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        ProductItem first = a.allProducts.get(0);
        ProductItem second = a.allProducts.get(1);
        // search the second product by a part of its name and add it with +
        String name = AppUtils.getLocalizedName(a, second.getName());
        a.edtSearch.setText(name.substring(0, Math.min(4, name.length())).toUpperCase(Locale.ROOT));
        idle(2000);
        assertTrue(a.searchResults.contains(second));
        assertEquals(View.VISIBLE, a.recycleViewSearch.getVisibility());
        layOut(a.recycleViewSearch);
        View row = a.recycleViewSearch.getLayoutManager().findViewByPosition(a.searchResults.indexOf(second));
        row.findViewById(R.id.imgBtnAddItem).performClick();
        idle(2000);
        // the first one through its details sheet
        ProductDetailsBottomSheet.showProductDetails(a, a.selectedMarket, first, false, a.productChangeCallback);
        idle(2000);
        ProductDetailsBottomSheet sheet = (ProductDetailsBottomSheet) a.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom");
        ((ProductDetailBinding) sheet.binding).actionButton.performClick();
        await(() -> a.txtCountItem.getText().toString().startsWith("2"));
        assertEquals(a.getResources().getQuantityString(R.plurals.numberOfItems, 2, "2"), a.txtCountItem.getText().toString());
        a.rlBtnCheckout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchWithoutMatchShowsNoResults() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        a.edtSearch.setText("zzzz");
        idle(2000);
        assertTrue(a.searchResults.isEmpty());
        assertEquals(View.GONE, a.recycleViewSearch.getVisibility());
        assertEquals(View.VISIBLE, a.txtNoDataSearch.getVisibility());
    }
}
