/*
 * Holds a constraint layout root with a plain View divider and two text views, all fixed at
 * construction.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintViewTwoTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View divider;
    /**
     * Both are declared together with one type; the constructor fills firstText from its third
     * argument and secondText from its fourth.
     */
    @NonNull public final TextView firstText, secondText;

    public ConstraintViewTwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
