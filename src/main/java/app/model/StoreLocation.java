/*
 * Describes one store location: a distance, text details, open and favorite flags, and a list of
 * map coordinates of the Google Maps LatLng type. distance starts at 0.0 and routePoints at null.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class StoreLocation {

	public double distance = 0.0;
	public String  name, address,
			 imageUrl, website, phone;
	public boolean open = false, favorite = false;
	/**
	 * No setter fills this list; it is assigned through the public field.
	 */
	public ArrayList<LatLng> routePoints;


	/**
	 * address has a getter but no setter, so it is written only as a field.
	 */
	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
