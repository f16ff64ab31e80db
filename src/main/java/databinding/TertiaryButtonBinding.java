/*
 * Binds a layout whose root is a single MaterialButton, exposing that one button both as the root
 * and as tertiaryButton.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.tertiary_button; bind looks its views up by id under the root.
 */
public final class TertiaryButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton tertiaryButton;

    public TertiaryButtonBinding(
            @NonNull MaterialButton rootView,
            @NonNull MaterialButton tertiaryButton) {
        this.rootView = rootView;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    /**
     * No id is searched, since a descendant search cannot match the root. The cast root fills both
     * fields, and a root that is not a MaterialButton throws ClassCastException.
     */
    @NonNull
    public static TertiaryButtonBinding bind(@NonNull View rootView) {
        return new TertiaryButtonBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
