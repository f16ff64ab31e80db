/*
 * Binds a layout whose root is a single MaterialButton, exposing that one button both as the root
 * and as outlinedButton.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.secondary_button; bind looks its views up by id under the root.
 */
public final class SecondaryButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton outlinedButton;

    public SecondaryButtonBinding(
            @NonNull MaterialButton rootView,
            @NonNull MaterialButton outlinedButton) {
        this.rootView = rootView;
        this.outlinedButton = outlinedButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    /**
     * No lookup is done, because findChildViewById only searches descendants and would never match
     * the root itself. The button that is the root is passed for both fields, and a root that is
     * not a MaterialButton fails the cast.
     */
    @NonNull
    public static SecondaryButtonBinding bind(@NonNull View rootView) {
        return new SecondaryButtonBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
