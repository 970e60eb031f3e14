/*
 * Gson-mapped value object for a business account's credit balance, company name and image, with
 * field-by-field equality so that two parsed copies compare and hash alike.
 */
package g.k.a.b0.b2b;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class B2BDetails implements Serializable {
	@SerializedName("credits")
	private Double credits;
	@SerializedName("companyName")
	private String companyName;
	@SerializedName("image")
	private String image;

	public String getCompanyName() {
		return companyName;
	}

	public Double getCredits() {
		return credits;
	}

	public String getImage() {
		return image;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof B2BDetails)) return false;
		final B2BDetails other = (B2BDetails) o;
		final Object this$credits = this.credits;
		final Object other$credits = other.credits;
		if (this$credits == null ? other$credits != null : !this$credits.equals(other$credits))
			return false;
		final Object this$companyName = this.companyName;
		final Object other$companyName = other.companyName;
		if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
			return false;
		final Object this$image = this.image;
		final Object other$image = other.image;
		if (this$image == null ? other$image != null : !this$image.equals(other$image))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $credits = this.credits;
		result = result * PRIME + ($credits == null ? 43 : $credits.hashCode());
		final Object $companyName = this.companyName;
		result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
		final Object $image = this.image;
		result = result * PRIME + ($image == null ? 43 : $image.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "B2BDetails(credits=" + this.credits + ", companyName=" + this.companyName + ", image=" + this.image + ")";
	}
}
