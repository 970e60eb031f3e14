/*
 * One image of an ordered product: id, priority and two URLs, server and small, rendered by
 * toString. OrderProduct holds a list of these.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class ProductImage implements Serializable {
    @SerializedName("id")
    private int id;
    /**
     * Primitive int, so it is 0 when absent. This class only exposes the value and doesn't sort by
     * it.
     */
    @SerializedName("priority")
    private int priority;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    public int getPriority() {
        return priority;
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    @Override
    public String toString() {
        // The prefix reads ProductImagesItem. Fields print as smallImageUrl, id, priority,
        // serverImageUrl, with the ints in plain decimal.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("ProductImagesItem{smallImageUrl = '");
        ViewHelper.appendStringCharString(stringBuilder, this.smallImageUrl, '\'', ",id = '");
        stringBuilder.append(this.id);
        stringBuilder.append('\'');
        stringBuilder.append(",priority = '");
        stringBuilder.append(this.priority);
        stringBuilder.append('\'');
        stringBuilder.append(",serverImageUrl = '");
        stringBuilder.append(this.serverImageUrl);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
