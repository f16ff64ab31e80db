package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

// Holds a recycler inside one layout.
public final class RecyclerContentBinding implements ViewBinding {
    // Container with the list.
    @NonNull public final ConstraintLayout root;

    /**
     * The adapter and layout manager of this list are not set by this binding.
     */
    @NonNull public final TuiRecyclerView list;

    // Stores the bound content views.
    public RecyclerContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Root widened to View.
        return root;
    }

}
