/*
 * Binds a coordinator layout root over a ButtonPairBinding2 header, a TuiRecyclerView, an inner
 * constraint layout and a ContentLoadingProgressBar.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorListBinding5 implements ViewBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final ButtonPairBinding2 headerInclude;
    @NonNull public final TuiRecyclerView recyclerView;
    @NonNull public final ConstraintLayout contentLayout;
    /**
     * ContentLoadingProgressBar, from androidx, delays showing and keeps itself visible for a
     * minimum time once shown, so show and hide calls do not take effect instantly.
     */
    @NonNull public final ContentLoadingProgressBar progressBar;

    /**
     * Stores the five views unchanged; getRoot returns the coordinator layout.
     */
    public CoordinatorListBinding5(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ButtonPairBinding2 headerInclude, @NonNull TuiRecyclerView recyclerView,
        @NonNull ConstraintLayout contentLayout, @NonNull ContentLoadingProgressBar progressBar) {
        this.coordinatorLayout = coordinatorLayout;
        this.headerInclude = headerInclude;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
    }
    @Override public @NonNull View getRoot() { return coordinatorLayout; }
}
