/*
 * Gson target for the add-credit-card reply, holding the response headers, a success flag and a
 * numeric status code. Only the headers and the status code have getters, and toString prints all
 * three.
 */
package g.k.a.b0.addcredit;

import com.google.gson.annotations.SerializedName;

import g.k.a.b0.response.HeadersItem;

import java.io.Serializable;
import java.util.List;

public class AddCreditCardResponse implements Serializable {
	@SerializedName("headers")
	private List<HeadersItem> headers;
	@SerializedName("isSuccessStatusCode")
	private boolean isSuccessStatusCode;
	@SerializedName("statusCode")
	private int statusCode;

	public List<HeadersItem> getHeaders() {
		return headers;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String toString() {
		return "ResponseAddCreditCard(headers=" + this.headers + ", isSuccessStatusCode=" + this.isSuccessStatusCode + ", statusCode=" + this.statusCode + ")";
	}
}
