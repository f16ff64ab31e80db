package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

// Exposes a root text view and a second text view.
public final class PairTextBinding implements ViewBinding {
    // First text view used as the root.
    @NonNull public final TextView rootView;

    @NonNull public final TextView second;

    // Stores both text fields.
    public PairTextBinding(
            @NonNull TextView rootView,
            @NonNull TextView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The first text view is the root itself, so getRoot and rootView return the same object;
        // second is separate.
        return rootView;
    }

}
