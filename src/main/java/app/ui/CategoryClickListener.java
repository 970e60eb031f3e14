/*
 * Handles a tap on a category row by opening ViewAllRestaurantActivity for the category at the
 * stored position. It passes the category's id and name as string extras, then runs the app's
 * screen transition on the adapter's activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ViewAllRestaurantActivity;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.Objects;

public final class CategoryClickListener implements View.OnClickListener {
    public CategoryClickListener(RestaurantListAdapter restaurantListAdapter, int i) {
        this.adapter=restaurantListAdapter;
        this.position=i;
    }

    public final void onClick(View view) {
        RestaurantListAdapter restaurantListAdapter=this.adapter;
        int i=this.position;
        Objects.requireNonNull(restaurantListAdapter);
        Intent intent=new Intent(restaurantListAdapter.activity, ViewAllRestaurantActivity.class);
        // The id is passed as text rather than as a number, so the receiving screen must read it
        // as a string extra.
        intent.putExtra("CategoriesId", ViewHelper.newBuilderWithString("").append(restaurantListAdapter.items.get(i).categoryId).toString());
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null.
        intent.putExtra("CategoriesName", "" + restaurantListAdapter.items.get(i).categoryName);
        restaurantListAdapter.activity.startActivity(intent);
        AppUtils.applyTransition(restaurantListAdapter.activity);
    }

    public final RestaurantListAdapter adapter;
    public final int position;
}
