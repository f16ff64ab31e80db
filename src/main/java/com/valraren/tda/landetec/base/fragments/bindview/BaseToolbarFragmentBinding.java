/*
 * Binds the shared toolbar-fragment layout, where only the toolbar include is required and the
 * progress bar, recycler list and empty state view are optional. bind throws a
 * NullPointerException only when R.id.toolbar is absent. The other three lookups may return null
 * and are stored as null, so callers must check those fields before use.
 */
package com.valraren.tda.landetec.base.fragments.bindview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ToolbarBinding2;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.base_toolbar_fragment; bind looks its views up by id under the root.
 */
public final class BaseToolbarFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding2 toolbarBinding;

    /**
     * Null when the layout has no view with R.id.base_progress.
     */
    @Nullable
    public final ContentLoadingProgressBar progress;

    /**
     * Null when the layout has no view with R.id.base_recycler_list.
     */
    @Nullable
    public final TuiRecyclerView recyclerView;

    /** Null in layouts that have no empty state view. */
    @Nullable
    public final EmptyStateView emptyState;

    public BaseToolbarFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding2 toolbarBinding,
            @Nullable ContentLoadingProgressBar progress,
            @Nullable TuiRecyclerView recyclerView,
            @Nullable EmptyStateView emptyState) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseToolbarFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Only the toolbar lookup assigns id, so the error path below can only name R.id.toolbar.
        missingId: {
            id = R.id.toolbar;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            ToolbarBinding2 binding_toolbarBinding = ToolbarBinding2.bind(toolbarBinding);

            // These optional lookups pass the id directly and skip the null check. A view under
            // one of these ids with another class still fails the assignment with a
            // ClassCastException.
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.base_progress);

            TuiRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.base_recycler_list);

            EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, R.id.empty_state_view);

            return new BaseToolbarFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbarBinding,
                    progress,
                    recyclerView,
                    emptyState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
