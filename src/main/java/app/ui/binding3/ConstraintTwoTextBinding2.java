/*
 * Pairs a constraint root with two text views, first and second, all fixed at construction. The
 * class keeps no state beyond these final references, and getRoot returns only the constraint
 * root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTwoTextBinding2 implements ViewBinding {
    // Outer constraint wrapper.
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView first;
    @NonNull public final TextView second;

    // Creates the constraint binding object.
    public ConstraintTwoTextBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView first,
            @NonNull TextView second) {
        this.root = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
