/*
 * Binds a row with a title text and an AppCompatCheckBox: bind finds title and then checkbox under
 * the root and returns both with the root cast to ConstraintLayout. A missing view makes bind
 * throw a NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.view_holder_check_box_input_field; bind looks its views up by id under the root.
 */
public final class ViewHolderCheckBoxInputFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatCheckBox checkbox;

    public ViewHolderCheckBoxInputFieldBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull AppCompatCheckBox checkbox) {
        this.rootView = rootView;
        this.title = title;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderCheckBoxInputFieldBinding bind(@NonNull View rootView) {
        int id;
        // The block is left early by break at the first absent view and returns only when both
        // views are found, so falling past it always means a lookup failed.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.checkbox;
            // findChildViewById is generic, so a view with this id that is not an
            // AppCompatCheckBox gives a ClassCastException at this assignment rather than the
            // missing-view error.
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            return new ViewHolderCheckBoxInputFieldBinding((ConstraintLayout) rootView, title, checkbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
