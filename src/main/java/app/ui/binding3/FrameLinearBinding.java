/*
 * Holds a FrameLayout root, a LinearLayout container and a TextView, all passed to the
 * constructor. getRoot returns the frame, so the container and text are reached only through their
 * fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    /**
     * Assigns the three views in argument order; nothing is looked up here.
     */
    public FrameLinearBinding(@NonNull final FrameLayout rootView,
                              @NonNull final LinearLayout container,
                              @NonNull final TextView text) {
        this.root = rootView;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
