/*
 * Binds a layout whose root is itself the only bound view, a material button, so no id lookup is
 * needed.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.cta_link_button; bind looks its views up by id under the root.
 */
public final class CtaLinkButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton ctaLinkBtn;

    public CtaLinkButtonBinding(
            @NonNull MaterialButton rootView,
            @NonNull MaterialButton ctaLinkBtn) {
        this.rootView = rootView;
        this.ctaLinkBtn = ctaLinkBtn;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static CtaLinkButtonBinding bind(@NonNull View rootView) {
        // The same button fills both the root and ctaLinkBtn; there is no missing-id path, and
        // only a root that is not a MaterialButton fails, at the cast.
        return new CtaLinkButtonBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
