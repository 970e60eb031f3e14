/*
 * Collects a restaurant's text details, counters, flags and nested lists of screen states, food
 * groups, category groups and localized reviews as public fields. Getters and setters cover only
 * some of the fields, and the rest are reached directly. Several accessor names differ from their
 * fields: the section accessors use screenStates, the category accessors use foodGroups and the
 * photo accessors use photosText. Serializable, so every nested list and its elements must be
 * serializable for the object to be written.
 */
package app.model;

import app.category.model.LocalizedCategory;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantInfo implements Serializable {
    /**
     * These four lists start null and are assigned only by their setters or directly, always by
     * reference.
     */
    public ArrayList<ScreenState> screenStates;
    public ArrayList<FoodGroup> foodGroups;
    public ArrayList<CategoryGroup> categoryGroups;
    public ArrayList<LocalizedCategory> reviews;
    /**
     * String fields start null, so display code must handle missing text; sortIndex is the only
     * string that starts as an empty string.
     */
    public String owner, favoriteText, addressLine, closingTime, openingTime;
    public String cartCount, offerLabel, nameLabel, reviewScore, subtitle;
    public String tagLine, ratingText, areaName, restaurantName, description;
    public String phone, city, menu, area, cuisine, website, email, tags;
    public String logo, banner, image, descriptionShort, statusText, name;
    public String address, photosText, cuisineLabel, imageUrl;
    public String logoImage, bannerImage, logoSmall, bannerSmall, cuisineCode;
    public String ratingLabel, sectionName, addressNote, statusMessage, photosLabel;
    public String infoText, emailLabel, websiteLabel, tagListText, logoCaption;
    public String imageCaption, screenNote, cuisineAlt, menuLabel, availability;
    public String restaurantNote, cityName, bannerCaption, pageToken, tagList;
    public String sortLabel, cartLabel, reviewText, websiteUrl, emailAddress;
    public String tagsSummary, broadcastId, idType, menuLabelText, subtitleText, cityLabel;
    public String sortIndex = "";
    /**
     * pageIndex starts at 1; the other counters here start at 0.
     */
    public int totalCount = 0, pageIndex = 1, itemCount = 0, restaurantId = 0, reviewCount = 0, rating = 0;
    public int sortValue = 0, photoCount = 0, tagCount = 0, offerCount = 0, sectionCount = 0;
    /**
     * These counters have no initializer, but as Java int fields they still start at 0.
     */
    public int deliveryCount, pickupCount, onlineCount, bookedCount, favoriteCount;
    public int reviewTotal, totalOrders, ratingValue;
    public int reviewScoreCount, verifiedCount, addressCount, bookedTotal, favoriteTotal, openingCount;
    /**
     * Only tagTotal has an explicit initializer in this declaration, yet all five start at 0.
     */
    public int menuCount, photoTotal, imageCount, bannerCount, tagTotal = 0;
    public boolean favorite = false, booked = false, delivers = false, favoriteStatus = false;
    /**
     * open starts true, unlike the other boolean flags, which start false.
     */
    public boolean offered = false, deliverable = false, open = true;
    public boolean hasPickup = false, hasOnline = false, pendingDelivery = false, pendingPickup = false;
    public boolean verified = false;
    /**
     * rated and openNow are boxed, so their setters can store null; their getters treat null as
     * false.
     */
    public Boolean rated;
    // both flags start as FALSE
    public Boolean openNow = rated = Boolean.FALSE;

    public RestaurantInfo() {
    }

    /**
     * Returns screenStates, which stays null until setSections or a direct assignment fills it.
     */
    public ArrayList<ScreenState> getSections() {
        return screenStates;
    }

    /**
     * Reads foodGroups, the same field that setCategories writes, not categoryGroups.
     */
    public ArrayList<FoodGroup> getCategories() {
        return foodGroups;
    }

    public String getCuisineLabel() {
        return cuisineLabel;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getMenu() {
        return menu;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads photosText, the field that setPhotos writes.
     */
    public String getPhotos() {
        return photosText;
    }

    /**
     * Returns "" rather than null when no index has been set.
     */
    public String getSortIndex() {
        return sortIndex;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getRatingText() {
        return ratingText;
    }

    public String getOwner() {
        return owner;
    }

    public String getFavoriteText() {
        return favoriteText;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * pageIndex has no setter; it stays 1 unless the public field is written.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Boolean.TRUE.equals maps both null and FALSE to false, so a null stored through setOpenNow
     * reads as false.
     */
    public boolean isOpenNow() {
        return Boolean.TRUE.equals(openNow);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isBooked() {
        return booked;
    }

    public boolean isDelivers() {
        return delivers;
    }

    public boolean isFavoriteStatus() {
        return favoriteStatus;
    }

    public boolean isOffered() {
        return offered;
    }

    public boolean isDeliverable() {
        return deliverable;
    }

    /**
     * Independent of openNow: this reads the primitive open flag, which starts true, so isOpen and
     * isOpenNow can disagree.
     */
    public boolean isOpen() {
        return open;
    }

    /**
     * The return type is boxed but the result is never null, because a null in rated is mapped to
     * false.
     */
    public Boolean isRated() {
        return Boolean.TRUE.equals(rated);
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(String photosText) {
        this.photosText = photosText;
    }

    /**
     * restaurantName has no getter; getName reads the separate name field, which setName writes.
     */
    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * nameLabel has no getter and is read through the public field.
     */
    public void setNameLabel(String nameLabel) {
        this.nameLabel = nameLabel;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setFavoriteText(String favoriteText) {
        this.favoriteText = favoriteText;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    /**
     * offerLabel is read only through the public field, as there is no getter.
     */
    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the list in screenStates by reference, so later changes to the caller's list show
     * through getSections.
     */
    public void setSections(ArrayList<ScreenState> screenStates) {
        this.screenStates = screenStates;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    /**
     * Writes foodGroups; categoryGroups is set only by setCategoryGroups.
     */
    public void setCategories(ArrayList<FoodGroup> foodGroups) {
        this.foodGroups = foodGroups;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCategoryGroups(ArrayList<CategoryGroup> categoryGroups) {
        this.categoryGroups = categoryGroups;
    }

    public void setLogoSmall(String logoSmall) {
        this.logoSmall = logoSmall;
    }

    /**
     * Takes localized category entries for reviews, by reference; there is no matching getter.
     */
    public void setReviews(ArrayList<LocalizedCategory> reviews) {
        this.reviews = reviews;
    }

    public void setBannerSmall(String bannerSmall) {
        this.bannerSmall = bannerSmall;
    }

    /**
     * favorite and favoriteStatus are separate fields, so setting one leaves the other and its
     * getter unchanged.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setCuisineCode(String cuisineCode) {
        this.cuisineCode = cuisineCode;
    }

    public void setHasPickup(boolean hasPickup) {
        this.hasPickup = hasPickup;
    }

    /**
     * totalCount is independent of itemCount and reviewCount; no setter keeps them consistent with
     * each other.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setDelivers(boolean delivers) {
        this.delivers = delivers;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setFavoriteStatus(boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void setOffered(boolean offered) {
        this.offered = offered;
    }

    /**
     * getRestaurantId returns 0 until this is called.
     */
    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setReviewTotal(int reviewTotal) {
        this.reviewTotal = reviewTotal;
    }

    /**
     * hasOnline has no getter and is read through the public field.
     */
    public void setHasOnline(boolean hasOnline) {
        this.hasOnline = hasOnline;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    /**
     * Accepts null, after which isOpenNow returns false.
     */
    public void setOpenNow(Boolean openNow) {
        this.openNow = openNow;
    }

    public void setRatingValue(int ratingValue) {
        this.ratingValue = ratingValue;
    }

    /**
     * Accepts null, after which isRated returns false.
     */
    public void setRated(Boolean rated) {
        this.rated = rated;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setPendingDelivery(boolean pendingDelivery) {
        this.pendingDelivery = pendingDelivery;
    }

    public void setDeliveryCount(int deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    /**
     * deliverable is separate from delivers, which setDelivers writes and isDelivers reads.
     */
    public void setDeliverable(boolean deliverable) {
        this.deliverable = deliverable;
    }

    public void setPickupCount(int pickupCount) {
        this.pickupCount = pickupCount;
    }

    public void setPendingPickup(boolean pendingPickup) {
        this.pendingPickup = pendingPickup;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    /**
     * Changes only the primitive open flag; openNow and isOpenNow are unaffected.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setBookedCount(int bookedCount) {
        this.bookedCount = bookedCount;
    }

    public void setCuisineLabel(String cuisineLabel) {
        this.cuisineLabel = cuisineLabel;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * sortValue is an int separate from the string sortIndex; neither setter updates the other.
     */
    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}
