/*
 * Pairs a constraint layout root with a TuiRecyclerView as a view binding, storing both as given;
 * getRoot returns the constraint layout rather than the list.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class RecyclerBinding7 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TuiRecyclerView recyclerView;

    public RecyclerBinding7(@NonNull ConstraintLayout rootLayout, @NonNull TuiRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
