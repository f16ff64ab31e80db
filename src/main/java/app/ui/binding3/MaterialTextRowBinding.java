/*
 * Holds a ConstraintLayout root, a MaterialTextView title, a nested ButtonPairBinding2 named
 * statusBar and two nested CtaCardBinding instances, leftItem and rightItem. Each nested binding
 * carries its own views, so the left and right items are filled in through those bindings.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Layout with two items and a MaterialTextView title
 */
public final class MaterialTextRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CtaCardBinding leftItem;

    @NonNull
    public final ButtonPairBinding2 statusBar;

    @NonNull
    public final CtaCardBinding rightItem;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * leftItem and rightItem share the CtaCardBinding type and are separated by statusBar in the
     * argument list, so the arguments must follow the parameter order or the two sides swap.
     */
    public MaterialTextRowBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final CtaCardBinding leftItem,
            @NonNull final ButtonPairBinding2 statusBar,
            @NonNull final CtaCardBinding rightItem,
            @NonNull final MaterialTextView titleText
    ) {
        this.root = rootView;
        this.leftItem = leftItem;
        this.statusBar = statusBar;
        this.rightItem = rightItem;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
