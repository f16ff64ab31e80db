/*
 * Groups a constraint root with a nested list-panel binding, a content layout and a nested
 * button-pair footer binding. The nested parts are stored as binding objects, not views, so
 * callers reach their views through them. getRoot gives only the outer root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CompositeBinding implements ViewBinding {
    // Root content wrapper.
    @NonNull public final ConstraintLayout root;

    @NonNull public final CoordinatorListBinding panel;
    @NonNull public final ConstraintLayout content;
    @NonNull public final ButtonPairBinding2 footer;

    // Builds the composite view references.
    public CompositeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CoordinatorListBinding panel,
            @NonNull ConstraintLayout content,
            @NonNull ButtonPairBinding2 footer) {
        this.root = rootView;
        this.panel = panel;
        this.content = content;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
