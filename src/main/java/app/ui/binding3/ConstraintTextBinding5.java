/*
 * Pairs a constraint layout root with a single text view as a view binding; the constructor stores
 * both as given and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding5 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView textView;

    public ConstraintTextBinding5(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
