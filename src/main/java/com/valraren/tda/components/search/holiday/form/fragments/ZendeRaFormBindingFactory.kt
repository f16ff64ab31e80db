/*
 * Builds the holiday search screen's binding tree by hand from an already inflated root view.
 * invoke walks the layout from the top down. It finds the loading overlay, then the scroll
 * content, then each form section inside it. It collects each section's views into that section's
 * binding class and groups those into the form binding. The recent searches and recently viewed
 * block is handled the same way. Both are then wrapped, with the root and the NestedScrollView, in
 * a ScrollOverlayBinding. Every lookup is mandatory: the first one that fails throws, so a layout
 * missing any listed ID cannot be bound at all.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import app.ui.binding3.BookingFormBinding
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.ComposeGroupListBinding
import app.ui.binding3.DualButtonBinding
import app.ui.binding3.DualContainerBinding
import app.ui.binding3.InputFormBinding2
import app.ui.binding3.MediaSectionBinding
import app.ui.binding3.ScreenContentBinding
import app.ui.binding3.ScrollOverlayBinding
import app.ui.binding3.SeasonSwitcherBinding
import app.ui.binding3.SummarySectionBinding

/**
 * Implements (View) -> ScrollOverlayBinding, so ZendeRaFormFragment can pass the object itself to
 * viewBinding(). It keeps no state, so each call builds a new, independent binding.
 */
@Suppress("MagicNumber")
internal object ZendeRaFormBindingFactory : (View) -> ScrollOverlayBinding {

    /**
     * ViewBindings.findChildViewById searches the subtrees of the given view's children but not
     * the view itself, and returns null for a view that is not a ViewGroup. Each lookup must
     * therefore name a parent that contains the ID. Lookups are nested: a view is searched for
     * inside the section view found before it. Moving a view to another section in the layout
     * means changing the parent passed here as well.
     */
    override fun invoke(rootView: View): ScrollOverlayBinding {
        // The overlay is searched from the root, not from the scroll content; the fragment shows
        // and hides it through setLoadingVisible.
        val contentLoadingProgress = ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(
            rootView, R.id.content_loading_progress
        ) ?: throw missingId(rootView, R.id.content_loading_progress)

        // Here and for several views below (form_container, dividers, icons, barriers,
        // duration_container and the space), the result is not kept. The lookup only requires the
        // view to exist, so removing one of these from the layout still makes binding throw.
        ViewBindings.findChildViewById<EmptyStateView>(rootView, R.id.empty_state_view)
            ?: throw missingId(rootView, R.id.empty_state_view)

        // Found as a plain View; it is cast to ConstraintLayout only after the whole form has been
        // bound, so a wrong type there fails after every form lookup has passed.
        val zendeRaFormFragmentScrollview = ViewBindings.findChildViewById<View>(rootView, R.id.holiday_search_form_fragment)
            ?: throw missingId(rootView, R.id.holiday_search_form_fragment)

        // Every form section below is searched inside this view. If an ID occurs twice under one
        // parent, findViewById returns the first match in its depth-first search.
        val zendeRaForm = ViewBindings.findChildViewById<View>(zendeRaFormFragmentScrollview, R.id.holiday_search_form)
            ?: throw missingId(zendeRaFormFragmentScrollview, R.id.holiday_search_form)

        // Each missingId call gets the same parent that was searched, so the error message names
        // the ID that was actually looked for.
        val clearButton = ViewBindings.findChildViewById<MaterialButton>(zendeRaForm, R.id.clear_button)
            ?: throw missingId(zendeRaForm, R.id.clear_button)

        // The same button fills both view slots of DualButtonBinding. One view is likewise passed
        // twice to ButtonPairBinding2, SummarySectionBinding, ComposeGroupListBinding,
        // DualContainerBinding and ScrollOverlayBinding below.
        val clearButtonBinding = DualButtonBinding(clearButton, clearButton)

        // form_container must be a descendant of holiday_search_form; the form view itself would
        // not be found by this lookup.
        ViewBindings.findChildViewById<ConstraintLayout>(zendeRaForm, R.id.form_container)
            ?: throw missingId(zendeRaForm, R.id.form_container)

        // Throws ClassCastException unless holiday_search_form is a ConstraintLayout.
        val zendeRaFormLayout = zendeRaForm as ConstraintLayout

        // Start of the date and flexibility section. The section itself, cast further down, and
        // eleven views found inside it become BookingFormBinding.
        val zendeRaFormDepartureDateAndFlexibility = ViewBindings.findChildViewById<View>(
            zendeRaForm, R.id.holiday_search_form_departure_date_and_flexibility
        ) ?: throw missingId(zendeRaForm, R.id.holiday_search_form_departure_date_and_flexibility)

        // The flexibility views are searched in the combined date and flexibility section, not
        // inside flexibility_container, so their IDs must be reachable from the section.
        val flexibilityContainer = ViewBindings.findChildViewById<View>(
            zendeRaFormDepartureDateAndFlexibility, R.id.flexibility_container
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.flexibility_container)

        val flexibleAutoCompleteTextView = ViewBindings.findChildViewById<AutoCompleteTextView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.flexible_auto_complete_text_view
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.flexible_auto_complete_text_view)

