/*
 * Holds the pop-up product list from the "popUpList" key; the list is returned as parsed and may
 * be null.
 */
package g.k.a.b0.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PopUpResponse implements Serializable {
	@SerializedName("popUpList")
	private List<ProductDetails> popUpList;

	public List<ProductDetails> getPopUpList() {
		return popUpList;
	}
}
