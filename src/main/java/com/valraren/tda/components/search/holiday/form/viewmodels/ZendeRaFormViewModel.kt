/*
 * Backs the holiday search form: it exposes the field list and the screen state as LiveData. Field
 * models from the interactor's getFields stream are rebuilt into UI states by
 * FormStateRepository.buildFormStates, merged with the list currently shown. A submit resets
 * errored fields, checks the checklist and, when it passes, fetches a link from getTitle and hands
 * it to the listener's onMessage. The fields and view state are shared by every flow here, and
 * each subscription is also added to disposables. Submitting uses whatever fields.value holds,
 * which is an empty list until a field emission has arrived.
 */
package com.valraren.tda.components.search.holiday.form.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormViewStateUiModel
import com.valraren.tda.components.search.holiday.form.models.setDisplay
import com.valraren.tda.components.search.holiday.form.models.setError
import com.valraren.tda.components.search.holiday.form.models.setLoading
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.error.ErrorEvent
import app.search.state.UiState
import searchform.FormStateRepository
import search.holiday.form.ZendeRaFormApi
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import screen.event.listeners.ScreenEventListener
import app.network.error.isNoConnection
import app.network.error.isNoContent
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import app.viewpager.ViewPagerIdling
import java.util.concurrent.TimeUnit

