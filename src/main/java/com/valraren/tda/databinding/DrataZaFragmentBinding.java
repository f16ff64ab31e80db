/*
 * Binds a fragment layout that includes the filter layout and a recycler list. The filters view is
 * found by id and handed to DrataZaFiltersBinding.bind, so the nested binding is complete before
 * the list is looked up; any missing view, here or inside the filters, ends in an exception naming
 * it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.drata_za_fragment; bind looks its views up by id under the root.
 */
public final class DrataZaFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view; its getRoot is the view with the filters id found under
     * this root.
     */
    @NonNull
    public final DrataZaFiltersBinding filters;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    public DrataZaFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DrataZaFiltersBinding filters,
            @NonNull TuiRecyclerView baseRecyclerList) {
        this.rootView = rootView;
        this.filters = filters;
        this.baseRecyclerList = baseRecyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrataZaFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filters;
            View filters = ViewBindings.findChildViewById(rootView, id);
            if (filters == null) {
                break missingId;
            }
            // Runs before the base_recycler_list lookup, so a view missing inside the filters
            // throws from the nested bind and is the one reported, even when the list is missing
            // too.
            DrataZaFiltersBinding binding_filters = DrataZaFiltersBinding.bind(filters);

            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            return new DrataZaFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_filters,
                    baseRecyclerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
