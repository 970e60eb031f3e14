package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.market.MarketTestSupport.layOut;
import static com.melvalin.client.market.MarketTestSupport.tap;
import static com.melvalin.client.market.MarketTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.melvalin.client.R;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.fragment.FragmentDeliveries;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.order.approval.OrderProduct;
import app.order.replacement.ui.OrderItemReplacementSheet;
import app.ui.binding.BannerBinding;

/** The replacement suggestions of order 100002 (user 1), shown on the orders tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp")
public class ReplacementTest {

    private ActivityController<DashboardActivity> dashboard;

    private OrderItemReplacementSheet openSheet() throws Exception {
        signedIn();
        return pickOrder((dashboard = Robolectric.buildActivity(DashboardActivity.class).setup()).get());
    }

    /** The orders tab, order 100002 picked among the current orders: its sheet shows its two suggestions. */
    private OrderItemReplacementSheet pickOrder(DashboardActivity d) throws Exception {
        d.selectTab(DashboardActivity.TAB_DELIVERIES);
        FragmentDeliveries orders = (FragmentDeliveries) d.tabFragments[DashboardActivity.TAB_DELIVERIES];
        await(() -> orders.pagerAdapter.current != null && orders.pagerAdapter.current.orderNumbersAdapter.getItemCount() == 3);
        RecyclerView chips = orders.pagerAdapter.current.recycleViewDeliveries;
        layOut(chips);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if ("#100002".contentEquals(((TextView) chips.getChildAt(i).findViewById(R.id.txtOrderNumber)).getText())) {
                chips.getChildAt(i).performClick(); // the orders tab's rows are the orders issue's
            }
        }
        OrderItemReplacementSheet[] sheet = new OrderItemReplacementSheet[1];
        await(() -> (sheet[0] = (OrderItemReplacementSheet) d.getSupportFragmentManager()
                .findFragmentByTag("OrderItem_ReplaceBottom")) != null && sheet[0].binding != null);
        assertEquals(2, sheet[0].items.size());
        return sheet[0];
    }

    /** The heading names the order's store, not a raw %s. */
    @Test
    public void headingNamesTheStore() throws Exception {
        OrderItemReplacementSheet sheet = openSheet();
        String heading = ((BannerBinding) sheet.binding).actionText.getText().toString();
        assertFalse(heading, heading.contains("%s"));
        assertTrue(heading, heading.contains("Harbour Grocery") || heading.contains("\u05de\u05db\u05d5\u05dc\u05ea \u05d4\u05e0\u05de\u05dc"));
    }

    /** One suggestion approved, the other declined, tapping the sheet's words; it closes when none is left. */
    @Test
    public void approveOneDeclineAnother() throws Exception {
        OrderItemReplacementSheet sheet = openSheet();
        idle(1000);
        // the ordered product is named beside its replacement
        assertFalse(((TextView) sheet.getView().findViewById(R.id.txtCurrentItemName)).getText().toString().isEmpty());
        tap("approve", sheet.getView().findViewById(R.id.txtBtnApprove));
        await(() -> sheet.items.size() == 1);
        idle(500);
        tap("decline", sheet.getView().findViewById(R.id.txtBtnDecline));
        await(() -> sheet.items.isEmpty() && !sheet.isAdded());
    }

    /** The screen rebuilt while the sheet is shown (a turn of the phone): the order picked again shows it again. */
    @Test
    public void sheetShowsAgainAfterTheScreenIsRebuilt() throws Exception {
        openSheet();
        assertTrue(pickOrder(dashboard.recreate().get()).isAdded());
    }

    /** An ordered product with a replacement, features, colours, a size, weight pricing and a deal can be written out, as OrderProduct says it is Serializable. */
    @Test
    public void orderedProductIsSerializable() throws Exception {
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Gson().fromJson("{\"productId\":1,\"productReplacement\":{\"description\":{}},"
                + "\"orderProductFeatures\":[{\"orderProductFeatureItem\":{}}],\"orderProductColors\":{},"
                + "\"orderProductSizes\":{},\"dynamicWeightDetails\":{},\"dealProduct\":{}}", OrderProduct.class));
    }
}
