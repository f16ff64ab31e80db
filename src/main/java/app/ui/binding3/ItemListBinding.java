/*
 * Pairs a ConstraintLayout root with one recycler view, both stored unchanged. There is no bind
 * method, so the caller must locate the list itself, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class ItemListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;

    public ItemListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TuiRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
