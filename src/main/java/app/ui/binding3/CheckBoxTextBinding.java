/*
 * Groups a ConstraintLayout root with a checkbox and a text view that the caller finds and passes
 * in. The constructor only stores them, and getRoot hands back the layout. There is no bind or
 * inflate method, so the caller must look up each view before constructing.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxTextBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView textView;

    /**
     * Stores each view exactly as given; nothing here checks or looks them up.
     */
    public CheckBoxTextBinding(@NonNull final ConstraintLayout rootView,
                               @NonNull final AppCompatCheckBox checkBox,
                               @NonNull final TextView textView) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.textView = textView;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override @NonNull
    public final View getRoot() {
        return root;
    }

}
