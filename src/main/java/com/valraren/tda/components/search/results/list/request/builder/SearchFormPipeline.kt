/*
 * Holds the Rx steps that turn a bundle of search arguments into a saved holiday search form, all
 * reading shared state from the owning SearchResultsRequestBuilder. suggestedCache builds a form
 * entity from the form configuration, a search response and bundle values. details fetches a
 * response for that form, and requestedDefaults applies the bundle duration to it. suggested may
 * replace the departure date for last-minute searches, and searchForm stores the form and then the
 * bundle filters. requestsHoliday fetches a response from a stored configuration instead of a
 * form.
 */
package com.valraren.tda.components.search.results.list.request.builder

import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.search.pax.model.holidayToConfiguration
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.utils.date.TuiDateFormat
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import app.search.dispatch.SearchCallbacks
import io.reactivex.Single
import io.reactivex.functions.Function
import numbers.toAdultCount
import app.search.pax.addAdult
import app.search.pax.addPassengerByAge

class SearchFormPipeline(val owner: SearchResultsRequestBuilder) {

    /**
     * The form write runs first, then the bundle's filters[] values are saved with 0 and an empty
     * FiltersDb; a missing list saves an empty one.
     */
    val searchForm = Function<ZendeRaFormEntity, Any> { formData ->
        owner.searchRepository.formDao.addZendeRaFormDataCompletable(formData)
            .andThen(
                owner.filters.saveFilters(
                    0,
                    FiltersDb(),
                    owner.bundle.getStringArrayList("filters[]") ?: emptyList()
                )
            )
    }

    val suggestedCache = Function<Pair<ZendeRaFormConfigEntity, ZendeRaResponse>, Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>> { (configure, response) ->
        val factory = owner.holidayUtils
        val bundle = owner.bundle
        val depApIds = bundle.getStringArrayList("from[]") ?: emptyList()
        val dapApSelectItems = ArrayList<SelectionItem>()
        val depApSelectItems = ArrayList<SelectionItem>()
        // Both departure lists start empty here and are handed over together with the response and
        // the from[] ids.
        factory.populateAirportSelections(response, depApIds, dapApSelectItems, depApSelectItems)
        val arrApIds = bundle.getStringArrayList("to[]") ?: emptyList()
        val arrApSelectItems = ArrayList<SelectionItem>()
        response.destinationsList?.destinationsGroup?.forEach { destinationsGroup ->
            factory.addDestinationSelection(arrApSelectItems, destinationsGroup, arrApIds)
        }
        // Falls back to the destination names passed in the bundle.
        if (arrApSelectItems.isEmpty() && arrApIds.isNotEmpty()) {
            val apNames = bundle.getStringArrayList("toNames[]") ?: emptyList()
            // Names pair with ids by index, and a missing name gives an empty label; for example,
            // ids [A, B] with names [X] give (A, X) and (B, "").
            arrApIds.forEachIndexed { index, id ->
                arrApSelectItems.add(
                    SelectionItem(id, apNames.getOrNull(index) ?: "")
                )
            }
        }
        val departureDate: String = bundle.getString("departureDate").orEmpty()
        val flexible = bundle.getString("flexible").orEmpty()
        val flexibilities = configure.defaultFlexibilityOptions
        // Marks the matching default flexibility option as selected in place. No match or a null
        // list leaves everything unchanged, and this same list goes into the form.
        flexibilities?.firstOrNull { it.id == flexible }?.isSelected = true
        // A missing numberOfAdults reads as 0 before toAdultCount.
        val adult = bundle.getInt("numberOfAdults").toAdultCount()
        val childrenAges = bundle.getIntegerArrayList("childrenAges[]") ?: emptyList()
        // The parser can return null, as the ?: fallback in HolidayDateResolver shows; the form
        // keeps the result as it is.
        val date = factory.dateUtils.parseDateStrict(departureDate, TuiDateFormat.FORMAT_DATE)
        var passengers = emptyList<PaxPassengerModel>()
        // Passengers are built only when the configuration has both party and defaults; otherwise
        // the form gets an empty list. Adults are added first, one per count, then one passenger
        // for each child age in bundle order.
        if (configure.party != null && configure.defaults != null) {
            val model = configure.holidayToConfiguration()
            repeat(adult) {
                passengers = passengers.addAdult(model, null)
            }
            childrenAges.forEach { childAge ->
                passengers = passengers.addPassengerByAge(childAge, model)
            }
        }

        val formData = ZendeRaFormEntity(
            dapApSelectItems,
            depApSelectItems,
            arrApSelectItems,
            date,
            null,
            flexibilities,
            passengers,
            HolidayFormType.SEARCH,
        )
        return@Function configure to formData
    }

    /**
     * Carries the configuration and form along with the response so requestedDefaults receives all
     * three.
     */
    val details = Function<Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>, Single<*>> { (configure, formData) ->
        val request = owner.requestMapper.buildRequestFromFormEntity(configure, formData)
        owner.zendeRaRepository.fetchSearchResponse(request)
            .map { response -> Triple(configure, formData, response) }
    }

    /**
     * Builds the request from the stored configuration rather than from a form, then fetches its
     * response.
     */
    val requestsHoliday = Function<ZendeRaConfigEntity, Single<ZendeRaResponse>> { entity ->
        val searchRequest = owner.requestMapper.buildRequestFromConfiguration(entity.zendeRaConfiguration)
        owner.zendeRaRepository.fetchSearchResponse(searchRequest)
    }

    val requestedDefaults = Function<Triple<ZendeRaFormConfigEntity, ZendeRaFormEntity, ZendeRaResponse>, Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>> { (configure, formData, response) ->
        val duration = owner.bundle.getString("duration").orEmpty()
        // Every response duration is copied with its selection cleared, then each one whose id
        // equals the bundle duration is selected. A null durations list leaves the form's duration
        // null.
        val updatedDuration = response.durations?.map { option ->
            DurationOption(
                option.default,
                option.id,
                option.name,
                false
            )
        }
        updatedDuration?.forEach {
            if (it.id == duration) {
                it.isSelected = true
            }
        }
        // Replaces the form's duration list instead of merging into it.
        formData.duration = updatedDuration
        return@Function configure to formData
    }

    val suggested = Function<Pair<ZendeRaFormConfigEntity, ZendeRaFormEntity>, Single<*>> { (configure, formData) ->
        val resolver = owner.dateResolver
        // Only a search value of last_minute triggers the lookup; any other value, or none, passes
        // the form on unchanged.
        if (owner.bundle.getString("search") == "last_minute") {
            // Last minute searches look up dates without a fixed departure date.
            val request = resolver.requestFactory.buildRequestFromFormEntity(configure, formData)
            request.departureDate = null
            // SearchCallbacks with kind 16 turns the response into a form entity, using the
            // resolver and the current form.
            resolver.repository.fetchSearchResponse(request)
                .map(SearchCallbacks(resolver, formData, 16) as Function<ZendeRaResponse, ZendeRaFormEntity>)
                // When no date can be resolved, the form goes on as it is.
                .onErrorReturn { formData }
        } else {
            Single.just(formData)
        }
    }
}
