/*
 * Holds the views of a flight date picker screen: a toolbar, a season switcher card with a title,
 * text and button, a calendar with header, a progress bar, a save button and an empty state view.
 * bind checks nine ids in a fixed order and builds the ToolbarBinding and PrimaryButtonBinding
 * from their views as soon as each is found. It returns the binding only when every id is present.
 * The first absent id stops the lookup and is named in a NullPointerException, while errors thrown
 * by the nested binds pass out of bind unchanged.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.flight_search_date_picker_fragment; bind looks its views up by id under the root.
 */
public final class FlightSearchDatePickerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built by ToolbarBinding.bind before any other view in this layout is checked.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final MaterialCardView seasonSwitcher;

    /**
     * Found under the root, not under seasonSwitcher, so the code does not require it to sit
     * inside the card; the same holds for the switcher text and button.
     */
    @NonNull
    public final TextView seasonSwitcherTitle;

    @NonNull
    public final TextView seasonSwitcherText;

    /**
     * Typed as a TextView, so any TextView subclass with this id is accepted.
     */
    @NonNull
    public final TextView seasonSwitcherButton;

    @NonNull
    public final SearchCalendarViewWithHeader searchCalendarViewWithHeader;

    @NonNull
    public final ContentLoadingProgressBar flightDatePickerProgressBar;

    /**
     * A nested binding over the save_selection_cta view, made by PrimaryButtonBinding.bind.
     */
    @NonNull
    public final PrimaryButtonBinding saveSelectionCta;

    @NonNull
    public final EmptyStateView emptyStateView;

    public FlightSearchDatePickerFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull MaterialCardView seasonSwitcher,
            @NonNull TextView seasonSwitcherTitle,
            @NonNull TextView seasonSwitcherText,
            @NonNull TextView seasonSwitcherButton,
            @NonNull SearchCalendarViewWithHeader searchCalendarViewWithHeader,
            @NonNull ContentLoadingProgressBar flightDatePickerProgressBar,
            @NonNull PrimaryButtonBinding saveSelectionCta,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.seasonSwitcher = seasonSwitcher;
        this.seasonSwitcherTitle = seasonSwitcherTitle;
        this.seasonSwitcherText = seasonSwitcherText;
        this.seasonSwitcherButton = seasonSwitcherButton;
        this.searchCalendarViewWithHeader = searchCalendarViewWithHeader;
        this.flightDatePickerProgressBar = flightDatePickerProgressBar;
        this.saveSelectionCta = saveSelectionCta;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightSearchDatePickerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Example: if only empty_state_view is missing, every earlier lookup and both nested binds
        // run, and then the last check breaks with id set to R.id.empty_state_view.
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs right after the toolbar is found, so a failure inside ToolbarBinding.bind is
            // thrown before season_switcher is even looked up.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.season_switcher;
            MaterialCardView seasonSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcher == null) {
                break missingId;
            }

            id = R.id.season_switcher_title;
            TextView seasonSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherTitle == null) {
                break missingId;
            }

            id = R.id.season_switcher_text;
            TextView seasonSwitcherText = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherText == null) {
                break missingId;
            }

            id = R.id.season_switcher_button;
            TextView seasonSwitcherButton = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherButton == null) {
                break missingId;
            }

            id = R.id.search_calendar_view_with_header;
            SearchCalendarViewWithHeader searchCalendarViewWithHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchCalendarViewWithHeader == null) {
                break missingId;
            }

            id = R.id.flight_date_picker_progress_bar;
            ContentLoadingProgressBar flightDatePickerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (flightDatePickerProgressBar == null) {
                break missingId;
            }

            id = R.id.save_selection_cta;
            View saveSelectionCta = ViewBindings.findChildViewById(rootView, id);
            if (saveSelectionCta == null) {
                break missingId;
            }
            // This nested bind also runs at once, before empty_state_view is checked, so its
            // errors come first.
            PrimaryButtonBinding binding_saveSelectionCta = PrimaryButtonBinding.bind(saveSelectionCta);

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all nine ids have been found, and
            // throws ClassCastException for any other root type.
            return new FlightSearchDatePickerFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    seasonSwitcher,
                    seasonSwitcherTitle,
                    seasonSwitcherText,
                    seasonSwitcherButton,
                    searchCalendarViewWithHeader,
                    flightDatePickerProgressBar,
                    binding_saveSelectionCta,
                    emptyStateView);
        }
        // Reached only by a break, with id holding the missed view; an exception from a nested
        // bind passes straight out instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
