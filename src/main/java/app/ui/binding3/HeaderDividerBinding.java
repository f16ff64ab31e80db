/*
 * Combines a ConstraintLayout root, a nested ContactFormBinding kept as headerBinding and a plain
 * divider View.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ContactFormBinding headerBinding;
    @NonNull
    public final View divider;

    /**
     * The nested binding is passed in already built; this constructor does not derive it from the
     * root, so the caller must make sure it belongs to the same layout.
     */
    public HeaderDividerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ContactFormBinding headerBinding,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
