/*
 * Serializable pair of key and value strings with an all-args constructor and toString, but no
 * getters or setters.
 */
package order.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@ToString
public class KeyValuePair implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

}
