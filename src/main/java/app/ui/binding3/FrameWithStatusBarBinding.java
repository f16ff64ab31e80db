/*
 * Pairs a FrameLayout root with a nested ButtonPairBinding2 named statusBar. The nested binding's
 * views are reached through statusBar, and getRoot returns only the FrameLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameWithStatusBarBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ButtonPairBinding2 statusBar;

    public FrameWithStatusBarBinding(@NonNull final FrameLayout rootView,
            @NonNull final ButtonPairBinding2 statusBar
    ) {
        this.root = rootView;
        this.statusBar = statusBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
