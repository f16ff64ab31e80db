/*
 * Clears the marker click listener once a GoogleMap is ready, through two shared instances,
 * primary and secondary.
 */
package com.valraren.tda.landetec.ui.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class ClearMarkerMapReadyCallback implements OnMapReadyCallback {
    public static final ClearMarkerMapReadyCallback primary = new ClearMarkerMapReadyCallback(0);
    public static final ClearMarkerMapReadyCallback secondary = new ClearMarkerMapReadyCallback(1);

    public final int callbackType;

    public ClearMarkerMapReadyCallback(int i) {
        this.callbackType = i;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Both callbackType branches pass null to setOnMarkerClickListener, so primary and
        // secondary act the same and marker taps fall back to the map's default handling.
        switch (this.callbackType) {
            case 0:
                googleMap.setOnMarkerClickListener(null);
                break;
            default:
                googleMap.setOnMarkerClickListener(null);
                break;
        }
    }
}
