/*
 * Click handler that opens ViewTagMarketActivity for the tag at a fixed position in a
 * MarketTagAdapter's items. The tag id goes under TagId and the tag name, localized for the
 * adapter's activity, goes under TagName.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ViewTagMarketActivity;

import app.util.AppUtils;

public final class TagMarketClickListener implements View.OnClickListener {
    public final MarketAdapter.MarketTagAdapter adapter;
    public final int position;

    public TagMarketClickListener(MarketAdapter.MarketTagAdapter marketTagAdapter, int i) {
        adapter = marketTagAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        MarketAdapter.MarketTagAdapter marketTagAdapter = adapter;
        int i = position;
        Intent tagClickIntent = new Intent(marketTagAdapter.activity, ViewTagMarketActivity.class);
        // Concatenating with an empty string puts the id in as a String extra, whatever type getId
        // returns.
        tagClickIntent.putExtra("TagId", "" + marketTagAdapter.items.get(i).getId());
        tagClickIntent.putExtra("TagName", AppUtils.localizeName(marketTagAdapter.activity, marketTagAdapter.items.get(i).getName()));
        marketTagAdapter.activity.startActivity(tagClickIntent);
    }
}
