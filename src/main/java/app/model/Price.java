/*
 * Holds one amount as a double, which defaults to 0.0.
 */
package app.model;

public class Price {

    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
