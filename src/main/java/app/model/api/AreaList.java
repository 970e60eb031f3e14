/*
 * Wraps the allAreas JSON array so Gson can parse it into Area objects. The getter returns null
 * when the key is absent.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AreaList implements Serializable {
    @SerializedName("allAreas")
    private List<Area> allAreas;


    public List<Area> getAllAreas() {
        return allAreas;
    }
}
