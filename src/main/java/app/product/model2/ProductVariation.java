/*
 * Ways a product can vary, each carrying an int stringRes. Feature also holds a LocalizedName,
 * while Color2 and Size hold only the int. All fields are final and set once in the constructors,
 * and each subclass overrides toString.
 */
package app.product.model2;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

public abstract class ProductVariation {

   public static final class Feature extends ProductVariation {

      public final int stringRes;
      public final LocalizedName featureName;

      public Feature(int stringRes, LocalizedName featureName) {
         this.stringRes = stringRes;
         this.featureName = featureName;
      }

      public String toString() {
         return ViewHelper.newBuilderWithString("ProductVariation.Feature(stringRes=").append(stringRes).append(", featureName=").append(featureName).append(")").toString();
      }
   }


   public static final class Color2 extends ProductVariation {

      public final int stringRes;

      public Color2(int stringRes) {
         this.stringRes = stringRes;
      }

      public String toString() {
         // The text says ProductVariation.Color rather than Color2, so logged output differs from
         // the class name.
         return ViewHelper.appendIntString(ViewHelper.newBuilderWithString("ProductVariation.Color(stringRes="), this.stringRes, ")");
      }
   }

   public static final class Size extends ProductVariation {

      public final int stringRes;

      public Size(int stringRes) {
         this.stringRes = stringRes;
      }

      public String toString() {
         return ViewHelper.appendIntString(ViewHelper.newBuilderWithString("ProductVariation.Size(stringRes="), this.stringRes, ")");
      }
   }
}
