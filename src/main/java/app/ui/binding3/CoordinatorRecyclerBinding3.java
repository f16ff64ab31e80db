/*
 * Pairs a CoordinatorLayout root with the TuiRecyclerView inside it; the constructor stores both,
 * and getRoot returns the CoordinatorLayout, which is the view to place in the hierarchy.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorRecyclerBinding3 implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final TuiRecyclerView recyclerView;

    public CoordinatorRecyclerBinding3(@NonNull CoordinatorLayout rootView,
            @NonNull TuiRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override @NonNull public final View getRoot() {
        return rootView;
    }
}
