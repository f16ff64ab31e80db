/*
 * Pairs a constraint root with two text views, named first and second, that the caller provides
 * already found. The binding does no lookup and no checks of its own, and getRoot returns the
 * stored constraint root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Holds two text views.
public final class TwoTextBinding implements ViewBinding {
    // Root container.
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView first;
    @NonNull public final TextView second;

    // Builds the binding instance.
    public TwoTextBinding(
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
