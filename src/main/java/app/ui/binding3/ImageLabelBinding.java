package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
    // Outer view with the image and its title.
    @NonNull public final ConstraintLayout root;

    /**
     * image and title are set once at construction and cannot be replaced later.
     */
    @NonNull public final ImageView image;
    @NonNull public final TextView title;

    // Creates the binding object from the views.
    public ImageLabelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView image,
            @NonNull TextView title) {
        this.root = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout root, not the image or the title.
        return root;
    }

}
