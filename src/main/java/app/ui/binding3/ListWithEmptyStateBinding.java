/*
 * Holds the views of a list layout: a ConstraintLayout root, a RecyclerView, title and subtitle
 * TextViews, an EmptyStateView, a constraint Group named contentGroup, and a nested
 * SearchToolbarBinding stored as errorState. A ConstraintLayout Group applies its visibility to
 * every view it references, so toggling contentGroup can show or hide several views together,
 * while emptyState and errorState are switched on their own.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * List layout with an empty state
 */
public final class ListWithEmptyStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SearchToolbarBinding errorState;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The seven arguments map one to one onto fields. titleText and subtitleText share a type, so
     * the compiler will not catch them if they are swapped.
     */
    public ListWithEmptyStateBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final SearchToolbarBinding errorState,
            @NonNull final EmptyStateView emptyState,
            @NonNull final Group contentGroup,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final RecyclerView recyclerView
    ) {
        this.root = rootView;
        this.errorState = errorState;
        this.emptyState = emptyState;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
