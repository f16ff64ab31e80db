/*
 * Drives the holiday date picker. handleAction turns each DatePickerAction into Rx chains over the
 * search repository, and results come out as DatePickerViewState through viewStateLiveData and as
 * one-off DatePickerEvent through eventLiveData. Loading builds the picker data and caches it in
 * selectedDatePickerData, which later loads reuse and date selection updates. Small typed helpers
 * (DatePickerConsumer, DatePickerTypedRunnable, DateSelectionTask, RetryErrorConsumer) hold the
 * callbacks, and each chooses its effect by an integer type. Each subscription's Disposable is
 * added to disposables.
 */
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
import com.valraren.tda.components.search.holiday.datepicker.data.ZendeRaDatePickerDataWrapper
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import callerio.ZendeRaRxFunction
import app.date.selection.SingleDateSelection
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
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
import app.excursion.search.SearchFunctions

/**
 * The factory supplies every collaborator. zendeRaDatePickerRequestHelper provides the search
 * repository and date helper, and it is also passed into each ZendeRaFunction step of the load
 * chain.
 */
class DatePickerViewModel(
    private val zendeRaDatePickerRequestHelper: ZendeRaDependencies,
    internal val analytics: DateAwareAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val calendarViewConfigBuilder: CalendarConfigFactory,
    private val timeProvider: TimeProvider,
    private val authSession: CrashReporter,
) : DisposableViewModel() {

    /**
     * Created lazily on first access. The handlers and typed callbacks write to it with setValue,
     * which LiveData allows only on the main thread.
     */
    val viewStateLiveData: MutableLiveData<DatePickerViewState> by lazy { MutableLiveData<DatePickerViewState>() }
    /**
     * Null until the first successful load. Once it is set, OnLoadRequested skips the remote
     * build, and DateSelectionTask type 0 writes the chosen date into it.
     */
    internal var selectedDatePickerData: ZendeRaDatePickerDataWrapper? = null
    /**
     * Carries one-off events such as Dismissed, separately from the view state.
     */
    val eventLiveData: SingleLiveEvent<DatePickerEvent> by lazy { SingleLiveEvent<DatePickerEvent>() }

    /**
     * Load and date selection start asynchronous work whose disposables are kept, while screen
     * view and apply act at once.
     */
    internal fun handleAction(action: DatePickerAction) {
        when (action) {
            is DatePickerAction.OnScreenViewed -> {
                // The screen is tracked first, then an action is sent with category, section and
                // sub-category; when no tracked properties exist, the puts are skipped and
                // trackAction receives null.
                analytics.trackScreen("holiday_date_picker")
                val properties = analytics
                    .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
                    ?.getProperties()
                properties?.put("screenCategory", "Search")
                properties?.put("siteSection", "Beach")
                properties?.put("screenSubCategory", "holiday_date_picker")
                analytics.trackAction("holiday_date_picker", properties)
            }

            is DatePickerAction.OnLoadRequested -> {
                // Mutable holders shared with the error callbacks: RetryErrorConsumer sets the
                // flag and stores the last error, and BookingResultHandler receives the flag.
                val retryInvoked = Ref.BooleanRef()
                val initialThrowable = Ref.ObjectRef<Throwable?>()

                val searchRepository = zendeRaDatePickerRequestHelper.searchRepository
                val mappedSearchForm = SingleMap(
                    searchRepository.formRepository.getFormData(),
                    SearchFormRxMapper(searchRepository, 1)
                )
                // SearchFormRxMapper type 1 maps the stored form, and type 2 turns that result
                // into a completable, so the form is updated before any picker data is requested.
                val searchFormUpdate = SingleFlatMapCompletable(
                    mappedSearchForm,
                    SearchFormRxMapper(searchRepository, 2) as Function<Any, CompletableSource>
                )

                // reuse the already loaded picker data, otherwise build it from the remote config
                val datePickerData: Single<ZendeRaDatePickerDataWrapper> =
                    selectedDatePickerData?.let { Single.just(it) } ?: run {
                        // This is the same repository as searchRepository above; formConfig is not
                        // subscribed until the zip below is.
                        val repository = zendeRaDatePickerRequestHelper.searchRepository
                        val formConfig = repository.bookingOptions.fetchFormConfig()
                        val configRepository = repository.searchCache
                        // The stored picker config is used while it is younger than a day;
                        // otherwise it is rebuilt from a fresh search and stored again.
                        val storedConfig = configRepository.zendeRaDatePickerConfigDao.getZendeRaDatePickerConfig(
                            configRepository.configFactory.countryProvider.getCountry()
                        )
                        // The stored config passes only if ZendeRaRxFunction type 0 accepts it. An
                        // empty result makes toSingle fail with NoSuchElementException, which
                        // SingleResumeNext hands to type 1.
                        val datePickerConfig = MaybeFilterSingle(storedConfig, ZendeRaRxFunction(configRepository, 0)).toSingle()
                        // Waits for form config, picker config and search form. An error from
                        // any of the three fails the zip.
                        val combinedData = Single.zip(
                            formConfig,
                            SingleResumeNext(
                                datePickerConfig,
                                ZendeRaRxFunction(configRepository, 1) as Function<Throwable, SingleSource<ZendeRaDatePickerConfigEntity>>
                            ),
                            repository.formRepository.getFormData(),
                            SearchFunctions.toFormTriple as Function3<ZendeRaFormConfigEntity, ZendeRaDatePickerConfigEntity, ZendeRaFormEntity, Triple<ZendeRaFormConfigEntity?, ZendeRaDatePickerConfigEntity?, ZendeRaFormEntity?>>
                        )
                        // Adds the season selector config, looked up by the holiday search module
                        // name from string resources.
                        val configuredData = Single.zip(
                            combinedData,
                            repository.tracker.fetchConfig(
                                repository.stringProvider.getString(R.string.module_config_name_holiday_search)
                            ),
                            ZendeRaFunction(zendeRaDatePickerRequestHelper, 0)
                        )
                        // ZendeRaFunction types 1 and 2 run over the zipped result in that
                        // order.
                        val firstStep = SingleFlatMap(
                            configuredData,
                            ZendeRaFunction(zendeRaDatePickerRequestHelper, 1) as Function<Any, SingleSource<Any>>
                        )
                        val secondStep = SingleFlatMap(
                            firstStep,
                            ZendeRaFunction(zendeRaDatePickerRequestHelper, 2) as Function<Any, SingleSource<Any>>
                        )
                        // The departure dates of the response become the picker's available
                        // dates; an empty or missing list keeps the ones already held.
                        val thirdStep = SingleDoOnSuccess(secondStep, Consumer<Any> { result ->
                            val (response, wrapper) = result as Pair<ZendeRaResponse, ZendeRaDatePickerDataWrapper>
                            val departureDates = response.departureDates
                            if (!departureDates.isNullOrEmpty()) {
                                // When datePickerData is null, there is nothing to update.
                                wrapper.datePickerData?.departureDates =
                                    zendeRaDatePickerRequestHelper.dateHelper.parseDates(departureDates)
                            }
                        })
                        // Reduces the pair to its wrapper, so this branch yields the same type as
                        // the cached one.
                        SingleMap(thirdStep, SearchFunctions.datePickerData as Function<Any, ZendeRaDatePickerDataWrapper>)
                    }

                // andThen subscribes the picker data only after the form update completes.
                // doOnError sits before retry, so each failed attempt is recorded before retry
                // resubscribes the whole chain, form update included, as
                // SearchFunctions.ignoreErrorP allows.
                val loadData = searchFormUpdate
                    .andThen(datePickerData)
                    .doOnError(RetryErrorConsumer(retryInvoked, initialThrowable, 0))
                    .retry(SearchFunctions.ignoreErrorP)
                    .applySingleSchedulers(schedulerProvider)
                // Consumer type 4 falls into the default branch and shows loading on subscribe;
                // runnable type 0 hides it after success, error or disposal.
                SingleDoFinally(SingleDoOnSubscribe(loadData, DatePickerConsumer(this, 4)), DatePickerTypedRunnable(this, 0))
                    .logSingleErrors(authSession)
                    .subscribe(
                        Consumer<ZendeRaDatePickerDataWrapper> { wrapper ->
                            // The loaded data is held for later selections and the calendar is
                            // launched in single-date mode on the form's date.
                            selectedDatePickerData = wrapper
                            // A wrapper with no datePickerData is still cached, but no calendar is
                            // launched.
                            val data = wrapper.datePickerData ?: return@Consumer
                            // The config is built from the picker data plus a single-date
                            // selection made of dateFrom and departureDates; the banner flag is
                            // taken from the wrapper.
                            viewStateLiveData.setValue(
                                DatePickerViewState.LaunchCalendar(
                                    calendarViewConfigBuilder.createZendeRaConfig(
                                        data,
                                        SingleDateSelection(data.dateFrom, data.departureDates),
                                        true
                                    ),
                                    wrapper.isSeasonSwitcherBannerVisible
                                )
                            )
                        },
                        app.dispatch6.BookingResultHandler(retryInvoked, this, 9),
                    )
                    .let { disposables.add(it) }
            }

            is DatePickerAction.OnDateSelected -> {
                // The date is captured by the zip's BiFunction and by both DateSelectionTask
                // instances.
                val date = action.date
                val searchRepository = zendeRaDatePickerRequestHelper.searchRepository
                // The picked date is written into the current form, which is paired with its
                // config.
                val formWithDate = Single.zip(
                    searchRepository.formRepository.getFormData(),
                    searchRepository.bookingOptions.fetchFormConfig(),
                    BiFunction<ZendeRaFormEntity, ZendeRaFormConfigEntity, Any> { form, config ->
                        Pair(form.copy(departureDate = date), config)
                    }
                )
                // SearchFormRxMapper type 0 saves the updated pair, and DateSelectionTask type 0
                // runs only after that completes. A date before now throws there, turning
                // completion into an error, so consumer 1 hides loading, consumer 3 resets to Idle
                // and no Dismissed is posted.
                val dateUpdate = SingleFlatMapCompletable(
                    formWithDate,
                    SearchFormRxMapper(searchRepository, 0) as Function<Any, CompletableSource>
                )
                    .doOnComplete(DateSelectionTask(0, this, date))
                    .logCompletableErrors(authSession)
                    .applyCompletableSchedulers(schedulerProvider)
                    .doOnSubscribe(DatePickerConsumer(this, 0))
                // Consumers 0 and 1 and runnable 0 toggle loading. On complete, DateSelectionTask
                // type 1 tracks the date and dismisses. On error, consumer 3 resets to Idle.
                CompletableDoOnEvent(dateUpdate, DatePickerConsumer(this, 1))
                    .doOnDispose(DatePickerTypedRunnable(this, 0))
                    .subscribe(DateSelectionTask(1, this, date), DatePickerConsumer(this, 3))
                    .let { disposables.add(it) }
            }

            is DatePickerAction.OnApply -> {
                // The picked date was saved with the form when it was selected, so applying only
                // posts Dismissed through DatePickerTypedRunnable type 1.
                DatePickerTypedRunnable(viewModel = this, type = 1).run()
            }
        }
    }

    /**
     * DatePickerConsumer type 3 calls this when a date selection fails.
     */
    fun resetViewState() {
        viewStateLiveData.setValue(DatePickerViewState.Idle)
    }
}
