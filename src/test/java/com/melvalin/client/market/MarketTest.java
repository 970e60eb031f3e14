package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.market.MarketTestSupport.layOut;
import static com.melvalin.client.market.MarketTestSupport.openMarket;
import static com.melvalin.client.market.MarketTestSupport.signedIn;
import static com.melvalin.client.market.MarketTestSupport.shopRow;
import static com.melvalin.client.market.MarketTestSupport.shopTab;
import static com.melvalin.client.market.MarketTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.fragment.FragmentMarketHome;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cart.select.ProductDetailsBottomSheet;
import app.model.api.CategoriesItem;
import app.model.market.MarketInfo;
import app.ui.binding.ProductDetailBinding;
import app.util.AppUtils;
import checks.User;

/** The market jobs against the backend stand-in, tapped as a user taps them on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp")
public class MarketTest {

    /**
     * "All markets" on the shop tab draws each row's two markets with their names, and a tile opens
     * its market (the adapter drew a row only for the one row that carried the show-more button).
     */
    @Test
    public void shopTabShowsMarkets() throws Exception {
        signedIn();
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        FragmentMarketHome home = shopTab(d);
        View row = shopRow(home, CategoriesItem::isToShowVerticalStore);
        assertFalse(((TextView) row.findViewById(R.id.txtName1)).getText().toString().isEmpty());
        assertFalse(((TextView) row.findViewById(R.id.txtName2)).getText().toString().isEmpty());
        tap("first market of All markets", row.findViewById(R.id.llItem1));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(MarketDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("valueMarketId", 0));
    }

    /** The market page as the server sends it can be written out, as MarketInfo says it is Serializable. */
    @Test
    public void marketPageIsSerializable() throws Exception {
        MarketInfo page = new Gson().fromJson(new InputStreamReader(new URL(signedIn().baseUrl() + "api/markets/area/1").openStream(), "UTF-8"), MarketInfo.class);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(page);
    }

    /** A tag on the shop tab lists its markets, and one of them opens. */
    @Test
    public void marketFromShopTag() throws Exception {
        signedIn();
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        FragmentMarketHome home = shopTab(d);
        RecyclerView tags = shopRow(home, CategoriesItem::isToShowTopTags).findViewById(R.id.recycleViewEnumHorizontalTag);
        tap("tag", tags.getChildAt(tags.getChildCount() - 1).findViewById(R.id.llBtnTag));
        Intent list = shadowOf(d).getNextStartedActivity();
        StoreViewAllAndTagActivity tagged = Robolectric.buildActivity(StoreViewAllAndTagActivity.class, list).setup().get();
        await(() -> tagged.storeAdapter != null && tagged.storeAdapter.getItemCount() > 0);
        RecyclerView stores = tagged.findViewById(R.id.recycleViewStores);
        layOut(stores);
        // the list's rows belong to the restaurants' issue: clicked, not checked
        stores.getChildAt(0).performClick();
        Intent next = shadowOf(tagged).getNextStartedActivity();
        assertEquals(202, next.getIntExtra("valueMarketId", 0));
        MarketDetailsActivity a = Robolectric.buildActivity(MarketDetailsActivity.class, next).setup().get();
        await(() -> a.marketLoaded);
        assertEquals(View.VISIBLE, a.recycleViewAll.getVisibility());
    }

    @Test
    public void marketShowsCategoriesAndProducts() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        assertTrue(a.sectionList.size() > 0);
        assertTrue(a.allProducts.size() > 0);
        assertEquals(View.VISIBLE, a.recycleViewAll.getVisibility());
    }

    /** An open market (noon at the stand-in) is not called "closed but you can order for later". */
    @Test
    public void anOpenMarketIsNotCalledClosed() throws Exception {
        signedIn();
        java.time.ZonedDateTime noon = java.time.ZonedDateTime.now().withHour(12).withMinute(0);
        backend.BackendServer.clock = java.time.Clock.fixed(noon.toInstant(), java.time.ZoneId.systemDefault());
        try {
            MarketDetailsActivity a = openMarket();
            await(() -> !"-".equals(a.txtDeliveryCharge.getText().toString()) && a.txtDeliveryCharge.getText().length() > 0);
            assertEquals(View.GONE, a.viewScheduleMsg.getVisibility());
        } finally {
            backend.BackendServer.clock = java.time.Clock.systemDefaultZone();
        }
    }

    /** A category chip opens its page; its tabs walk the other categories, whose tiles can be added. */
    @Test
    public void categoryPagesWalked() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        RecyclerView chips = a.recycleViewCategoryMain;
        tap("category chip", chips.getChildAt(0).findViewById(R.id.llRow));
        await(() -> a.categoryFragment != null && a.categoryFragment.isResumed());
        idle(1000);
        TabLayout tabs = a.categoryFragment.binding.instructionsTabs;
        tap("next category", tabs.getTabAt(1).view);
        idle(1000);
        assertEquals(1, a.categoryFragment.binding.instructionsPager.getCurrentItem());
        View page = ((RecyclerView) a.categoryFragment.binding.instructionsPager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        RecyclerView products = page.findViewById(R.id.productsRecyclerView);
        View tile = null;
        for (int i = 0; i < products.getChildCount() && tile == null; i++) {
            tile = products.getChildAt(i).findViewById(R.id.imgBtnAddItem);
        }
        assertNull(User.cannotTap(tile));
    }

    /**
     * Search finds a product by part of its name and adds it from its results (the results list
     * had no room and no rows); another goes in through its details sheet; the cart bar opens the cart.
     */
    @Test
    public void searchAndAddTwoProductsThenCart() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        tap("search", a.findViewById(R.id.llBtnSearch));
        idle(500);
        User.type("search", a.edtSearch, "BANA");
        idle(1000);
        View row = a.recycleViewSearch.getChildAt(0);
        assertEquals("Bananas", ((TextView) row.findViewById(R.id.txtProductTitle)).getText().toString());
        tap("add Bananas", row.findViewById(R.id.imgBtnAddItem));
        idle(1000);
        // the cart bar shows at once: one item at the price the tile shows, then twice it, then once again
        String oneItem = a.getResources().getQuantityString(R.plurals.numberOfItems, 1, "1");
        String one = ((TextView) row.findViewById(R.id.txtPrice)).getText().toString();
        String twice = AppUtils.formatPrice(a, AppUtils.currency, String.valueOf(2 * a.searchResults.get(0).getDiscount().getPriceAfterDiscount()));
        assertNull(User.cannotTap(a.rlBtnCheckout));
        assertEquals(oneItem, a.txtCountItem.getText().toString());
        assertEquals(one, a.txtTotalPrice.getText().toString());
        tap("another Bananas", row.findViewById(R.id.imgBtnAddItem));
        idle(1000);
        assertEquals(twice, a.txtTotalPrice.getText().toString());
        tap("one Bananas fewer", row.findViewById(R.id.imgBtnRemoveItem));
        idle(1000);
        assertEquals(oneItem, a.txtCountItem.getText().toString());
        assertEquals(one, a.txtTotalPrice.getText().toString());
        tap("back from search", a.findViewById(R.id.imgBackSearch));
        idle(500);
        // milk through its details sheet, in its 2 l size
        ProductDetailBinding sheet = openSheet(a, "Milk 3%");
        tap("2 l", sheet.productVariationSection.thirdList.getChildAt(1).findViewById(R.id.sizeHolderContainer));
        idle(500);
        tap("add to cart", sheet.actionButton);
        await(() -> a.txtCountItem.getText().toString().startsWith("2"));
        assertEquals(a.getResources().getQuantityString(R.plurals.numberOfItems, 2, "2"), a.txtCountItem.getText().toString());
        tap("cart", a.rlBtnCheckout);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Scrolls the market's sections until a product's tile shows, taps it and returns its details sheet. */
    static ProductDetailBinding openSheet(MarketDetailsActivity a, String name) {
        for (int swipe = 0; swipe < 10; swipe++) {
            for (int s = 0; s < a.recycleViewAll.getChildCount(); s++) {
                RecyclerView strip = a.recycleViewAll.getChildAt(s).findViewById(R.id.recycleViewProduct);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tile = strip.getChildAt(i);
                    if (name.equals(((TextView) tile.findViewById(R.id.txtProductTitle)).getText().toString())) {
                        tap(name, tile.findViewById(R.id.productRoot));
                        idle(2000);
                        return (ProductDetailBinding) ((ProductDetailsBottomSheet) a.getSupportFragmentManager().findFragmentByTag("ProductDetails_Bottom")).binding;
                    }
                }
            }
            a.recycleViewAll.scrollBy(0, Math.max(1, a.recycleViewAll.getHeight() / 2)); // a swipe up the sections
            idle(500);
        }
        throw new AssertionError("no tile " + name);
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
