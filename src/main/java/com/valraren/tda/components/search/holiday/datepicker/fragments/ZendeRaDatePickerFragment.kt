/*
 * Shows the holiday search date picker as a dialog and connects its calendar, season switcher and
 * retry empty state to a DatePickerViewModel. The view model is built on first use from the form
 * type in the fragment arguments, together with the repositories and date services gathered here.
 * User input goes out as DatePickerAction values through handleAction. Results come back on two
 * LiveData streams watched by StateObserver, which calls back into showEmptyState, the binding and
 * dismiss. onViewCreated wires the listeners and observers, then requests the first load.
 */
package com.valraren.tda.components.search.holiday.datepicker.fragments

import com.valraren.utils.DeviceInfoProvider
import holiday.search.analytics.DateAwareAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.DialogToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerAction
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerViewModel
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerViewModelFactory
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import app.country.DateConfig
import brilevex.ZendeRaDependencies
import app.viewconfig.EmptyStateViewConfig
import zalnevio.ZendeRaProvider as GuestLimitProvider
import app.search.holiday.ZendeRaProvider
import searchrules.ZendeRaRules
import app.scheduler.DefaultSchedulerProvider
import appcontext.TimeProvider

class ZendeRaDatePickerFragment : BaseDialogFragment() {

    /**
     * Views are found through HolidayDatePickerBinder, so a layout that lacks any required ID
     * fails with a NullPointerException naming that ID.
     */
    internal val binding by viewBinding(HolidayDatePickerBinder)
    internal val calendarView: SearchCalendarViewWithHeader
        get() = binding.searchCalendarViewWithHeader
    internal val seasonSwitcher: MaterialCardView
        get() = binding.seasonSwitcher

    /**
     * Read once, on first access. A missing argument, or one that is not a HolidayFormType, throws
     * IllegalArgumentException, so callers must store the form type under holiday_form_type.
     */
    private val formType by lazy {
        arguments?.getSerializable("holiday_form_type") as? HolidayFormType
            ?: throw IllegalArgumentException("Missing required form type!")
    }

    /**
     * The factory lambda runs only when the view model is first created, which is also when
     * formType is first read. A missing argument therefore fails on the first viewModel access,
     * which happens in onViewCreated at the latest.
     */
    internal val viewModel: DatePickerViewModel by viewModels<DatePickerViewModel>(
        factoryProducer = {
            DatePickerViewModelFactory(
                requestHelper = ZendeRaDependencies(
                    searchRepository = ZendeRaRules(
                        formRepository = HolidayRepositoryModule.provideHolidayFormViewModel(
                            formType
                        ),
                        configRepository = HolidayRepositoryModule.provideSearchResponseRepository(),
                        bookingOptions = HolidayRepositoryModule.provideSearchRepository(),
                        searchCache = GuestLimitProvider.createRepository(),
                        tracker = ZendeRaProvider.createSeasonSelectorRepository(),
                        validator = ZendeRaProvider.createSearchDependencies(),
                        stringProvider = ResourceHolder.getStringProvider(),
                        dateUtils = DateServiceLocator.getDateService()
                    ),
                    datePickerMapper = DateConfig(DateServiceLocator.getDateService()),
                    formMapper = HolidayRepositoryModule.provideSearchDateHelper(),
                    seasonSelector = TimeProvider(),
                    dateHelper = DateServiceLocator.getDateService()
                ),
                analytics = DateAwareAnalytics(DateServiceLocator.getDateService()),
                schedulerProvider = DefaultSchedulerProvider(),
                calendarViewConfigBuilder = CalendarConfigFactory(DateServiceLocator.getDateService()),
                timeProvider = TimeProvider()
            )
        }
    )

    /**
     * Retries only when the fragment has a context and the device reports being online; otherwise
     * a tap leaves the error showing. A retry hides the error first, then asks for a fresh load.
     */
    private val retryAction: () -> Unit = {
        val currentContext = context
        if (currentContext != null && DeviceInfoProvider.getDeviceInfo().isOnline(currentContext)) {
            showEmptyState(false)
            viewModel.handleAction(DatePickerAction.OnLoadRequested)
        }
    }

    override fun setupDialog() {
        behaviors.initialize()
    }

    /**
     * With true, fills the empty state view with the generic error texts, icon and a retry button
     * bound to retryAction. With false, it only hides that view.
     */
    internal fun showEmptyState(show: Boolean) = if (show) {
        with(binding.emptyStateView) {
            bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    actionTextClickAction = retryAction,
                    null,
                    null
                )
            )
        }
    } else {
        binding.emptyStateView.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The season switcher card's title, message and button text are filled from string
        // resources.
        Sydalio.setText(binding.seasonSwitcherTitle, stringProvider.getString(R.string.search_holidays_calendar_TRIPS_calendar_title))
        Sydalio.setText(binding.seasonSwitcherText, stringProvider.getString(R.string.search_holidays_calendar_TRIPS_message))
        Sydalio.setText(binding.seasonSwitcherButton, stringProvider.getString(R.string.search_holidays_calendar_TRIPS_switch_season))
        // The toolbar behavior is matched by its exact class
        (behaviors.behaviors.firstOrNull {
            // Only the first match is used. If none matches, the safe cast yields null and the
            // title and close icon are not set.
            it::class == DialogToolbarBehavior::class
        } as? DialogToolbarBehavior)?.apply {
            setTitleWithStyle(
                title = stringProvider.getString(R.string.search_panel_date_title),
                contentDescriptionRes = R.string.toolbar_close_cross_button
            )
            setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = ClickDispatcher(this@ZendeRaDatePickerFragment, 22)
            )
        }
        // Selected dates reach the view model as OnDateSelected, and taps on the season switcher
        // card send OnApply, debounced by the given delay.
        calendarView.setOnDateSelectedListener(DateSelectionListener(this))
        seasonSwitcher.setDebouncedClickListener(
            delay = R.integer.delay_1000_millis
        ) { viewModel.handleAction(DatePickerAction.OnApply) }

        // Mode 0 handles view states and mode 1 handles events. Both are bound to
        // viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.viewStateLiveData.observe(
            viewLifecycleOwner, StateObserver(this, 0)
        )
        viewModel.eventLiveData.observe(
            viewLifecycleOwner, StateObserver(this, 1)
        )
        // The load request is sent on every view creation, including after a configuration change,
        // when the retained view model may already hold data.
        viewModel.handleAction(DatePickerAction.OnLoadRequested)
    }

    /**
     * Sends OnScreenViewed each time the base class reports the screen as visible.
     */
    override fun onBecameVisible() {
        viewModel.handleAction(DatePickerAction.OnScreenViewed)
    }

    override fun getScreenName(): String? {
        return ScreenName.ZendeRaPanelDatePicker.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so this call does not add the view to the container; the fragment
        // framework attaches it.
        return inflater.inflate(
            R.layout.holiday_search_date_picker_fragment,
            container,
            false
        )
    }

    companion object
}
