/*
 * Binds a ConstraintLayout together with its TuiRecyclerView, storing both as final fields that
 * are set only in the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class ConstraintRecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;

    public ConstraintRecyclerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull TuiRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The recycler view is reachable through its field, and only the enclosing ConstraintLayout is
     * exposed as the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
