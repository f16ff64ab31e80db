/*
 * Holds a ConstraintLayout section made of a nested ButtonPairBinding2 header and a RecyclerView,
 * storing the three constructor arguments as final fields and returning the container from
 * getRoot.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a header section with a recycler view.
 */
public final class RecyclerSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonPairBinding2 headerSection;

    /**
     * Typed as the AndroidX RecyclerView, not TuiRecyclerView, so any RecyclerView subclass can be
     * passed.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 headerSection,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
