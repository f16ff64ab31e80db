/*
 * Implements every custom step of ZendeRaFormManager's interstitial form chains in one class, with
 * the index picking the work. The one-argument apply writes option lists, saves filters, runs the
 * search, builds the default form entity from the wrapper and the default search response, defers
 * an action on it, or fetches that default response; the two-argument apply builds field models or
 * a (form, request) Pair; accept logs the submit event. Each step reaches repositories and the
 * wrapper through the owner, and casts its untyped input to the shape the previous operator in the
 * chain emits.
 */
package app.holiday.search

import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.DurationOption
import app.functions.ZendeRaCallback
import search.holiday.form.DeferredAction
import app.search.pax.addAdult
import app.search.pax.addPassengerByAge
import app.search.pax.createDefaultPassengers
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.search.holiday.repository.ZendeRaInterstitialFormFields
import com.valraren.tda.components.search.pax.model.holidayToConfiguration
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.getSearchedDestination
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.TuiDateFormat
import convert.orZero
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
// The index picks which step of the interstitial form chains this instance performs.
class ZendeRaStep(
    val owner: ZendeRaFormManager,
    val index: Int
) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    ZendeRaCallback {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        return when (index) {
            0 -> {
                val item = input as List<FlexibleOption>
                // An empty list returns the shared completed Completable instead of calling the
                // repository.
                if (item.isNotEmpty()) owner.searchDataSource.updateFlexibleOptions(item) else CompletableEmpty.INSTANCE
            }

            1 -> {
                val item = input as List<DurationOption>
                if (item.isNotEmpty()) owner.searchDataSource.updateDuration(item) else CompletableEmpty.INSTANCE
            }

            5 -> {
                val pair = input as kotlin.Pair<ZendeRaFormEntity, ZendeRaResultsRequest>
                val (zendeRaEntity, request) = pair
                val repository = owner.filtersRepository
                // A fresh FiltersDb is saved together with the wrapper's filter codes, which
                // become an empty list when they are null.
                val filters = FiltersDb()
                val filterCodes = owner.interstitialFormWrapper.filters.orEmpty()
                // toSingleDefault re-emits the same Pair once the save completes, so step 6 only
                // searches after the filters are stored, and a failed save stops the search.
                repository.saveFilters(0, filters, filterCodes)
                    .toSingleDefault(kotlin.Pair(zendeRaEntity, request))
            }

            6 -> {
                val pair = input as kotlin.Pair<*, ZendeRaResultsRequest>
                // Only the request is used; the form entity in the Pair is dropped.
                val request = pair.second
                owner.resultsRepository.searchHolidays(request)
            }

            7 -> {
                val pair =
                    input as kotlin.Pair<ZendeRaFormConfigEntity, ZendeRaResponse>
                // Receives the interstitial config and default search response from getFields and
                // returns a ZendeRaFormEntity with formType INTERSTITIAL, which step 8 receives
                // next.
                val (interstitialFormConfiguration, defaultSearchResponse) = pair
                val mapper = owner.formMapper
                val wrapper = owner.interstitialFormWrapper
                // Fields the user still has to fill in are not prefilled from the wrapper
                val requiredFields = wrapper.requiredFields
                // A null requiredFields list means nothing is required, since the safe call
                // compared with true gives false and the wrapper value is kept.
                val departureAirportCodes = if (requiredFields
                        ?.contains(ZendeRaInterstitialFormFields.FROM.value) == true
                ) emptyList() else wrapper.departureAirportsCodes
                val destinationCodes = if (requiredFields
                        ?.contains(ZendeRaInterstitialFormFields.TO.value) == true
                ) emptyList() else wrapper.destinationCodes
                val departureDate = if (requiredFields
                        ?.contains(ZendeRaInterstitialFormFields.DEPARTURE_DATE.value) == true
                ) "" else wrapper.departureDate
                val numberOfAdults = if (requiredFields
                        ?.contains(ZendeRaInterstitialFormFields.PAX.value) == true
                ) 0 else wrapper.numberOfAdults
                // PAX governs both adults and children, so a required PAX field drops all wrapper
                // passenger data.
                val childrenAges = if (requiredFields
                        ?.contains(ZendeRaInterstitialFormFields.PAX.value) == true
                ) emptyList() else wrapper.childrenAges.orEmpty()
                val departureAirports = ArrayList<SelectionItem>()
                val destinations = ArrayList<SelectionItem>()
                // The mapper fills both empty lists; the second list is stored below as
                // departureAirportsLeafs.
                mapper.populateAirportSelections(
                    response = defaultSearchResponse,
                    origins = departureAirportCodes.orEmpty(),
                    selectableAirports = departureAirports,
                    selectedAirports = destinations
                )
                val destinationHolidays = ArrayList<SelectionItem>()
                // Each destinations group adds to the same list, with destinationCodes passed as
                // the selected ids; a missing destinations list or group adds nothing.
                defaultSearchResponse.destinationsList?.destinationsGroup
                    ?.forEach { group ->
                        mapper.addDestinationSelection(
                            selectionItems = destinationHolidays,
                            destinationsGroup = group,
                            selectedTypeIds = destinationCodes.orEmpty()
                        )
                    }
                val departureDateEntity =
                    mapper.dateUtils.parseDate(departureDate.orEmpty(), TuiDateFormat.FORMAT_DATE)
                // Passengers are built only when the config has both party and defaults; otherwise
                // the form starts with no passengers.
                val paxes = if (interstitialFormConfiguration.party != null &&
                    interstitialFormConfiguration.defaults != null
                ) {
                    // A required PAX field ignores the wrapper counts and takes the passengers
                    // from createDefaultPassengers on the config.
                    if (requiredFields?.contains(ZendeRaInterstitialFormFields.PAX.value) == true) {
                        interstitialFormConfiguration.createDefaultPassengers()
                    } else {
                        val paxConfig = interstitialFormConfiguration.holidayToConfiguration()
                        var passengers = emptyList<PaxPassengerModel>()
                        // Adults are added first, then one passenger per child age: two adults and
                        // ages 5 and 9 give four passengers.
                        repeat(numberOfAdults.orZero()) {
                            passengers = passengers.addAdult(paxConfig, null)
                        }
                        childrenAges.forEach { age ->
                            passengers = passengers.addPassengerByAge(
                                age = age.toInt(),
                                model = paxConfig
                            )
                        }
                        passengers
                    }
                } else {
                    emptyList()
                }
                ZendeRaFormEntity(
                    departureAirports = departureAirports,
                    departureAirportsLeafs = destinations,
                    whereTo = destinationHolidays,
                    departureDate = departureDateEntity,
                    duration = interstitialFormConfiguration.defaultDurationOptions?.map { option ->
                        if (option.default) {
                            // Each option flagged default is marked selected, more than one if
                            // several are flagged; other options keep their own isSelected, and a
                            // null default list leaves duration null.
                            option.copy(isSelected = true)
                        } else {
                            option
                        }
                    },
                    flexibility = interstitialFormConfiguration.defaultFlexibilityOptions?.map { option ->
                        if (option.default) {
                            // Flexibility follows the same rule; SelectedOptionFilter later treats
                            // the first option as selected when none is.
                            option.copy(isSelected = true)
                        } else {
                            option
                        }
                    },
                    passengers = paxes,
                    formType = HolidayFormType.INTERSTITIAL
                )
            }

            8 -> {
                val zendeRaForm = input as ZendeRaFormEntity
                // CompletableFromAction runs the DeferredAction when the Completable is
                // subscribed, which in getFields happens after the trips config completes.
                CompletableFromAction(DeferredAction(owner, zendeRaForm, 5))
            }

            else -> {
                // Every index not matched above lands here, including 9 from getFields, and
                // expects a ZendeRaConfigEntity.
                val configurationEntity = input as ZendeRaConfigEntity
                // Only the zendeRaConfiguration part of the config shapes the request.
                val request = owner.formUtils
                    .buildRequestFromConfiguration(configurationEntity.zendeRaConfiguration)
                owner.apiService.fetchSearchResponse(formRequest = request)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input1: Any, input2: Any): Any {
        return when (index) {
            2 -> {
                val zendeRaForm = input1 as ZendeRaFormEntity
                val responseEntity = input2 as ZendeRaFormConfigEntity
                // Feeds combineLatest in getFields: each stored form paired with the interstitial
                // config becomes field models, with no response entity passed.
                owner.formStorage.buildFormFields(zendeRaForm, null, responseEntity)
            }

            else -> {
                val searchEntity = input1 as ZendeRaFormEntity
                val responseEntity = input2 as ZendeRaFormConfigEntity
                // Unlike the results panel, this request carries the wrapper's filters and sort
                // id; the form is kept in the Pair so that steps 5 and 6 can pass it along.
                val request = owner.formStorage.buildSearchRequest(
                    searchEntity,
                    responseEntity,
                    owner.interstitialFormWrapper.filters,
                    owner.interstitialFormWrapper.sortId
                )
                kotlin.Pair(searchEntity, request)
            }
        }
    }

    /**
     * Both submit paths send the same event with the destination of the first argument. Only the
     * searchPanelSubmission value tells them apart.
     */
    // doOnEvent passes a null error on success, so t2 must accept null.
    override fun accept(t1: Any, t2: Any?) {
        // Used through doOnEvent in getTitle, so the event fires as the stored form is read,
        // before the filters are saved and the search runs.
        val zendeRaForm = t1 as ZendeRaFormEntity
        owner.analytics.trackEventWithProperties(
            AnalyticsEvents.submitZendeRa,
            hashMapOf<String, Any>(
                "holidayDestination" to zendeRaForm.getSearchedDestination(),
                "searchPanelSubmission" to "deals_panel"
            )
        )
    }
}
