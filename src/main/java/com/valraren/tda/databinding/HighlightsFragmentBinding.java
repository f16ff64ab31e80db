/*
 * Binds the highlights screen, which has an empty-state view, a pull-to-refresh container and an
 * included swipe-content layout. bind walks the three ids in order. When it finds the include it
 * immediately builds a HighlightsSwipeContentBinding from it, so the whole nested tree is resolved
 * before this binding exists. Callers reach the inner views through includedSwipe, for example
 * includedSwipe.baseRecyclerList.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.highlights_fragment; bind looks its views up by id under the root.
 */
public final class HighlightsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * Nested binding for the included layout. Its own getRoot is the view found under
     * R.id.included_swipe.
     */
    @NonNull
    public final HighlightsSwipeContentBinding includedSwipe;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public HighlightsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView emptyStateView,
            @NonNull HighlightsSwipeContentBinding includedSwipe,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.includedSwipe = includedSwipe;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HighlightsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.included_swipe;
            View includedSwipe = ViewBindings.findChildViewById(rootView, id);
            if (includedSwipe == null) {
                break missingId;
            }
            // This runs before swipe_refresh_layout is checked. A view missing inside the include
            // therefore throws from the nested bind even if the refresh layout is absent as well.
            HighlightsSwipeContentBinding binding_includedSwipe = HighlightsSwipeContentBinding.bind(includedSwipe);

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new HighlightsFragmentBinding(
                    (ConstraintLayout) rootView,
                    emptyStateView,
                    binding_includedSwipe,
                    swipeRefreshLayout);
        }
        // Reached only through a break, so id holds a failed lookup from this method. Exceptions
        // from the nested bind leave earlier and never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
