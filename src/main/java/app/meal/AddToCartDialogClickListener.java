/*
 * Adds a restaurant deal to the local cart database from the item popup, in the same order as the
 * cart popup's listener: restaurant row first, then a deal insert or a quantity update. Here the
 * cart line is identified by itemType. It is matched against column 9 of stored deal rows and used
 * when saving quantities, while itemId is passed to ViewHelper.parseIntPlus together with the
 * stored quantity. When done, it shows a toast and dismisses the popup's dialog, the activity's
 * progressDialog and the dialog passed in.
 */
package app.meal;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import com.melvalin.client.R;

import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.util.AppPreferences;
import app.util.AppUtils;

import app.ui.helpers.ViewHelper;

// Add to cart dialog click handler
public final class AddToCartDialogClickListener implements View.OnClickListener {
    public final WorkingHoursActivity.ItemPopup owner;
    public final CartDatabase db;
    public final RestaurantInfo item;
    /**
     * Passed to ViewHelper.parseIntPlus with the stored quantity to compute the updated quantity,
     * and stored as a column value on insert.
     */
    public final String itemId;
    public final String itemName;
    /**
     * Key for an existing cart line: it is compared with column 9 and passed to
     * getDealByAddonsAndId and updateDealQty.
     */
    public final String itemType;
    public final String itemCode;
    public final String itemNote;
    /**
     * Extra dialog, dismissed last, after the popup's own dialog and the activity's
     * progressDialog.
     */
    public final Dialog dialog;

    public AddToCartDialogClickListener(WorkingHoursActivity.ItemPopup owner, CartDatabase db, RestaurantInfo item, String itemId, String itemName, String itemType, String itemCode, String itemNote, Dialog dialog) {
        this.owner = owner;
        this.db = db;
        this.item = item;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemType = itemType;
        this.itemCode = itemCode;
        this.itemNote = itemNote;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WorkingHoursActivity.ItemPopup p = this.owner;
        CartDatabase cartdb = this.db;
        RestaurantInfo item = this.item;
        String itemId = this.itemId;
        String itemName = this.itemName;
        String itemType = this.itemType;
        String itemCode = this.itemCode;
        String itemNote = this.itemNote;
        Dialog dialog = this.dialog;

        // Defaults hold when a cursor is null or empty: zero counts lead to inserts, and quantity
        // "0" parses to 0. totalquantity works as a flag and is set to 1 once a row is matched or
        // updated.
        int vendorCount = 0;
        int count = 0;
        String quantity = "0";
        int qtyValue = 0;
        int totalquantity = 0;
        boolean found = false;

        // ============================================
        // Restaurant existence verification
        // ============================================
        final Cursor cursor = cartdb.countRestaurantById(item.logo);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                vendorCount = cursor.getInt(0);
            }
        }

        // Inserts the restaurant row first when none exists for item.logo. The area id is the
        // stored preference, or "0" when that preference is "-1".
        if (vendorCount < 1) {
            String areaId;
            if (!AppPreferences.getString2(p.owner, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                areaId = AppPreferences.getString2(p.owner, AppPreferences.selectedAreaIdKey);
            } else {
                areaId = "0";
            }

            cartdb.replaceRestaurant(p.owner, item.logo, item.name, item.cuisine,
                    item.city, String.valueOf(item.banner), String.valueOf(item.menu), areaId,
                    item.address, item.phone, item.email, item.favorite,
                    item.website, AppUtils.DEFAULT_VALUE);
        }

        // ============================================
        // Deal record validation
        // ============================================
        final Cursor dealCursor = cartdb.countDealByIdAndRestaurant(item.dealId, item.logo);
        if (dealCursor != null) {
            while (dealCursor.moveToNext()) {
                count = dealCursor.getInt(0);
            }
        }

        // With no deal rows yet for this deal and restaurant, a first row is inserted directly.
        if (count == 0) {
            cartdb.insertDeal(item.logo, item.dealId, item.dealName, item.dealType,
                    item.dealCode, item.dealNote, itemId, itemName, itemType,
                    item.dealCategory, itemCode, itemNote, String.valueOf(item.dealQuantity), "",
                    "", "", "", item.dealExtraOne, item.dealExtraTwo, item.dealExtraThree,
                    item.dealExtraFour, item.dealExtraFive, item.dealExtraSix, p.owner,
                    item.dealPriceText, String.valueOf(item.dealQuantityMax), item.dealDescription, item.dealDiscount, String.valueOf(item.booked));
        } else {
            final Cursor fetchCursor = cartdb.getDealByIdAndRestaurant(item.dealId, item.logo);
            if (fetchCursor != null) {
                while (fetchCursor.moveToNext()) {
                    // Every row is scanned; empty names are skipped, and a case-insensitive match
                    // on itemType sets found.
                    if (fetchCursor.getString(9).equalsIgnoreCase("")) continue;
                    if (fetchCursor.getString(9).equalsIgnoreCase(itemType)) {
                        totalquantity = 1;
                        found = true;
                    }
                }
            }

            if (found) {
                // Column 7 of the last returned row is the stored quantity; for example, "3"
                // becomes 3 for parseIntPlus. The result is saved for rows with this deal id and
                // itemType.
                final Cursor c2 = cartdb.getDealByAddonsAndId(itemType, item.dealId);
                if (c2 != null) {
                    while (c2.moveToNext()) {
                        quantity = c2.getString(7);
                    }
                }

                qtyValue = ViewHelper.parseIntPlus(itemId, Integer.valueOf(quantity));
                cartdb.updateDealQty(item.dealId, String.valueOf(qtyValue), itemType);
            } else {
                // Otherwise each "Dry meal" row of this deal gets its column 7 quantity updated
                // under its own column 9 name, and sets totalquantity so that no new row is added.
                Cursor c3 = cartdb.getDealByIdOrDefault(item.dealId);
                if (c3 != null) {
                    while (c3.moveToNext()) {
                        if (c3.getString(8).equalsIgnoreCase("Dry meal")) {
                            qtyValue = ViewHelper.parseIntPlus(itemId, ViewHelper.getIntColumn(c3, 7));
                            cartdb.updateDealQty(item.dealId, String.valueOf(qtyValue), c3.getString(9));
                            totalquantity = 1;
                        }
                    }
                }

                // A new row is inserted only if no existing row was updated on the path above.
                if (totalquantity == 0) {
                    cartdb.insertDeal(item.logo, item.dealId, item.dealName, item.dealType,
                            item.dealCode, item.dealNote, itemId, itemName, itemType,
                            item.dealCategory, itemCode, itemNote, String.valueOf(item.dealQuantity), "",
                            "", "", "", item.dealExtraOne, item.dealExtraTwo, item.dealExtraThree,
                            item.dealExtraFour, item.dealExtraFive, item.dealExtraSix, p.owner,
                            item.dealPriceText, String.valueOf(item.dealQuantityMax), item.dealDescription, item.dealDiscount, String.valueOf(item.booked));
                }
            }
        }

        // The toast and all three dismissals run on every path, after the database calls.
        AppUtils.showToast(p.owner, p.owner.getResources().getString(R.string.add_item_on_cart_successfully));
        this.owner.dialog.dismiss();
        this.owner.owner.progressDialog.dismiss();
        dialog.dismiss();
    }
}
