package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * A TextView, a TuiRecyclerView and an EmptyStateView inside a ConstraintLayout root view.
 */
public final class RecyclerEmptyBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    /** Label TextView. */
    @NonNull
    public final TextView text;

    /** Recycler View. */
    @NonNull
    public final TuiRecyclerView list;

    /** Empty state view. */
    @NonNull
    public final EmptyStateView emptyState;

    /**
     * Stores the views as given; nothing checks that they are children of root. list and
     * emptyState are separate views, and nothing in this class switches between them.
     */
    public RecyclerEmptyBinding(@NonNull final ConstraintLayout root,
                                        @NonNull final TextView text,
                                        @NonNull final TuiRecyclerView list,
                                        @NonNull final EmptyStateView emptyState) {
        this.root = root;
        this.text = text;
        this.list = list;
        this.emptyState = emptyState;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
