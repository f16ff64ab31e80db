package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

// Combines a recycler with a loading overlay.
public final class LoadingListBinding2 implements ViewBinding {
    // Root container with the list and progress indicator.
    @NonNull public final ConstraintLayout root;

    /**
     * list and loading share the root. Showing or hiding the loading overlay is left to callers;
     * this binding only holds references.
     */
    @NonNull public final TuiRecyclerView list;
    @NonNull public final ContentLoadingProgressWithOverlay loading;

    // Stores the bound views for the content-with-loading wrapper.
    public LoadingListBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView list,
            @NonNull ContentLoadingProgressWithOverlay loading) {
        this.root = rootView;
        this.list = list;
        this.loading = loading;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Root widened to View.
        return root;
    }

}
