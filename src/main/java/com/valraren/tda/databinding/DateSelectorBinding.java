/*
 * Binds a date selector layout to its tab layout, exposing the constraint-layout root under two
 * names. Only the tab layout is looked up by id, and a missing one ends in an exception naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.date_selector; bind looks its views up by id under the root.
 */
public final class DateSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * After bind this refers to the same object as rootView, since bind passes the root for both;
     * it is public where rootView is not.
     */
    @NonNull
    public final ConstraintLayout dateSelectorLayout;

    @NonNull
    public final TabLayout tabLayout;

    public DateSelectorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dateSelectorLayout,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.dateSelectorLayout = dateSelectorLayout;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Both casts are of the one root view, so after bind dateSelectorLayout and getRoot
            // return the same instance.
            return new DateSelectorBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    tabLayout);
        }
        // Reached only when tab_layout is absent under the root; getResourceName turns the int id
        // into a readable entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
