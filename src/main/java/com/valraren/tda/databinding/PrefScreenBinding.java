/*
 * Binds the preference screen layout into a toolbar sub-binding, an empty-state sub-binding and a
 * loading overlay view. bind looks each one up in turn under the root and wraps the first two in
 * their own bindings. It then casts the root to ConstraintLayout and builds the instance, and the
 * first id it fails to find is named in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * View binding for R.layout.pref_screen; bind looks its views up by id under the root.
 */
public final class PrefScreenBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout and returned as is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final EmptyStateViewBinding emptyStateView;

    /**
     * A direct view reference rather than a sub-binding, because the lookup below yields the
     * ContentLoadingProgressWithOverlay itself.
     */
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingOverlay;

    public PrefScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull EmptyStateViewBinding emptyStateView,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingOverlay) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emptyStateView = emptyStateView;
        this.contentLoadingOverlay = contentLoadingOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw, with id still set to the lookup that came
        // back null.
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar's binding is built as soon as its view is found, before the remaining
            // two views are checked.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.empty_state_view;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            EmptyStateViewBinding binding_emptyStateView = EmptyStateViewBinding.bind(emptyStateView);

            id = R.id.content_loading_overlay;
            // The generic lookup result is cast to the overlay class on assignment, so a view with
            // this id of another class throws ClassCastException here.
            ContentLoadingProgressWithOverlay contentLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingOverlay == null) {
                break missingId;
            }

            return new PrefScreenBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    binding_emptyStateView,
                    contentLoadingOverlay);
        }
        // Example: if empty_state_view is absent, id holds R.id.empty_state_view and the message
        // ends with id/empty_state_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
