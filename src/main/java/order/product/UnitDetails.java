/*
 * Data holder pairing a numeric step size with a unit type string, read by Gson from JSON.
 */
package order.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class UnitDetails  implements Serializable {
    @SerializedName("StepSize")
    private Double stepSize;
    @SerializedName("UnitType")
    private String unitType;
}
