/*
 * Wraps a FrameLayout root holding one MaterialButton with id transparent_button.
 * ExcursionSearchFragmentBinding builds its clearButton with this bind from the clear_button view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.excursion_search_transparent_button; bind looks its views up by id
 * under the root.
 */
public final class ExcursionSearchTransparentButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton transparentButton;

    public ExcursionSearchTransparentButtonBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialButton transparentButton) {
        this.rootView = rootView;
        this.transparentButton = transparentButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionSearchTransparentButtonBinding bind(@NonNull View rootView) {
        // findViewById is generic, so assigning its result to MaterialButton adds a runtime cast:
        // a view of another type here throws ClassCastException before the null check is reached.
        MaterialButton transparentButton = rootView.findViewById(R.id.transparent_button);
        if (transparentButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.transparent_button));
        }
        // The FrameLayout cast runs after the button check, so a missing button is reported before
        // a wrong root type.
        return new ExcursionSearchTransparentButtonBinding((FrameLayout) rootView, transparentButton);
    }
}
