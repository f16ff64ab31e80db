/*
 * Gives typed access to the single edit text inside a create-checklist layout whose root is a
 * constraint layout. bind looks that field up by id and throws when it is absent, so callers get
 * either a full binding or an exception.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.create_checklist_fragment; bind looks its views up by id under the root.
 */
public final class CreateChecklistFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etChecklistName;

    public CreateChecklistFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText etChecklistName) {
        this.rootView = rootView;
        this.etChecklistName = etChecklistName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateChecklistFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_checklist_name;
            EditText etChecklistName = ViewBindings.findChildViewById(rootView, id);
            if (etChecklistName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException rather than later at getRoot.
            return new CreateChecklistFragmentBinding((ConstraintLayout) rootView, etChecklistName);
        }
        // Only reached when no view with et_checklist_name exists under the root, and the message
        // then names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
