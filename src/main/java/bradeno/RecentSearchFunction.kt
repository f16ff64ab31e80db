/*
 * Sorts and saves holiday recent searches, with the `kind` field picking one of two operations.
 * Kind 0 `apply` splits stored entities into those whose departure date passes
 * `dateHelper.isValidDate` and those that fail, and kind 0 `accept` deletes the failing ones. Any
 * other kind maps network `HolidayRecentSearch` items to entities in `apply` and hands a list of
 * entities to `recentSearchesDao.replaceAll` in `accept`. For each kind, the output of `apply` has
 * the shape that `accept` of the same kind casts its input to.
 */
package bradeno

import functions.ActionConsumer
import com.valraren.network.models.response.search.recent.HolidayRecentSearch
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import io.reactivex.functions.Function

// kind selects which of the two recent search operations this instance performs.
internal class RecentSearchFunction(
    private val owner: RecentSearchStore, private val kind: Int,
) : ActionConsumer<Any>, Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // Expects the pair returned by apply with kind 0 and deletes only its second list,
                // the searches whose dates failed the check.
                val invalidDateSearches = (t as Pair<List<HolidayRecentSearchEntity>, List<HolidayRecentSearchEntity>>).second
                owner.recentSearchesDao.delete(invalidDateSearches)
            }

            else -> {
                val fixedSearch = t as List<HolidayRecentSearchEntity>
                // The generic casts here and in `apply` are unchecked, so a list of another
                // element type only fails later, when its items are used.
                owner.recentSearchesDao.replaceAll(fixedSearch)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val input = t as List<HolidayRecentSearchEntity>
                val invalidDate = mutableListOf<HolidayRecentSearchEntity>()
                val validDate = mutableListOf<HolidayRecentSearchEntity>()
                input.forEach {
                    // Each entity lands in exactly one list, and input order is kept within each
                    // list.
                    if (owner.dateHelper.isValidDate(it.departureDate)) {
                        validDate.add(it)
                    } else {
                        invalidDate.add(it)
                    }
                }
                // For example, three entities where only the second fails give (first and third,
                // second); an empty input gives two empty lists.
                return validDate to invalidDate
            }

            else -> {
                val result = t as List<HolidayRecentSearch>
                // A null airport list becomes an empty list and a null departure date becomes "".
                // A null flexibility or duration stays null; otherwise it becomes a one-item list
                // whose first flag is false.
                val holidayRecentSearches = result.map { search ->
                    HolidayRecentSearchEntity(
                        search.searchId,
                        search.timestamp,
                        search.departureAirports?.map { Airport(it.code, it.name) } ?: emptyList(),
                        search.destinations?.map { Airport(it.code, it.name) } ?: emptyList(),
                        search.departureDate ?: "",
                        search.returnDate,
                        search.flexibility?.let { listOf(FlexibleOption(false, it.id, it.name)) },
                        search.duration?.let { listOf(DurationOption(false, it.id, it.name, true)) },
                        search.numberOfAdults,
                        search.childrenAges,
                        false
                    )
                }
                return holidayRecentSearches
            }
        }
    }
}
