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

/**
 * View binding for R.layout.base_toolbar_fragment; bind looks its views up by id under the root.
 */
public final class BaseToolbarFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding2 toolbarBinding;

    @Nullable
    public final ContentLoadingProgressBar progress;

    @Nullable
    public final TuiRecyclerView recyclerView;

    public BaseToolbarFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding2 toolbarBinding,
            @Nullable ContentLoadingProgressBar progress,
            @Nullable TuiRecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseToolbarFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            ToolbarBinding2 binding_toolbarBinding = ToolbarBinding2.bind(toolbarBinding);

            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.base_progress);

            TuiRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.base_recycler_list);

            return new BaseToolbarFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbarBinding,
                    progress,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
