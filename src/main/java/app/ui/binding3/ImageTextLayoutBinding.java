/*
 * Bundles an image, a name text and an inner container with the root, all set once and handed out
 * by reference; there is no bind method, so every view must be passed to the constructor already
 * found.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an image-and-title layout. rootLayout is the root, and itemContainer is a
 * second, separate constraint container.
 */
public final class ImageTextLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This field is an ImageView, so a selected state is shown by changing its image, since an
     * ImageView has no checked flag.
     */
    @NonNull
    public final ImageView isSelectedCheckbox;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final TextView name;

    public ImageTextLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView isSelectedCheckbox,
            @NonNull ConstraintLayout itemContainer,
            @NonNull TextView name
    ) {
        this.rootLayout = rootLayout;
        this.isSelectedCheckbox = isSelectedCheckbox;
        this.itemContainer = itemContainer;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
