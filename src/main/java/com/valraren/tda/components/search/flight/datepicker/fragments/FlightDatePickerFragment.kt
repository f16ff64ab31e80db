/*
 * Hosts the flight date picker dialog: it builds a date picker view model over a flight search
 * repository, binds the layout's toolbar, texts and buttons, and renders view model output. In
 * onViewCreated the listeners are wired, observeViewModel subscribes to the LiveData streams, and
 * fetchCalendarMode then starts the load; each viewState is routed to the error, loading or
 * display handler classes, which reach back into this fragment's public views. Saving writes the
 * selected range into the stored search form and tracks it. The season switcher reconfigures the
 * season, drops cached search responses and clears the form's dates. Both flows post false to
 * loadingSignal when they complete, which drives the progress bar and whether the switcher is
 * enabled.
 */
package com.valraren.tda.components.search.flight.datepicker.fragments

import app.analytics.dates.AnalyticsDateHolder
import app.analytics.dates.DateUtilsWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchConfigurationMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.FlightSearchDatePickerFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.date.DateServiceLocator
import app.search.datepicker.DatePickerViewModel
import app.search.datepicker.DatePickerViewModelFactory
import app.date.DateUtilsProvider
import app.search.di2.SearchModule
import flightsearch.FlightSearchRepository
import app.search.holiday.ZendeRaProvider
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import app.scheduler.DefaultSchedulerProvider
import app.di.TripRepositoryFactory
import app.ui.binding.viewBinding

class FlightDatePickerFragment : BaseDialogFragment() {
    /**
     * Public so the state handler classes can reach emptyStateView and the views below; it is only
     * usable while the fragment's view exists.
     */
    val binding: FlightSearchDatePickerFragmentBinding by viewBinding(FlightSearchDatePickerFragmentBinding::bind)

