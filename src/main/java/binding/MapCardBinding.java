/*
 * Gives typed access to a map card's MapView under a ConstraintLayout root. bind looks up the
 * single child by id and builds the binding, or throws a NullPointerException naming that id when
 * the child is absent.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.map_card; bind looks its views up by id under the root.
 */
public final class MapCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MapView mapView;

    public MapCardBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.google_map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout. The
            // MapView found is returned as is, and none of its lifecycle calls are made here.
            return new MapCardBinding((ConstraintLayout) rootView, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
