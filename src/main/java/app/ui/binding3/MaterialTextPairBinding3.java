/*
 * Holds two MaterialTextViews with no separate container; getRoot returns the first one.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Used by a MaterialTextView pair; the first text view is the root view.
 */
public final class MaterialTextPairBinding3 implements ViewBinding {
    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    public MaterialTextPairBinding3(@NonNull final MaterialTextView firstText,
                                    @NonNull final MaterialTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The first text view doubles as the root, so attaching the root does not bring the second
     * text view with it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return firstText;
    }
}
