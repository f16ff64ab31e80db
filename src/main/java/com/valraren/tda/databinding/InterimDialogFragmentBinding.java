/*
 * Wraps the root of an inflated layout and its single list view, so callers can use them without
 * looking ids up again. bind searches under the given root for base_recycler_list. Only when it is
 * found does bind cast the root to ConstraintLayout and construct the binding; otherwise it
 * resolves the id to its resource name and throws.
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
 * View binding for R.layout.interim_dialog_fragment; bind looks its views up by id under the root.
 */
public final class InterimDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    public InterimDialogFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView baseRecyclerList) {
        this.rootView = rootView;
        this.baseRecyclerList = baseRecyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterimDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_recycler_list;
            // findChildViewById infers TuiRecyclerView from the assignment. A view with this id of
            // another type therefore fails with ClassCastException here rather than with a null
            // result.
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            return new InterimDialogFragmentBinding((ConstraintLayout) rootView, baseRecyclerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
