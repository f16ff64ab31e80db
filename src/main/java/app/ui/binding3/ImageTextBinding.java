/*
 * Holds a constraint root with an image view and a text label, all given to the constructor and
 * stored in final fields. getRoot returns the constraint root rather than either child, so that is
 * the view to attach to a parent.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    // Root image-and-text row.
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView image;
    @NonNull public final TextView label;

    // Builds the binding object.
    public ImageTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView image,
            @NonNull TextView label) {
        this.root = rootView;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
