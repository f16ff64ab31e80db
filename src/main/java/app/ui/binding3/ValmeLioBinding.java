/*
 * Holds a ConstraintLayout root with a ValmeLioTabLayout named menuTabs and a TuiRecyclerView. The
 * three views are stored once as final fields. This class adds no listener between the tabs and
 * the list, so any link between them has to be set up by the code using the binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.components.flight.menu.ValmeLioTabLayout;

public final class ValmeLioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ValmeLioTabLayout menuTabs;

    @NonNull
    public final TuiRecyclerView recyclerView;

    public ValmeLioBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ValmeLioTabLayout menuTabs,
            @NonNull final TuiRecyclerView recyclerView
    ) {
        this.root = rootView;
        this.menuTabs = menuTabs;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
