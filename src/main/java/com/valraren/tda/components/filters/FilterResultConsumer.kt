/*
 * Handles one emitted value in one of two ways, fixed by the constructor used. Built from the
 * repository, it inserts through the repository's dao a copy of a loaded filters row with its type
 * set to number, which is 0 there. Built from the view model, it opens a recently viewed holiday
 * and tracks an analytics event. accept casts owner and value back to the types its branch
 * expects, so a value of another type throws ClassCastException.
 */
package com.valraren.tda.components.filters

import app.format.UtmContentBuilder
import functions.ActionConsumer
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidaysViewModel
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity

/**
 * Consumer shared by the filters repository (branch 0) and the recently viewed holidays view model.
 */
class FilterResultConsumer : ActionConsumer<Any> {
    /**
     * Set to 0 by the repository constructor and 1 by the view model constructor; any value other
     * than 0 takes the view model path.
     */
    val branch: Int
    val number: Int
    val owner: Any

    constructor(filtersRepositoryImpl: FiltersRepositoryImpl) {
        branch = 0
        number = 0
        owner = filtersRepositoryImpl
    }

    constructor(recentlyViewedHolidaysViewModel: RecentlyViewedHolidaysViewModel, i: Int) {
        branch = 1
        owner = recentlyViewedHolidaysViewModel
        number = i
    }

    override fun accept(value: Any) {
        when (branch) {
            0 -> {
                val repository = owner as FiltersRepositoryImpl
                val filters = value as FiltersEntity
                // The copy keeps every other field of the emitted row, so the insert writes the
                // same filters under type number.
                val filtersEntity = filters.copy(type = number)
                repository.dao.insertFilters(filtersEntity)
            }
            else -> {
                val viewModel = owner as RecentlyViewedHolidaysViewModel
                val recentlyViewedHolidayDetailEntity = value as RecentlyViewedHolidayDetailEntity
                viewModel.uiState.clearState()
                val prideVoExtras = recentlyViewedHolidayDetailEntity.prideVoExtras
                val holidayUrl = recentlyViewedHolidayDetailEntity.holidayUrl
                // Extras take priority over the URL; when both are null nothing is opened, but the
                // event below is still tracked.
                if (prideVoExtras != null) {
                    viewModel.routeFactory.openPrideVo(prideVoExtras, 2)
                } else if (holidayUrl != null) {
                    val recentlyViewedHolidayNavigation =
                        viewModel.recentlyViewedHolidayNavigation
                    val iabParams = UtmContentBuilder.buildUtmContent(true, 2)
                    val url = recentlyViewedHolidayNavigation.iabUrlBuilder.formatAuthCookie(iabParams, holidayUrl)
                    val iab = viewModel.iabBuilder.buildIab(
                        url = url,
                        title = recentlyViewedHolidayDetailEntity.holidayName,
                        action = "GET",
                    )
                    viewModel.routeFactory.openInAppBrowser(iab, null)
                }
                val recentlyViewedHolidaysAnalytics = viewModel.analytics
                // The number given to the constructor is reported here, whichever navigation
                // happened.
                recentlyViewedHolidaysAnalytics.contextData =
                    mapOf("previousHoliday" to number)
                recentlyViewedHolidaysAnalytics.trackEvent(AnalyticsEvents.recentlyViewedSearch)
            }
        }
    }
}
