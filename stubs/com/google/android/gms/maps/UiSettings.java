// Stand-in for the Maps SDK's UiSettings (com.google.android.gms:play-services-maps): the switches the
// code sets, kept.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
