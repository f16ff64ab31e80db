/*
 * Pairs a ConstraintLayout root with its TuiRecyclerView; the constructor stores both and getRoot
 * returns the layout. It differs from CoordinatorRecyclerBinding3 only in the root type.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerBinding4 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TuiRecyclerView recyclerView;

    public RecyclerBinding4(@NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override @NonNull public final View getRoot() {
        return rootView;
    }
}
