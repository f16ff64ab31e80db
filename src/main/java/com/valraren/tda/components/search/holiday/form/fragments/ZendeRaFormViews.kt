package com.valraren.tda.components.search.holiday.form.fragments

import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import android.view.View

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
     * Each getter reads formBinding on every call instead of caching the view. The section
     * bindings keep generic field names: headerSection is the clear button, infoSection the
     * departure date and flexibility section, mediaSection departures and destinations,
     * actionSection the duration, summarySection the passengers and listSection the primary
     * button.
     */
    val binding: ScreenContentBinding
        get() = formBinding

    val durationLayout: ConstraintLayout
        get() = formBinding.actionSection.root

    /**
     * The clear button is the only button inside the headerSection sub-binding.
     */
    val clearButton: Button
        get() = formBinding.headerSection.rootButton

    /**
     * The departure date group and the holiday date views sit in the flexibility sub-binding, not
     * the destinations one.
     */
    val departureDateGroup: Group
        get() = formBinding.infoSection.optionsGroup

    val departureHint: TextView
        get() = formBinding.mediaSection.departureHint

    val departureLabel: TextView
        get() = formBinding.mediaSection.departureLabel

    val departureLayout: ConstraintLayout
        get() = formBinding.mediaSection.zendeRaFormDeparture

    val departureValue: TextView
        get() = formBinding.mediaSection.departureValue

    val destinationHint: TextView
        get() = formBinding.mediaSection.destinationHint

    val destinationLabel: TextView
        get() = formBinding.mediaSection.destinationLabel

    val destinationLayout: ConstraintLayout
        get() = formBinding.mediaSection.zendeRaFormDestination

    val destinationValue: TextView
        get() = formBinding.mediaSection.destinationValue

    val durationAutoComplete: AutoCompleteTextView
        get() = formBinding.actionSection.dropdownField

    val durationLabel: TextView
        get() = formBinding.actionSection.labelText

    val durationValue: TextView
        get() = formBinding.actionSection.hintText

    val flexibilityGroup: Group
        get() = formBinding.infoSection.extrasGroup

    /**
     * The flexibility container view of the flexibility section.
     */
    val flexibilityLayout: View
        get() = formBinding.infoSection.headerDivider

    val flexibleAutoComplete: AutoCompleteTextView
        get() = formBinding.infoSection.destinationInput

    val flexibleLabel: TextView
        get() = formBinding.infoSection.destinationLabel

    val flexibleValue: TextView
        get() = formBinding.infoSection.dateLabel

    val holidayDateHint: TextView
        get() = formBinding.infoSection.priceLabel

    val holidayDateLabel: TextView
        get() = formBinding.infoSection.priceValue

    val holidayDateValue: TextView
        get() = formBinding.infoSection.totalLabel

    val passengersLayout: ConstraintLayout
        get() = formBinding.summarySection.passengersLayout

    val passengersHint: TextView
        get() = formBinding.summarySection.passengersHint

    val passengersLabel: TextView
        get() = formBinding.summarySection.passengersLabel

    val passengersValue: TextView
        get() = formBinding.summarySection.passengersValue

    val searchButton: Button
        get() = formBinding.listSection.primaryButton
}
