/*
 * Binds a constraint layout root with a title text, a nested HeaderInclude and a
 * LinearLayoutCompat action bar; getRoot returns the constraint layout, not the action bar.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextLinearBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final HeaderInclude headerInclude;
    @NonNull public final LinearLayoutCompat actionBar;

    /**
     * Takes views already found elsewhere and stores them unchanged, in the same order as the
     * fields.
     */
    public ConstraintTextLinearBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull HeaderInclude headerInclude, @NonNull LinearLayoutCompat actionBar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerInclude = headerInclude;
        this.actionBar = actionBar;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
