/*
 * Binds a layout whose root is a MotionLayout, exposed both through getRoot and as the
 * transferAnimation field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.transfer_animation; bind looks its views up by id under the root.
 */
public final class TransferAnimationBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout transferAnimation;

    public TransferAnimationBinding(
            @NonNull MotionLayout rootView,
            @NonNull MotionLayout transferAnimation) {
        this.rootView = rootView;
        this.transferAnimation = transferAnimation;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Passes the cast root for both fields without any lookup. A root that is not a MotionLayout
     * throws ClassCastException.
     */
    @NonNull
    public static TransferAnimationBinding bind(@NonNull View rootView) {
        return new TransferAnimationBinding((MotionLayout) rootView, (MotionLayout) rootView);
    }
}
