package app.product.basket;

import d.v.c0;

public class BasketDealViewModel extends c0<BasketDealState> {

   public BasketDealViewModel() {
      super(new BasketDealState());
   }

   /**
    * Never returns null: with no stored value it hands back a new empty state, which is not
    * stored.
    */
   @Override
   public BasketDealState d() {
      BasketDealState value = super.d();
      if (null != value) {
         return value;
      }
      return new BasketDealState();
   }

}
