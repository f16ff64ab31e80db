/*
 * Loads the hotel activity list for the date range, brand and venue passed in through the
 * SavedStateHandle, and publishes it to the screen as a StateFlow. loadData drives the pipeline:
 * mapToUiData turns each response into calendar days, day-grouped activity rows and filter
 * options, then the filter applies the current selection. Failures go through onError, which sets
 * an error state. lastFilters and uiData keep the filter selection and the unfiltered data between
 * emissions. mapToUiData reads calendarScrollPosition from the current state, so a reload keeps
 * the calendar day the user last selected.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.CrashReportingViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoListInteractor
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoFilterOptionUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoListUiData
import com.valraren.tda.components.hotel.activities.models.HotelListFiltersData
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.TuiDateFormat
import app.dispatch5.DispatcherProvider
import app.lanbero.HotelGetActivityListDomain
import app.network.error.asNetworkError
import java.net.HttpURLConnection
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import hotel.activities.ui.ActivityComparator
import hotel.activities.ui.LanbeRoListFilter
import hotel.activities.ui.HotelActivityListMapper
import app.belberel.analytics.HolidayAnalyticsTracker
import app.syravio.LanbeRoListUiState

class LanbeRoListViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val interactor: LanbeRoListInteractor,
    private val mapper: HotelActivityListMapper,
    internal val filter: LanbeRoListFilter,
    private val dispatcherProvider: DispatcherProvider,
    val routeFactory: RouteNavigator,
    internal val analytics: HolidayAnalyticsTracker,
    crashlyticsHandler: CrashReporter
) : CrashReportingViewModel(
    analyticsHelper = analytics,
    crashlyticsHandler = crashlyticsHandler
) {


    /**
     * Holds the filter options from the latest response together with the user's selection.
     * loadData reads this selection before filtering and carries it into each new value.
     */
    internal var lastFilters: HotelListFiltersData? = null
    /**
     * The mapped response before filtering, replaced on every emission.
     */
    internal var uiData: LanbeRoListUiData? = null
    internal val stateFlow = MutableStateFlow(LanbeRoListUiState())
    /**
     * The lazy hands back stateFlow itself, so state is a read-only view of the same flow.
     */
    private val stateLazy = lazy { stateFlow }
    val state: StateFlow<LanbeRoListUiState> get() = stateLazy.value

    /**
     * A 404 is shown as a data error with no cause, the same as an empty result. Any other status
     * becomes a general error that carries the throwable. Both cases clear loading and hasFilters
     * and keep the rest of the current state, including any earlier data.
     */
    override fun onError(throwable: Throwable) {
        val ex = throwable.asNetworkError()
        val currentState = state.value
        stateFlow.value = when (ex.status) {
            HttpURLConnection.HTTP_NOT_FOUND -> currentState.copy(
                loading = false,
                errorState = ErrorState.DataError(null),
                hasFilters = false,
            )
            else -> currentState.copy(
                loading = false,
                errorState = ErrorState.GeneralError(throwable),
                hasFilters = false,
            )
        }
    }

    /**
     * The four route arguments fall back to an empty string when they are absent.
     */
    fun loadData() {
        viewModelScope.launch(exceptionHandler) {
            stateFlow.value = state.value.copy(loading = true)
            val startDate = savedStateHandle.get<String>("startDate").orEmpty()
            val endDate = savedStateHandle.get<String>("endDate").orEmpty()
            val brandSlug = savedStateHandle.get<String>("brandSlug").orEmpty()
            val venueSlug = savedStateHandle.get<String>("venueSlug").orEmpty()

            // Mapping and filtering run on the IO dispatcher because they sit upstream of flowOn.
            // catch sends upstream failures to onError. collectLatest cancels the handling of an
            // older emission once a newer one arrives.
            interactor.listActivitiesWithAvailability(startDate, endDate, brandSlug, venueSlug)
                .map(::mapToUiData)
                .onEach {
                    uiData = it
                }
                .map { data ->
                    filter.filterActivities(data, lastFilters?.selected)
                }
                .flowOn(dispatcherProvider.ioDispatcher())
                .catch {
                    onError(it)
                }
                .collectLatest { data ->
                    val selected = lastFilters?.selected.orEmpty()
                    // Takes the new filter options but keeps the previous selection, so the chosen
                    // filters survive a reload.
                    lastFilters = HotelListFiltersData(
                        filters = data.filters,
                        selected = selected
                    )
                    val state = state.value
                    // Data is shown only when both lists have entries. For example, if every
                    // activity has already started, the grouped list has no day headers and the
                    // calendar is empty, so this gives a DataError.
                    stateFlow.value = if (data.calendar.isNotEmpty() && data.activities.isNotEmpty()) {
                        state.copy(
                            loading = false,
                            errorState = null,
                            data = data,
                            hasFilters = data.filters.isNotEmpty(),
                            selectedFilterCount = lastFilters?.selected?.keys?.size ?: 0,
                        )
                    } else {
                        state.copy(
                            loading = false,
                            errorState = ErrorState.DataError(null),
                            hasFilters = false
                        )
                    }
                }
        }
    }

    /**
     * Selects only the day whose timestamp matches exactly. Calendar items of other types are
     * dropped from the list. If no day matches, indexOfFirst returns -1, which is coerced to 0.
     * For example, selecting B from days [A, B, C] gives position 1.
     */
    fun selectCalendarDay(timestamp: Long) {
        val days = state.value.data.calendar.filterIsInstance<LanbeRoCalendarDayUiModel>()
            .map {
                val selected = it.timestamp == timestamp
                it.copy(selected = selected)
            }
        val scrollPosition = days.indexOfFirst { it.selected }.coerceAtLeast(0)
        stateFlow.value = state.value.copy(
            data = state.value.data.copy(calendar = days),
            calendarScrollPosition = scrollPosition,
        )
    }

    /**
     * Activities are sorted with ActivityComparator, and only those starting at or after the
     * current timestamp are kept.
     */
    private fun mapToUiData(response: HotelGetActivityListDomain): LanbeRoListUiData {
        val activities = response.activities
        val availabilities = response.availabilities
        val scrollPosition = state.value.calendarScrollPosition
        val currentDate =
            mapper.dateUtils.toTimestamp(mapper.dateUtils.getCurrentDate()).time
        // Only activities starting from now on are listed
        val upcomingActivities = activities.activities.sortedWith(ActivityComparator())
            .filter { activity ->
                activity.startDate.time >= currentDate
            }
        val uiActivities =
            mapper.hotelActivityListUtilMapper.toDayGroups(upcomingActivities, availabilities)
        // Calendar entries are built from the day headers in the grouped list, so they follow the
        // same order.
        val days = uiActivities.filterIsInstance<LanbeRoDayHeaderUiModel>()
        val calendar = days.mapIndexed { index, uiModel ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = uiModel.timestamp
            val dayOfWeek =
                mapper.dateUtils.formatWithPattern(calendar.time, TuiDateFormat.FORMAT_DAY_OF_WEEK_SHORT)
            val dayOfMonth = "${calendar.get(Calendar.DAY_OF_MONTH)}"
            // The day at the stored scroll position is marked selected. For example, position 2
            // selects the third day. If there are fewer days, none is selected.
            val isSelected = index == scrollPosition

            LanbeRoCalendarDayUiModel(dayOfWeek.orEmpty(), dayOfMonth, calendar.timeInMillis, isSelected)
        }
        // Flattens the categories into one list: each category adds a title and then its options,
        // and each option carries its parent category id and its own id.
        val filterCategories = activities.categories.flatMap {
            val filterTitle = TitleViewModel(
                title = it.name,
                fontStyleId = R.style.Title20BlackBold,
                padding = TitleViewModel.Padding.ZERO,
                enableLinks = false,
            )
            val filterItems = it.categories.map { filter ->
                LanbeRoFilterOptionUiModel(
                    it.id,
                    filter.id,
                    filter.name
                )
            }

            listOf(filterTitle).plus(filterItems)
        }

        return LanbeRoListUiData(
            calendar = calendar,
            activities = uiActivities,
            filters = filterCategories,
            venueId = activities.availabilityParams.venueId.toString(),
        )
    }

}
