/*
 * Comparator that sorts MealItem objects by score, highest first, through one shared stateless
 * instance.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.model.MealItem;

import java.util.Comparator;

public final class DescendingScoreComparator implements Comparator {
   public static final DescendingScoreComparator INSTANCE = new DescendingScoreComparator();

   @Override
   public final int compare(Object a, Object b) {
      MealItem itemA = (MealItem)a;
      MealItem  itemB = (MealItem)b;
      RestaurantDetailsActivity activeInstance = RestaurantDetailsActivity.activeInstance;
      // The subtraction is reversed: for scores a=3 and b=7 it returns 4, so a sorts after b. Any
      // argument that is not a MealItem fails the casts above.
      return itemB.score - itemA.score;
   }

}
