/*
 * Holds one food entry in a cart as public fields. Most values, prices and quantity included, are
 * strings, with option and extra ids kept as integer lists. It implements Serializable, so any
 * list assigned to optionIds or extraIds must itself be serializable or writing the object throws.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class CartFood implements Serializable {
// CartFoodsModel
	public String resId, foodId, name, description, price,
			priceAfterDiscount, mealTotalPrice,
			imageUrl, quantity, addonsItems, addonsItemIds, catIdType;

	/**
	 * Both lists stay null until assigned through the public fields, since there are no setters
	 * for them.
	 */
	public List<Integer> optionIds, extraIds;
	public int mealTypePriority = 0, discountPercentage = 0;
	public boolean dealMeal = false, cocaColaBrand = false,
			colaUpsell = false;
	/**
	 * Starts as an empty string rather than null, so reading notes before setNotes yields "".
	 */
	public String notes = "";

	public String getAddonsItems() {
		return addonsItems;
	}

	public String getDescription() {
		return description;
	}

	public String getFoodId() {
		return foodId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getQuantity() {
		return mealTotalPrice;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceAfterDiscount() {
		return priceAfterDiscount;
	}

	/**
	 * Falls back to "1" only when quantity is null; an empty string is returned unchanged.
	 */
	public String getQuantityOrOne() {
		if (quantity != null) {
			return quantity;
		} else {
			return "1";
		}
	}

	public int getDiscountPercentage() {
		return discountPercentage;
	}

	public boolean isCocaColaBrand() {
		return cocaColaBrand;
	}

	public boolean isDealMeal() {
		return dealMeal;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public String toString() {
		// The printed keys differ from the field names, for example foodId prints as strFoodId, so
		// anything reading this output must use these labels.
		return "CartFoodsModel{" +
				"strFoodResId='" + resId + '\'' +
				", strFoodId='" + foodId + '\'' +
				", strFoodName='" + name + '\'' +
				", strFoodDesc='" + description + '\'' +
				", strFoodPrice='" + price + '\'' +
				", strFoodPriceAfterDiscount='" + priceAfterDiscount + '\'' +
				", strFoodMealTotalPrice='" + mealTotalPrice + '\'' +
				", strFoodImg='" + imageUrl + '\'' +
				", strFoodQty='" + quantity + '\'' +
				", strFoodAddonsItems='" + addonsItems + '\'' +
				", strFoodAddonsItemsIds='" + addonsItemIds + '\'' +
				", strFoodCatIdType='" + catIdType + '\'' +
				", valueFoodMealTypePriority=" + mealTypePriority +
				", valueDiscountPercentage=" + discountPercentage +
				", isDealMeal=" + dealMeal +
				", isNotAvailable=" + false +
				", isCocaColaBrand=" + cocaColaBrand +
				", isColaUpsell=" + colaUpsell +
				'}';
	}
}
