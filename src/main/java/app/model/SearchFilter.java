/*
 * Holds search criteria as public fields with setters and no getters, so callers read the fields
 * directly. Every string starts null and radius starts at 0, and the setters store values without
 * checking them.
 */
package app.model;

public class SearchFilter {
    public String keyword, city, area, cuisine, priceRange, sortBy;
    public int radius;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }
}
