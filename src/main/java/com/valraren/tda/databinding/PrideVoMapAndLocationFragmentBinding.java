/*
 * Binds a layout whose single required child is a TuiRecyclerView with id location_and_map_list,
 * under a ConstraintLayout root. bind finds that list and returns a binding pairing it with the
 * root, or throws NullPointerException with the id's resource name when it is missing.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.pride_vo_map_and_location_fragment; bind looks its views up by id under the root.
 */
public final class PrideVoMapAndLocationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TuiRecyclerView, so the lookup's generic result is cast on assignment; a view with
     * this id of another class throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TuiRecyclerView locationAndMapList;

    public PrideVoMapAndLocationFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView locationAndMapList) {
        this.rootView = rootView;
        this.locationAndMapList = locationAndMapList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrideVoMapAndLocationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out to the throw, and the message then names location_and_map_list,
        // the only id checked.
        missingId: {
            id = R.id.location_and_map_list;
            TuiRecyclerView locationAndMapList = ViewBindings.findChildViewById(rootView, id);
            if (locationAndMapList == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException for any other root
            // type, after the list was already found.
            return new PrideVoMapAndLocationFragmentBinding(
                    (ConstraintLayout) rootView,
                    locationAndMapList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
