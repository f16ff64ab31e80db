/*
 * Binds a layout that consists of a single MaterialButton, exposing it both as the root and as
 * primaryButton; bind does no child lookups, so it cannot fail on a missing id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding over a MaterialButton root; callers inflate the layout themselves.
 */
public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton primaryButton;

    public ButtonPairBinding(
            @NonNull MaterialButton rootView,
            @NonNull MaterialButton primaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // Both arguments are the same cast root, so getRoot() and primaryButton are one object; a
        // root of any other type throws ClassCastException.
        return new ButtonPairBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
