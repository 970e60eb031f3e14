/*
 * Adds the item chosen in an item dialog to the local cart database when the confirm button is
 * clicked. The click first makes sure a restaurant row exists, keyed by restaurantInfo.logo. It
 * then either inserts a new deal row or adds the dialog's quantity to a matching row. Finally it
 * notifies the dialog handler's listener and closes both dialogs. All values are captured at
 * construction, except the quantity, which is read from quantityView's text when the click
 * happens.
 */
package app.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.ui.helpers.ViewHelper;
import app.ui.listeners3.DashboardImageLoader;
import app.util.AppPreferences;
import app.util.AppUtils;

public final class OrderConfirmListener2 implements View.OnClickListener {
    public final RestaurantInfo restaurantInfo;
    public final CartDatabase cartDatabase;
    public final String itemDetails;
    public final String addons;
    public final String itemNotes;
    /**
     * Its current text is the quantity picked in the dialog, and it is read only inside onClick,
     * so it reflects the value at click time.
     */
    public final TextView quantityView;
    public final String itemExtras;
    public final ImageView itemImage;
    public final ItemDialog itemDialog;

    public OrderConfirmListener2(ItemDialog itemDialog, CartDatabase cartDatabase, RestaurantInfo restaurantInfo, TextView quantityView, String itemDetails, String addons, String itemNotes, String itemExtras, ImageView itemImage) {
        this.itemDialog = itemDialog;
        this.cartDatabase = cartDatabase;
        this.restaurantInfo = restaurantInfo;
        this.quantityView = quantityView;
        this.itemDetails = itemDetails;
        this.addons = addons;
        this.itemNotes = itemNotes;
        this.itemExtras = itemExtras;
        this.itemImage = itemImage;
    }

