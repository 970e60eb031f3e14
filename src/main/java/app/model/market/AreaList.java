/*
 * Wraps the allAreas array as StoreLocation entries. The getter returns null when the key is
 * missing.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AreaList implements Serializable {
    @SerializedName("allAreas")
    private List<StoreLocation> allAreas;

    public List<StoreLocation> getAllAreas() {
        return allAreas;
    }

    public AreaList() {
    }
}
