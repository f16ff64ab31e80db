/*
 * Holds a root View, a ConstraintLayout Group and a divider View. rootView and divider are both
 * View, so the constructor compiles with them swapped.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupedViewBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final Group group;

    @NonNull public final View divider;

    public GroupedViewBinding(@NonNull View rootView, @NonNull Group group,
            @NonNull View divider) {
        this.rootView = rootView;
        this.group = group;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
