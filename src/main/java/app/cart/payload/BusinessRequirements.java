/*
 * Holds one business's id, name, address and coordinates under fixed Gson JSON keys, with Java
 * serialization enabled. Every field is set once by the constructor and read back through getters;
 * no setters are declared. toString prints all five fields for logging.
 */
package app.cart.payload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessRequirements implements Serializable {
    @SerializedName("businessId")
    private String businessId;
    @SerializedName("businessName")
    private String businessName;
    @SerializedName("businessAddress")
    private String businessAddress;
    /**
     * Latitude and longitude are boxed Doubles, so either may be null, and callers must check
     * before unboxing them.
     */
    @SerializedName("businessLatitude")
    private Double businessLatitude;
    @SerializedName("businessLongitude")
    private Double businessLongitude;


    public BusinessRequirements(String businessId,
                                String businessName,
                                String businessAddress,
                                Double businessLatitude,
                                Double businessLongitude) {
        this.businessId = businessId;
        this.businessName = businessName;
        this.businessAddress = businessAddress;
        this.businessLatitude = businessLatitude;
        this.businessLongitude = businessLongitude;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessId() {
        return businessId;
    }

    public Double getBusinessLatitude() {
        return businessLatitude;
    }

    public Double getBusinessLongitude() {
        return businessLongitude;
    }

    public String getBusinessName() {
        return businessName;
    }

    @Override
    public String toString() {
        // Appending a null field writes the text null rather than throwing, so toString works on
        // partly filled objects.
        StringBuilder sb = new StringBuilder("BusinessRequirements(businessId=");
        sb.append(businessId);
        sb.append(", businessName=");
        sb.append(businessName);
        sb.append(", businessAddress=");
        sb.append(businessAddress);
        sb.append(", businessLatitude=");
        sb.append(businessLatitude);
        sb.append(", businessLongitude=");
        sb.append(businessLongitude);
        sb.append(")");
        return sb.toString();
    }

}
