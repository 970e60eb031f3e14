/*
 * Gson target for one meal in a menu response, keyed by camelCase JSON names. Boxed fields stay
 * null when their key is absent, and the getters turn those nulls into defaults so callers get
 * primitives or non-null strings. The localized name and description dictionaries are returned as
 * parsed and can be null.
 */
package g.k.a.b0.menu;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;

public class MealDetails implements Serializable {
	@SerializedName("notAvailable")
	private Boolean notAvailable;
	@SerializedName("priceAfterDiscount")
	private Double priceAfterDiscount;
	@SerializedName("id")
	private Integer id;
	@SerializedName("description")
	private String description;
	@SerializedName("availability")
	private Availability availability;
	@SerializedName("discountPercentage")
	private Integer discountPercentage;
	@SerializedName("blurhash")
	private String blurhash;
	@SerializedName("isPartialMealContentPricing")
	private Boolean partialMealContentPricing;
	@SerializedName("namesDictionary")
	private LocalizedName namesDictionary;
	@SerializedName("priority")
	private String priority;
	@SerializedName("serverImageUrl")
	private String serverImageUrl;
	@SerializedName("price")
	private Double price;
	@SerializedName("descriptionDictionary")
	private LocalizedName descriptionDictionary;
	@SerializedName("disablePizzaQuarter")
	private Boolean disablePizzaQuarter;
	@SerializedName("smallImageUrl")
	private String smallImageUrl;
	@SerializedName("isCocaColaBrand")
	private Boolean cocaColaBrand;
	@SerializedName("hideMeal")
	private Boolean hideMeal;

	public String getBlurhash() {
		return blurhash != null ? blurhash : "";
	}

	public boolean isCocaColaBrand() {
		return cocaColaBrand != null ? cocaColaBrand : false;
	}

	public LocalizedName getDescriptionDictionary() {
		return descriptionDictionary;
	}

	/**
	 * Unboxing a null Integer would throw, so an absent value falls back to 0 here and in getId; a
	 * missing id therefore reads the same as an id of 0.
	 */
	public int getDiscountPercentage() {
		return discountPercentage != null ? discountPercentage : 0;
	}

	public int getId() {
		return id != null ? id : 0;
	}

	public LocalizedName getNamesDictionary() {
		return namesDictionary;
	}

	public double getPrice() {
		return price != null ? price : 0.0d;
	}

	public double getPriceAfterDiscount() {
		return priceAfterDiscount != null ? priceAfterDiscount : 0.0d;
	}

	/**
	 * Priority is kept as a string, and a missing value reads as the text "0", not as a number.
	 */
	public String getPriority() {
		return priority != null ? priority : "0";
	}

	public String getServerImageUrl() {
		return serverImageUrl != null ? serverImageUrl : "";
	}

	public String getSmallImageUrl() {
		return smallImageUrl != null ? smallImageUrl : "";
	}
}