    @Override
    public final void onClick(View view) {
        // Stays "0" when the add-ons lookup below yields no row, so the added quantity is then
        // combined with 0.
        String storedQuantity = "0";
        int restaurantCount = 0;
        Cursor cursor = this.cartDatabase.countRestaurantById(this.restaurantInfo.logo);
        if (cursor != null) {
            // Each count cursor keeps the value of the last row read; with no rows, or a null
            // cursor, the count stays 0 and the insert path is taken.
            while (cursor.moveToNext()) {
                restaurantCount = cursor.getInt(0);
            }
            cursor.close();
        }
        // The restaurant is stored before its first deal
        if (restaurantCount < 1) {
            // A selected area id of "-1" is stored as "0" on the restaurant row; any other value
            // is stored unchanged.
            String areaId = AppPreferences.getString2(this.itemDialog.handler.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1") ? "0" : AppPreferences.getString2(this.itemDialog.handler.activity, AppPreferences.selectedAreaIdKey);
            this.cartDatabase.replaceRestaurant(this.itemDialog.handler.activity, this.restaurantInfo.logo, this.restaurantInfo.name, this.restaurantInfo.cuisine, this.restaurantInfo.city, String.valueOf(this.restaurantInfo.banner), String.valueOf(this.restaurantInfo.menu), areaId, this.restaurantInfo.address, this.restaurantInfo.phone, this.restaurantInfo.email, this.restaurantInfo.favorite, this.restaurantInfo.website, AppUtils.defaultValue);
        }
        int dealCount = 0;
        cursor = this.cartDatabase.countDealByIdAndRestaurant(this.restaurantInfo.dealId, this.restaurantInfo.logo);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dealCount = cursor.getInt(0);
            }
            cursor.close();
        }
        // The deal is not in the cart for this restaurant yet, so a fresh row is written with the
        // dialog's quantity text, the four empty string columns, and numeric fields converted with
        // String.valueOf.
        if (dealCount == 0) {
            this.cartDatabase.insertDeal(this.restaurantInfo.logo, this.restaurantInfo.dealId, this.restaurantInfo.dealName, this.restaurantInfo.dealSize, this.restaurantInfo.dealDescription, this.restaurantInfo.dealType, this.quantityView.getText().toString(), this.itemDetails, this.addons, this.restaurantInfo.dealFlag, this.itemNotes, this.itemExtras, String.valueOf(this.restaurantInfo.dealCount), "", "", "", "", this.restaurantInfo.dealPrice, this.restaurantInfo.dealCurrency, this.restaurantInfo.dealImageUrl, this.restaurantInfo.dealCategory, this.restaurantInfo.dealGroup, this.restaurantInfo.dealNote, this.itemDialog.handler.activity, this.restaurantInfo.dealUnit, String.valueOf(this.restaurantInfo.dealTotal), this.restaurantInfo.dealTag, this.restaurantInfo.dealOption, String.valueOf(this.restaurantInfo.booked));
        } else {
            boolean sameAddons = false;
            cursor = this.cartDatabase.getDealsByIdAndRestaurant(this.restaurantInfo.dealId, this.restaurantInfo.logo);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column 9 holds the stored add-ons and is compared case-insensitively with
                    // this.addons; a row with empty stored add-ons never counts as a match, so an
                    // item without add-ons is never merged here.
                    if (!cursor.getString(9).equalsIgnoreCase("") && cursor.getString(9).equalsIgnoreCase(this.addons)) {
                        sameAddons = true;
                    }
                }
                cursor.close();
            }
            if (sameAddons) {
                // The same deal with the same add-ons is already in the cart: add to its quantity
                cursor = this.cartDatabase.getDealByAddonsAndId(this.addons, this.restaurantInfo.dealId);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column 7 is the stored quantity; Integer.valueOf on the next line throws
                        // NumberFormatException if it is not a whole number.
                        storedQuantity = cursor.getString(7);
                    }
                    cursor.close();
                }
                int newQuantity = ViewHelper.addTextInt(this.quantityView, Integer.valueOf(storedQuantity));
                // The update is keyed by deal id and add-ons, so other rows of the same deal with
                // different add-ons keep their quantities.
                this.cartDatabase.updateDealQty(this.restaurantInfo.dealId, String.valueOf(newQuantity), this.addons);
            } else {
                boolean updated = false;
                cursor = this.cartDatabase.getDealByIdOrDefault(this.restaurantInfo.dealId);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // When no add-ons match, every row of this deal whose column 8 equals "Dry
                        // meal" (ignoring case) gets the dialog quantity added, each keyed by its
                        // own add-ons from column 9. For example, rows with quantities 2 and 3 and
                        // a dialog quantity of 1 become 3 and 4.
                        if (cursor.getString(8).equalsIgnoreCase("Dry meal")) {
                            int newQuantity = ViewHelper.addTextInt(this.quantityView, ViewHelper.getIntColumn(cursor, 7));
                            this.cartDatabase.updateDealQty(this.restaurantInfo.dealId, String.valueOf(newQuantity), cursor.getString(9));
                            updated = true;
                        }
                    }
                    cursor.close();
                }
                // No "Dry meal" row was updated, so the item goes in as a separate row next to the
                // existing rows of the same deal.
                if (!updated) {
                    this.cartDatabase.insertDeal(this.restaurantInfo.logo, this.restaurantInfo.dealId, this.restaurantInfo.dealName, this.restaurantInfo.dealSize, this.restaurantInfo.dealDescription, this.restaurantInfo.dealType, this.quantityView.getText().toString(), this.itemDetails, this.addons, this.restaurantInfo.dealFlag, this.itemNotes, this.itemExtras, String.valueOf(this.restaurantInfo.dealCount), "", "", "", "", this.restaurantInfo.dealPrice, this.restaurantInfo.dealCurrency, this.restaurantInfo.dealImageUrl, this.restaurantInfo.dealCategory, this.restaurantInfo.dealGroup, this.restaurantInfo.dealNote, this.itemDialog.handler.activity, this.restaurantInfo.dealUnit, String.valueOf(this.restaurantInfo.dealTotal), this.restaurantInfo.dealTag, this.restaurantInfo.dealOption, String.valueOf(this.restaurantInfo.booked));
                }
            }
        }
        AddToCartHandler.OnItemSavedListener onItemSavedListener = this.itemDialog.handler.listener;
        // The listener is cast to DashboardImageLoader, so any other implementation of
        // OnItemSavedListener would throw ClassCastException here.
        if (onItemSavedListener != null) {
            ((DashboardImageLoader) onItemSavedListener).loadImage(this.itemImage);
        }
        // Runs on every path, after all database writes, closing the item dialog and then the
        // add-to-cart dialog behind it.
        this.itemDialog.dialog.dismiss();
        this.itemDialog.handler.addCartDialog.dismiss();
    }
}
