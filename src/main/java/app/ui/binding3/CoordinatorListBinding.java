/*
 * Pairs a CoordinatorLayout root with a single recycler view. The constructor stores both
 * references unchanged, and getRoot returns the CoordinatorLayout rather than the list.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;

    public CoordinatorListBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull TuiRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
