/*
 * Binds a layout whose root is a MotionLayout and exposes that same object both through getRoot
 * and as motionLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.navigation; bind looks its views up by id under the root.
 */
public final class NavigationBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout motionLayout;

    public NavigationBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationBinding bind(@NonNull View rootView) {
        // The root is cast twice and no child lookup runs, so the only failure is a
        // ClassCastException when the view passed in is not a MotionLayout.
        return new NavigationBinding((MotionLayout) rootView, (MotionLayout) rootView);
    }
}
