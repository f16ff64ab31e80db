/*
 * Pairs a ConstraintLayout root with an EmptyStateView that the caller supplies; getRoot returns
 * the layout, not the empty state view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EmptyStateView;

public final class EmptyStateBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EmptyStateView emptyState;

    /**
     * Only stores the two views, so the caller must find both before calling.
     */
    public EmptyStateBinding3(@NonNull final ConstraintLayout rootView,
                              @NonNull final EmptyStateView emptyState) {
        this.root = rootView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
