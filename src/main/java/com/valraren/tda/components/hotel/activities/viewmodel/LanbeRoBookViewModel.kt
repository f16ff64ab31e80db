/*
 * Runs the booking form for one activity: it loads field definitions for an availability id, turns
 * them into UI field models and publishes them, with loading, error and banner flags, through a
 * state flow. The first read of uiState starts loadFields. The form later passes its current
 * fields to submitFields, which clones and validates them. Valid input becomes a list of key/value
 * maps plus the start date, which goes to BookActivityCoroutine with the people count and the
 * success callback. Invalid input stores the cloned fields and the row of the first bad field.
 * Every state change is a copy of the current state value.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import app.fields.cloneFields
import app.fields.validateAll
import app.belberel.analytics.HolidayAnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.CrashReportingViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.common.fields.EnumValues
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.mappers.FieldType
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoBookInteractor
import com.valraren.tda.core.routes.InAppBrowserNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils
import app.dispatch5.DispatcherProvider
import hotel.activities.events.ActivityBookedSink
import app.fields.mapping.FieldModel
import app.fields.mapping.TextValidationFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import hotel.activities.ui.ActivitiesPlaceholder
import hotel.activities.ui.FieldTypeMapper
import app.syravio.LanbeRoBookUiState

class LanbeRoBookViewModel(
    internal val interactor: LanbeRoBookInteractor,
    private val mapper: FieldTypeMapper,
    internal val dispatcherProvider: DispatcherProvider,
    private val dateUtils: DateUtils,
    private val bookMapper: ActivitiesPlaceholder,
    internal val analytics: HolidayAnalyticsTracker,
    private val stringProvider: StringProvider,
    private val inAppBrowserNavigator: InAppBrowserNavigator,
    crashlyticsHandler: CrashReporter,
    internal val activityBookedEvent: ActivityBookedSink,
    internal val handle: SavedStateHandle
) : CrashReportingViewModel(
    analytics,
    crashlyticsHandler
) {
    /**
     * The initial state shows loading and takes the activity name from the saved state, or an
     * empty string when it is absent.
     */
    internal val mutableUiState = MutableStateFlow(
        value = LanbeRoBookUiState(
            loading = true,
            activityName = handle["activity_name"] ?: "",
            errorState = null,
            data = emptyList(),
            showBanner = false,
            bannerDescription = "",
            errorAtPosition = 0
        )
    )

    // Fields are loaded the first time the state is observed
    val uiState: StateFlow<LanbeRoBookUiState> by lazy {
        // The lazy initializer runs once per instance, so later reads return the same flow without
        // reloading; loadFields can still be called directly to reload.
        loadFields()
        mutableUiState
    }

    fun showErrorMessage(errorMessage: String?) {
        // A null message falls back to the generic error text, and errorState is left as it is.
        mutableUiState.value = mutableUiState.value.copy(
            loading = false,
            showBanner = true,
            bannerDescription = errorMessage ?: stringProvider.getString(R.string.core_error_unknown_body)
        )
    }

    override fun onError(throwable: Throwable) {
        // This clears loading and sets a general error. The banner fields are not touched. The
        // catch in loadFields also routes upload errors here.
        mutableUiState.value = mutableUiState.value.copy(
            loading = false,
            errorState = ErrorState.GeneralError(throwable)
        )
    }

    fun submitFields(
        fieldData: List<BaseFieldUIModel>,
        successBookAction: () -> Unit
    ) {
        // Validation runs on the copies, and only the copies are written back to state.
        val clonedData = fieldData.cloneFields(dateUtils)
        if (clonedData.validateAll()) {
            mutableUiState.value = mutableUiState.value.copy(
                data = clonedData
            )
            // When no start date was saved, an empty string is sent as starts_at.
            val startDate : String = handle["startDate"] ?: ""
            val fieldsFormat = clonedData.filterIsInstance<BaseInputFieldUiModel>()
            // Each input field gives either one map or a list of maps, and other field types are
            // dropped. For example, a checked toggle "a" and radio "r" with option 3 selected give
            // [{a=true}, [{r=3}], {starts_at=…}].
            val bookFields = fieldsFormat.mapNotNull {
                when (it) {
                    is ToggleFieldUIModel -> { mapOf(it.key to it.isChecked) }
                    is IncrementalCounterFieldUIModel -> { mapOf(it.key to (it.value ?: 1)) }
                    is TextInputFieldUIModel -> {
                        val value = when (it.inputType) {
                            TextInputFieldUIModel.InputType.TEXT, TextInputFieldUIModel.InputType.EMAIL -> {
                                // A text or email field with no value is sent as an empty string.
                                it.value ?: ""
                            }
                            TextInputFieldUIModel.InputType.NUMBER, TextInputFieldUIModel.InputType.INTEGER -> {
                                // A number field is sent as a Double, so "2" becomes 2.0.
                                // Unparsable text or a null value is sent as null.
                                it.value?.toDoubleOrNull()
                            }
                        }
                        mapOf(it.key to value)
                    }
                    is RadioButtonGroupFieldUIModel -> {
                        // This gives one map per selected option, and an empty list when none is
                        // selected.
                        it.options.filter { item -> item.selected }.map { item ->
                            mapOf(it.key to item.id)
                        }
                    }
                    is CheckboxGroupFieldUIModel -> {
                        // Several selected checkboxes give several maps with the same key.
                        it.options.filter { item -> item.selected }.map { item ->
                            mapOf(it.key to item.id)
                        }
                    }
                    else -> null
                }
            }?.plus(
                mapOf("starts_at" to startDate)
            )
            // Only the first counter field sets the head count. It is 1 when there is no counter
            // or its value is null.
            val noOfSelectedPeople = clonedData
                .filterIsInstance<IncrementalCounterFieldUIModel>().firstOrNull()?.value ?: 1
            // Failures in the booking coroutine go to the view model's exceptionHandler.
            viewModelScope.launch(exceptionHandler) {
                BookActivityCoroutine(
                    this@LanbeRoBookViewModel,
                    noOfSelectedPeople,
                    bookFields.orEmpty(), successBookAction
                ).run()
            }
        } else {
            // The index counts separator rows too, so it is the display row and not the server's
            // field index. When no input field reports itself invalid, the index is -1 and nothing
            // is stored.
            val position = clonedData.indexOfFirst { it is BaseInputFieldUiModel && !it.isInputValid }
            if (position >= 0) {
                mutableUiState.value = mutableUiState.value.copy(data = clonedData, errorAtPosition = position)
            }
        }
    }

    fun loadFields() = viewModelScope.launch(exceptionHandler) {
        // Every call sets loading again, including a reload after an error.
        mutableUiState.value = mutableUiState.value.copy(loading = true)
        // A missing availability id is passed on as an empty string.
        val availabilityId: String = handle["availabilityId"] ?: ""
        interactor
            .getAvailabilityFields(availabilityId)
            .map { fields ->
                // A missing field list is mapped as an empty one, which ends in the error below.
                fields?.fields.orEmpty().flatMap { field ->
                    // The start date is not shown as a form field; it is sent with the booking
                    if (field.id.equals("starts_at", true)) {
                        emptyList()
                    } else {
                        // Option ids become string keys and labels become display values.
                        val options = field.options?.map {
                            EnumValues(
                                key = it.id.toString(),
                                value = it.label
                            )
                        }

                        // The label of the first preselected option is the initial value, or null
                        // when none is selected.
                        val firstSelectedOption =
                            field.options?.firstOrNull { it.selected }?.label

                        // The server type is used both as the field type and as its format.
                        val fieldModel = FieldModel(
                            key = field.id,
                            title = field.label,
                            type = field.type,
                            format = field.type,
                            hint = field.placeholder,
                            enumValues = options,
                            required = field.mandatory,
                            value = firstSelectedOption,
                            linkTitle = field.linkTitle
                        )
                        // Each field gets the same inline error text, and it is marked required
                        // only when the server says the field is mandatory.
                        val textValidation = mapper.rules.createTextValidation(
                            R.string.hotel_activities_form_inlineerror,
                            isRequired = fieldModel.required
                        )
                        // A field the mapper cannot build is left out and gets no separator.
                        val fieldUiModel = mapper.textMapper.createFieldUiModel(
                            field = fieldModel,
                            section = null,
                            validation = textValidation
                        ) ?: return@flatMap emptyList()

                        val type = FieldType.fromValue(fieldModel.type)

                        when (type) {
                            // Choice, consent (checkbox) and toggle fields are followed by a
                            // separator, so display indices run ahead of the server's field order.
                            // For example, two toggles become four rows.
                            FieldType.RADIO_BUTTON, FieldType.CHECKBOX, FieldType.TOGGLE -> listOf(fieldUiModel, SeparatorFieldUIModel(SeparatorFieldUIModel.none()))
                            else -> listOf(fieldUiModel)
                        }
                    }
                }
            }
            .flowOn(dispatcherProvider.ioDispatcher())
            .catch { onError(it) }
            .collect { fields ->
                mutableUiState.value = if (fields.isEmpty()) {
                    // An empty result is shown as an error, and the previously loaded data is
                    // kept.
                    mutableUiState.value.copy(loading = false, errorState = ErrorState.GeneralError(Throwable("Empty Fields List")))
                } else {
                    mutableUiState.value.copy(
                        loading = false,
                        data = fields
                    )
                }
            }
    }

    fun onPrivacyClicked() {
        // The address comes from a remote preference, and a built-in default is used when that
        // value is blank.
        var privacyUrl = interactor.firebaseUtils.getPreference("activities_privacy_notice_url")
        if (privacyUrl.isBlank()) privacyUrl = "https://www.holiday-group.example/en-en"
        // Opening the browser runs on the IO dispatcher, so this call returns at once.
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            inAppBrowserNavigator.navigateToUrl(privacyUrl)
        }
    }

    fun isRalraTix(): Boolean {
        // This is false when the saved state has no is_kids_club flag.
        return handle["is_kids_club"] ?: false
    }

    fun navigateToHyperlink(hyperLink: String) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            // The link is opened as given, with no blank check or fallback.
            inAppBrowserNavigator.navigateToUrl(hyperLink)
        }
    }
}
