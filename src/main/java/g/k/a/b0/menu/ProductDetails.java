/*
 * Gson target for one pop-up product. It has the same fields and getter defaults as MealDetails,
 * but most JSON keys are capitalized ("Id", "Price", "Priority"). Blurhash, availability, the two
 * dictionaries and isCocaColaBrand keep lowercase names, so the two classes read different payload
 * shapes.
 */
package g.k.a.b0.menu;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;

public class ProductDetails implements Serializable {
	@SerializedName("NotAvailable")
	private Boolean notAvailable;
	@SerializedName("PriceAfterDiscount")
	private Double priceAfterDiscount;
	@SerializedName("Id")
	private Integer id;
	@SerializedName("Description")
	private String description;
	@SerializedName("availability")
	private Availability availability;
	@SerializedName("DiscountPercentage")
	private Integer discountPercentage;
	@SerializedName("blurhash")
	private String blurhash;
	@SerializedName("IsPartialMealContentPricing")
	private Boolean partialMealContentPricing;
	@SerializedName("namesDictionary")
	private LocalizedName namesDictionary;
	@SerializedName("Priority")
	private String priority;
	@SerializedName("ServerImageUrl")
	private String serverImageUrl;
	@SerializedName("Price")
	private Double price;
	@SerializedName("descriptionDictionary")
	private LocalizedName descriptionDictionary;
	@SerializedName("DisablePizzaQuarter")
	private Boolean disablePizzaQuarter;
	@SerializedName("SmallImageUrl")
	private String smallImageUrl;
	@SerializedName("isCocaColaBrand")
	private Boolean cocaColaBrand;
	@SerializedName("HideMeal")
	private Boolean hideMeal;

	public String getBlurhash() {
		return blurhash != null ? blurhash : "";
	}

	/**
	 * A missing isCocaColaBrand key reads as false instead of throwing on unboxing.
	 */
	public boolean isCocaColaBrand() {
		return cocaColaBrand != null ? cocaColaBrand : false;
	}

	public LocalizedName getDescriptionDictionary() {
		return descriptionDictionary;
	}

	/**
	 * An absent discount and an absent id both fall back to 0, so a missing id cannot be told
	 * apart from a real id of 0.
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

	/**
	 * Price and discounted price each default to 0.0 on their own, so one can read 0.0 while the
	 * other holds a value.
	 */
	public double getPriceAfterDiscount() {
		return priceAfterDiscount != null ? priceAfterDiscount : 0.0d;
	}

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
