/*
 * Binds the dialog layout to its one recycler view, found by the id rv under a constraint-layout
 * root, and throws if it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.drata_za_details_dialog; bind looks its views up by id under the root.
 */
public final class DrataZaDetailsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the plain androidx RecyclerView, unlike the TuiRecyclerView fields used by the
     * fragment bindings here.
     */
    @NonNull
    public final RecyclerView rv;

    public DrataZaDetailsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrataZaDetailsDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException.
            return new DrataZaDetailsDialogBinding((ConstraintLayout) rootView, rv);
        }
        // Example: with rv missing, the message reads Missing required view with ID: followed by
        // the resource name of rv in the form getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
