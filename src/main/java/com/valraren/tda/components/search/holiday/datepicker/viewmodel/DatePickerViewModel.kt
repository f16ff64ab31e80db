package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import androidx.lifecycle.MutableLiveData
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import appcontext.TimeProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import app.dispatch6.SwitchingCallback
import com.valraren.tda.components.search.holiday.datepicker.data.ZendeRaDatePickerDataWrapper
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import datepickerconfig.DatePickerConfigFunction
import holiday.search.analytics.DateAwareAnalytics
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableDoOnEvent
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import kotlin.jvm.internal.Ref
import brilevex.ZendeRaDependencies
import brilevex.ZendeRaFunction
import searchrules.SearchFormRxMapper
import searchform.FormFunctions
import app.excursion.search.SearchFunctions

/**
 * Drives the holiday date picker. It loads form and picker data, saves a selected date, and
 * confirms on apply. Every subscription is added to disposables.
 */
class DatePickerViewModel(
    private val zendeRaDatePickerRequestHelper: ZendeRaDependencies,
    internal val analytics: DateAwareAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val calendarViewConfigBuilder: CalendarConfigFactory,
    private val timeProvider: TimeProvider,
    private val authSession: CrashReporter,
) : DisposableViewModel() {

    val viewStateLiveData: MutableLiveData<DatePickerViewState> by lazy { MutableLiveData<DatePickerViewState>() }
    /**
     * When this is non-null, OnLoadRequested reuses it instead of requesting the picker config
     * again.
     */
    internal var selectedDatePickerData: ZendeRaDatePickerDataWrapper? = null
    val eventLiveData: SingleLiveEvent<DatePickerEvent> by lazy { SingleLiveEvent<DatePickerEvent>() }

    internal fun handleAction(action: DatePickerAction) {
        when (action) {
            is DatePickerAction.OnScreenViewed -> {
                analytics.trackScreen("holiday_date_picker")
                // Properties may be null. Then the extra keys are skipped and trackScreen receives
                // null.
                val properties = analytics
                    .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
                    ?.getProperties()
                properties?.put("screenCategory", "Search")
                properties?.put("siteSection", "Beach")
                properties?.put("screenSubCategory", "holiday_date_picker")
                analytics.trackAction("holiday_date_picker", properties)
            }

            is DatePickerAction.OnLoadRequested -> {
                // These refs are shared with RetryErrorConsumer and with both subscribe callbacks,
                // which all receive the same instances.
                val retryInvoked = Ref.BooleanRef()
                val initialThrowable = Ref.ObjectRef<Throwable?>()

                val searchRepository = zendeRaDatePickerRequestHelper.searchRepository
                // The loaded form goes through SearchFormRxMapper type 1, and that result goes
                // through type 2.
                val mappedSearchForm = SingleMap(
                    searchRepository.searchFormRepository.loadSearchForm(),
                    SearchFormRxMapper(searchRepository, 1)
                )
                val searchFormUpdate = SingleFlatMapCompletable(mappedSearchForm, SearchFormRxMapper(searchRepository, 2))

                // reuse the already loaded picker data, otherwise build it from the remote config
                val datePickerData: Single<ZendeRaDatePickerDataWrapper> =
                    selectedDatePickerData?.let { Single.just(it) } ?: run {
                        val repository = zendeRaDatePickerRequestHelper.searchRepository
                        val searchParams = repository.searchParamsRepository.getSearchParams()
                        val configRepository = repository.datePickerConfigRepository
                        val remoteConfig = configRepository.datePickerApi.getZendeRaDatePickerConfig(
                            configRepository.configParamsProvider.getConfigParams()
                        )
                        // DatePickerConfigFunction type 0 is applied here and type 1 in the zip
                        // below, in that order.
                        val datePickerConfig = MaybeFilterSingle(remoteConfig, DatePickerConfigFunction(configRepository, 0)).toSingle()
                        // Waits for search params, config and search form. An error from any of
                        // the three fails the zip.
                        val combinedData = Single.zip(
                            searchParams,
                            SingleResumeNext(datePickerConfig, DatePickerConfigFunction(configRepository, 1)),
                            repository.searchFormRepository.loadSearchForm(),
                            SearchFunctions.toFormTriple
                        )
                        val helperRepository = zendeRaDatePickerRequestHelper.searchRepository
                        // Adds the module config, looked up by the holiday search module name from
                        // string resources.
                        val configuredData = Single.zip(
                            combinedData,
                            helperRepository.moduleConfigRepository.getModuleConfig(
                                helperRepository.context.getString(R.string.module_config_name_holiday_search)
                            ),
                            ZendeRaFunction(zendeRaDatePickerRequestHelper, 0)
                        )
                        // ZendeRaFunction types 1 and 2 run over the zipped result in that
                        // order.
                        val firstStep = SingleFlatMap(configuredData, ZendeRaFunction(zendeRaDatePickerRequestHelper, 1))
                        val secondStep = SingleFlatMap(firstStep, ZendeRaFunction(zendeRaDatePickerRequestHelper, 2))
                        val thirdStep = SingleDoOnSuccess(
                            secondStep,
                            androidx.core.view.inputmethod.a_2(zendeRaDatePickerRequestHelper, 20)
                        )
                        SingleMap(thirdStep, SearchFunctions.datePickerData)
                    }

                // With andThen, the picker data is subscribed only after the form update
                // completes. An error from the update skips it.
                val loadData = searchFormUpdate
                    .andThen(datePickerData)
                    .doOnError(RetryErrorConsumer(retryInvoked, initialThrowable, 0))
                    .retry(SearchFunctions.ignoreErrorP)
                    .applySingleSchedulers(schedulerProvider)
                // DatePickerConsumer type 4 shows loading and DatePickerTypedRunnable type 0 hides
                // it.
                SingleDoFinally(SingleDoOnSubscribe(loadData, DatePickerConsumer(this, 4)), DatePickerTypedRunnable(this, 0))
                    .logSingleErrors(authSession)
                    .subscribe(
                        SwitchingCallback(retryInvoked, this, initialThrowable, 6),
                        app.dispatch6.BookingResultHandler(retryInvoked, this, 9),
                    )
                    .let { disposables.add(it) }
            }

            is DatePickerAction.OnDateSelected -> {
                val date = action.date
                val searchRepository = zendeRaDatePickerRequestHelper.searchRepository
                // FormFunctions gets the picked date and combines the current form with the search
                // params.
                val formWithDate = Single.zip(
                    searchRepository.searchFormRepository.getSearchForm(),
                    searchRepository.searchParamsRepository.getSearchParams(),
                    FormFunctions(date, 14)
                )
                // DateSelectionTask type 0 throws for a past date, so it stores a date only when
                // that date is not in the past.
                val dateUpdate = SingleFlatMapCompletable(formWithDate, SearchFormRxMapper(searchRepository, 0))
                    .doOnComplete(DateSelectionTask(0, this, date))
                    .logCompletableErrors(authSession)
                    .applyCompletableSchedulers(schedulerProvider)
                    .doOnSubscribe(DatePickerConsumer(this, 0))
                // Consumers 0, 1 and 2 toggle loading. On complete, DateSelectionTask type 1
                // tracks the date and dismisses. On error, consumer 3 resets to Idle.
                CompletableDoOnEvent(dateUpdate, DatePickerConsumer(this, 1))
                    .doOnDispose(DatePickerConsumer(this, 2))
                    .subscribe(DateSelectionTask(1, this, date), DatePickerConsumer(this, 3))
                    .let { disposables.add(it) }
            }

            is DatePickerAction.OnApply -> {
                // Saves the confirmation flag as true, then posts Dismissed through
                // DatePickerTypedRunnable type 1.
                zendeRaDatePickerRequestHelper.searchRepository.confirmationRepository
                    .save(true)
                    .applyCompletableSchedulers(schedulerProvider)
                    .doOnComplete(DatePickerTypedRunnable(viewModel = this, type = 1))
                    .subscribe()
                    .let(disposables::add)
            }
        }
    }

    fun resetViewState() {
        viewStateLiveData.setValue(DatePickerViewState.Idle)
    }
}
