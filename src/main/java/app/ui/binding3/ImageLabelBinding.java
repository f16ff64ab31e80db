package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
    // Outer row with the icon and label.
    @NonNull public final ConstraintLayout root;

    /**
     * icon and label are set once at construction and cannot be replaced later.
     */
    @NonNull public final ImageView icon;
    @NonNull public final TextView label;

    // Creates the binding object from the views.
    public ImageLabelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout row, not the icon or the label.
        return root;
    }

}
