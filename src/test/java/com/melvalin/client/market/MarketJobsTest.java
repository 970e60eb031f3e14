/*
 * Runs market screens against the BackendServer after MarketTestSupport.signedIn and checks three
 * outcomes: a category chip opening the right category page, a percentage discount badge, and a
 * tag's list of markets. sectionOf maps a category id to its index in the activity's sectionList.
 * The tests then use that index as an adapter position in both the chip row and the sections list,
 * so those lists must follow sectionList's order.
 */
package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.market.MarketTestSupport.layOut;
import static com.melvalin.client.market.MarketTestSupport.openMarket;
import static com.melvalin.client.market.MarketTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.ViewTagMarketActivity;

import com.melvalin.client.activity.MarketDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.market.model.MarketCategoryModel;
import app.market.productholder.ProductViewHolder;
import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;
import app.search.grouped.CategoryAdapter;
import app.search.grouped.CategorySectionAdapter;

/** Market jobs found giving a wrong result in the audit: each test names the job. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /**
     * A linear scan over sectionList that returns the first section whose main category id
     * matches.
     */
    private static int sectionOf(MarketDetailsActivity a, int categoryId) {
        for (int i = 0; i < a.sectionList.size(); i++) {
            if (a.sectionList.get(i).getIdMainCat() == categoryId) {
                return i;
            }
        }
        // A missing category fails the test here instead of producing -1 as a position.
        throw new AssertionError("no section for category " + categoryId);
    }

    /** Market 202 has the deals category first and its own category (id 3) second. */
    @Test
    public void categoryChipOpensItsCategoryPage() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket(202);
        int position = sectionOf(a, 3);
        // Lays the chip row out first, so a view holder exists at that position.
        layOut(a.recycleViewCategoryMain);
        ((CategoryAdapter.CategoryViewHolder) a.recycleViewCategoryMain.findViewHolderForAdapterPosition(position)).row.performClick();
        // The category page opens as a fragment; the idle(500) after it lets the tabs and the
        // pager settle on their first selection.
        await(() -> a.categoryFragment != null && a.categoryFragment.isResumed());
        idle(500);
        // The selected tab's tag is the category model. Market 202 puts deals first, so position 0
        // would be the wrong category, and id 3 proves that the chip's own category was selected.
        int tab = a.categoryFragment.binding.instructionsTabs.getSelectedTabPosition();
        MarketCategoryModel shown = (MarketCategoryModel) a.categoryFragment.binding.instructionsTabs.getTabAt(tab).getTag();
        assertEquals(3, shown.getCategoryId());
        // and the pager shows that category's page
        int page = a.categoryFragment.binding.instructionsPager.getCurrentItem();
        // The pager index is used as a tab index, so the tab and the page must sit at the same
        // position and both show category 3.
        assertEquals(3, ((MarketCategoryModel) a.categoryFragment.binding.instructionsTabs.getTabAt(page).getTag()).getCategoryId());
    }

    /** Product 9002 of market 201 is 20% off: its row's badge reads as a percentage. */
    @Test
    public void percentDiscountShownAsPercent() throws Exception {
        signedIn();
        MarketDetailsActivity a = openMarket();
        int position = sectionOf(a, 1);
        layOut(a.recycleViewAll);
        // The section holder at the category's position; its variantList strip holds the product
        // tiles and is laid out separately.
        CategorySectionAdapter.SectionViewHolder section =
                (CategorySectionAdapter.SectionViewHolder) a.recycleViewAll.findViewHolderForAdapterPosition(position);
        RecyclerView strip = section.binding.variantList;
        layOut(strip);
        MarketSubcategoriesItem item = a.sectionList.get(position);
        int row = -1;
        // Keeps the last index whose product id is 9002 and uses it as an adapter position in the
        // strip, whose order matches getProducts.
        for (int i = 0; i < item.getProducts().size(); i++) {
            if (((ProductItem) item.getProducts().get(i)).getProductId() == 9002) {
                row = i;
            }
        }
        ProductViewHolder holder = (ProductViewHolder) strip.findViewHolderForAdapterPosition(row);
        // a percentage, whichever way the language writes the sign: not a money amount
        String badge = holder.binding.txtDealAndDiscountInfo.getText().toString();
        // The badge text is the failure message; it must include "20%" and must not contain the
        // currency character named in the check.
        assertTrue(badge, badge.contains("20%") && !badge.contains("\u20aa"));
    }

    /** The markets of tag 4 (Grocery): 201 and 203, each row with its name. */
    @Test
    public void tagMarketsListed() throws Exception {
        signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewTagMarketActivity.class)
                .putExtra("TagId", "4").putExtra("TagName", "Grocery");
        ViewTagMarketActivity a = Robolectric.buildActivity(ViewTagMarketActivity.class, i).setup().get();
        await(() -> a.binding.instructionsList.getAdapter() != null);
        RecyclerView list = a.binding.instructionsList;
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtShopName);
        // Only the first row's name is checked, and only for being non-empty.
        assertEquals(false, name.getText().toString().isEmpty());
    }
}
