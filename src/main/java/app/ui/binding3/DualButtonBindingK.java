/*
 * Wraps a single inflated MaterialButton as a ViewBinding; bind casts the given view and passes
 * that same object as both the root and secondButton, so bound instances hold one button in both
 * fields.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding over a MaterialButton root; callers inflate the layout themselves.
 */
public final class DualButtonBindingK implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton secondButton;

    public DualButtonBindingK(
            @NonNull MaterialButton rootView,
            @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static DualButtonBindingK bind(@NonNull View rootView) {
        // A root that is not a MaterialButton throws ClassCastException here.
        return new DualButtonBindingK((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
