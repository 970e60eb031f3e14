/*
 * Confirms adding a restaurant deal to the local cart database, following the same steps as the
 * meal confirm handler but taking values from a RestaurantInfo. It inserts a restaurant row if
 * none exists under restaurant.logo. It then inserts the deal, adds to a row whose column 9
 * matches itemId, or adds to "Dry meal" rows before falling back to an insert. After the writes,
 * the host adapter's saved listener gets the image, and the add-ons, extra and confirm dialogs are
 * closed in that order.
 */
package app.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.ui.helpers.ViewHelper;
import app.ui.listeners3.DashboardImageLoader;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.Objects;

// Adds the selected deal to the cart and closes the dialogs
public final class PaymentConfirmListener implements View.OnClickListener {
    public final AddToCartClickListener owner;
    public final CartDatabase database;
    public final RestaurantInfo item;
    public final String quantity, itemId, tableId, note, sessionId;
    public final ImageView imageView;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        AddToCartClickListener outer = this.owner;
        CartDatabase db = this.database;
        RestaurantInfo restaurant = this.item;
        String qty = this.quantity;
        String sessId = this.sessionId;
        // itemId is used as idDeal and tableId as idDealRestaurant in the insert and update calls
        // below.
        String idDeal = this.itemId;
        String idDealRestaurant = this.tableId;
        String noteText = this.note;
        ImageView img = this.imageView;
        Dialog confirmDialog = this.dialog;

        // A null owner throws NullPointerException here, before any database work.
        Objects.requireNonNull(outer);
        RestaurantSearchAdapter host = outer.host;

        boolean exists = false;
        String quantityStr = "0";

        // The restaurant is looked up by its logo field, which serves as the restaurant key for
        // every query in this method.
        Cursor cursor1 = db.countRestaurantById(restaurant.logo);
        int quantity = 0;

        // Only the last row's first column is kept; a null cursor leaves the count at zero, which
        // triggers a restaurant insert.
        if (cursor1 != null) {
            while (cursor1.moveToNext()) {
                quantity = cursor1.getInt(0);
            }
        }

