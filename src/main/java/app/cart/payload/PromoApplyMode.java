/*
 * Promo application modes, each carrying a string code; NOT_APPLIED has an empty code.
 */
package app.cart.payload;

public enum PromoApplyMode {
    NOT_APPLIED(""),
    APPLY_VIA_SELECT("APPLY_VIA_SELECT"),
    APPLY_VIA_TYPE("APPLY_VIA_TYPE");
    public final String code;

    PromoApplyMode(String code) {
        this.code = code;
    }
}
