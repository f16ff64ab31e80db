/*
 * Binds a ConstraintLayout holding a single TuiRecyclerView. bind looks that one child up by id,
 * casts the root and stores both; if the list is absent, it throws a NullPointerException with the
 * list's resource name.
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
 * View binding for R.layout.checklist_tab_items_fragment; bind looks its views up by id under the root.
 */
public final class ChecklistTabItemsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView checklistItemsRv;

    public ChecklistTabItemsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView checklistItemsRv) {
        this.rootView = rootView;
        this.checklistItemsRv = checklistItemsRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistTabItemsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here can only mean checklist_items_rv was not found.
        missingId: {
            id = R.id.checklist_items_rv;
            TuiRecyclerView checklistItemsRv = ViewBindings.findChildViewById(rootView, id);
            if (checklistItemsRv == null) {
                break missingId;
            }

            // The root is cast only after the lookup; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ChecklistTabItemsFragmentBinding(
                    (ConstraintLayout) rootView,
                    checklistItemsRv);
        }
        // Resolves the id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
