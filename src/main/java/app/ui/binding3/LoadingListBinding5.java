/*
 * Holds a ConstraintLayout root and an inner ConstraintLayout named content, plus a divider view,
 * a nested SectionBinding, a Group named contentGroup, a title TextView and a RecyclerView.
 * getRoot returns root, not content. Both are ConstraintLayouts, so the constructor's first and
 * last arguments can be swapped without a compile error.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Layout with a section, a title and a list
 */
public final class LoadingListBinding5 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final SectionBinding section;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so one call on
     * contentGroup can hide or show all of them together.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout content;

    public LoadingListBinding5(@NonNull final ConstraintLayout rootView,
            @NonNull final View divider,
            @NonNull final SectionBinding section,
            @NonNull final Group contentGroup,
            @NonNull final TextView titleText,
            @NonNull final RecyclerView recyclerView,
            @NonNull final ConstraintLayout content
    ) {
        this.root = rootView;
        this.divider = divider;
        this.section = section;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
