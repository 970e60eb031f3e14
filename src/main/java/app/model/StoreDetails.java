/*
 * Describes one store: contact and location text, localized reviews, minimum order, delivery fee,
 * rating and review count, and service flags. Numbers start at zero and flags at false, and the
 * one-argument constructor sets only verified. Setters store values without checking them, and
 * getters exist for only some fields, so the rest are read through the public fields.
 */
package app.model;

import app.category.model.LocalizedCategory;

import java.util.ArrayList;

public class StoreDetails {

	/**
	 * storeAddress has neither a setter nor a getter, so it is reached only as a field.
	 */
	public String
			storeEmail, storeName, storePhone,
			storeCity, storeWebsite, storeImage,
			storeAddress, storeArea;
	public ArrayList<LocalizedCategory> reviews;
	/**
	 * minOrder and deliveryFee are ints, so they can hold only whole numbers.
	 */
	public int minOrder = 0, deliveryFee = 0, rating = 0, reviewCount = 0;
	public boolean favorite = false, open = false,
			delivers = false, pickup = false, booked = false, verified = false;

	public StoreDetails() {
	}

	/**
	 * verified has no setter, so only this constructor or a direct write to the field can change
	 * it.
	 */
	public StoreDetails(boolean verified) {
		super();
		this.verified = verified;
	}

	/**
	 * Returns the stored list itself, which stays null until setReviews is called.
	 */
	public ArrayList<LocalizedCategory> getReviews() {
		return reviews;
	}

	public String getStoreCity() {
		return storeCity;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public void setReviews(ArrayList<LocalizedCategory> reviews) {
		this.reviews = reviews;
	}

	public void setDelivers(boolean delivers) {
		this.delivers = delivers;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setPickup(boolean pickup) {
		this.pickup = pickup;
	}

	public void setBooked(boolean booked) {
		this.booked = booked;
	}

	/**
	 * open has no getter here and is read through the public field.
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setStoreEmail(String storeEmail) {
		this.storeEmail = storeEmail;
	}

	public void setStoreImage(String storeImage) {
		this.storeImage = storeImage;
	}

	public void setStoreWebsite(String storeWebsite) {
		this.storeWebsite = storeWebsite;
	}

	public void setStoreCity(String storeCity) {
		this.storeCity = storeCity;
	}

	public void setStoreArea(String storeArea) {
		this.storeArea = storeArea;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}

	public void setDeliveryFee(int deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public void setMinOrder(int minOrder) {
		this.minOrder = minOrder;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}
	/**
	 * These getters cover only part of the fields; storePhone, storeWebsite, open, booked and
	 * verified have no getter.
	 */
	public String getStoreEmail() { return storeEmail; }
	public String getStoreName() { return storeName; }
	public String getStoreImage() { return storeImage; }
	public String getStoreArea() { return storeArea; }
	public int getDeliveryFee() { return deliveryFee; }
	public int getRating() { return rating; }
	public boolean isFavorite() { return favorite; }
	public boolean isDelivers() { return delivers; }
	public boolean isPickup() { return pickup; }
}
