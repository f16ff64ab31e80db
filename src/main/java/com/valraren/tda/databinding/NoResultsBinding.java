/*
 * Binds a title, a subtitle and a button wrapped in PrimaryButtonBinding, all under a
 * ConstraintLayout root. bind looks the three ids up in the order title, subtitle, button, stops
 * at the first missing one and throws a NullPointerException naming it. The button view is passed
 * to PrimaryButtonBinding.bind before the constructor runs, so the instance stores the nested
 * binding rather than the button view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.no_results; bind looks its views up by id under the root.
 */
public final class NoResultsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noResultsTitle;

    @NonNull
    public final TextView noResultsSubTitle;

    @NonNull
    public final PrimaryButtonBinding noResultsButton;

    public NoResultsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView noResultsTitle,
            @NonNull TextView noResultsSubTitle,
            @NonNull PrimaryButtonBinding noResultsButton) {
        this.rootView = rootView;
        this.noResultsTitle = noResultsTitle;
        this.noResultsSubTitle = noResultsSubTitle;
        this.noResultsButton = noResultsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoResultsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if the title and subtitle are found
        // but the button is not, it still equals R.id.no_results_button when control leaves the
        // block.
        int id;
        missingId: {
            id = R.id.no_results_title;
            TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (noResultsTitle == null) {
                break missingId;
            }

            id = R.id.no_results_sub_title;
            TextView noResultsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (noResultsSubTitle == null) {
                break missingId;
            }

            id = R.id.no_results_button;
            View noResultsButton = ViewBindings.findChildViewById(rootView, id);
            if (noResultsButton == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_noResultsButton = PrimaryButtonBinding.bind(noResultsButton);

            // The root is cast only here, after every child has been found. A root that is not a
            // ConstraintLayout therefore surfaces as ClassCastException only when the layout
            // otherwise matches.
            return new NoResultsBinding(
                    (ConstraintLayout) rootView,
                    noResultsTitle,
                    noResultsSubTitle,
                    binding_noResultsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
