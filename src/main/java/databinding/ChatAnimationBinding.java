/*
 * Binds a layout whose root is itself the MotionLayout, so the same object is stored as the
 * private root and as chatAnimation.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.chat_animation; bind looks its views up by id under the root.
 */
public final class ChatAnimationBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout chatAnimation;

    public ChatAnimationBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout chatAnimation) {
        this.rootView = rootView;
        this.chatAnimation = chatAnimation;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatAnimationBinding bind(@NonNull View rootView) {
        // No child lookup happens; the only failure is ClassCastException when the root is not a
        // MotionLayout.
        return new ChatAnimationBinding((MotionLayout) rootView, (MotionLayout) rootView);
    }
}
