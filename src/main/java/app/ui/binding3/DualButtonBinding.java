/*
 * Wraps two material buttons as a view binding whose root is the first button, with the second
 * held beside it.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DualButtonBinding implements ViewBinding {
    @NonNull public final MaterialButton rootButton;
    @NonNull public final MaterialButton secondButton;

    /**
     * Parameter names differ from the fields: button becomes rootButton.
     */
    public DualButtonBinding(@NonNull MaterialButton button, @NonNull MaterialButton second) {
        this.rootButton = button;
        this.secondButton = second;
    }
    @Override public @NonNull View getRoot() { return rootButton; }
}
