/*
 * Gives typed access to the RecyclerView of a rooms dialog and its ConstraintLayout root. bind
 * looks up recycler_view below the root and wraps it with the cast root, or throws a
 * NullPointerException naming the id when nothing is found.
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
 * View binding for R.layout.brane_rix_rooms_dialog_fragment; bind looks its views up by id under the root.
 */
public final class BraneRixRoomsDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public BraneRixRoomsDialogFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BraneRixRoomsDialogFragmentBinding bind(@NonNull View rootView) {
        // Holds the id that the error path reports; here that is always recycler_view.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // Returns null if the root is not a ViewGroup or no child subtree holds this id; both
            // cases lead to the same exception.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new BraneRixRoomsDialogFragmentBinding(
                    (ConstraintLayout) rootView,
                    recyclerView);
        }
        // The message names the missing view through its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
