/*
 * Holds a swipe-to-refresh layout, an empty-state view and a nested HighlightsBinding under a
 * constraint-layout root. Callers supply all of them through the constructor and reach the content
 * views through contentBinding's own fields.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EmptyStateView;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HighlightsBinding contentBinding;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The parameters run empty state, content, then refresh layout, which is not the field
     * declaration order.
     */
    public SwipeRefreshBinding(@NonNull ConstraintLayout rootView,
                               @NonNull EmptyStateView emptyStateView,
                               @NonNull HighlightsBinding contentBinding,
                               @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.contentBinding = contentBinding;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
