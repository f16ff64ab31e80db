/*
 * Wraps a layout whose root is itself the single MaterialButton, so bind does no child lookup: it
 * casts the given view once and stores it as both the root and primaryButton.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.primary_button; bind looks its views up by id under the root.
 */
public final class PrimaryButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton primaryButton;

    public PrimaryButtonBinding(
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
    public static PrimaryButtonBinding bind(@NonNull View rootView) {
        // Both constructor arguments are the same cast view, and a root of any other class fails
        // here with ClassCastException.
        return new PrimaryButtonBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
