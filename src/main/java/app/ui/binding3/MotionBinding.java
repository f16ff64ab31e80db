package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two MotionLayouts; the first one is the root view.
 */
public final class MotionBinding implements ViewBinding {
    /** The first inner MotionLayout, that is also the root view of this small feature. */
    @NonNull
    public final MotionLayout motionLayout;

    /** The second inner MotionLayout. */
    @NonNull
    public final MotionLayout secondaryMotionLayout;

    /**
     * Both MotionLayouts are stored as given. getRoot exposes only motionLayout, so
     * secondaryMotionLayout is reached through its field.
     */
    public MotionBinding(@NonNull final MotionLayout motionLayout,
                         @NonNull final MotionLayout secondaryMotionLayout) {
        this.motionLayout = motionLayout;
        this.secondaryMotionLayout = secondaryMotionLayout;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return motionLayout;
    }

}
