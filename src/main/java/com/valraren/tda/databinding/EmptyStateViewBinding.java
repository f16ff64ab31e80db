/*
 * Binds a layout whose root is the empty-state view itself, so there is nothing to look up by id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.empty_state_view; bind looks its views up by id under the root.
 */
public final class EmptyStateViewBinding implements ViewBinding {
    @NonNull
    private final EmptyStateView rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    public EmptyStateViewBinding(
            @NonNull EmptyStateView rootView,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public EmptyStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateViewBinding bind(@NonNull View rootView) {
        // Both fields receive the same cast root; there is no missing-id path, and a root of any
        // other class fails only at the cast with a ClassCastException.
        return new EmptyStateViewBinding((EmptyStateView) rootView, (EmptyStateView) rootView);
    }
}
