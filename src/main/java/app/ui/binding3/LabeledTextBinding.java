package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Groups two text views in a row.
public final class LabeledTextBinding implements ViewBinding {
    // Item container returned as the binding root.
    @NonNull public final ConstraintLayout root;

    /**
     * Both fields are TextViews passed positionally. A swapped constructor argument compiles but
     * shows text in the wrong view.
     */
    @NonNull public final TextView first;
    @NonNull public final TextView second;

    // Stores the labels.
    public LabeledTextBinding(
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
