/*
 * Holds two pickers of the same included binding type plus a label under a constraint root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The pickers are nested bindings, not views; their widgets are reached through each binding's
     * own fields or its getRoot.
     */
    @NonNull
    public final ButtonPairBinding3 firstPicker;

    @NonNull
    public final ButtonPairBinding3 secondPicker;

    @NonNull
    public final TextView label;

    public DualPickerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ButtonPairBinding3 firstPicker,
            @NonNull ButtonPairBinding3 secondPicker,
            @NonNull TextView label
    ) {
        this.rootLayout = rootLayout;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the outer layout, not the root of either picker.
        return rootLayout;
    }
}
