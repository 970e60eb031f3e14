/*
 * Maps an availability JSON object to a nullable available flag and an unavailability reason
 * string; no accessors are declared.
 */
package g.k.a.b0.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Availability implements Serializable {
	@SerializedName("isAvailable")
	private Boolean available;
	@SerializedName("unavailabilityReason")
	private String unavailabilityReason;
}
