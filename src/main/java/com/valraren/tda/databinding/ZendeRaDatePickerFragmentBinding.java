/*
 * Binds the date picker screen: an empty state view, a progress bar, a calendar with header, and a
 * season switcher card with a button, body text and title. bind looks up all seven under the root
 * in declaration order and returns them with the root cast to ConstraintLayout. It throws a
 * NullPointerException naming the first id it cannot find. The three season switcher texts are
 * searched from the root, not from inside the card, so they count wherever they sit in the tree.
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

/**
 * View binding for R.layout.zende_ra_date_picker_fragment; bind looks its views up by id under the root.
 */
public final class ZendeRaDatePickerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final SearchCalendarViewWithHeader searchCalendarViewWithHeader;

    /**
     * The card and its three text views are separate fields; nothing in bind checks that the texts
     * are inside the card.
     */
    @NonNull
    public final MaterialCardView seasonSwitcher;

    /**
     * Typed TextView, so any TextView subclass with this id, a Button included, satisfies the
     * lookup.
     */
    @NonNull
    public final TextView seasonSwitcherButton;

    @NonNull
    public final TextView seasonSwitcherText;

    @NonNull
    public final TextView seasonSwitcherTitle;

    public ZendeRaDatePickerFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView emptyStateView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull SearchCalendarViewWithHeader searchCalendarViewWithHeader,
            @NonNull MaterialCardView seasonSwitcher,
            @NonNull TextView seasonSwitcherButton,
            @NonNull TextView seasonSwitcherText,
            @NonNull TextView seasonSwitcherTitle) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.progressBar = progressBar;
        this.searchCalendarViewWithHeader = searchCalendarViewWithHeader;
        this.seasonSwitcher = seasonSwitcher;
        this.seasonSwitcherButton = seasonSwitcherButton;
        this.seasonSwitcherText = seasonSwitcherText;
        this.seasonSwitcherTitle = seasonSwitcherTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaDatePickerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share one id variable. If, say, the first four succeed and
        // season_switcher_button is absent, id holds R.id.season_switcher_button at the break and
        // the last two lookups are skipped.
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_calendar_view_with_header;
            SearchCalendarViewWithHeader searchCalendarViewWithHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchCalendarViewWithHeader == null) {
                break missingId;
            }

            // Searched from rootView like the other lookups; the view must be a MaterialCardView
            // at runtime or the assignment throws ClassCastException.
            id = R.id.season_switcher;
            MaterialCardView seasonSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcher == null) {
                break missingId;
            }

            id = R.id.season_switcher_button;
            TextView seasonSwitcherButton = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherButton == null) {
                break missingId;
            }

            id = R.id.season_switcher_text;
            TextView seasonSwitcherText = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherText == null) {
                break missingId;
            }

            id = R.id.season_switcher_title;
            TextView seasonSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order, which matches the lookup order. Swapping the
            // three TextView arguments would still compile but would put the texts in the wrong
            // fields.
            return new ZendeRaDatePickerFragmentBinding(
                    (ConstraintLayout) rootView,
                    emptyStateView,
                    progressBar,
                    searchCalendarViewWithHeader,
                    seasonSwitcher,
                    seasonSwitcherButton,
                    seasonSwitcherText,
                    seasonSwitcherTitle);
        }
        // Only the break path reaches here, since the block returns on success.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
