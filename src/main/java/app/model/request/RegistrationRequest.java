/*
 * Immutable request body: the constructor sets four final strings, and Gson writes them under the
 * capitalised @SerializedName keys. With Gson's default settings, a null argument leaves its key
 * out of the JSON.
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationRequest implements Serializable {

    @SerializedName("UserId")
    private final String userId;

    @SerializedName("DeviceToken")
    private final String deviceToken;

    @SerializedName("Language")
    private final String language;

    @SerializedName("AreaId")
    private final String areaId;

    public RegistrationRequest(String userId, String deviceToken, String language, String areaId) {
        this.userId = userId;
        this.deviceToken = deviceToken;
        this.language = language;
        this.areaId = areaId;
    }
}
