/*
 * View binding for the account details layout: bind finds a list and an empty state view under the
 * root by id and keeps them, with the ConstraintLayout root, in final fields. Lookups run in field
 * order, and the first view not found stops bind with an exception naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.account_details_fragment; bind looks its views up by id under the root.
 */
public final class AccountDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView list;

    @NonNull
    public final EmptyStateView emptyState;

    public AccountDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView list,
            @NonNull EmptyStateView emptyState) {
        this.rootView = rootView;
        this.list = list;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_recycler_list;
            // The list is looked up under base_recycler_list, not an id named after the field.
            // findChildViewById returns the view cast to the variable's type, so a view of another
            // class under that id throws ClassCastException here.
            TuiRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new AccountDetailsFragmentBinding((ConstraintLayout) rootView, list, emptyState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
