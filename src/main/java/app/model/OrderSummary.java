/*
 * Every text field starts as an empty string and every counter as zero, and only entries starts
 * null. Each field has a matching getter and setter, and setEntries keeps the caller's list by
 * reference.
 */
package app.model;

import java.util.ArrayList;

/**
 * Holds a list of meal entries together with text labels and counters.
 * Contains setters and getters.
 */
public class OrderSummary {

	/**
	 * Null until setEntries is called, so callers iterating getEntries must check for null first.
	 */
	public ArrayList<MealItem> entries;
	public String title = "", subtitle = "", note = "", code = "";
	/**
	 * Nothing ties minCount to maxCount: any values are stored as given, including a minimum above
	 * the maximum.
	 */
	public int minCount = 0, maxCount = 0, sortOrder = 0, rating = 0, total = 0;

	public ArrayList<MealItem> getEntries() {
		return entries;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getNote() {
		return note;
	}

	public String getCode() {
		return code;
	}

	public int getMinCount() {
		return minCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getRating() {
		return rating;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getTotal() {
		return total;
	}

	public void setEntries(ArrayList<MealItem> entries) {
		this.entries = entries;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
