/*
 * Outcomes of a product action, each a subclass carrying its own data. VariationDenial wraps a
 * ProductVariation, MarketDenial holds a LocalizedName and two int values, and Updated holds a
 * list of products. Each subclass overrides toString with text built through ViewHelper, while the
 * base class returns a fixed label.
 */
package app.product.model2;

import app.localized.LocalizedName;
import app.product.model.ProductItem;
import app.ui.helpers.ViewHelper;

import java.util.List;

public abstract class ProductAction {

   @Override
   public String toString() {
      return "ProductActionType()";
   }

   public static class VariationDenial extends ProductAction {
      public final ProductVariation variation;

      public VariationDenial(ProductVariation variation) {
         this.variation = variation;
      }

      public String toString() {
         return ViewHelper.newBuilderWithString("ProductActionType.VariationDenial(variation=").append(this.variation).append(")").toString();
      }
   }

   public static class MarketDenial extends ProductAction {

      public final LocalizedName marketName;
      public final int titleSuffix;
      public final int body;

      public MarketDenial(LocalizedName marketName, int titleSuffix, int body) {
         this.marketName = marketName;
         this.titleSuffix = titleSuffix;
         this.body = body;
      }

      public String toString() {
         return ViewHelper.appendIntString(ViewHelper.newBuilderWithString("ProductActionType.MarketDenial(marketName=").append(marketName).append(", titleSuffix=").append(titleSuffix).append(", body="), this.body, ")");
      }
   }

   public static class Updated extends ProductAction {

      public final List<ProductItem> productsChanged;

      public Updated(List<ProductItem> productChanged) {
         // The caller's list is stored as given, so later changes to that list show through
         // productsChanged.
         this.productsChanged = productChanged;
      }

      public String toString() {
         return ViewHelper.newBuilderWithString("ProductActionType.Updated(productsChanged=").append(this.productsChanged).append(")").toString();
      }
   }
}
