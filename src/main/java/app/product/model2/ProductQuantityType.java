/*
 * Two forms a product quantity can take. Weighable keeps the amount as a String beside an int
 * unit, while Countable keeps a whole int count. Both hold only final fields set in their
 * constructors and describe themselves through ViewHelper in toString.
 */
package app.product.model2;

import app.ui.helpers.ViewHelper;

public abstract class ProductQuantityType {

   public static final class Weighable extends ProductQuantityType {
      public final String quantity;
      public final int unit;

      public Weighable(String quantity, int unit) {
         this.quantity = quantity;
         this.unit = unit;
      }

      public String toString() {
         return ViewHelper.appendIntString(ViewHelper.newBuilderWithString("ProductQuantityType.Weighable(quantity=").append(this.quantity).append(", unit="), this.unit, ")");
      }
   }

   public static final class Countable extends ProductQuantityType {
      public final int quantity;

      public Countable(int quantity) {
         this.quantity = quantity;
      }

      public String toString() {
         return ViewHelper.appendIntString(ViewHelper.newBuilderWithString("ProductQuantityType.Countable(quantity="), this.quantity, ")");
      }
   }
}
