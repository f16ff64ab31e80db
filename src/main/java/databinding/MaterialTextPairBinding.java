/*
 * Binds a layout made of a single MaterialTextView, which serves both as the root returned by
 * getRoot and as disclaimerBanner; there are no child lookups.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.material_text_pair; bind looks its views up by id under the root.
 */
public final class MaterialTextPairBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView disclaimerBanner;

    public MaterialTextPairBinding(
            @NonNull MaterialTextView rootView,
            @NonNull MaterialTextView disclaimerBanner) {
        this.rootView = rootView;
        this.disclaimerBanner = disclaimerBanner;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialTextPairBinding bind(@NonNull View rootView) {
        // Both arguments are the same object, so text set through disclaimerBanner shows on
        // getRoot's view; a root of any other type fails the cast with ClassCastException.
        return new MaterialTextPairBinding(
                (MaterialTextView) rootView,
                (MaterialTextView) rootView);
    }
}
