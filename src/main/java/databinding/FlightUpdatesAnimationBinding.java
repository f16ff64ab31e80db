/*
 * Wraps a view whose root is a MotionLayout and exposes that same MotionLayout as its only named
 * view, with no lookup below the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.flight_updates_animation; bind looks its views up by id under the root.
 */
public final class FlightUpdatesAnimationBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final MotionLayout flightUpdatesAnimation;

    public FlightUpdatesAnimationBinding(
            @NonNull MotionLayout rootView,
            @NonNull MotionLayout flightUpdatesAnimation) {
        this.rootView = rootView;
        this.flightUpdatesAnimation = flightUpdatesAnimation;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightUpdatesAnimationBinding bind(@NonNull View rootView) {
        // Both casts throw ClassCastException if the given root is not a MotionLayout; no child
        // search happens, so this method never reports a missing id.
        return new FlightUpdatesAnimationBinding(
                (MotionLayout) rootView,
                (MotionLayout) rootView);
    }
}
