/*
 * Holds a frame layout root and a caption text view supplied at construction; getRoot returns the
 * frame, and both references stay fixed for the life of the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramedCaptionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView captionText;

    public FramedCaptionBinding(@NonNull FrameLayout root, @NonNull TextView captionText) {
        this.root = root;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
