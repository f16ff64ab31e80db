/*
 * Applies a list of holiday search form states to the form's views, one section per state family:
 * departure, destination, duration, flexibility, holiday date and passengers, plus the submit
 * button. Within each section, Loading hides the container. Error shows the hint and marks it red
 * with a shake. Idle and Empty show the hint and clear red. Display data shows the value text. The
 * views are read through getters on navigator at each use. The two dropdown adapters are created
 * on the first data state and refilled after that. The submit button is enabled only for
 * ScreenUiState.HiddenUiState.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import app.dispatch6.ViewPostTask
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.search.state.AirportsUiState
import app.search.state.ApiUiState
import app.search.state.DatesUiState
import app.search.state.DestinationsUiState
import app.search.state.DisplayUiState
import app.search.state.DurationUiState
import app.search.state.FlexibilityUiState
import app.search.state.FlightConfigUiState
import app.search.state.BraneRixUiState
import app.search.state.PaxUiState
import app.search.state.ScreenUiState
import app.search.state.SeasonSwitcherUiState
import app.search.state.TextUiState
import app.search.state.UiState
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModel
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import app.ui.binding3.MultiSectionBinding

/**
 * Binds the holiday search form states to the form views and marks invalid fields.
 */
class ZendeRaFormBinder(
    val viewModel: ZendeRaFormViewModel,
    val lifecycleOwner: LifecycleOwner,
    val navigator: MultiSectionBinding,
    val formType: HolidayFormType,
    val searchUtils: SelectionSummaryFormatter,
    val stringProvider: StringProvider,
    val onFlexibleSelected: (Int) -> Unit,
    val onDurationSelected: (Int) -> Unit,
) {
    /**
     * Null until the first duration DisplayDataUiState, which creates it. Later states refill this
     * same adapter instead of attaching a new adapter and listener.
     */
    var durationAdapter: ArrayAdapter<String>? = null
    /**
     * Same lifecycle as durationAdapter, but for the flexibility dropdown.
     */
    var flexibleAdapter: ArrayAdapter<String>? = null

    /**
     * States are handled in list order, and each branch writes only its own section's views.
     * ApiUiState, PaxUiState and the airport, destination, date and season switcher states fall
     * through without touching any view.
     */
    fun applyStates(states: List<UiState>) {
        states.forEach { uiState ->
            when (uiState) {
                is ApiUiState -> Unit
                is BraneRixUiState -> {
                    // Error passes false to setFieldError, which turns the hint red and shakes it.
                    // Idle and Empty pass true, which restores the brand colour only if the hint
                    // is currently red.
                    when (uiState) {
                        is BraneRixUiState.Loading -> departureContainer.hide()
                        is BraneRixUiState.ErrorUiState -> {
                            departureContainer.show()
                            departureValue.hide()
                            departureHint.show()
                            setFieldError(departureHint, false)
                        }
                        is BraneRixUiState.Idle, BraneRixUiState.Empty -> {
                            departureContainer.show()
                            setFieldError(departureHint, true)
                            // The formatter's selection function is run with null for the hint and
                            // value views, the same call DisplayDataPoster makes later with real
                            // selection data.
                            searchUtils.createSelectionFunction(null)
                                .invoke(departureHint, departureValue)
                            departureValue.hide()
                            departureHint.show()
                        }
                        is BraneRixUiState.DisplayDataUiState -> {
                            departureValue.show()
                            // The text is filled by a DisplayDataPoster queued on the value view,
                            // so it runs after this pass rather than inline. Kind 0 makes it write
                            // the departure hint and value.
                            departureValue.post(DisplayDataPoster(this, uiState.displayData, 0))
                            departureHint.hide()
                            departureContainer.show()
                        }
                    }
                }
                is FlightConfigUiState -> {
                    // Mirrors the departure branch for the destination section. The poster gets
                    // kind 1, so it writes to the destination hint and value.
                    when (uiState) {
                        is FlightConfigUiState.Loading -> destinationContainer.hide()
                        is FlightConfigUiState.ErrorUiState -> {
                            destinationContainer.show()
                            destinationValue.hide()
                            destinationHint.show()
                            setFieldError(destinationHint, false)
                        }
                        is FlightConfigUiState.Idle, FlightConfigUiState.Empty -> {
                            destinationContainer.show()
                            setFieldError(destinationHint, true)
                            searchUtils.createSelectionFunction(null)
                                .invoke(destinationHint, destinationValue)
                            destinationValue.hide()
                            destinationHint.show()
                        }
                        is FlightConfigUiState.DisplayDataUiState -> {
                            destinationValue.show()
                            destinationValue.post(DisplayDataPoster(this, uiState.displayData, 1))
                            destinationHint.hide()
                            destinationContainer.show()
                        }
                    }
                }
                is DurationUiState -> {
                    // Duration has no separate hint view, so the error colour goes straight onto
                    // durationValue. Error keeps the container visible so the red text can be
                    // seen.
                    when (uiState) {
                        is DurationUiState.Loading -> durationContainer.hide()
                        is DurationUiState.ErrorUiState -> {
                            durationContainer.show()
                            setFieldError(durationValue, false)
                        }
                        is DurationUiState.Idle, DurationUiState.Empty -> {
                            durationContainer.show()
                            setFieldError(durationValue, true)
                        }
                        is DurationUiState.DisplayDataUiState -> {
                            // The first data state builds the adapter and wires an ItemClickRelay
                            // with kind 1, which forwards clicks to onDurationSelected. Each later
                            // state clears and refills the items in place, so the dropdown keeps
                            // one adapter and one listener.
                            if (durationAdapter == null) {
                                val adapter = ArrayAdapter(
                                    durationDropdown.context,
                                    R.layout.holiday_search_dropdown_menu_item,
                                    uiState.listOfDurations
                                )
                                adapter.setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
                                durationAdapter = adapter
                                durationDropdown.setAdapter(durationAdapter)
                                durationDropdown.setOnItemClickListener(ItemClickRelay(this, 1))
                            } else {
                                durationAdapter?.clear()
                                durationAdapter?.addAll(uiState.listOfDurations)
                                durationAdapter?.notifyDataSetChanged()
                            }
                            // Receiving data counts as valid, so any red left by an earlier Error
                            // state is cleared before the selected duration name is set.
                            setFieldError(durationValue, true)
                            Sydalio.setText2(durationValue, uiState.currentSelectedDurationName)
                            durationContainer.show()
                        }
                    }
                }
                is FlexibilityUiState -> {
                    // Flexibility shares sectionOne with the holiday date. Toggling a
                    // ConstraintLayout Group changes the visibility of all its referenced views
                    // together, so Loading hides the whole flexibility field.
                    when (uiState) {
                        is FlexibilityUiState.Loading -> flexibilityGroup.hide()
                        is FlexibilityUiState.ErrorUiState -> {
                            flexibilityGroup.show()
                            flexibleValue.show()
                            setFieldError(flexibleValue, false)
                        }
                        is FlexibilityUiState.Idle, FlexibilityUiState.Empty -> {
                            flexibilityGroup.show()
                            flexibleValue.show()
                            setFieldError(flexibleValue, true)
                        }
                        is FlexibilityUiState.DisplayDataUiState -> {
                            // Same create-once, refill-later pattern as duration. Here the relay
                            // gets kind 0, which forwards the clicked position to
                            // onFlexibleSelected.
                            if (flexibleAdapter == null) {
                                val adapter = ArrayAdapter(
                                    flexibilityDropdown.context,
                                    R.layout.holiday_search_dropdown_menu_item,
                                    uiState.listOfFlexibilities
                                )
                                adapter.setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
                                flexibleAdapter = adapter
                                flexibilityDropdown.setAdapter(flexibleAdapter)
                                flexibilityDropdown.setOnItemClickListener(ItemClickRelay(this, 0))
                            } else {
                                flexibleAdapter?.clear()
                                flexibleAdapter?.addAll(uiState.listOfFlexibilities)
                                flexibleAdapter?.notifyDataSetChanged()
                            }
                            // As with duration, data clears a red error colour before the selected
                            // flexibility name is shown.
                            setFieldError(flexibleValue, true)
                            Sydalio.setText2(flexibleValue, uiState.currentSelectedFlexibilityName)
                            flexibilityGroup.show()
                        }
                    }
                }
                is TextUiState -> {
                    // TextUiState drives the holiday date field. The hint carries the error
                    // colour, and the value is shown only when there is data.
                    when (uiState) {
                        is TextUiState.Loading -> holidayDateGroup.hide()
                        is TextUiState.ErrorUiState -> {
                            holidayDateGroup.show()
                            holidayDateValue.hide()
                            holidayDateHint.show()
                            setFieldError(holidayDateHint, false)
                        }
                        is TextUiState.Idle, TextUiState.Empty -> {
                            holidayDateGroup.show()
                            holidayDateValue.hide()
                            holidayDateHint.show()
                            setFieldError(holidayDateHint, true)
                        }
                        is TextUiState.DisplayDataUiState -> {
                            holidayDateGroup.show()
                            Sydalio.setText2(holidayDateValue, uiState.displayData)
                            // The hint is not hidden inline here. Instead, a ViewPostTask built
                            // from this binder is posted to the hint's queue and runs after this
                            // pass.
                            holidayDateHint.post(ViewPostTask(this, 24))
                            holidayDateValue.show()
                        }
                    }
                }
                is DisplayUiState -> {
                    // Passengers follow the same pattern with DisplayUiState. On data, the hint is
                    // hidden and the text set before the value view is shown.
                    when (uiState) {
                        is DisplayUiState.LoadingUiState -> passengersContainer.hide()
                        is DisplayUiState.ErrorUiState -> {
                            passengersContainer.show()
                            passengersValue.hide()
                            passengersHint.show()
                            setFieldError(passengersHint, false)
                        }
                        is DisplayUiState.IdleUiState, DisplayUiState.EmptyUiState -> {
                            passengersContainer.show()
                            passengersValue.hide()
                            passengersHint.show()
                            setFieldError(passengersHint, true)
                        }
                        is DisplayUiState.DisplayDataUiState -> {
                            passengersHint.hide()
                            Sydalio.setText2(passengersValue, uiState.displayData)
                            passengersValue.show()
                            passengersContainer.show()
                        }
                    }
                }
                is ScreenUiState -> {
                    // Only HiddenUiState enables the submit button and binds it to submitForm. Any
                    // other screen state disables it and replaces the listener with an empty
                    // debounced one, so a click that still gets through does nothing.
                    if (uiState is ScreenUiState.HiddenUiState) {
                        primaryButton.isEnabled = true
                        primaryButton.isClickable = true
                        primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                            viewModel.submitForm()
                        }
                    } else {
                        primaryButton.isEnabled = false
                        primaryButton.isClickable = false
                        primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {}
                    }
                }
                is PaxUiState -> Unit
                // The airports, destinations, dates and season switch fields are bound by
                // ObserverDispatcher, not by this binder.
                is AirportsUiState, is DestinationsUiState, is DatesUiState, is SeasonSwitcherUiState -> Unit
            }
        }
    }

    /**
     * These are getters, not stored fields, so each access reads the view from the current
     * navigator binding instead of holding a reference.
     */
    val departureContainer: ConstraintLayout get() = navigator.sectionTwo.rootLayout
    val destinationContainer: ConstraintLayout get() = navigator.sectionThree.rootLayout
    val durationContainer: ConstraintLayout get() = navigator.sectionFour.root
    val passengersContainer: ConstraintLayout get() = navigator.sectionFive.root
    val holidayDateValue: TextView get() = navigator.sectionOne.subtitle
    val flexibleValue: TextView get() = navigator.sectionOne.label
    val durationDropdown: AutoCompleteTextView get() = navigator.sectionFour.input
    val flexibilityDropdown: AutoCompleteTextView get() = navigator.sectionOne.autoCompleteInput
    val primaryButton: Button get() = navigator.headerView.primaryButton
    val passengersValue: TextView get() = navigator.sectionFive.subtitleText
    val destinationValue: TextView get() = navigator.sectionThree.secondText
    val destinationHint: TextView get() = navigator.sectionThree.firstText
    val departureValue: TextView get() = navigator.sectionTwo.secondText
    val departureHint: TextView get() = navigator.sectionTwo.firstText
    val durationValue: TextView get() = navigator.sectionFour.hintText
    val holidayDateHint: TextView get() = navigator.sectionOne.title
    val holidayDateGroup: Group get() = navigator.sectionOne.firstGroup
    val flexibilityGroup: Group get() = navigator.sectionOne.secondGroup
    val passengersHint: TextView get() = navigator.sectionFive.titleText

    /**
     * Passing false marks an error: the text turns tui_red and the shake runs on every such call.
     * Passing true switches to brand_search_colours only when the current colour equals tui_red,
     * so any other colour is left alone. For example, a hint shaken by Error and then given Idle
     * goes back to the brand colour.
     */
    fun setFieldError(textView: TextView, hasError: Boolean) {
        if (hasError && textView.getCurrentTextColor() == ContextCompat.getColor(textView.context, R.color.tui_red)) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.brand_search_colours))
        } else if (!hasError) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.tui_red))
            val shakeAnimation = AnimationUtils.loadAnimation(textView.context, R.anim.shake)
            textView.startAnimation(shakeAnimation)
        }
    }
}
