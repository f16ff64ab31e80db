/*
 * Wraps a FrameLayout root and a TextView label given by the caller; getRoot returns the frame.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView label;

    /**
     * Stores both views unchanged, with no lookup or check of its own.
     */
    public FrameLabelBinding(@NonNull final FrameLayout rootView,
                             @NonNull final TextView label) {
        this.root = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
