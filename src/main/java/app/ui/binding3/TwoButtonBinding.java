package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull public final MaterialButton rootButton;
    @NonNull public final MaterialButton secondButton;

    /**
     * The button passed first becomes the root; since both are MaterialButton, argument order
     * alone decides that.
     */
    public TwoButtonBinding(@NonNull MaterialButton button, @NonNull MaterialButton second) {
        this.rootButton = button;
        this.secondButton = second;
    }
    @Override public @NonNull View getRoot() { return rootButton; }
}