    /**
     * The factory lambda runs only when the view model is first created, so the repository,
     * analytics holder and calendar config factory are built once per view model, not once per
     * view.
     */
    val viewModel by viewModels<DatePickerViewModel> {
        DatePickerViewModelFactory(
            interactor = FlightSearchRepository(
                flightSearchApi = SearchModule.provideSearchRepository(),
                seasonSelectorRepository = ZendeRaProvider.createSeasonSelectorRepository(),
                flightSearchDateMapper = DateUtilsProvider(DateServiceLocator.getDateService()),
                flightSearchLocalSource = TripRepositoryFactory.createTripRepository(),
                configurationMapper = FlightSearchConfigurationMapper(),
                requestMapper = SearchModule.provideDateMapper(),
                stringProvider = ResourceHolder.stringProvider
            ),
            analytics = AnalyticsDateHolder(DateUtilsWrapper(DateServiceLocator.getDateService())),
            calendarViewConfigBuilder = CalendarConfigFactory(DateServiceLocator.getDateService()),
            schedulerProvider = DefaultSchedulerProvider()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.flight_search_date_picker_fragment, container, false)

    override fun onBeforeStart() {
        binding.toolbar.toolbar
            .contentDescription = getString(R.string.flight_search_date_piker_selected_date)
        calendarView.contentDescription = getString(R.string.flight_search_date_piker)
    }

    override fun setupDialog() {
        behaviors.initialize()
    }

    /**
     * Each time the dialog becomes visible the screen is tracked. If a tracked property map is
     * returned, it is tagged in place with screen category, section and subcategory before being
     * sent with the action; a null map is sent as null.
     */
    override fun onBecameVisible() {
        with(viewModel.analytics) {
            trackScreen("date_picker")
            val properties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
            properties?.let {
                it["screenCategory"] = "Search"
                it["siteSection"] = "Flight Only"
                it["screenSubCategory"] = "date_picker"
            }
            trackAction("date_picker", properties)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_cross_white)
            setNavigationOnClickListener { dismiss() }
            setNavigationContentDescription(
                stringProvider.getString(R.string.toolbar_close_cross_button)
            )
        }
        binding.seasonSwitcherTitle.setText(
            stringProvider.getString(R.string.search_flights_calendar_TRIPS_calendar_title)
        )
        binding.seasonSwitcherText.setText(
            stringProvider.getString(R.string.search_flights_calendar_TRIPS_message)
        )
        binding.seasonSwitcherButton.setText(
            stringProvider.getString(R.string.search_flights_calendar_TRIPS_switch_season)
        )
        saveButton.setText(stringProvider.getString(R.string.excursions_search_save_continue_cta))
        // Each tap updates the view model's calendar mode and done state; doneEnabled then flows
        // back to saveButton through the observer below.
        calendarView.setOnDateSelectedListener(CalendarDateSelectionListener(this))

        // Taps are debounced by the delay_1000_millis resource. The dates are read at tap time, so
        // the deferred chain below saves what was selected when the button was pressed.
        saveButton.setDebouncedClickListener(delay = R.integer.delay_1000_millis) {
            val interactor = viewModel.interactor
            val startDate = viewModel.calendarMode.getStartDate()
            val endDate = viewModel.calendarMode.getEndDate()
            // Stores the selected dates on the current search
            val searchForms = interactor.flightSearchApi
            // The loaded form is mutated in place by apply and then upserted; nothing runs until
            // the chain is subscribed further down.
            val saveDates = searchForms.loadSearchForm()
                .map { search -> search.apply { dateFrom = startDate; dateTo = endDate } }
                .flatMapCompletable { search -> Completable.fromAction { searchForms.formDao.upsertSearch(search) } }
            val analytics = viewModel.analytics
            val trackedStartDate = viewModel.calendarMode.getStartDate()
            val trackedEndDate = viewModel.calendarMode.getEndDate()
            // The dialog is dismissed straight after without waiting for the save to finish. The save
            // is not held by the view model: that is cleared with the dialog, which would drop it.
            saveDates
                .andThen(Completable.fromAction { analytics.trackDates(trackedStartDate, trackedEndDate) })
                .doOnComplete { viewModel.loadingSignal.postValue(false) }
                .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
            dismiss()
        }

        // Runs in three steps that must stay ordered: update the season config for the flight
        // search module, delete cached search responses, then reload the stored form with both
        // dates cleared and upsert it.
        seasonSwitcher.setDebouncedClickListener(R.integer.delay_1000_millis) {
            val interactor = viewModel.interactor
            val searchForms = interactor.flightSearchApi
            // The cached search responses belong to the old season; the form itself is kept so it
            // can be read back below.
            val switchSeason = interactor.seasonSelectorRepository.updateConfig(
                interactor.stringProvider.getString(R.string.module_config_name_flight_search),
                true,
                null
            ).andThen(Completable.fromAction { searchForms.flightSearchDao.deleteSearchResponses() })
            val search = searchForms.loadSearchForm()
            // SingleMap only wraps the source; dateFrom and dateTo are set to null when the chain
            // subscribes, after the switch has completed.
            val clearedSearch = SingleMap(search) { current -> current.apply { dateFrom = null; dateTo = null } }
            val disposable: Disposable = switchSeason
                .andThen(SingleFlatMapCompletable(clearedSearch) { current ->
                    Completable.fromAction { searchForms.formDao.upsertSearch(current) }
                })
                .applyCompletableSchedulers(viewModel.schedulerProvider)
                .doOnComplete { viewModel.loadingSignal.postValue(false) }
                .subscribe({ }, { viewModel.loadingSignal.postValue(false) })
            // The subscription is held in the view model's composite disposable, unlike the save
            // chain, which keeps no handle.
            viewModel.compositeDisposable.add(disposable)
        }

        // Observers are attached before fetchCalendarMode starts the load.
        observeViewModel()

        viewModel.fetchCalendarMode()
    }

    /**
     * These getters read the binding on each call, so they are valid only while the view exists;
     * the state handler classes rely on them.
     */
    val calendarView: SearchCalendarViewWithHeader get() = binding.searchCalendarViewWithHeader
    val progressBar: View get() = binding.flightDatePickerProgressBar
    val saveButton: Button get() = binding.saveSelectionCta.primaryButton
    val seasonSwitcher: MaterialCardView get() = binding.seasonSwitcher

    private fun observeViewModel() {
        // whenState picks one branch per emission, and fresh handler instances are created each
        // time, each holding this fragment.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state.whenState(
                onError = ErrorStateHandler(this),
                onLoading = LoadingStateHandler(this),
                onDisplayData = OnDisplayDataFunction(this)
            )
        }
        viewModel.calendarViewConfig.observe(viewLifecycleOwner) { config ->
            calendarView.setConfig(config)
        }
        viewModel.titleText.observe(viewLifecycleOwner) { title ->
            binding.toolbar.toolbar.title = title
        }
        viewModel.doneEnabled.observe(viewLifecycleOwner) { enabled ->
            saveButton.isEnabled = enabled
        }
        // loadingSignal has two observers: this one toggles the progress bar, and the one below
        // disables the season switcher while loading is true.
        viewModel.loadingSignal.observe(viewLifecycleOwner) { loading ->
            if (loading) progressBar.show() else progressBar.hide()
        }
        viewModel.modeSource.observe(viewLifecycleOwner) { mode ->
            calendarView.setCalendarMode(mode)
        }
        viewModel.loadingSignal.observe(viewLifecycleOwner) { loading ->
            seasonSwitcher.isEnabled = !loading
        }
    }

    companion object
}
