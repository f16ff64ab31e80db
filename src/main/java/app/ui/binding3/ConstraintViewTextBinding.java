/*
 * Binds a constraint layout root, a divider view and two text views, storing each exactly as
 * passed.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintViewTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final TextView firstText, secondText;

    /**
     * The two TextView arguments share a type, so their order alone decides which becomes
     * firstText and which secondText.
     */
    public ConstraintViewTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
