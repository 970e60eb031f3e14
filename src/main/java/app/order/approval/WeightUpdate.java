/*
 * A single availability flag from the weight-update JSON, which is false when the key is absent.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeightUpdate implements Serializable {
    @SerializedName("available")
    private boolean available;

    public boolean isAvailable() {
        return available;
    }
}
