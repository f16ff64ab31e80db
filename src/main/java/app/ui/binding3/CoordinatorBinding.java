/*
 * Holds a CoordinatorLayout root, an inner ConstraintLayout named content and a nested
 * ButtonPairBinding2 named statusBar. The constructor stores them as final fields. getRoot returns
 * the CoordinatorLayout, not content, so attaching getRoot() brings in the whole coordinator
 * hierarchy.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Layout with a CoordinatorLayout root
 */
public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ButtonPairBinding2 statusBar;

    public CoordinatorBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final ConstraintLayout content,
            @NonNull final ButtonPairBinding2 statusBar
    ) {
        this.root = rootView;
        this.content = content;
        this.statusBar = statusBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
