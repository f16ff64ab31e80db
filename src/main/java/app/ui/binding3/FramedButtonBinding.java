/*
 * Holds a frame layout root and the action button inside it, both given to the constructor;
 * getRoot returns the frame, and click handling is left to code using the button field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class FramedButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatButton actionButton;

    public FramedButtonBinding(@NonNull FrameLayout root, @NonNull AppCompatButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
