/*
 * Holds the single content TextView of a luggage information screen and its ConstraintLayout root.
 * bind finds content below the root and builds the binding, or throws a NullPointerException
 * naming content when it is missing.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.brane_rix_luggage_more_info_fragment; bind looks its views up by id under the root.
 */
public final class BraneRixLuggageMoreInfoFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    public BraneRixLuggageMoreInfoFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BraneRixLuggageMoreInfoFragmentBinding bind(@NonNull View rootView) {
        // Only one id is ever stored, so the error always names content.
        int id;
        missingId: {
            id = R.id.content;
            // The lookup starts from the root's children, so the root itself cannot match this id.
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, even though
            // the TextView was found.
            return new BraneRixLuggageMoreInfoFragmentBinding((ConstraintLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
