/*
 * Groups five collaborators for dates, strings, launching and prices as public read-only
 * properties. The class declares no methods, so it only carries these dependencies to whatever
 * code reads them.
 */
package vq

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.results.list.mappers.HolidayPriceMapper
import com.valraren.tda.components.search.results.list.util.PriceTextFormatter
import com.valraren.utils.date.DateUtils
import navigation.HolidayLauncherMapper

@StabilityInferred(parameters = 0)
class SearchResultItemMapper(
    val dateUtils: DateUtils,
    val stringProvider: StringProvider,
    val resultsMapper: HolidayLauncherMapper,
    val formatPriceText: PriceTextFormatter,
    val itemMapper: HolidayPriceMapper
) {
}
