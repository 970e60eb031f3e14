/*
 * Click listener for a shop-list row that opens ViewTagMarketActivity for the item at its stored
 * position. It passes the item's id as a string under TagId and its localized name under TagName.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.melvalin.client.activity.ViewTagMarketActivity;

import app.ui.helpers.ViewHelper;

public final class TagClickListener2 implements View.OnClickListener {
  public final MarketAdapter.ShopListAdapter adapter;
  public final int position;

  public TagClickListener2(MarketAdapter.ShopListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    Intent intent=new Intent(adapter.activity, ViewTagMarketActivity.class);

    // Appending the id to an empty builder turns it into a string extra, so the receiver must read
    // TagId as a String. The position is fixed at construction, so a click reads whatever item is
    // at that index in the current list.
    intent.putExtra("TagId", ViewHelper.newBuilderWithString("").append(adapter.items.get(position).getId()).toString());
    intent.putExtra("TagName", AppUtils.localizeName(adapter.activity, adapter.items.get(position).getName()));
    adapter.activity.startActivity(intent);
  }
}
