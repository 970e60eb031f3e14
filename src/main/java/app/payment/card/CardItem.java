/*
 * A plain holder. The expiry month, expiry year and last four digits are strings, and nothing here
 * checks them.
 */
package app.payment.card;

/**
 * One saved card as the saved-cards screen (PaymentActivity) lists it, filled from the card list's
 * JSON.
 */
public class CardItem {
    public String id;
    public String last4Digits;
    public String expYear;
    public String expMonth;
    public String holderName;
    public String cardType;
    public boolean isDefault;
}
