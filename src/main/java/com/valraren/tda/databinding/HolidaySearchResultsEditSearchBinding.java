/*
 * Gives typed access to an edit-search bar made of one button and two text views under a
 * ConstraintLayout root. bind resolves them in a fixed order through a labelled block, the
 * constructor stores them, and getRoot returns the root passed to bind. Nothing here sets text or
 * click listeners; that is left to whoever holds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.holiday_search_results_edit_search, the edit-search bar above the
 * holiday results (destination, a description of the search and the edit button).
 */
public final class HolidaySearchResultsEditSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button editButton;

    @NonNull
    public final TextView editDescription;

    @NonNull
    public final TextView editDestination;

    public HolidaySearchResultsEditSearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button editButton,
            @NonNull TextView editDescription,
            @NonNull TextView editDestination) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.editDescription = editDescription;
        this.editDestination = editDestination;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidaySearchResultsEditSearchBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw after it can still read the last id
        // tried.
        int id;
        missingId: {
            // This id is checked first, so when several views are missing the message names
            // edit_button.
            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.edit_description;
            TextView editDescription = ViewBindings.findChildViewById(rootView, id);
            if (editDescription == null) {
                break missingId;
            }

            // Example: if edit_button and edit_description exist but edit_destination does not, id
            // is R.id.edit_destination at the break and the error names that entry.
            id = R.id.edit_destination;
            TextView editDestination = ViewBindings.findChildViewById(rootView, id);
            if (editDestination == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root is cast without an instanceof
            // check, so a non-ConstraintLayout root throws ClassCastException.
            return new HolidaySearchResultsEditSearchBinding(
                    (ConstraintLayout) rootView, editButton, editDescription, editDestination);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
