/*
 * Holds a screen under a ConstraintLayout root with a search toolbar binding, a title TextView and
 * two RecyclerViews, each paired with its own divider View.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SearchToolbarBinding toolbarBinding;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final View primaryDivider;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final View secondaryDivider;
    @NonNull
    public final TextView titleText;

    /**
     * primaryList and secondaryList share a type, as do primaryDivider and secondaryDivider. Their
     * arguments must therefore follow this exact order, because the compiler cannot catch a swap.
     */
    public DualListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SearchToolbarBinding toolbarBinding,
            @NonNull RecyclerView primaryList,
            @NonNull View primaryDivider,
            @NonNull RecyclerView secondaryList,
            @NonNull View secondaryDivider,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.primaryList = primaryList;
        this.primaryDivider = primaryDivider;
        this.secondaryList = secondaryList;
        this.secondaryDivider = secondaryDivider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root layout rather than either list, so callers reach the lists and dividers
        // through their fields.
        return rootLayout;
    }

}
