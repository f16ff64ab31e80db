package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Exposes a single text view.
public final class SingleTextBinding implements ViewBinding {
    // Root wrapper with a text field.
    @NonNull public final ConstraintLayout root;

    /**
     * The only bound child; other views in the root are not reachable through this binding.
     */
    @NonNull public final TextView text;

    // Stores the bound text reference.
    public SingleTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Root widened to View.
        return root;
    }

}
