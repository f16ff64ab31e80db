/*
 * Binds a labelled group: bind finds the label text view and then a LinearLayout with id group
 * under the root, returning them with the root as a ConstraintLayout. If either is absent, bind
 * throws a NullPointerException naming that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.view_holder_checkbox_group_field; bind looks its views up by id under the root.
 */
public final class ViewHolderCheckboxGroupFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    /**
     * The LinearLayout is exposed as found; nothing here adds or checks its children.
     */
    @NonNull
    public final LinearLayout group;

    public ViewHolderCheckboxGroupFieldBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView label,
            @NonNull LinearLayout group) {
        this.rootView = rootView;
        this.label = label;
        this.group = group;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderCheckboxGroupFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only once label was found, so a failure from here on is reported under
            // R.id.group.
            id = R.id.group;
            LinearLayout group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            return new ViewHolderCheckboxGroupFieldBinding((ConstraintLayout) rootView, label, group);
        }
        // getResourceName throws Resources.NotFoundException instead if the id has no name in the
        // root's resources, and then the NullPointerException is not reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
