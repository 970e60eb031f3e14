/*
 * Handles the confirm tap for a meal item by writing it into the local cart database and then
 * closing both dialogs. First a restaurant row is inserted if none exists for the cart manager's
 * restaurant id. The meal then either becomes a new deal row, adds the shown quantity to a row
 * whose column 9 matches the given itemId, or adds it to rows whose column 8 is "Dry meal"; if
 * none of these apply, a new row is inserted. At the end the cart manager's callback gets the
 * image for an animation, and the order sheet dialog and the detail dialog are dismissed.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.CartDatabase;
import app.model.MealItem;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.CartAnimationCallback;
import app.util.AppPreferences;
import app.util.AppUtils;

// Adds the meal item to the cart and closes the dialogs
public final class OrderConfirmListener implements View.OnClickListener {
    public final OrderSheet owner;
    public final CartDatabase database;
    public final MealItem item;
    /**
     * The quantity view is read only when the click happens, so whatever number it shows at that
     * moment is stored or added.
     */
    public final TextView quantityText;
    public final String sessionId, itemId, tableId, note;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        OrderSheet host = this.owner;
        CartDatabase db = this.database;
        MealItem mealItem = this.item;
        TextView qtyText = this.quantityText;
        String sessId = this.sessionId, ritemId = this.itemId, tabId = this.tableId, noteText = this.note;
        ImageView img = this.imageView;

        // Retrieve data from cartHolder and cartManager
        CartManager.SubFoodAdapter cartHolder = host.cartHolder;
        Activity activity = cartHolder.activity;
        CartManager cartManager = cartHolder.cartManager;

        // Initialize local variables
        int count = 0;
        // Holds the deal-row count for this meal, not an item quantity.
        int quantity = 0;
        // Every cart row written below is keyed by this restaurant id.
        String resId = cartManager.restaurantId;
        Cursor cursor = db.countRestaurantById(resId);

        // Get restaurant count
        if (cursor != null) {
            // Only the last row's first column is kept; a null cursor leaves the count at zero,
            // which leads to a restaurant insert.
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }

        // Insert new restaurant if not exists
        if (count < 1) {
            // A stored area id of "-1" is saved as "0"; any other stored value is kept as it is.
            String areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey)
                    .equalsIgnoreCase("-1") ? "0" : AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
            // Arguments are positional and must follow replaceRestaurant's parameter order;
            // latitude and longitude are turned into strings first.
            db.replaceRestaurant(
                    activity,
                    resId,
                    cartManager.name,
                    cartManager.address,
                    cartManager.phone,
                    String.valueOf(cartManager.latitude),
                    String.valueOf(cartManager.longitude),
                    areaId,
                    cartManager.openTime,
                    cartManager.closeTime,
                    cartManager.deliveryTime,
                    cartManager.expanded,
                    cartManager.logoUrl,
                    AppUtils.restaurantExtraInfo
            );
        }

        // Check if deal exists
        cursor = db.countDealByIdAndRestaurant(mealItem.id, resId);
        // Counts deal rows for this meal under the restaurant; a null cursor or no rows leave the
        // count at zero, which takes the insert path.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                quantity = cursor.getInt(0);
            }
            cursor.close();
        }

        // On insert the quantity is the view's current text, and the four empty strings fill fixed
        // argument slots.
        if (quantity == 0) {
            // Insert new deal
            db.insertDeal(
                    resId,
                    mealItem.id,
                    mealItem.name,
                    mealItem.image,
                    mealItem.description,
                    mealItem.price,
                    qtyText.getText().toString(),
                    sessId,
                    ritemId,
                    mealItem.categoryId,
                    tabId,
                    noteText,
                    String.valueOf(mealItem.displayOrder),
                    "", "", "", "",
                    mealItem.nameAr,
                    mealItem.nameHe,
                    mealItem.nameEn,
                    mealItem.descriptionAr,
                    mealItem.descriptionHe,
                    mealItem.descriptionEn,
                    activity,
                    mealItem.salePrice,
                    String.valueOf(mealItem.discount),
                    mealItem.nameFr,
                    mealItem.descriptionFr,
                    String.valueOf(mealItem.cocaColaBrand)
            );
        } else {
            // Check if deal with specific details exists
            cursor = db.getDealByIdAndRestaurant(mealItem.id, resId);
            // Set when any row for this meal has a non-empty column 9 equal to itemId, ignoring
            // case; for example, stored values "" and "A12" with itemId "a12" give true, while an
            // empty itemId never matches.
            boolean isExist = false;

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (!cursor.getString(9).equalsIgnoreCase("")) {
                        if (cursor.getString(9).equalsIgnoreCase(ritemId)) {
                            isExist = true;
                        }
                    }
                }
                cursor.close();
            }

            if (isExist) {
                // Starts at "0" so that when no row comes back, the shown quantity is combined
                // with zero; Integer.valueOf throws NumberFormatException if column 7 is not a
                // decimal integer.
                String quantityStr = "0";
                cursor = db.getDealByAddonsAndId(ritemId, mealItem.id);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        quantityStr = cursor.getString(7);
                    }
                    cursor.close();
                }
                // The shown quantity is combined with the stored one, and the result is written to
                // the row keyed by this meal and itemId.
                int newQuantity = ViewHelper.addTextInt(qtyText, Integer.valueOf(quantityStr));
                db.updateDealQty(mealItem.id, String.valueOf(newQuantity), ritemId);
            } else {
                // With no itemId match, every row for the meal whose column 8 equals "Dry meal"
                // (ignoring case) gets the shown quantity added and is updated using that row's
                // own column 9.
                boolean isSpecificDeal = false;
                cursor = db.getDealByIdOrDefault(mealItem.id);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getString(8).equalsIgnoreCase("Dry meal")) {
                            isSpecificDeal = true;
                            int newQuantity = ViewHelper.addTextInt(qtyText, ViewHelper.getIntColumn(cursor, 7));
                            db.updateDealQty(mealItem.id, String.valueOf(newQuantity), cursor.getString(9));
                        }
                    }
                    cursor.close();
                }

                // A separate row is inserted only when no "Dry meal" row was found, using the same
                // arguments as the first insert.
                if (!isSpecificDeal) {
                    // Insert new deal
                    db.insertDeal(
                            resId,
                            mealItem.id,
                            mealItem.name,
                            mealItem.image,
                            mealItem.description,
                            mealItem.price,
                            qtyText.getText().toString(),
                            sessId,
                            ritemId,
                            mealItem.categoryId,
                            tabId,
                            noteText,
                            String.valueOf(mealItem.displayOrder),
                            "", "", "", "",
                            mealItem.nameAr,
                            mealItem.nameHe,
                            mealItem.nameEn,
                            mealItem.descriptionAr,
                            mealItem.descriptionHe,
                            mealItem.descriptionEn,
                            activity,
                            mealItem.salePrice,
                            String.valueOf(mealItem.discount),
                            mealItem.nameFr,
                            mealItem.descriptionFr,
                            String.valueOf(mealItem.cocaColaBrand)
                    );
                }
            }
        }

        // Pass the image to the listener if one is set
        CartManager.RestaurantCallback listener = cartManager.listener;
        // The cast needs the callback to also implement CartAnimationCallback, or it throws
        // ClassCastException.
        if (listener != null) {
            ((CartAnimationCallback) listener).animateToCart(img);
        }

        // Dismiss dialogs
        host.dialog.dismiss();
        // Both dialogs close on every path through the cart writes, whether rows were inserted or
        // updated.
        cartHolder.detailDialog.dismiss();
    }

    /**
     * Only stores references; nothing is read or written until onClick runs.
     */
    public OrderConfirmListener(OrderSheet owner, CartDatabase database, MealItem item, TextView quantityText, String sessionId, String itemId,
                                String tableId, String note, ImageView imageView) {
        this.owner = owner;
        this.database = database;
        this.item = item;
        this.quantityText = quantityText;
        this.sessionId = sessionId;
        this.itemId = itemId;
        this.tableId = tableId;
        this.note = note;
        this.imageView = imageView;
    }
}
