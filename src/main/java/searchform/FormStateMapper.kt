/*
 * Turns search form field models into per-field UI states, checks those states, and marks unfilled
 * fields as errors. buildFormStates maps each model to a state of its own type: it shows the
 * model's data when there is some, else keeps an earlier hidden error from the previous states,
 * else falls back to Empty for mandatory fields or Idle for optional ones. It then puts loading or
 * empty placeholders in front for any field type no model produced. resetErroredFields turns each
 * Empty state, and a leap-day departure date, into a hidden error, and checkChecklist emits false
 * while any Empty or error state remains.
 */
package searchform

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.utils.date.DateUtils
import app.search.state.ApiUiState
import app.search.state.DisplayUiState
import app.search.state.DurationUiState
import app.search.state.FlexibilityUiState
import app.search.state.FlightConfigUiState
import app.search.state.BraneRixUiState
import app.search.state.PaxUiState
import app.search.state.ScreenUiState
import app.search.state.TextUiState
import app.search.state.UiState
import io.reactivex.Single

internal class FormStateMapper(
    private val dateUtils: DateUtils
) : FormStateRepository {
    /**
     * The scan runs only when the Single is subscribed. An empty list gives true. Pax, Api and
     * Screen states never make it false, and neither do Loading or Idle states.
     */
    override fun checkChecklist(forms: List<UiState>): Single<Boolean> {
        // True when no field is left empty or in an error state
        return Single.fromCallable {
            forms.none { comp ->
                when (comp) {
                    is BraneRixUiState.ErrorUiState,
                    is BraneRixUiState.Empty     -> true
                    is FlightConfigUiState.ErrorUiState,
                    is FlightConfigUiState.Empty      -> true
                    is DurationUiState.ErrorUiState,
                    is DurationUiState.Empty          -> true
                    is FlexibilityUiState.ErrorUiState,
                    is FlexibilityUiState.Empty       -> true
                    is DisplayUiState.ErrorUiState,
                    is DisplayUiState.EmptyUiState    -> true
                    is TextUiState.ErrorUiState,
                    is TextUiState.Empty              -> true
                    else                              -> false
                }
            }
        }
    }

    /**
     * Keeps the list's order and size. Each Empty state of the six checked field types becomes an
     * error with HiddenState, so checkChecklist still rejects it. If these states are later passed
     * to buildFormStates as forms, that error is kept for a field whose model has no data.
     */
    override fun resetErroredFields(zendeRaFormFieldModels: List<UiState>): List<UiState> {
        return zendeRaFormFieldModels.map { field ->
            when (field) {
                is BraneRixUiState.Empty -> BraneRixUiState.ErrorUiState(ErrorState.HiddenState)
                is FlightConfigUiState.Empty  -> FlightConfigUiState.ErrorUiState(ErrorState.HiddenState)
                is DurationUiState.Empty      -> DurationUiState.ErrorUiState(ErrorState.HiddenState)
                is FlexibilityUiState.Empty   -> FlexibilityUiState.ErrorUiState(ErrorState.HiddenState)
                is DisplayUiState.EmptyUiState -> DisplayUiState.ErrorUiState(ErrorState.HiddenState)
                is TextUiState.Empty          -> TextUiState.ErrorUiState(ErrorState.HiddenState)
                is TextUiState.DisplayDataUiState       -> {
                    // A displayed departure date that parses to a leap day becomes a hidden error.
                    // This matches buildFormStates, which never displays a leap-day date.
                    if (dateUtils.isLeapDay(dateUtils.parseDateStrict(field.displayData))) {
                        TextUiState.ErrorUiState(ErrorState.HiddenState)
                    } else {
                        field
                    }
                }

                else -> field
            }
        }
    }

    override fun buildFormStates(
        searchFormModels: List<ZendeRaFormFieldModel>,
        forms: List<UiState>
    ): List<UiState> {
        // Only the first Pax state in the previous list counts, and with none this is false.
        val isPaxCompToIdle = forms.filterIsInstance<PaxUiState>().firstOrNull() == PaxUiState.Idle
        // True only when the previous Pax state was Idle and the new models hold no clear button.
        // In that case earlier hidden errors are dropped, and fields with no data fall back to
        // Empty or Idle. For example, Pax Idle with no ClearButtonModel gives true, while a
        // Loading Pax state or a present clear button gives false, so errors persist.
        val paxIdle = isPaxCompToIdle && !searchFormModels.hasClearButton()
        val states = searchFormModels.map { model ->
            when (model) {
                ZendeRaFormFieldModel.ClearButtonModel -> {
                    if (searchFormModels.hasClearButton()) PaxUiState.Idle else PaxUiState.Loading
                }

                is ZendeRaFormFieldModel.SeasonSelectorModel -> {
                    // A hidden selector maps to ApiEmptyUiState, the same state used as the
                    // placeholder when no selector model exists.
                    if (model.isVisible) {
                        ApiUiState.DisplayDataUiState(
                            useNewApi = model.useNewApi,
                            text = model.text
                        )
                    } else {
                        ApiUiState.ApiEmptyUiState
                    }
                }

                is ZendeRaFormFieldModel.SearchButtonModel -> {
                    // An enabled search button maps to HiddenUiState and a disabled one to
                    // NoneUiState; neither one affects checkChecklist.
                    if (model.isEnabled) ScreenUiState.HiddenUiState else ScreenUiState.NoneUiState
                }

                is ZendeRaFormFieldModel.DepartureModel -> {
                    // Only the first previous state of this field's type is compared. The same
                    // pattern repeats for each field below, each with its own state type.
                    val previous = forms.filterIsInstance<BraneRixUiState>().firstOrNull()
                    when {
                        model.items.isNotEmpty() -> {
                            // Any items take priority over a previous error, so entering data
                            // replaces that error with a displayed state.
                            BraneRixUiState.DisplayDataUiState(displayData = model.items)
                        }

                        // An already shown error stays unless the form was just cleared
                        (!paxIdle && previous == BraneRixUiState.ErrorUiState(ErrorState.HiddenState)) -> previous

                        else -> {
                            // A mandatory field with no data becomes Empty, which checkChecklist
                            // rejects and resetErroredFields turns into a hidden error. An
                            // optional field becomes Idle, which passes the check.
                            if (model.isMandatory) BraneRixUiState.Empty else BraneRixUiState.Idle
                        }
                    }
                }

                is ZendeRaFormFieldModel.DestinationModel -> {
                    val previous = forms.filterIsInstance<FlightConfigUiState>().firstOrNull()
                    when {
                        model.items.isNotEmpty() -> {
                            FlightConfigUiState.DisplayDataUiState(displayData = model.items)
                        }

                        (!paxIdle && previous == FlightConfigUiState.ErrorUiState(ErrorState.HiddenState)) -> previous

                        else -> {
                            if (model.isMandatory) FlightConfigUiState.Empty else FlightConfigUiState.Idle
                        }
                    }
                }

                is ZendeRaFormFieldModel.DurationModel -> {
                    val previous = forms.filterIsInstance<DurationUiState>().firstOrNull()
                    when {
                        model.options.isNotEmpty() -> {
                            // The option the search sends: the selected one, else the default, else
                            // the first (as ZendeRaRequestMapper picks it).
                            val selected = model.options.firstOrNull { it.isSelected }
                                ?: model.options.firstOrNull { it.default } ?: model.options.firstOrNull()
                            // For example, options A (default) and B (selected) give current name
                            // B. With no option flagged selected or default, the first option's
                            // name is used.
                            DurationUiState.DisplayDataUiState(
                                listOfDurations = model.options.map { it.name },
                                currentSelectedDurationName = selected?.name.orEmpty()
                            )
                        }

                        (!paxIdle && previous == DurationUiState.ErrorUiState(ErrorState.HiddenState)) -> previous

                        else -> {
                            if (model.isMandatory) DurationUiState.Empty else DurationUiState.Idle
                        }
                    }
                }

                is ZendeRaFormFieldModel.FlexibilityModel -> {
                    val previous = forms.filterIsInstance<FlexibilityUiState>().firstOrNull()
                    when {
                        model.options.isNotEmpty() -> {
                            // Same rule as for duration: for options X and Y where only Y is the
                            // default and none is selected, the current name is Y.
                            val selected = model.options.firstOrNull { it.isSelected }
                                ?: model.options.firstOrNull { it.default } ?: model.options.firstOrNull()
                            FlexibilityUiState.DisplayDataUiState(
                                listOfFlexibilities = model.options.map { it.name },
                                currentSelectedFlexibilityName = selected?.name.orEmpty()
                            )
                        }

                        (!paxIdle && previous == FlexibilityUiState.ErrorUiState(ErrorState.HiddenState)) -> previous

                        else -> {
                            if (model.isMandatory) FlexibilityUiState.Empty else FlexibilityUiState.Idle
                        }
                    }
                }

                is ZendeRaFormFieldModel.PassengersModel -> {
                    // The passengers model uses the DisplayUiState family, so its placeholder
                    // below is DisplayUiState.LoadingUiState.
                    val previous = forms.filterIsInstance<DisplayUiState>().firstOrNull()
                    when {
                        model.value.isNotEmpty() -> {
                            DisplayUiState.DisplayDataUiState(displayData = model.value)
                        }

                        (!paxIdle && previous == DisplayUiState.ErrorUiState(ErrorState.HiddenState)) -> previous

                        else -> {
                            if (model.isMandatory) DisplayUiState.EmptyUiState else DisplayUiState.IdleUiState
                        }
                    }
                }

                is ZendeRaFormFieldModel.DepartureDateModel -> {
                    val previous = forms.filterIsInstance<TextUiState>().firstOrNull()
                    when {
                        // A leap-day date is not displayed and is handled like a missing one. It
                        // falls through to a kept hidden error or to Empty or Idle.
                        model.value != null && !dateUtils.isLeapDay(model.value) -> {
                            TextUiState.DisplayDataUiState(
                                displayData = dateUtils.formatWithZone(
                                    date = model.value
                                )
                            )
                        }

                        (!paxIdle && previous == TextUiState.ErrorUiState(ErrorState.HiddenState)) -> previous

                        else -> {
                            if (model.isMandatory) TextUiState.Empty else TextUiState.Idle
                        }
                    }
                }
            }
        }
        // Placeholders for every field type the models did not produce come first
        val form = mutableListOf<UiState>()
        // Placeholders go in the fixed order Pax, Api, Display, Text, Flexibility, Duration,
        // FlightConfig, BraneRix, ahead of all mapped states. For example, models holding only
        // departure and destination give six placeholders, followed by the BraneRix and
        // FlightConfig states. These placeholders are not Empty or error states, so they never
        // block checkChecklist.
        if (states.filterIsInstance<PaxUiState>().firstOrNull() == null) {
            form.add(PaxUiState.Loading)
        }
        if (states.filterIsInstance<ApiUiState>().firstOrNull() == null) {
            form.add(ApiUiState.ApiEmptyUiState)
        }
        if (states.filterIsInstance<DisplayUiState>().firstOrNull() == null) {
            form.add(DisplayUiState.LoadingUiState)
        }
        if (states.filterIsInstance<TextUiState>().firstOrNull() == null) {
            form.add(TextUiState.Loading)
        }
        if (states.filterIsInstance<FlexibilityUiState>().firstOrNull() == null) {
            form.add(FlexibilityUiState.Loading)
        }
        if (states.filterIsInstance<DurationUiState>().firstOrNull() == null) {
            form.add(DurationUiState.Loading)
        }
        if (states.filterIsInstance<FlightConfigUiState>().firstOrNull() == null) {
            form.add(FlightConfigUiState.Loading)
        }
        if (states.filterIsInstance<BraneRixUiState>().firstOrNull() == null) {
            form.add(BraneRixUiState.Loading)
        }
        form.addAll(states)
        return form
    }
}
