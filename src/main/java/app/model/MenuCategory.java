/*
 * A serializable menu category holding its id and text along with a list of cart food entries.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuCategory implements Serializable {
    public String id, name, description, imageUrl;
    public ArrayList<CartFood> items;
}