        if (quantity < 1) {
            // A stored area id of "-1" maps to "0"; any other stored value is used unchanged.
            String areaId = "0";
            if (!AppPreferences.getString2(host.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                areaId = AppPreferences.getString2(host.activity, AppPreferences.selectedAreaIdKey);
            }
            // The mapping is positional, placing RestaurantInfo fields in replaceRestaurant's
            // argument slots; banner and menu go through String.valueOf.
            db.replaceRestaurant(host.activity,
                    restaurant.logo, restaurant.name, restaurant.cuisine, restaurant.city, String.valueOf(restaurant.banner),
                    String.valueOf(restaurant.menu), areaId, restaurant.address, restaurant.phone, restaurant.email,
                    restaurant.favorite, restaurant.website, AppUtils.restaurantExtraInfo);
        }

        // Counts deal rows for this deal id under the restaurant key.
        Cursor cursor2 = db.countDealByIdAndRestaurant(restaurant.dealId, restaurant.logo);

        quantity = 0;
        if (cursor2 != null) {
            // The last row's first column wins; with no rows or a null cursor the count stays zero
            // and the deal is inserted.
            int newQuantity = 0; // Temp variable

            while (cursor2.moveToNext()) {
                newQuantity = cursor2.getInt(0);
            }

            quantity = newQuantity;
        }

        if (quantity == 0) {
            // qty is stored as given, and the four empty strings fill fixed argument slots.
            db.insertDeal(restaurant.logo, restaurant.dealId,
                    restaurant.dealName, restaurant.dealCode, restaurant.dealCategory, restaurant.dealVariant,
                    qty, sessId, idDeal, restaurant.dealNote, idDealRestaurant, noteText,
                    String.valueOf(restaurant.dealQuantity), "", "", "", "", restaurant.dealPrice,
                    restaurant.dealImage, restaurant.dealImageUrl, restaurant.dealUnitPrice, restaurant.dealDiscount, restaurant.dealExtra, host.activity, restaurant.dealType, String.valueOf(restaurant.dealCount), restaurant.dealLabel, restaurant.dealUnit, String.valueOf(restaurant.booked));
        } else {
            Cursor cursor3 = db.getDealByIdAndRestaurant(restaurant.dealId, restaurant.logo);

            // exists becomes true when any row has a non-empty column 9 equal to idDeal, ignoring
            // case.
            if (cursor3 != null) {
                while (cursor3.moveToNext()) {
                    if (!cursor3.getString(9).equalsIgnoreCase("")) {
                        if (cursor3.getString(9).equalsIgnoreCase(idDeal)) {
                            exists = true;
                        }
                    }
                }
            }

            if (exists) {
                Cursor cursor4 = db.getDealByAddonsAndId(idDeal, restaurant.dealId); if (cursor4 != null) {
                    while (cursor4.moveToNext()) {
                        quantityStr = cursor4.getString(7);
                    }
                }

                // quantityStr stays "0" when no row comes back; column 7 must parse with
                // Integer.valueOf or NumberFormatException is thrown.
                int updatedQty = ViewHelper.parseIntPlus(qty, Integer.valueOf(quantityStr));
                db.updateDealQty(restaurant.dealId, String.valueOf(updatedQty), idDeal);
            } else {
                boolean isDryMeal = false;
                // Every row whose column 8 equals "Dry meal", ignoring case, gets qty added to its
                // column 7 and is updated using its own column 9.
                Cursor cursor5 = db.getDealByIdOrDefault(restaurant.dealId); if (cursor5 != null) {
                    while (cursor5.moveToNext()) {
                        String category = cursor5.getString(8);

                        if (category.equalsIgnoreCase("Dry meal")) {
                            isDryMeal = true;

                            int newQty = ViewHelper.parseIntPlus(qty, ViewHelper.getIntColumn(cursor5, 7));
                            db.updateDealQty(restaurant.dealId, String.valueOf(newQty), cursor5.getString(9));
                        }
                    }
                }

                // A new row is inserted only when no "Dry meal" row was updated.
                if (!isDryMeal) {
                    db.insertDeal(restaurant.logo, restaurant.dealId,
                            restaurant.dealName, restaurant.dealCode, restaurant.dealCategory, restaurant.dealVariant,
                            qty, sessId, idDeal, restaurant.dealNote, idDealRestaurant, noteText,
                            String.valueOf(restaurant.dealQuantity), "", "", "", "", restaurant.dealPrice,
                            restaurant.dealImage, restaurant.dealImageUrl, restaurant.dealUnitPrice, restaurant.dealDiscount, restaurant.dealExtra, host.activity, restaurant.dealType, String.valueOf(restaurant.dealCount), restaurant.dealLabel, restaurant.dealUnit, String.valueOf(restaurant.booked));
                }
            }
        }

        RestaurantSearchAdapter.OnItemSavedListener listener = host.listener;

        // The cast needs the listener to also implement DashboardImageLoader, or it throws
        // ClassCastException.
        if (listener != null) {
            ((DashboardImageLoader) listener).loadImage(img);
        }

        // All three dialogs close on every path: the add-ons dialog, then the host's extra dialog,
        // then the confirm dialog passed in.
        outer.addonsDialog.dismiss();

        host.extraDialog.dismiss();

        confirmDialog.dismiss();
    }

    public PaymentConfirmListener(AddToCartClickListener owner, CartDatabase database, RestaurantInfo item, String quantity, String sessionId, String itemId, String tableId, String note, ImageView imageView, Dialog dialog) {
        this.owner = owner;
        this.database = database;
        this.item = item;
        this.quantity = quantity;
        this.sessionId = sessionId;
        this.itemId = itemId;
        this.tableId = tableId;
        this.note = note;
        this.imageView = imageView;
        this.dialog = dialog;
    }
}
