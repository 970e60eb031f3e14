/*
 * A plain holder with no logic; nothing here keeps only one address selected.
 */
package app.model;

/**
 * One saved delivery address of the user, as the cart's address picker lists it.
 */
public class Address2 {
    public int id;
    public double latitude, longitude;
    public String locationName, city, street, homeNumber, note;
    public boolean selected;
}
