/*
 * Binds the excursion date-picker layout: an included toolbar, a calendar view with a header, a
 * progress bar and an empty-state view. bind looks up the toolbar first and wraps it in
 * ToolbarBinding, then resolves the other three views by id beneath the root. The constructor runs
 * only when none is missing. Otherwise the id of the first missing view is reported in a
 * NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.fragment_excursion_date_picker; bind looks its views up by id under the root.
 */
public final class FragmentExcursionDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The included toolbar's binding, not its view; the toolbar's inner views come from this
     * object.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SearchCalendarViewWithHeader searchCalendarViewWithHeader;

    /**
     * Typed as ContentLoadingProgressBar, so the view found under
     * excursion_date_picker_progress_bar must be that class.
     */
    @NonNull
    public final ContentLoadingProgressBar excursionDatePickerProgressBar;

    @NonNull
    public final EmptyStateView emptyStateView;

    public FragmentExcursionDatePickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull SearchCalendarViewWithHeader searchCalendarViewWithHeader,
            @NonNull ContentLoadingProgressBar excursionDatePickerProgressBar,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchCalendarViewWithHeader = searchCalendarViewWithHeader;
        this.excursionDatePickerProgressBar = excursionDatePickerProgressBar;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExcursionDatePickerBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, once a lookup returns null and breaks out, it still
        // holds the id that failed.
        int id;
        missingId: {
            id = R.id.toolbar;
            // The included toolbar is found as a plain View and handed to ToolbarBinding.bind to
            // get a binding of its own layout.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.search_calendar_view_with_header;
            SearchCalendarViewWithHeader searchCalendarViewWithHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchCalendarViewWithHeader == null) {
                break missingId;
            }

            id = R.id.excursion_date_picker_progress_bar;
            ContentLoadingProgressBar excursionDatePickerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (excursionDatePickerProgressBar == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root is cast to ConstraintLayout,
            // which throws ClassCastException for another root type.
            return new FragmentExcursionDatePickerBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    searchCalendarViewWithHeader,
                    excursionDatePickerProgressBar,
                    emptyStateView);
        }
        // For example, if search_calendar_view_with_header is missing, the toolbar was already
        // found and wrapped, but that binding is discarded and the exception names the calendar's
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
