/*
 * Removes one cart item after the user confirms. It deletes the item's database row, drops the
 * item from the adapter's list, and, if that empties a restaurant group, deletes the restaurant
 * and its group too. It then refreshes the cart and sends a local broadcast. The position and
 * group index captured by the constructor must still be valid when onConfirm runs.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.cart.ui.DialogConfirmCallback;
import app.db.CartDatabase;
import app.model.CartFood;

import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;
import java.util.Objects;

public final class CartItemRemoveTask implements DialogConfirmCallback {
    public final CartFood cartItem;
    public final FragmentCart.CartAdapter.CartGroupAdapter adapter;
    public final ArrayList items;
    public final int position;
    public final int index;
    public final Activity activity;

    public CartItemRemoveTask(FragmentCart.CartAdapter.CartGroupAdapter adapter, CartFood food, ArrayList items, int position, int index, Activity activity) {
        this.adapter = adapter;
        this.cartItem = food;
        this.items = items;
        this.position = position;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Activity activity = this.activity;
        int i = this.index;
        ArrayList list = this.items;
        int position = this.position;
        CartFood food = this.cartItem;
        FragmentCart.CartAdapter.CartGroupAdapter adapter = this.adapter;
        // This check sits outside the try block, so a null adapter throws to the caller instead of
        // being printed.
        Objects.requireNonNull(adapter);
        try {
            // Deal meals and plain foods are kept in separate tables, and both rows are matched on
            // the food id together with the addon ids, so the same food with other addons is left
            // alone.
            if (food.dealMeal) {
                CartDatabase cartPresenter = adapter.cartAdapter.fragment.cartPresenter;
                String foodIds = food.foodId;
                String addonIds = food.addonsItemIds;
                // The lock is released in finally, so a failed delete cannot leave it held.
                cartPresenter.sWriteLock.lock();
                try {
                    cartPresenter.getWritableDatabase()
                            .delete("db_table_cartDeal", "cartDeal_col_id=?AND cartDeal_col_addons_main_ids=?",
                            new String[]{foodIds, addonIds});
                } finally {
                    cartPresenter.sWriteLock.unlock();
                }
            } else {
                CartDatabase cartPresenter2 = adapter.cartAdapter.fragment.cartPresenter;
                String foodIds = food.foodId;
                String addonIds2 = food.addonsItemIds;
                cartPresenter2.sWriteLock.lock();
                try {
                    cartPresenter2.getWritableDatabase()
                            .delete("db_table_cartFood", "cartFood_col_id=?AND cartFood_col_addons_main_ids=?",
                            new String[]{foodIds, addonIds2});
                } finally {
                    cartPresenter2.sWriteLock.unlock();
                }
            }
            // This runs only after the delete succeeds, because a database exception skips every
            // step below. The int argument selects remove-by-index.
            list.remove(position);
            if (list.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                // Example: if the group's list held one item, it is now empty, so the restaurant
                // at group index i is deleted and its group removed.
                CartDatabase cartByRestaurant = adapter.cartAdapter.fragment.cartPresenter;
                String restaurantId = adapter.deals.get(i).id;
                cartByRestaurant.deleteRestaurant(restaurantId);
                adapter.deals.remove(i);
                if (adapter.deals.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    // With no groups left, the adapter is not notified; the footer is shown and
                    // the header hidden instead.
                    adapter.footerLayout.setVisibility(View.VISIBLE);
                    adapter.headerLayout.setVisibility(View.GONE);
                }
            }
            FragmentCart cart = adapter.cartAdapter.fragment;
            String tag = FragmentCart.TAG;
            cart.refreshCart(false, false);
            // This goes through LocalBroadcastManager, so only receivers registered in this app
            // process get it.
            Intent intent = new Intent("android.intent.action.RefreshCartCount");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
