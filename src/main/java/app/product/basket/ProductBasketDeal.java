/*
 * Mutable record of a basket's deal progress. BasketDealState writes dealQuantity, totalItems,
 * dealPrice, isDealCompleted, dealProgress and spaceInDeal on each addProduct, but it does not
 * write maxDeals, minimumProducts or actioned. isReadyToAdd combines those three with totalItems.
 */
package app.product.basket;

public class ProductBasketDeal {

   // True when the items fill whole deals within the per-order limit and the last action was an add.
   public boolean isReadyToAdd() {
      // Example: with minimumProducts 3 and maxDeals 2, totalItems 6 passes (6%3 is 0 and 6 is not
      // above 6), while 9 and 4 fail. The minimumProducts > 0 check keeps the modulo from dividing
      // by zero.
      if (minimumProducts > 0 && totalItems % minimumProducts == 0 && !(totalItems > (maxDeals * minimumProducts))) {
         return actioned == DealAction.ADD;
      }
      return false;
   }

   public int maxDeals = 0;
   public boolean isDealCompleted = false;
   public int minimumProducts = 0;
   public int dealProgress = 0;
   public int spaceInDeal = 0;
   public int totalItems = 0;
   public double dealPrice = 0.0;
   public int dealQuantity = 0;
   /**
    * Starts as NONE, so isReadyToAdd returns false until this is set to ADD.
    */
   public DealAction actioned = DealAction.NONE;

   @Override
   public String toString() {
      return "ProductBasketDeal("
         + "maxDeals="
         + maxDeals
         + ", "
         + "isDealCompleted="
         + isDealCompleted
         + ", "
         + "minimumProducts="
         + minimumProducts
         + ", "
         + "dealProgress="
         + dealProgress
         + ", "
         + "spaceInDeal="
         + spaceInDeal
         + ", "
         + "totalItems="
         + totalItems
         + ", "
         + "dealPrice="
         + dealPrice
         + ", "
         + "dealQuantity="
         + dealQuantity
         + ", "
         + "actioned="
         + actioned
         + ")";
   }

   public enum DealAction {
      ADD,
      REMOVE,
      NONE;

      DealAction() {
      }
   }
}
