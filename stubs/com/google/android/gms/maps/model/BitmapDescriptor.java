// Stand-in for the Maps SDK's BitmapDescriptor (com.google.android.gms:play-services-maps): the
// marker image, kept as the resource id or bitmap it came from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /**
     * The real BitmapDescriptor exposes neither of these fields.
     */
    public final int resourceId;
    public final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