        // Divider presence check only; nothing from it reaches BookingFormBinding.
        ViewBindings.findChildViewById<View>(
            zendeRaFormDepartureDateAndFlexibility, R.id.flexible_divider
        )
            ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.flexible_divider)

        val flexibleLabel = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.flexible_label
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.flexible_label)

        // The TextInputLayout is later given an error content description by the fragment's
        // onPreStart.
        val flexibleTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
            zendeRaFormDepartureDateAndFlexibility, R.id.flexible_text_input_layout
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.flexible_text_input_layout)

        val flexibleValue = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.flexible_value
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.flexible_value)

        // The date views come from the same section as the flexibility views, next to them rather
        // than in a sub-view.
        val holidayDateContainer = ViewBindings.findChildViewById<View>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_container
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_container)

        val holidayDateHint = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_hint
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_hint)

        // Icon presence check only.
        ViewBindings.findChildViewById<ImageView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_icon
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_icon)

        val holidayDateLabel = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_label
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_label)

        val holidayDateValue = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_value
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.holiday_date_value)

        // These two ConstraintLayout Groups each switch the visibility of a set of views together;
        // BookingFormBinding receives them as its last two arguments.
        val zendeRaFormDepartureDateGroup = ViewBindings.findChildViewById<Group>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_search_form_departure_date_group
        ) ?: throw missingId(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_search_form_departure_date_group
        )

        val zendeRaFormFlexibilityGroup = ViewBindings.findChildViewById<Group>(
            zendeRaFormDepartureDateAndFlexibility, R.id.holiday_search_form_flexibility_group
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.holiday_search_form_flexibility_group)

        // The barrier is required but is not passed on.
        ViewBindings.findChildViewById<Barrier>(
            zendeRaFormDepartureDateAndFlexibility, R.id.when_flexible_barrier_bottom
        ) ?: throw missingId(zendeRaFormDepartureDateAndFlexibility, R.id.when_flexible_barrier_bottom)

        // The arguments are positional and include several TextViews and two Groups, so swapping
        // two of them compiles but binds the wrong view. The section cast here throws unless it is
        // a ConstraintLayout.
        val bookingFormBinding = BookingFormBinding(
            zendeRaFormDepartureDateAndFlexibility as ConstraintLayout,
            flexibilityContainer,
            flexibleAutoCompleteTextView,
            flexibleLabel,
            flexibleTextInputLayout,
            flexibleValue,
            holidayDateContainer,
            holidayDateHint,
            holidayDateLabel,
            holidayDateValue,
            zendeRaFormDepartureDateGroup,
            zendeRaFormFlexibilityGroup
        )

        // Departure and destination section. Its hints, labels, values and two ConstraintLayout
        // sub-sections go into MediaSectionBinding, while its icons and separator are only
        // checked.
        val zendeRaFormDeparturesAndDestinations = ViewBindings.findChildViewById<View>(
            zendeRaForm, R.id.holiday_search_form_departures_and_destinations
        ) ?: throw missingId(zendeRaForm, R.id.holiday_search_form_departures_and_destinations)

        val departureHint = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDeparturesAndDestinations, R.id.departure_hint
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.departure_hint)

        // Icon presence check only.
        ViewBindings.findChildViewById<ImageView>(
            zendeRaFormDeparturesAndDestinations, R.id.departure_icon
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.departure_icon)

        val departureLabel = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDeparturesAndDestinations, R.id.departure_label
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.departure_label)

        val departureValue = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDeparturesAndDestinations, R.id.departure_value
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.departure_value)

        val destinationHint = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDeparturesAndDestinations, R.id.destination_hint
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.destination_hint)

        // Icon presence check only.
        ViewBindings.findChildViewById<ImageView>(
            zendeRaFormDeparturesAndDestinations, R.id.destination_icon
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.destination_icon)

        val destinationLabel = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDeparturesAndDestinations, R.id.destination_label
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.destination_label)

        // Separator presence check only.
        ViewBindings.findChildViewById<View>(
            zendeRaFormDeparturesAndDestinations, R.id.destination_separator
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.destination_separator)

        val destinationValue = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDeparturesAndDestinations, R.id.destination_value
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.destination_value)

        // Typed as ConstraintLayout in the lookup itself; the fragment sets content descriptions
        // on the departure and destination sub-sections.
        val zendeRaFormDeparture = ViewBindings.findChildViewById<ConstraintLayout>(
            zendeRaFormDeparturesAndDestinations, R.id.holiday_search_form_departure
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.holiday_search_form_departure)

        val zendeRaFormDestination = ViewBindings.findChildViewById<ConstraintLayout>(
            zendeRaFormDeparturesAndDestinations, R.id.holiday_search_form_destination
        ) ?: throw missingId(zendeRaFormDeparturesAndDestinations, R.id.holiday_search_form_destination)

        // Departure comes before destination for hint, label and value; the types alone would not
        // catch a swap, so this order must stay in step with the constructor.
        val mediaSectionBinding = MediaSectionBinding(
            zendeRaFormDeparturesAndDestinations as ConstraintLayout,
            departureHint,
            departureLabel,
            departureValue,
            destinationHint,
            destinationLabel,
            destinationValue,
            zendeRaFormDeparture,
            zendeRaFormDestination
        )

        // Duration section. Five views reach InputFormBinding2, while the container and the icon
        // are only checked.
        val zendeRaFormDuration = ViewBindings.findChildViewById<View>(
            zendeRaForm, R.id.holiday_search_form_duration
        ) ?: throw missingId(zendeRaForm, R.id.holiday_search_form_duration)

        // The duration picker's text view; the fragment routes a picked index to the form view
        // model through onDurationSelected.
        val durationAutoCompleteTextView = ViewBindings.findChildViewById<AutoCompleteTextView>(
            zendeRaFormDuration, R.id.duration_auto_complete_text_view
        ) ?: throw missingId(zendeRaFormDuration, R.id.duration_auto_complete_text_view)

        // Container presence check only.
        ViewBindings.findChildViewById<View>(
            zendeRaFormDuration, R.id.duration_container
        ) ?: throw missingId(zendeRaFormDuration, R.id.duration_container)

        // Icon presence check only.
        ViewBindings.findChildViewById<ImageView>(
            zendeRaFormDuration, R.id.duration_icon
        ) ?: throw missingId(zendeRaFormDuration, R.id.duration_icon)

        val durationLabel = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDuration, R.id.duration_label
        ) ?: throw missingId(zendeRaFormDuration, R.id.duration_label)

        val durationTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
            zendeRaFormDuration, R.id.duration_text_input_layout
        ) ?: throw missingId(zendeRaFormDuration, R.id.duration_text_input_layout)

        val durationValue = ViewBindings.findChildViewById<TextView>(
            zendeRaFormDuration, R.id.duration_value
        ) ?: throw missingId(zendeRaFormDuration, R.id.duration_value)

        // The section is cast here, so holiday_search_form_duration must be a ConstraintLayout.
        val inputFormBinding = InputFormBinding2(
            zendeRaFormDuration as ConstraintLayout,
            durationAutoCompleteTextView,
            durationLabel,
            durationTextInputLayout,
            durationValue
        )

        // Passengers section, reached as a plain View and cast straight away.
        val zendeRaFormPassengers = ViewBindings.findChildViewById<View>(
            zendeRaForm, R.id.holiday_search_form_passengers
        ) ?: throw missingId(zendeRaForm, R.id.holiday_search_form_passengers)

        // Cast before its children are searched, so a passengers section that is not a
        // ConstraintLayout fails here, ahead of the missing-ID checks for the barrier, hint, label
        // and value.
        val passengerLayout = zendeRaFormPassengers as ConstraintLayout

        // Barrier presence check only.
        ViewBindings.findChildViewById<Barrier>(
            zendeRaFormPassengers, R.id.passengers_barrier_bottom
        )
            ?: throw missingId(zendeRaFormPassengers, R.id.passengers_barrier_bottom)

        val passengersHint = ViewBindings.findChildViewById<TextView>(
            zendeRaFormPassengers, R.id.passengers_hint
        ) ?: throw missingId(zendeRaFormPassengers, R.id.passengers_hint)

        // Icon presence check only.
        ViewBindings.findChildViewById<ImageView>(
            zendeRaFormPassengers, R.id.passengers_icon
        ) ?: throw missingId(zendeRaFormPassengers, R.id.passengers_icon)

        val passengersLabel = ViewBindings.findChildViewById<TextView>(
            zendeRaFormPassengers, R.id.passengers_label
        ) ?: throw missingId(zendeRaFormPassengers, R.id.passengers_label)

        val passengersValue = ViewBindings.findChildViewById<TextView>(
            zendeRaFormPassengers, R.id.passengers_value
        ) ?: throw missingId(zendeRaFormPassengers, R.id.passengers_value)

        // Only the hint, label and value are stored besides the section; the icon and barrier are
        // only checked.
        val summarySectionBinding = SummarySectionBinding(
            passengerLayout,
            passengerLayout,
            passengersHint,
            passengersLabel,
            passengersValue
        )

        // The season switcher is passed whole to SeasonSwitcherBinding.bind instead of having its
        // views searched one by one here.
        val zendeRaFormSeasonSwitcher = ViewBindings.findChildViewById<View>(
            zendeRaForm, R.id.holiday_search_form_season_switcher
        ) ?: throw missingId(zendeRaForm, R.id.holiday_search_form_season_switcher)

        val seasonSwitcherBinding = SeasonSwitcherBinding.bind(zendeRaFormSeasonSwitcher)

        // The search button; the fragment later sets its text and sends its clicks to
        // onSearchClicked.
        val primaryButton = ViewBindings.findChildViewById<MaterialButton>(
            zendeRaForm, R.id.primary_button
        ) ?: throw missingId(zendeRaForm, R.id.primary_button)

        // One button fills both slots.
        val primaryButtonBinding = ButtonPairBinding2(
            primaryButton,
            primaryButton
        )

        // The Space is required but is not passed on.
        ViewBindings.findChildViewById<Space>(zendeRaForm, R.id.space)
            ?: throw missingId(zendeRaForm, R.id.space)

        // Groups the form sections in the order ScreenContentBinding expects.
        // zendeRaFormLayout is the form root.
        val formContent = ScreenContentBinding(
            zendeRaFormLayout,
            clearButtonBinding,
            bookingFormBinding,
            mediaSectionBinding,
            inputFormBinding,
            summarySectionBinding,
            seasonSwitcherBinding,
            primaryButtonBinding
        )

        // Only now is the scroll content cast; DualContainerBinding receives it for two of its
        // four slots.
        val zendeRaFormFragmentLayout = zendeRaFormFragmentScrollview as ConstraintLayout

        // The recent block is searched from the scroll content, not from the form view, so its IDs
        // cannot be reached through zendeRaForm.
        val contentLayout = ViewBindings.findChildViewById<View>(
            zendeRaFormFragmentScrollview, R.id.holiday_search_form_recent_search
        ) ?: throw missingId(zendeRaFormFragmentScrollview, R.id.holiday_search_form_recent_search)

        // The fragment later sets its Compose content with setContent on this view.
        val composeView = ViewBindings.findChildViewById<ComposeView>(contentLayout, R.id.compose_view)
            ?: throw missingId(contentLayout, R.id.compose_view)

        // Cast of the block; it fills two slots of ComposeGroupListBinding.
        val contentContainer = contentLayout as ConstraintLayout

        val myRecentSearches = ViewBindings.findChildViewById<TextView>(
            contentLayout, R.id.my_recent_searches
        ) ?: throw missingId(contentLayout, R.id.my_recent_searches)

        // The block holds two RecyclerViews. Their positions among ComposeGroupListBinding's
        // arguments decide which one the fragment gets as firstList and which as secondList.
        val myRecentSearchesList = ViewBindings.findChildViewById<RecyclerView>(
            contentLayout, R.id.my_recent_searches_list
        ) ?: throw missingId(contentLayout, R.id.my_recent_searches_list)

        // These two Groups switch whole sections of the block visible or hidden at once.
        val recentSearchSection = ViewBindings.findChildViewById<Group>(
            contentLayout, R.id.recent_search_section
        ) ?: throw missingId(contentLayout, R.id.recent_search_section)

        val recentViewSection = ViewBindings.findChildViewById<Group>(
            contentLayout, R.id.recent_view_section
        ) ?: throw missingId(contentLayout, R.id.recent_view_section)

        val recentViewedHolidaysList = ViewBindings.findChildViewById<RecyclerView>(
            contentLayout, R.id.recent_viewed_holidays_list
        ) ?: throw missingId(contentLayout, R.id.recent_viewed_holidays_list)

        val recentViewedHolidaysTitle = ViewBindings.findChildViewById<TextView>(
            contentLayout, R.id.recent_viewed_holidays_title
        ) ?: throw missingId(contentLayout, R.id.recent_viewed_holidays_title)

        // The shortlist button; the fragment reads it through the binding's actionButton.
        val shortlistHolidaysBtn = ViewBindings.findChildViewById<MaterialButton>(
            contentLayout, R.id.shortlist_holidays_btn
        ) ?: throw missingId(contentLayout, R.id.shortlist_holidays_btn)

        // Ten positional arguments: the block is first and third, and the compose view, texts,
        // lists, Groups and button fill the rest. The fragment reads firstList, secondList,
        // headingView, messageView and actionButton from this binding, so each argument's position
        // decides which view those names return.
        val recentSearchContent = ComposeGroupListBinding(
            contentContainer,
            composeView,
            contentContainer,
            myRecentSearches,
            myRecentSearchesList,
            recentSearchSection,
            recentViewSection,
            recentViewedHolidaysList,
            recentViewedHolidaysTitle,
            shortlistHolidaysBtn
        )

        // Joins the form binding and the recent block's binding. The fragment reaches them as
        // item.headerBinding and item.footerBinding.
        val binding = DualContainerBinding(
            zendeRaFormFragmentLayout,
            formContent,
            zendeRaFormFragmentLayout,
            recentSearchContent
        )

        // Casting the inflated root; a root that is not a ConstraintLayout throws here even if
        // every lookup succeeded.
        val root = rootView as ConstraintLayout

        // Searched from the root, like the overlay; it is the view the fragment smooth-scrolls to
        // the top.
        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nestedScrollView)
            ?: throw missingId(rootView, R.id.nestedScrollView)

        // The overlay, the dual container and the NestedScrollView are what the fragment uses as
        // progressOverlay, item and scrollView; root fills two slots.
        return ScrollOverlayBinding(
            root,
            contentLoadingProgress,
            binding,
            root,
            nestedScrollView
        )
    }

    /**
     * Builds the exception without throwing it; callers throw it with ?: throw, which keeps each
     * lookup a single expression.
     */
    private fun missingId(rootView: View, id: Int): NullPointerException {
        // getResourceName gives the full package:type/entry form, for example a name ending in
        // :id/clear_button, rather than the bare integer.
        val name = rootView.resources.getResourceName(id)
        // NullPointerException with this message is the same failure that generated view binding
        // classes raise for a missing view.
        return NullPointerException("Missing required view with ID: $name")
    }
}
