/*
 * Wraps the "data" key holding the pop-up payload; getData returns null when that key is absent.
 */
package g.k.a.b0.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuDataResponse implements Serializable {
	@SerializedName("data")
	private PopUpResponse data;

	public PopUpResponse getData() {
		return data;
	}
}
