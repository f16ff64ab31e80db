/*
 * Holds a list screen under a ConstraintLayout root: a ContentLoadingProgressBar, a recycler view
 * and a plain View kept as emptyView. The binding only stores these and never switches between
 * them, so callers set their visibility.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class LoadingListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final TuiRecyclerView recyclerView;
    @NonNull
    public final View emptyView;

    /**
     * emptyView is typed as a plain View, so any view type is accepted for it.
     */
    public LoadingListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TuiRecyclerView recyclerView,
            @NonNull View emptyView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
