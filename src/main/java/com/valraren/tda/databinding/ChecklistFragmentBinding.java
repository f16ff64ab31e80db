/*
 * Binds the checklist screen: a ConstraintLayout root with an included create button, bound
 * through ButtonPairBinding2.bind, and a TuiRecyclerView list. bind checks the button container
 * first and then the list, and reports the first missing id in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.checklist_fragment; bind looks its views up by id under the root.
 */
public final class ChecklistFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding of the included button layout, not a view; use it to reach that layout's views.
     */
    @NonNull
    public final ButtonPairBinding2 checklistCreateBtn;

    @NonNull
    public final TuiRecyclerView checklistItemsList;

    public ChecklistFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 checklistCreateBtn,
            @NonNull TuiRecyclerView checklistItemsList) {
        this.rootView = rootView;
        this.checklistCreateBtn = checklistCreateBtn;
        this.checklistItemsList = checklistItemsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checklist_create_btn;
            View checklistCreateBtn = ViewBindings.findChildViewById(rootView, id);
            if (checklistCreateBtn == null) {
                break missingId;
            }
            // Runs before the list lookup, so an exception from inside the included layout is
            // raised before checklist_items_list is checked.
            ButtonPairBinding2 binding_checklistCreateBtn = ButtonPairBinding2.bind(checklistCreateBtn);

            id = R.id.checklist_items_list;
            TuiRecyclerView checklistItemsList = ViewBindings.findChildViewById(rootView, id);
            if (checklistItemsList == null) {
                break missingId;
            }

            return new ChecklistFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_checklistCreateBtn,
                    checklistItemsList);
        }
        // For example, a layout without checklist_items_list reaches here with id set to that
        // constant, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
