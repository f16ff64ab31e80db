/*
 * Groups a constraint-layout root with a content container and two nested bindings: a header
 * ScreenContentBinding and a footer ComposeGroupListBinding. Callers reach the sub-layout views
 * through those bindings' own fields. The caller supplies all parts through the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ComposeGroupListBinding footerBinding;

    @NonNull
    public final ScreenContentBinding headerBinding;

    /**
     * The parameter order is header, container and then footer, which is not the field declaration
     * order.
     */
    public DualContainerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ScreenContentBinding headerBinding,
                                @NonNull ConstraintLayout contentContainer,
                                @NonNull ComposeGroupListBinding footerBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.contentContainer = contentContainer;
        this.footerBinding = footerBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
