/*
 * Coordinates and accuracy stay strings, so any map or distance use must parse them first;
 * selected is plain list state.
 */
package app.model;

/**
 * One of the user's saved locations as LocationActivity lists them (the "locations" array of
 * api/users/getuserData). Values are kept as the text the server sent.
 */
public class SavedAddress {
    public String id, typeLabel, latitude, longitude, address, driverDescription, accuracy;
    public boolean selected;
}
