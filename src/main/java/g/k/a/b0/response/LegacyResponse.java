/*
 * Holds a response-shaped JSON object with a status code, reason phrase, version, headers,
 * trailing headers, content and request message. Only headers and the status code have getters;
 * the rest shows only through Lombok's toString.
 */
package g.k.a.b0.response;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

import java.util.List;

@ToString
public class LegacyResponse {

    @SerializedName("requestMessage")
    private Object requestMessage;

    @SerializedName("headers")
    private List<HeadersItem> headers;

    @SerializedName("reasonPhrase")
    private String reasonPhrase;

    @SerializedName("trailingHeaders")
    private List<Object> trailingHeaders;

    @SerializedName("isSuccessStatusCode")
    private Boolean isSuccessStatusCode;

    @SerializedName("version")
    private String version;

    @SerializedName("content")
    private Content content;

    /**
     * Boxed, so getStatusCode returns null rather than 0 when the key is missing, and unboxing it
     * unchecked throws NullPointerException.
     */
    @SerializedName("statusCode")
    private Integer statusCode;

    public List<HeadersItem> getHeaders() {
        return headers;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
