/*
 * Pairs a constraint root with one RecyclerView. The constructor stores both as given, and getRoot
 * returns the constraint root, so the list is reached only through the list field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    // Outer constraint wrapper.
    @NonNull public final ConstraintLayout root;

    @NonNull public final RecyclerView list;

    // Creates the binding instance from bound views.
    public ConstraintRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
