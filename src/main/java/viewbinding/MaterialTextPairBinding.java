/*
 * Wraps a layout whose only bound view is a MaterialTextView root. bind casts the given view and
 * exposes it as both the root and priceAsValidOf, with no id lookup.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * View binding over a MaterialTextView root; callers inflate the layout themselves.
 */
public final class MaterialTextPairBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView priceAsValidOf;

    public MaterialTextPairBinding(
            @NonNull MaterialTextView rootView,
            @NonNull MaterialTextView priceAsValidOf) {
        this.rootView = rootView;
        this.priceAsValidOf = priceAsValidOf;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialTextPairBinding bind(@NonNull View rootView) {
        // No lookup can fail here, so no view is ever reported missing; a root of any other class
        // throws ClassCastException at the cast.
        return new MaterialTextPairBinding(
                (MaterialTextView) rootView,
                (MaterialTextView) rootView);
    }
}
