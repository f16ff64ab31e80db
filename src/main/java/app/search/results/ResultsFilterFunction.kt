/*
 * Compares filter results against the current request's filters and passes on only a change, with
 * null meaning no change.
 */
package app.search.results

import androidx.arch.core.util.Function
import com.valraren.database.tables.search.filters.FiltersEntity

class ResultsFilterFunction(val holder: SearchResultsHolder, val type: Int) : Function<Any, Any> {

    override fun apply(input: Any?): Any? = when (type) {
        0 -> (input as FiltersEntity).run {
            val toggled: Boolean? = holder.mapPagination.paginationModel.appliedIsPricePerPerson
            val newFilters = selectedFilters != holder.getRequestData()?.filters ||
                ((toggled != null) && (holder.listUtil.comparePriceToggleTitle(input) != toggled))
            if (newFilters) input else null
        }
        else -> (input as List<*>?).run {
            // Lists equal to the filters of the current request map to null.
            if (this != holder.getRequestData()?.filters) {
                input
            } else {
                null
            }
        }
    }
}
