/*
 * Provides the steps of the holiday results panel's RxJava chains, with the index choosing what
 * each instance does. As a three-argument function it either builds form fields (index 2) or
 * records a recent search and builds a search request; as a one-argument function it writes
 * duration or flexibility options or runs the search; as a callback it logs the submit event.
 */
package app.holiday.search

import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import app.search.holiday.SeasonSelectorWrapper
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.getSearchedDestination
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.functions.ZendeRaCallback
import app.functions.TriFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
class ZendeRaResultsStep(
    val owner: ZendeRaFormInteractor,
    val index: Int
) : Function<Any, Any>,
    TriFunction<Any, Any, Any, Any>,
    ZendeRaCallback {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input1: Any, input2: Any, input3: Any): Any {
        return when (index) {
            2 -> {
                val searchEntity = input1 as ZendeRaFormEntity
                val responseEntity = input2 as ZendeRaFormEntity
                val configurationEntity = input3 as ZendeRaFormConfigEntity
                owner.formTypeProvider.buildFormFields(searchEntity, responseEntity, configurationEntity)
            }
            else -> {
                // The recent search is inserted before the request is built; a missing season
                // selector entity passes null as the selected season.
                val searchEntity = input1 as ZendeRaFormEntity
                val configuration = input2 as ZendeRaFormConfigEntity
                val seasonSelectorWrapper = input3 as SeasonSelectorWrapper
                val recent = owner.travellerRepository.holidayMapper
                    .toRecentSearch(searchEntity, seasonSelectorWrapper.seasonSelectorEntity?.selected)
                owner.travellerRepository.recentSearchesDao
                    .insert(recent)
                // Filters and sort id are passed as null here, unlike the interstitial request,
                // which takes both from its wrapper.
                owner.formTypeProvider
                    .buildSearchRequest(searchEntity, configuration, null, null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        return when (index) {
            0 -> {
                val item = input as List<DurationOption>
                // An empty list yields an already completed Completable, so no empty update
                // reaches the repository.
                if (item.isNotEmpty()) owner.searchRepository.updateDuration(item) else CompletableEmpty.INSTANCE
            }
            1 -> {
                val item = input as List<FlexibleOption>
                if (item.isNotEmpty()) owner.searchRepository.updateFlexibleOptions(item) else CompletableEmpty.INSTANCE
            }
            else -> {
                // Every index other than 0 and 1 is treated as a search request.
                val request = input as ZendeRaResultsRequest
                owner.resultsRepository.searchHolidays(request)
            }
        }
    }


    override fun accept(t1: Any, t2: Any?) {
        val zendeRaForm = t1 as ZendeRaFormEntity
        // Only t1 is read; the error argument is ignored, so the event is sent whatever t2 holds.
        owner.analytics.trackEventWithProperties(
            AnalyticsEvents.submitZendeRa,
            hashMapOf<String, Any>(
                "holidayDestination" to zendeRaForm.getSearchedDestination(),
                "searchPanelSubmission" to "holiday_results_panel"
            )
        )
    }
}
