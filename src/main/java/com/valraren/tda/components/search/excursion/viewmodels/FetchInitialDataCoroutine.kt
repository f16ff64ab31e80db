/*
 * Prepares the excursion results screen. On the IO dispatcher it resets filters, builds the paging
 * request from excursionResultsData, loads booked excursions and sorting options, and assembles
 * header cards. It then publishes the loading state, the sorting options or a retryable error, and
 * the cards. The paging manager's sortId, selectedFilters and hasBookedExcursions are written here
 * before any result is shown, and resultState is switched back off on both success and failure.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.viewModelScope
import com.valraren.network.models.request.excursions.details.ExcursionsRequest
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.logError
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsTitleUIModel
import com.valraren.tda.ui.results.SortingItemUiModel
import com.valraren.utils.date.TuiDateFormat
import app.search.state2.SearchState.LoadingState.ProgressBar
import app.search.state2.SortingResultsState.SortingData
import app.search.state2.SortingResultsState.SortingError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Load sorting options
 */
internal suspend fun ExcursionResultsViewModel2.fetchInitialData() {
    // show the loading state while requesting required info
    resultState.value = ProgressBar(true)

    // Any failure inside is logged and loading is switched off before the function returns; no
    // result is published.
    val data: Pair<List<SortingItemUiModel>, MutableList<BaseExcursionsCardUIModel>> = runCatching {
        withContext(dispatcherProvider.ioDispatcher()) {
            excursionResultsInteractor.resetExcursionFilters()
            val resultsData = this@fetchInitialData.excursionResultsData
            val sortId = pagingSourceModelManager.sortId
            val filters = pagingSourceModelManager.selectedFilters
            // The request uses the sort id and filters read above; the sortId and selectedFilters
            // setters further down copy the new values into it.
            pagingSourceModelManager.request =
                ExcursionsRequest(
                    hotelId = resultsData.hotelId,
                    fromDate = resultsData.fromDate,
                    toDate = resultsData.toDate,
                    reservationCode = resultsData.reservationCode,
                    hotelName = resultsData.hotelName,
                    campaign = resultsData.campaign,
                    categoryId = resultsData.categoryId,
                    cityId = resultsData.cityId,
                    venueId = resultsData.venueId,
                    excursionId = resultsData.excursionId,
                    latitude = resultsData.coordinates?.latitude?.toFloat(),
                    longitude = resultsData.coordinates?.longitude?.toFloat(),
                    sortId = sortId,
                    selectedFilters = filters,
                    text = resultsData.text,
                    categoryIn = resultsData.categoryIn,
                    countryId = resultsData.countryId
                )
            /** get booked excursions */
            val hasBookedExcursions = bookedExcursionsRepository.loadBookedExcursions() as Boolean
            val sortingOptions = excursionSortingOptionsRepository
                .fetchSortingOptions(resultsData.reservationCode)

            val availableSortingOptions = sortingOptions.map { option ->
                SortingItemUiModel(option.id, option.name, option.isDefault)
            }
            pagingSourceModelManager.hasBookedExcursions = hasBookedExcursions
            /** choose sorting value */
            val defSortingOption =
                availableSortingOptions.firstOrNull { it.isSelected }
            // The first option marked selected sets sortId; if no option is marked, sortId becomes
            // null.
            pagingSourceModelManager.sortId = defSortingOption?.id
            // An empty filter list is stored as null, so an empty list and null reach the manager
            // the same way; a list of two filters is kept as is.
            pagingSourceModelManager.selectedFilters = resultsData.filters?.takeIf { it.isNotEmpty() }

            val headers = mutableListOf<BaseExcursionsCardUIModel>()
            val startDate = resultsData.fromDate
            val endDate = resultsData.toDate
            val destinationName = resultsData.location
            // The title needs the start date, end date and location to be non-null and non-empty;
            // the !! calls below rely on this check.
            val hasMissingTitleData = arrayOf(startDate, endDate, destinationName).any { it.isNullOrEmpty() }
            // title built from the search dates and the destination
            val titleModel = if (!hasMissingTitleData && !resultsData.hideHeaders) {
                val dateUtils = this@fetchInitialData.dateUtils
                val start = dateUtils.parseDate(startDate!!, TuiDateFormat.FORMAT_DATE)
                val end = dateUtils.parseDate(endDate!!, TuiDateFormat.FORMAT_DATE)
                // In the same year and month the title starts with the start day number, so day 3
                // gives "3 - <end>, <location>". A change of month uses the start's abbreviated
                // month, or empty text if that format returns null. A change of year uses the full
                // start text. If either date fails to parse, the raw date strings are used without
                // the location.
                val title = if (start != null && end != null) {
                    val startText = dateUtils.formatWithZone(start, TuiDateFormat.FORMAT_RESULTS_DATE)
                    val startMonth = dateUtils.formatWithPattern(start, TuiDateFormat.FORMAT_ABBREVIATED_MONTH) ?: ""
                    val endText = dateUtils.formatWithZone(end, TuiDateFormat.FORMAT_RESULTS_DATE)
                    when {
                        start.year != end.year -> "$startText - $endText, $destinationName"
                        start.month != end.month -> "$startMonth - $endText, $destinationName"
                        else -> "${start.date} - $endText, $destinationName"
                    }
                } else {
                    "$startDate - $endDate"
                }
                ExcursionsTitleUIModel(title = title)
            } else {
                null
            }
            if (titleModel != null) {
                headers.add(titleModel)
            }
            // entry point to the bookings, shown only when the user has booked excursions
            if (excursionsBookingMapper.remoteConfig.isExcursionsBookingsEnabled() &&
                !resultsData.hideHeaders &&
                hasBookedExcursions
            ) {
                headers.add(
                    ExcursionsHeaderUIModel(
                        excursionsBookingMapper.stringProvider.getString(R.string.excursions_bookings_cta)
                    )
                )
            }
            // The header list holds the title first, then the bookings header, and may be empty.
            Pair(
                first = availableSortingOptions,
                second = headers
            )
        }
    }.onFailure { throwable ->
        throwable.logError(this.crashlyticsHandler)
        resultState.value = ProgressBar(false)
    }.getOrNull() ?: return

    val (sorting, cards) = data

    // Loading is switched off before the effects and cards are published.
    resultState.value = ProgressBar(false)
    // An empty sorting list counts as an error; its retry relaunches this whole function in
    // viewModelScope, which shows the progress bar again and rebuilds the request.
    uiEffects.value = if (sorting.isEmpty()) {
        SortingError {
            viewModelScope.launch {
                fetchInitialData()
            }
        }
    } else {
        SortingData(sorting)
    }
    // Cards are published even when sorting failed, so headers can show next to the sorting error.
    excursionCards.value = cards
}
