/*
 * Binds the style-guide list layout, which has a RecyclerView under a ConstraintLayout root. bind
 * looks the list up by id and either builds the binding or throws a NullPointerException naming
 * the missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.fragment_style_guide_with_list; bind looks its views up by id under the root.
 */
public final class FragmentStyleGuideWithListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child field, found under R.id.style_guide_recycler_view.
     */
    @NonNull
    public final RecyclerView styleGuideRecyclerView;

    public FragmentStyleGuideWithListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView styleGuideRecyclerView) {
        this.rootView = rootView;
        this.styleGuideRecyclerView = styleGuideRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStyleGuideWithListBinding bind(@NonNull View rootView) {
        // Holds the single id looked up, so a miss reports style_guide_recycler_view by name.
        int id;
        missingId: {
            id = R.id.style_guide_recycler_view;
            RecyclerView styleGuideRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (styleGuideRecyclerView == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root and throws ClassCastException for any other
            // type.
            return new FragmentStyleGuideWithListBinding(
                    (ConstraintLayout) rootView,
                    styleGuideRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
