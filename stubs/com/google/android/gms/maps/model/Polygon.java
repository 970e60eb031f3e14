// Stand-in for the Maps SDK's Polygon (com.google.android.gms:play-services-maps): a polygon the code
// put on a GoogleMap stand-in, with the state the code gives it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points, colors and width are fixed here, unlike the Maps SDK's Polygon, which has setters for
 * them.
 */
public final class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private boolean visible = true;

    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }
}
