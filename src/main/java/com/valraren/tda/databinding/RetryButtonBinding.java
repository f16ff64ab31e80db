/*
 * Wraps a layout whose root is itself the MaterialButton, so the root and retryButton are the same
 * object. bind does no id lookup and never reports a missing view; it only casts.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.retry_button; bind looks its views up by id under the root.
 */
public final class RetryButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton retryButton;

    public RetryButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RetryButtonBinding bind(@NonNull View rootView) {
        // Both arguments are the same view; a root that is not a MaterialButton throws
        // ClassCastException instead of the NullPointerException used by lookup-based bindings.
        return new RetryButtonBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
