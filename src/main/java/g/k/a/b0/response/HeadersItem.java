/*
 * One header entry parsed from JSON: a string key with a list of string values. Lombok generates
 * toString.
 */
package g.k.a.b0.response;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

import java.util.List;

@ToString
public class HeadersItem {

    @SerializedName("value")
    private List<String> value;

    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }
}
