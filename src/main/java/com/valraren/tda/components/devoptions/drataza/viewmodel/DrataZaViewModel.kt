/*
 * Holds the state of a developer screen that lists booking sheets, filters them and adds a booking
 * by reference. loadBookings reads cached sheets or fetches them, maps them with DrataZaMapper and
 * hands the result to DrataZaCallback. The callback stores the full list in viewModels, posts it
 * and publishes the filters. Each set...Filter method rewrites filtersLiveData and then calls
 * applyFilters, which rebuilds the shown list from viewModels, so a load must finish first. Every
 * subscription is added to disposables, and load errors are tracked in errorStateLiveData.
 */
package com.valraren.tda.components.devoptions.drataza.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.interactor.AuthInteractor
import com.valraren.core.market.MarketConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.devoptions.drataza.mapper.DrataZaMapper
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaHeaderUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.BaseDrataZaFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaBooleanFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaHolidayStageFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaMultipleValueFilter
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import navigation2.ReferenceRepository
import app.scheduler.SchedulerProvider
import app.drataza.cache.BookingSheetRepository
import app.viewmodel.DisposableViewModel

class DrataZaViewModel(
    private val drataZaRepository: BookingSheetRepository,
    internal val schedulerProvider: SchedulerProvider,
    internal val drataZaMapper: DrataZaMapper,
    internal val marketResolver: MarketConfig,
    private val dateUtils: DateUtils,
    val routeFactory: RouteNavigator,
    private val userAuthenticationInteractor: AuthInteractor,
    private val retrieveBookingSource: ReferenceRepository
) : DisposableViewModel() {

    /**
     * This is the unfiltered result of the last load. applyFilters reads it but never changes it.
     */
    var viewModels: List<BaseViewModel> = emptyList()

    internal val itemsLiveData = MutableLiveData<List<BaseViewModel>>()
    /**
     * Reading value the first time starts loadBookings and returns itemsLiveData. Later reads
     * return the same LiveData without reloading.
     */
    val itemsLazy = lazy {
        loadBookings()
        itemsLiveData
    }
    val errorStateLiveData = MutableLiveData<UiState>()
    val filtersLiveData = MutableLiveData<List<BaseDrataZaFilter?>?>()
    val messageResId = SingleLiveEvent<Int>()

    fun addBooking(item: DrataZaUiModel) {
        // Fields 0, 1 and 2 hold id, date and additional info. A missing field becomes "".
        val bookingId: String = item.fields.getOrNull(0) ?: ""
        val date: String = item.fields.getOrNull(1) ?: ""
        val additionalInfo: String = item.fields.getOrNull(2) ?: ""

        // The date is read with FORMAT_SIMPLE_DATE and rewritten with FORMAT_DATE. If formatting
        // gives null, departureDate is sent as "".
        val formattedDate = dateUtils.formatWithPattern(
            dateUtils.parseDate(date, TuiDateFormat.FORMAT_SIMPLE_DATE),
            TuiDateFormat.FORMAT_DATE
        ) ?: ""


        val params = mutableMapOf(
            "id" to bookingId,
            "additionalInfo" to additionalInfo,
            "departureDate" to formattedDate
        )

        // Code 3 reaches the success branch of DrataZaCallback. Code 4 falls into its else branch
        // and reports failure.
        retrieveBookingSource.fetchBookingReference(params)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(errorStateLiveData)
            .subscribe(
                DrataZaCallback(this, 3),
                DrataZaCallback(this, 4)
            ).let { disposables.add(it) }

    }

    fun showAddBookingResult(success: Boolean) {
        messageResId.value = if (success) R.string.booking_dev_tool_add_booking_success
        else R.string.booking_dev_tool_add_booking_failure
    }

    fun applyFilters() {
        val filters = filtersLiveData.value
        // Filtering starts only if at least one filter is active: a true boolean, a stage other
        // than UNDEFINED, or a chosen multiple value. If filters is null, this gives false.
        val filtersProvided = filters?.any {
            when (it) {
                is DrataZaBooleanFilter -> it.value
                is DrataZaHolidayStageFilter -> it.value != DrataZaUiModel.HolidayStage.UNDEFINED
                is DrataZaMultipleValueFilter -> it.selectedValue != null
                else -> false
            }
        } ?: false

        // An item is kept only if every filter matches it. Inactive filters match any item, and a
        // filter of an unknown type matches none. For example, an active boolean filter keeps only
        // items whose filters[name] equals "true", ignoring case. A missing key gives false, so
        // the item is dropped.
        val filteredItems = if (filtersProvided) viewModels
            .filterIsInstance<DrataZaUiModel>()
            .filter { bookingItem: DrataZaUiModel ->
                filters?.all { filter ->
                    when (filter) {
                        is DrataZaBooleanFilter ->
                            if (!filter.value) true else filter.value == bookingItem.filters[filter.name].toBoolean()
                        is DrataZaHolidayStageFilter ->
                            if (filter.value == DrataZaUiModel.HolidayStage.UNDEFINED) true else filter.value == bookingItem.holidayStage
                        is DrataZaMultipleValueFilter ->
                            if (filter.selectedValue != null) {
                                (bookingItem.filters[filter.name] ?: "") == filter.selectedValue
                            } else true
                        else -> false
                    }
                } ?: false
            }
        else {
            viewModels.filterIsInstance<DrataZaUiModel>()
        }

        // Headers are kept whatever the filters are, and they are placed ahead of the items, which
        // keep their original order.
        val headers: List<BaseViewModel> = viewModels.filterIsInstance<DrataZaHeaderUiModel>()
        // If no booking item survives the filters, postViewModels reports DataError instead of
        // posting.
        postViewModels(headers + filteredItems)
    }

    fun loadBookings(forceRefresh: Boolean = false) {
        // Without a forced refresh, cached data is used, and an error from the cache falls back to
        // fetchSheets. Codes 0 and 1 route the mapped result and the error to DrataZaCallback.
        drataZaRepository
            .run {
                // A forced refresh clears storage before fetching. Fetched sheets are stored by the
                // repository.
                if (forceRefresh) {
                    storage.saveTestBookings(null)
                    fetchSheets()
                } else
                    cached()
                        .onErrorResumeNext(fetchSheets())
            }
            .map { drataZaMapper.map(it) }
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(errorStateLiveData)
            .subscribe(
                DrataZaCallback(this, 0),
                DrataZaCallback(this, 1)
            ).let { disposables.add(it) }
    }

    fun setBooleanFilter(filterName: String, selected: Boolean) {
        // The filter whose name matches is replaced by a new boolean filter that carries selected.
        // If that named filter is not a DrataZaBooleanFilter, it becomes null. All other entries
        // are kept as they are.
        filtersLiveData.value = filtersLiveData.value.orEmpty().asSequence()
            .map { filter ->
                if (filter?.name == filterName) {
                    (filter as? DrataZaBooleanFilter)?.let {
                        DrataZaBooleanFilter(it.name, selected)
                    }
                } else {
                    filter
                }
            }
            .toList()

        applyFilters()
    }

    fun setHolidayStageFilter(holidayStage: DrataZaUiModel.HolidayStage) {
        // Every holiday stage filter is replaced by one set to holidayStage. Passing UNDEFINED
        // makes applyFilters treat the stage filter as inactive.
        filtersLiveData.value = filtersLiveData.value.orEmpty().asSequence()
            .map { filter ->
                if (filter is DrataZaHolidayStageFilter) {
                    DrataZaHolidayStageFilter(holidayStage)
                } else {
                    filter
                }
            }
            .toList()

        applyFilters()
    }

    fun setMultipleValueFilter(filterName: String, selected: Boolean, value: String) {
        filtersLiveData.value = filtersLiveData.value.orEmpty().asSequence()
            .map { filter ->
                if (filter is DrataZaMultipleValueFilter && filter.name == filterName) {
                    // Deselecting stores null whatever value was passed. For example, choosing "X"
                    // and then deselecting leaves selectedValue null, which applyFilters ignores.
                    val selectedValue = if (selected) value else null
                    DrataZaMultipleValueFilter(
                        filter.name,
                        filter.displayName,
                        filter.values,
                        selectedValue
                    )
                } else {
                    filter
                }
            }
            .toList()

        applyFilters()
    }

    fun postViewModels(items: List<BaseViewModel>) {
        // A list that is empty or holds only headers sets DataError and leaves itemsLiveData
        // unchanged.
        if (items.filterIsInstance<DrataZaUiModel>().isEmpty()) {
            errorStateLiveData.value = UiState.ErrorUiState(ErrorState.DataError())
        } else itemsLiveData.value = items
    }

}
