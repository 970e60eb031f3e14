/*
 * Describes one selectable option with a title, subtitle and image, plus a selected flag and a
 * count.
 */
package app.model;

public class ItemOption {
	public String title, subtitle, imageUrl;
	public boolean selected = false;
	public boolean enabled = false;
	/**
	 * count stays 1 unless the five-argument constructor supplies another value; neither
	 * constructor sets enabled, so it starts false.
	 */
	public int count = 1;

	public ItemOption() {
	}

	public ItemOption(String title, String subtitle, String imageUrl, boolean selected) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.selected = selected;
	}

	public ItemOption(String title, String subtitle, String imageUrl, boolean selected,
			int count) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.selected = selected;
		this.count = count;
	}

}
