/*
 * Wraps a single MaterialButton as a view binding. bind casts the given view and stores that same
 * object as both the root and outlinedButton, so no child is looked up by id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.button_pair; bind looks its views up by id under the root.
 */
public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton outlinedButton;

    public ButtonPairBinding(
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

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // Both constructor arguments are the same cast view; a root that is not a MaterialButton
        // fails here with a ClassCastException.
        return new ButtonPairBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
