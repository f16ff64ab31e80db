/*
 * Wraps a layout whose root is itself the only bound view, so bind does no id search and stores
 * the same MotionLayout twice, once as the root and once as mapAnimation.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.map_animation; bind looks its views up by id under the root.
 */
public final class MapAnimationBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout mapAnimation;

    public MapAnimationBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout mapAnimation) {
        this.rootView = rootView;
        this.mapAnimation = mapAnimation;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapAnimationBinding bind(@NonNull View rootView) {
        // No missing-view error is possible here; the only failure is a ClassCastException when
        // the given root is not a MotionLayout.
        return new MapAnimationBinding((MotionLayout) rootView, (MotionLayout) rootView);
    }
}
