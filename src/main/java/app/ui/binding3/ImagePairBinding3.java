/*
 * Holds two ImageViews with no container field, so the first image doubles as the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding3 implements ViewBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    public ImagePairBinding3(@NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * Only firstImage is returned here, and secondImage is reached through its own field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return firstImage;
    }
}
