/*
 * Holds a root typed as plain View and a map view, both supplied by the caller; getRoot returns
 * that root, not the map view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class MapCardBinding2 implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final MapView mapView;

    public MapCardBinding2(@NonNull View root, @NonNull MapView mapView) {
        this.root = root;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
