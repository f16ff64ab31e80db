package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.DateUtils
import app.excursion.search.ExcursionSearchFormStore
import app.format.DateRangeFormatter
import promotion.PromotionRepository
import promotion.PromotionRepositoryImpl
import app.scheduler.SchedulerProvider
import analytics.tracking2.ConfigTracker
import app.viewmodel.DisposableViewModel
import java.util.Date

    class ExcursionSearchViewModel(
    private val interactor: ExcursionSearchFormStore,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    val routeFactory: RouteNavigator,
    private val analytics: ConfigTracker,
    private val dateRangeToTextMapper: DateRangeFormatter,
    private val dateUtils: DateUtils,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {
    private val dispatcher: PromotionRepository = PromotionRepositoryImpl
    val searchItems: MutableLiveData<List<SearchItem>> = MutableLiveData()


    /**
     * Built on first access. The shortlist is collected within viewModelScope's context, so
     * collection ends when the view model is cleared.
     */
    val resultsLiveData by lazy {
        interactor.getShortlist().asLiveData(
            viewModelScope.coroutineContext)
    }

    /**
     * Blank text, or text containing the geo-retrieval string (case-insensitive), does not count
     * as a query, so the search button stays hidden.
     */
    private fun isValidSearchText(searchText: String): Boolean {
    return !searchText.isBlank() && !searchText.contains(
        stringProvider.getString(R.string.excursions_geo_retrieval_text),
        ignoreCase = true
    )
}

fun trackNativeTap(category: String) {
    // Context data is set before the event so it goes out with it.
    analytics.contextData = mapOf("excursionNativeTap" to category)
    analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionNativeCta)
}

/**
 * Items always come in this order: where-to, when, search button. The field is valid whenever the
 * text isn't blank, even when the button is hidden for geo-retrieval text.
 */
private fun buildItems(
    searchText: String, startDate: Date?, endDate: Date?
): List<SearchItem> = listOf(
    SearchItem.WhereTo(value = searchText, isValidField = searchText.isBlank().not()),
    buildWhenItem(startDate, endDate),
    SearchItem.SearchButton(isVisible = isValidSearchText(searchText))
)

private fun buildWhenItem(startDate: Date?, endDate: Date?): SearchItem.When =
    when (val value = dateRangeToTextMapper.formatDateRange(startDate, endDate, endDate == null)) {
        null -> SearchItem.When(getDefaultDateText())
        else -> SearchItem.When(value)
    }

private fun getDefaultDateText(): String =
    stringProvider.getString(R.string.excursions_date_default_text)

sealed class SearchItem {
    data class WhereTo(val value: String, val isValidField: Boolean?) :
        SearchItem()

    data class When(val value: String) : SearchItem()

    data class SearchButton(val isVisible: Boolean) : SearchItem()

    data class Loading(val isLoading: Boolean) : SearchItem()
}
}
