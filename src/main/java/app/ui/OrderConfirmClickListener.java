/*
 * Confirms adding a meal to the locally stored cart. It first makes sure a row for the restaurant
 * exists, then either inserts a new deal row or raises the quantity of a matching one. Restaurant
 * details come from the cart manager on the CartAddListener's holder, and all lookups are
 * CartDatabase cursors read to their last row. Afterwards it plays the cart animation if a
 * callback is set and closes three dialogs.
 */
package app.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import app.db.CartDatabase;
import app.model.MealItem;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.CartAnimationCallback;
import app.util.AppPreferences;
import app.util.AppUtils;

public final class OrderConfirmClickListener implements View.OnClickListener {

    /**
     * Supplies, through its holder, the cart manager, activity and addons dialog, and through its
     * own dialog the sheet closed at the end.
     */
    public final CartAddListener sheet;
    public final CartDatabase cursorSource;
    public final MealItem orderItem;
    public final String orderId;
    public final String orderName;
    public final String itemKey;
    public final String itemType;
    public final String itemNote;
    public final ImageView imageView;
    public final Dialog dialog;

    public OrderConfirmClickListener(CartAddListener cartAddListener, CartDatabase database, MealItem mealItem, String orderId, String orderName, String itemKey, String itemType, String itemNote, ImageView imageView, Dialog dialog) {
        this.sheet = cartAddListener;
        this.cursorSource = database;
        this.orderItem = mealItem;
        this.orderId = orderId;
        this.orderName = orderName;
        this.itemKey = itemKey;
        this.itemType = itemType;
        this.itemNote = itemNote;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int dealCount;
        int restaurantCount = 0;
        CartAddListener cartAddListener = this.sheet;
        CartDatabase database = this.cursorSource;
        MealItem mealItem = this.orderItem;
        String orderId = this.orderId;
        String orderName = this.orderName;
        String itemKey = this.itemKey;
        String itemType = this.itemType;
        String itemNote = this.itemNote;
        ImageView cartImage = this.imageView;
        Dialog confirmDialog = this.dialog;
        // The first column of the last row wins; a null or empty cursor leaves restaurantCount at
        // 0.
        Cursor countRestaurantById = database.countRestaurantById(cartAddListener.holder.cartManager.restaurantId);
        if (countRestaurantById != null) {
            while (countRestaurantById.moveToNext()) {
                restaurantCount = countRestaurantById.getInt(0);
            }
        }
        // The restaurant is written only when none is counted. A stored area id of "-1" in any
        // case is saved as "0", and any other value is saved as is.
        if (restaurantCount < 1) {
            String areaId = !AppPreferences.getString2(cartAddListener.holder.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1") ? AppPreferences.getString2(cartAddListener.holder.activity, AppPreferences.selectedAreaIdKey) : "0";
            database.replaceRestaurant(cartAddListener.holder.activity, cartAddListener.holder.cartManager.restaurantId, cartAddListener.holder.cartManager.name, cartAddListener.holder.cartManager.address, cartAddListener.holder.cartManager.phone, String.valueOf(cartAddListener.holder.cartManager.latitude), String.valueOf(cartAddListener.holder.cartManager.longitude), areaId, cartAddListener.holder.cartManager.openTime, cartAddListener.holder.cartManager.closeTime, cartAddListener.holder.cartManager.deliveryTime, cartAddListener.holder.cartManager.expanded, cartAddListener.holder.cartManager.logoUrl, AppUtils.DEFAULT_SOURCE);
        }
        int updatedDefault = 0;
        // A null cursor also gives a dealCount of 0, so that case leads to a fresh insert.
        Cursor countDealByIdAndRestaurant = database.countDealByIdAndRestaurant(mealItem.id, cartAddListener.holder.cartManager.restaurantId);
        if (countDealByIdAndRestaurant != null) {
            int count = 0;
            while (countDealByIdAndRestaurant.moveToNext()) {
                count = countDealByIdAndRestaurant.getInt(0);
            }
            dealCount = count;
        } else {
            dealCount = 0;
        }
        // With no deal row for this meal and restaurant, a new row is inserted carrying itemKey as
        // its addon key and orderId in the quantity position.
        if (dealCount == 0) {
            database.insertDeal(cartAddListener.holder.cartManager.restaurantId, mealItem.id, mealItem.name, mealItem.image, mealItem.description, mealItem.price, orderId, orderName, itemKey, mealItem.categoryId, itemType, itemNote, String.valueOf(mealItem.displayOrder), "", "", "", "", mealItem.nameAr, mealItem.nameHe, mealItem.nameEn, mealItem.descriptionAr, mealItem.descriptionHe, mealItem.descriptionEn, cartAddListener.holder.activity, mealItem.salePrice, String.valueOf(mealItem.discount), mealItem.nameFr, mealItem.descriptionFr, String.valueOf(mealItem.cocaColaBrand));
        } else {
            // sameAddons becomes 1 if any row has a non-empty column 9 equal, ignoring case, to
            // itemKey. Rows with an empty column 9 are skipped, so an empty itemKey never matches.
            int sameAddons = 0;
            Cursor dealByIdAndRestaurant = database.getDealByIdAndRestaurant(mealItem.id, cartAddListener.holder.cartManager.restaurantId);
            if (dealByIdAndRestaurant != null) {
                while (dealByIdAndRestaurant.moveToNext()) {
                    if (!dealByIdAndRestaurant.getString(9).equalsIgnoreCase("")) {
                        if (dealByIdAndRestaurant.getString(9).equalsIgnoreCase(itemKey)) {
                            sameAddons = 1;
                        }
                    }
                }
            }
            // On an addon match, column 7 of the last row for this key and meal (default "0") is
            // combined with orderId by ViewHelper.parseIntPlus and written back. A non-numeric
            // column 7 makes Integer.valueOf throw NumberFormatException.
            if (sameAddons != 0) {
                String previousQuantity = "0";
                Cursor dealByAddonsAndId = database.getDealByAddonsAndId(itemKey, mealItem.id);
                if (dealByAddonsAndId != null) {
                    while (dealByAddonsAndId.moveToNext()) {
                        previousQuantity = dealByAddonsAndId.getString(7);
                    }
                }
                database.updateDealQty(mealItem.id, String.valueOf(ViewHelper.parseIntPlus(orderId, Integer.valueOf(previousQuantity))), itemKey);
            } else {
                // Without a match, every row for this meal whose column 8 is "Dry meal" has its
                // quantity updated under that row's own column 9 key, and updatedDefault records
                // that at least one was.
                Cursor dealByIdOrDefault = database.getDealByIdOrDefault(mealItem.id);
                if (dealByIdOrDefault != null) {
                    while (dealByIdOrDefault.moveToNext()) {
                        if (dealByIdOrDefault.getString(8).equalsIgnoreCase("Dry meal")) {
                            database.updateDealQty(mealItem.id, String.valueOf(ViewHelper.parseIntPlus(orderId, ViewHelper.getIntColumn(dealByIdOrDefault, 7))), dealByIdOrDefault.getString(9));
                            updatedDefault = 1;
                        }
                    }
                }
                // If no "Dry meal" row was updated, a new row is inserted with the same values as
                // the first-insert branch.
                if (updatedDefault == 0) {
                    database.insertDeal(cartAddListener.holder.cartManager.restaurantId, mealItem.id, mealItem.name, mealItem.image, mealItem.description, mealItem.price, orderId, orderName, itemKey, mealItem.categoryId, itemType, itemNote, String.valueOf(mealItem.displayOrder), "", "", "", "", mealItem.nameAr, mealItem.nameHe, mealItem.nameEn, mealItem.descriptionAr, mealItem.descriptionHe, mealItem.descriptionEn, cartAddListener.holder.activity, mealItem.salePrice, String.valueOf(mealItem.discount), mealItem.nameFr, mealItem.descriptionFr, String.valueOf(mealItem.cocaColaBrand));
                }
            }
        }
        // The listener must be a CartAnimationCallback, or the cast throws ClassCastException; a
        // null listener skips the animation.
        CartManager.RestaurantCallback restaurantCallback = cartAddListener.holder.cartManager.listener;
        if (restaurantCallback != null) {
            ((CartAnimationCallback) restaurantCallback).animateToCart(cartImage);
        }
        // Closed in this order: the sheet's dialog, the holder's addons dialog, then the confirm
        // dialog given to this listener.
        cartAddListener.dialog.dismiss();
        cartAddListener.holder.addonsDialog.dismiss();
        confirmDialog.dismiss();
    }
}
