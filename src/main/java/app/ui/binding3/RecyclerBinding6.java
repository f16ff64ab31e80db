package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * A TuiRecyclerView inside a ConstraintLayout root view.
 */
public final class RecyclerBinding6 implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    /** TuiRecyclerView. */
    @NonNull
    public final TuiRecyclerView list;

    /**
     * Stores both views as given; nothing ties list to rootView. The fields are final, so the
     * binding always points at the views passed here.
     */
    public RecyclerBinding6(@NonNull final ConstraintLayout rootView,
                            @NonNull final TuiRecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
