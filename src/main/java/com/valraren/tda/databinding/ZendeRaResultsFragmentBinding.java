/*
 * Collects the results screen's views for its fragment: an edit-search include, the empty state
 * view, a frame for the form, a progress bar, the results list and the map and filters include.
 * bind looks each id up below the root in that order and binds the two includes through their own
 * binding classes. It builds the object only if all six are found. The first missing id stops the
 * search and becomes the message of a NullPointerException, while a nested bind that fails throws
 * its own error instead.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.holiday_search_results_fragment (ZendeRaResultsFragment): the
 * edit-search bar, the map and filters buttons, the results list with its loader and empty state,
 * and the container the holiday form opens in.
 */
public final class ZendeRaResultsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HolidaySearchResultsEditSearchBinding editSearch;

    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * bind checks only that this frame exists; nothing below it is bound here.
     */
    @NonNull
    public final FrameLayout formContainer;

    @NonNull
    public final ContentLoadingProgressBar loadingView;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * Holds ZendeRaListFiltersChipButtonBinding, so the applied-filters badge is reached as
     * zendeRaListFiltersChipButton.appliedFiltersCount.
     */
    @NonNull
    public final ZendeRaListFiltersChipButtonBinding zendeRaListFiltersChipButton;

    public ZendeRaResultsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull HolidaySearchResultsEditSearchBinding editSearch,
            @NonNull EmptyStateView emptyStateView,
            @NonNull FrameLayout formContainer,
            @NonNull ContentLoadingProgressBar loadingView,
            @NonNull RecyclerView resultsList,
            @NonNull ZendeRaListFiltersChipButtonBinding zendeRaListFiltersChipButton) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.emptyStateView = emptyStateView;
        this.formContainer = formContainer;
        this.loadingView = loadingView;
        this.resultsList = resultsList;
        this.zendeRaListFiltersChipButton = zendeRaListFiltersChipButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaResultsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_search;
            View editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }
            // The edit-search view is bound before the other lookups, so that binding's
            // requirements are checked first.
            HolidaySearchResultsEditSearchBinding binding_editSearch =
                    HolidaySearchResultsEditSearchBinding.bind(editSearch);

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.form_container;
            FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            // The resource id is the camel-case zenderaListFiltersChipButton, so a missing view is
            // reported under that name, not a snake-case one.
            id = R.id.zenderaListFiltersChipButton;
            View zendeRaListFiltersChipButton = ViewBindings.findChildViewById(rootView, id);
            if (zendeRaListFiltersChipButton == null) {
                break missingId;
            }
            // ZendeRaListFiltersChipButtonBinding.bind requires all six chip views and a
            // ConstraintLayout root, so this include must keep that layout's shape.
            ZendeRaListFiltersChipButtonBinding binding_zendeRaListFiltersChipButton =
                    ZendeRaListFiltersChipButtonBinding.bind(zendeRaListFiltersChipButton);

            return new ZendeRaResultsFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_editSearch,
                    emptyStateView,
                    formContainer,
                    loadingView,
                    resultsList,
                    binding_zendeRaListFiltersChipButton);
        }
        // For example, if the include is found but has no map_title, the error names map_title
        // from the nested bind, not zenderaListFiltersChipButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
