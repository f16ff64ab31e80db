/*
 * Backs a hotel check-in form for one passenger: it loads the stored form data, maps it to a UI
 * model, reacts to field edits and saves the field values. Loaded data is pushed into formRelay, a
 * ReplayRelay, and each subscription made by observeForm or onFieldChanged maps the forms in it
 * into formLiveData. Loading and error outcomes go to stateLiveData. Reading formLazy's value
 * starts the load and the first mapping, so it must be read before edits can reach the screen.
 * Command, pax and booking ids come from the constructor or the SavedStateHandle, and init writes
 * them back.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel
import checkin3.HotelCheckInRepository
import com.jakewharton.rxrelay2.ReplayRelay
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackObservableState
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.utils.date.DateUtils
import app.fields.cloneFields
import app.fields.filterInputFields
import app.fields.filterTitleFields
import app.fields.getFieldValue
import app.fields.validateAll
import app.hotelcheckin.model.HotelCheckInFormUIModel
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableMap
import app.checkin.ConditionalFieldEvaluator
import app.scheduler.SchedulerProvider
import app.dispatch3.CallbackDispatcher
import highlights3.RxStepDispatcher

class HotelCheckInViewModel(
    private val paxId: String?,
    private val commandId: String?,
    private val bookingId: String?,
    private val schedulerProvider: SchedulerProvider,
    private val repository: HotelCheckInRepository,
    internal val formMapper: ConditionalFieldEvaluator,
    internal val analytics: HotelCheckInAnalytics,
    private val dateUtils: DateUtils,
    private val savedState: SavedStateHandle,
    private val authProvider: CrashReporter
) : DisposableViewModel() {

    val stateLiveData = MutableLiveData<UiState>()

    /**
     * The lazy body runs only on first access, after construction, so formLiveData and formRelay,
     * declared below, are already set when it uses them. The load runs on the io scheduler without
     * switching back, which is why its error uses postValue.
     */
    val formLazy: Lazy<MutableLiveData<HotelCheckInFormUIModel>> = lazy {
        val localCommandId = commandId ?: savedState.get<String>(SAVE_STATE_COMMAND_ID).orEmpty()
        val localBookingId = bookingId ?: savedState.get<String>(SAVE_STATE_BOOKING_ID).orEmpty()

        addDisposableUnchecked(
            Single.zip(
                repository.dao.findCheckInsByCmdId(localCommandId),
                repository.dao.findPaxByCmdIdAndBookingId(localCommandId, localBookingId),
                repository.dao.findSavedFields(localCommandId, localBookingId),
                Function3 { checkins, pax, saved -> Triple(pax, checkins, saved) }
            ).logSingleErrors(authProvider)
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe(
                    { (pax, checkins, saved) ->
                        // The loaded form goes through the relay, where observeForm maps it into
                        // formLiveData.
                        formRelay.accept(
                            HotelCheckInForm(
                                checkins.countryCodes,
                                pax,
                                saved.map { HotelCheckInForm.SavedField(it.paxId, it.key, it.value) }
                            )
                        )
                    },
                    { error ->
                        stateLiveData.postValue(UiState.ErrorUiState(ErrorState.UnknownError()))
                    }
                )
        )
        // Subscribes the mapping with an empty field list. Because the relay replays, it does not
        // matter that this subscription may start before or after the load above completes: a form
        // pushed earlier is still delivered.
        observeForm(emptyList())
        formLiveData
    }

    internal val formLiveData = MutableLiveData<HotelCheckInFormUIModel>()
    /**
     * Replays every form pushed so far to each new subscriber, so a subscription made after the
     * load still receives the loaded form.
     */
    internal val formRelay = ReplayRelay.create<HotelCheckInForm>()

    /**
     * Persists the ids into the handle; getPaxId already applies the constructor-or-handle
     * fallback for the pax id.
     */
    init {
        savedState[SAVE_STATE_COMMAND_ID] = commandId ?: savedState.get<String>(SAVE_STATE_COMMAND_ID).orEmpty()
        savedState[SAVE_STATE_PAX_ID] = getPaxId()
        savedState[SAVE_STATE_BOOKING_ID] = bookingId ?: savedState.get<String>(SAVE_STATE_BOOKING_ID).orEmpty()
    }

    /**
     * Builds the key to (value, valid) map that saveFields stores. Input fields give their current
     * value and validity; title fields give their title and always count as valid. When a key
     * appears in both, the title entry wins because the right operand of plus overrides. For
     * example, input a=("x", false) and title a=("T", true) yield a=("T", true).
     */
    internal fun fieldMissingData(fields: List<BaseFieldUIModel>): Map<String, Pair<String, Boolean>> {
        val inputMap: Map<String, Pair<String, Boolean>> = filterInputFields(fields).associateBy(
            { it.key },
            { Pair(it.getFieldValue(), it.isInputValid) }
        )

        val stringMap: Map<String, Pair<String, Boolean>> = filterTitleFields(fields).associateBy(
            { it.key },
            { Pair(it.title, true) }
        )

        return (inputMap + stringMap)
    }

    /**
     * Listens to the forms pushed via the relay
     * and maps them for display in `formLiveData`.
     */
    internal fun observeForm(
        fields: List<BaseFieldUIModel>
    ) {
        // Each call adds a new subscription. Errors replace the state with an unknown error, and
        // results are set with setValue, which LiveData accepts only on the main thread.
        disposables.add(
            ObservableMap<HotelCheckInForm, HotelCheckInFormUIModel>(formRelay) { response ->
                RxStepDispatcher(this, fields, 11).apply(response) as HotelCheckInFormUIModel
            }
                .logObservableErrors(authProvider)
                .applyObservableSchedulers(schedulerProvider)
                .trackObservableState(stateLiveData)
                .subscribe(
                    { formLiveData.value = it },
                    { stateLiveData.value = UiState.ErrorUiState(ErrorState.UnknownError()) }
                )
        )
    }

    /**
     * Maps the forms pushed via the relay
     * against the changed field.
     */
    fun onFieldChanged(
        model: BaseFieldUIModel,
        fields: List<BaseFieldUIModel>
    ) {
        // Each edit adds another subscription to the relay, which at once replays the loaded form
        // into it; errors from this chain are dropped after logging.
        disposables.add(
            ObservableMap<HotelCheckInForm, HotelCheckInFormUIModel>(formRelay) { response ->
                // The changed field is applied to the current fields first, then the form is
                // rebuilt from them so visibility and required rules follow the new input.
                val changedFields = CallbackDispatcher(this, model, fields, 24).apply(response) as List<BaseFieldUIModel>
                RxStepDispatcher(this, changedFields, 11).apply(response) as HotelCheckInFormUIModel
            }
                .logObservableErrors(authProvider)
                .applyObservableSchedulers(schedulerProvider)
                .trackObservableState(stateLiveData)
                .subscribe(
                    { formLiveData.value = it },
                    { }
                )
        )
    }

    /**
     * Validates the fields and saves them
     * into the database.
     */
    fun saveFields(
        fields: List<BaseFieldUIModel>,
        showErrorState: Boolean
    ) {
        val paxFields = fields.cloneFields(dateUtils)

        val isValid = paxFields.validateAll()
        // Only a visible save stops on invalid input; with showErrorState false, invalid fields
        // are still saved, each with isValid false. On a visible failure, the index of the first
        // invalid input is posted for scrolling if there is one, and the form is refreshed with
        // the validated fields.
        if (showErrorState && !isValid) {
            // Scroll to the first input field that is not valid
            val scrollToError = paxFields.indexOfFirst { field ->
                field is BaseInputFieldUiModel && !field.isInputValid
            }
            if (scrollToError >= 0) {
                stateLiveData.value = UiState.ErrorUiState(
                    ErrorState.ScrollToErrorAtPosition(scrollToError)
                )
            }
            formLiveData.value = formLiveData.value?.withListModels(paxFields)
            return
        }

        // Every entry is stored under the current pax id, so the saved fields are tied to this
        // passenger.
        val fieldMap: Map<String, Pair<String, Boolean>> = fieldMissingData(paxFields)
        val paxId = getPaxId()

        val fields = fieldMap.map {
            HotelCheckInPaxSavedFieldEntity(
                key = it.key,
                value = it.value.first,
                isValid = it.value.second,
                paxId = paxId
            )
        }

        // Loading, content and error states are posted only for a visible save, so background
        // saves stay silent. They use postValue, which works from any thread.
        disposables.add(
            repository.dao.insertSavedFields(*fields.toTypedArray())
                .doOnSubscribe({
                        if (showErrorState) {
                            stateLiveData.postValue(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
                        }
                    })
                .doOnComplete {
                    if (showErrorState) {
                        stateLiveData.postValue(UiState.ContentUiState)
                    }
                }
                .logCompletableErrors(authProvider)
                .applyCompletableSchedulers(schedulerProvider)
                .subscribe(
                    { },
                    { error ->
                        if (showErrorState) {
                            stateLiveData.postValue(UiState.ErrorUiState(ErrorState.UnknownError()))
                        }
                    }
                )
        )
    }

    /**
     * Takes the constructor value first, then the handle, else an empty value; init stores the
     * result, so a recreated instance without arguments gets the same id.
     */
    internal fun getPaxId(): String {
        val localPaxId = paxId ?: savedState.get<String>(SAVE_STATE_PAX_ID).orEmpty()
        return localPaxId
    }

    companion object {
        private const val SAVE_STATE_COMMAND_ID = "bundle_cmd_id"
        private const val SAVE_STATE_PAX_ID = "bundle_pax_id"
        private const val SAVE_STATE_BOOKING_ID = "bundle_booking_id"
    }
}
