/*
 * Holds a FrameLayout root and the ImageView named image inside it. The constructor stores both,
 * and getRoot returns the FrameLayout so the whole frame is attached.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView image;

    public ImageFrameBinding(@NonNull final FrameLayout rootView,
            @NonNull final ImageView image
    ) {
        this.root = rootView;
        this.image = image;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
