/*
 * Stores a constraint root and two text views passed to its constructor, and exposes the root
 * through getRoot. No lookup happens here, so the caller decides which text view is first and
 * which is second.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Holds two text labels in a constraint layout.
public final class ConstraintTextPairBinding3 implements ViewBinding {
    // Outer container wrapper.
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView first;
    @NonNull public final TextView second;

    // Stores the bound field refs.
    public ConstraintTextPairBinding3(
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
