/*
 * Holds two EmptyStateView references with no container field, so getRoot returns the primary one
 * and only that view counts as the binding's root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * ViewBinding for holding primary and secondary empty state views.
 */
public final class DualEmptyStateBinding implements ViewBinding {
    @NonNull
    public final EmptyStateView primaryEmptyState;

    @NonNull
    public final EmptyStateView secondaryEmptyState;

    /**
     * The secondary view may be any EmptyStateView, including the same instance as the primary;
     * nothing here checks.
     */
    public DualEmptyStateBinding(
            @NonNull EmptyStateView primaryEmptyState,
            @NonNull EmptyStateView secondaryEmptyState
    ) {
        this.primaryEmptyState = primaryEmptyState;
        this.secondaryEmptyState = secondaryEmptyState;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return primaryEmptyState;
    }
}
