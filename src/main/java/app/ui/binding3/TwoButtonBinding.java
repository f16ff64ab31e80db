/*
 * Each constructor fills only its own group of fields and sets every field of the other group to
 * null, and getRoot returns whichever root view that constructor set.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Layout with two texts and two buttons, or a pair of MaterialButtons (the first being the root).
 */
public final class TwoButtonBinding implements ViewBinding {
    @NonNull public final MaterialButton rootButton;
    @NonNull public final MaterialButton secondButton;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    /**
     * Button form: rootButton and secondButton are set, while root, titleText, subtitleText,
     * primaryButton and secondaryButton stay null, so callers must check which form they hold
     * before using those.
     */
    public TwoButtonBinding(@NonNull MaterialButton button, @NonNull MaterialButton second) {
        this.rootButton = button;
        this.secondButton = second;
        this.root = null;
        this.titleText = null;
        this.subtitleText = null;
        this.primaryButton = null;
        this.secondaryButton = null;
    }

    /**
     * Layout form: the five layout views are stored, and both MaterialButton fields are null.
     */
    public TwoButtonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final AppCompatButton primaryButton,
            @NonNull final AppCompatButton secondaryButton
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootButton = null;
        this.secondButton = null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Prefers root; for a binding built by the button constructor, root is null, so rootButton
        // is returned instead.
        return root != null ? root : rootButton;
    }
}
