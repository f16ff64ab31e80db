package app.search.results

import androidx.arch.core.util.Function
import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity

class ErrorMessageFunction : Function<Any, Any> {
    override fun apply(input: Any?): Any {
        // A null entity or zero results gives an empty string; any other count gives an empty string too.
        if (((input as ZendeRaResultPagingConfigEntity?)?.numberOfResults ?: 0) != 0) {
            return ""
        }
        return ""
    }
}
