package com.valraren.tda.components.search.holiday.form.fragments

import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModel
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter

import app.ui.binding3.ScreenContentBinding

/**
 * Holds the screen binding, the selection callbacks and helpers. The getters expose the views
 * inside the sub-bindings of formBinding.
 */
class ZendeRaFormViews(
    zendeRaFormViewModel: ZendeRaFormViewModel,
    val lifecycleOwner: LifecycleOwner,
    val formBinding: ScreenContentBinding,
    val dateSelectionUtils: SelectionSummaryFormatter,
    val stringProvider: StringProvider,
    val onDepartureSelected: (Int) -> Unit,
    val onDestinationSelected: (Int) -> Unit,
) {
    val viewModel: ZendeRaFormViewModel = zendeRaFormViewModel
    /**
     * These six fields start null and are only assigned from outside this class, so readers must
     * handle null.
     */
    var departureUpdater: DisplayDataUpdater? = null
    var destinationUpdater: DisplayDataUpdater? = null
    var departureAdapter: ArrayAdapter<String>? = null
    var destinationAdapter: ArrayAdapter<String>? = null
    var passengersHintTask: AccessibilityAnnouncer? = null
    var holidayDateHintTask: AccessibilityAnnouncer? = null

    /**
     * An invalid field turns red and shakes. A valid field changes colour only while it shows the
     * error colour, so any other colour it has is kept.
     */
    fun updateErrorState(textView: TextView, isValid: Boolean) {
        val errorColor = ContextCompat.getColor(textView.context, R.color.tui_red)
        val defaultColor = ContextCompat.getColor(textView.context, R.color.brand_search_colours)

        when {
            // This compares exact colour ints, so any field whose colour equals tui_red is reset,
            // however it got that colour.
            isValid && textView.currentTextColor == errorColor -> {
                // A valid field that is still shown in the error colour goes back to the default colour
                textView.setTextColor(defaultColor)
            }
            // Every call with an invalid value shakes the field again, so validating the same
            // field repeatedly repeats the animation.
            !isValid -> {
                // Mark the invalid field with the error colour
                textView.setTextColor(errorColor)
                // Start shake animation regardless of the current text color
                textView.startAnimation(AnimationUtils.loadAnimation(textView.context, R.anim.shake))
            }
        }
    }

    /**
     * Each getter reads formBinding on every call instead of caching the view.
     */
    fun getDurationContainer(): ConstraintLayout = formBinding.zendeRaFormDuration.root

    /**
     * The clear button is the transparentButton inside the clearButton sub-binding.
     */
    fun getClearButton(): Button = formBinding.clearButton.transparentButton

    /**
     * The departure date group and the holiday date views sit in the flexibility sub-binding, not
     * the destinations one.
     */
    fun getDepartureDateGroup(): Group = formBinding.zendeRaFormFlexibility.zendeRaFormDepartureDateGroup

    fun getDepartureHint(): TextView = formBinding.zendeRaFormDestinations.departureHint

    fun getDepartureLabel(): TextView = formBinding.zendeRaFormDestinations.departureLabel

    fun getDepartureContainer(): ConstraintLayout = formBinding.zendeRaFormDestinations.zendeRaFormDeparture

    fun getDepartureValue(): TextView = formBinding.zendeRaFormDestinations.departureValue

    fun getDestinationHint(): TextView = formBinding.zendeRaFormDestinations.destinationHint

    fun getDestinationLabel(): TextView = formBinding.zendeRaFormDestinations.destinationLabel

    fun getDestinationContainer(): ConstraintLayout = formBinding.zendeRaFormDestinations.zendeRaFormDestination

    fun getDestinationValue(): TextView = formBinding.zendeRaFormDestinations.destinationValue

    fun getDurationAutoComplete(): AutoCompleteTextView = formBinding.zendeRaFormDuration.durationAutoCompleteTextView

    fun getDurationLabel(): TextView = formBinding.zendeRaFormDuration.durationLabel

    fun getDurationValue(): TextView = formBinding.zendeRaFormDuration.durationValue

    fun getFlexibilityGroup(): Group = formBinding.zendeRaFormFlexibility.zendeRaFormFlexibilityGroup

    fun getFlexibleAutoComplete(): AutoCompleteTextView = formBinding.zendeRaFormFlexibility.flexibleAutoCompleteTextView

    fun getFlexibleLabel(): TextView = formBinding.zendeRaFormFlexibility.flexibleLabel

    fun getFlexibleValue(): TextView = formBinding.zendeRaFormFlexibility.flexibleValue

    fun getHolidayDateHint(): TextView = formBinding.zendeRaFormFlexibility.holidayDateHint

    fun getHolidayDateLabel(): TextView = formBinding.zendeRaFormFlexibility.holidayDateLabel

    fun getHolidayDateValue(): TextView = formBinding.zendeRaFormFlexibility.holidayDateValue

    fun getPassengerContainer(): ConstraintLayout = formBinding.zendeRaFormPassengers.passengerMainLayout

    fun getPassengersHint(): TextView = formBinding.zendeRaFormPassengers.passengersHint

    fun getPassengersLabel(): TextView = formBinding.zendeRaFormPassengers.passengersLabel

    fun getPassengersValue(): TextView = formBinding.zendeRaFormPassengers.passengersValue

    fun getPrimaryButton(): Button = formBinding.primaryButton.primaryButton
}
