/*
 * Holds a MotionLayout root with a TuiRecyclerView, a nested ChipFilterBinding header and a second
 * MotionLayout reference. The constructor sets all of them once, and getRoot returns rootLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class MotionRecyclerBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootLayout;
    @NonNull
    public final TuiRecyclerView recyclerView;
    @NonNull
    public final ChipFilterBinding header;
    /**
     * motionLayout is a separate field from rootLayout, and the constructor does not require the
     * two to be either distinct or the same object.
     */
    @NonNull
    public final MotionLayout motionLayout;

    public MotionRecyclerBinding(@NonNull MotionLayout rootLayout, @NonNull TuiRecyclerView recyclerView, @NonNull ChipFilterBinding header, @NonNull MotionLayout motionLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.header = header;
        this.motionLayout = motionLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
