/*
 * Turns the inflated chip-button layout into typed fields. bind finds six required views by id
 * below the root, in field order, and fails on the first missing one with a NullPointerException
 * that names it. ZendeRaResultsFragmentBinding calls this bind on the view it finds under its own
 * id, so changing what is required here changes what that include must contain.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.zende_ra_list_filters_chip_button: the map and filters buttons above
 * the holiday results, the filters one with a badge counting the applied filters.
 */
public final class ZendeRaListFiltersChipButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appliedFiltersCount;

    /**
     * A LinearLayout found separately from filterTitle and appliedFiltersCount. bind checks only
     * that each id exists somewhere below the root, not which view contains which.
     */
    @NonNull
    public final LinearLayout filterButtonClickableGroup;

    @NonNull
    public final TextView filterTitle;

    @NonNull
    public final LinearLayout mapAndFiltersButtonGroup;

    @NonNull
    public final LinearLayout mapButtonClickableGroup;

    @NonNull
    public final TextView mapTitle;

    public ZendeRaListFiltersChipButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView appliedFiltersCount,
            @NonNull LinearLayout filterButtonClickableGroup,
            @NonNull TextView filterTitle,
            @NonNull LinearLayout mapAndFiltersButtonGroup,
            @NonNull LinearLayout mapButtonClickableGroup,
            @NonNull TextView mapTitle) {
        this.rootView = rootView;
        this.appliedFiltersCount = appliedFiltersCount;
        this.filterButtonClickableGroup = filterButtonClickableGroup;
        this.filterTitle = filterTitle;
        this.mapAndFiltersButtonGroup = mapAndFiltersButtonGroup;
        this.mapButtonClickableGroup = mapButtonClickableGroup;
        this.mapTitle = mapTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaListFiltersChipButtonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so when several ids are missing the message names
        // applied_filters_count before any later one.
        missingId: {
            id = R.id.applied_filters_count;
            // findChildViewById returns whatever type the assignment asks for. A view with this id
            // but another class fails the assignment with a ClassCastException, not the
            // missing-view error.
            TextView appliedFiltersCount = ViewBindings.findChildViewById(rootView, id);
            if (appliedFiltersCount == null) {
                break missingId;
            }

            id = R.id.filter_button_clickable_group;
            LinearLayout filterButtonClickableGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterButtonClickableGroup == null) {
                break missingId;
            }

            id = R.id.filter_title;
            TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterTitle == null) {
                break missingId;
            }

            id = R.id.map_and_filters_button_group;
            LinearLayout mapAndFiltersButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (mapAndFiltersButtonGroup == null) {
                break missingId;
            }

            id = R.id.map_button_clickable_group;
            LinearLayout mapButtonClickableGroup = ViewBindings.findChildViewById(rootView, id);
            if (mapButtonClickableGroup == null) {
                break missingId;
            }

            id = R.id.map_title;
            TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
            if (mapTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all six views were found; any
            // other root class throws a ClassCastException.
            return new ZendeRaListFiltersChipButtonBinding(
                    (ConstraintLayout) rootView, appliedFiltersCount, filterButtonClickableGroup,
                    filterTitle, mapAndFiltersButtonGroup, mapButtonClickableGroup, mapTitle);
        }
        // For example, with every id present except R.id.map_title, id still holds that id, and
        // the message ends with "id/map_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
