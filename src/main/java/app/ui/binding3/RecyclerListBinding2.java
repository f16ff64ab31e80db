/*
 * Holds a ConstraintLayout with a RecyclerView and two nested bindings, an AppBarBinding2 and a
 * ButtonPairBinding2. The constructor sets each of them once, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Both includes are nested bindings whose own views are reached through them, so this class
     * keeps only their binding objects.
     */
    @NonNull
    public final AppBarBinding2 listInclude;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ButtonPairBinding2 footerInclude;

    public RecyclerListBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppBarBinding2 listInclude, @NonNull RecyclerView recyclerView, @NonNull ButtonPairBinding2 footerInclude) {
        this.rootLayout = rootLayout;
        this.listInclude = listInclude;
        this.recyclerView = recyclerView;
        this.footerInclude = footerInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
