/*
 * Ties a coordinator root to two TuiRecyclerView lists, a nested search binding, a divider, a
 * nested filter binding and a text view held in emptyText. Everything is supplied to the
 * constructor and kept in final fields, so one instance always refers to one set of views. search
 * and filter are binding objects, so their own views are reached through them, not through this
 * class.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class CoordinatorListBinding3 implements ViewBinding {
    // Coordinator root wrapper.
    @NonNull public final CoordinatorLayout root;

    @NonNull public final TuiRecyclerView list;
    @NonNull public final TuiRecyclerView secondList;
    @NonNull public final ButtonTextBinding search;
    @NonNull public final View divider;
    @NonNull public final FilterBinding filter;
    @NonNull public final TextView emptyText;

    // Stores the bound list components.
    public CoordinatorListBinding3(
            @NonNull CoordinatorLayout root,
            @NonNull TuiRecyclerView list,
            @NonNull TuiRecyclerView secondList,
            @NonNull ButtonTextBinding search,
            @NonNull View divider,
            @NonNull FilterBinding filter,
            @NonNull TextView emptyText) {
        this.root = root;
        this.list = list;
        this.secondList = secondList;
        this.search = search;
        this.divider = divider;
        this.filter = filter;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
