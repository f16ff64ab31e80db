/*
 * Builds the date picker's view binding from an already inflated root view. It looks up each
 * required child by ID in a fixed order, and every lookup must succeed. The first lookup that
 * returns null stops the chain, and that view's ID becomes the resource name in the exception
 * message. The object is itself a function from View to binding, so the fragment can pass it
 * straight to its binding delegate.
 */
package com.valraren.tda.components.search.holiday.datepicker.fragments

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.databinding.ZendeRaDatePickerFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding

/**
 * A stateless singleton: each call looks the views up again on the given root and returns a new
 * binding.
 */
internal object HolidayDatePickerBinder : (View) -> ZendeRaDatePickerFragmentBinding {
    override fun invoke(view: View): ZendeRaDatePickerFragmentBinding {
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.empty_state_view
        val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view)
        if (emptyStateView != null) {
            // Each id assignment comes just before its lookup, so id always names the view that
            // failed. Example: if season_switcher_text is missing, id holds
            // R.id.season_switcher_text, which is set by the sixth assignment, and the exception
            // names it.
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                id = R.id.search_calendar_view_with_header
                val searchCalendarViewWithHeader = ViewBindings.findChildViewById<SearchCalendarViewWithHeader>(
                    view,
                    R.id.search_calendar_view_with_header
                )
                if (searchCalendarViewWithHeader != null) {
                    id = R.id.season_switcher
                    val seasonSwitcher = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.season_switcher)
                    if (seasonSwitcher != null) {
                        id = R.id.season_switcher_button
                        val seasonSwitcherButton =
                            ViewBindings.findChildViewById<TextView>(view, R.id.season_switcher_button)
                        if (seasonSwitcherButton != null) {
                            id = R.id.season_switcher_text
                            val seasonSwitcherText =
                                ViewBindings.findChildViewById<TextView>(view, R.id.season_switcher_text)
                            if (seasonSwitcherText != null) {
                                id = R.id.season_switcher_title
                                val seasonSwitcherTitle =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.season_switcher_title)
                                if (seasonSwitcherTitle != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        // The toolbar must be present for binding to succeed, but
                                        // it is not one of the views passed to the binding
                                        // constructor below.
                                        ToolbarBinding.bind(toolbar)
                                        // The root is cast to ConstraintLayout, so a root of any
                                        // other type fails here with ClassCastException instead of
                                        // the missing-view exception.
                                        return ZendeRaDatePickerFragmentBinding(
                                            view as ConstraintLayout,
                                            emptyStateView,
                                            progressBar,
                                            searchCalendarViewWithHeader,
                                            seasonSwitcher,
                                            seasonSwitcherButton,
                                            seasonSwitcherText,
                                            seasonSwitcherTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName gives the
        // package:type/entry form of the last ID tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
