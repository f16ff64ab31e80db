/*
 * Pairs a linear layout root with a frame layout as a view binding; getRoot returns the linear
 * layout, and the frame is kept as a separate field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearFrameBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final FrameLayout frameLayout;

    public LinearFrameBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
