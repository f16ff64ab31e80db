/*
 * Keeps a nested RecyclerView and its title together so a list can be filled while the title is
 * set beside it; all three references are fixed in the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a nested list and its title under a constraint root.
 */
public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as the plain AndroidX RecyclerView, it needs an adapter and a layout manager before it
     * shows items.
     */
    @NonNull
    public final RecyclerView nestedRecyclerView;

    @NonNull
    public final TextView title;

    public RecyclerTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView nestedRecyclerView,
            @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
        this.nestedRecyclerView = nestedRecyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
