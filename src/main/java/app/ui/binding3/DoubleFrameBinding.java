/*
 * Pairs a FrameLayout root with an inner FrameLayout named content. Both have the same type, so
 * the order of the constructor arguments decides which one getRoot returns.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DoubleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    public DoubleFrameBinding(@NonNull final FrameLayout rootView,
            @NonNull final FrameLayout content
    ) {
        this.root = rootView;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
