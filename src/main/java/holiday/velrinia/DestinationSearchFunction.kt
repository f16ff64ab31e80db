/*
 * Runs a holiday destination text search and turns its response into list models with selection
 * flags. A mode 0 instance takes a Pair of form and form config, builds a request and fetches it.
 * It maps the result with a mode 1 instance that shares the same query and selections. Mode 1
 * builds sections with per-item selection flags for a non-empty query, and delegates to the
 * repository's response mapper for an empty one.
 */
package holiday.velrinia

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTextSearchItem
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTextSearchSection
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import kotlin.Pair

class DestinationSearchFunction private constructor(
    // 0 runs the search request, any other value maps the search response.
    private val mode: Int,
    private val selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>,
    private val searchQuery: String,
    private val holidayDestinationRepository: HolidayDestinationRepository,
) : Function<Any, Any> {

    /**
     * With the selections first this constructor gives mode 1, the response mapper. The two public
     * constructors differ only in parameter order, and that order alone picks the mode.
     */
    constructor(
        selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>,
        searchQuery: String,
        holidayDestinationRepository: HolidayDestinationRepository,
    ) : this(1, selectedDestinations, searchQuery, holidayDestinationRepository)

    /**
     * With the repository first this constructor gives mode 0, the request step.
     */
    constructor(
        holidayDestinationRepository: HolidayDestinationRepository,
        searchQuery: String,
        selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>,
    ) : this(0, selectedDestinations, searchQuery, holidayDestinationRepository)

    override fun apply(value: Any): Any = when (mode) {
        0 -> searchDestinations(value)
        else -> mapResponse(value)
    }

    /**
     * Returns a Single rather than a plain value, so this instance belongs in a flatMap-style
     * operator. Any input other than a Pair throws ClassCastException at the cast.
     */
    private fun searchDestinations(entities: Any): Any {
        return SingleMap(
            holidayDestinationRepository.searchDataSource.fetchSearchResponse(
                formRequest = holidayDestinationRepository.requestMapper.toRequest(
                    searchInput = searchQuery,
                    formEntity = (entities as Pair<Any, Any>).first as ZendeRaFormEntity,
                    configEntity = entities.second as ZendeRaFormConfigEntity,
                ),
            ),
            DestinationSearchFunction(
                selectedDestinations,
                searchQuery,
                holidayDestinationRepository,
            ),
        )
    }

    private fun mapResponse(response: Any): Any {

        // Each selection contributes its own id and all of its children's ids. For example,
        // selecting id 10 with children 11 and 12, plus id 20 with none, gives {10, 11, 12, 20},
        // and duplicates collapse in the set.
        val selectedDestinationIds = selectedDestinations.flatMap {
            listOf(it.id).plus(it.childrenIds)
        }.toSet()

        // A missing section list or item list becomes an empty list rather than null.
        return if (searchQuery.isNotEmpty()) {
            (response as ZendeRaResponse).destinationSearchList?.map { searchResult ->
                ZendeRaDestinationTextSearchSection(
                    id = searchResult.id,
                    name = searchResult.name,
                    items = searchResult.selectionItems?.map {
                        // An item counts as selected when its id is any selected parent or child,
                        // so with the set above item 11 is flagged even when only 10 was picked.
                        ZendeRaDestinationTextSearchItem(
                            id = it.id,
                            name = it.name,
                            isSelected = it.id in selectedDestinationIds,
                        )
                    } ?: emptyList(),
                )
            } ?: emptyList()
        } else {
            // With an empty query the flattened selected ids go to mapDestinations unchanged.
            holidayDestinationRepository.responseMapper.mapDestinations(
                zendeRaResponse = response as ZendeRaResponse,
                selectedIds = selectedDestinationIds,
            )
        }
    }
}
