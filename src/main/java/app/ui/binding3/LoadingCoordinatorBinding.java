/*
 * Holds a CoordinatorLayout root, a recycler view and a ContentLoadingProgressBar, each stored
 * exactly as passed to the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class LoadingCoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;
    /**
     * ContentLoadingProgressBar's show() and hide() enforce a minimum delay and a minimum display
     * time, so the bar may not appear or disappear at the moment it is called.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public LoadingCoordinatorBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull TuiRecyclerView recyclerView,
            @NonNull ContentLoadingProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
