/*
 * Holds a ConstraintLayout root with a ContentLoadingProgressWithOverlay, an EmptyStateView and a
 * TuiRecyclerView, all passed in by the caller. The fields are final and assigned once, so the
 * binding keeps pointing at the same views for its lifetime. Nothing here changes visibility, so
 * choosing whether the progress view, the empty state or the list is shown is up to the code using
 * the binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ProgressOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ContentLoadingProgressWithOverlay progress;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final TuiRecyclerView recyclerView;

    public ProgressOverlayBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ContentLoadingProgressWithOverlay progress,
            @NonNull final EmptyStateView emptyState,
            @NonNull final TuiRecyclerView recyclerView
    ) {
        this.root = rootView;
        this.progress = progress;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
