/*
 * Keeps a MaterialCardView and a MaterialTextView beside a root typed only as View. Because root
 * is a plain View, callers get no layout-specific methods from it. getRoot returns that same root
 * reference unchanged.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MaterialCardBinding implements ViewBinding {
    // Root view.
    @NonNull public final View root;

    @NonNull public final MaterialCardView card;
    @NonNull public final MaterialTextView text;

    // Stores the Material card and text references.
    public MaterialCardBinding(
            @NonNull View rootView,
            @NonNull MaterialCardView card,
            @NonNull MaterialTextView text) {
        this.root = rootView;
        this.card = card;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
