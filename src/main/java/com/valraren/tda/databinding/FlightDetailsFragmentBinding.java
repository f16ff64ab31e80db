/*
 * Holds a Google Maps MapView and two RecyclerViews for a flight details screen, all found under a
 * ConstraintLayout root. bind checks map_flight_path, top_recycler and bottom_recycler in that
 * order and returns a binding only when all three exist. The first absent id is named in a
 * NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.flight_details_fragment; bind looks its views up by id under the root.
 */
public final class FlightDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only stored here: the binding calls none of the MapView's methods, so forwarding its
     * lifecycle calls is left to whoever owns the binding.
     */
    @NonNull
    public final MapView mapFlightPath;

    @NonNull
    public final RecyclerView topRecycler;

    @NonNull
    public final RecyclerView bottomRecycler;

    public FlightDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MapView mapFlightPath,
            @NonNull RecyclerView topRecycler,
            @NonNull RecyclerView bottomRecycler) {
        this.rootView = rootView;
        this.mapFlightPath = mapFlightPath;
        this.topRecycler = topRecycler;
        this.bottomRecycler = bottomRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return. For example, a layout with both recyclers but no map breaks at
        // the first check with id set to R.id.map_flight_path, and the recyclers are never looked
        // up.
        missingId: {
            id = R.id.map_flight_path;
            MapView mapFlightPath = ViewBindings.findChildViewById(rootView, id);
            if (mapFlightPath == null) {
                break missingId;
            }

            id = R.id.top_recycler;
            RecyclerView topRecycler = ViewBindings.findChildViewById(rootView, id);
            if (topRecycler == null) {
                break missingId;
            }

            id = R.id.bottom_recycler;
            RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bottomRecycler == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three lookups succeed and throws
            // ClassCastException for any other root type.
            return new FlightDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    mapFlightPath,
                    topRecycler,
                    bottomRecycler);
        }
        // Resolves the id left by the break to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
