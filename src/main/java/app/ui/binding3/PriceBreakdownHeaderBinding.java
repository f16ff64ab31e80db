/*
 * Binds a ConstraintLayout root and three TextViews found under it by id. bind looks up each id in
 * order, throws on the first absent one, and otherwise constructs the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.price_breakdown_header; bind looks its views up by id under the root.
 */
public final class PriceBreakdownHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView boardBasis;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView name;

    public PriceBreakdownHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView boardBasis,
            @NonNull TextView location,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.boardBasis = boardBasis;
        this.location = location;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up board_basis, location and name in that order under the root's children. The first
     * one that cannot be found ends the search, and the ids after it are not tried.
     */
    @NonNull
    public static PriceBreakdownHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Example: if location is missing, the break leaves id at R.id.location, so the message
        // names location even when name is also absent.
        missingId: {
            id = R.id.board_basis;
            TextView boardBasis = ViewBindings.findChildViewById(rootView, id);
            if (boardBasis == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast, not searched; a root of another ViewGroup type throws
            // ClassCastException here even after all three lookups succeeded.
            return new PriceBreakdownHeaderBinding(
                    (ConstraintLayout) rootView,
                    boardBasis,
                    location,
                    name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
