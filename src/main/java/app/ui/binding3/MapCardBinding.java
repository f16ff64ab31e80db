/*
 * Holds a ConstraintLayout root with a Google Maps MapView and two TextViews for the address and
 * the phone number.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class MapCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A MapView needs its host's lifecycle calls, such as onCreate and onResume, forwarded to it
     * before it shows a map. This binding forwards none of them.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;

    public MapCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MapView mapView,
            @NonNull TextView addressText,
            @NonNull TextView phoneText) {
        this.rootLayout = rootLayout;
        this.mapView = mapView;
        this.addressText = addressText;
        this.phoneText = phoneText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
