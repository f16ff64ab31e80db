/*
 * Wraps the TuiRecyclerView of a luggage screen together with its ConstraintLayout root. bind
 * finds the view stored under list and returns a binding, or throws a NullPointerException naming
 * that id when it is absent.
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
 * View binding for R.layout.brane_rix_luggage_fragment; bind looks its views up by id under the root.
 */
public final class BraneRixLuggageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView list;

    public BraneRixLuggageFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BraneRixLuggageFragmentBinding bind(@NonNull View rootView) {
        // Kept in a variable so the single error path below can report it.
        int id;
        missingId: {
            id = R.id.list;
            // A view under this id that is not a TuiRecyclerView fails with ClassCastException
            // rather than the missing-view error.
            TuiRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Casting the root here requires it to be a ConstraintLayout.
            return new BraneRixLuggageFragmentBinding((ConstraintLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
