/*
 * Holds one invoice entry from JSON with a link, a type and a localized title. Lombok generates
 * equals, hashCode and toString over all three fields.
 */
package g.k.a.b0.invoice;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedTitle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class InvoiceHistory {
    @SerializedName("link")
    private String link;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private LocalizedTitle title;

    public String getLink() {
        return link;
    }

    public LocalizedTitle getTitle() {
        return title;
    }
}
