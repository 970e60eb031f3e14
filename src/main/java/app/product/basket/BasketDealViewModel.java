/*
 * LiveData holder for a BasketDealState, seeded with an empty state. getValue never returns null:
 * when no value is set it returns a fresh BasketDealState that is not stored.
 */
package app.product.basket;

import androidx.lifecycle.MutableLiveData;

public class BasketDealViewModel extends MutableLiveData<BasketDealState> {

   public BasketDealViewModel() {
      super(new BasketDealState());
   }

   @Override
   public BasketDealState getValue() {
      BasketDealState value = super.getValue();
      if (null != value) {
         return value;
      }
      return new BasketDealState();
   }

}
