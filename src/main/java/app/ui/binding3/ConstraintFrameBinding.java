/*
 * Groups a constraint layout root with a frame, a text view and two nested bindings: a
 * TitleInclude header and a ToolbarBinding2 footer.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TitleInclude headerInclude;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final TextView textView;
    @NonNull public final ToolbarBinding2 footerInclude;

    /**
     * Parameters come in a different order from the fields: frameLayout precedes headerInclude, so
     * positional calls must follow this signature, not the field list.
     */
    public ConstraintFrameBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull TitleInclude headerInclude, @NonNull TextView textView, @NonNull ToolbarBinding2 footerInclude) {
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.footerInclude = footerInclude;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
