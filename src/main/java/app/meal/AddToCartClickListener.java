/*
 * Adds a restaurant deal to the local cart database when clicked, then shows a toast and closes
 * both the popup's dialog and the activity's cartDialog. onClick first makes sure a restaurant row
 * exists for item.logo, inserting one with the selected area id if it is missing. It then inserts
 * a new deal row, or raises the stored quantity of an existing one. An existing row matches when
 * its column 9 equals itemName, ignoring case; if none matches, rows whose column 8 is "Dry meal"
 * are updated instead. Only the final fields are kept between clicks, and every counter restarts
 * in each onClick call.
 */
package app.meal;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.melvalin.client.R;

import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.util.AppPreferences;
import app.util.AppUtils;

import app.ui.helpers.ViewHelper;

// Add to cart click handler
public final class AddToCartClickListener implements View.OnClickListener {
    /**
     * Popup this listener belongs to. Its owner activity supplies the Context for preferences,
     * inserts and the toast, and both its dialog and the activity's cartDialog are dismissed at
     * the end.
     */
    public final WorkingHoursActivity.CartPopup owner;
    public final CartDatabase db;
    public final RestaurantInfo item;
    /**
     * Its text is stored as the quantity when a new deal row is inserted, and is passed to
     * ViewHelper.addTextInt when an existing row's quantity is raised.
     */
    public final TextView quantityView;
    public final String itemId;
    /**
     * Compared, ignoring case, with column 9 of stored deal rows to decide whether this line is
     * already in the cart.
     */
    public final String itemName;
    public final String itemType;
    public final String itemCode;

    public AddToCartClickListener(WorkingHoursActivity.CartPopup owner, CartDatabase db, RestaurantInfo item, TextView quantityView, String itemId, String itemName, String itemType, String itemCode) {
        this.owner = owner;
        this.db = db;
        this.item = item;
        this.quantityView = quantityView;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemType = itemType;
        this.itemCode = itemCode;
    }

