/*
 * Pairs a ConstraintLayout root with one TextView inside it, and the constructor sets both final
 * fields once.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public ConstraintTextBinding4(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * Returns the layout, not the TextView, so the text sits one level below the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
