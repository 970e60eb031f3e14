/*
 * Holds a currency symbol and code read from JSON.
 */
package app.localized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyInfo implements Serializable {

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        // Falls back to an empty string when the JSON omits the symbol; getCode has no such
        // fallback.
        return symbol != null ? symbol : "";
    }
}
