package app.checkout;

/**
 * Keeps one fragment reference, set once at construction and never reassigned.
 */
public final class CheckoutHolder {
    public final CheckoutFragment fragment;

    public CheckoutHolder(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
