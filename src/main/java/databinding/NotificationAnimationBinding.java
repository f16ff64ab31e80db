/*
 * Binds a layout whose root MotionLayout is also its single named view, so notificationAnimation
 * and getRoot return the same object and bind performs no child search.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.notification_animation; bind looks its views up by id under the root.
 */
public final class NotificationAnimationBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout notificationAnimation;

    public NotificationAnimationBinding(
            @NonNull MotionLayout rootView,
            @NonNull MotionLayout notificationAnimation) {
        this.rootView = rootView;
        this.notificationAnimation = notificationAnimation;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationAnimationBinding bind(@NonNull View rootView) {
        // The only way bind can fail is a ClassCastException, thrown when the given view is not a
        // MotionLayout.
        return new NotificationAnimationBinding(
                (MotionLayout) rootView,
                (MotionLayout) rootView);
    }
}
