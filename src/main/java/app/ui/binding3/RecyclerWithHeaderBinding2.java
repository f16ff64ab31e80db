/*
 * Holds a ConstraintLayout root, a TuiRecyclerView and a nested GroupedActionsBinding used as
 * header. The header's views are reached through that binding's own fields; this class only stores
 * the three references and returns root from getRoot.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * Recycler with a header
 */
public final class RecyclerWithHeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GroupedActionsBinding header;

    @NonNull
    public final TuiRecyclerView recyclerView;

    public RecyclerWithHeaderBinding2(@NonNull final ConstraintLayout rootView,
            @NonNull final GroupedActionsBinding header,
            @NonNull final TuiRecyclerView recyclerView
    ) {
        this.root = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
