package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;
import static com.melvalin.client.MainLooper.idle;
import static com.melvalin.client.market.MarketTestSupport.layOut;
import static com.melvalin.client.market.MarketTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.melvalin.client.R;

import com.melvalin.client.activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.replacement.ui.OrderItemReplacementSheet;
import app.ui.binding.BannerBinding;

/** The replacement suggestion of order 100002 (user 1), shown on the deliveries tab. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementTest {

    private OrderItemReplacementSheet openSheet() throws Exception {
        signedIn();
        // as the replacement push opens the app
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("ProductReplacementSuggestions", true).putExtra("OrderId", "100002");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, push).setup().get();
        OrderItemReplacementSheet[] sheet = new OrderItemReplacementSheet[1];
        await(() -> (sheet[0] = (OrderItemReplacementSheet) d.getSupportFragmentManager()
                .findFragmentByTag("OrderItem_ReplaceBottom")) != null && sheet[0].binding != null);
        assertEquals(1, sheet[0].items.size());
        return sheet[0];
    }

    @Test
    public void suggestionApproved() throws Exception {
        OrderItemReplacementSheet sheet = openSheet();
        // the ordered product is named beside its replacement
        idle(1000);
        layOut(sheet.getView());
        idle(500);
        assertFalse(((TextView) sheet.getView().findViewById(R.id.txtCurrentItemName)).getText().toString().isEmpty());
        ((BannerBinding) sheet.binding).titleText.performClick();
        await(() -> sheet.items.isEmpty() && !sheet.isAdded());
    }

    @Test
    public void suggestionDeclined() throws Exception {
        OrderItemReplacementSheet sheet = openSheet();
        ((BannerBinding) sheet.binding).subtitleText.performClick();
        await(() -> sheet.items.isEmpty() && !sheet.isAdded());
    }
}
