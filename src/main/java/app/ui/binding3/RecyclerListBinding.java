/*
 * Holds a constraint layout root, a recycler view and a nested toolbar binding, all given to the
 * constructor. getRoot returns the root, and the toolbar's own views are reached through
 * toolbarBinding, since this class does not expose them directly.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TuiRecyclerView recyclerView;
    @NonNull
    public final ToolbarSearchBinding toolbarBinding;

    public RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull TuiRecyclerView recyclerView, @NonNull ToolbarSearchBinding toolbarBinding) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
