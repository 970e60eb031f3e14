package com.melvalin.client.market;

import static com.melvalin.client.MainLooper.await;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared steps of the market tests: the stand-in, a signed-in user 1, an opened market. */
final class MarketTestSupport {
    static final String PHONE = "+972501234567";
    static final int MARKET_ID = 201;

    private MarketTestSupport() {
    }

    static BackendServer signedIn() {
        System.setProperty("backend.port", "0");
        BackendServer server = BackendServer.start();
        server.reset();
        AppUtils.baseUrl = server.baseUrl();
        AppUtils.BASE_URL = server.baseUrl();
        Context c = RuntimeEnvironment.getApplication();
        AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        return server;
    }

    /** Opens the market as its callers do (extra valueMarketId) and waits for its categories. */
    static MarketDetailsActivity openMarket() {
        return openMarket(MARKET_ID);
    }

    static MarketDetailsActivity openMarket(int marketId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MarketDetailsActivity.class)
                .putExtra("valueMarketId", marketId);
        MarketDetailsActivity a = Robolectric.buildActivity(MarketDetailsActivity.class, i).setup().get();
        await(() -> a.marketLoaded);
        return a;
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
