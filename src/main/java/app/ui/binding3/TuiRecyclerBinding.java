/*
 * Stores a constraint-layout root and a TuiRecyclerView, a custom recycler container type, exactly
 * as they are handed to the constructor; getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class TuiRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView recyclerView;

    public TuiRecyclerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TuiRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
