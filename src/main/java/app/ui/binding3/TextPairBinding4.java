/*
 * Stores two MaterialTextView references, firstText and secondText, with their constraint-layout
 * root. The constructor takes them in field order, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    public TextPairBinding4(@NonNull ConstraintLayout rootView,
                            @NonNull MaterialTextView firstText,
                            @NonNull MaterialTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
