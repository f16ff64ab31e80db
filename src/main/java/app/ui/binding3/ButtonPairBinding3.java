/*
 * Wraps the two buttons of a small layout. There is no container field, so the primary button
 * itself serves as the root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding3 implements ViewBinding {
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;

    public ButtonPairBinding3(@NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * The secondary button is reachable only through its own field, not from the view that getRoot
     * returns.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return primaryButton;
    }
}
