/*
 * Holds a button, a subtitle and a price text under a constraint root so callers reach them
 * without repeated lookups; getRoot returns that root for attaching the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    public ButtonTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText
    ) {
        // The constructor only stores references and does no lookup or checking, so the caller
        // must pass views that already sit inside rootLayout.
        this.rootLayout = rootLayout;
        this.button = button;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
