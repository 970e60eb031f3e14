/*
 * Sorts CartFood items by mealTypePriority, highest first. For example, priorities 1 and 3 give 3
 * - 1 = 2, so the item with 3 comes first.
 */
package app.ui.listeners3;

import app.model.CartFood;

import java.util.Comparator;

public final class CartItemComparator2 implements Comparator {

    public static final CartItemComparator2 INSTANCE = new CartItemComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        CartFood cartFood = (CartFood) obj;
        CartFood cartFood2 = (CartFood) obj2;
        return cartFood2.mealTypePriority - cartFood.mealTypePriority;
    }
}
