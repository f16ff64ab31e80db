/*
 * Binds a layout holding one CustomTabLayout: bind looks up tab_layout among the root's
 * descendants and returns it with the root as a ConstraintLayout, or throws a NullPointerException
 * naming the id when it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.CustomTabLayout;

/**
 * View binding for R.layout.toolbar_with_tab_layout; bind looks its views up by id under the root.
 */
public final class ToolbarWithTabLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTabLayout tabLayout;

    public ToolbarWithTabLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWithTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so the only id the error after this block can report is
        // R.id.tab_layout.
        missingId: {
            id = R.id.tab_layout;
            CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here even though the
            // tab layout was found.
            return new ToolbarWithTabLayoutBinding((ConstraintLayout) rootView, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
