package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Used by a RelativeLayout with ImageView child.
 */
public final class ImageRelativeBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final RelativeLayout root;

    /** ImageView. */
    @NonNull
    public final ImageView image;

    /**
     * Stores both views as given; nothing checks that image is a child of root. Both fields are
     * final.
     */
    public ImageRelativeBinding(@NonNull final RelativeLayout root,
                                @NonNull final ImageView image) {
        this.root = root;
        this.image = image;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
