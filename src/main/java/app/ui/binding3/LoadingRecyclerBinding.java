/*
 * Groups a ConstraintLayout list screen made of a ContentLoadingProgressBar, a TuiRecyclerView and
 * an EmptyStateView, keeping the four constructor views in final fields and returning the
 * container from getRoot. Showing one state and hiding the others is left to whoever uses the
 * binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * ViewBinding for a progress bar, a recycler and an empty state view.
 */
public final class LoadingRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The AndroidX ContentLoadingProgressBar delays showing and keeps itself visible for a minimum
     * time when driven through show and hide.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TuiRecyclerView recyclerView;

    @NonNull
    public final EmptyStateView emptyState;

    public LoadingRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TuiRecyclerView recyclerView,
            @NonNull EmptyStateView emptyState
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
