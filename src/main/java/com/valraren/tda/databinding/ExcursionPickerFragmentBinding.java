/*
 * Binds the excursion picker screen: an included toolbar layout wrapped in its own ToolbarBinding,
 * a recycler list, a progress bar and an empty-state view, under a constraint-layout root. bind
 * resolves the toolbar first and hands it to ToolbarBinding.bind, then looks up the other three by
 * id, throwing at the first missing view. Only a binding with every part present is returned, and
 * getRoot gives back the root bind received.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.excursion_picker_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionPickerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding built from the view with the toolbar id, not that view itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TuiRecyclerView excursionPickerRecyclerView;

    @NonNull
    public final ContentLoadingProgressBar excursionPickerProgressBar;

    /**
     * Typed as EmptyStateView; a view with this id but of another class fails at the lookup's
     * assignment with a ClassCastException.
     */
    @NonNull
    public final EmptyStateView emptyStateView;

    public ExcursionPickerFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull TuiRecyclerView excursionPickerRecyclerView,
            @NonNull ContentLoadingProgressBar excursionPickerProgressBar,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.excursionPickerRecyclerView = excursionPickerRecyclerView;
        this.excursionPickerProgressBar = excursionPickerProgressBar;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionPickerFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception thrown inside ToolbarBinding.bind propagates straight out of this
            // method, before the list, progress bar and empty-state lookups run.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.excursion_picker_recycler_view;
            TuiRecyclerView excursionPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickerRecyclerView == null) {
                break missingId;
            }

            id = R.id.excursion_picker_progress_bar;
            ContentLoadingProgressBar excursionPickerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickerProgressBar == null) {
                break missingId;
            }

            // Last lookup, so the empty-state view is named in the error only when the toolbar,
            // list and progress bar are all present.
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            return new ExcursionPickerFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    excursionPickerRecyclerView,
                    excursionPickerProgressBar,
                    emptyStateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
