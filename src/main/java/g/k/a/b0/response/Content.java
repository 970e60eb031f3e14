/*
 * Holds an untyped headers list that can be read only through Lombok's generated toString.
 */
package g.k.a.b0.response;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

import java.util.List;

@ToString
public class Content {

    @SerializedName("headers")
    private List<Object> headers;

}
