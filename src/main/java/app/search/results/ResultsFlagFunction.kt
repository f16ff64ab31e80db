/*
 * Maps a paging config entity to its result count, with 0 when the entity or the count is null.
 */
package app.search.results

import androidx.arch.core.util.Function
import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity

class ResultsFlagFunction : Function<Any, Any> {

    override fun apply(input: Any?): Any? = (input as ZendeRaResultPagingConfigEntity?)?.numberOfResults ?: 0
}