    @Override
    public void onClick(View v) {
        WorkingHoursActivity.CartPopup cartPopup = this.owner;
        final CartDatabase cartDatabaseLocal = this.db;
        RestaurantInfo itemLocal = this.item;
        TextView quantityViewLocal = this.quantityView;
        String itemIdLocal = this.itemId;
        String itemNameLocal = this.itemName;
        String itemTypeLocal = this.itemType;
        String itemCodeLocal = this.itemCode;

        // Each value keeps its default when a cursor is null or empty. rowCount and qtySum stay 0,
        // which leads to inserts, and qtyStr stays "0" so that Integer.valueOf still parses it.
        int rowCount = 0;
        int qtySum = 0;
        String qtyStr = "0";
        // foundFlag becomes 1 once an existing row has been matched or updated. If it is still 0
        // at the end of the lookup, a fresh deal row is inserted.
        int foundFlag = 0;
        boolean isDuplicate = false;
        int priceValue = 0;

        // ============================================
        // Restaurant existence verification
        // ============================================
        final Cursor rows = cartDatabaseLocal.countRestaurantById(itemLocal.logo);

        if (rows != null) {

            // Only the last row's first column is kept. For a count query that yields a single
            // row, rowCount ends up holding that count.
            while (rows.moveToNext()) {

                rowCount = rows.getInt(0);
            }
        }

        if (rowCount < 1) {

            String selectedAreaId;
            // A stored area id of "-1" is written as "0"; any other value, such as "12", is stored
            // unchanged.
            if (!AppPreferences.getString2(cartPopup.owner, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                selectedAreaId = AppPreferences.getString2(cartPopup.owner, AppPreferences.selectedAreaIdKey);
            } else {
                selectedAreaId = "0";
            }

            // Deal rows refer to the restaurant by its logo, so the restaurant row is inserted
            // first, and only when the count was below 1.
            cartDatabaseLocal.replaceRestaurant(cartPopup.owner, itemLocal.logo, itemLocal.name, itemLocal.cuisine,
                    itemLocal.city, String.valueOf(itemLocal.banner), String.valueOf(itemLocal.menu), selectedAreaId,
                    itemLocal.address, itemLocal.phone, itemLocal.email, itemLocal.favorite,
                    itemLocal.website, AppUtils.DEFAULT_VALUE);
        }

        // ============================================
        // Deal record validation
        // ============================================
        final Cursor dealRows = cartDatabaseLocal.countDealByIdAndRestaurant(itemLocal.dealId, itemLocal.logo);

        if (dealRows != null) {

            while (dealRows.moveToNext()) {

                qtySum = dealRows.getInt(0);
            }
        }

        // A count of 0 means this deal has no rows for this restaurant yet, so the first row is
        // inserted with the quantity view's text as its quantity.
        if (qtySum == 0) {

            cartDatabaseLocal.insertDeal(itemLocal.logo, itemLocal.dealId, itemLocal.dealName, itemLocal.dealType,
                    itemLocal.dealCode, itemLocal.dealNote, quantityViewLocal.getText().toString(), itemIdLocal, itemNameLocal, itemLocal.dealCategory, itemTypeLocal,
                    itemCodeLocal, String.valueOf(itemLocal.dealQuantity), "",
                    "", "", "", itemLocal.dealExtraOne, itemLocal.dealExtraTwo, itemLocal.dealExtraThree,
                    itemLocal.dealExtraFour, itemLocal.dealExtraFive, itemLocal.dealExtraSix, cartPopup.owner,
                    itemLocal.dealPriceText, String.valueOf(itemLocal.dealQuantityMax), itemLocal.dealDescription, itemLocal.dealDiscount, String.valueOf(itemLocal.booked));
        } else {

            final Cursor dealDetails = cartDatabaseLocal.getDealByIdAndRestaurant(itemLocal.dealId, itemLocal.logo);

            if (dealDetails != null) {

                while (dealDetails.moveToNext()) {

                    // Every row is scanned. Rows with an empty column 9 are skipped, and any row
                    // whose column 9 equals itemName marks the line as a duplicate; later matches
                    // only set the same flags again.
                    if (dealDetails.getString(9).equalsIgnoreCase("")) {

                        continue;
                    } else if (dealDetails.getString(9).equalsIgnoreCase(itemNameLocal)) {

                        foundFlag = 1;
                        isDuplicate = true;
                    }
                }
            }

            if (isDuplicate) {

                // Looks up rows by name and deal id and keeps column 7 of the last row returned.
                // If no row comes back, qtyStr stays "0".
                final Cursor dealRows2 = cartDatabaseLocal.getDealByAddonsAndId(itemNameLocal, itemLocal.dealId);

                if (dealRows2 != null) {

                    while (dealRows2.moveToNext()) {

                        qtyStr = dealRows2.getString(7);
                    }
                }

                // A stored "2" becomes Integer 2 here. The addTextInt result is saved as the
                // quantity for rows with this deal id and itemName.
                priceValue = ViewHelper.addTextInt(quantityViewLocal, Integer.valueOf(qtyStr));
                cartDatabaseLocal.updateDealQty(itemLocal.dealId, String.valueOf(priceValue), itemNameLocal);

            } else {

                // No row carried this name, so each row from getDealByIdOrDefault whose column 8
                // is "Dry meal" is updated. Its column 7 quantity goes through addTextInt and is
                // saved under that row's own column 9 name; several such rows are each updated.
                final Cursor dealDetails1 = cartDatabaseLocal.getDealByIdOrDefault(itemLocal.dealId);

                if (dealDetails1 != null) {

                    while (dealDetails1.moveToNext()) {

                        if (dealDetails1.getString(8).equalsIgnoreCase("Dry meal")) {

                            priceValue = ViewHelper.addTextInt(quantityViewLocal, ViewHelper.getIntColumn(dealDetails1, 7));
                            cartDatabaseLocal.updateDealQty(itemLocal.dealId, String.valueOf(priceValue), dealDetails1.getString(9));

                            foundFlag = 1;

                        }
                    }
                }

                // A new row is inserted only when no "Dry meal" row was updated on the path above.
                if (foundFlag == 0) {

                    cartDatabaseLocal.insertDeal(itemLocal.logo, itemLocal.dealId, itemLocal.dealName, itemLocal.dealType,
                            itemLocal.dealCode, itemLocal.dealNote, quantityViewLocal.getText().toString(), itemIdLocal, itemNameLocal, itemLocal.dealCategory, itemTypeLocal,
                            itemCodeLocal, String.valueOf(itemLocal.dealQuantity), "",
                            "", "", "", itemLocal.dealExtraOne, itemLocal.dealExtraTwo, itemLocal.dealExtraThree,
                            itemLocal.dealExtraFour, itemLocal.dealExtraFive, itemLocal.dealExtraSix, cartPopup.owner,
                            itemLocal.dealPriceText, String.valueOf(itemLocal.dealQuantityMax), itemLocal.dealDescription, itemLocal.dealDiscount, String.valueOf(itemLocal.booked));
                }
            }
        }

        // The toast and both dismissals run on every path, once the database calls above have
        // returned.
        AppUtils.showToast(cartPopup.owner, cartPopup.owner.getResources().getString(R.string.add_item_on_cart_successfully));
        owner.dialog.dismiss();
        owner.owner.cartDialog.dismiss();
    }
}
