/*
 * Holds the JSON unit name and step size that ProductItem multiplies by the picked quantity to get
 * a weight.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnitDetails implements Serializable {
    @SerializedName("unitType")
    private String unitType;
    @SerializedName("stepSize")
    private double stepSize;

    public double getStepSize() {
        return stepSize;
    }

    public String getUnitType() {
        return unitType;
    }
}