class ZendeRaFormViewModel(
    private val zendeRaFormInteractor: ZendeRaFormApi,
    val scheduleProvider: SchedulerProvider,
    private val zendeRaFormViewHandler: FormStateRepository,
    val zendeRaNavigationHandler: ScreenEventListener,
    val analytics: ZendeRaAnalytics,
    internal val authSession: CrashReporter
) : DisposableViewModel() {

    /**
     * Holds the latest fields subscription so that a toggle can cancel it before starting a new
     * one.
     */
    private var searchSubscriber: Disposable? = null

    /**
     * lazy is needed because _viewState is declared below; a plain initializer would run first and
     * read it while it is still null.
     */
    val viewState: LiveData<ZendeRaFormViewStateUiModel> by lazy { _viewState }

    private val _viewState = MutableLiveData<ZendeRaFormViewStateUiModel>()

    val fields: LiveData<List<UiState>> by lazy { _fields }

    private val _fields = MutableLiveData<List<UiState>>()

    /**
     * Each emission is merged with the current fields.value, so the first build gets an empty
     * list. Any error ends the stream with a Generic error, and no later emissions arrive.
     */
    fun observeFieldValidity() {
        searchSubscriber =
            zendeRaFormInteractor.getFields()
                .map { zendeRaFormFieldModels ->
                    zendeRaFormViewHandler.buildFormStates(
                        zendeRaFormFieldModels,
                        fields.value.orEmpty()
                    )
                }
                .logFlowableErrors(authSession)
                .applyFlowableSchedulers(scheduleProvider)
                .doOnSubscribe {
                    // Runs once per subscription, before the first emission, so loading always
                    // comes before display.
                    _viewState.setLoading()
                }
                .subscribe({
                        // Each emission replaces the whole list, then switches the screen from
                        // loading to display.
                        _fields.value = it
                        _viewState.setDisplay()
                    }, {
                    _viewState.setError(ErrorEvent.Generic())
                }).also { disposables.add(it) }
    }

    /**
     * The flexible dates toggle. The earlier fields subscription is cancelled first, so results
     * from an older toggle cannot arrive after a newer one; once the flag is stored the fields are
     * observed again, as in observeFieldValidity.
     */
    fun onFlexibleDatesToggled(isChecked: Boolean) {
        searchSubscriber?.dispose()
        // andThen subscribes to getFields only after setFlexibleDates completes; if the flag
        // cannot be stored, the same Generic error handler runs.
        searchSubscriber =
            zendeRaFormInteractor.setFlexibleDates(isChecked)
                .andThen(zendeRaFormInteractor.getFields())
                .map { zendeRaFormFieldModels ->
                    zendeRaFormViewHandler.buildFormStates(
                        zendeRaFormFieldModels,
                        fields.value.orEmpty()
                    )
                }
                .logFlowableErrors(authSession)
                .applyFlowableSchedulers(scheduleProvider)
                .doOnSubscribe { _viewState.setLoading() }
                .subscribe({
                        _fields.value = it
                        _viewState.setDisplay()
                    }, {
                    _viewState.setError(ErrorEvent.Generic())
                }).also { disposables.add(it) }
    }

    /** Each field tap is tracked, then the handler opens that field's picker. */
    fun onDepartureClicked() {
        analytics.trackFlyingFrom(AnalyticsEvents.holidayFrom)
        zendeRaNavigationHandler.onRetry()
    }

    fun onDestinationClicked() {
        analytics.trackFlyingFrom(AnalyticsEvents.holidayTo)
        zendeRaNavigationHandler.onClose()
    }

    fun onDateClicked() {
        analytics.trackFlyingFrom(AnalyticsEvents.holidayDatePicker)
        zendeRaNavigationHandler.onConfirm()
    }

    fun onPassengersClicked() {
        analytics.trackFlyingFrom(AnalyticsEvents.holidayPaxPicker)
        zendeRaNavigationHandler.onDismiss()
    }

    fun onClearClicked() {
        resetSearch()
    }

    fun onSearchClicked() {
        submitForm()
    }

    /**
     * Retry of a shown error: the mandatory fields are checked again and, when they pass, the
     * search is launched, the same as a submit.
     */
    fun checkMandatoryParametersAndLaunchSearch() {
        submitForm()
    }

    /**
     * Clears the stored form, then shows the emptied form.
     */
    fun resetSearch() {
        // A failed reset reports a HiddenEvent rather than the Generic error used by the field
        // streams.
        zendeRaFormInteractor.reset()
            .applyCompletableSchedulers(scheduleProvider)
            .subscribe({ _viewState.setDisplay() }, { _viewState.setError(ErrorEvent.HiddenEvent()) })
            .also { disposables.add(it) }
    }

    fun submitForm() {
        ViewPagerIdling.startIdeling()
        // Snapshot of the fields at call time; with no fields loaded, the checks below run on an
        // empty list.
        val resetFields = Single.just(fields.value.orEmpty())
            .map { zendeRaFormViewHandler.resetErroredFields(it) }
            .logSingleErrors(authSession)
            .applySingleSchedulers(scheduleProvider)
        // doOnSuccess gives fieldsSubmitConsumer the reset list before the subscriber below
        // receives it.
        SingleDoOnSuccess(resetFields, TdaConsumers.fieldsSubmitConsumer)
            .subscribe(
                { updatedFields ->
                    if (_fields.value != updatedFields) {
                        _fields.value = updatedFields
                    }

                    ViewPagerIdling.startIdeling()
                    // Reads fields.value after the update above, so the checklist sees the reset
                    // list.
                    val validateAllFields = zendeRaFormViewHandler.checkChecklist(fields.value.orEmpty())
                        .flatMap { isValidUiState ->
                            if (isValidUiState) {
                                // postValue is used because this lambda may run before
                                // applySingleSchedulers moves the result to another thread.
                                _viewState.postValue(ZendeRaFormViewStateUiModel.LoadingUiState(true))
                                zendeRaFormInteractor.getTitle()
                                    .logSingleErrors(authSession)
                                    .delaySubscription(500L, TimeUnit.MILLISECONDS, scheduleProvider.ioScheduler())
                            } else {
                                // "-1" marks an invalid form, so no search is started
                                Single.just("-1")
                            }
                        }
                        .logSingleErrors(authSession)
                        .applySingleSchedulers(scheduleProvider)

                    // searchConsumer receives the link, or "-1", before the UI handlers below.
                    SingleDoOnSuccess(validateAllFields, TdaConsumers.searchConsumer)
                        .subscribe(
                            { searchLink ->
                                if (searchLink != "-1") {
                                    // The listener receives the link while the state is display;
                                    // after that, SearchSuccess replaces it.
                                    _viewState.setDisplay()
                                    zendeRaNavigationHandler.onMessage(searchLink)
                                    _viewState.value =
                                        ZendeRaFormViewStateUiModel.SearchSuccess
                                } else if (_viewState.value != ZendeRaFormViewStateUiModel.DisplayDataUiState) {
                                    _viewState.setDisplay()
                                }
                            }, { error ->
                                val noConnectionError = ErrorEvent.Shown()
                                // No-content is checked first and also sends onMessage(null).
                                // No-connection gets a Shown error, and anything else gets a
                                // HiddenEvent.
                                if (error.isNoContent()) {
                                    _viewState.setError(ErrorEvent.Ignored())
                                    zendeRaNavigationHandler.onMessage(null)
                                } else if (error.isNoConnection()) {
                                    _viewState.setError(noConnectionError)
                                } else {
                                    _viewState.setError(ErrorEvent.HiddenEvent())
                                }
                                // Runs on every search error, whichever branch was taken.
                                ViewPagerIdling.stopIdeling()
                            })
                        .also { disposables.add(it) }
                }, { ViewPagerIdling.stopIdeling() })
            .also { disposables.add(it) }
    }
}
