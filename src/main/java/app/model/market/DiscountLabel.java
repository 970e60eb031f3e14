/*
 * Pairs an int label code with the discount text shown on that label. MarketItem exposes one of
 * these through getDiscountLabel.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscountLabel implements Serializable {
    @SerializedName("discountValueOnLabel")
    private String discountValueOnLabel;
    @SerializedName("label")
    private int label;

    public String getDiscountValueOnLabel() {
        return discountValueOnLabel;
    }

    public int getLabel() {
        return label;
    }

    public DiscountLabel() {
    }
}
