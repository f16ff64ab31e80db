/*
 * Supplies Rx function objects for the search flows from one class, where an integer mode picks
 * the behaviour of each apply overload. The companion holds one preset instance per mode, from 0
 * through 29, so callers pass a named instance instead of a number. The one-argument apply
 * unwraps, converts or substitutes fixed fallback values. The two-argument apply pairs or merges
 * its inputs, and the three-argument apply ignores the mode. Each arm casts its input, so a preset
 * given a value of another type throws ClassCastException.
 */
package telnenia

import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.components.cydatia.models.ui.CydaTiaWidgetsModelsWrapper
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity
import convert.orZero
import app.functions.TriFunction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.search.holiday.SeasonSelectorWrapper

/** Stateless Rx functions shared by the search flows; [mode] selects which one runs. */
class ZendeRaCombiner(
    val mode: Int
) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    TriFunction<Any, Any, Any, Any> {

    /**
     * Builds a Triple in argument order for every mode, so any preset can serve as a three-source
     * combiner.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any = Triple(t1, t2, t3)

    override fun apply(t: Any): Any {
        return when (mode) {
            // Mode 0 takes the response out of a pair whose first item is the result response,
            // such as the (response, form) pair built by ZendeRaFormPairMapper.
            0 -> (t as Pair<*, *>).first as ZendeRaResultResponse
            2 -> (t as HolidayRecentSearchEntity).rowId
            // Mode 3 ignores its input and yields -1, which mode 15 then reports as false.
            3 -> -1
            4 -> (t as Pair<*, *>).second as List<*>
            5 -> (t as ZendeRaResultResponse).link ?: ""
            7 -> (t as ZendeRaResultResponse).link ?: ""
            10 -> (t as Triple<*, *, *>).first as ZendeRaResultResponse
            11 -> ZendeRaResultPagingConfigEntity()
            12 -> (t as ZendeRaResultsConfigEntity).zendeRaResultsConfiguration
            14 -> {
                val response = t as? ZendeRaResultResponse
                // Mode 14 reports whether more pages follow, and missing page numbers count as
                // zero. Page 2 of 5 gives true. Page 5 of 5, or a response with no page data (0 <
                // 0), gives false. An input that is not a response also gives false instead of
                // throwing.
                response != null &&
                    response.response?.pageNumber.orZero() < response.response?.numberOfPages.orZero()
            }
            15 -> (t as Int) != -1
            16 -> SeasonSelectorWrapper(t as SeasonSelectorEntity)
            17 -> SeasonSelectorWrapper(null)
            // Mode 18 wraps the first season selector of the list, or a null selector when the
            // list is empty.
            18 -> SeasonSelectorWrapper((t as List<*>).firstOrNull() as SeasonSelectorEntity?)
            19 -> SeasonSelectorWrapper(null)
            20 -> emptyList<Any>()
            22 -> CydaTiaWidgetsModelsWrapper()
            24 -> ExcursionSearchFormEntity()
            25 -> emptyList<Any>()
            26 -> BookingIdentifier.EMPTY
            // Any mode not listed here, including 9, 28 and 29, returns BookingIdentifier.EMPTY.
            27 -> BookingIdentifier.EMPTY
            else -> BookingIdentifier.EMPTY
        }
    }

    override fun apply(t1: Any, t2: Any): Any {
        return when (mode) {
            1 -> Pair(t1, t2)
            6 -> Pair(t1, t2)
            // Mode 8 rebuilds the filters entity from the first stored result filter when there is
            // one, and from its own filters otherwise. It keeps the entity's type and passes an
            // empty list as the second argument.
            8 -> {
                val filtersEntity = t1 as FiltersEntity
                val resultFilter = (t2 as List<*>).firstOrNull() as ZendeRaResultFilterEntity?
                val filters: FiltersDb = resultFilter?.filter ?: filtersEntity.filters
                FiltersEntity(filters, emptyList(), filtersEntity.type)
            }
            13 -> Pair(t1, t2)
            21 -> Pair(t1, t2)
            23 -> Pair(t1, t2)
            else -> Pair(t1, (t2 as BookingIdentifier).bookingReference)
        }
    }

    /**
     * The presets hold no state beyond their mode, so each can be reused across subscriptions.
     * Modes that only appear in the single-argument default arm still reach the two-argument else
     * branch when called with two arguments.
     */
    companion object {
        val responseFromPair = ZendeRaCombiner(0)
        val seasonPairing = ZendeRaCombiner(1)
        val recentSearchValue = ZendeRaCombiner(2)
        val minusOneOnError = ZendeRaCombiner(3)
        val listFromPair = ZendeRaCombiner(4)
        val responseLink = ZendeRaCombiner(5)
        val formResponsePairing = ZendeRaCombiner(6)
        val responseLinkOrEmpty = ZendeRaCombiner(7)
        val filtersMerging = ZendeRaCombiner(8)
        val settingsFallback = ZendeRaCombiner(9)
        val responseFromTriple = ZendeRaCombiner(10)
        val emptyFiltersOnError = ZendeRaCombiner(11)
        val configFromEntity = ZendeRaCombiner(12)
        val formConfigurationPairing = ZendeRaCombiner(13)
        val hasMorePages = ZendeRaCombiner(14)
        val isNotMinusOne = ZendeRaCombiner(15)
        val seasonSelectorWrapping = ZendeRaCombiner(16)
        val emptyWrapperOnError = ZendeRaCombiner(17)
        val firstSeasonWrapping = ZendeRaCombiner(18)
        val noSeasonWrapperOnError = ZendeRaCombiner(19)
        val emptyListOnError = ZendeRaCombiner(20)
        val itemsSettingsPairing = ZendeRaCombiner(21)
        val emptyDashboardOnError = ZendeRaCombiner(22)
        val packageTypesOnboardingPairing = ZendeRaCombiner(23)
        val emptyExcursionsOnError = ZendeRaCombiner(24)
        val emptyListOnErrorAlt = ZendeRaCombiner(25)
        val defaultBookingOnError = ZendeRaCombiner(26)
        val defaultBookingOnErrorAlt = ZendeRaCombiner(27)
        val defaultBookingOnErrorSecond = ZendeRaCombiner(28)
        val defaultBookingOnErrorThird = ZendeRaCombiner(29)
    }
}
