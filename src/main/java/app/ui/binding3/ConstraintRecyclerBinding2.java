/*
 * Keeps a ConstraintLayout and the TuiRecyclerView inside it as two final fields, which the
 * constructor assigns once.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class ConstraintRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;

    public ConstraintRecyclerBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TuiRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * getRoot returns the layout rather than the list, so the recycler view sits one level below
     * the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
