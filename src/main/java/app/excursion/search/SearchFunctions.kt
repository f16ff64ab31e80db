/*
 * Bundles many small stream helpers into one class that implements RxJava Function, Predicate and
 * BiFunction plus TriFunction, and the integer given to the constructor picks which branch each of
 * those methods runs. The companion keeps one shared instance per selector. Every method casts its
 * untyped inputs to the types its branch expects, so an input of another type throws
 * ClassCastException. The instances hold nothing but the selector.
 */
package app.excursion.search

import io.reactivex.functions.Predicate
import app.functions.TriFunction
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.components.veldelix.model.SearchTabs
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.holiday.datepicker.data.ZendeRaDatePickerDataWrapper
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDeparturePickerDataWrapper
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInFlatStructureOutputModel
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import com.valraren.tda.components.search.pax.model.holidayToConfiguration
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Shared stateless functions; each instance runs the behaviour picked by its switchSelector.
 */
internal class SearchFunctions(private val switchSelector: Int) :
    Function<Any?, Any?>,
    Predicate<Any?>,
    BiFunction<Any?, Any?, Any>,
    TriFunction<Any?, Any?, Any?, Any> {

    /**
     * Each name fixes only a selector; what runs depends on which interface method is called. For
     * example selector 1 has a case only in test, selectors 5, 7 and 15 only in the two-argument
     * apply, and 8 only in the three-argument apply.
     */
    companion object {
        internal val emptyOnError = SearchFunctions(0)
        internal val currentLocationFilter = SearchFunctions(1)
        internal val passThroughList = SearchFunctions(2)
        internal val accommodationCoords = SearchFunctions(3)
        internal val noContentFallback = SearchFunctions(4)
        internal val pairWithForm = SearchFunctions(5)
        internal val webLinkOrDefault = SearchFunctions(6)
        internal val pairFormConfig = SearchFunctions(7)
        internal val toFormTriple = SearchFunctions(8)
        internal val rejectError = SearchFunctions(9)
        internal val datePickerData = SearchFunctions(10)
        internal val flightPaxConfig = SearchFunctions(11)
        internal val geolocationEnabled = SearchFunctions(12)
        internal val errorToFalse = SearchFunctions(13)
        internal val ignoreErrorP = SearchFunctions(14)
        internal val pairFormAndConfig = SearchFunctions(15)
        internal val ignoreErrorR = SearchFunctions(16)
        internal val paxModelBuilder = SearchFunctions(17)
        internal val destinationSelection = SearchFunctions(18)
        internal val linkOrDefault = SearchFunctions(19)
        internal val passengersOrEmpty = SearchFunctions(20)
        internal val defaultPaxModel = SearchFunctions(21)
        internal val paxConfigFromForm = SearchFunctions(22)
        internal val resultsConfig = SearchFunctions(23)
        internal val searchConfig = SearchFunctions(24)
        internal val searchResponseOrDefault = SearchFunctions(25)
        internal val shortlistActive = SearchFunctions(26)
        internal val errorToFalseC = SearchFunctions(27)
        internal val moreTabItems = SearchFunctions(28)
        internal val flightPaxConfigE = SearchFunctions(29)
    }

    /**
     * One-argument branches; selectors with no case here, such as 11 and 29, fall to the last
     * branch and build a flight pax configuration from the form's defaultConfigurations.
     */
    override fun apply(input: Any): Any? {
        return when (switchSelector) {
            // Ignores its input and returns a new Single holding a default SearchRequestData, for
            // places that need a Single rather than a value.
            0 -> Single.just(SearchRequestData())
            2 -> input as List<*>
            3 -> {
                // Null when the booking has no product details, no accommodations, an empty
                // accommodation list or a first accommodation without coordinates.
                val accommodation = (input as Booking).productDetails?.accommodations?.firstOrNull()
                accommodation?.geoCoords
            }
            4 -> {
                // Only a NetworkErrorModel with status 204 becomes an empty list; e.g. status 404
                // or any other Throwable is emitted again as the error.
                if (input !is NetworkErrorModel || input.status != 204) {
                    Single.error<List<Any?>>(input as Throwable)
                } else {
                    Single.just(emptyList<Any?>())
                }
            }
            // A missing searchResults or webLink yields an empty string instead of null.
            6 -> (input as FlightSearchResultsResponse).searchResults?.webLink.orEmpty()
            10 -> (input as Pair<*, *>).second as ZendeRaDatePickerDataWrapper
            12 -> (input as Settings).isGeolocationActive
            // Returns a Single holding false, unlike selector 27, which returns plain false.
            13 -> Single.just(false)
            18 -> {
                // The pair's first and second lists become the model's two lists in that order,
                // with the first argument fixed to true.
                val (first, second) = input as Pair<*, *>
                ZendeRaDestinationSelectionInFlatStructureOutputModel(true, first as List<Nothing>, second as List<Nothing>)
            }
            19 -> (input as ZendeRaResultResponse).link.orEmpty()
            // A form without passengers gives an empty list.
            20 -> (input as ZendeRaFormEntity).passengers ?: emptyList<PaxPassengerModel>()
            22 -> (input as ZendeRaFormConfigEntity).holidayToConfiguration()
            23 -> (input as Pair<*, *>).second as ZendeRaResultsConfigEntity
            24 -> (input as Pair<*, *>).first as ZendeRaConfigEntity
            // A stored entity without a response yields a freshly constructed ZendeRaResponse.
            25 -> (input as ZendeRaResponseEntity).zendeRaResponse ?: ZendeRaResponse()
            26 -> (input as Settings).isShortlistActive()
            27 -> false
            // A missing more tab or items list yields an empty list.
            28 -> (input as SearchTabs).moreTab?.items ?: emptyList<Any?>()
            else -> (input as FlightSearchLatestFormEntity).defaultConfigurations.flightToConfiguration()
        }
    }

    /**
     * Only selector 1 can pass; every other selector, including 9 and 14, rejects every value.
     */
    override fun test(value: Any): Boolean {
        return when (switchSelector) {
            1 -> (value as ExcursionSearchFormEntity).type == DestinationType.CURRENT_LOCATION
            else -> false
        }
    }

    /**
     * Selectors other than 5, 7 and 15, such as 17, build a PaxModel from a passenger list and a
     * pax configuration, in that order.
     */
    override fun apply(x1: Any, x2: Any): Any {
        return when (switchSelector) {
            5 -> Pair(x1 as FlightSearchConfigurationModel, x2 as FlightSearchLatestFormEntity)
            // Clears departureDate on a copy, so the form passed in keeps its date.
            7 -> Pair((x1 as ZendeRaFormEntity).copy(departureDate = null), x2 as ZendeRaFormConfigEntity)
            15 -> Pair(x1 as ZendeRaFormEntity, x2 as ZendeRaFormConfigEntity)
            else -> PaxModel(x1 as List<PaxPassengerModel>, x2 as PaxConfigurationModel)
        }
    }

    /**
     * Argument order differs by branch: selector 8 takes form config, date picker config, then
     * form, while the other branch takes form, form config, then departure picker config.
     */
    override fun apply(x1: Any, x2: Any, x3: Any): Any {
        return when (switchSelector) {
            8 -> Triple(
                x1 as ZendeRaFormConfigEntity,
                x2 as ZendeRaDatePickerConfigEntity,
                x3 as ZendeRaFormEntity
            )
            else -> ZendeRaDeparturePickerDataWrapper(
                x1 as ZendeRaFormEntity,
                x2 as ZendeRaFormConfigEntity,
                x3 as ZendeRaDeparturePickerConfigEntity
            )
        }
    }
}
