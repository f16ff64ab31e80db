/*
 * Holds a constraint layout root and the recycler view inside it, both passed to the constructor;
 * getRoot returns the layout, and the recycler view is reached through its own field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TuiRecyclerView recyclerView;

    public RecyclerContainerBinding(@NonNull ConstraintLayout root, @NonNull TuiRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
